/*
 * Runs the game on an 800×480 offscreen bitmap. Its own thread updates, paints and scales that
 * bitmap onto the SurfaceView about every 55 ms. canvasIndex picks the screen: the loading screen
 * decodes bitmaps, sounds and saved data one batch per frame, then hands over to the menu, and the
 * game screen drives NpcManager and TXmanager each frame. Touches and the Back key run under the
 * same lock the update step holds. They only change shared state such as canvasIndex, back_on,
 * other and isSound, which paint then reads to draw the sliding bottom bar, overlays and digit
 * counters. Much of the state is static, and the newest instance is reached through mc.
 */
package com.talrania.SG130005;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Implements Runnable so the constructor can start a render thread on this view; run leaves its
 * loop as soon as mc points at a different MC.
 */
public class MC extends SurfaceView implements Runnable{
	/**
	 * Logical drawing size: everything is painted at 800×480 into buf and scaled to
	 * MainActivity.SW × MainActivity.SH when posted, and touches are mapped back into this space.
	 */
	public final static int SW = 800;
	public final static int SH = 480;
	/**
	 * Target frame time in milliseconds; run sleeps away whatever part of it a frame did not use,
	 * so the loop tops out near 18 frames per second (1000/55).
	 */
	public final static int WITE_TIME = 55;
	public final static int UPDATA_NUM = 18;
	/**
	 * Values for canvasIndex; paint, run, onTouchEvent and keyDown each switch on them.
	 */
	public final int LoadingCanvas = 0;
	public final int MenuCanvas    = 1;
	public final int GameCanvas    = 2;
	public final int HelpCanvas    = 3;
	public final int RankCanvas    = 4;
	public final int AboutCanvas   = 5;
	public static Random ran = new Random();
	/**
	 * Current screen, one of the Canvas constants; starts at LoadingCanvas and is changed by run,
	 * touches and the Back key.
	 */
	public static byte canvasIndex = 0;
	public static MediaPlayer menump;
	public static MediaPlayer gamemp;
	/**
	 * Sound switch flipped by the bar's sound icon; playSound checks it and paint picks sfxBitmap
	 * or sfx2Bitmap from it.
	 */
	public static boolean isSound = true;
	/**
	 * Sound ids by index; initSound fills slots 0 and 1.
	 */
	public static int[] soundID = new int[22];
	public static SoundPool sp;
	public static AudioManager mgr;
	/**
	 * Paint with saturation set to zero, so bitmaps drawn through it come out in grayscale.
	 */
	public static Paint black;
	/**
	 * Frame counter bumped once per loop pass; paint uses it to alternate the menu backgrounds.
	 */
	public static long longtime = 0;
	static int score;
	static Context context; 
	SurfaceHolder sh;
	Bitmap buf;
	Canvas bufg;
	Bitmap loadingBitmap;
	Bitmap titleBitmap;
	Bitmap startBitmap;
	Bitmap continueBitmap;
	Bitmap menubackground_1;
	Bitmap menubackground_2;
	Bitmap hidebackBitmap;
	Bitmap backBitmap;
	Bitmap enterBitmap;
	Bitmap about2Bitmap;
	Bitmap aboutBitmap;
	Bitmap sfxBitmap;
	Bitmap sfx2Bitmap;
	Bitmap helpBitmap;
	Bitmap paihangBitmap;
	Resources res;
	/**
	 * Newest MC; volatile so the render thread sees the swap when a new view is built and stops
	 * its loop.
	 */
	public static volatile MC mc;
	TXmanager tm;
	Bitmap topnum;
	Bitmap scorenum;
	Bitmap gamebackgread;//背景
	Bitmap failBitmap;   //失败
	Bitmap ifbuy;
	boolean input;
	Bitmap soonBegin;
	/**
	 * Loading progress; grows by 5 per frame and selects which resource batch run decodes,
	 * reaching 100 after 20 frames.
	 */
	int loading;
	int logoalp;
	int logoalpv;
	int animation;
	int fps;
	Bitmap logo;
	/**
	 * Frame counter shared by the get-ready and game-over shrink animations; each resets it to 0
	 * when its animation ends.
	 */
	int timeo;
	Bitmap levelframe;
	Bitmap feederBitmap;
	Bitmap helpbreak;
	Bitmap levelframe_2;
	Bitmap scoreframe;
	Bitmap scoreframe_2;
	public static int GameNum;
	public static int UNBUY;
	Bitmap scorenum2;
	public static boolean BUY = true;
	Bitmap paihangbackBitmap;
	Bitmap rankingBitmap;
	NpcManager nManager;
	/**
	 * False while the get-ready image is shrinking; paint sets it back to true when that animation
	 * finishes, and only then draws the NPC and effect managers.
	 */
	boolean visibleNpc = true;
	/**
	 * While true, paint draws the win or fail panel and shrinks it; when it is gone the round
	 * restarts through nManager.again().
	 */
	boolean visibleOver;
	/**
	 * Whether the bottom bar is opening or closing; paint moves back_w one step toward the
	 * matching width each frame.
	 */
	boolean back_on;
	/**
	 * Besides the in-game overlay, 1 also records that Rank or Help was opened from the menu, so
	 * leaving returns there; 3 is used for no overlay.
	 */
	int other;//标记游戏里面哪一个菜单被按下
	/**
	 * Current slide offset of the bottom bar in pixels, stepping by 40 between 0 and 200.
	 */
	int back_w;
	/**
	 * Shows the purchase dialog on top of everything else paint draws.
	 */
	boolean buyvisiable;
	/**
	 * Counter painted at the right of the game screen; also copied into Num with a cap.
	 */
	static int touchNum = 10;
	int Num;
	static int levelnum = 1;
	static int[]saveWarterX = new int[36];
	static int[]saveWarterY = new int[36];
	static int[]saveWarterC = new int[36];
	/**
	 * Set when the player picks continue on the menu, just before nManager.contenue().
	 */
	static boolean con;
	/**
	 * 1 selects the ranking panel at game over, anything else the fail panel; a win also opens the
	 * ranking overlay once the panel finishes.
	 */
	int win;
	
	/**
	 * Scratch digit counts passed to Tools.paintNum; each is recomputed just before the number it
	 * sizes.
	 */
	int digitCount;
	int scoreDigits;
	
	
	/**
	 * Sets up the offscreen buffer and the shared paints, decodes only the logo, and starts the
	 * render thread; every other bitmap is decoded later, one batch per loading step in run.
	 * Setting mc first makes the thread of any earlier MC leave its loop.
	 */
	public MC(MainActivity context){//构造函数里面的代码 只执行一次
		super(context);
		MC.context = context;
		mc = this;
		sh = getHolder();
		ran = new Random();
		buf = Bitmap.createBitmap(SW, SH, Bitmap.Config.ARGB_8888);
		bufg = new Canvas(buf);
		// Every draw into bufg gets anti-aliasing and bitmap filtering, which smooths bitmaps when
		// paint scales them.
		bufg.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
		res = context.getResources();
		black = new Paint();
		ColorMatrix cm= new ColorMatrix();
		cm.setSaturation(0f);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		black.setColorFilter(f);
		loadingBitmap = BitmapFactory.decodeResource(res, R.drawable.logo);
		canvasIndex = LoadingCanvas;
		// The thread starts last, once buf, res and loadingBitmap exist, because its first frame
		// paints the loading screen.
		new Thread(this).start();
	}
	/**
	 * Scale of the get-ready image; reset to 1 on every frame the NPCs are visible, so the next
	 * shrink starts at full size.
	 */
	float change = 1.0f;
	/**
	 * Scale of the game-over panel, lowered by 0.07 per frame once the score has been shown.
	 */
	float changeOver = 1.0f;
	/**
	 * Draws one frame for the current screen into g, which run passes as the offscreen canvas. It
	 * also advances the animations it draws (back_w, change, changeOver, timeo) and can restart a
	 * round, so each call moves the game one animation step.
	 */
	public void paint(Canvas g){
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(30);
		// The menu, help and rank screens share the animated background: frame counts divisible by
		// 3 show the first image, all others the second.
		if(canvasIndex==MenuCanvas||canvasIndex==HelpCanvas||canvasIndex==RankCanvas){
			if(longtime%3==0)g.drawBitmap(menubackground_1,0,0, paint);
			else g.drawBitmap(menubackground_2,0,0, paint);
		}
		switch(canvasIndex){
		case LoadingCanvas:
			if(canvasIndex==LoadingCanvas){
				g. drawBitmap(loadingBitmap, 0, 0, paint);
				
			}
			break;
		case MenuCanvas:
			g.drawBitmap(titleBitmap, 165,90, paint);
			g.drawBitmap(startBitmap, 125,260, paint);
			g.drawBitmap(continueBitmap, 125,367, paint);
			break;
		case GameCanvas:
			
			// The background goes first; everything later in this case is drawn over it.
			g.drawBitmap(gamebackgread, 0,0, paint);//先画的
			
			
			// Num holds touchNum capped at 20, so 35 becomes 20.
			if(touchNum>20){
				Num=20;
			}
			else{
				Num=touchNum;
			}
			
			
			// The digit count decides where the number starts: each extra digit moves x by 40, so
			// touchNum 15 (two digits) is drawn from x 750 instead of 710.
			if( touchNum< 10 ) {
				digitCount = 1;
			} else if( touchNum > 9 && touchNum <=99  ) {
				digitCount = 2;
			} else if( touchNum > 99 && touchNum <=999  ) {
				digitCount = 3;
			} 
			
			Tools.paintNum(g, scorenum,(digitCount-1)*40+650+60,220,touchNum, digitCount,-6,paint);
			
			

			
			if(score<10){
				scoreDigits = 1;
			}else if(score>9 && score<=99){
				scoreDigits = 2;
			}else if(score>99 && score<=999){
				scoreDigits = 3;
			}else if(score>999 && score<=9999){
				scoreDigits = 4;
			}else if(score>9999 && score<=99999){
				scoreDigits = 5;
			}else if(score>99999 && score<=999999){
				scoreDigits = 6;
			}
			// The score uses the topnum digits at x 790, y 20, and its position does not shift
			// with the digit count, unlike the touch counter.
			Tools.paintNum(g,topnum,790,20,score,scoreDigits,-3,paint);
		
			// digitCount is reused for the level number, which is painted further down; nothing in
			// between changes digitCount.
			if(levelnum<10){
				digitCount = 1;
			}else if(levelnum>9 && levelnum<=99){
				digitCount = 2;
			}else if(levelnum>99 && levelnum<=999){
				digitCount = 3;
			}
		
			
			// The managers only draw after the get-ready animation. The image stays full size for
			// 10 frames, then shrinks by 0.07 a frame and needs 15 steps to reach zero (1.0/0.07 ≈
			// 14.3), about 25 frames in all before visibleNpc turns true.
			if(visibleNpc){
				tm.render(g,paint);
				nManager.rander(g,paint);
				change = 1.0f;
			}else{
				Tools.paintRICSImage(g, soonBegin, 400, 240, 0, 156, 81, 0, change, -244, -159, 255, paint);
				timeo++;
				if(timeo>10){
					change = (float) (change - 0.07);
				}
				if(change<=0){
					timeo = 0;
					visibleNpc = true;
				}
			}
			// Game-over panel: the score shows for the first 15 frames of timeo, then the panel
			// shrinks by 0.07 per frame until its scale reaches zero.
			if(visibleOver){
				if(win==1){
					Tools.paintRICSImage(g, rankingBitmap, 400, 240, 0, 246, 171, 0, changeOver, -154, -69, 255, paint);
					
				}else{
					Tools.paintRICSImage(g, failBitmap, 400, 240, 0, 246, 171, 0, changeOver, -154, -69, 255, paint);
				}
				
				if(score<10){
					scoreDigits = 1;
				}else if(score>9 && score<=99){
					scoreDigits = 2;
				}else if(score>99 && score<=999){
					scoreDigits = 3;
				}else if(score>999 && score<=9999){
					scoreDigits = 4;
				}else if(score>9999 && score<=99999){
					scoreDigits = 5;
				}else if(score>99999 && score<=999999){
					scoreDigits = 6;
				}
				timeo++;
				if(timeo>15){
					changeOver = (float) (changeOver - 0.07);
				}else{
					// The score digits start at x 420 and shift 35 px per extra digit, so a
					// four-digit score starts at 525.
					Tools.paintNum(g,scorenum,400+20+(scoreDigits-1)*35,275,score,scoreDigits,3,paint);
				}
				// Once the panel is gone the round restarts; after a win the ranking overlay
				// (other 1) and the bottom bar are opened too.
				if(changeOver<=0){
					if(win==1){
						timeo = 0;
						nManager.again();
						other=1;
						back_on = true;
						visibleOver = false;
					}else{
						timeo = 0;
						nManager.again();
						visibleOver = false;
					}
					
				}
			}
			
			
			// Level number drawn at x 680 plus 15 px per extra digit, using the digitCount
			// computed for levelnum above.
			Tools.paintNum(g, topnum,(digitCount-1)*15+660+20,90, levelnum,digitCount,0,paint);//关卡
			
			
			// other 1 draws the ranking overlay and other 2 the help overlay; any other value
			// draws neither. The table is sorted ascending, so index 4 (the highest score) is the
			// top row at y 172, and each lower index sits 40 px further down. Scores go in the x
			// 640 column, and an entry of 0 is skipped so empty slots stay blank.
			if(other == 1){
				g.drawBitmap(paihangbackBitmap, 127,59, paint);
				if(NpcManager.scorenum[4]!=0){
		
				if(NpcManager.scorenum[4]<10){
					scoreDigits = 1;
				}else if(NpcManager.scorenum[4]>9 && NpcManager.scorenum[4]<=99){
					scoreDigits = 2;
				}else if(NpcManager.scorenum[4]>99 && NpcManager.scorenum[4]<=999){
					scoreDigits = 3;
				}else if(NpcManager.scorenum[4]>999 && NpcManager.scorenum[4]<=9999){
					scoreDigits = 4;
				}else if(NpcManager.scorenum[4]>9999 && NpcManager.scorenum[4]<=99999){
					scoreDigits = 5;
				}else if(NpcManager.scorenum[4]>99999 && NpcManager.scorenum[4]<=999999){
					scoreDigits = 6;
				}
				Tools.paintNum(g, scorenum2,640,172, NpcManager.scorenum[4],scoreDigits,3,paint);
				}
				
				if(NpcManager.scorenum[3]!=0){
			
				if(NpcManager.scorenum[3]<10){
					scoreDigits = 1;
				}else if(NpcManager.scorenum[3]>9 && NpcManager.scorenum[3]<=99){
					scoreDigits = 2;
				}else if(NpcManager.scorenum[3]>99 && NpcManager.scorenum[3]<=999){
					scoreDigits = 3;
				}else if(NpcManager.scorenum[3]>999 && NpcManager.scorenum[3]<=9999){
					scoreDigits = 4;
				}else if(NpcManager.scorenum[3]>9999 && NpcManager.scorenum[3]<=99999){
					scoreDigits = 5;
				}else if(NpcManager.scorenum[3]>99999 && NpcManager.scorenum[3]<=999999){
					scoreDigits = 6;
				}
					Tools.paintNum(g, scorenum2,640,212, NpcManager.scorenum[3],scoreDigits,3,paint);
				}
				if(NpcManager.scorenum[2]!=0){
		
				if(NpcManager.scorenum[2]<10){
					scoreDigits = 1;
				}else if(NpcManager.scorenum[2]>9 && NpcManager.scorenum[2]<=99){
					scoreDigits = 2;
				}else if(NpcManager.scorenum[2]>99 && NpcManager.scorenum[2]<=999){
					scoreDigits = 3;
				}else if(NpcManager.scorenum[2]>999 && NpcManager.scorenum[2]<=9999){
					scoreDigits = 4;
				}else if(NpcManager.scorenum[2]>9999 && NpcManager.scorenum[2]<=99999){
					scoreDigits = 5;
				}else if(NpcManager.scorenum[2]>99999 && NpcManager.scorenum[2]<=999999){
					scoreDigits = 6;
				}
				Tools.paintNum(g, scorenum2,640,252, NpcManager.scorenum[2],scoreDigits,3,paint);
				}
				if(NpcManager.scorenum[1]!=0){
		
				if(NpcManager.scorenum[1]<10){
					scoreDigits = 1;
				}else if(NpcManager.scorenum[1]>9 && NpcManager.scorenum[1]<=99){
					scoreDigits = 2;
				}else if(NpcManager.scorenum[1]>99 && NpcManager.scorenum[1]<=999){
					scoreDigits = 3;
				}else if(NpcManager.scorenum[1]>999 && NpcManager.scorenum[1]<=9999){
					scoreDigits = 4;
				}else if(NpcManager.scorenum[1]>9999 && NpcManager.scorenum[1]<=99999){
					scoreDigits = 5;
				}else if(NpcManager.scorenum[1]>99999 && NpcManager.scorenum[1]<=999999){
					scoreDigits = 6;
				}
				Tools.paintNum(g, scorenum2,640,292, NpcManager.scorenum[1],scoreDigits,3,paint);
				}
				if(NpcManager.scorenum[0]!=0){
		
				if(NpcManager.scorenum[0]<10){
					scoreDigits = 1;
				}else if(NpcManager.scorenum[0]>9 && NpcManager.scorenum[0]<=99){
					scoreDigits = 2;
				}else if(NpcManager.scorenum[0]>99 && NpcManager.scorenum[0]<=999){
					scoreDigits = 3;
				}else if(NpcManager.scorenum[0]>999 && NpcManager.scorenum[0]<=9999){
					scoreDigits = 4;
				}else if(NpcManager.scorenum[0]>9999 && NpcManager.scorenum[0]<=99999){
					scoreDigits = 5;
				}else if(NpcManager.scorenum[0]>99999 && NpcManager.scorenum[0]<=999999){
					scoreDigits = 6;
					
				}
				Tools.paintNum(g, scorenum2,640,332, NpcManager.scorenum[0],scoreDigits,3,paint);
				}
				
				// Levels go in the x 420 column with the same row order as the scores, so each
				// level lines up with the score it was swapped alongside during sorting.
				if(NpcManager.level[4]!=0){
	
				if(NpcManager.level[4]<10){
					scoreDigits = 1;
				}else if(NpcManager.level[4]>9 && NpcManager.level[4]<=99){
					scoreDigits = 2;
				}else if(NpcManager.level[4]>99 && NpcManager.level[4]<=999){
					scoreDigits = 3;
				}else if(NpcManager.level[4]>999 && NpcManager.level[4]<=9999){
					scoreDigits = 4;
				}else if(NpcManager.level[4]>9999 && NpcManager.level[4]<=99999){
					scoreDigits = 5;
				}else if(NpcManager.level[4]>99999 && NpcManager.level[4]<=999999){
					scoreDigits = 6;
				}
				Tools.paintNum(g, scorenum2,420,172, NpcManager.level[4],scoreDigits,3,paint);
				}
				if(NpcManager.level[3]!=0){
	
				if(NpcManager.level[3]<10){
					scoreDigits = 1;
				}else if(NpcManager.level[3]>9 && NpcManager.level[3]<=99){
					scoreDigits = 2;
				}else if(NpcManager.level[3]>99 && NpcManager.level[3]<=999){
					scoreDigits = 3;
				}else if(NpcManager.level[3]>999 && NpcManager.level[3]<=9999){
					scoreDigits = 4;
				}else if(NpcManager.level[3]>9999 && NpcManager.level[3]<=99999){
					scoreDigits = 5;
				}else if(NpcManager.level[3]>99999 && NpcManager.level[3]<=999999){
					scoreDigits = 6;
				}
				Tools.paintNum(g, scorenum2,420,212, NpcManager.level[3],scoreDigits,3,paint);
				}
				if(NpcManager.level[2]!=0){
	
				if(NpcManager.level[2]<10){
					scoreDigits = 1;
				}else if(NpcManager.level[2]>9 && NpcManager.level[2]<=99){
					scoreDigits = 2;
				}else if(NpcManager.level[2]>99 && NpcManager.level[2]<=999){
					scoreDigits = 3;
				}else if(NpcManager.level[2]>999 && NpcManager.level[2]<=9999){
					scoreDigits = 4;
				}else if(NpcManager.level[2]>9999 && NpcManager.level[2]<=99999){
					scoreDigits = 5;
				}else if(NpcManager.level[2]>99999 && NpcManager.level[2]<=999999){
					scoreDigits = 6;
				}
				Tools.paintNum(g, scorenum2,420,252, NpcManager.level[2],scoreDigits,3,paint);
				}
				if(NpcManager.level[1]!=0){
	
				if(NpcManager.level[1]<10){
					scoreDigits = 1;
				}else if(NpcManager.level[1]>9 && NpcManager.level[1]<=99){
					scoreDigits = 2;
				}else if(NpcManager.level[1]>99 && NpcManager.level[1]<=999){
					scoreDigits = 3;
				}else if(NpcManager.level[1]>999 && NpcManager.level[1]<=9999){
					scoreDigits = 4;
				}else if(NpcManager.level[1]>9999 && NpcManager.level[1]<=99999){
					scoreDigits = 5;
				}else if(NpcManager.level[1]>99999 && NpcManager.level[1]<=999999){
					scoreDigits = 6;
				}
				Tools.paintNum(g, scorenum2,420,292, NpcManager.level[1],scoreDigits,3,paint);
				}
				if(NpcManager.level[0]!=0){
	
				if(NpcManager.level[0]<10){
					scoreDigits = 1;
				}else if(NpcManager.level[0]>9 && NpcManager.level[0]<=99){
					scoreDigits = 2;
				}else if(NpcManager.level[0]>99 && NpcManager.level[0]<=999){
					scoreDigits = 3;
				}else if(NpcManager.level[0]>999 && NpcManager.level[0]<=9999){
					scoreDigits = 4;
				}else if(NpcManager.level[0]>9999 && NpcManager.level[0]<=99999){
					scoreDigits = 5;
				}else if(NpcManager.level[0]>99999 && NpcManager.level[0]<=999999){
					scoreDigits = 6;
				}
				Tools.paintNum(g, scorenum2,420,332, NpcManager.level[0],scoreDigits,3,paint);
				}
				
				

			}else if(other == 2){
				g.drawBitmap(helpbreak, 139,54, paint);
			}
			
			
			break;
		case HelpCanvas:
			g.drawBitmap(helpbreak, 127,54, paint);
			break;
		case RankCanvas:
			// Same table as the in-game ranking overlay, drawn on the menu background instead of
			// the game.
			g.drawBitmap(paihangbackBitmap, 127,59, paint);
			g.drawBitmap(paihangbackBitmap, 127,59, paint);
			if(NpcManager.scorenum[4]!=0){
			
			if(NpcManager.scorenum[4]<10){
				scoreDigits = 1;
			}else if(NpcManager.scorenum[4]>9 && NpcManager.scorenum[4]<=99){
				scoreDigits = 2;
			}else if(NpcManager.scorenum[4]>99 && NpcManager.scorenum[4]<=999){
				scoreDigits = 3;
			}else if(NpcManager.scorenum[4]>999 && NpcManager.scorenum[4]<=9999){
				scoreDigits = 4;
			}else if(NpcManager.scorenum[4]>9999 && NpcManager.scorenum[4]<=99999){
				scoreDigits = 5;
			}else if(NpcManager.scorenum[4]>99999 && NpcManager.scorenum[4]<=999999){
				scoreDigits = 6;
			}
			Tools.paintNum(g, scorenum2,640,172, NpcManager.scorenum[4],scoreDigits,3,paint);
			}
			
			if(NpcManager.scorenum[3]!=0){
			
			if(NpcManager.scorenum[3]<10){
				scoreDigits = 1;
			}else if(NpcManager.scorenum[3]>9 && NpcManager.scorenum[3]<=99){
				scoreDigits = 2;
			}else if(NpcManager.scorenum[3]>99 && NpcManager.scorenum[3]<=999){
				scoreDigits = 3;
			}else if(NpcManager.scorenum[3]>999 && NpcManager.scorenum[3]<=9999){
				scoreDigits = 4;
			}else if(NpcManager.scorenum[3]>9999 && NpcManager.scorenum[3]<=99999){
				scoreDigits = 5;
			}else if(NpcManager.scorenum[3]>99999 && NpcManager.scorenum[3]<=999999){
				scoreDigits = 6;
			}
				Tools.paintNum(g, scorenum2,640,212, NpcManager.scorenum[3],scoreDigits,3,paint);
			}
			if(NpcManager.scorenum[2]!=0){
			
			if(NpcManager.scorenum[2]<10){
				scoreDigits = 1;
			}else if(NpcManager.scorenum[2]>9 && NpcManager.scorenum[2]<=99){
				scoreDigits = 2;
			}else if(NpcManager.scorenum[2]>99 && NpcManager.scorenum[2]<=999){
				scoreDigits = 3;
			}else if(NpcManager.scorenum[2]>999 && NpcManager.scorenum[2]<=9999){
				scoreDigits = 4;
			}else if(NpcManager.scorenum[2]>9999 && NpcManager.scorenum[2]<=99999){
				scoreDigits = 5;
			}else if(NpcManager.scorenum[2]>99999 && NpcManager.scorenum[2]<=999999){
				scoreDigits = 6;
			}
			Tools.paintNum(g, scorenum2,640,252, NpcManager.scorenum[2],scoreDigits,3,paint);
			}
			if(NpcManager.scorenum[1]!=0){
			
			if(NpcManager.scorenum[1]<10){
				scoreDigits = 1;
			}else if(NpcManager.scorenum[1]>9 && NpcManager.scorenum[1]<=99){
				scoreDigits = 2;
			}else if(NpcManager.scorenum[1]>99 && NpcManager.scorenum[1]<=999){
				scoreDigits = 3;
			}else if(NpcManager.scorenum[1]>999 && NpcManager.scorenum[1]<=9999){
				scoreDigits = 4;
			}else if(NpcManager.scorenum[1]>9999 && NpcManager.scorenum[1]<=99999){
				scoreDigits = 5;
			}else if(NpcManager.scorenum[1]>99999 && NpcManager.scorenum[1]<=999999){
				scoreDigits = 6;
			}
			Tools.paintNum(g, scorenum2,640,292, NpcManager.scorenum[1],scoreDigits,3,paint);
			}
			if(NpcManager.scorenum[0]!=0){
			
			if(NpcManager.scorenum[0]<10){
				scoreDigits = 1;
			}else if(NpcManager.scorenum[0]>9 && NpcManager.scorenum[0]<=99){
				scoreDigits = 2;
			}else if(NpcManager.scorenum[0]>99 && NpcManager.scorenum[0]<=999){
				scoreDigits = 3;
			}else if(NpcManager.scorenum[0]>999 && NpcManager.scorenum[0]<=9999){
				scoreDigits = 4;
			}else if(NpcManager.scorenum[0]>9999 && NpcManager.scorenum[0]<=99999){
				scoreDigits = 5;
			}else if(NpcManager.scorenum[0]>99999 && NpcManager.scorenum[0]<=999999){
				scoreDigits = 6;
			}
			Tools.paintNum(g, scorenum2,640,332, NpcManager.scorenum[0],scoreDigits,3,paint);
			}
			
			if(NpcManager.level[4]!=0){
			
			if(NpcManager.level[4]<10){
				scoreDigits = 1;
			}else if(NpcManager.level[4]>9 && NpcManager.level[4]<=99){
				scoreDigits = 2;
			}else if(NpcManager.level[4]>99 && NpcManager.level[4]<=999){
				scoreDigits = 3;
			}else if(NpcManager.level[4]>999 && NpcManager.level[4]<=9999){
				scoreDigits = 4;
			}else if(NpcManager.level[4]>9999 && NpcManager.level[4]<=99999){
				scoreDigits = 5;
			}else if(NpcManager.level[4]>99999 && NpcManager.level[4]<=999999){
				scoreDigits = 6;
			}
			Tools.paintNum(g, scorenum2,420,172, NpcManager.level[4],scoreDigits,3,paint);
			}
			if(NpcManager.level[3]!=0){
			
			if(NpcManager.level[3]<10){
				scoreDigits = 1;
			}else if(NpcManager.level[3]>9 && NpcManager.level[3]<=99){
				scoreDigits = 2;
			}else if(NpcManager.level[3]>99 && NpcManager.level[3]<=999){
				scoreDigits = 3;
			}else if(NpcManager.level[3]>999 && NpcManager.level[3]<=9999){
				scoreDigits = 4;
			}else if(NpcManager.level[3]>9999 && NpcManager.level[3]<=99999){
				scoreDigits = 5;
			}else if(NpcManager.level[3]>99999 && NpcManager.level[3]<=999999){
				scoreDigits = 6;
			}
			Tools.paintNum(g, scorenum2,420,212, NpcManager.level[3],scoreDigits,3,paint);
			}
			if(NpcManager.level[2]!=0){
			
			if(NpcManager.level[2]<10){
				scoreDigits = 1;
			}else if(NpcManager.level[2]>9 && NpcManager.level[2]<=99){
				scoreDigits = 2;
			}else if(NpcManager.level[2]>99 && NpcManager.level[2]<=999){
				scoreDigits = 3;
			}else if(NpcManager.level[2]>999 && NpcManager.level[2]<=9999){
				scoreDigits = 4;
			}else if(NpcManager.level[2]>9999 && NpcManager.level[2]<=99999){
				scoreDigits = 5;
			}else if(NpcManager.level[2]>99999 && NpcManager.level[2]<=999999){
				scoreDigits = 6;
			}
			Tools.paintNum(g, scorenum2,420,252, NpcManager.level[2],scoreDigits,3,paint);
			}
			if(NpcManager.level[1]!=0){
			
			if(NpcManager.level[1]<10){
				scoreDigits = 1;
			}else if(NpcManager.level[1]>9 && NpcManager.level[1]<=99){
				scoreDigits = 2;
			}else if(NpcManager.level[1]>99 && NpcManager.level[1]<=999){
				scoreDigits = 3;
			}else if(NpcManager.level[1]>999 && NpcManager.level[1]<=9999){
				scoreDigits = 4;
			}else if(NpcManager.level[1]>9999 && NpcManager.level[1]<=99999){
				scoreDigits = 5;
			}else if(NpcManager.level[1]>99999 && NpcManager.level[1]<=999999){
				scoreDigits = 6;
			}
			Tools.paintNum(g, scorenum2,420,292, NpcManager.level[1],scoreDigits,3,paint);
			}
			if(NpcManager.level[0]!=0){
			
			if(NpcManager.level[0]<10){
				scoreDigits = 1;
			}else if(NpcManager.level[0]>9 && NpcManager.level[0]<=99){
				scoreDigits = 2;
			}else if(NpcManager.level[0]>99 && NpcManager.level[0]<=999){
				scoreDigits = 3;
			}else if(NpcManager.level[0]>999 && NpcManager.level[0]<=9999){
				scoreDigits = 4;
			}else if(NpcManager.level[0]>9999 && NpcManager.level[0]<=99999){
				scoreDigits = 5;
			}else if(NpcManager.level[0]>99999 && NpcManager.level[0]<=999999){
				scoreDigits = 6;
			}
			Tools.paintNum(g, scorenum2,420,332, NpcManager.level[0],scoreDigits,3,paint);
			}
			
			
			break;
		
			
		}
		// Bottom bar shared by the menu, game, help and rank screens. hidebackBitmap is clipped to
		// back_w+50 px and starts at 750-back_w, so it widens leftward as the bar opens. Fully
		// open (back_w 200) the icons sit at x 570, 620, 680 and 735, matching the touch zones in
		// onTouchEvent.
		if(canvasIndex == MenuCanvas||canvasIndex == GameCanvas||canvasIndex == HelpCanvas||canvasIndex == RankCanvas){
			Tools.paintImage(g, hidebackBitmap, 750-back_w+0,392,0,0,back_w+50,87,paint);
			// When open, enterBitmap replaces backBitmap at the left end; the other three icons
			// are the same in both states, and the sound icon reflects isSound.
			if(back_on){
				g.drawBitmap(enterBitmap, 770-back_w+0,410, paint);
				g.drawBitmap(helpBitmap, 830-back_w-10,410, paint);
				g.drawBitmap(paihangBitmap, 875-back_w+5,410, paint);
				if(isSound){
					g.drawBitmap(sfxBitmap, 935-back_w,410, paint);
				}else{
					g.drawBitmap(sfx2Bitmap, 935-back_w,410, paint);
				}
			}else{
				g.drawBitmap(backBitmap, 760-back_w+0,407, paint);
				g.drawBitmap(helpBitmap, 830-back_w-10,410, paint);
				g.drawBitmap(paihangBitmap, 875-back_w+5,410, paint);
				if(isSound){
					g.drawBitmap(sfxBitmap, 935-back_w,410, paint);
				}else{
					g.drawBitmap(sfx2Bitmap, 935-back_w,410, paint);
				}
			}
			
			// Opening steps back_w by 40 while back_w+50 is under 240: 0, 40, 80, 120, 160, 200,
			// where 250 stops it, so it takes 5 frames. Closing steps down by 40 until back_w
			// reaches 0.
			if(back_on){
				if(back_w+50<240)back_w+=40;
			}else{
				if(back_w>0)back_w-=40;
			}
			
		}
		// Drawn last so the purchase dialog covers everything else.
		if(buyvisiable){
			g.drawBitmap(ifbuy, 155, 69, paint);
		}
	}
	
	
	
	/**
	 * Main loop: update the current screen, render to the buffer, post it, then sleep out the rest
	 * of WITE_TIME. Any exception is swallowed and a failed frame (no surface yet, or the app in
	 * the background) sleeps a whole WITE_TIME, so the loop keeps its pace. The loop ends once a
	 * newer MC has replaced this one.
	 */
	public void run() {
		// Anti-aliased paint used only for scaling buf onto the surface.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		while(mc==this){
			try{
				long st = System.currentTimeMillis();
				longtime++;
				// Touches and keys take the same lock, so they never change the game halfway
				// through an update.
				synchronized(this){
				// Update step for the current screen; nothing is drawn here.
				switch(canvasIndex){
				case LoadingCanvas:
					// Each step below runs on exactly one frame, when loading hits that value.
					// Values with no case only let a frame pass, so the loading screen shows for
					// 20 frames before the menu.
					loading+=5;
					switch(loading){
					case 10:
						 menubackground_1 = BitmapFactory.decodeResource(res, R.drawable.menubackground);
						 menubackground_2 = BitmapFactory.decodeResource(res, R.drawable.menubackground2);
						 hidebackBitmap = BitmapFactory.decodeResource(res, R.drawable.hideback);
						 backBitmap = BitmapFactory.decodeResource(res, R.drawable.back);
						 enterBitmap = BitmapFactory.decodeResource(res, R.drawable.enter);
						 about2Bitmap = BitmapFactory.decodeResource(res, R.drawable.about2);
						 aboutBitmap = BitmapFactory.decodeResource(res, R.drawable.about);
						 sfxBitmap = BitmapFactory.decodeResource(res, R.drawable.sfx);
						 sfx2Bitmap = BitmapFactory.decodeResource(res, R.drawable.sfx2);
						 helpBitmap = BitmapFactory.decodeResource(res, R.drawable.help);
						 paihangBitmap = BitmapFactory.decodeResource(res, R.drawable.paihang);
						 break;
					case 15:
						 titleBitmap = BitmapFactory.decodeResource(res, R.drawable.title);
						 startBitmap = BitmapFactory.decodeResource(res, R.drawable.play);
						 continueBitmap = BitmapFactory.decodeResource(res, R.drawable.loadplay);
						break;
					case 20:
						gamebackgread=BitmapFactory.decodeResource(res,R.drawable.gamebackground);//背景
						failBitmap = BitmapFactory.decodeResource(res, R.drawable.fail);
						 break;			
					
					case 25:
						 ifbuy = BitmapFactory.decodeResource(res, R.drawable.activate);
						scorenum2=BitmapFactory.decodeResource(res, R.drawable.paihang_shuzi);   
					break;
					case 30:
						// NpcManager is created before the ranking sort at step 55, which swaps
						// entries in nManager.name.
						nManager = new NpcManager(100,res);
						break;
					case 35:
						scorenum = BitmapFactory.decodeResource(res, R.drawable.level_shuzi);
						topnum = BitmapFactory.decodeResource(res, R.drawable.shangbianshuzi);
						helpbreak = BitmapFactory.decodeResource(res, R.drawable.aboutback);
						paihangbackBitmap = BitmapFactory.decodeResource(res, R.drawable.paihangback);
						break;
					case 40:
						 soonBegin = BitmapFactory.decodeResource(res, R.drawable.shengli);
						 rankingBitmap = BitmapFactory.decodeResource(res, R.drawable.ranking);
						 tm = new TXmanager(res,100);
						break;
					case 45:
						 initSound();
						break;
					case 50:
						// Saved data is read after the bitmaps and managers above exist, and the
						// ranking is sorted on the next step.
						data.load();
						break;
					case 55:
						//排行榜按分数升序排列，关卡和名字随之交换
						for(int i=0;i<NpcManager.scorenum.length;i++){
							// Bubble sort: each pass moves the largest remaining score to the end.
							// For scores {0,30,10,0,50} the result is {0,0,10,30,50}, so paint
							// shows 50, 30 and 10 from the top row and leaves two blank rows.
							for(int j=0;j<NpcManager.scorenum.length-1-i;j++){
								if(NpcManager.scorenum[j+1]<NpcManager.scorenum[j]){
									int temp = NpcManager.scorenum[j];
									NpcManager.scorenum[j] = NpcManager.scorenum[j+1];
									NpcManager.scorenum[j+1] = temp;
									int tempy = NpcManager.level[j];
									NpcManager.level[j] = NpcManager.level[j+1];
									NpcManager.level[j+1] = tempy;
									String tempn = nManager.name[j];
									nManager.name[j] = nManager.name[j+1];
									nManager.name[j+1] = tempn;
								}
							}
						}
						break;
					case 100:
						
							// Reached only after every loading step above has run.
							canvasIndex = MenuCanvas;
						
						break;
					}
					
					break;
				case MenuCanvas:
					// While the menu is up, every NPC slot is cleared and waternum reset on each
					// frame, so nothing from the last game stays in nManager.npc.
					for(int i =0;i<nManager.npc.length;i++){
						if(nManager.npc[i]!=null){
							nManager.npc[i] = null;
							nManager.waternum = 0;
						}
						
					}
					
					break;
				case GameCanvas:
					// With UNBUY 0, play is locked past level 3: BUY turns false at level 4 and
					// above, and taps then go to the purchase dialog instead of the game.
					if(UNBUY==0)
					{
						if(levelnum>3)
						{
							BUY=false;
						}
						else
						{
							BUY = true;
						}

					}
					
					
					// With UNBUY 1, BUY stays true and the purchase dialog is closed on every
					// frame.
					if(UNBUY==1)
					{
						UNBUY=1;
						BUY=true;
						buyvisiable = false;
					}
					
					
					 
					// Game state advances only on the game screen, and only inside the lock shared
					// with the touch and key handlers.
					nManager.upData();
					tm.upData();
					break;
				}
				}
				
				
				// Painting happens outside the lock: the frame is drawn into buf, then buf is
				// scaled onto the locked surface canvas and posted.
				Canvas g = sh.lockCanvas(null);
				paint(bufg);
				g.drawBitmap(buf, null, new Rect(0, 0, MainActivity.SW, MainActivity.SH), paint);
				sh.unlockCanvasAndPost(g);
				long et = System.currentTimeMillis();
				// fps is the rate this frame's work alone would allow, before the sleep; 20 ms of
				// work gives 50.
				fps =(int) (1000/(et-st));
				// Sleep out the rest of the frame: 20 ms of work means a 35 ms sleep, and a frame
				// that takes more than 55 ms does not sleep at all.
				if(et-st<WITE_TIME){
					Thread.sleep(WITE_TIME - (et-st));
					
				}
			}catch(Exception e){
				try{Thread.sleep(WITE_TIME);}catch(InterruptedException ie){}
			}
		}
	}
	/**
	 * Handles taps when the finger lifts; press and move do nothing. It holds the same lock as the
	 * update step in run, so screen changes and game touches land between updates. Coordinates are
	 * first mapped into the 800×480 space.
	 */
	@Override
	public synchronized boolean onTouchEvent(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		// Scaling happens only when the screen width differs from SW, and the height is scaled
		// under the same check; on a 1600×960 screen a tap at (1440, 800) becomes (720, 400).
		if(MC.SW!=MainActivity.SW){
			x = MC.SW*x/MainActivity.SW;
			y = MC.SH*y/MainActivity.SH;
		}
		if(e.getAction() == MotionEvent.ACTION_DOWN){
			switch(canvasIndex){
				
			}
		}else if(e.getAction() == MotionEvent.ACTION_UP){
			switch(canvasIndex){
			case MenuCanvas:
				// With the bar open, the tap is tested against its icons below y 392: sound at x
				// 720–772, ranking at 670–720, help at 620–670. Any other tap closes the bar.
				// other 1 records that Help or Rank came from the menu, so leaving returns there.
				if(back_on){
					if(x>620+100&&y>392&&x<772){
						if(isSound){
							isSound = false;
						}else{
							isSound = true;
						}
					}else if(x>670+0&&y>392&&x<720){
						other = 1;
						canvasIndex = RankCanvas;
					}else if(x>620+0&&y>392&&x<670){
						other = 1;
						canvasIndex = HelpCanvas;
					}else{
						back_on = false;
					}
				}
				// This runs after the close branch, so a tap past x 690 and below y 400 that
				// misses the icons, such as x 780, closes the bar and then opens it again in the
				// same call.
				if(x>690&&y>400){
					if(!back_on){
						back_on = true;
					}
				}
				// Play starts a new run through nManager.again(); the box below continues through
				// nManager.contenue(), setting con first.
				if(x>140&&y>260&&x<401&&y<341){
					nManager.again();
					canvasIndex = GameCanvas;
				}
				if(x>140&&y>365&&x<401&&y<470){
					con = true;
					nManager.contenue();
					canvasIndex = GameCanvas;
				}
				break;
			case GameCanvas:
				// With BUY true, taps go to the game only while no overlay is open (other 1 or 2).
				// With BUY false, taps go to the purchase dialog: the left box calls
				// MainActivity.instance.lick(1), the right box hides the dialog, and any other tap
				// shows it.
				if(BUY){
					if(other!=1&&other!=2){
						nManager.touchDown(x, y);
					}
				}else{
					if(x>244&&y>242&&x<372&&y<345){
						MainActivity.instance.lick(1);
					}else if(x>440&&y>242&&x<557&&y<345){
						buyvisiable = false;
					}else if(BUY){
						MainActivity.instance.lick(1);
					}else{
						buyvisiable = true;
					}
				}
				// Inside the game, the ranking and help icons open overlays through other instead
				// of switching screens; closing the bar sets other to 3, which clears any overlay.
				if(back_on){
					if(x>620+100&&y>392&&x<772){
						if(isSound){
							isSound = false;
						}else{
							isSound = true;
						}
					}else if(x>670+0&&y>392&&x<720){
						other = 1;
					}else if(x>620+0&&y>392&&x<670){
						other = 2;
					}else{
						other = 3;
						back_on = false;
					}
				}
				
				if(x>690&&y>400){
					if(!back_on){
						back_on = true;
						
					}
				}
				break;
			case RankCanvas:
				// On Rank and Help the sound icon also closes the bar. The fallback both closes it
				// and leaves the screen: to the menu if other is 1, otherwise back to the game.
				if(back_on){
					if(x>620+100&&y>392&&x<772){
						if(isSound){
							isSound = false;
						}else{
							isSound = true;
						}
						back_on = false;
					}else if(x>670+0&&y>392&&x<720){
						canvasIndex = RankCanvas;
					}else if(x>620+0&&y>392&&x<670){
						canvasIndex = HelpCanvas;
					}else{
						back_on = false;
						if(other==1){
							canvasIndex = MenuCanvas;
						}else{
							canvasIndex = GameCanvas;
						}
						other = 3;
					}
				}
				// Toggles the bar from its right end. This runs after the branch above, so a sound
				// tap right of x 724 and below y 396 closes the bar there and reopens it here.
				if(x>690+34&&y>396){
					if(!back_on){
						back_on = true;
						
					}else{
						back_on = false;
					}
				}
				break;
			case HelpCanvas:
				if(back_on){
					if(x>620+100&&y>392&&x<772){
						if(isSound){
							isSound = false;
						}else{
							isSound = true;
						}
						back_on = false;
					}else if(x>670+0&&y>392&&x<720){
						canvasIndex = RankCanvas;
					}else if(x>620+0&&y>392&&x<670){
						canvasIndex = HelpCanvas;
					}else{
						back_on = false;
						if(other==1){
							canvasIndex = MenuCanvas;
						}else{
							canvasIndex = GameCanvas;
						}
						other = 3;
					}
				}
				if(x>690+34&&y>396){
					if(!back_on){
						back_on = true;
						
					}else{
						back_on = false;
					}
				}
				break;
			}
		}else if(e.getAction() == MotionEvent.ACTION_MOVE){
			switch(canvasIndex){
			}
		}
		return true;
	}
	
	/**
	 * Returns true when the Back key is handled and false otherwise.
	 */
	public synchronized boolean keyDown(int k) {
		
		// Back on the menu opens MainActivity's dialog. In the game it saves through data.save(),
		// clears waternum and returns to the menu. On Rank and Help it returns to the menu if
		// other is 1, otherwise to the game. Each handled case closes the bar, and all but the
		// menu set other to 3.
		switch(canvasIndex){
		case MenuCanvas:
			if(k==KeyEvent.KEYCODE_BACK){
				MainActivity.instance.showButtonDialog();
				back_on = false;
				return true;
			}
			break;
		case GameCanvas:
			if(k==KeyEvent.KEYCODE_BACK){
				// Saving happens before the screen changes; on the next menu frame run clears the
				// NPC slots.
				data.save();
				canvasIndex = MenuCanvas;
				other = 3;
				back_on = false;
				nManager.waternum = 0;
				return true;
			}
			break;
		case RankCanvas:
			if(k==KeyEvent.KEYCODE_BACK){
				if(other==1){
					canvasIndex = MenuCanvas;
				}else{
					canvasIndex = GameCanvas;
				}
				other = 3;
				back_on = false;
				return true;
			}
			break;
		case HelpCanvas:
			if(k==KeyEvent.KEYCODE_BACK){
				if(other==1){
					canvasIndex = MenuCanvas;
				}else{
					canvasIndex = GameCanvas;
				}
				other = 3;
				back_on = false;
				return true;
			}
			break;
		}
		
		return false;
	}
	
	public static void gameSound(int id){
	}
	/**
	 * Called once, from loading step 45. The SoundPool plays at most 6 streams at once on the
	 * music stream, and slots 0 and 1 of soundID get the ids of the two loaded sounds.
	 */
	public void initSound(){
		mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		sp = new SoundPool(6,AudioManager.STREAM_MUSIC,100);
		soundID[0] = sp.load(context, R.drawable.anxia ,1); 
		soundID[1] = sp.load(context, R.drawable.bunengan ,1); 
	}
	/**
	 * Plays soundID[id] only while sound is on and id lies from 0 to 21; other ids are ignored.
	 * Both channels use the current music-stream volume from mgr, with priority 1, no loop and
	 * normal rate. initSound must have run first, since sp and mgr are set there.
	 */
	public static void playSound(int id){
		if(isSound){
			 if(id >=0 && id < soundID.length){
		    	float volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC); 
		    	sp.play(soundID[id],volume,volume,1,0,1f); 
			 }
		}
	}
	
	
}
