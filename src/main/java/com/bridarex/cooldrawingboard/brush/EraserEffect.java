/*
 * Eraser effect: the paint clears pixels to transparent wherever the stroke is drawn, with no
 * texture pass.
 */
package com.bridarex.cooldrawingboard.brush;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 橡皮：擦除效果（使用CLEAR混合模式）
 */
public class EraserEffect extends BaseBrushEffect {

    @Override
    public void applyToPaint(Paint paint, float pressure) {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
}
