/*
 * Base model for a box on the drawing board, placed by its top-left corner (x, y) with a width and
 * height. Subclasses draw themselves, while one corner geometry serves three jobs: drawSelection
 * paints four handles, getHandleAt hit-tests them as codes 1 to 4, and resize applies a drag to
 * the matching corner. Fields are public and changed in place, so callers and subclasses share one
 * state.
 */
package com.bridarex.cooldrawingboard.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class CanvasObject {
    public float x, y; // 位置
    public float width, height; // 大小
    public float rotation = 0f; // 旋转角度
    protected boolean selected = false; // 是否被选中
    public boolean locked = false;
    
    /**
     * Drawn handles are centred on each corner with half this size, but getHandleAt accepts
     * touches a full HANDLE_SIZE away, so each touch zone is 60 by 60.
     */
    protected static final float HANDLE_SIZE = 30f; // 控制点大小

    public CanvasObject(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // 绘制对象
    public abstract void draw(Canvas canvas);

    // 绘制选中状态
    public void drawSelection(Canvas canvas, Paint paint) {
        // Unselected objects draw nothing, so callers can run this for every object each frame.
        if (!selected) return;

        // The caller's paint is left in FILL style with the blue color, so it must be reset before
        // other drawing.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(0xFF2196F3);
        
        // 绘制边界框
        canvas.drawRect(getBounds(), paint);
        
        // 绘制控制点
        paint.setStyle(Paint.Style.FILL);
        // 左上角
        canvas.drawRect(x - HANDLE_SIZE/2, y - HANDLE_SIZE/2, 
                       x + HANDLE_SIZE/2, y + HANDLE_SIZE/2, paint);
        // 右上角
        canvas.drawRect(x + width - HANDLE_SIZE/2, y - HANDLE_SIZE/2, 
                       x + width + HANDLE_SIZE/2, y + HANDLE_SIZE/2, paint);
        // 左下角
        canvas.drawRect(x - HANDLE_SIZE/2, y + height - HANDLE_SIZE/2, 
                       x + HANDLE_SIZE/2, y + height + HANDLE_SIZE/2, paint);
        // 右下角
        canvas.drawRect(x + width - HANDLE_SIZE/2, y + height - HANDLE_SIZE/2, 
                       x + width + HANDLE_SIZE/2, y + height + HANDLE_SIZE/2, paint);
    }

    // 获取边界框
    public RectF getBounds() {
        // A new RectF each call, so callers may change it without moving the object.
        return new RectF(x, y, x + width, y + height);
    }

    // 检查点击是否在对象内
    public boolean contains(float px, float py) {
        // RectF.contains counts the left and top edges as inside and the right and bottom edges as
        // outside.
        return getBounds().contains(px, py);
    }

    // 检查是否点击在控制点上
    public int getHandleAt(float px, float py) {
        // 左上角
        if (px >= x - HANDLE_SIZE && px <= x + HANDLE_SIZE && 
            py >= y - HANDLE_SIZE && py <= y + HANDLE_SIZE) {
            return 1; // TOP_LEFT
        }
        // 右上角
        if (px >= x + width - HANDLE_SIZE && px <= x + width + HANDLE_SIZE && 
            py >= y - HANDLE_SIZE && py <= y + HANDLE_SIZE) {
            return 2; // TOP_RIGHT
        }
        // 左下角
        if (px >= x - HANDLE_SIZE && px <= x + HANDLE_SIZE && 
            py >= y + height - HANDLE_SIZE && py <= y + height + HANDLE_SIZE) {
            return 3; // BOTTOM_LEFT
        }
        // 右下角
        if (px >= x + width - HANDLE_SIZE && px <= x + width + HANDLE_SIZE && 
            py >= y + height - HANDLE_SIZE && py <= y + height + HANDLE_SIZE) {
            return 4; // BOTTOM_RIGHT
        }
        // Zero means no handle. Tests run top-left, top-right, bottom-left, bottom-right, so
        // overlapping zones go to the earlier corner: on a 40 by 40 box, a touch at (x + 20, y +
        // 20) is in all four zones and returns 1.
        return 0; // 未点中控制点
    }

    // 移动对象
    public void move(float dx, float dy) {
        this.x += dx;
        this.y += dy;
    }
    
    // 移动对象（带边界限制）
    public void moveWithBounds(float dx, float dy, float canvasWidth, float canvasHeight) {
        float newX = this.x + dx;
        float newY = this.y + dy;
        
        // 确保对象不会完全移出画布
        // 至少保留20像素在画布内
        float minVisible = 20f;
        
        // Keeps at least 20 px on the canvas: for width 100 on an 800 px canvas, x is clamped to
        // [-80, 780]; the next line does the same vertically.
        newX = Math.max(-width + minVisible, Math.min(canvasWidth - minVisible, newX));
        newY = Math.max(-height + minVisible, Math.min(canvasHeight - minVisible, newY));
        
        this.x = newX;
        this.y = newY;
    }

    // 调整大小
    public void resize(int handleType, float dx, float dy) {
        // Each axis changes only if its new size stays at least 50, so an overshooting drag leaves
        // that axis as it was rather than stopping at 50; codes other than 1 to 4 change nothing.
        switch (handleType) {
            case 1: // TOP_LEFT
                // Left and top edges move the origin and shrink the size by the same delta, so the
                // opposite edge stays put: x 100, width 200, dx 30 gives x 130, width 170, right
                // edge still 300.
                if (width - dx >= 50) {
                    x += dx;
                    width -= dx;
                }
                if (height - dy >= 50) {
                    y += dy;
                    height -= dy;
                }
                break;
            case 2: // TOP_RIGHT
                if (width + dx >= 50) width += dx;
                if (height - dy >= 50) {
                    y += dy;
                    height -= dy;
                }
                break;
            case 3: // BOTTOM_LEFT
                if (width - dx >= 50) {
                    x += dx;
                    width -= dx;
                }
                if (height + dy >= 50) height += dy;
                break;
            case 4: // BOTTOM_RIGHT
                if (width + dx >= 50) width += dx;
                if (height + dy >= 50) height += dy;
                break;
        }
    }

    // Getters and Setters
    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    
    public float getWidth() { return width; }
    public void setWidth(float width) { this.width = width; }
    
    public float getHeight() { return height; }
    public void setHeight(float height) { this.height = height; }
    
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
