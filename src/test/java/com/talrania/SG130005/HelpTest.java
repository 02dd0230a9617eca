package com.talrania.SG130005;

import static org.junit.Assert.*;

import org.junit.Test;

public class HelpTest extends Game {

    @Test
    public void helpOpensFromMenuAndGameAndReturns() {
        launch();
        tap(750, 440);
        tap(645, 430);
        assertEquals(3, MC.canvasIndex);
        assertTrue(back());
        assertEquals(1, MC.canvasIndex);
        tap(750, 440);
        tap(645, 430);
        assertEquals(3, MC.canvasIndex);
        tap(300, 200);
        assertEquals(1, MC.canvasIndex);

        tap(200, 300);
        waitFor(() -> MC.canvasIndex == 2 && nm().touchbegin);
        tap(750, 440);
        tap(645, 430);
        assertEquals(2, MC.mc.other);
        tapCell(0, 0);
        assertEquals(3, MC.mc.other);
        assertEquals(10, MC.touchNum);
    }
}
