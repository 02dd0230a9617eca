/*
 * Runs the shared bar-button check for the help button at x 645, whose in-game overlay is 2.
 */
package com.talrania.SG130005;

import org.junit.Test;

public class HelpTest extends Game {

    @Test
    public void helpOpensFromMenuAndGameAndReturns() {
        launch();
        barButtonOpensAndReturns(645, MC.mc.HelpCanvas, 2);
    }
}
