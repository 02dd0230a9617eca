/*
 * Past level 3 while not bought, a grid tap opens the unlock prompt instead of playing. Its order
 * button prints a result without unlocking and the other button closes it. A reported code 102
 * then unlocks, saves UNBUY 1 and lets taps play again.
 */
package com.talrania.SG130005;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UnlockTest extends Game {

    @Test
    public void pastLevelThreeTapsOpenThePromptThatOrdersTheUnlock() throws Exception {
        save(0, new int[5], new int[5], 4, 0, 5, board(0, 1, 35, 1));
        launch();
        continueGame();
        // The prompt check needs BUY false before the tap.
        waitFor(() -> !MC.BUY);
        tap(56, 66);
        assertTrue(MC.mc.buyvisiable);
        assertEquals(1, stage(0, 0));
        assertEquals(5, MC.touchNum);

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures standard output, where the order result is printed, so its text can be checked.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            tap(300, 300);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString("UTF-8").contains("订购结果："));
        // The printed result must not report a successful order.
        assertFalse(printed.toString("UTF-8").contains("订购成功"));
        assertEquals(0, MC.UNBUY);
        assertFalse(MC.BUY);
        tap(500, 300);
        assertFalse(MC.mc.buyvisiable);

        // Code 102 unlocks just as 104 does.
        new IAPListener(activity, new IAPHandler(activity)).onBillingFinish(102, null);
        waitFor(() -> MC.BUY && !MC.mc.buyvisiable);
        try (DataInputStream in = new DataInputStream(
                RuntimeEnvironment.getApplication().openFileInput(data.fileName))) {
            // The save's first int is UNBUY.
            assertEquals(1, in.readInt());
        }
        tapCell(0, 0);
        assertEquals(3, stage(0, 0));
        assertEquals(4, MC.touchNum);
    }
}
