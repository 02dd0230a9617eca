/*
 * Writes a save at level 5 full of stage 7 drops, then checks that Play ignores it. The new game
 * starts at level 1 with 10 touches and score 0, on a fresh board of at least 30 drops in stages
 * 1, 3, 5 or 7, not all full, which matches the save.
 */
package com.talrania.SG130005;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class NewGameTest extends Game {

    @Test
    public void playStartsLevelOneWithTenTouchesAndAFreshBoard() throws Exception {
        int[] old = new int[36];
        Arrays.fill(old, 7);
        save(0, new int[5], new int[5], 5, 99, 3, old);
        launch();
        tap(200, 300);
        waitFor(() -> MC.canvasIndex == MC.mc.GameCanvas && nm().touchbegin);
        assertEquals(1, MC.levelnum);
        assertEquals(10, MC.touchNum);
        assertEquals(0, MC.score);
        int drops = 0, full = 0;
        for (int i = 0; i < 36; i++) {
            int stage = stage(i / 6, i % 6);
            if (stage != 0) {
                assertTrue(stage == 1 || stage == 3 || stage == 5 || stage == 7);
                drops++;
                if (stage == 7) full++;
            }
        }
        assertTrue(drops >= 30);
        assertTrue(full < drops);
        // waternum must equal the number of drops counted on the board.
        assertEquals(drops, nm().waternum);
        assertSavedBoardIsShown();
    }
}
