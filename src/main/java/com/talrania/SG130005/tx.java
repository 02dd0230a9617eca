package com.talrania.SG130005;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class tx 
{
	int frameIndex,lastFrame;
	int[]frames;
	float txX,txY;
	Bitmap im;

	public tx(Bitmap _image,float _x,float _y,int _frameIndex,int kind) {
		txX=_x;
		txY=_y;
		im=_image;
		frameIndex=_frameIndex;
		lastFrame=5;
		// kind 1 plays frames 9–14; any other kind plays 17–22.
		if(kind==1)frames=new int[]{9,10,11,12,13,14};
		else frames=new int[]{17,18,19,20,21,22};
	}
	
	public void rander(Canvas g,Paint paint)
	{
		Tools.paintwater(im, g, frames[frameIndex], txX-20, txY-20);
	}
	
	public void upData()
	{
		// frameIndex is not bounded here, and rander indexes frames[frameIndex], so only six frames
		// can be drawn.
		frameIndex++;
	}
}
