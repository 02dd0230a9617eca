/*
 * Spends the last touch with score 50, below the lowest ranked score of 51. The game-over screen
 * shows win 0, the ranking and levels stay as saved, and play restarts at level 1 with 10 touches.
 */
package com.talrania.SG130005;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameOverFailTest extends Game {

    @Test
    public void lastTouchBelowTheRankingFailsAndLeavesItAlone() throws Exception {
        save(0, new int[] {51, 60, 70, 80, 90}, new int[] {1, 2, 3, 4, 5}, 3, 50, 1, board(0, 1, 35, 1));
        launch();
        continueGame();
        tapCell(0, 0);
        waitFor(() -> MC.mc.visibleOver);
        assertEquals(0, MC.mc.win);
        waitFor(() -> !MC.mc.visibleOver);
        assertArrayEquals(new int[] {51, 60, 70, 80, 90}, NpcManager.scorenum);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5}, NpcManager.level);
        assertEquals(1, MC.levelnum);
        assertEquals(10, MC.touchNum);
        // other 1 is the ranking overlay, which a finish outside the ranking must not open.
        assertNotEquals(1, MC.mc.other);
    }
}
