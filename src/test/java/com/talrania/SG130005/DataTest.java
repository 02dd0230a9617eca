/*
 * Checks data.load against a short save file and a missing one. It keeps each field it read before
 * the stream ended and leaves the rest as they were. With no file at all, it changes nothing.
 */
package com.talrania.SG130005;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.DataOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void shortFileReplacesWhatItHoldsAndMissingFileChangesNothing() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        NpcManager.scorenum = new int[] {1, 2, 3, 4, 5};
        NpcManager.level = new int[5];
        MC.levelnum = 6;
        // The file holds UNBUY 1, the BUY flag and only the first score, 70; the stream ends
        // before the other scores, so scores 2 to 5 and levelnum 6 stay.
        DataOutputStream out = new DataOutputStream(activity.openFileOutput(data.fileName, Context.MODE_PRIVATE));
        out.writeInt(1);
        out.writeBoolean(true);
        out.writeInt(70);
        out.close();
        data.load();
        assertEquals(1, MC.UNBUY);
        assertArrayEquals(new int[] {70, 2, 3, 4, 5}, NpcManager.scorenum);
        assertEquals(6, MC.levelnum);

        // With the file gone, load must keep UNBUY at the 0 set below and scorenum[0] at 70.
        assertTrue(activity.deleteFile(data.fileName));
        MC.UNBUY = 0;
        data.load();
        assertEquals(0, MC.UNBUY);
        assertEquals(70, NpcManager.scorenum[0]);
    }
}
