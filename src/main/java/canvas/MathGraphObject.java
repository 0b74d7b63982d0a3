/*
 * Draws a function plot inside the object's box: two axes crossing at the box centre and one full
 * sine period stroked as a polyline across the whole width.
 */
package canvas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.bridarex.cooldrawingboard.model.CanvasObject;

/** 函数图像：坐标轴 + 正弦曲线 */
public class MathGraphObject extends CanvasObject {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MathGraphObject(float x, float y, float width, float height) {
        super(x, y, width, height);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    @Override
    public void draw(Canvas canvas) {
        float cy = y + height / 2f;
        canvas.drawLine(x, cy, x + width, cy, paint);
        canvas.drawLine(x + width / 2f, y, x + width / 2f, y + height, paint);
        Path curve = new Path();
        // Fifty-one samples (i from 0 to 50) give fifty segments, so i/50 runs from 0 to 1 across
        // the width and the angle runs from 0 to 2 pi.
        for (int i = 0; i <= 50; i++) {
            float px = x + width * i / 50f;
            // The sine is subtracted because screen y grows downward, so positive values rise.
            // With an amplitude of 0.4 of the height, the curve stays inside the box: it peaks
            // near i = 12 and crosses the centre at i = 25.
            float py = cy - (float) Math.sin(i / 50f * Math.PI * 2) * height * 0.4f;
            if (i == 0) curve.moveTo(px, py); else curve.lineTo(px, py);
        }
        canvas.drawPath(curve, paint);
    }
}
