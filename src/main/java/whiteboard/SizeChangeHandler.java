/*
 * Applies the size in the shared chosen[0] slot to either the eraser or the pen, a choice fixed at
 * construction. PresetSizeClickListener writes the slot before running this.
 */
package whiteboard;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

import prefs.PrefsHelper;

/**
 * Applies chosen[0] as the eraser width or as the pen stroke width, and stores it.
 */
public class SizeChangeHandler implements Runnable {

    public final WhiteboardHomeActivity activity;
    public final boolean eraser;
    public final float[] chosen;

    public SizeChangeHandler(WhiteboardHomeActivity activity, boolean eraser, float[] chosen) {
        this.activity = activity;
        this.eraser = eraser;
        this.chosen = chosen;
    }

    @Override
    public void run() {
        if (eraser) {
            activity.canvasView.setEraserWidth(chosen[0]);
            // The eraser width is stored here under its own key. The pen width goes through the
            // activity's applyStrokeWidth instead, which keeps the two widths apart.
            PrefsHelper.get(activity).edit().putFloat("wb_eraser_width", chosen[0]).apply();
        } else {
            activity.applyStrokeWidth(chosen[0]);
        }
    }
}
