/*
 * Neon effect: the main stroke gets an outer-only blur glow. Four blurred copies of the path are
 * then layered, from widest and faintest to narrowest and brightest.
 */
package com.bridarex.cooldrawingboard.brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/** 霓虹：发光效果，内层高亮、外层逐渐透明 */
public class NeonEffect extends BaseBrushEffect {

    @Override
    public void applyToPaint(Paint paint, float pressure) {
        paint.setAlpha(255);
        paint.setMaskFilter(new BlurMaskFilter(pressure / 2f, BlurMaskFilter.Blur.OUTER));
    }

    @Override
    public void drawTexture(Canvas canvas, List<float[]> points, Path path, int color, float pressure) {
        for (int layer = 3; layer >= 0; layer--) {
            Paint glowPaint = new Paint();
            glowPaint.setAntiAlias(true);
            glowPaint.setStyle(Paint.Style.STROKE);
            glowPaint.setColor(color);
            // Pressure acts as a width here. Layer 3 is 1.5 times pressure at alpha 15, and layer
            // 0 is 0.3 times pressure at alpha 60, with blur shrinking from 1.4 to 0.5 times
            // pressure.
            glowPaint.setStrokeWidth(pressure * (0.3f + layer * 0.4f));
            glowPaint.setAlpha(60 - layer * 15);
            glowPaint.setMaskFilter(new BlurMaskFilter(pressure * (0.5f + layer * 0.3f), BlurMaskFilter.Blur.NORMAL));
            canvas.drawPath(path, glowPaint);
        }
    }

    @Override
    public boolean hasTexture() {
        return true;
    }
}
