/*
 * Holds one drawing layer as an ARGB_8888 bitmap with a Canvas drawing into it, plus a name and
 * visibility, opacity and lock settings. Drawing goes through getCanvas, and resize swaps bitmap
 * and canvas together, so references obtained earlier point at the old, recycled bitmap
 * afterwards.
 */
package com.bridarex.cooldrawingboard.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Layer {
    public String name;
    private Bitmap bitmap;
    private Canvas canvas;
    public boolean visible;
    /**
     * setAlpha clamps this to 0-255; it is stored apart from the bitmap's pixels.
     */
    private int alpha; // 0-255
    public boolean locked;

    public Layer(int width, int height, String name) {
        this.name = name;
        this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);
        this.visible = true;
        this.alpha = 255; // 完全不透明
        this.locked = false;
    }

    public Layer(int width, int height, String name, int backgroundColor) {
        this(width, height, name);
        // drawColor fills the whole new bitmap, giving an opaque background when the color's alpha
        // is 255.
        canvas.drawColor(backgroundColor);
    }

    // Getters and Setters
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    // 清空图层
    public void clear() {
        // Zero is transparent black in ARGB, leaving an empty see-through layer.
        bitmap.eraseColor(0);
    }

    // 清空图层并填充颜色
    public void clear(int color) {
        bitmap.eraseColor(color);
    }

    // 调整图层大小
    public void resize(int width, int height) {
        if (bitmap == null) return;
        
        // Old content is copied at the top-left unscaled, so shrinking crops the right and bottom
        // and growing adds transparent space there.
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newBitmap);
        
        // 复制旧图层内容到新图层
        newCanvas.drawBitmap(bitmap, 0, 0, null);
        
        // 释放旧图层
        if (!bitmap.isRecycled()) {
            // Recycling happens only after the pixels were copied into the new bitmap.
            bitmap.recycle();
        }
        
        bitmap = newBitmap;
        canvas = newCanvas;
    }

    // 获取图层的缩略图
    public Bitmap thumbnail(int size) { return getThumbnail(size); }

    public Bitmap getThumbnail(int size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        
        // Fits the longer side to size, keeping the aspect ratio: a 1080x1920 layer with size 200
        // gives scale about 0.104 and roughly a 112x200 thumbnail.
        float scale = Math.min((float) size / width, (float) size / height);
        int thumbnailWidth = (int) (width * scale);
        int thumbnailHeight = (int) (height * scale);

        return Bitmap.createScaledBitmap(bitmap, thumbnailWidth, thumbnailHeight, true);
    }

    // 回收内存
    public void recycle() {
        // Nulling the field makes repeat calls do nothing, and resize then returns early.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
