/*
 * Flips the visible or locked flag on the Layer object it holds, then redraws the canvas and
 * rebuilds the list so the row icons show the new state.
 */
package whiteboard;

import android.view.View;
import android.widget.LinearLayout;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;
import com.bridarex.cooldrawingboard.model.Layer;

/** Layer row icons: mode 0 shows/hides the layer, mode 1 locks/unlocks it; the list is rebuilt. */
public final class LayerToggleListener implements View.OnClickListener {
    public final WhiteboardHomeActivity activity;
    public final Layer layer;
    public final LinearLayout container;
    public final int mode;

    public LayerToggleListener(WhiteboardHomeActivity activity, Layer layer, LinearLayout container, int mode) {
        this.activity = activity;
        this.layer = layer;
        this.container = container;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Any mode other than 0 toggles the lock.
        if (mode == 0) layer.visible = !layer.visible;
        else layer.locked = !layer.locked;
        activity.canvasView.invalidate();
        container.removeAllViews();
        activity.buildLayerList(container);
    }
}
