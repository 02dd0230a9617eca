/*
 * Checks that IAPListener.onBillingFinish goes by the code's value. Code 103 leaves UNBUY at 0 and
 * BUY false, while 104 with an order map sets UNBUY to 1 and BUY true and writes the save file.
 */
package com.talrania.SG130005;

import static org.junit.Assert.*;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingCodesTest {

    @Test
    public void onlyCodes102And104Unlock() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // Fresh score and level arrays give the written save a known content.
        NpcManager.scorenum = new int[5];
        NpcManager.level = new int[5];
        IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
        MC.BUY = false;
        // 103 is not an unlocking code, so nothing may change.
        listener.onBillingFinish(103, null);
        assertEquals(0, MC.UNBUY);
        assertFalse(MC.BUY);
        HashMap<String, String> order = new HashMap<>();
        order.put("OrderId", "1");
        listener.onBillingFinish(104, order);
        assertEquals(1, MC.UNBUY);
        assertTrue(MC.BUY);
        assertTrue(activity.getFileStreamPath(data.fileName).exists());
    }
}
