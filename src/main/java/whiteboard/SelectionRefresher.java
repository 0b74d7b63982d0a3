/*
 * Redraws selection marks in two dialogs, and the constructor used decides which arrays are
 * filled. Mode 1 reads lastPicked and fromHex, which the swatch constructor sets, and any other
 * mode reads chosen and sizes from the chip constructor. The arrays are one-slot holders shared
 * with the dialog's listeners, so each run uses their values at call time.
 */
package whiteboard;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

/**
 * Mode 0 marks the pen dialog's preset chip whose size equals chosen[0]. Mode 1 paints the text
 * dialog's custom swatch in the last picked colour, outlined while that colour is in use.
 */
public class SelectionRefresher implements Runnable {

    public final WhiteboardHomeActivity activity;
    public final int mode;
    public View[] views;
    public boolean[] fromHex;
    public int[] lastPicked;
    public float[] chosen;
    public float[] sizes;

    public SelectionRefresher(WhiteboardHomeActivity activity, View[] customSw, boolean[] fromHex, int[] lastPicked, int mode) {
        this.activity = activity;
        this.views = customSw;
        this.fromHex = fromHex;
        this.lastPicked = lastPicked;
        this.mode = mode;
    }

    public SelectionRefresher(WhiteboardHomeActivity activity, TextView[] chips, float[] chosen, float[] sizes, int mode) {
        this.activity = activity;
        this.views = chips;
        this.chosen = chosen;
        this.sizes = sizes;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            GradientDrawable g = WhiteboardHomeActivity.circleDrawable(lastPicked[0]);
            // A colour from the custom picker gets a 2 dp outline in the theme accent; otherwise
            // the outline is 1 dp in a fixed colour.
            g.setStroke(activity.dp(fromHex[0] ? 2 : 1), fromHex[0] ? activity.theme.accentColor : 570425344);
            views[0].setBackground(g);
            return;
        }
        for (int i = 0; i < views.length; i++) {
            TextView chip = (TextView) views[i];
            // Chips and sizes pair by index, so sizes must be at least as long as views. Float
            // equality is exact, so a width of 7 from the seek bar marks only a chip whose size is
            // exactly 7f.
            boolean sel = sizes[i] == chosen[0];
            if (sel) {
                activity.applySelectedBackground(chip);
            } else {
                chip.setBackground(WhiteboardHomeActivity.roundedDrawable(-855305, activity.dp(12)));
            }
            chip.setTextColor(sel ? activity.theme.accentColor : -14869217);
        }
    }
}
