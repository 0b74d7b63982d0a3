/*
 * Runs one deferred home-screen action per instance, chosen by mode, so the same class can be
 * posted to handlers, used as an animation end action or run on an I/O thread. Mode 6 fades the
 * zoom label and chains a new task with mode 8 as the end action, which hides the label. A mode
 * without a case does nothing.
 */
package whiteboard;

import android.graphics.Bitmap;
import android.view.View;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

import prefs.PrefsHelper;

/**
 * Tasks of the home screen: 1/2 show the left/right panel again, 3/4 restore the panel positions,
 * 5 restore the draft, 6 fade the zoom label, 7 save the draft (I/O thread), 8 hide the faded
 * zoom label, 9 privacy refused: leave, 10 fade the brush bar.
 */
public final class ActivityTask implements Runnable {
    public final WhiteboardHomeActivity activity;
    public final int mode;

    public ActivityTask(WhiteboardHomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
            case 2:
                boolean left = mode == 1;
                View panel = left ? activity.leftPanel : activity.rightPanel;
                // Translation is reset first so the panel starts from its laid-out place. The
                // stored collapsed flag is then cleared, reversing ActionClickListener's collapse.
                panel.setTranslationX(0f);
                activity.animatePanelSwap(panel, left ? activity.leftPanelHandle : activity.rightPanelHandle, false);
                PrefsHelper.get(activity).edit().putBoolean(left ? "wb_panel_left_collapsed" : "wb_panel_right_collapsed", false).apply();
                break;
            case 3:
            case 4:
                activity.restoreHandlePositions(mode == 3);
                break;
            case 5:
                Bitmap draft = activity.draftFile.load();
                // A null load means there is no draft, and the canvas is left as it is.
                if (draft != null) {
                    activity.canvasView.loadBitmapAsBackground(draft);
                    activity.showToast("已恢复上次的草稿");
                }
                break;
            case 6:
                View label = activity.findViewById(2131231468);
                label.animate().alpha(0f).setDuration(300L).withEndAction(new ActivityTask(activity, 8)).start();
                break;
            case 7:
                activity.draftFile.save(activity.canvasView.getBitmap());
                break;
            case 8:
                // Set to GONE after the fade so the invisible label no longer takes layout space.
                activity.findViewById(2131231468).setVisibility(View.GONE);
                break;
            case 9:
                activity.finish();
                break;
            case 10:
                // Only fades the bar; its visibility is left unchanged.
                activity.brushBar.animate().alpha(0f).setDuration(200L).start();
                break;
        }
    }
}
