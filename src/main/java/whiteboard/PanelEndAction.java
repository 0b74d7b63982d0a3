package whiteboard;

import android.view.View;

/**
 * Ends a panel swap fade: the faded view is gone. Mode 0 also undoes the outward slide and the
 * fade, so the panel comes back in place when it is shown again.
 */
public class PanelEndAction implements Runnable {

    public final View view;
    public final int mode;

    public PanelEndAction(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
        if (mode == 0) {
            view.setTranslationX(0f);
            view.setAlpha(1f);
        }
    }
}
