package com.bridarex.cooldrawingboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/**
 * 笔刷效果接口
 */
public interface BrushEffect {
    /**
     * 应用笔刷效果到Paint对象
     */
    void applyToPaint(Paint paint, float pressure);
    
    /**
     * 绘制笔刷纹理（在路径绘制后）
     */
    void drawTexture(Canvas canvas, List<float[]> points, Path path, int color, float pressure);
    
    /**
     * 是否需要特殊的纹理绘制
     */
    boolean hasTexture();
}
