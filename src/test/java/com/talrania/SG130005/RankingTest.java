package com.talrania.SG130005;

import static org.junit.Assert.*;

import org.junit.Test;

public class RankingTest extends Game {

    @Test
    public void rankingOpensFromMenuAndGameAndReturns() throws Exception {
        save(0, new int[] {10, 20, 30, 40, 50}, new int[] {1, 2, 3, 4, 5}, 1, 0, 10, new int[36]);
        launch();
        tap(750, 440);
        tap(695, 430);
        assertEquals(4, MC.canvasIndex);
        assertTrue(back());
        assertEquals(1, MC.canvasIndex);
        tap(750, 440);
        tap(695, 430);
        assertEquals(4, MC.canvasIndex);
        tap(300, 200);
        assertEquals(1, MC.canvasIndex);

        tap(200, 300);
        waitFor(() -> MC.canvasIndex == 2 && nm().touchbegin);
        tap(750, 440);
        tap(695, 430);
        assertEquals(1, MC.mc.other);
        tapCell(0, 0);
        assertEquals(3, MC.mc.other);
        assertEquals(10, MC.touchNum);
        assertArrayEquals(new int[] {10, 20, 30, 40, 50}, NpcManager.scorenum);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5}, NpcManager.level);
    }
}
