package whiteboard;

import android.view.View;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

import prefs.PrefsHelper;

/** Mode 1: a preset colour dot picks that colour for the brush. */
public final class ColorClickListener implements View.OnClickListener {
    public final WhiteboardHomeActivity a;
    public final int color;
    public final int mode;

    public ColorClickListener(WhiteboardHomeActivity a, int color, int mode) {
        this.a = a;
        this.color = color;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        a.canvasView.setColor(color);
        PrefsHelper.get(a).edit().putInt("wb_brush_color", color).apply();
        a.saveRecentColor(color);
        a.updateColorIndicators(color);
        a.showBrushBar();
    }
}
