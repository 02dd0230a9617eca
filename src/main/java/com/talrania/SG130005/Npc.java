/*
 * Holds one animated sprite at a fixed position. updata steps a pulsing alpha value and advances
 * the frame index, and rander draws frames through Tools.paintwater.
 */
package com.talrania.SG130005;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Npc {
	Bitmap imBitmap;
	int index;
	float npcx,npcy;
	int alp;
	int alpDir;
	int id;
	
	public Npc(Bitmap b ,int index ,float x,float y,int id){
		this.index = index ;
		this.imBitmap = b;
		this.npcx = x;
		this.npcy = y;
		this.id = id;
		alp = MC.ran.nextInt( 255);
	}
	
	public void rander(Paint paint,Canvas canvas){
		// Only frames 1, 3, 5 and 7 draw anything: the frame itself, then the next even frame with
		// alpha alp.
		if(index==1||index==3||index==5||index==7){
			Tools.paintwater(imBitmap, canvas, index, npcx, npcy);
		}
		if(index==1){
			Tools.paintwater(imBitmap, canvas, 2, npcx, npcy,alp);
		}else if(index==3){
			Tools.paintwater(imBitmap, canvas, 4, npcx, npcy,alp);
		}else if(index==5){
			Tools.paintwater(imBitmap, canvas, 6, npcx, npcy,alp);
		}else if(index==7){
			Tools.paintwater(imBitmap, canvas, 8, npcx, npcy,alp);
		}
	}
	
	public void updata(){
		// alp moves by 20 per call and reverses only once it is outside 0 to 255. For example,
		// from 30 it goes to 10, then -10, holds at -10 while turning, then goes to 10, 30 and so
		// on.
		switch (alpDir) {
		case 0:
			if (alp >= 0)
				alp -= 20;
			else
				alpDir = 1;
			break;
		case 1:
			if (alp <= 255)
				alp += 20;
			else
				alpDir = 0;
			break;
		}
		if ((index == 1)||(index == 2)) {
			if (MC.longtime % 3 == 0)
				index = 1;
			else
				index = 1;
		} else if ((index == 3) || (index ==4)) {
			if (MC.longtime % 3 == 0)
				index = 3;
			else
				index = 3;
		} else if ((index == 5) || (index ==6)) {
			if (MC.longtime % 3 == 0)
				index = 5;
			else
				index = 5;
		} else if ((index == 7) || (index ==8)) {
			if (MC.longtime % 3 == 0)
				index = 7;
			else
				index = 7;
		} else if(index>8&&index<14){
			index++ ;	
		}else if(index>16&&index<22){
			if (MC.longtime % 3 == 0)
				index = 2;
			else
				index = 1;
		}else if(index==15 || index ==16){
			if (MC.longtime % 3== 0)
				index = 15;
			else
				index = 16;		
		}
		
	}
}
