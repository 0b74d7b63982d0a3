/*
 * Marker effect: a uniform stroke at alpha 160 of 255, with no texture pass.
 */
package com.bridarex.cooldrawingboard.brush;

import android.graphics.Paint;

/**
 * 记号笔：锐利、半透明、均匀
 */
public class MarkerEffect extends BaseBrushEffect {

    @Override
    public void applyToPaint(Paint paint, float pressure) {
        paint.setAlpha(160); // 半透明
    }
}
