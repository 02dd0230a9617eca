/*
 * A tap grows an existing drop one stage step, 1 to 3, or plants a stage 1 drop in an empty cell,
 * and each spends a touch. A tap outside the grid changes nothing.
 */
package com.talrania.SG130005;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class TapTest extends Game {

    @Test
    public void tapGrowsADropOrPlantsOneAndSpendsATouch() throws Exception {
        save(0, new int[5], new int[5], 1, 0, 5, board(7, 1, 20, 5));
        launch();
        continueGame();
        tapCell(1, 1);
        assertEquals(3, stage(1, 1));
        assertEquals(4, MC.touchNum);
        assertTrue(shadowOf(MC.sp).wasResourcePlayed(R.drawable.anxia));
        tapCell(3, 3);
        assertEquals(1, stage(3, 3));
        assertEquals(3, MC.touchNum);
        assertEquals(3, nm().waternum);
        // just below the last row of column 0: no cell, no touch spent
        tap(56, 470);
        // Row 5's center is at y 66+72*5 = 426, so y 470 lies past the grid.
        assertEquals(0, stage(1, 0));
        assertEquals(3, MC.touchNum);
    }
}
