package com.talrania.SG130005;

import static org.junit.Assert.*;

import org.junit.Test;

public class ChainTest extends Game {

    @Test
    public void fullDropSetsOffAChainThatScoresAndGivesTouchesBack() throws Exception {
        // a full drop in every column of the top row, and one small drop under the third
        save(0, new int[5], new int[5], 1, 0, 5, board(0, 7, 6, 7, 12, 7, 18, 7, 24, 7, 30, 7, 17, 1));
        launch();
        continueGame();
        tapCell(0, 0);
        waitFor(() -> nm().pendingHits == 0 && nm().touchbegin && bonusesLanded());
        for (int c = 0; c < 6; c++) assertEquals(0, stage(c, 0));
        assertEquals(3, stage(2, 5));
        assertEquals(1, nm().waternum);
        // one touch spent, one back at combo 4 and one at combo 6
        assertEquals(6, MC.touchNum);
        assertTrue(MC.score > 0);
        for (WaterFly drop : nm().waterDrops) assertNull(drop);
    }

    static boolean bonusesLanded() {
        for (Npc2 bonus : nm().addnum) if (bonus != null) return false;
        return true;
    }
}
