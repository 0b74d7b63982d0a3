/*
 * Chalk effect: a translucent stroke with a pressure-scaled halo, then dense grainy dots scattered
 * across the width of each segment.
 */
package com.bridarex.cooldrawingboard.brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/** 粉笔：粗糙纹理，半透明堆积，边缘扩散 */
public class ChalkEffect extends BaseBrushEffect {

    @Override
    public void applyToPaint(Paint paint, float pressure) {
        paint.setAlpha(180);
        // Blur radius is pressure over 4, so 8 gives 2. SOLID keeps the inside solid and blurs
        // only outside the edge.
        paint.setMaskFilter(new BlurMaskFilter(pressure / 4f, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    public void drawTexture(Canvas canvas, List<float[]> points, Path path, int color, float pressure) {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        for (int i = 1; i < points.size(); i++) {
            float[] prev = points.get(i - 1);
            float[] curr = points.get(i);
            float width = (prev[2] + curr[2]) / 2;
            // Dots per segment are 1.5 times the average width, truncated, so width 4 gives 6.
            int t = (int) (width * 1.5f);
            for (int j = 0; j < t; j++) {
                float ratio = random.nextFloat();
                // Each dot is jittered up to half the width on both axes from a random point along
                // the segment, filling a band around the line.
                float x = prev[0] + (curr[0] - prev[0]) * ratio + (random.nextFloat() - 0.5f) * width;
                float y = prev[1] + (curr[1] - prev[1]) * ratio + (random.nextFloat() - 0.5f) * width;
                float size = random.nextFloat() * 2f + 0.5f;
                textPaint.setColor(color);
                // setColor resets alpha, so it must come before setAlpha on each dot. Alpha runs
                // from 40 to 119.
                textPaint.setAlpha(40 + random.nextInt(80));
                canvas.drawCircle(x, y, size, textPaint);
            }
        }
    }

    @Override
    public boolean hasTexture() {
        return true;
    }
}
