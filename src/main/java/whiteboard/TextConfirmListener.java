/*
 * Commits the text dialog. It reads the field and the one-slot style holders that the dialog's
 * other listeners write, then either rewrites the object being edited or has the canvas draw new
 * text at the stored x and y. Non-empty text then brings up the selection toolbar for the canvas's
 * selected object, and the dialog closes in every case.
 */
package whiteboard;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;
import com.bridarex.cooldrawingboard.model.TextObject;
import com.bridarex.cooldrawingboard.view.DrawingView;

/**
 * The text dialog's confirm button: updates the edited text object, or adds a new one at the
 * tapped position. Empty text only closes the dialog.
 */
public class TextConfirmListener implements View.OnClickListener {

    public final WhiteboardHomeActivity activity;
    public final EditText input;
    public final TextObject existing;
    public final int[] color;
    public final float[] size;
    public final boolean[] bold;
    public final boolean[] italic;
    public final boolean[] underline;
    public final float x;
    public final float y;
    public final Dialog dialog;

    public TextConfirmListener(WhiteboardHomeActivity activity, EditText input, TextObject existing, int[] color, float[] size, boolean[] bold, boolean[] italic, boolean[] underline, float x, float y, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.existing = existing;
        this.color = color;
        this.size = size;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.x = x;
        this.y = y;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString();
        DrawingView canvas = activity.canvasView;
        if (!text.isEmpty()) {
            if (existing != null) {
                // An existing object is changed in place through applyTextConfig, and then the
                // board is marked unsaved and redrawn.
                WhiteboardHomeActivity.applyTextConfig(existing, text, color[0], size[0], bold[0], italic[0], underline[0]);
                canvas.unsavedChanges = true;
                canvas.invalidate();
            } else {
                // The size must reach the canvas before drawTextAt runs, because drawTextAt takes
                // no size parameter.
                canvas.setTextSize(size[0]);
                canvas.drawTextAt(text, x, y, color[0], bold[0], italic[0], underline[0]);
            }
            // Empty text skips this, so only a confirmed, non-empty text brings up the selection
            // toolbar.
            activity.showSelectionToolbar(canvas.getSelectedObject());
        }
        dialog.dismiss();
    }
}
