/*
 * Makes a palette colour the text colour. It writes the shared color holder, clears fromHex so the
 * palette outline can show, and then redraws the swatches and the preview.
 */
package whiteboard;

import android.view.View;

/**
 * A palette swatch of the text dialog: makes its colour the text colour.
 */
public class SwatchClickListener implements View.OnClickListener {

    public final int[] color;
    public final int swatch;
    public final boolean[] fromHex;
    public final SwatchSelectionUpdater applyChoice;
    public final TextPreviewUpdater refresh;

    public SwatchClickListener(int[] color, int swatch, boolean[] fromHex, SwatchSelectionUpdater applyChoice, TextPreviewUpdater refresh) {
        this.color = color;
        this.swatch = swatch;
        this.fromHex = fromHex;
        this.applyChoice = applyChoice;
        this.refresh = refresh;
    }

    @Override
    public void onClick(View v) {
        // lastPicked is not touched, so the custom swatch keeps its colour but loses its accent
        // outline once fromHex is false.
        color[0] = swatch;
        fromHex[0] = false;
        applyChoice.run();
        refresh.run();
    }
}
