/*
 * Draws a force diagram: a small square at the box centre and three arrows from the centre to the
 * bottom, top and right edges. Every stroke, including both barbs of each arrowhead, uses the same
 * 4-pixel stroke paint.
 */
package canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.bridarex.cooldrawingboard.model.CanvasObject;

/** 物理受力图：方块 + 重力/支持力/拉力箭头 */
public class PhysicsObject extends CanvasObject {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PhysicsObject(float x, float y, float width, float height) {
        super(x, y, width, height);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    @Override
    public void draw(Canvas canvas) {
        // s is a sixth of the shorter side, so the square is a third of it; a 300 by 180 box gives
        // s = 30 and a 60-pixel square.
        float cx = x + width / 2f, cy = y + height / 2f, s = Math.min(width, height) / 6f;
        canvas.drawRect(cx - s, cy - s, cx + s, cy + s, paint);
        arrow(canvas, cx, cy, cx, y + height);
        arrow(canvas, cx, cy, cx, y);
        arrow(canvas, cx, cy, x + width, cy);
    }

    private void arrow(Canvas canvas, float x1, float y1, float x2, float y2) {
        canvas.drawLine(x1, y1, x2, y2, paint);
        // The shaft's direction angle; each barb turns 2.6 radians (about 149 degrees) from it, so
        // both point back from the tip.
        double a = Math.atan2(y2 - y1, x2 - x1);
        for (double d : new double[]{2.6, -2.6}) {
            // Each barb is a fixed 20 pixels long whatever the box size.
            canvas.drawLine(x2, y2, x2 + (float) Math.cos(a + d) * 20f, y2 + (float) Math.sin(a + d) * 20f, paint);
        }
    }
}
