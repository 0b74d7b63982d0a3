package whiteboard;

import android.app.Dialog;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

/** Puts the picked emoji on the canvas as a text object at the visible centre and closes the sheet. */
public final class EmojiPickCallback {
    public final WhiteboardHomeActivity a;
    public final Dialog dialog;

    public EmojiPickCallback(WhiteboardHomeActivity a, Dialog dialog) {
        this.a = a;
        this.dialog = dialog;
    }

    public void onPick(String emoji) {
        float[] c = a.canvasView.getVisibleCenter();
        a.canvasView.drawTextAt(emoji, c[0], c[1], a.canvasView.getCurrentColor());
        a.canvasView.unsavedChanges = true;
        a.showSelectionToolbar(a.canvasView.getSelectedObject());
        dialog.dismiss();
    }
}
