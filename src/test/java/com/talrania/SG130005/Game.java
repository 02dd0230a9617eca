package com.talrania.SG130005;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Plays the game as a player does: launch, touches on MC in 800x480 space, keys on the activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class Game {
    MainActivity activity;

    /** Writes planeSave in data's format; board[column*6+row] is a drop stage, 0 an empty cell. */
    static void save(int unbuy, int[] scores, int[] levels, int level, int score, int touches,
                     int[] board) throws IOException {
        DataOutputStream out = new DataOutputStream(
                RuntimeEnvironment.getApplication().openFileOutput(data.fileName, Context.MODE_PRIVATE));
        out.writeInt(unbuy);
        out.writeBoolean(true);
        for (int s : scores) out.writeInt(s);
        for (int l : levels) out.writeInt(l);
        out.writeInt(level);
        out.writeInt(score);
        out.writeInt(touches);
        for (int i = 0; i < 36; i++) out.writeInt(board[i] == 0 ? 0 : i / 6 * 73 + 54);
        for (int i = 0; i < 36; i++) out.writeInt(board[i] == 0 ? 0 : i % 6 * 72 + 45);
        for (int i = 0; i < 36; i++) out.writeInt(board[i] == 0 ? 14 : board[i]);
        out.close();
    }

    /**
     * The saved ints after UNBUY and BUY: scores 0-4, levels 5-9, level 10, score 11, touches 12,
     * then the board's x 13-48, y 49-84 and stages 85-120.
     */
    static int[] saved() {
        int[] v = new int[13 + 3 * 36];
        waitFor(() -> {
            try (DataInputStream in = new DataInputStream(
                    RuntimeEnvironment.getApplication().openFileInput(data.fileName))) {
                in.readInt();
                in.readBoolean();
                for (int i = 0; i < v.length; i++) v[i] = in.readInt();
                return true;
            } catch (IOException e) {
                return false; // the game is writing it
            }
        });
        return v;
    }

    static int[] board(int... cellAndStage) {
        int[] b = new int[36];
        for (int i = 0; i < cellAndStage.length; i += 2) b[cellAndStage[i]] = cellAndStage[i + 1];
        return b;
    }

    void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        waitFor(() -> MC.canvasIndex == MC.mc.MenuCanvas);
    }

    /** Continue from the menu, then wait for the first game frame. */
    void continueGame() {
        tap(200, 400);
        waitFor(() -> MC.canvasIndex == MC.mc.GameCanvas && nm().touchbegin);
    }

    static void tap(float x, float y) {
        MC.mc.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the cell at column c, row r once no drop flies. */
    static void tapCell(int c, int r) {
        waitFor(() -> nm().touchbegin && !MC.mc.visibleOver);
        tap(56 + 73 * c, 66 + 72 * r);
    }

    /** The saved board is the one on screen: each drop's stage, 14 where a cell is empty. */
    static void assertSavedBoardIsShown() {
        int[] v = saved();
        for (int i = 0; i < 36; i++) {
            int stage = stage(i / 6, i % 6);
            assertEquals(stage == 0 ? 14 : stage, v[85 + i]);
        }
    }

    static NpcManager nm() {
        return MC.mc.nManager;
    }

    static int stage(int c, int r) {
        Npc n = nm().npc[c * 6 + r];
        return n == null ? 0 : n.index;
    }

    /**
     * Opens a button of the slide-out bar at x from the menu (its own screen) and from a new game
     * (an overlay): Back or a tap outside returns, and the overlay takes no touch.
     */
    void barButtonOpensAndReturns(float x, int screen, int overlay) {
        tap(750, 440);
        tap(x, 430);
        assertEquals(screen, MC.canvasIndex);
        assertTrue(back());
        assertEquals(MC.mc.MenuCanvas, MC.canvasIndex);
        tap(750, 440);
        tap(x, 430);
        assertEquals(screen, MC.canvasIndex);
        tap(300, 200);
        assertEquals(MC.mc.MenuCanvas, MC.canvasIndex);

        tap(200, 300);
        waitFor(() -> MC.canvasIndex == MC.mc.GameCanvas && nm().touchbegin);
        tap(750, 440);
        tap(x, 430);
        assertEquals(overlay, MC.mc.other);
        tapCell(0, 0);
        assertEquals(3, MC.mc.other);
        assertEquals(10, MC.touchNum);
    }

    boolean back() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Polls the condition between two updates of the game loop, which holds MC's lock for each. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static boolean holds(BooleanSupplier condition) {
        if (MC.mc == null) return condition.getAsBoolean();
        synchronized (MC.mc) {
            return condition.getAsBoolean();
        }
    }
}
