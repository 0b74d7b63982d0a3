/*
 * Handles a tap on a size preset. The preset is written to the shared chosen[0] slot first,
 * because SizeChangeHandler reads that slot to apply and store the width and SelectionRefresher
 * compares it with each chip's size.
 */
package whiteboard;

import android.view.View;
import android.widget.SeekBar;

/**
 * A preset chip of the pen dialog: moves the seek bar, applies the width and marks the chip.
 */
public class PresetSizeClickListener implements View.OnClickListener {

    public final SeekBar seekBar;
    public final float preset;
    public final float[] chosen;
    public final SizeChangeHandler updateValue;
    public final BrushPreviewView preview;
    public final boolean eraser;
    public final SelectionRefresher updateChips;

    public PresetSizeClickListener(SeekBar seekBar, float preset, float[] chosen, SizeChangeHandler updateValue, BrushPreviewView preview, boolean eraser, SelectionRefresher updateChips) {
        this.seekBar = seekBar;
        this.preset = preset;
        this.chosen = chosen;
        this.updateValue = updateValue;
        this.preview = preview;
        this.eraser = eraser;
        this.updateChips = updateChips;
    }

    @Override
    public void onClick(View v) {
        chosen[0] = preset;
        // The cast truncates, so a preset of 2.5 moves the bar to 2 while chosen[0] keeps 2.5.
        seekBar.setProgress((int) preset);
        updateValue.run();
        if (eraser) {
            preview.fixedWidth = preset;
        }
        preview.invalidate();
        updateChips.run();
    }
}
