/*
 * Moving water sprite: each updata call moves it 10 pixels in its fixed direction, where any id
 * above 2 moves down, and switches frames 15 and 16 on MC.longtime; rander draws the current
 * frame.
 */
package com.talrania.SG130005;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class WaterFly 
{
	int index=15;
	Bitmap imBitmap;
	int id;//0:left 1:right 2:up 3:down
	float npcx,npcy;
	public WaterFly(Bitmap im,float _x,float _y,int n) 
	{
		imBitmap=im;
		npcx=_x;
		npcy=_y;
		id=n;
	}
	public void rander(Paint paint,Canvas g)
	{
		Tools.paintwater(imBitmap, g,index, npcx,npcy);
	}
	public void updata()
	{
		if(index==15||index==16)
		{
			if(MC.longtime%3==0)index=15;
			else index=16;
		}
		switch (id) {
		case 0:
			npcx-=10;
			break;
		case 1:
			npcx+=10;
			break;
		case 2:
			npcy-=10;
			break;
		default:
			npcy+=10;
			break;
		}
}
}
