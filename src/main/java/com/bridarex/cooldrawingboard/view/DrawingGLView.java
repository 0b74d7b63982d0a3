/*
 * Turns touches into stroke segments and view transforms for a GL renderer that works on its own
 * thread. With one finger, each down, move and up event becomes segments chained from the last
 * point, with pressure at both ends. With two fingers, the scale detector zooms around the pinch
 * focus and the midpoint pans. Both kinds of gesture update the zoom and offset fields, which a
 * queued task then passes to the renderer. Brush and layer calls are queued the same way, and
 * layer changes reach the listener through a task posted to the UI thread.
 */
package com.bridarex.cooldrawingboard.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.bridarex.cooldrawingboard.engine.GLRenderer;

public class DrawingGLView extends GLSurfaceView {

    private GLRenderer renderer;
    private ScaleGestureDetector scaleDetector;

    // Gesture state
    private float scaleFactor = 1.0f;
    /**
     * Written on the UI thread and read only inside queued tasks, so the renderer gets the values
     * current when a task runs, not when it was queued.
     */
    private float translateX = 0.0f;
    private float translateY = 0.0f;
    /**
     * Last stroke point while drawing and last two-finger midpoint while panning; both uses share
     * these fields.
     */
    private float lastTouchX;
    private float lastTouchY;
    private boolean isScaling = false;

    // Drawing state
    private float lastPressure = 0.5f;
    private boolean isDrawing = false;
    private String currentBrushType = "brush_soft";

    // Callbacks
    private OnColorPickedListener onColorPickedListener;

    // Layer change callback
    public interface OnLayerChangedListener {
        void onLayerChanged(int currentLayer, int layerCount);
    }

    private OnLayerChangedListener onLayerChangedListener;

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    public DrawingGLView(Context context) {
        super(context);
        init(context);
    }

    public DrawingGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setEGLContextClientVersion(2);
        // Render mode WHEN_DIRTY below draws a frame only after requestRender, which is why the
        // stroke, transform and layer tasks call it.
        setPreserveEGLContextOnPause(true);

        renderer = new GLRenderer(context);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped first, so zoom stays within 0.3x..5x and the focus stays fixed at the limits.
                float scale = Math.max(0.3f, Math.min(scaleFactor * detector.getScaleFactor(), 5.0f)) / scaleFactor;
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();

                // Keeps the canvas point under the focus fixed. With offset 0, focus 100 and scale
                // 2, the offset becomes 100 - 100 * 2 = -100. With scaleFactor 4.5 and a gesture
                // factor of 1.5, the product 6.75 is clamped to 5, so scale is 5 / 4.5.
                translateX = focusX - (focusX - translateX) * scale;
                translateY = focusY - (focusY - translateY) * scale;

                scaleFactor *= scale;
                // Clamped again so that float rounding in the multiplication cannot take the
                // factor past the limits.
                scaleFactor = Math.max(0.3f, Math.min(scaleFactor, 5.0f));

                updateTransform();
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                isScaling = true;
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                isScaling = false;
            }
        });

        // Notify layer listeners when the renderer reports a change
        renderer.setRenderCallback(() -> notifyLayerChanged());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector gets every event, drawing ones included, so it can follow a pinch from its
        // start.
        scaleDetector.onTouchEvent(event);

        int pointerCount = event.getPointerCount();

        // Any event with exactly two pointers goes to panning, including the second finger going
        // down or up.
        if (pointerCount == 2) {
            handlePanGesture(event);
            return true;
        }

        // During a pinch, any event that falls through to here is ignored and draws nothing.
        if (isScaling) {
            return true;
        }

        float x = event.getX();
        float y = event.getY();
        float pressure = event.getPressure();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrawing = true;
                lastTouchX = x;
                lastTouchY = y;
                lastPressure = pressure;
                // A zero-length segment at the touch point starts the stroke, so a tap without
                // movement still reaches the renderer.
                queueDrawStroke(x, y, x, y, pressure, pressure);
                break;
                
            case MotionEvent.ACTION_MOVE:
                if (isDrawing) {
                    // Process historical points for smoother strokes
                    int historySize = event.getHistorySize();
                    for (int i = 0; i < historySize; i++) {
                        float histX = event.getHistoricalX(i);
                        float histY = event.getHistoricalY(i);
                        float histPressure = event.getHistoricalPressure(i);

                        queueDrawStroke(lastTouchX, lastTouchY, histX, histY,
                                lastPressure, histPressure);
                        lastTouchX = histX;
                        lastTouchY = histY;
                        lastPressure = histPressure;
                    }

                    // Current point
                    queueDrawStroke(lastTouchX, lastTouchY, x, y, lastPressure, pressure);
                    lastTouchX = x;
                    lastTouchY = y;
                    lastPressure = pressure;
                }
                break;
                
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // False once a second finger has come down, so a stroke cut off that way gets no
                // closing segment.
                if (isDrawing) {
                    queueDrawStroke(lastTouchX, lastTouchY, x, y, lastPressure, pressure);
                    isDrawing = false;
                }
                break;
        }

        return true;
    }

    /**
     * Only the midpoint of the two fingers moves the canvas. The last position is reset on
     * POINTER_DOWN so the first move does not jump, and the stroke in progress ends there.
     */
    private void handlePanGesture(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                isDrawing = false;
                float centerX = (event.getX(0) + event.getX(1)) / 2f;
                float centerY = (event.getY(0) + event.getY(1)) / 2f;
                lastTouchX = centerX;
                lastTouchY = centerY;
                break;

            case MotionEvent.ACTION_MOVE:
                // Panning pauses while the detector reports a scale, so during a pinch only
                // onScale moves the offset.
                if (event.getPointerCount() == 2 && !isScaling) {
                    centerX = (event.getX(0) + event.getX(1)) / 2f;
                    centerY = (event.getY(0) + event.getY(1)) / 2f;

                    float dx = centerX - lastTouchX;
                    float dy = centerY - lastTouchY;

                    translateX += dx;
                    translateY += dy;

                    lastTouchX = centerX;
                    lastTouchY = centerY;

                    updateTransform();
                }
                break;
                
        }
    }

    private void queueDrawStroke(float startX, float startY, float endX, float endY,
                                 float startPressure, float endPressure) {
        // 在 GL 线程中执行绘制，然后触发重绘
        queueEvent(() -> {
            // The coordinates are copied into the task, so later touches cannot alter a queued
            // segment.
            renderer.drawStroke(startX, startY, endX, endY, startPressure, endPressure);
            requestRender();
        });
    }

    private void updateTransform() {
        queueEvent(() -> {
            renderer.setScale(scaleFactor);
            renderer.setTranslate(translateX, translateY);
            requestRender();
        });
    }

    private void notifyLayerChanged() {
        if (onLayerChangedListener != null) {
            // Index and count are read when the posted task runs on the UI thread, not when this
            // method is called.
            post(() -> onLayerChangedListener.onLayerChanged(
                renderer.getCurrentLayerIndex(),
                renderer.getLayerCount()
            ));
        }
    }

    // Public API
    public void setBrushType(String type) {
        // Kept on this side, so getCurrentBrushType answers without going through the GL queue.
        // These brush setters queue no redraw.
        currentBrushType = type;
        queueEvent(() -> renderer.setBrushType(type));
    }

    public void setBrushSize(float size) {
        queueEvent(() -> renderer.setBrushSize(size));
    }

    public void setBrushColor(int color) {
        queueEvent(() -> renderer.setBrushColor(color));
    }

    public void setBrushOpacity(float opacity) {
        queueEvent(() -> renderer.setBrushOpacity(opacity));
    }

    public boolean addLayer() {
        // The one-element array gives the queued task a place to write; this method reads it right
        // after queueing.
        boolean[] result = {false};
        queueEvent(() -> {
            result[0] = renderer.addLayer();
            requestRender();
        });
        notifyLayerChanged();
        return result[0];
    }

    public void setCurrentLayer(int index) {
        queueEvent(() -> renderer.setCurrentLayer(index));
        notifyLayerChanged();
    }

    public int getCurrentLayerIndex() {
        // Read directly on the caller's thread, not through the GL queue.
        return renderer.getCurrentLayerIndex();
    }

    public int getLayerCount() {
        return renderer.getLayerCount();
    }

    public void resetZoom() {
        scaleFactor = 1.0f;
        // For a 1080 by 1920 view, the offset becomes (-540, -960).
        translateX = -getWidth() / 2f;
        translateY = -getHeight() / 2f;
        updateTransform();
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.onColorPickedListener = listener;
    }

    public void setOnLayerChangedListener(OnLayerChangedListener listener) {
        this.onLayerChangedListener = listener;
    }

    public String getCurrentBrushType() {
        return currentBrushType;
    }
}
