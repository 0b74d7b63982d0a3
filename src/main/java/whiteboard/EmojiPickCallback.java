package whiteboard;

import android.app.Dialog;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

/** Puts the picked emoji on the canvas as a text object at the visible centre and closes the sheet. */
public final class EmojiPickCallback {
    public final WhiteboardHomeActivity activity;
    public final Dialog dialog;

    public EmojiPickCallback(WhiteboardHomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onPick(String emoji) {
        float[] c = activity.canvasView.getVisibleCenter();
        activity.canvasView.drawTextAt(emoji, c[0], c[1], activity.canvasView.getCurrentColor());
        activity.canvasView.unsavedChanges = true;
        activity.showSelectionToolbar(activity.canvasView.getSelectedObject());
        dialog.dismiss();
    }
}
