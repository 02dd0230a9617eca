/*
 * Saves game progress to a private app file and restores it. save serializes MC and NpcManager
 * fields into memory with DataOutputStream and then writes the bytes in one go. load reads the
 * fields back in exactly the same order, so a field added to one must be added at the same
 * position in the other.
 */
package com.talrania.SG130005;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class data 
{
	public static final String fileName="planeSave";
	public static void save()
	{
		try {
			ByteArrayOutputStream bos=new ByteArrayOutputStream();
			DataOutputStream dos=new DataOutputStream(bos);
			dos.writeInt(MC.UNBUY);
			dos.writeBoolean(MC.BUY);
			dos.writeInt(NpcManager.scorenum[0]);
			dos.writeInt(NpcManager.scorenum[1]);
			dos.writeInt(NpcManager.scorenum[2]);
			dos.writeInt(NpcManager.scorenum[3]);
			dos.writeInt(NpcManager.scorenum[4]);
			
			dos.writeInt(NpcManager.level[0]);
			dos.writeInt(NpcManager.level[1]);
			dos.writeInt(NpcManager.level[2]);
			dos.writeInt(NpcManager.level[3]);
			dos.writeInt(NpcManager.level[4]);
			dos.writeInt(MC.levelnum);
			dos.writeInt(MC.score);
			dos.writeInt(MC.touchNum);
			
			// Array lengths are not stored; load reads as many ints as each array currently holds,
			// so the arrays must be the same length at save and load.
			for(int i=0;i<MC.saveWarterX.length;i++)
			{
				dos.writeInt(MC.saveWarterX[i]);
			}
			for(int i=0;i<MC.saveWarterY.length;i++)
			{
				dos.writeInt(MC.saveWarterY[i]);
			}
			for(int i=0;i<MC.saveWarterC.length;i++)
			{
				dos.writeInt(MC.saveWarterC[i]);
			}
			
			dos.flush();
			byte[] buf=bos.toByteArray();
			dos.close();
			bos.close();
			// The file is opened only after the whole record has been built, so a failure during
			// serialization leaves the existing file as it was.
			OutputStream os=MainActivity.instance.openFileOutput(fileName,MainActivity.MODE_PRIVATE);
			os.write(buf);
			os.close();
			Log.d("save  ","OK  "+MC.canvasIndex);
		} catch (Exception e) {
			Log.d("save  ","worng"+MC.canvasIndex);
		}
	}
	/**
	 * If the file is missing or too short the exception is swallowed; fields read before the
	 * failure keep their new values and the rest keep their old ones.
	 */
	public static void load()
	{
		try {
			
			InputStream is=MainActivity.instance.openFileInput(fileName);
			Log.d("load  ","open OK");
			byte[]buf=new byte[is.available()];
			Log.d("load  ","get length OK");
			is.read(buf);
			is.close();
			Log.d("load  ","read OK");
			ByteArrayInputStream bis=new ByteArrayInputStream(buf);
			DataInputStream dis=new DataInputStream(bis);
			Log.d("load  ","create OK");
			MC.UNBUY=dis.readInt();
			MC.BUY=dis.readBoolean();
			NpcManager.scorenum[0]=dis.readInt();
			NpcManager.scorenum[1]=dis.readInt();
			NpcManager.scorenum[2]=dis.readInt();
			NpcManager.scorenum[3]=dis.readInt();
			NpcManager.scorenum[4]=dis.readInt();
			NpcManager.level[0]=dis.readInt();
			NpcManager.level[1]=dis.readInt();
			NpcManager.level[2]=dis.readInt();
			NpcManager.level[3]=dis.readInt();
			NpcManager.level[4]=dis.readInt();
			MC.levelnum=dis.readInt();
			MC.score=dis.readInt();
			MC.touchNum=dis.readInt();
			
			for(int i=0;i<MC.saveWarterX.length;i++)
			{
				MC.saveWarterX[i]=dis.readInt();
			}
			for(int i=0;i<MC.saveWarterY.length;i++)
			{
				MC.saveWarterY[i]=dis.readInt();
			}
			for(int i=0;i<MC.saveWarterC.length;i++)
			{
				MC.saveWarterC[i]=dis.readInt();
			}
			
			dis.close();
			bis.close();
			Log.d("load  ","OK"+MC.canvasIndex);
		} catch (Exception e) {
		}
	}

}
