package com.talrania.SG130005;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class tx 
{
	int fi,t;
	int[]fm;
	float txX,txY;
	Bitmap im;

	public tx(Bitmap _image,float _x,float _y,int _frameIndex,int kind) {
		txX=_x;
		txY=_y;
		im=_image;
		fi=_frameIndex;
		t=5;
		// kind 1 plays frames 9–14; any other kind plays 17–22.
		if(kind==1)fm=new int[]{9,10,11,12,13,14};
		else fm=new int[]{17,18,19,20,21,22};
	}
	
	public void rander(Canvas g,Paint paint)
	{
		Tools.paintwater(im, g, fm[fi], txX-20, txY-20);
	}
	
	public void upData()
	{
		// fi is not bounded here, and rander indexes fm[fi], so only six frames can be drawn.
		fi++;
	}
}
