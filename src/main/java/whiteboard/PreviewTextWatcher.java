/*
 * Mirrors each edit of the field into the preview TextView, passing it through
 * TextPreviewUpdater.previewText so an emptied field shows the placeholder.
 */
package whiteboard;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Copies the typed text into the text dialog's preview; TextPreviewUpdater keeps its style.
 */
public class PreviewTextWatcher implements TextWatcher {

    public final TextView preview;

    public PreviewTextWatcher(TextView preview, int mode) {
        this.preview = preview;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the text changes here; the preview keeps the colour, size and style it already has.
        preview.setText(TextPreviewUpdater.previewText(s.toString()));
    }
}
