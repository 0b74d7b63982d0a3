/*
 * Click on a preset colour dot: sets that colour as the brush colour, stores it under
 * wb_brush_color, adds it to recent colours, updates the colour indicators and shows the brush
 * bar.
 */
package whiteboard;

import android.view.View;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

import prefs.PrefsHelper;

/** Mode 1: a preset colour dot picks that colour for the brush. */
public final class ColorClickListener implements View.OnClickListener {
    public final WhiteboardHomeActivity activity;
    public final int color;
    public final int mode;

    public ColorClickListener(WhiteboardHomeActivity activity, int color, int mode) {
        this.activity = activity;
        this.color = color;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        activity.canvasView.setColor(color);
        // The eyedropper writes the same key, so both routes persist the colour the same way.
        PrefsHelper.get(activity).edit().putInt("wb_brush_color", color).apply();
        activity.saveRecentColor(color);
        activity.updateColorIndicators(color);
        activity.showBrushBar();
    }
}
