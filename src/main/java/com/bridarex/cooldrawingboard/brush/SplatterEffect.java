/*
 * Splatter effect: a translucent stroke plus clusters of drops around every second recorded point,
 * denser and wider where the width value is larger.
 */
package com.bridarex.cooldrawingboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/** 泼墨：随机墨滴散落，浓淡不均，边缘不规则 */
public class SplatterEffect extends BaseBrushEffect {

    @Override
    public void applyToPaint(Paint paint, float pressure) {
        paint.setAlpha(180);
    }

    @Override
    public void drawTexture(Canvas canvas, List<float[]> points, Path path, int color, float pressure) {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);

        // Starts at index 1 and steps by two, so points 1, 3, 5 and so on get drops, and a
        // single-point stroke gets none.
        for (int i = 1; i < points.size(); i += 2) {
            float[] point = points.get(i);
            // Drop count is twice the point's width, truncated, so width 5 gives 10.
            int count = (int) (point[2] * 2);
            for (int j = 0; j < count; j++) {
                float angle = random.nextFloat() * (float) Math.PI * 2f;
                // Distance is the absolute value of a Gaussian sample times 1.5 times the width,
                // so most drops land close in and a few fly far.
                float distance = (float) Math.abs(random.nextGaussian()) * point[2] * 1.5f;
                float x = point[0] + (float) Math.cos(angle) * distance;
                float y = point[1] + (float) Math.sin(angle) * distance;
                float size = random.nextFloat() * 4f + 0.5f;
                textPaint.setAlpha(50 + random.nextInt(150));
                canvas.drawCircle(x, y, size, textPaint);
            }
        }
    }

    @Override
    public boolean hasTexture() {
        return true;
    }
}
