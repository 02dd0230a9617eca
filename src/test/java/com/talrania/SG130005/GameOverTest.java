/*
 * Spends the last touch with score 50, above the lowest ranked score of 1. The ranking drops the 1
 * and appends 50 with level 2 at the high end, and the ranking is saved. A new game then opens
 * with the ranking overlay and the bar shown.
 */
package com.talrania.SG130005;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameOverTest extends Game {

    @Test
    public void lastTouchWithAHighScoreEntersTheRankingAndStartsAgain() throws Exception {
        save(0, new int[] {1, 2, 3, 4, 5}, new int[] {1, 1, 1, 1, 1}, 2, 50, 1, board(0, 1, 35, 1));
        launch();
        continueGame();
        tapCell(0, 0);
        waitFor(() -> MC.mc.visibleOver);
        assertEquals(1, MC.mc.win);
        // Waits for nm().course to reach 15, by when the ranking has been updated and saved.
        waitFor(() -> nm().course >= 15);
        assertArrayEquals(new int[] {2, 3, 4, 5, 50}, NpcManager.scorenum);
        assertArrayEquals(new int[] {1, 1, 1, 1, 2}, NpcManager.level);
        assertEquals(50, saved()[0]);
        waitFor(() -> !MC.mc.visibleOver);
        assertEquals(1, MC.levelnum);
        assertEquals(10, MC.touchNum);
        assertEquals(0, MC.score);
        assertEquals(1, MC.mc.other);
        assertTrue(MC.mc.back_on);
    }
}
