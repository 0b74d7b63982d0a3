/*
 * Feeds the size bar into the shared size holder that TextPreviewUpdater and TextConfirmListener
 * read, shows the number, and refreshes the preview.
 */
package whiteboard;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The text dialog's size bar: stores the size, shows it and refreshes the preview.
 */
public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final float[] size;
    public final TextView value;
    public final TextPreviewUpdater refresh;

    public TextSizeSeekListener(float[] size, TextView value, TextPreviewUpdater refresh) {
        this.size = size;
        this.value = value;
        this.refresh = refresh;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code, such as setting the starting progress, are ignored, so they
        // neither overwrite size[0] nor rerun the preview.
        if (!fromUser) {
            return;
        }
        // The int progress becomes the float size unchanged, so the size moves in whole steps.
        size[0] = progress;
        value.setText(String.valueOf(progress));
        refresh.run();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
