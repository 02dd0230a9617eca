/*
 * Bursting the only drop clears the board. This moves to level 3, keeps the 5 touches, refills at
 * least 30 drops, and saves the new level and a board matching the screen.
 */
package com.talrania.SG130005;

import static org.junit.Assert.*;

import org.junit.Test;

public class LevelClearTest extends Game {

    @Test
    public void clearingTheBoardStartsTheNextLevel() throws Exception {
        save(0, new int[5], new int[5], 2, 0, 5, board(0, 7));
        launch();
        continueGame();
        tapCell(0, 0);
        waitFor(() -> MC.levelnum == 3 && !MC.mc.visibleNpc);
        assertEquals(5, MC.touchNum);
        assertTrue(nm().waternum >= 30);
        waitFor(() -> saved()[10] == 3);
        assertEquals(5, saved()[12]);
        waitFor(() -> MC.mc.visibleNpc);
        assertSavedBoardIsShown();
    }
}
