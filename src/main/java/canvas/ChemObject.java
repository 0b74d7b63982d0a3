/*
 * Draws a benzene ring centred in the object's box: a regular hexagon of six stroked edges with a
 * circle inside it, all in one 4-pixel anti-aliased stroke paint.
 */
package canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.bridarex.cooldrawingboard.model.CanvasObject;

/** 化学结构：苯环 */
public class ChemObject extends CanvasObject {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChemObject(float x, float y, float width, float height) {
        super(x, y, width, height);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    @Override
    public void draw(Canvas canvas) {
        // The radius comes from the shorter side, so the ring fits a non-square box; a 200 by 100
        // box gives r = 50.
        float cx = x + width / 2f, cy = y + height / 2f, r = Math.min(width, height) / 2f;
        for (int i = 0; i < 6; i++) {
            // Starting at minus pi/2 puts the first vertex straight above the centre, and each
            // edge spans pi/3 to the next vertex.
            double a1 = Math.PI / 3 * i - Math.PI / 2, a2 = a1 + Math.PI / 3;
            canvas.drawLine(cx + (float) Math.cos(a1) * r, cy + (float) Math.sin(a1) * r,
                    cx + (float) Math.cos(a2) * r, cy + (float) Math.sin(a2) * r, paint);
        }
        // The inner circle's radius is 0.55 of the hexagon's.
        canvas.drawCircle(cx, cy, r * 0.55f, paint);
    }
}
