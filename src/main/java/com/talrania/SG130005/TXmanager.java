/*
 * Keeps a fixed pool of short visual effects at screen points. create puts type 1 or 2 into the
 * first free slot and ignores other types or a full pool; upData advances each effect and frees it
 * when finished, and render draws what remains.
 */
package com.talrania.SG130005;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TXmanager {
	Bitmap txbBitmaps1;

	tx[] effects;
	public TXmanager(Resources res,int txc) {
		effects=new tx[txc];
		txbBitmaps1 = BitmapFactory.decodeResource(res, R.drawable.water3);
	}
public void render(Canvas g,Paint p) {
	for(int i=0;i<effects.length;i++){
		if(effects[i]!=null){
		effects[i].rander(g, p);
		}
	}	
	}
	public void upData(){
		for(int i=0;i<effects.length;i++){
			if(effects[i]!=null){
				effects[i].upData();
				// An effect is removed once its frameIndex passes its lastFrame.
				if(effects[i].frameIndex>effects[i].lastFrame){
					effects[i]=null;
				}
			}
		}
	}
	public void create(int type,float x,float y,int txIndex){
		for(int i=0;i<effects.length;i++){
			if(effects[i]==null){
				switch(type){
				case 1:
					effects[i]=new tx(txbBitmaps1, x, y, 0,type);
					break;
				case 2:
					effects[i]=new tx(txbBitmaps1, x, y, 0,type);
					break;
				
				}
				break;
			}
		}
		
	}
}
