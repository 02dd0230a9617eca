package com.talrania.SG130005;

import static org.junit.Assert.*;

import org.junit.Test;

public class DropRulesTest extends Game {

    @Test
    public void burstDropsGrowEachStageAndTheBonusLandsInTheScore() throws Exception {
        // a full drop at the left edge; right of it stage 1, above stage 3, below stage 5
        save(0, new int[5], new int[5], 1, 0, 5, board(2, 7, 8, 1, 1, 3, 3, 5));
        launch();
        continueGame();
        tapCell(0, 2);
        waitFor(() -> nm().pendingHits == 0 && stage(0, 2) == 0 && ChainTest.bonusesLanded());
        assertEquals(3, stage(1, 2));
        assertEquals(5, stage(0, 1));
        assertEquals(7, stage(0, 3));
        assertEquals(3, nm().waternum);
        assertEquals(4, MC.touchNum);
        assertEquals(1, MC.score);
    }
}
