/*
 * Checks the slide-out bar. A tap at (750,440) opens it and a tap outside closes it. Its sound
 * button at (745,430) toggles MC.isSound, which decides whether a grid tap plays the anxia sound.
 */
package com.talrania.SG130005;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class BarSoundTest extends Game {

    @Test
    public void tabOpensAndClosesTheBarAndSoundSwitchesEffects() {
        launch();
        tap(750, 440);
        assertTrue(MC.mc.back_on);
        tap(300, 200);
        assertFalse(MC.mc.back_on);
        tap(750, 440);
        tap(745, 430);
        assertFalse(MC.isSound);

        tap(200, 300);
        waitFor(() -> MC.canvasIndex == MC.mc.GameCanvas && nm().touchbegin);
        // Clears the sound pool's record so only sounds from the next taps count.
        shadowOf(MC.sp).clearPlayed();
        tapCell(0, 0);
        assertEquals(9, MC.touchNum);
        assertFalse(shadowOf(MC.sp).wasResourcePlayed(R.drawable.anxia));
        tap(750, 440);
        tap(745, 430);
        assertTrue(MC.isSound);
        tapCell(1, 0);
        assertTrue(shadowOf(MC.sp).wasResourcePlayed(R.drawable.anxia));
    }
}
