/*
 * Static drawing and asset helpers for a Canvas-based game: cropping, rotating and mirroring
 * bitmaps, drawing integers from a strip of ten digit cells, loading images from raw resources,
 * and a little motion math. The digit helpers build on each other: getNumWidth measures a number,
 * paintNum1 draws it right-aligned, and paintNum2 and paintNum3 shift x to left-align or centre
 * it. The sprite-sheet painters map a frame index to a fixed source rectangle and pass it to
 * paintImage. No state is kept between calls.
 */
package com.talrania.SG130005;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Tools 
{
/**
 * Copies the w-by-h source rectangle at (ix,iy) to a rectangle of the same size with its top-left
 * at (x,y), so nothing is scaled.
 */
public static void paintImage(Canvas g, Bitmap im, float x, float y, int ix, int iy, int w, int h,Paint paint)
{
	g.drawBitmap(im, new Rect(ix,iy,ix+w,iy+h), new RectF(x,y,w+x,h+y), paint);
}
/**
 * Draws im rotated by a degrees about its own point (dx,dy), with that point landing on (x,y).
 */
public static void paintRotateImage(Canvas g, Bitmap im, float x, float y, float a, float dx, float dy,Paint paint)
{
	// With no rotation the matrix reduces to a plain offset, so the direct draw gives the same
	// placement.
	if(a==0){ g.drawBitmap(im, x-dx, y-dy, paint); return; }
	Matrix m=new Matrix();
	m.postTranslate(-dx, -dy);
	m.postRotate(a);
	m.postTranslate(x, y);
	g.drawBitmap(im, m, paint);
}
/**
 * Works like paintRotateImage but mirrors horizontally about the pivot column first, because the
 * scale is applied after the pivot has been moved to the origin.
 */
public static void paintRotateMImage(Canvas g, Bitmap im, float x, float y, float a, float dx, float dy,Paint paint)
{
	Matrix m=new Matrix();
	m.postTranslate(-dx, -dy);
	m.postScale(-1, 1);
	m.postRotate(a);
	m.postTranslate(x, y);
	g.drawBitmap(im, m, paint);
}
public static void paintMImage(Canvas g, Bitmap im, float x, float y ,Paint paint)
{
	Matrix m=new Matrix();
	// Scaling by -1 maps columns 0..width to -width..0, and the translate by width+x moves them
	// back onto x..x+width.
	m.postScale(-1, 1);
	m.postTranslate(im.getWidth()+x, y);
	g.drawBitmap(im, m, paint);
}
/**
 * Draws the w-by-h region at (ix,iy) mirrored into the rectangle at (x,y): the whole bitmap is
 * flipped and shifted so that source column ix lands at x+w and column ix+w lands at x, and the
 * clip hides the rest.
 */
public static void paintMImage(Canvas g, Bitmap im, float x, float y, int ix, int iy, int w, int h,Paint paint)
{
	// the clip is undone by the restore below
	g.save();
	g.clipRect(x, y, x+w, y+h);
	Matrix m=new Matrix();
	m.postScale(-1, 1);
	m.postTranslate(x+w+ix, y-iy);	
	g.drawBitmap(im,m,paint);
	g.restore();
}
/**
 * Draws the lowest l digits of n from right to left, with the rightmost digit ending d pixels left
 * of x; l fixes the count, so leading zeros are drawn. Example with w=20, d=2: digit 0 fills
 * x-22..x-2 and digit 1 fills x-44..x-24.
 */
public static void paintNum(Canvas g, Bitmap im, float x, float y, int n ,int l,int d,Paint paint)
{
	int w = im.getWidth() / 10;
	int h = im.getHeight();
	for (int i = 0; i < l; i++)
	{
		g.drawBitmap(
				im,
				new Rect(n % 10 * w, 0, n % 10 * w + w, h),
				new RectF(x-(w+d)*i-(w+d), y, x-(w+d)*i-d,
						h + y), paint);
		n /= 10;
	}
}
/**
 * Uses the same layout as paintNum but draws as many digits as n has; the do-while makes n=0 still
 * draw a single 0.
 */
public static void paintNum1(Canvas g, Bitmap im, float x, float y, int n,int d,Paint paint)
{
	int w = im.getWidth() / 10;
	int h = im.getHeight();
	int i=0;
	do
	{
		g.drawBitmap(
				im,
				new Rect(n % 10 * w, 0, n % 10 * w + w, h),
				new RectF(x-(w+d)*i-(w+d), y, x-(w+d)*i-d,
						h + y), paint);
		n /= 10;
		i++;
	} while(n>0);
}
/**
 * Returns the width paintNum1 uses, (w+d) per digit; an n of 0 or less counts as one digit.
 * Example: 345 with w=20 and d=2 gives 3*22=66.
 */
public static int getNumWidth(Bitmap im,int n,int d)
{
	int l=0;
	int w = im.getWidth() / 10;
	while(n>0)
	{
		l++;
		n /= 10;
	}
	return l>0?(w+d)*l:w+d;
}
/**
 * Shifts the right edge by the full width so the number starts at x.
 */
public static void paintNum2(Canvas g, Bitmap im, float x, float y, int n,int d,Paint paint)
{
	paintNum1(g,im,x+getNumWidth(im,n,d),y,n,d,paint);
}
/**
 * Shifts the right edge by half the width, integer-divided, so the number is centred on x.
 */
public static void paintNum3(Canvas g, Bitmap im, float x, float y, int n,int d,Paint paint)
{
	paintNum1(g,im,x+getNumWidth(im,n,d)/2,y,n,d,paint);
}
/**
 * Reads a 4-byte big-endian payload length and then the payload, puts a fixed 12-byte header in
 * front of it, and decodes the result with BitmapFactory. Returns null if reading or decoding
 * fails.
 */
public static Bitmap getImage(Resources res,int id)
{
	Bitmap ret=null;
	byte[] head=new byte[12];
	head[0]=(byte)-119;
	head[1]=0x50;
	head[2]=0x4E;
	head[3]=0x47;
	head[4]=0xD;
	head[5]=0xA;
	head[6]=0x1A;
	head[7]=0xA;
	head[11]=0xD;
	int n=head.length;
	try {
		InputStream is=res.openRawResource(id);
		DataInputStream dis=new DataInputStream(is);
		int l=dis.readInt();
		byte[] data=new byte[l+n];
		for(int i=0;i<data.length;i++)
		{
			if(i<n)data[i]=head[i];
			else
			{
				byte t=dis.readByte();
				// Every tenth payload byte, counted from payload offset 3 (3, 13, 23, ...), is
				// stored bit-inverted and is flipped back here.
				if((i-n)%10==3)
				{

					data[i]=(byte)~t;
				}else
				data[i]=t;
			}
		}
		ret=BitmapFactory.decodeByteArray(data, 0, data.length);
	} catch (Exception e) {
		e.printStackTrace();
	}
	return ret;
}
/**
 * Reads an image count, a header length and header bytes, a trailer length and trailer bytes, then
 * for each image a length and payload. Each bitmap is rebuilt as header + payload + trailer, with
 * the same every-tenth-byte inversion as getImage. On an exception the array comes back as far as
 * it was filled, with null entries, or null if the count was never read.
 */
public static Bitmap[] getImages(Resources res,int id)
{
	Bitmap im[]=null;
	try {
		InputStream is=res.openRawResource(id);
		DataInputStream dis=new DataInputStream(is);
		int l=dis.readInt();
		im=new Bitmap[l];
		int n=dis.readInt();
		byte[]  head=new byte[n];
		dis.read(head);
		int m=dis.readInt();
		byte[] end=new byte[m];
		dis.read(end);
		for(int i=0;i<l;i++)
		{
			int dl=dis.readInt();
			byte[] temp=new byte [dl+n+m];
			for(int j=0;j<temp.length;j++)
			{
				if(j<n)temp[j]=head[j];
				else if(j<n+dl)
				{
					byte t=dis.readByte();
					if((j-n)%10==3)temp[j]=(byte)~t;
					else temp[j]=t;
				}
				else temp[j]=end[j-n-dl];
			}
			im[i]=BitmapFactory.decodeByteArray(temp, 0, temp.length);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return im;
}
/**
 * Writes the bitmap as JPEG at quality 80 to the given path; any failure is silently ignored.
 */
public static void saveBitmap(Bitmap im ,String fileName) 
{
    try {
        File file = new File(fileName);
        BufferedOutputStream bos = new BufferedOutputStream(
            new FileOutputStream(file));
        im.compress(Bitmap.CompressFormat.JPEG, 80, bos);   
        bos.flush();   
        bos.close(); 
      } 
    catch (Exception e) {
    	}
}
/**
 * Returns the horizontal speed per step that reaches x2 when vertical motion starts at y1 with
 * upward (negative) speed vy and a is added to the speed each step. It steps until the body is
 * falling and has reached y2, then divides the horizontal gap by the step count. Returns 0 unless
 * vy<0 and a>0, which ensures the loop ends. Example: y1=y2=0, vy=-3, a=1 takes 7 steps, giving
 * (x2-x1)/7.
 */
public static float getVX(float x1, float y1, float x2, float y2, float vy, float a)
{
	if(vy>=0||a<=0)return 0;
	float ty=y1;
	int n=0;
	while(vy<=0||ty<y2)
	{
		ty+=vy;
		vy+=a;
		n++;
	}
	return (x2-x1)/n;
}
/**
 * Returns the angle from (x1,y1) to (x2,y2) in degrees via atan2; the arguments come in the order
 * x1, x2, y1, y2.
 */
public static float getDir1(float x1, float x2, float y1, float y2)
{
	double jiao = Math.atan2(y2 - y1, x2 - x1);
	return (float)(180*jiao/3.1415);
}
/**
 * Draws frame i of a sheet of 129x160 cells, 7 per row, spaced 130 apart across and 161 down:
 * column i%7, row i/7. Example: i=9 uses the cell at (260,161). Indices outside 0..20 draw
 * nothing.
 */
public static void paintping(Bitmap im,Canvas g,int i,float x,float y)
{
	Paint paint=new Paint();
	switch (i) {
	case 0:
		paintImage(g,im,x,y,0,0,129,160,paint);
		break;
	case 1:
		paintImage(g,im,x,y,130,0,129,160,paint);
		break;
	case 2:
		paintImage(g,im,x,y,260,0,129,160,paint);
		break;
	case 3:
		paintImage(g,im,x,y,390,0,129,160,paint);
		break;
	case 4:
		paintImage(g,im,x,y,520,0,129,160,paint);
		break;
	case 5:
		paintImage(g,im,x,y,650,0,129,160,paint);
		break;
	case 6:
		paintImage(g,im,x,y,780,0,129,160,paint);
		break;
	case 7:
		paintImage(g,im,x,y,0,161,129,160,paint);
		break;
	case 8:
		paintImage(g,im,x,y,130,161,129,160,paint);
		break;
	case 9:
		paintImage(g,im,x,y,260,161,129,160,paint);
		break;
	case 10:
		paintImage(g,im,x,y,390,161,129,160,paint);
		break;
	case 11:
		paintImage(g,im,x,y,520,161,129,160,paint);
		break;
	case 12:
		paintImage(g,im,x,y,650,161,129,160,paint);
		break;
	case 13:
		paintImage(g,im,x,y,780,161,129,160,paint);
		break;
	case 14:
		paintImage(g,im,x,y,0,322,129,160,paint);
		break;
	case 15:
		paintImage(g,im,x,y,130,322,129,160,paint);
		break;
	case 16:
		paintImage(g,im,x,y,260,322,129,160,paint);
		break;
	case 17:
		paintImage(g,im,x,y,390,322,129,160,paint);
		break;	
	case 18:
		paintImage(g,im,x,y,520,322,129,160,paint);
		break;
	case 19:
		paintImage(g,im,x,y,650,322,129,160,paint);
		break;
	case 20:
		paintImage(g,im,x,y,780,322,129,160,paint);
		break;
	default:
		break;
	}
}
/**
 * Draws water frame i (1..16) with alpha a; each frame has a fixed source cell and a fixed offset
 * from (x,y). Frames come in pairs that share size and offset, e.g. 5 and 6 are 43x43 drawn at
 * (x-12,y-12). Any other i draws nothing.
 */
public static void paintwater(Bitmap im,Canvas g,int i,float x,float y,int a)
{
	Paint paint=new Paint();
	paint.setAlpha(a);
	switch (i) {
	case 1:
		paintImage(g,im,x,y,180,225,19,19,paint);
		break;
	case 2:
		paintImage(g,im,x,y,223,225,19,19,paint);
		break;	
	case 3:
		paintImage(g,im,x-5,y-4,261,220,29,29,paint);
		break;
	case 4:
		paintImage(g,im,x-5,y-4,304,220,29,29,paint);
		break;
	case 5:
		paintImage(g,im,x-12,y-12,340,213,43,43,paint);
		break;
	case 6:
		paintImage(g,im,x-12,y-12,383,213,43,43,paint);
		break;
	case 7:
		paintImage(g,im,x-17,y-18,0,202,54,54,paint);
		break;	
	case 8:
		paintImage(g,im,x-17,y-18,54,202,54,54,paint);
		break;
	case 9:
		paintImage(g,im,x-5,y-10,306,0,63,62,paint);
		break;
	case 10:
		paintImage(g,im,x-5,y-10,370,0,63,62,paint);
		break;	
	case 11:
		paintImage(g,im,x-5,y-10,434,0,63,62,paint);
		break;
	case 12:
		paintImage(g,im,x-5,y-10,0,63,63,62,paint);
		break;
	case 13:
		paintImage(g,im,x-5,y-10,64,63,63,62,paint);
		break;	
	case 14:
		paintImage(g,im,x-5,y-10,128,63,63,62,paint);
		break;
	case 15:
		paintImage(g,im,x-17,y-13,192,63,21,18,paint);
		break;
	case 16:
		paintImage(g,im,x-17,y-13,214,63,21,18,paint);
		break;		
	default:
		break;
	}
}
/**
 * Draws the same frames as the alpha version plus 17..22, at full opacity from a new Paint.
 */
public static void paintwater(Bitmap im,Canvas g,int i,float x,float y)
{
	Paint paint=new Paint();
	switch (i) {
	case 1:
		paintImage(g,im,x,y,180,225,19,19,paint);
		break;
	case 2:
		paintImage(g,im,x,y,223,225,19,19,paint);
		break;	
	case 3:
		paintImage(g,im,x-5,y-4,261,220,29,29,paint);
		break;
	case 4:
		paintImage(g,im,x-5,y-4,304,220,29,29,paint);
		break;
	case 5:
		paintImage(g,im,x-12,y-12,340,213,43,43,paint);
		break;
	case 6:
		paintImage(g,im,x-12,y-12,383,213,43,43,paint);
		break;
	case 7:
		paintImage(g,im,x-17,y-18,0,202,54,54,paint);
		break;	
	case 8:
		paintImage(g,im,x-17,y-18,54,202,54,54,paint);
		break;
	case 9:
		paintImage(g,im,x-5,y-10,306,0,63,62,paint);
		break;
	case 10:
		paintImage(g,im,x-5,y-10,370,0,63,62,paint);
		break;	
	case 11:
		paintImage(g,im,x-5,y-10,434,0,63,62,paint);
		break;
	case 12:
		paintImage(g,im,x-5,y-10,0,63,63,62,paint);
		break;
	case 13:
		paintImage(g,im,x-5,y-10,64,63,63,62,paint);
		break;	
	case 14:
		paintImage(g,im,x-5,y-10,128,63,63,62,paint);
		break;
	case 15:
		paintImage(g,im,x-17,y-13,192,63,21,18,paint);
		break;
	case 16:
		paintImage(g,im,x-17,y-13,214,63,21,18,paint);
		break;
	case 17:
		paintImage(g,im,x-17,y-13,236,63,63,62,paint);
		break;
	case 18:
		paintImage(g,im,x-17,y-13,300,63,63,62,paint);
		break;
	case 19:
		paintImage(g,im,x-17,y-13,364,63,63,62,paint);
		break;
	case 20:
		paintImage(g,im,x-17,y-13,428,63,63,62,paint);
		break;
	case 21:
		paintImage(g,im,x-17,y-13,0,126,63,62,paint);
		break;
	case 22:
		paintImage(g,im,x-17,y-13,64,126,63,62,paint);
		break;	
	default:
		break;
	}
}
/**
 * Rotates im about its point (dx,dy) onto (x,y) as paintRotateImage does, then scales the result
 * by changeXY about the point (dx-chx, dy-chy). The switch on index has only a default branch, so
 * every index draws the same way.
 */
public static void paintRICSImage(Canvas g, Bitmap im, float x, float y, float a, float dx, float dy,int index,float changeXY,int chx,int chy,int setalp,Paint paint)
{
	// The alpha is written into the caller's Paint and stays set after this call.
	paint.setAlpha(setalp);
	Matrix m=new Matrix();
	
	m.postTranslate(-dx, -dy);
	m.postRotate(a);
	m.postTranslate(x, y);
	m.postScale(changeXY, changeXY, dx-chx, dy-chy);
	switch (index) {
	default:
		g.drawBitmap(im, m, paint);
		break;
	}		
}
}
