/*
 * Pen effect: a fully opaque stroke with no texture, used for several brush types.
 */
package com.bridarex.cooldrawingboard.brush;

import android.graphics.Paint;

/**
 * 圆珠笔/中性笔：均匀笔触，无纹理变化，稳定不透明
 */
public class PenEffect extends BaseBrushEffect {

    @Override
    public void applyToPaint(Paint paint, float pressure) {
        paint.setAlpha(255); // 完全不透明
    }
}
