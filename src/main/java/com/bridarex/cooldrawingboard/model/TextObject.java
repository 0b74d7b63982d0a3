/*
 * Renders one line of text as a canvas object whose box comes from the measured text plus 10 px
 * padding on each side, not from direct sizing. Style fields are mirrored into a fill paint and,
 * when stroke is enabled, a stroke paint; applyStyles pushes bold, italic, underline and shadow
 * onto the paints, and measureText recomputes width and height. Handle resizing scales textSize by
 * the width change and then re-measures, so after a resize the box is set by the text, not the
 * drag.
 */
package com.bridarex.cooldrawingboard.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class TextObject extends CanvasObject {
    public String text;
    public int color; // 文字颜色
    public float textSize; // 文字大小
    private Typeface typeface; // 字体
    public boolean bold; // 是否加粗
    public boolean italic; // 是否斜体
    public boolean underline; // 是否下划线
    private boolean hasShadow; // 是否有阴影
    private boolean hasStroke; // 是否有描边
    private float shadowRadius; // 阴影半径
    private float shadowDx, shadowDy; // 阴影偏移
    private int shadowColor; // 阴影颜色
    private float strokeWidth; // 描边宽度
    private int strokeColor; // 描边颜色

    public Paint paint;
    /**
     * Created only when hasStroke is true at construction, otherwise null, which the drawing and
     * sizing code checks.
     */
    private Paint strokePaint;

    public TextObject(String text, float x, float y, int color, float textSize, 
                     boolean isBold, boolean isItalic, boolean isUnderline,
                     boolean hasShadow, boolean hasStroke) {
        // Zero size is temporary; measureText at the end of the constructor fills it in.
        super(x, y, 0f, 0f); // 初始宽高为0，将在measureText中计算
        this.text = text;
        this.color = color;
        this.textSize = textSize;
        this.bold = isBold;
        this.italic = isItalic;
        this.underline = isUnderline;
        this.hasShadow = hasShadow;
        this.hasStroke = hasStroke;
        
        // 默认样式
        this.shadowRadius = 8f;
        this.shadowDx = 2f;
        this.shadowDy = 2f;
        this.shadowColor = 0x80000000; // 半透明黑色
        this.strokeWidth = 4f;
        this.strokeColor = 0xFFFFFFFF; // 白色描边

        // 初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        
        if (hasStroke) {
            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(strokeColor);
            strokePaint.setTextSize(textSize);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
        }

        // Styles go on before measuring because bold and italic change glyph widths.
        applyStyles();
        measureText();
    }

    // 简化构造函数
    public TextObject(String text, float x, float y, int color, float textSize, 
                     boolean isBold, boolean isItalic, boolean isUnderline) {
        this(text, x, y, color, textSize, isBold, isItalic, isUnderline, false, false);
    }

    public TextObject(String text, float x, float y, int color, float textSize) {
        this(text, x, y, color, textSize, false, false, false, false, false);
    }

    private void applyStyles() {
        int style = Typeface.NORMAL;
        if (bold && italic) {
            style = Typeface.BOLD_ITALIC;
        } else if (bold) {
            style = Typeface.BOLD;
        } else if (italic) {
            style = Typeface.ITALIC;
        }
        typeface = Typeface.create(Typeface.DEFAULT, style);
        
        paint.setTypeface(typeface);
        paint.setUnderlineText(underline);
        
        // The shadow is set on the fill paint only; the stroke paint never gets one.
        if (hasShadow) {
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        
        if (hasStroke && strokePaint != null) {
            strokePaint.setTypeface(typeface);
            strokePaint.setUnderlineText(underline);
        }
    }

    public void updateBounds() { measureText(); }

    public void updateTypeface() { applyStyles(); measureText(); }

    private void measureText() {
        Rect bounds = new Rect();
        // getTextBounds returns the tight ink box, so text whose ink is 180x40 gives a 200x60
        // object.
        paint.getTextBounds(text, 0, text.length(), bounds);
        
        // 设置宽高
        width = bounds.width() + 20;
        height = bounds.height() + 20;
    }

    @Override
    public void draw(Canvas canvas) {
        if (text == null || text.isEmpty()) return;

        paint.getFontMetrics();
        float textX = x + 10;
        // The text starts 10 px from the left, with its baseline raised by the descent plus 10 px
        // of bottom padding.
        float textY = y + height - paint.descent() - 10;

        // 有描边时只绘制描边文字
        if (hasStroke && strokePaint != null) {
            // With stroke on, only the outline is drawn, in the text color, with width textSize /
            // 15 but at least 2: size 60 gives a 4 px stroke.
            strokePaint.setColor(color); // 使用文字颜色作为描边颜色
            strokePaint.setStrokeWidth(Math.max(2f, textSize / 15f)); // 根据字体大小调整描边
            canvas.drawText(text, textX, textY, strokePaint);
            return;
        }

        // 否则绘制填充文字
        canvas.drawText(text, textX, textY, paint);
    }

    @Override
    public void resize(int handleType, float dx, float dy) {
        // 文字调整大小时，通过调整字体大小来实现
        float oldWidth = width;
        super.resize(handleType, dx, dy);
        
        // 根据宽度变化调整字体大小
        float widthRatio = width / oldWidth;
        textSize *= widthRatio;
        textSize = Math.max(12, Math.min(400, textSize));
        
        paint.setTextSize(textSize);
        if (strokePaint != null) strokePaint.setTextSize(textSize);
        measureText();
    }

    // Getters and Setters
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        measureText();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        // Color does not change the glyph shapes, so the bounds are not re-measured.
        paint.setColor(color);
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
        if (strokePaint != null) strokePaint.setTextSize(textSize);
        measureText();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        paint.setTypeface(typeface);
        // Only the fill paint gets this typeface, and a later applyStyles call, as from setBold,
        // replaces it with the default family.
        measureText();
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        applyStyles();
        measureText();
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
        applyStyles();
        measureText();
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
        applyStyles();
    }
}
