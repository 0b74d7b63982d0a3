/*
 * Default brush effect: fully opaque paint, no texture pass and hasTexture false, so subclasses
 * override only what differs.
 */
package com.bridarex.cooldrawingboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;
import java.util.Random;

/**
 * 笔刷效果基类
 */
public abstract class BaseBrushEffect implements BrushEffect {

    /**
     * Random source for subclass textures, shared across all strokes drawn through the same effect
     * instance.
     */
    protected Random random = new Random();

    @Override
    public void applyToPaint(Paint paint, float pressure) {
        // 默认实现：完全不透明
        paint.setAlpha(255);
    }

    @Override
    public void drawTexture(Canvas canvas, List<float[]> points, Path path, int color, float pressure) {
        // 默认实现：无特殊纹理
    }

    @Override
    public boolean hasTexture() {
        return false;
    }
}
