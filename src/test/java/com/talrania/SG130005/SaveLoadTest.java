/*
 * Plays one tap, presses Back to save, then checks the first 13 saved ints. After clearing three
 * values in memory, checks that data.load restores the touches, a board stage and a ranked score.
 */
package com.talrania.SG130005;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class SaveLoadTest extends Game {

    @Test
    public void progressAndRankingSurviveInPlaneSave() throws Exception {
        save(0, new int[] {5, 6, 7, 8, 9}, new int[] {1, 2, 3, 4, 5}, 2, 4, 10, board(15, 1, 0, 3));
        launch();
        continueGame();
        tapCell(2, 3);
        assertTrue(back());
        // Tapping the stage 1 drop at cell 15 (column 2, row 3) spent one of 10 touches, so index
        // 12 holds 9, and the drop grew to stage 3.
        assertArrayEquals(new int[] {5, 6, 7, 8, 9, 1, 2, 3, 4, 5, 2, 4, 9}, Arrays.copyOf(saved(), 13));

        // what a restart reads back
        MC.touchNum = 0;
        MC.saveWarterC[15] = 0;
        NpcManager.scorenum[4] = 0;
        data.load();
        assertEquals(9, MC.touchNum);
        assertEquals(3, MC.saveWarterC[15]);
        assertEquals(9, NpcManager.scorenum[4]);
    }
}
