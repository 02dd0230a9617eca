/*
 * Checks the Back key in two places. In a game, Back saves and returns to the menu. On the menu it
 * asks before quitting: No keeps the activity running and Yes finishes it.
 */
package com.talrania.SG130005;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BackKeyTest extends Game {

    @Test
    public void backSavesTheGameAndAsksBeforeQuittingTheMenu() {
        launch();
        tap(200, 300);
        waitFor(() -> MC.canvasIndex == MC.mc.GameCanvas && nm().touchbegin);
        tapCell(0, 0);
        assertTrue(back());
        assertEquals(MC.mc.MenuCanvas, MC.canvasIndex);
        // Index 12 of saved() is the touch count: a new game's 10 touches minus the one tap gives
        // 9.
        assertEquals(9, saved()[12]);

        assertTrue(back());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("真的要退出吗？", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so the button's click handler has run before the check.
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(back());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
