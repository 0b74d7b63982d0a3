/*
 * Seek bar listener for the pen dialog. Its state lives in objects shared with the dialog: the
 * one-slot chosen array, the preview and two refresh Runnables.
 */
package whiteboard;

import android.widget.SeekBar;
import android.widget.TextView;

/** Pen dialog seek bar: stores the width, applies it and refreshes the preview and the chips. */
public final class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final float[] chosen;
    public final TextView valueLabel;
    public final Runnable updateValue;
    public final BrushPreviewView preview;
    public final boolean eraser;
    public final Runnable updateChips;

    public BrushSizeSeekListener(float[] chosen, TextView valueLabel, Runnable updateValue, BrushPreviewView preview, boolean eraser, Runnable updateChips) {
        this.chosen = chosen;
        this.valueLabel = valueLabel;
        this.updateValue = updateValue;
        this.preview = preview;
        this.eraser = eraser;
        this.updateChips = updateChips;
    }

    @Override
    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        // Written first so that updateValue and updateChips run after it holds the new width.
        // fromUser is not checked, so a setProgress call from code updates too.
        chosen[0] = progress;
        valueLabel.setText(String.valueOf(progress));
        updateValue.run();
        // In eraser mode the preview ignores activity.strokeWidth and draws at the seek bar value.
        if (eraser) preview.fixedWidth = progress;
        preview.invalidate();
        updateChips.run();
    }

    @Override
    public void onStartTrackingTouch(SeekBar sb) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar sb) {
    }
}
