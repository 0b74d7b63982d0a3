package whiteboard;

import android.view.View;

import callback.PanelDragCallback;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;
import com.bridarex.cooldrawingboard.model.CanvasObject;
import com.bridarex.cooldrawingboard.view.DrawingView;

/**
 * Mode 0 follows the canvas selection with the selection toolbar. Modes 1 (left) and 2 (right)
 * keep a dragged panel inside the screen and store its position when the drag ends.
 */
public class PanelCallback implements DrawingView.OnObjectSelectionListener, PanelDragCallback {

    public final WhiteboardHomeActivity activity;
    public final int mode;

    public PanelCallback(WhiteboardHomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public final View panel() {
        return mode == 1 ? activity.leftPanel : activity.rightPanel;
    }

    @Override
    public void onObjectSelected(CanvasObject obj) {
        activity.showSelectionToolbar(obj);
    }

    @Override
    public void onObjectDeselected() {
        activity.hideSelectionToolbar();
    }

    @Override
    public float clampTranslationY(float translationY) {
        return activity.clampHandleOffset(panel(), translationY);
    }

    @Override
    public void onDragEnd() {
        activity.saveHandleY(panel(), mode == 1);
    }
}
