/*
 * Crayon effect: a mostly opaque stroke overlaid with thin, aliased parallel lines two pixels
 * apart across each segment's width, with random lines dropped to leave gaps.
 */
package com.bridarex.cooldrawingboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/** 蜡笔：颗粒感明显，颜色不均，边缘有蜡质纹理 */
public class CrayonEffect extends BaseBrushEffect {

    @Override
    public void applyToPaint(Paint paint, float pressure) {
        paint.setAlpha(200);
    }

    @Override
    public void drawTexture(Canvas canvas, List<float[]> points, Path path, int color, float pressure) {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(false);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(1f);

        for (int i = 1; i < points.size(); i++) {
            float[] prev = points.get(i - 1);
            float[] curr = points.get(i);
            float width = (prev[2] + curr[2]) / 2;
            // Line count is half the average width, truncated. Width 10 gives 5 lines at offsets
            // -5, -3, -1, 1 and 3, and widths under 2 give none.
            int lines = (int) (width / 2);
            for (int j = 0; j < lines; j++) {
                float offset = (j - lines / 2f) * 2f;
                // Offsets run along the segment's perpendicular. For a zero-length segment, atan2
                // gives 0, so the lines shift vertically.
                double angle = (float) Math.atan2(curr[1] - prev[1], curr[0] - prev[0]) + Math.PI / 2;
                float ox = (float) Math.cos(angle) * offset;
                float oy = (float) Math.sin(angle) * offset;
                // About 70% of lines are drawn, each with alpha from 80 to 179.
                if (random.nextFloat() > 0.3f) {
                    textPaint.setColor(color);
                    textPaint.setAlpha(80 + random.nextInt(100));
                    canvas.drawLine(prev[0] + ox, prev[1] + oy, curr[0] + ox, curr[1] + oy, textPaint);
                }
            }
        }
    }

    @Override
    public boolean hasTexture() {
        return true;
    }
}
