/*
 * Draws an HSV picker as rings of dots, hue by angle and saturation by distance from the center,
 * all at one shared brightness. A touch inside the wheel becomes a hue and saturation, moves the
 * selector and reports the color to the listener. setColor and setBrightness change the same three
 * fields but never call the listener. Center and radius stay zero until onSizeChanged runs.
 */
package com.bridarex.cooldrawingboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorWheelView extends View {

    private Paint paint;
    private int centerX, centerY;
    private int radius;

    private float selectedHue = 0;
    private float selectedSat = 1f;
    private float brightness = 1f;

    private OnColorSelectedListener listener;

    public interface OnColorSelectedListener {
        void onColorSelected(int color, float hue, float saturation);
    }

    public ColorWheelView(Context context) {
        super(context);
        init();
    }

    public ColorWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        invalidate();
    }

    /**
     * Built from the stored fields, so after setBrightness the result changes while hue and
     * saturation stay put.
     */
    public int getSelectedColor() {
        float[] hsv = new float[3];
        hsv[0] = selectedHue;
        hsv[1] = selectedSat;
        hsv[2] = brightness;
        return Color.HSVToColor(hsv);
    }

    /**
     * Brightness is taken from the color as well, so the whole wheel redraws at that value.
     */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        selectedHue = hsv[0];
        selectedSat = hsv[1];
        brightness = hsv[2];
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Leaves a 20-pixel margin: a 400 by 300 view gives center (200, 150) and radius 150 - 20
        // = 130.
        radius = Math.min(w, h) / 2 - 20;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw color wheel
        for (int i = 1; i <= 8; i++) {
            // Integer division happens before the cast: radius 130 and i = 3 give 390 / 8 = 48,
            // not 48.75. Saturation runs from 1/8 to 1, so no dot sits at the center.
            float r = radius * i / 8;
            float sat = i / 8f;

            for (int j = 0; j < 24; j++) {
                // Each ring has 24 dots 15 degrees apart, with the hue stepping by the same 15
                // degrees. Dot radius grows outward from 9.5 to 20 pixels.
                float angle = (float) (2 * Math.PI * j / 24);
                float x = centerX + r * (float) Math.cos(angle);
                float y = centerY + r * (float) Math.sin(angle);

                float[] hsv = new float[3];
                hsv[0] = j * 360f / 24;
                hsv[1] = sat;
                hsv[2] = brightness;
                paint.setColor(Color.HSVToColor(hsv));

                canvas.drawCircle(x, y, 8 + i * 1.5f, paint);
            }
        }

        // Draw selector
        float hueRad = (float) Math.toRadians(selectedHue);
        // Uses the touch mapping in reverse: the same angle convention with y growing downward, at
        // radius times saturation.
        float selectorRadius = radius * selectedSat;
        float selectorX = centerX + selectorRadius * (float) Math.cos(hueRad);
        float selectorY = centerY + selectorRadius * (float) Math.sin(hueRad);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        canvas.drawCircle(selectorX, selectorY, 22, paint);

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
        canvas.drawCircle(selectorX, selectorY, 17, paint);

        // The shared paint goes back to fill here because the next frame's dots are drawn with it.
        paint.setStyle(Paint.Style.FILL);
        float[] hsv = new float[3];
        hsv[0] = selectedHue;
        hsv[1] = selectedSat;
        hsv[2] = brightness;
        paint.setColor(Color.HSVToColor(hsv));
        canvas.drawCircle(selectorX, selectorY, 12, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX() - centerX;
            float y = event.getY() - centerY;

            float dist = (float) Math.sqrt(x * x + y * y);
            // A touch outside the wheel is still consumed but leaves the selection unchanged.
            if (dist <= radius) {
                selectedHue = (float) Math.toDegrees(Math.atan2(y, x));
                // atan2 gives -180 to 180 degrees: a touch straight above the center (x 0, y -50)
                // gives -90, which becomes 270.
                if (selectedHue < 0) selectedHue += 360;
                selectedSat = Math.min(dist / radius, 1f);

                invalidate();

                if (listener != null) {
                    listener.onColorSelected(getSelectedColor(), selectedHue, selectedSat);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
