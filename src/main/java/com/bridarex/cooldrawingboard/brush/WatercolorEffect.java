/*
 * Watercolor effect: a faint, heavily blurred stroke, then soft large blotches placed on either
 * side of each segment so the colour bleeds past its edges.
 */
package com.bridarex.cooldrawingboard.brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/**
 * 水彩笔：颜色在纸上"洇开"，边缘有渲染效果
 */
public class WatercolorEffect extends BaseBrushEffect {

    @Override
    public void applyToPaint(Paint paint, float pressure) {
        paint.setAlpha(100); // 很低的透明度，模拟水彩洇开
        // Blur radius is pressure over three, so 9 gives 3.
        paint.setMaskFilter(new BlurMaskFilter(pressure / 3f, BlurMaskFilter.Blur.NORMAL)); // 模拟洇开效果
    }

    @Override
    public void drawTexture(Canvas canvas, List<float[]> points, Path path, int color, float pressure) {
        // 添加洇开效果 - 在笔触边缘绘制半透明的扩散区域
        Paint texturePaint = new Paint();
        texturePaint.setAntiAlias(true);
        texturePaint.setStyle(Paint.Style.FILL);
        texturePaint.setColor(color);

        // 在路径两侧绘制扩散点
        for (int i = 1; i < points.size(); i++) {
            float[] p1 = points.get(i - 1);
            float[] p2 = points.get(i);

            float avgWidth = (p1[2] + p2[2]) / 2;
            // Blotches per segment are half the average width, truncated, so width 9 gives 4 and
            // widths under 2 give none.
            int spreadCount = (int) (avgWidth * 0.5f);

            for (int j = 0; j < spreadCount; j++) {
                float t = random.nextFloat();
                float x = p1[0] + (p2[0] - p1[0]) * t;
                float y = p1[1] + (p2[1] - p1[1]) * t;

                // 在垂直方向上添加扩散
                float angle = (float) Math.atan2(p2[1] - p1[1], p2[0] - p1[0]) + (float) Math.PI / 2;
                // The angle is perpendicular to the segment, spread is 0.4 to 1.2 times the width,
                // and side picks left or right at random.
                float spread = (random.nextFloat() + 0.5f) * avgWidth * 0.8f;
                float side = random.nextBoolean() ? 1 : -1;
                float spreadX = x + (float) Math.cos(angle) * side * spread;
                float spreadY = y + (float) Math.sin(angle) * side * spread;

                // Radius 2 to 7 and alpha 20 to 59 keep each blotch faint, so overlaps build up
                // gradually.
                float size = random.nextFloat() * 5f + 2f;
                texturePaint.setAlpha(20 + random.nextInt(40));
                canvas.drawCircle(spreadX, spreadY, size, texturePaint);
            }
        }
    }

    @Override
    public boolean hasTexture() {
        return true;
    }
}
