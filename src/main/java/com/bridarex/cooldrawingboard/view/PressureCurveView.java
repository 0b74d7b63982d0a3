/*
 * Draws a preview of a pressure mapping: a grid, a dashed identity diagonal, the mapped curve and
 * an optional marker for the current raw pressure. setCurve sanitizes and stores the lower edge,
 * upper edge and exponent, and setSamplePoint stores a raw value. Both invalidate, so onDraw
 * rebuilds everything from these fields on each pass. Each raw value r in [0, 1] maps to clamp((r
 * - min) / (max - min), 0, 1) raised to gamma, plotted with raw on x and mapped on y, measured
 * upward inside the padded area.
 */
package com.bridarex.cooldrawingboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 压感曲线预览视图。
 *
 * 坐标语义：
 * 1. 从左下到右上的虚线：原始线性压力（final = raw）。
 * 2. 绿色曲线：曲线参数经过上下沿截断后的映射。
 * 3. 采样点：当前原始压力在曲线上的位置。
 */
public class PressureCurveView extends View {

    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint diagonalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Path curvePath = new Path();

    /**
     * The defaults 0, 1 and 1 make the curve lie exactly on the diagonal. A samplePoint of -1
     * hides the marker, because onDraw draws it only for values in [0, 1].
     */
    public float curveMin = 0f;
    public float curveMax = 1f;
    public float curveGamma = 1f;
    public float samplePoint = -1f;

    public PressureCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 网格是淡灰浅色，不抢主体。
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2f);
        gridPaint.setColor(0xFFE0E0E0);

        // 线性对照线，淡灰虚线。
        diagonalPaint.setStyle(Paint.Style.STROKE);
        diagonalPaint.setStrokeWidth(3f);
        diagonalPaint.setColor(0xFFBDBDBD);
        diagonalPaint.setPathEffect(new DashPathEffect(new float[] {12f, 10f}, 0f));

        // 当前压力曲线为绿色。
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(6f);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setColor(0xFF4CAF50);

        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(0xFF4CAF50);
    }

    /**
     * A NaN in any argument ignores the whole call and keeps the previous curve. Otherwise the
     * stored values always satisfy 0 <= min < max <= 1 and gamma > 0, which keeps the divisor in
     * onDraw positive.
     */
    public final void setCurve(float min, float max, float gamma) {
        if (Float.isNaN(min) || Float.isNaN(max) || Float.isNaN(gamma)) {
            return;
        }
        if (min < 0f) {
            min = 0f;
        }
        if (max > 1f) {
            max = 1f;
        }
        // Inverted or equal edges fall back to the full range. For example, min 0.8 with max 0.3,
        // or min 1.5 with max clamped to 1, both become 0 and 1.
        if (max <= min) {
            min = 0f;
            max = 1f;
        }
        if (gamma <= 0f) {
            gamma = 1f;
        }
        this.curveMin = min;
        this.curveMax = max;
        this.curveGamma = gamma;
        invalidate();
    }

    /**
     * No range check here: values outside [0, 1] are kept but hide the marker.
     */
    public void setSamplePoint(float rawPressure) {
        this.samplePoint = rawPressure;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float width = right - left;
        float height = bottom - top;
        // Happens before layout or when padding fills the view; nothing is drawn.
        if (width <= 0f || height <= 0f) {
            return;
        }

        // Three interior lines each way split the area into a 4x4 grid, and the outer frame is
        // drawn after them.
        for (int i = 1; i <= 3; i++) {
            float x = left + width * i / 4f;
            canvas.drawLine(x, top, x, bottom, gridPaint);
            float y = top + height * i / 4f;
            canvas.drawLine(left, y, right, y, gridPaint);
        }
        canvas.drawRect(left, top, right, bottom, gridPaint);

        // Canvas y grows downward, so bottom-left to top-right is output equal to input.
        canvas.drawLine(left, bottom, right, top, diagonalPaint);

        // 按 (原始值 - 下沿) / (上沿 - 下沿) 归一化并截断到 [0, 1]，
        // 再取 gamma 次幂得到映射后的压力。
        float curveRange = curveMax - curveMin;
        curvePath.reset();
        // 201 samples at raw steps of 0.005. With min 0.2, max 0.6 and gamma 2, raw 0.4 normalizes
        // to 0.5 and maps to 0.25, so that point sits 40% across and 25% up. The curve is flat at
        // the bottom below 0.2 and flat at the top above 0.6.
        for (int i = 0; i <= 200; i++) {
            float raw = i / 200f;
            float normalized = (raw - curveMin) / curveRange;
            if (normalized < 0f) {
                normalized = 0f;
            } else if (normalized > 1f) {
                normalized = 1f;
            }
            float mapped = (float) Math.pow(normalized, curveGamma);
            float x = left + width * raw;
            float y = bottom - height * mapped;
            if (i == 0) {
                curvePath.moveTo(x, y);
            } else {
                curvePath.lineTo(x, y);
            }
        }
        canvas.drawPath(curvePath, curvePaint);

        // Uses the same formula as the curve, so the marker lies on it.
        if (samplePoint >= 0f && samplePoint <= 1f) {
            float normalized = (samplePoint - curveMin) / curveRange;
            if (normalized < 0f) {
                normalized = 0f;
            } else if (normalized > 1f) {
                normalized = 1f;
            }
            float mapped = (float) Math.pow(normalized, curveGamma);
            float x = left + width * samplePoint;
            float y = bottom - height * mapped;
            // Fill style and colour are set again on every draw because the ring below leaves the
            // paint as a white stroke. The result is a green dot with a 4 px white outline at the
            // same 12 px radius.
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setColor(0xFF4CAF50);
            canvas.drawCircle(x, y, 12f, pointPaint);
            pointPaint.setStyle(Paint.Style.STROKE);
            pointPaint.setStrokeWidth(4f);
            pointPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, y, 12f, pointPaint);
        }
    }
}
