/*
 * Saves level 3, score 42, 7 touches and drops at cells 0, 8 and 29 (column 1, row 2 is cell
 * 1*6+2). Checks that Continue restores all of them, with waternum counting the three drops.
 */
package com.talrania.SG130005;

import static org.junit.Assert.*;

import org.junit.Test;

public class ContinueTest extends Game {

    @Test
    public void continueBringsBackTheSavedGame() throws Exception {
        save(0, new int[5], new int[5], 3, 42, 7, board(0, 3, 8, 5, 29, 7));
        launch();
        continueGame();
        assertEquals(3, MC.levelnum);
        assertEquals(42, MC.score);
        assertEquals(7, MC.touchNum);
        assertEquals(3, stage(0, 0));
        assertEquals(5, stage(1, 2));
        assertEquals(7, stage(4, 5));
        assertEquals(3, nm().waternum);
    }
}
