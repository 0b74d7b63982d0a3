/*
 * Draws a bitmap stretched into the object's box, which starts at the bitmap's pixel size, so
 * base-class resizing scales the image. scaleToFit shrinks the box to a limit, keeping the aspect
 * ratio.
 */
package com.bridarex.cooldrawingboard.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class ImageObject extends CanvasObject {
    private Bitmap bitmap;
    private Paint paint;

    public ImageObject(Bitmap bitmap, float x, float y) {
        super(x, y, bitmap.getWidth(), bitmap.getHeight());
        this.bitmap = bitmap;
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // A null source rect draws the whole bitmap scaled into the destination box.
        if (bitmap != null && !bitmap.isRecycled()) {
            RectF destRect = new RectF(x, y, x + width, y + height);
            canvas.drawBitmap(bitmap, null, destRect, paint);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // 缩放图片以适应画布
    public void scaleToFit(float maxWidth, float maxHeight) {
        if (bitmap == null) return;

        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        // The tighter ratio makes both sides fit: 2000x1000 into 1000x1000 gives 0.5 and a
        // 1000x500 box. Only a scale below 1 changes the box; x and y stay put.
        float scale = Math.min(maxWidth / bitmapWidth, maxHeight / bitmapHeight);
        
        if (scale < 1f) {
            width = bitmapWidth * scale;
            height = bitmapHeight * scale;
        }
    }
}
