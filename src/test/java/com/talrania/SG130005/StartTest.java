package com.talrania.SG130005;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends Game {

    @Test
    public void launchShowsInitResultDismissesDialogAndOpensMenu() {
        launch();
        assertNotEquals(0, activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertSame(MC.mc, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化：初始化结果："));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertFalse(dialog.isShowing());
    }
}
