/*
 * Runs the shared bar-button check for the ranking button at x 695, overlay 1, and checks that
 * showing the ranking leaves the saved scores and levels unchanged.
 */
package com.talrania.SG130005;

import static org.junit.Assert.*;

import org.junit.Test;

public class RankingTest extends Game {

    @Test
    public void rankingOpensFromMenuAndGameAndReturns() throws Exception {
        save(0, new int[] {10, 20, 30, 40, 50}, new int[] {1, 2, 3, 4, 5}, 1, 0, 10, new int[36]);
        launch();
        barButtonOpensAndReturns(695, MC.mc.RankCanvas, 1);
        assertArrayEquals(new int[] {10, 20, 30, 40, 50}, NpcManager.scorenum);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5}, NpcManager.level);
    }
}
