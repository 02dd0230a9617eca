/*
 * Runs a 6×6 board game of water cells that are tapped to grow and that burst into four flying
 * drops. Touches go through touchDown, touchID and water. Each frame upData moves score popups,
 * cells and drops, checks drop-to-cell hits that chain further bursts, and detects the end of a
 * round or of a board. The shared MC state (touch budget, score, level, sound) and the
 * saveWarterX/Y/C arrays are kept in step with the npc slots, so that data.save() and contenue()
 * can rebuild the board.
 */
package com.talrania.SG130005;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NpcManager {
	Bitmap imBitmap;
	Bitmap numBitmap;
	Bitmap jiaBitmap;
	int nIndex;
	float touchX, touchY;
	boolean touchbegin;
	/**
	 * Number of bursts in the current chain. It is cleared once no drop is pending, and it is
	 * passed to createnum as the popup value when a cell is removed.
	 */
	int double_hit;
	int specialCount;
	/**
	 * The leaderboard is static, so it is shared by every instance. scorenum, level and name are
	 * parallel five-slot arrays that the case-15 sort keeps aligned.
	 */
	public static int[] scorenum;
	public static int[] level;
	String name[];
	/**
	 * Once the round has ended, course grows by 5 per frame and drives the staged end sequence at
	 * 10, 15 and 20.
	 */
	int course;
	Npc npc[];
	WaterFly[] waterDrops;
	Npc2 addnum[];
	int randomRoll;
	int npcid;
	/**
	 * Count of live cells. It starts at 36, rises when an empty cell is refilled and falls when a
	 * cell is removed; at zero the next board starts.
	 */
	int waternum;
	/**
	 * Count of drops still in flight. Touches are accepted only while it is at or below zero.
	 */
	int pendingHits;
	

	public NpcManager(int npct,Resources res) {
		npc = new Npc[npct];
		waterDrops = new WaterFly[npct];
		addnum = new Npc2[npct];
		imBitmap = BitmapFactory.decodeResource(res, R.drawable.water3);
		numBitmap = BitmapFactory.decodeResource(res, R.drawable.shangbianshuzi);
		jiaBitmap = BitmapFactory.decodeResource(res, R.drawable.jia);
		scorenum=new int[5];
		level=new int[5];
		name=new String[5];
		name[0] = "玩家一";
		name[1] = "我去年买了个表";
		name[2] = "秒表";
		name[3] = "啥表";
		name[4] = "感动";
		init();
	}

	public void init() {
		specialCount = 0;
		course = 0;
		MC.mc.input = true;
		for (int i = 0; i < waterDrops.length; i++) {
			if (waterDrops[i] != null) {
				waterDrops[i] = null;
			}
		}
	}

	public void addinit() {
		waternum = 36;
		specialCount = 0;
		course = 0;
		MC.mc.input = true;
		// Each cleared board grants one extra touch and moves up a level.
		MC.touchNum+=1;
		MC.levelnum+=1;
		for (int i = 0; i < waterDrops.length; i++) {
			if (waterDrops[i] != null) {
				waterDrops[i] = null;
			}
		}
		createBoard();
		// saved once the new board is in the save arrays
		data.save();
	}

	public void again() {
		waternum = 36;
		MC.mc.changeOver = 1;
		MC.touchNum=10;
		MC.levelnum=1;
		MC.score=0;
		specialCount = 0;
		course = 0;
		MC.mc.input = true;
		double_hit = 0;
		pendingHits = 0;



		for (int h = 0; h < addnum.length; h++) {
			if (addnum[h] != null) {
				addnum[h] = null;
			}
		}


		for (int h = 0; h  < waterDrops.length; h ++) {
			if (waterDrops[h] != null) {
				waterDrops[h] = null;
			}
		}
		for (int h = 0; h< npc.length; h++) {
			if (npc[h] != null) {
				npc[h] = null;
				// In the save arrays, 14 marks a cleared slot.
				MC.saveWarterC[h] = 14;
			}
		}
		createBoard();
		data.save();
	}

	public void rander(Canvas g, Paint paint) {
		for (int j = 0; j < npc.length; j++) {
			if (npc[j] != null) {
				npc[j].rander(paint, g);
			}
		}
		for(int i=0;i<waterDrops.length;i++){
			if(waterDrops[i]!=null){
				waterDrops[i].rander(paint, g);
			}
		}
		
	
		for(int i=0;i<addnum.length;i++){
			if(addnum[i]!=null){
				addnum[i].rander(paint, g);
			}
		}
	
	}

	public void upData() {
		for(int i=0;i<addnum.length;i++){
			// A popup is credited to the score once it drifts past x = 600, and is then dropped.
			if(addnum[i]!=null&&addnum[i].npcx>600){
			MC.score+=addnum[i].number;
			addnum[i]=null;
			}
			if(addnum[i]!=null){
				addnum[i].updata();
			}
		}
		for (int i = 0; i < npc.length; i++) {
			if (npc[i] != null) {
				npc[i].updata();
				// Cells whose state reaches 14 or 22 are removed. If a chain is running, a popup
				// showing the chain length appears at the cell.
				if (npc[i].index == 14||npc[i].index == 22) {
					if(double_hit>=1){
					createnum(npc[i].npcx+ 10, npc[i].npcy+ 10,double_hit);
					}
					npc[i] = null;
					MC.saveWarterX[i]=0;
					MC.saveWarterY[i]=0;
					MC.saveWarterC[i]=14;
					waternum-=1;
				}

			}
		}
		for(int i=0;i<waterDrops.length;i++){
			if(waterDrops[i]!=null){
				waterDrops[i].updata();
				
				// A drop that leaves the 35..450 by 30..450 play area ends there with a type-2
				// effect and is no longer pending.
				if (waterDrops[i].npcx > 450|| waterDrops[i].npcy > 450||waterDrops[i].npcx <35 || waterDrops[i].npcy <30) {
					pendingHits-=1;
					MC.mc.tm.create(2, waterDrops[i].npcx, waterDrops[i].npcy, 0);
					waterDrops[i]=null;
	
				}
				
				if(waterDrops[i]!=null){
				for(int j=0;j<npc.length;j++){
					if(npc[j]!=null){
					// A hit is any cell centre within 30 px on both axes. Cells at state 9 or
					// higher let drops pass through.
					if(Math.abs(waterDrops[i].npcx - npc[j].npcx) < 30){
						if(Math.abs(waterDrops[i].npcy - npc[j].npcy) < 30){
							if(npc[j].index<9){
								pendingHits-=1;
								waterDrops[i]=null;
								if(npc[j].index==1||npc[j].index==2){
									MC.saveWarterC[j]=3;
									npc[j].index=3;
								}else if(npc[j].index==3||npc[j].index==4){
									MC.saveWarterC[j]=5;
									npc[j].index=5;
								}else if(npc[j].index==5||npc[j].index==6){
									MC.saveWarterC[j]=7;
									npc[j].index=7;
								}else if(npc[j].index==7||npc[j].index==8){
									npc[j].index=9;
									pendingHits+=4;
									double_hit+=1;
									// Grants one extra touch on every even chain count above 2.
									// For example, counts 4 and 6 each add a touch, while 3 and 5
									// add none.
									if(double_hit>2&&double_hit%2==0){
									MC.touchNum+=1;
									}
									if (MC.isSound) {
										MC.playSound(0);
									}
									
									MC.mc.tm.create(1,npc[j].npcx, npc[j].npcy, 0);
									createwater((int)npc[j].npcx +10, (int)npc[j].npcy+10, 0);
									createwater((int)npc[j].npcx+ 10, (int)npc[j].npcy + 10, 1);
									createwater((int)npc[j].npcx + 10, (int)npc[j].npcy + 10, 2);
									createwater((int)npc[j].npcx + 10, (int)npc[j].npcy + 10, 3);
									
								}
								// the drop is used up once it hits
								break;
							}	
						}
					}
					}
				}

				}
			}
		}
		// While the touch budget is spent, no drop is pending and no restore is in progress, each
		// frame advances course. Frame 1 reaches 5 and does nothing, frame 2 handles the result,
		// frame 3 sorts the table and frame 4 locks input. Past 20 no case matches.
		if((MC.touchNum<=0)&&(pendingHits==0)&&MC.con==false){
			course+=5;
			switch(course){
			case 10:
			// The score only has to match or beat the entry in slot 0, which the ascending sort
			// leaves as the lowest. For example, with a table of 0,0,0,0,0 any score wins and
			// takes slot 0.
			if(scorenum[0]<=MC.score){
				scorenum[0]=MC.score;
				level[0]=MC.levelnum;
				MC.mc.visibleOver=true;
				MC.mc.win=1;
				MC.levelnum=1;
				data.save();
			}else{
				
			MC.touchNum=0;
			MC.mc.visibleOver=true;
			MC.mc.win=0;
			}
				break;
			case 15:
				// Bubble sort into ascending score order, swapping level and name in step.
				for(int b=0;b<scorenum.length;b++){
					for(int a=0;a<scorenum.length-1-b;a++){
						if(scorenum[a+1]<scorenum[a]){
							int ls=scorenum[a];
							scorenum[a]=scorenum[a+1];
							scorenum[a+1]=ls;
							int ly=level[a];
							level[a]=level[a+1];
							level[a+1]=ly;
							String ln=name[a];
							name[a]=name[a+1];
							name[a+1]=ln;
							
						}
					}
				}
				break;
			case 20:
				if (MC.mc.input) {
					MC.mc.input = false;
				}
				break;
			
			}
		}
		
		// While drops are pending, new touches are blocked and the chain count is kept.
		if (pendingHits<=0) {
		double_hit=0;
		touchbegin=true; 	
		}else{
			touchbegin=false; 	
		}
		
		// The board is cleared only after all cells are gone and every drop has landed.
		if(waternum==0
				&&pendingHits==0&&MC.con==false){
			MC.mc.visibleNpc=false;
			addinit();
		}
	}
	public void createBoard() {
		// Columns i step by 73 px and rows j by 72 px. For i=2, j=3 this gives x=200, y=261 and id
		// 15. On an empty npc array, cell i*6+j also lands in slot i*6+j, because createNPC fills
		// the first null slot.
		for(int i=0;i<6;i++){
			for(int j=0;j<6;j++){
				createNPC(i*73+50+4, j*72+50-5, i*6+j);
		}
		}
		
	}	
	public void touchID() {
		// Cells are indexed column-major as column*6+row. A touch at (100, 110) gives column 1,
		// row 1 and index 7. A touch below the last row hits no cell.
		int l=(int)((touchX-20)/73);
		int h=(int)((touchY-30)/72);
		if((h<6)&&((l*6+h)>=0)&&((l*6+h)<=35)){
			nIndex =l*6+h;
			water();
			MC.touchNum--;
			if(MC.isSound){
			MC.playSound(0);
			}
		}
	}

	/**
	 * A tap raises a cell one stage (1/2→3, 3/4→5, 5/6→7). At 7/8 the cell bursts to 9, firing
	 * drops in four directions and adding four pending hits. An empty slot is refilled at stage 1.
	 */
	public void water() {
		if(npc[nIndex]!=null){
			if(npc[nIndex].index==1||npc[nIndex].index==2){
				MC.saveWarterC[nIndex]=3;
				npc[nIndex].index=3;
			}else if(npc[nIndex].index==3||npc[nIndex].index==4){
				MC.saveWarterC[nIndex]=5;
				npc[nIndex].index=5;	
			}else if(npc[nIndex].index==5||npc[nIndex].index==6){
				MC.saveWarterC[nIndex]=7;
				npc[nIndex].index=7;
			}else if(npc[nIndex].index==7||npc[nIndex].index==8){
				npc[nIndex].index=9;
			if(MC.isSound){
				MC.playSound(0);	
			}
			createwater((int)npc[nIndex].npcx+ 10, (int)npc[nIndex].npcy + 10, 0);
			createwater((int)npc[nIndex].npcx + 10, (int)npc[nIndex].npcy + 10, 1);
			createwater((int)npc[nIndex].npcx+ 10, (int)npc[nIndex].npcy + 10, 2);
			createwater((int)npc[nIndex].npcx + 10, (int)npc[nIndex].npcy + 10, 3);
			pendingHits+=4;
			double_hit+=1;

			}	
		}else{
			waternum+=1;
			// This placement differs from createBoard's offsets. For nIndex 7 it gives x=123,
			// y=122, and the id equals nIndex.
			npc[nIndex] = new Npc(imBitmap, 1,(nIndex/6)*73+50, (nIndex%6)*72+50, (nIndex/6)*6+(nIndex%6));
			MC.saveWarterC[nIndex]=1;
			MC.saveWarterX[nIndex]=(nIndex/6)*73+50;
			MC.saveWarterY[nIndex]=(nIndex%6)*72+50;
			}
		}	



	public void createNPC(int x, int y, int npcid) {
		for (int j = 0; j < npc.length; j++) {
			if (npc[j] == null) {
				// Rolls 0–3 give stages 1, 3, 5 and 7. Roll 4 gives a state-14 cell while fewer
				// than six exist on this board, otherwise stage 3. Roll 5 falls to default, stage
				// 5.
				randomRoll = MC.ran.nextInt(6);
				switch (randomRoll) {
				case 0:
					npc[j] = new Npc(imBitmap, 1, x, y, npcid);
					break;
				case 1:
					
					npc[j] = new Npc(imBitmap, 3, x, y, npcid);
					break;
				case 2:
					
					npc[j] = new Npc(imBitmap, 5, x, y, npcid);
					
					break;
				case 3:
					npc[j] = new Npc(imBitmap, 7,x, y, npcid);
					break;
				case 4:
					if (specialCount < 6) {
						npc[j] = new Npc(imBitmap, 14, x, y, npcid);
						specialCount++;
					} else {
						npc[j] = new Npc(imBitmap,3, x, y, npcid);
					}
					break;
				case 1000:
					npc[j] = new Npc(imBitmap, 5,x, y, 9);
					break;

				default:
					npc[j] = new Npc(imBitmap, 5, x, y, npcid);
					break;
				}

				// After every placement, all 36 save slots are copied again from the live cells,
				// so the save always matches the board.
				for (int i = 0; i < 36; i++) {
					if (npc[i] != null) {
						MC.saveWarterX[i] = (int) npc[i].npcx ;
						MC.saveWarterY[i] = (int) npc[i].npcy;
						MC.saveWarterC[i] = npc[i].index;
	
					}
				}
				break;
			}

		}
	}

	/**
	 * The drop goes into the first free slot. When the pool is full, no drop is created.
	 */
	public void createwater(int x, int y,int dir) {
		for(int i=0;i<waterDrops.length;i++){
			if(waterDrops[i]==null){
				switch(dir){
				case 0:
					waterDrops[i]=new WaterFly(imBitmap,x,y,0);
					break;
				case 1:
					waterDrops[i]=new WaterFly(imBitmap,x,y,1);
					break;
				case 2:
					waterDrops[i]=new WaterFly(imBitmap,x,y,2);
					break;
				case 3:
					waterDrops[i]=new WaterFly(imBitmap,x,y,3);
					break;
				
				}
				break;
				}
			}
		}
	public void createnum(float x,float y,int num) {
		for(int i=0;i<addnum.length;i++){
			if(addnum[i]==null){
				switch(0){
				case 0:
					addnum[i]=new Npc2(jiaBitmap,numBitmap,x,y,num);
					break;
				}
				break;
				}
			}
		}
	
	

	public void touchDown(float touchx, float touchy) {
		// The game is saved before every touch, whether or not the touch is accepted.
		data.save();
		if (touchbegin&&!MC.mc.visibleOver) {

			touchX = touchx;
			touchY = touchy;
			touchID();

			
			
		}else{
			if(MC.isSound){
			MC.playSound(1);
			}
		}
	}

	public void touchUp(float x, float y) {

	}
	public void contenue() {
		// Rebuilds the board from all 36 saved slots. Cleared slots were saved as state 14, so
		// they come back with that index, which the next upData check for 14 removes.
		for (int i = 0; i < 36; i++) {
			createNPC1(MC.saveWarterX[i], MC.saveWarterY[i],
					MC.saveWarterC[i]);
		}
	}

	public void createNPC1(int x, int y, int index) {
		for (int j = 0; j < npc.length; j++) {
			if (npc[j] == null) {
				// Each restored cell raises waternum, and the first one clears MC.con, which lets
				// the end-of-round checks in upData run again.
				npc[j] = new Npc(imBitmap, index, x, y, 14);
				waternum+=1;
				MC.con = false;
				break;
			}

		}
	}

}
