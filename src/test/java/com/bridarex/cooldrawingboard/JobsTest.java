/*
 * Drives the home, history and more screens under Robolectric with native graphics, so canvas
 * bitmaps hold real pixels that are compared with sameAs or read with getPixel. openHome marks the
 * privacy prompt accepted in preferences, builds the home activity, lays the canvas out at 800 by
 * 600 and advances the clock. The touch, stroke and pinch helpers then send synthetic events to
 * the canvas. Background saves and loads are completed by shutting down the screen's executor and
 * idling the main looper, so their posted results are visible to the asserts. Dialogs are reached
 * through the latest one shown and searched by their text.
 */
package com.bridarex.cooldrawingboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bridarex.cooldrawingboard.model.CanvasObject;
import com.bridarex.cooldrawingboard.model.Layer;
import com.bridarex.cooldrawingboard.model.TextObject;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import canvas.ChemObject;
import model.WorkItem;
import storage.HistoryStore;

import static org.robolectric.Shadows.shadowOf;

/** One test a job of the three screens, through the activities as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {

    /**
     * Mode 0 is private mode; the files are read by the same names the app writes.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * Kept so that a test can pause and resume the home screen it opened.
     */
    private ActivityController<WhiteboardHomeActivity> homeController;

    private WhiteboardHomeActivity openHome(Intent intent) {
        // commit, not apply, writes the flag before setup runs, so the home screen opens without
        // the privacy dialog.
        prefs("app_prefs").edit().putBoolean("privacy_accepted", true).commit();
        ActivityController<WhiteboardHomeActivity> c = homeController = Robolectric.buildActivity(WhiteboardHomeActivity.class, intent);
        c.setup();
        // Layout is forced so that fixed coordinates in these tests, such as pinch's centre (400,
        // 300), fall on the view.
        c.get().canvasView.layout(0, 0, 800, 600);
        // the canvas ignores touches for 200 ms after a gesture; the clock starts near zero
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return c.get();
    }

    /** Lets the screen's background work end, then runs what it posted back to the main thread. */
    private static void finish(java.util.concurrent.ExecutorService executor) throws InterruptedException {
        // Shutdown comes first because awaitTermination returns early only after the executor has
        // been shut down.
        executor.shutdown();
        executor.awaitTermination(10, java.util.concurrent.TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root that shows text, or has it as its hint. */
    private static View withText(View root, String text) {
        // Hints are checked as well as text, so an empty EditText can be found by its hint.
        if (root instanceof TextView && (text.equals(String.valueOf(((TextView) root).getText())) || text.equals(String.valueOf(((TextView) root).getHint())))) return root;
        // The search is depth-first in child order, so the first match in layout order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View latestDialogView() {
        // The decor view is searched so that the dialog's title and buttons are included along
        // with its content.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A touch at a point of the canvas, turned into the view's coordinates. */
    private static void touch(DrawingView v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Canvas coordinates become view coordinates by scaling and then adding the offset; the
        // asserts undo this as (view - offset) / scale.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x * v.viewScale + v.offsetX, y * v.viewScale + v.offsetY, 0));
    }

    private static void stroke(DrawingView v) {
        long t = SystemClock.uptimeMillis();
        // The stroke goes from (100, 100) in ten steps of 30 by 20 to (400, 300), in view
        // coordinates, with event times 10 ms apart.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100 + i * 30, 100 + i * 20, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 400, 300, 0));
    }

    /** The given number of fingers, span apart, either side of the view's centre (400, 300). */
    private static MotionEvent pinch(long t, int action, int fingers, float span) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // With a span of 50, finger 0 is at x 375 and finger 1 at x 425; a one-finger event
            // uses only finger 0.
            coords[i].x = 400 + (i == 0 ? -span : span) / 2;
            coords[i].y = 300;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The full obtain form is needed to give each pointer an id and the finger tool type; the
        // short form used elsewhere makes only a single pointer.
        return MotionEvent.obtain(t, t, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void privacyDialogShowsUntilAccepted() {
        // This is built without openHome, so the privacy flag is unset and the dialog must appear.
        WhiteboardHomeActivity home = Robolectric.buildActivity(WhiteboardHomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the button's posted work before the stored flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs("app_prefs").getBoolean("privacy_accepted", false));
        assertFalse(home.isFinishing());
    }

    @Test
    public void everyBrushOfTheGridDrawsOnTheCanvas() {
        WhiteboardHomeActivity home = openHome(null);
        // Each brush draws on a cleared canvas, so any difference from the cleared bitmap is that
        // brush's stroke.
        for (Object[] item : WhiteboardHomeActivity.BRUSH_ITEMS) {
            home.canvasView.clearCanvas();
            Bitmap before = home.canvasView.getBitmap();
            home.setBrush((BrushType) item[0]);
            stroke(home.canvasView);
            assertFalse(item[0] + " drew nothing", before.sameAs(home.canvasView.getBitmap()));
        }
        // The stored brush is the last one set, so this expects SPLATTER to be the last entry of
        // BRUSH_ITEMS.
        assertEquals(BrushType.SPLATTER.name(), prefs("CoolDrawingBoardPrefs").getString("wb_brush_type", null));
    }

    @Test
    public void undoRemovesAStrokeAndTheEraserKeepsItsOwnWidth() {
        WhiteboardHomeActivity home = openHome(null);
        Bitmap empty = home.canvasView.getBitmap();
        stroke(home.canvasView);
        assertTrue(home.canvasView.unsavedChanges);
        home.canvasView.undo();
        // The empty bitmap was taken before the stroke, so undo must bring back exactly those
        // pixels.
        assertTrue(empty.sameAs(home.canvasView.getBitmap()));

        // a fast stroke whose samples come batched in one move draws as when they come one by one
        long t = SystemClock.uptimeMillis();
        home.canvasView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        MotionEvent batched = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 130, 120, 0);
        // addBatch appends the nine later samples as history of one move event, at the same points
        // stroke sends one event at a time.
        for (int i = 2; i <= 10; i++) batched.addBatch(t + i * 10, 100 + i * 30, 100 + i * 20, 1, 1, 0);
        home.canvasView.dispatchTouchEvent(batched);
        home.canvasView.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 400, 300, 0));
        Bitmap fast = home.canvasView.getBitmap();
        home.canvasView.clearCanvas();
        stroke(home.canvasView);
        assertTrue(fast.sameAs(home.canvasView.getBitmap()));

        // pinching on past the 5x limit keeps the canvas point under the fingers in place
        DrawingView v = home.canvasView;
        // This is the canvas point under the view centre (400, 300), found by undoing the offset
        // and scale; it must stay in place through the zoom.
        float focusX = (400 - v.offsetX) / v.viewScale;
        float focusY = (300 - v.offsetY) / v.viewScale;
        v.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_DOWN, 1, 50));
        v.dispatchTouchEvent(pinch(t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 50));
        // Spans of 200, 400, 800 and 1600 against the starting 50 ask for far more than 5x, so the
        // scale must stop at exactly 5.
        for (int i = 0; i < 4; i++) v.dispatchTouchEvent(pinch(t + 20 + i * 10, MotionEvent.ACTION_MOVE, 2, 200 << i));
        assertEquals(5f, v.viewScale, 0f);
        assertEquals(focusX, (400 - v.offsetX) / v.viewScale, 0.5f);
        assertEquals(focusY, (300 - v.offsetY) / v.viewScale, 0.5f);
        // Setting the pen width after the eraser width must leave the eraser at 80.
        home.canvasView.setEraserWidth(80f);
        home.applyStrokeWidth(4f);
        assertEquals(80f, home.canvasView.getEraserWidth(), 0f);
    }

    @Test
    public void colourSwatchSetsTheBrushColour() {
        WhiteboardHomeActivity home = openHome(null);
        ((View) home.colorSwatches.get(WhiteboardHomeActivity.PRESET_COLORS[1]).getParent()).performClick();
        assertEquals(WhiteboardHomeActivity.PRESET_COLORS[1], home.canvasView.getCurrentColor());
        // Both the live brush colour and the stored key are checked, so a colour that is applied
        // but not stored fails.
        assertEquals(WhiteboardHomeActivity.PRESET_COLORS[1], prefs("CoolDrawingBoardPrefs").getInt("wb_brush_color", 0));
    }

    @Test
    public void savedWorkIsListedAndOpensForEditing() throws Exception {
        WhiteboardHomeActivity home = openHome(null);
        DrawingView v = home.canvasView;
        Bitmap red = Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        v.addImageObject(red, 2000);
        v.deselectAll();
        home.setBrush(BrushType.PEN);
        v.setColor(Color.BLACK);
        stroke(v);
        home.saveDraft("测试作品");
        // Saving runs on ioExecutor, so it must finish before the store is read.
        finish(home.ioExecutor);
        List<WorkItem> works = new HistoryStore(home, "whiteboard_history").list();
        assertEquals(1, works.size());
        assertEquals("测试作品", works.get(0).getName());
        // as on screen, the stroke lies over the image object
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(works.get(0).getImagePath());
        // The view point (250, 200) lies on the stroke's path and is converted to canvas pixels.
        // Black there means the stroke was saved above the red image.
        assertEquals(Color.BLACK, saved.getPixel((int) ((250 - v.offsetX) / v.viewScale), (int) ((200 - v.offsetY) / v.viewScale)));

        Intent edit = new Intent().putExtra("edit_image_path", works.get(0).getImagePath())
                .putExtra("edit_id", works.get(0).getId()).putExtra("edit_name", works.get(0).getName());
        // A second activity is built here, and homeController now points to it.
        WhiteboardHomeActivity editing = openHome(edit);
        assertEquals(works.get(0).getId(), editing.editingId);
        assertTrue(editing.canvasView.hasContent());
    }

    @Test
    public void historyScreenShowsEmptyStateThenWorks() throws Exception {
        WhiteboardHistoryActivity empty = Robolectric.buildActivity(WhiteboardHistoryActivity.class).setup().get();
        // The history screen loads on its own executor, so that work is finished before the empty
        // view is checked.
        finish(empty.executor);
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());

        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        new HistoryStore(empty, "whiteboard_history").save(bmp, null, "红", true, 90);
        // A 600 by 1 bitmap checks that a drawing of extreme proportions still saves and returns a
        // non-null result.
        assertNotNull("a thin drawing saves too", new HistoryStore(empty, "whiteboard_history").save(Bitmap.createBitmap(600, 1, Bitmap.Config.ARGB_8888), null, "细", true, 90));
        // A fresh screen is built because the first one loaded its list before these saves.
        WhiteboardHistoryActivity list = Robolectric.buildActivity(WhiteboardHistoryActivity.class).setup().get();
        finish(list.executor);
        assertEquals(View.GONE, list.emptyView.getVisibility());
        assertEquals(2, list.historyAdapter.getItemCount());
    }

    @Test
    public void moreScreenOpensHistoryHelpAndPrivacy() {
        WhiteboardMoreActivity more = Robolectric.buildActivity(WhiteboardMoreActivity.class).setup().get();
        // Rows 0, 5 and 6 pair by position with the screens listed below.
        List<Integer> rows = Arrays.asList(0, 5, 6);
        List<Class<? extends android.app.Activity>> screens = Arrays.asList(WhiteboardHistoryActivity.class, HelpActivity.class, PrivacyActivity.class);
        for (int i = 0; i < rows.size(); i++) {
            new ui.MoreMenuAction(more, rows.get(i)).run();
            Intent started = shadowOf(more).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
            // Each started intent is also used to build its screen, which must complete setup.
            assertNotNull(Robolectric.buildActivity(screens.get(i), started).setup().get());
        }
    }

    @Test
    public void themeChosenInMoreIsFollowedByTheHomeScreen() {
        // The theme is saved before the home screen is built, so the screen must read it at
        // creation.
        skin.AppTheme.save(RuntimeEnvironment.getApplication(), 1);
        WhiteboardHomeActivity home = openHome(null);
        assertTrue(home.theme.darkMode);
        assertNotEquals(appearance.Theme.DEFAULT.panelColor, home.theme.panelColor);
    }

    @Test
    public void placedObjectScalesRotatesLocksAndIsDeleted() {
        WhiteboardHomeActivity home = openHome(null);
        DrawingView v = home.canvasView;
        Bitmap empty = v.getBitmap();
        // Tapping the chem cell must leave a selected ChemObject on the canvas.
        home.toolButtons.get("chem").performClick();
        CanvasObject chem = v.getSelectedObject();
        assertTrue(chem instanceof ChemObject);
        float width = chem.width;
        // Toolbar buttons are found by position. As the asserts show, 1 scales by 1.2, 3 rotates
        // by 90 degrees, 6 locks and 7 deletes.
        home.selectionToolbar.getChildAt(1).performClick();
        assertEquals(width * 1.2f, chem.width, 0.01f);
        Bitmap upright = v.getBitmap();
        home.selectionToolbar.getChildAt(3).performClick();
        assertEquals(90f, chem.rotation, 0f);
        // upright was taken before the rotation, so a different bitmap shows the rotation is
        // drawn.
        assertFalse("the saved image keeps the rotation", upright.sameAs(v.getBitmap()));

        home.selectionToolbar.getChildAt(6).performClick();
        float x = chem.x;
        float cx = chem.getBounds().centerX();
        float cy = chem.getBounds().centerY();
        // The drag starts at the object's centre so that it hits the locked object. The object's x
        // must not change, and an unlock dialog is expected.
        touch(v, MotionEvent.ACTION_DOWN, cx, cy);
        touch(v, MotionEvent.ACTION_MOVE, cx + 80, cy);
        touch(v, MotionEvent.ACTION_UP, cx + 80, cy);
        assertEquals("a locked object does not move", x, chem.x, 0f);
        AlertDialog unlock = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(unlock.isShowing());
        unlock.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chem.locked);
        // After unlocking, the toolbar stays up for the object, which is still selected.
        assertEquals(View.VISIBLE, home.selectionToolbar.getVisibility());

        home.selectionToolbar.getChildAt(7).performClick();
        assertNull(v.getSelectedObject());
        // After the delete, the canvas matches the bitmap taken before the object was added.
        assertTrue(empty.sameAs(v.getBitmap()));
    }

    @Test
    public void textSheetPlacesOnlyWrittenTextAndADoubleTapEditsIt() {
        WhiteboardHomeActivity home = openHome(null);
        DrawingView v = home.canvasView;
        home.showTextDialog(null, 100f, 100f);
        // Confirming with an empty field must add nothing.
        withText(latestDialogView(), "确定").performClick();
        assertFalse(v.hasContent());

        home.showTextDialog(null, 100f, 100f);
        ((EditText) withText(latestDialogView(), "输入文字")).setText("你好");
        withText(latestDialogView(), "确定").performClick();
        CanvasObject text = v.getSelectedObject();
        assertTrue(text instanceof TextObject);
        assertTrue("a board with text asks before leaving", v.unsavedChanges);

        // Two taps on the text's centre form a double tap, which must open the edit dialog.
        for (int i = 0; i < 2; i++) {
            touch(v, MotionEvent.ACTION_DOWN, text.getBounds().centerX(), text.getBounds().centerY());
            touch(v, MotionEvent.ACTION_UP, text.getBounds().centerX(), text.getBounds().centerY());
        }
        assertNotNull(withText(latestDialogView(), "编辑文字"));
    }

    @Test
    public void layersSheetAddsALayerAndItsArrowsReorder() {
        WhiteboardHomeActivity home = openHome(null);
        DrawingView v = home.canvasView;
        // The click must open a dialog, because the next search runs on the latest one.
        home.findViewById(2131231053).performClick();
        View add = withText(latestDialogView(), "新建图层");
        add.performClick();
        // After adding, there are two layers, and the new one at index 1 is current.
        assertEquals(2, v.getLayers().size());
        assertEquals(1, v.getCurrentLayerIndex());

        Layer bottom = v.getLayers().get(0);
        ViewGroup sheet = (ViewGroup) add.getParent();
        // The view right after the add button holds one row per layer.
        ViewGroup rows = (ViewGroup) sheet.getChildAt(sheet.indexOfChild(add) + 1);
        // rows run from the top layer down; a row's fifth child is its up arrow
        ((ViewGroup) rows.getChildAt(1)).getChildAt(4).performClick();
        // Row 1 is the bottom layer, and its up arrow moves it above the new layer.
        assertSame(bottom, v.getLayers().get(1));
        Layer added = v.getLayers().get(0);
        assertSame("the layer drawn on stays current when another moves past it", added, v.getCurrentLayer());
        // the sixth child is the down arrow; the top row's layer moves down past the current one
        ((ViewGroup) rows.getChildAt(0)).getChildAt(5).performClick();
        // The order is back to the start, and the current layer is still the same Layer object,
        // not the same index.
        assertSame(bottom, v.getLayers().get(0));
        assertSame(added, v.getCurrentLayer());
    }

    @Test
    public void canvasSheetSetsThePaperAndASavedBackgroundImage() throws Exception {
        WhiteboardHomeActivity home = openHome(null);
        DrawingView v = home.canvasView;
        Bitmap blank = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // The whole view, paper included, is drawn into a bitmap the size of its layout.
        v.draw(new Canvas(blank));
        home.findViewById(2131231055).performClick();
        // Tapping GRID must both store the paper type and change what the view draws.
        withText(latestDialogView(), "GRID").performClick();
        assertEquals("GRID", prefs("CoolDrawingBoardPrefs").getString("wb_paper_type", null));
        Bitmap grid = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(grid));
        assertFalse(blank.sameAs(grid));

        // The image is written as a PNG in the cache so that the picker result can point to it by
        // a file Uri.
        File image = new File(home.getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        home.findViewById(2131231055).performClick();
        withText(latestDialogView(), "选择图片").performClick();
        // The picker launch is caught as a started-for-result intent and answered with RESULT_OK
        // and the file Uri.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The result is handled through ioExecutor, so that work is finished before the pixel is
        // read.
        finish(home.ioExecutor);
        assertEquals("the saved image has the background image", Color.RED, v.getBitmap().getPixel(5, 5));
    }

    @Test
    public void collapsedPanelStoresItAndItsHandleTakesTheSavedHeight() {
        // The handle height is stored before the screen opens, so it must be read at creation.
        prefs("CoolDrawingBoardPrefs").edit().putFloat("wb_handle_left_y", 0.3f).commit();
        WhiteboardHomeActivity home = openHome(null);
        home.findViewById(2131231051).performClick();
        // A second of clock time lets the collapse animation end and run its end action.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, home.leftPanel.getVisibility());
        assertTrue(prefs("CoolDrawingBoardPrefs").getBoolean("wb_panel_left_collapsed", false));
        // A negative translation means the handle has moved up to the stored height.
        assertTrue(home.leftPanelHandle.getTranslationY() < 0);
    }

    @Test
    public void boardSettingsSavedInMoreReachTheResumedHomeScreen() throws Exception {
        WhiteboardHomeActivity home = openHome(null);
        WhiteboardMoreActivity more = Robolectric.buildActivity(WhiteboardMoreActivity.class).setup().get();
        new ui.MoreMenuAction(more, 1).run();
        Dialog settings = ShadowDialog.getLatestDialog();
        ((Switch) settings.findViewById(R.id.switch_anti_alias)).setChecked(false);
        ((RadioGroup) settings.findViewById(R.id.radio_format)).check(R.id.radio_jpg);
        // Both keys must be written when the settings are saved, before the home screen resumes.
        settings.findViewById(R.id.btn_save).performClick();
        assertFalse(prefs("CoolDrawingBoardPrefs").getBoolean("wb_anti_alias", true));
        assertFalse(prefs("CoolDrawingBoardPrefs").getBoolean("wb_save_as_png", true));

        // Pausing and resuming makes the home screen pick up the saved settings.
        homeController.pause().resume();
        home.setBrush(BrushType.PEN);
        home.canvasView.setColor(Color.BLACK);
        stroke(home.canvasView);
        Bitmap drawn = home.canvasView.getBitmap();
        // Every pixel must be pure white or pure black, so any blended edge means anti-aliasing is
        // still on.
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                int c = drawn.getPixel(x, y);
                assertTrue("no anti-aliased edge", c == Color.WHITE || c == Color.BLACK);
            }
        }
        // The JPEG choice must show in the saved file's extension.
        home.saveDraft("jpg");
        finish(home.ioExecutor);
        assertTrue(new HistoryStore(home, "whiteboard_history").list().get(0).getImagePath().endsWith(".jpg"));
    }

    @Test
    public void moreScreenFeedbackAndRatingRowsOpenTheirDialogs() {
        WhiteboardMoreActivity more = Robolectric.buildActivity(WhiteboardMoreActivity.class).setup().get();
        // Row 3 opens a dialog that its close button dismisses; row 4 opens one titled with the
        // rating string.
        new ui.MoreMenuAction(more, 3).run();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        feedback.findViewById(R.id.btn_close).performClick();
        assertFalse(feedback.isShowing());
        new ui.MoreMenuAction(more, 4).run();
        assertNotNull(withText(latestDialogView(), more.getString(R.string.rating_dialog_title)));
    }
}
