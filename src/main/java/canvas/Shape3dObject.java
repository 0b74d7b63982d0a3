/*
 * Draws a wireframe cube inside the object's box. A front square is shifted down and left and a
 * back square up and right by d, and four lines join their matching corners.
 */
package canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.bridarex.cooldrawingboard.model.CanvasObject;

/** 立体图形：立方体线框 */
public class Shape3dObject extends CanvasObject {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Shape3dObject(float x, float y, float width, float height) {
        super(x, y, width, height);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    @Override
    public void draw(Canvas canvas) {
        // d is a third of the shorter side and is the depth offset of both rectangles; a 150 by
        // 150 box gives d = 50.
        float d = Math.min(width, height) / 3f;
        canvas.drawRect(x, y + d, x + width - d, y + height, paint);
        canvas.drawRect(x + d, y, x + width, y + height - d, paint);
        canvas.drawLine(x, y + d, x + d, y, paint);
        canvas.drawLine(x + width - d, y + d, x + width, y, paint);
        canvas.drawLine(x, y + height, x + d, y + height - d, paint);
        canvas.drawLine(x + width - d, y + height, x + width, y + height - d, paint);
    }
}
