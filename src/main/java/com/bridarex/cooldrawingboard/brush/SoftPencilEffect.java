/*
 * Soft pencil: a stroke at alpha 180 with a normal blur of radius pressure over six, so pressure
 * 12 gives 2.
 */
package com.bridarex.cooldrawingboard.brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

/**
 * 软铅笔：半透明，边缘轻微模糊
 */
public class SoftPencilEffect extends BaseBrushEffect {

    @Override
    public void applyToPaint(Paint paint, float pressure) {
        paint.setAlpha(180); // 半透明
        paint.setMaskFilter(new BlurMaskFilter(pressure / 6f, BlurMaskFilter.Blur.NORMAL));
    }
}
