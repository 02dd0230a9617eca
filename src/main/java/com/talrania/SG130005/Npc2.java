/*
 * Shows an image with a number beside it and moves it on each updata call, with the horizontal
 * step from Tools.getVX and the vertical position easing toward 20.
 */
package com.talrania.SG130005;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Npc2 {
	Bitmap imBitmap,numBitmap;
	int number,extraDigits;
	float npcx,npcy;
	
	public Npc2(Bitmap b,Bitmap n,float x,float y,int number){
		imBitmap = b;numBitmap= n;
		npcx=x;  npcy=y;
		this.number=number;
	}

	
	public void rander(Paint paint,Canvas canvas){
		canvas.drawBitmap(imBitmap, npcx,npcy +20,paint);
		// Numbers above 9 shift the number 30 pixels right and pass 2 rather than 1 to paintNum.
		if(number>9){
			extraDigits=1;
		}else
			extraDigits=0;
		Tools.paintNum(canvas, numBitmap,
					 npcx + 80+30*extraDigits, npcy + 20, number,extraDigits+1, 0,paint);
	}
	
	public void updata(){
       npcx=npcx+Tools.getVX(npcx+50+30*extraDigits, npcy, 800, 60, -8, 4);
       // Halves the distance to 20 on each call: 100 becomes 60, then 40, 30 and 25.
       npcy=npcy-Math.abs(npcy-20)/2;	
	}
}
