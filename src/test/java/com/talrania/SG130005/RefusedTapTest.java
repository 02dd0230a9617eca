/*
 * A tap while burst drops still fly is refused. The target drop stays at stage 1, no touch is
 * spent, and the bunengan sound plays instead of anxia.
 */
package com.talrania.SG130005;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class RefusedTapTest extends Game {

    @Test
    public void tapWhileDropsFlyIsRefused() throws Exception {
        save(0, new int[5], new int[5], 1, 0, 5, board(0, 7, 21, 1));
        launch();
        continueGame();
        tapCell(0, 0);
        shadowOf(MC.sp).clearPlayed();
        // tap as soon as the loop has seen the drops fly, before they leave the board
        waitFor(() -> {
            if (nm().touchbegin) return false;
            tap(56 + 73 * 3, 66 + 72 * 3);
            return true;
        });
        assertEquals(1, stage(3, 3));
        // The burst spent one of the five touches; the refused tap spent none.
        assertEquals(4, MC.touchNum);
        assertTrue(shadowOf(MC.sp).wasResourcePlayed(R.drawable.bunengan));
        assertFalse(shadowOf(MC.sp).wasResourcePlayed(R.drawable.anxia));
    }
}
