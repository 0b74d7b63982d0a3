/*
 * Calligraphy effect: draws the stroke nearly opaque, then sprinkles small faint dots in a ring
 * around each segment between recorded points.
 */
package com.bridarex.cooldrawingboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/** 书法笔：沿笔画在周围散布细小墨点 */
public class CalligraphyEffect extends BaseBrushEffect {

    @Override
    public void applyToPaint(Paint paint, float pressure) {
        paint.setAlpha(240);
    }

    @Override
    public void drawTexture(Canvas canvas, List<float[]> points, Path path, int color, float pressure) {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);

        for (int i = 1; i < points.size(); i++) {
            float[] prev = points.get(i - 1);
            float[] curr = points.get(i);
            // Segment width is the average of the two endpoints' third values. Dot count is 30% of
            // that, truncated, so width 10 gives 3 dots and widths below 3.34 give none.
            float width = (prev[2] + curr[2]) / 2;
            int t = (int) (width * 0.3f);
            for (int j = 0; j < t; j++) {
                float ratio = random.nextFloat();
                float x = prev[0] + (curr[0] - prev[0]) * ratio;
                float y = prev[1] + (curr[1] - prev[1]) * ratio;
                // Each dot sits at a random angle from a random point on the segment, 30% to 60%
                // of the width away, so it lands around the line, not on it.
                float h = random.nextFloat() * (float) Math.PI * 2f;
                float d = (random.nextFloat() * 0.5f + 0.5f) * width * 0.6f;
                float px = x + (float) Math.cos(h) * d;
                float py = y + (float) Math.sin(h) * d;
                // Dot radius runs from 0.3 to 1.8 and alpha from 60 to 119.
                float size = random.nextFloat() * 1.5f + 0.3f;
                textPaint.setAlpha(60 + random.nextInt(60));
                canvas.drawCircle(px, py, size, textPaint);
            }
        }
    }

    @Override
    public boolean hasTexture() {
        return true;
    }
}
