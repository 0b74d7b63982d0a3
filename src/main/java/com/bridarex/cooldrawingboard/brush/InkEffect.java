/*
 * Ink effect: draws the stroke almost opaque, then scatters ink drops at both ends. Five drops go
 * around the first point, and eight smaller, fainter, wider-spread drops go around the last.
 */
package com.bridarex.cooldrawingboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/** 墨水：起笔和收笔处墨滴扩散 */
public class InkEffect extends BaseBrushEffect {

    @Override
    public void applyToPaint(Paint paint, float pressure) {
        paint.setAlpha(250);
    }

    @Override
    public void drawTexture(Canvas canvas, List<float[]> points, Path path, int color, float pressure) {
        // A stroke of fewer than two points gets no drops, which also keeps get(0) off an empty
        // list.
        if (points.size() < 2) return;

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);

        // 起笔：墨滴扩散
        float[] start = points.get(0);
        float[] end = points.get(points.size() - 1);
        for (int i = 0; i < 5; i++) {
            float angle = random.nextFloat() * (float) Math.PI * 2f;
            // Start drops lie within the first point's width value of it, with radius 1 to 4 and
            // alpha 150 to 249.
            float distance = random.nextFloat() * start[2];
            float size = random.nextFloat() * 3f + 1f;
            textPaint.setAlpha(150 + random.nextInt(100));
            canvas.drawCircle(start[0] + (float) Math.cos(angle) * distance,
                    start[1] + (float) Math.sin(angle) * distance, size, textPaint);
        }

        // 收笔：墨滴扩散
        for (int i = 0; i < 8; i++) {
            float angle = random.nextFloat() * (float) Math.PI * 2f;
            // End drops reach 1.5 times the last point's width, so width 4 gives 6, with radius
            // 0.5 to 2.5 and alpha 100 to 199.
            float distance = random.nextFloat() * end[2] * 1.5f;
            float size = random.nextFloat() * 2f + 0.5f;
            textPaint.setAlpha(100 + random.nextInt(100));
            canvas.drawCircle(end[0] + (float) Math.cos(angle) * distance,
                    end[1] + (float) Math.sin(angle) * distance, size, textPaint);
        }
    }

    @Override
    public boolean hasTexture() {
        return true;
    }
}
