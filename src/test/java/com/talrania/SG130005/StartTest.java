/*
 * Checks startup: a fullscreen window with MC as the content view, a toast of the init result and
 * a progress dialog that is no longer showing. It also checks a bounded frame rate with no
 * surface, and that a second launch leaves exactly one game loop thread.
 */
package com.talrania.SG130005;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends Game {

    @Test
    public void launchShowsInitResultDismissesDialogAndOpensMenu() throws Exception {
        launch();
        assertNotEquals(0, activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertSame(MC.mc, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化：初始化结果："));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertFalse(dialog.isShowing());

        // with no surface to draw on, each frame still sleeps out WITE_TIME
        long frames = MC.longtime;
        Thread.sleep(1100);
        // Under 40 frames in 1100 ms bounds the rate; a loop that skipped the wait would count far
        // more.
        assertTrue(MC.longtime - frames < 40);

        // a second launch makes a new view, and the first view's loop ends
        launch();
        waitFor(() -> loops() == 1);
    }

    /**
     * Counts live threads whose stack holds MC.run, one per running game loop.
     */
    static long loops() {
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().equals(MC.class.getName())
                        && f.getMethodName().equals("run"))).count();
    }
}
