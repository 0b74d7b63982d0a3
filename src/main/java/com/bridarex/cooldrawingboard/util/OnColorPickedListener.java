package com.bridarex.cooldrawingboard.util;

/**
 * Callback for color selection.
 */
public interface OnColorPickedListener {
    /**
     * Receives the selected color as a packed int.
     */
    void onColorPicked(int color);
}
