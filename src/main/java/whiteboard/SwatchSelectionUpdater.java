/*
 * Outlines the palette swatch that matches the current text colour and then runs the custom-swatch
 * refresher, so the custom swatch is redrawn on every call. Callers must write color[0] and
 * fromHex[0] before running it.
 */
package whiteboard;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

import java.util.Map;

/**
 * Redraws the text dialog's palette swatches, outlining the one equal to color[0] unless the
 * colour came from the custom picker, then redraws the custom swatch.
 */
public class SwatchSelectionUpdater implements Runnable {

    public final WhiteboardHomeActivity activity;
    public final Map<Integer, View> swatches;
    public final boolean[] fromHex;
    public final int[] color;
    public final SelectionRefresher selectSwatch;

    public SwatchSelectionUpdater(WhiteboardHomeActivity activity, Map<Integer, View> swatches, boolean[] fromHex, int[] color, SelectionRefresher selectSwatch, int mode) {
        this.activity = activity;
        this.swatches = swatches;
        this.fromHex = fromHex;
        this.color = color;
        this.selectSwatch = selectSwatch;
    }

    @Override
    public void run() {
        for (Map.Entry<Integer, View> e : swatches.entrySet()) {
            // e.getKey() unboxes to an int, so the match is by value. While fromHex[0] is true no
            // palette swatch is marked, even if the custom colour equals one of them.
            boolean sel = !fromHex[0] && e.getKey() == color[0];
            GradientDrawable g = WhiteboardHomeActivity.circleDrawable(e.getKey());
            g.setStroke(activity.dp(sel ? 2 : 1), sel ? activity.theme.accentColor : 570425344);
            e.getValue().setBackground(g);
        }
        selectSwatch.run();
    }
}
