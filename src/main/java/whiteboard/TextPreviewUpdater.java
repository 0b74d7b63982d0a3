/*
 * Restyles the text dialog's preview from the field and from the shared holders for colour, size,
 * bold, italic and underline. Each listener that changes one of these holders runs this
 * afterwards.
 */
package whiteboard;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

/**
 * Shows the text dialog's current text, colour, size and styles on the preview. The size is
 * halved and capped at 40 sp so large text still fits the 78 dp card.
 */
public class TextPreviewUpdater implements Runnable {

    public final WhiteboardHomeActivity activity;
    public final TextView preview;
    public final EditText input;
    public final int[] color;
    public final float[] size;
    public final boolean[] bold;
    public final boolean[] italic;
    public final boolean[] underline;

    public TextPreviewUpdater(WhiteboardHomeActivity activity, TextView preview, EditText input, int[] color, float[] size, boolean[] bold, boolean[] italic, boolean[] underline) {
        this.activity = activity;
        this.preview = preview;
        this.input = input;
        this.color = color;
        this.size = size;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
    }

    public static String previewText(String text) {
        // An empty field yields the placeholder string, so the preview is never blank.
        // PreviewTextWatcher uses the same rule.
        return text.isEmpty() ? "文字预览" : text;
    }

    @Override
    public void run() {
        preview.setText(previewText(input.getText().toString()));
        preview.setTextColor(color[0]);
        // size[0] is halved before the 40 sp cap. A size of 60 shows at 30 sp, and any size from
        // 80 up shows at 40 sp.
        preview.setTextSize(TypedValue.COMPLEX_UNIT_SP, Math.min(40f, size[0] / 2f));
        // The style bits are OR-ed together, so bold with italic gives BOLD_ITALIC and neither
        // gives the plain style 0.
        preview.setTypeface(Typeface.create(Typeface.DEFAULT, (bold[0] ? Typeface.BOLD : 0) | (italic[0] ? Typeface.ITALIC : 0)));
        // Only the underline bit of the paint flags is set or cleared, so other flags already on
        // the preview stay as they are.
        preview.setPaintFlags(underline[0] ? preview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG : preview.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }
}
