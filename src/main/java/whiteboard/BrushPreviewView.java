/*
 * Custom view that draws one S-shaped stroke with the current brush width and colour, as a size
 * preview. The Paint and Path are reused on every draw.
 */
package whiteboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

/**
 * Draws a sample wave stroke. fixedWidth -1 uses the activity's stroke width, and tintColor 0 the
 * canvas colour.
 */
public final class BrushPreviewView extends View {
    public final WhiteboardHomeActivity activity;
    public float fixedWidth = -1.0F;
    public int tintColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public BrushPreviewView(Context context, WhiteboardHomeActivity activity) {
        super(context);
        this.activity = activity;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // Width is capped at 80% of the view height, e.g. a 60 px brush in a 50 px tall view draws
        // at 40 px.
        float stroke = Math.min(fixedWidth >= 0 ? fixedWidth : activity.strokeWidth, h * 0.8F);
        paint.setStrokeWidth(stroke);
        paint.setColor(tintColor != 0 ? tintColor : activity.canvasView.getCurrentColor());
        // Half the width plus 4 px keeps the round caps inside the view; a 20 px stroke gives 14
        // px of padding.
        float pad = stroke / 2 + 4;
        path.reset();
        path.moveTo(pad, h / 2);
        // Control points near the top at one third and near the bottom at two thirds make the wave
        // rise and then fall between the left and right midpoints.
        path.cubicTo(w / 3, pad, w * 2 / 3, h - pad, w - pad, h / 2);
        canvas.drawPath(path, paint);
    }
}
