package com.bridarex.cooldrawingboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bridarex.cooldrawingboard.view.DrawingView;
import com.bridarex.cooldrawingboard.view.DrawingView.BrushType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import model.WorkItem;
import storage.HistoryStore;

import static org.robolectric.Shadows.shadowOf;

/** One test a job of the three screens, through the activities as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static WhiteboardHomeActivity openHome(Intent intent) {
        prefs("app_prefs").edit().putBoolean("privacy_accepted", true).commit();
        ActivityController<WhiteboardHomeActivity> c = Robolectric.buildActivity(WhiteboardHomeActivity.class, intent);
        c.setup();
        c.get().canvasView.layout(0, 0, 800, 600);
        // the canvas ignores touches for 200 ms after a gesture; the clock starts near zero
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return c.get();
    }

    /** Lets the screen's background work end, then runs what it posted back to the main thread. */
    private static void finish(java.util.concurrent.ExecutorService executor) throws InterruptedException {
        executor.shutdown();
        executor.awaitTermination(10, java.util.concurrent.TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void stroke(DrawingView v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100 + i * 30, 100 + i * 20, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 400, 300, 0));
    }

    @Test
    public void privacyDialogShowsUntilAccepted() {
        WhiteboardHomeActivity home = Robolectric.buildActivity(WhiteboardHomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs("app_prefs").getBoolean("privacy_accepted", false));
        assertFalse(home.isFinishing());
    }

    @Test
    public void everyBrushOfTheGridDrawsOnTheCanvas() {
        WhiteboardHomeActivity home = openHome(null);
        for (Object[] item : WhiteboardHomeActivity.BRUSH_ITEMS) {
            home.canvasView.clearCanvas();
            Bitmap before = home.canvasView.getBitmap();
            home.setBrush((BrushType) item[0]);
            stroke(home.canvasView);
            assertFalse(item[0] + " drew nothing", before.sameAs(home.canvasView.getBitmap()));
        }
        assertEquals(BrushType.SPLATTER.name(), prefs("CoolDrawingBoardPrefs").getString("wb_brush_type", null));
    }

    @Test
    public void undoRemovesAStrokeAndTheEraserKeepsItsOwnWidth() {
        WhiteboardHomeActivity home = openHome(null);
        Bitmap empty = home.canvasView.getBitmap();
        stroke(home.canvasView);
        assertTrue(home.canvasView.unsavedChanges);
        home.canvasView.undo();
        assertTrue(empty.sameAs(home.canvasView.getBitmap()));
        home.canvasView.setEraserWidth(80f);
        home.applyStrokeWidth(4f);
        assertEquals(80f, home.canvasView.getEraserWidth(), 0f);
    }

    @Test
    public void colourSwatchSetsTheBrushColour() {
        WhiteboardHomeActivity home = openHome(null);
        ((View) home.colorSwatches.get(WhiteboardHomeActivity.PRESET_COLORS[1]).getParent()).performClick();
        assertEquals(WhiteboardHomeActivity.PRESET_COLORS[1], home.canvasView.getCurrentColor());
        assertEquals(WhiteboardHomeActivity.PRESET_COLORS[1], prefs("CoolDrawingBoardPrefs").getInt("wb_brush_color", 0));
    }

    @Test
    public void savedWorkIsListedAndOpensForEditing() throws Exception {
        WhiteboardHomeActivity home = openHome(null);
        stroke(home.canvasView);
        home.saveDraft("测试作品");
        finish(home.ioExecutor);
        List<WorkItem> works = new HistoryStore(home, "whiteboard_history").list();
        assertEquals(1, works.size());
        assertEquals("测试作品", works.get(0).getName());

        Intent edit = new Intent().putExtra("edit_image_path", works.get(0).getImagePath())
                .putExtra("edit_id", works.get(0).getId()).putExtra("edit_name", works.get(0).getName());
        WhiteboardHomeActivity editing = openHome(edit);
        assertEquals(works.get(0).getId(), editing.editingId);
        assertTrue(editing.canvasView.hasContent());
    }

    @Test
    public void historyScreenShowsEmptyStateThenWorks() throws Exception {
        WhiteboardHistoryActivity empty = Robolectric.buildActivity(WhiteboardHistoryActivity.class).setup().get();
        finish(empty.executor);
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());

        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        new HistoryStore(empty, "whiteboard_history").save(bmp, null, "红", true, 90);
        WhiteboardHistoryActivity list = Robolectric.buildActivity(WhiteboardHistoryActivity.class).setup().get();
        finish(list.executor);
        assertEquals(View.GONE, list.emptyView.getVisibility());
        assertEquals(1, list.historyAdapter.getItemCount());
    }

    @Test
    public void moreScreenOpensHistoryHelpAndPrivacy() {
        WhiteboardMoreActivity more = Robolectric.buildActivity(WhiteboardMoreActivity.class).setup().get();
        List<Integer> rows = Arrays.asList(0, 5, 6);
        List<Class<? extends android.app.Activity>> screens = Arrays.asList(WhiteboardHistoryActivity.class, HelpActivity.class, PrivacyActivity.class);
        for (int i = 0; i < rows.size(); i++) {
            new ui.MoreMenuAction(more, rows.get(i)).run();
            Intent started = shadowOf(more).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
            assertNotNull(Robolectric.buildActivity(screens.get(i), started).setup().get());
        }
    }

    @Test
    public void themeChosenInMoreIsFollowedByTheHomeScreen() {
        skin.AppTheme.save(RuntimeEnvironment.getApplication(), 1);
        WhiteboardHomeActivity home = openHome(null);
        assertTrue(home.theme.darkMode);
        assertNotEquals(appearance.Theme.DEFAULT.panelColor, home.theme.panelColor);
    }
}
