/*
 * Renders and edits a drawing surface. It has stacked layer bitmaps over movable text and image
 * objects, a background colour or image and optional ruled or grid paper, all shown through one
 * pan and zoom transform. Touch positions are converted to canvas coordinates once, then routed in
 * order to object selection, drag and resize, then to two-finger pan and pinch zoom, and finally
 * to the active tool. Freehand strokes are kept as timestamped points and filled as a
 * variable-width outline. Each layer has its own undo and redo lists of bitmap snapshots, kept in
 * the same order as the layer list, so adding, deleting and reordering layers must update all
 * three lists together.
 */
package com.bridarex.cooldrawingboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bridarex.cooldrawingboard.brush.BrushEffect;
import com.bridarex.cooldrawingboard.brush.BrushEffectFactory;
import com.bridarex.cooldrawingboard.model.CanvasObject;
import com.bridarex.cooldrawingboard.model.ImageObject;
import com.bridarex.cooldrawingboard.model.Layer;
import com.bridarex.cooldrawingboard.model.TextObject;

import drawing.PaperType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;

/**
 * 绘图视图 - 支持多图层、撤销、可变笔宽
 */
public class DrawingView extends View {

    /**
     * saveUndoState adds first and then drops the oldest entry once a stack holds 21, so at most
     * 20 snapshots remain per layer.
     */
    private static final int   MAX_UNDO        = 20;   // 每个图层的最大撤销步数
    /**
     * addLayer refuses to create a layer once this many exist.
     */
    public  static final int   MAX_LAYERS      = 5;
    /**
     * Delay before startLongPressDetection's callback fires; any MOVE or UP on the object cancels
     * it first.
     */
    private static final long  LONG_PRESS_TIMEOUT = 600;  // 长按检测时间（毫秒）

    // ===== 图层 =====
    private List<Layer>  layers            = new ArrayList<>();
    /**
     * Index shared by layers, undoStacks and redoStacks, which the layer methods keep in the same
     * order. getCurrentLayer returns null when it is out of range.
     */
    private int          currentLayerIndex = 0;

    // ===== 工具状态 =====
    private BrushType  currentBrush   = BrushType.NONE;
    /**
     * NONE means a brush touch collects freehand points; any other value makes the touch build and
     * commit a shape outline instead.
     */
    private ShapeType  currentShape   = ShapeType.NONE;
    private int        currentColor   = Color.BLACK;
    /**
     * Active width used by strokes, shapes and airbrush. setCurrentBrush copies it from penWidth
     * or eraserWidth, so the two widths are remembered separately.
     */
    private float      strokeWidth    = 15f;
    /**
     * Width remembered for every non-eraser brush; setStrokeWidth clamps it to at least 1.
     */
    private float      penWidth       = 15f;

    // ===== 背景颜色 =====
    private int        backgroundColor = Color.WHITE;
    private Bitmap     backgroundImage;
    private PaperType  paperType = PaperType.BLANK;
    /**
     * Width divided by height. Only a positive value is used, to derive the canvas height from the
     * view width.
     */
    private float      canvasAspectRatio = 0f;  // 0 = 填满视图
    private float      eraserWidth = 48f;
    private boolean    stylusOnly = false;
    /**
     * Largest allowed per-channel difference, from 0 to 255, for a pixel to join a flood fill. 0
     * means an exact colour match.
     */
    private int        fillTolerance = 0;
    public  boolean    smoothingEnabled = true;
    /**
     * Used in touchMove as k = 1 - level / 12, so level 0 leaves points as they are and level 10
     * moves each point only 1/6 of the way to the finger.
     */
    public  int        smoothingLevel = 5;     // 0-10
    /**
     * Set to true by saveUndoState and by every object add, move, resize, reorder and rotate.
     */
    public  boolean    unsavedChanges = false;
    public  boolean    hintLabelVisible = true;
    private boolean    antiAlias = true;

    // ===== 当前画笔与路径 =====
    private Paint      currentPaint;
    /**
     * Holds the shape being previewed or committed. Freehand strokes use strokePoints instead, so
     * this path stays empty while drawing freehand.
     */
    private Path       currentPath;
    /**
     * Anchor of the current shape drag, recorded on DOWN and used as one corner of the shape's
     * bounding box on every MOVE and on UP.
     */
    private float      startX, startY;

    // ===== 变宽画笔系统 =====
    private List<StrokePoint> strokePoints = new ArrayList<>();
    /**
     * One generator shared by the airbrush and the texture helpers, so their scatter differs on
     * every call.
     */
    private Random     random = new Random();

    // ===== 撤销栈（每图层独立） =====
    private List<List<UndoState>> undoStacks = new ArrayList<>();
    /**
     * One list per layer, in the same order as undoStacks and layers. Any new snapshot clears the
     * current layer's list.
     */
    private List<List<UndoState>> redoStacks = new ArrayList<>();

    // ===== 画布尺寸 =====
    private int        canvasWidth;
    /**
     * Canvas pixel size, set once from the first view size and changed afterwards only by
     * setCanvasSize or setCanvasSizeMultiplier. Layer bitmaps, flood fill bounds and the export
     * use it.
     */
    private int        canvasHeight;

    // ===== 缩放平移 =====
    public  float      viewScale  = 1.0f;
    /**
     * A canvas point p appears on screen at offset + p × viewScale. screenToCanvas applies the
     * inverse, and onDraw applies the same transform in the same order.
     */
    public  float      offsetX   = 0f;
    public  float      offsetY   = 0f;
    private ScaleGestureDetector scaleDetector;
    /**
     * Last midpoint of the two pan fingers in screen pixels. handlePanGesture compares each MOVE
     * against it.
     */
    private float      lastTouchX, lastTouchY;
    private boolean    isScaling    = false;
    /**
     * Time of the last multi-pointer event. Single-finger events within GESTURE_COOLDOWN after it
     * are swallowed, so the finger left on screen after a pinch does not start a stray stroke.
     */
    private long       lastGestureTime = 0;
    private static final long GESTURE_COOLDOWN = 200;

    // ===== 画布对象 =====
    private List<CanvasObject> canvasObjects = new ArrayList<>();  // 画布上的对象（文本/图像）
    private CanvasObject       selectedObject = null;               // 当前选中的对象
    /**
     * Any positive value, taken from getHandleAt, makes onTouchEvent send every event to
     * handleObjectTouch until UP resets it to 0.
     */
    private int                activeHandle = 0;                     // 当前激活的调整手柄
    private float              lastObjectX, lastObjectY;            // 上次对象拖动位置
    private boolean            isDraggingObject = false;            // 是否正在拖动对象
    private Paint              selectionPaint = new Paint();        // 选择边框画笔

    // ===== 监听器 =====
    private OnColorPickedListener    onColorPickedListener;
    private OnLayerChangedListener   onLayerChangedListener;
    private OnTextInputRequestListener onTextInputRequestListener;
    private OnObjectSelectionListener onObjectSelectionListener;
    private OnObjectLongPressListener onObjectLongPressListener;
    private OnObjectTransformListener onObjectTransformListener;
    private OnLockedObjectTapListener onLockedObjectTapListener;
    private OnObjectDoubleTapListener onObjectDoubleTapListener;
    private OnZoomChangedListener     onZoomChangedListener;
    /**
     * A second tap inside a selected, unlocked object within 300 ms of this time counts as a
     * double tap.
     */
    private long lastObjectTapTime = 0;

    // ===== 文本功能 =====
    private String pendingText  = null;   // 待渲染文本内容
    private float  textSize     = 48f;    // 文字大小

    // ===== 长按检测 =====
    private Handler  longPressHandler = new Handler();
    /**
     * Pending long-press callback, posted on a Handler created with the view, so it runs on the
     * thread that built the view. It is kept so a later MOVE, UP or new DOWN can remove it.
     */
    private Runnable longPressRunnable = null;

    // ===== 可变笔宽跟踪 =====
    /** 笔画采样点 */
    private static class StrokePoint {
        /**
         * One sampled finger position of the stroke in progress; touchStart clears the list and
         * touchUp draws and clears it. width starts at 0 and is filled in by
         * calculateOptimizedWidths every time the stroke is drawn.
         */
        float x, y;    // 位置
        float width;   // 当前笔宽
        float pressure;// 压力
        long  timestamp; // 时间戳（用于速度计算）
        float velocity;  // 移动速度
        float angle;     // 笔锋角度

        StrokePoint(float x, float y, float pressure, long timestamp) {
            this.x = x;
            this.y = y;
            // Pressure is clamped to 0.1..1, so a reading of 0 becomes 0.1 and 1.4 becomes 1.
            this.pressure = Math.max(0.1f, Math.min(1f, pressure));
            this.timestamp = timestamp;
        }
    }

    // 上一个笔宽
    private float lastWidth = 0f;
    
    // 平滑参数
    private static final float VELOCITY_WEIGHT = 0.7f;      // 速度权重（越高越敏感）
    /**
     * With pressure clamped to 0.1..1, pressureFactor = 0.5 + pressure × 0.3 ranges from 0.53 to
     * 0.8, so pressure alone can shrink a width by a third at most.
     */
    private static final float PRESSURE_WEIGHT = 0.3f;      // 压力权重
    private static final float WIDTH_SMOOTHING = 0.6f;      // 宽度平滑系数
    /**
     * With strokeWidth 15 the clamp range is 2.25 to 18 px, and every calculated width lands
     * inside it.
     */
    private static final float MIN_WIDTH_RATIO = 0.15f;     // 最小宽度比例（笔锋末端收缩到15%）
    private static final float MAX_WIDTH_RATIO = 1.2f;      // 最大宽度比例

    /**
     * All three constructors end in init, so the path, paint and scale detector exist before the
     * first touch or draw.
     */
    public DrawingView(Context context) { super(context); init(context); }
    public DrawingView(Context context, AttributeSet attrs) { super(context, attrs); init(context); }
    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Creates the preview path, the stroke paint and the pinch detector. onTouchEvent feeds the
     * detector only after object handling has declined the event.
     */
    private void init(Context context) {
        currentPath = new Path();
        setupPaint();
        // The listener changes zoom and offsets together, so the canvas point under the pinch
        // focus keeps its screen position.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped first, so zoom stays within 0.3x..5x and the translation
                // below keeps the focus fixed at the limits too.
                float scaleFactor2 = Math.max(0.3f, Math.min(viewScale * detector.getScaleFactor(), 5.0f)) / viewScale;
                
                // 计算新的平移量以保持焦点不动
                offsetX = detector.getFocusX() - (detector.getFocusX() - offsetX) * scaleFactor2;
                // Worked example with viewScale 4, pinch factor 2, focus x 100 and offsetX 20. The
                // target 8 is clamped to 5, so scaleFactor2 = 1.25 and offsetX becomes 100 - 80 ×
                // 1.25 = 0.
                offsetY = detector.getFocusY() - (detector.getFocusY() - offsetY) * scaleFactor2;
                
                // This must follow the offset lines, which measured the ratio against the old
                // scale. Multiplying the old scale by the already clamped ratio yields the clamped
                // target, so the outer clamp changes nothing in range.
                DrawingView.this.viewScale = Math.max(0.3f, Math.min(DrawingView.this.viewScale * scaleFactor2, 5.0f));
                // The listener receives the new zoom after every pinch step, not once per gesture.
                if (onZoomChangedListener != null) onZoomChangedListener.onZoomChanged(viewScale);
                invalidate();
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // While true, onTouchEvent drops single-finger input and handlePanGesture skips
                // panning, leaving translation to onScale.
                isScaling = true;
                return true;
            }
            
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                isScaling = false;
            }
        });
    }

    /**
     * The canvas size is chosen only while both dimensions are still 0, so later rotations or
     * resizes keep the canvas and its pixels. The first layer is also created here if none exists
     * yet.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // setCanvasSize or setCanvasSizeMultiplier called earlier makes this block skip, keeping
        // the size they set.
        if (canvasWidth == 0 && canvasHeight == 0) {
            canvasWidth = w;
            // A view 1000 px high gets a 1500 px canvas. offsetY becomes (1000 - 1500) / 2 =
            // -250, so the canvas starts vertically centred with 250 px hidden above and below.
            canvasHeight = canvasAspectRatio > 0 ? (int)(w / canvasAspectRatio) : (int)(h * 1.5f);  // 画布高度为屏幕高度的1.5倍
            // 初始居中偏移量
            offsetX = 0f;
            offsetY = (h - canvasHeight) / 2f;
        }
        // addLayer runs only after the size above is known, so the first layer matches the canvas
        // instead of the 1000 × 1000 fallback.
        if (layers.isEmpty()) {
            addLayer();
            layers.get(0).clear();
        }
    }

    /**
     * Builds a fresh Paint each call, so a brush or shape change discards any style or width the
     * previous tool left on it. Style starts as FILL; the shape code switches it to STROKE before
     * drawing.
     */
    private void setupPaint() {
        currentPaint = new Paint();
        currentPaint.setAntiAlias(antiAlias);
        currentPaint.setDither(true);
        currentPaint.setColor(currentColor);
        currentPaint.setStyle(Paint.Style.FILL);  // 填充模式绘制变宽线条
        currentPaint.setStrokeJoin(Paint.Join.ROUND);
        currentPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    // ===== 绘制 =====
    @Override
    protected void onDraw(Canvas canvas) {
        // Everything until restore() is drawn in canvas coordinates through the pan and zoom
        // transform.
        super.onDraw(canvas);

        canvas.save();
        // Translate comes before scale, matching screenToCanvas: screen = offset + canvas ×
        // viewScale.
        canvas.translate(offsetX, offsetY);
        canvas.scale(viewScale, viewScale);

        // 背景 - 使用自定义背景颜色
        Paint bgPaint = new Paint();
        // The background is drawn only over the canvas rectangle, so the view area outside it
        // stays uncovered.
        bgPaint.setColor(backgroundColor);
        canvas.drawRect(0, 0, canvasWidth, canvasHeight, bgPaint);
        drawBackgroundImage(canvas);
        drawPaper(canvas);

        // 第一步：绘制所有对象（文本、图像等）在底层
        for (CanvasObject obj : canvasObjects) {
            // Objects are drawn before the layers, so strokes painted on any layer cover text and
            // images. getBitmap uses the same order so exports match the screen.
            drawRotated(canvas, obj);
        }

        // 第二步：绘制所有图层（包括用户绘制的内容）
        for (Layer layer : layers) {
            // Hidden layers are skipped entirely; visible ones are blended with their own alpha
            // from bottom to top in list order.
            if (layer.isVisible()) {
                Paint lp = new Paint();
                lp.setAlpha(layer.getAlpha());
                canvas.drawBitmap(layer.getBitmap(), 0, 0, lp);
            }
        }

        // 第三步：绘制选择状态（调整手柄、边框）在顶层
        for (CanvasObject obj : canvasObjects) {
            obj.drawSelection(canvas, selectionPaint);
        }

        // 实时画笔预览
        if (strokePoints.size() >= 2 && currentShape == ShapeType.NONE) {
            // 绘制实时变宽笔锋
            drawVariableWidthStroke(canvas, strokePoints, false);
        } else if (!currentPath.isEmpty()) {
            // The stroke style set here stays on currentPaint until setupPaint runs again, and
            // touchUp sets it again anyway before committing a shape.
            currentPaint.setStyle(Paint.Style.STROKE);
            currentPaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(currentPath, currentPaint);
        }

        canvas.restore();
        // The border is drawn after restore(), in screen coordinates, so it scales its own
        // rectangle by viewScale instead of relying on the canvas matrix.
        drawCanvasBorder(canvas);
    }

    /**
     * 绘制变宽笔锋
     * 算法：速度敏感 + 压力感应 + 笔锋效果 + 平滑过渡 + 笔刷质感
     */
    private void drawVariableWidthStroke(Canvas canvas, List<StrokePoint> points, boolean isFinal) {
        // Used both for the live preview from onDraw and for the committed stroke from touchUp.
        // Widths are recomputed from the whole point list on every call, so the preview can differ
        // from the final result, which includes the UP point. It builds one closed outline made of
        // the left edge, an end cap, the reversed right edge and a start cap, then fills it.
        if (points.size() < 2) return;

        // 计算每个点的优化宽度
        calculateOptimizedWidths(points);

        // 使用填充模式绘制变宽笔锋
        Paint fillPaint = new Paint();
        // A new paint per call, so anything the brush effect changes on it never leaks into
        // currentPaint.
        fillPaint.setAntiAlias(antiAlias);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(currentColor);
        
        // 应用笔刷效果
        applyBrushAlpha(fillPaint);

        // 创建路径
        Path path = new Path();
        
        // Each point gets one left and one right edge point, at half its width on either side
        // along the normal.
        List<float[]> leftPoints = new ArrayList<>();
        List<float[]> rightPoints = new ArrayList<>();

        // 第一步：生成边界点
        for (int i = 0; i < points.size(); i++) {
            StrokePoint curr = points.get(i);
            // The width here comes from calculateOptimizedWidths, which has just written it into
            // every point.
            float halfWidth = curr.width / 2f;

            // 计算法线方向
            float angle;
            // Tangent direction: towards the next point at the head, from the previous point at
            // the tail, and along the chord from previous to next elsewhere. Neighbours at (0,0)
            // and (10,10) give 45°.
            if (i == 0) {
                // 首点：朝向下一个点
                if (points.size() > 1) {
                    StrokePoint next = points.get(1);
                    angle = (float) Math.atan2(next.y - curr.y, next.x - curr.x);
                } else {
                    angle = 0;
                }
            } else if (i == points.size() - 1) {
                // 尾点：沿上一个点的方向
                StrokePoint prev = points.get(i - 1);
                angle = (float) Math.atan2(curr.y - prev.y, curr.x - prev.x);
            } else {
                // 中间点：使用前后点连线方向（更平滑）
                StrokePoint prev = points.get(i - 1);
                StrokePoint next = points.get(i + 1);
                angle = (float) Math.atan2(next.y - prev.y, next.x - prev.x);
            }

            // The normal is the tangent turned by 90°. For a stroke going right (angle 0) it
            // points towards +y, so a point at (50,50) with width 10 gets left (50,55) and right
            // (50,45) on the y-down canvas.
            double perpAngle = angle + Math.PI / 2;

            // 计算左右边界点
            float cosA = (float) Math.cos(perpAngle);
            float sinA = (float) Math.sin(perpAngle);

            // The left point is offset along +normal and the right point along -normal, so the two
            // always sit the same distance from the centre, on opposite sides.
            leftPoints.add(new float[]{curr.x + cosA * halfWidth, curr.y + sinA * halfWidth});
            rightPoints.add(new float[]{curr.x - cosA * halfWidth, curr.y - sinA * halfWidth});
        }

        // 第二步：使用贝塞尔曲线连接边界点
        if (leftPoints.size() >= 2) {
            // 左侧曲线
            path.moveTo(leftPoints.get(0)[0], leftPoints.get(0)[1]);
            // Each boundary point serves as the control point of a quadratic curve ending at the
            // midpoint of it and the next one. The edge therefore passes through midpoints, not
            // through the points themselves, which smooths corners.
            for (int i = 1; i < leftPoints.size(); i++) {
                float[] prev = leftPoints.get(i - 1);
                float[] curr = leftPoints.get(i);
                float midX = (prev[0] + curr[0]) / 2f;
                float midY = (prev[1] + curr[1]) / 2f;
                if (i == 1) {
                    // The first segment is a straight line to the first midpoint because no
                    // earlier control point exists yet.
                    path.lineTo(midX, midY);
                } else {
                    float[] prev2 = leftPoints.get(i - 2);
                    // 二次贝塞尔：控制点 = prev点, 终点 = mid点
                    path.quadTo(prev[0], prev[1], midX, midY);
                }
            }
            // The midpoint chain stops half a segment short, so a final straight line reaches the
            // true last left point.
            float[] lastLeft = leftPoints.get(leftPoints.size() - 1);
            path.lineTo(lastLeft[0], lastLeft[1]);

            // 尾部圆角
            StrokePoint lastPoint = points.get(points.size() - 1);
            float[] lastRight = rightPoints.get(rightPoints.size() - 1);
            // The cap radius equals half the last point's width, the same distance as both last
            // edge points from that point's centre.
            float endRadius = lastPoint.width / 2f;
            // The arc starts at the angle of the last left point and sweeps 180°. It ends at the
            // diametrically opposite point, which is exactly the last right point, joining the two
            // edges with a half circle.
            float endAngle = (float) Math.atan2(lastLeft[1] - lastPoint.y, lastLeft[0] - lastPoint.x);
            path.arcTo(
                lastPoint.x - endRadius, lastPoint.y - endRadius,
                lastPoint.x + endRadius, lastPoint.y + endRadius,
                (float) Math.toDegrees(endAngle), 180f, false
            );

            // 右侧曲线（反向）
            for (int i = rightPoints.size() - 2; i >= 0; i--) {
                // The right edge is walked backwards, from the tail towards the head, so the
                // outline stays one continuous loop for filling.
                float[] next = rightPoints.get(i + 1);
                float[] curr = rightPoints.get(i);
                float midX = (next[0] + curr[0]) / 2f;
                float midY = (next[1] + curr[1]) / 2f;
                // As on the left edge, the first segment walked is a straight line to a midpoint.
                if (i == rightPoints.size() - 2) {
                    path.lineTo(midX, midY);
                } else {
                    path.quadTo(next[0], next[1], midX, midY);
                }
            }
            // A final line reaches the first right point, where the start cap begins.
            float[] firstRight = rightPoints.get(0);
            path.lineTo(firstRight[0], firstRight[1]);

            // 首部圆角
            StrokePoint firstPoint = points.get(0);
            float[] firstLeft = leftPoints.get(0);
            float startRadius = firstPoint.width / 2f;
            // A half circle from the first right point around the first point ends at the first
            // left point, where the path began. Filling then closes the loop implicitly.
            float startAngle = (float) Math.atan2(firstRight[1] - firstPoint.y, firstRight[0] - firstPoint.x);
            path.arcTo(
                firstPoint.x - startRadius, firstPoint.y - startRadius,
                firstPoint.x + startRadius, firstPoint.y + startRadius,
                (float) Math.toDegrees(startAngle), 180f, false
            );
        }

        // The outline is filled once; any texture below is drawn on top of this fill.
        canvas.drawPath(path, fillPaint);
        
        // 使用纹理系统绘制质感层
        BrushEffect effect = BrushEffectFactory.getEffect(currentBrush);
        // The effect comes from the factory keyed by currentBrush. When it has a texture, it
        // receives (x, y, width) triplets for every point, plus the outline path and the base
        // width.
        if (effect.hasTexture()) {
            List<float[]> pathPoints = new ArrayList<>();
            for (StrokePoint pt : points) {
                pathPoints.add(new float[]{pt.x, pt.y, pt.width});
            }
            // The texture receives strokeWidth, the base width, while the per-point widths travel
            // in the triplets.
            effect.drawTexture(canvas, pathPoints, path, currentColor, strokeWidth);
        }
    }

    /**
     * 计算可变宽度 - 笔锋效果
     * 特点：速度敏感、压力感应、首尾收尖
     */
    private void calculateOptimizedWidths(List<StrokePoint> points) {
        // Writes a width into every point in five passes: speed between neighbours, smoothed
        // speed, speed and pressure into a base width, head and tail taper, then a clamp and
        // smoothing against the previous width. For example, with strokeWidth 20, relative speed
        // 0.5 and pressure 1: 20 × (1 - 0.35) = 13, × 0.8 = 10.4, which is already within 3..24. A
        // previous width of 10 smooths to 10 × 0.6 + 10.4 × 0.4 = 10.16.
        if (points.isEmpty()) return;

        // 第一步：计算每点的移动速度
        float[] velocities = new float[points.size()];
        // Starting just above zero keeps the division by maxVelocity finite when every point
        // shares one position or the list holds a single point.
        float maxVelocity = 0.001f;

        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                velocities[i] = 0;
            } else {
                StrokePoint curr = points.get(i);
                StrokePoint prev = points.get(i - 1);
                float dx = curr.x - prev.x;
                float dy = curr.y - prev.y;
                float dist = (float) Math.sqrt(dx * dx + dy * dy);
                // At least 1 ms, so two samples with the same timestamp do not divide by zero;
                // speed is in canvas pixels per millisecond.
                float time = Math.max(1, curr.timestamp - prev.timestamp);
                velocities[i] = dist / time;
                maxVelocity = Math.max(maxVelocity, velocities[i]);
            }
        }

        // 第二步：平滑速度值
        float[] smoothVelocities = new float[points.size()];
        // The first point has no predecessor, so its speed is defined as 0; with the smoothing
        // below it then sits at the widest end of the speed scale.
        smoothVelocities[0] = velocities[0];
        for (int i = 1; i < points.size(); i++) {
            // Each smoothed value is the average of the previous smoothed value and the new raw
            // speed, so a single fast sample only moves the result halfway.
            smoothVelocities[i] = smoothVelocities[i - 1] * 0.5f + velocities[i] * 0.5f;
        }

        // 第三步：计算笔锋效果
        float lastWidth = strokeWidth * MIN_WIDTH_RATIO;
        // This local lastWidth starts at the minimum width, so the first points grow from a thin
        // start however fast they are drawn.
        for (int i = 0; i < points.size(); i++) {
            StrokePoint point = points.get(i);
            
            // 速度转换：速度越快，笔宽越窄
            float velocityFactor = smoothVelocities[i] / maxVelocity;
            // The fastest sample, factor 1, gets 30 % of strokeWidth before pressure; a stationary
            // one gets the full width.
            float velocityWidth = strokeWidth * (1f - velocityFactor * VELOCITY_WEIGHT);
            
            // 压力转换：压力越大，笔宽越宽
            float pressureFactor = 0.5f + point.pressure * PRESSURE_WEIGHT;
            
            // 基础宽度 = 速度 + 压力
            float baseWidth = velocityWidth * pressureFactor;

            // 应用笔锋效果（中国书法风格的结尾收尖）
            float tapereffect = 1f;
            // totalPoints, headLength and tailLength are the same for every i; computing them
            // inside the loop gives the same result as computing them once.
            int totalPoints = points.size();
            // With 30 points the tail is min(18, 10) = 10 and the head min(12, 7) = 7. With fewer
            // than 4 points the head is 0, and with fewer than 3 the tail is 0, so no division by
            // zero happens. The head ends before n/4 and the tail starts after 2n/3, so the two
            // zones never overlap.
            int tailLength = Math.min(18, totalPoints / 3);  // 尾部收尖长度
            int headLength = Math.min(12, totalPoints / 4);  // 首部长度
            
            // With head 7, point 0 gets 0.2, and point 3 gets progress 3/7 ≈ 0.43, eased to ≈
            // 0.67, giving a taper of ≈ 0.74.
            if (i < headLength) {
                // 首部平滑起笔（笔头）
                float progress = (float) i / headLength;
                float curveProgress = easeOutQuad(progress);
                // The head taper rises from 0.2 to just under 1, reaching 1 at the first point
                // after the head.
                tapereffect = 0.2f + curveProgress * 0.8f;
            } else if (i > totalPoints - 1 - tailLength) {
                // 尾部快速收尖（笔锋）
                float progress = (float) (totalPoints - 1 - i) / tailLength;
                // Progress counts down to 0 at the last point. With tail 10, the point 5 from the
                // end has progress 0.5, eased to 0.25, giving a taper of 0.1 + 0.225 = 0.325; the
                // last point gets 0.1.
                float curveProgress = easeInQuad(progress);
                // 尾部缩小到更小的值，制造尖锐效果
                tapereffect = 0.1f + curveProgress * 0.9f;
            }

            // 综合最终宽度
            float targetWidth = baseWidth * tapereffect;
            
            // 限制宽度范围
            float minWidth = strokeWidth * MIN_WIDTH_RATIO;
            float maxWidth = strokeWidth * MAX_WIDTH_RATIO;
            // The clamp uses strokeWidth ratios, so a heavily tapered tip still stays at least 15
            // % of the base width.
            targetWidth = Math.max(minWidth, Math.min(targetWidth, maxWidth));

            // 平滑过渡
            float smoothedWidth = lastWidth * WIDTH_SMOOTHING + targetWidth * (1 - WIDTH_SMOOTHING);
            // Because each width moves only 40 % towards its target, widths lag behind sudden
            // changes; a jump from 4 to 14 reaches 8 on the first point.
            point.width = smoothedWidth;
            lastWidth = smoothedWidth;
        }
    }

    /**
     * 应用笔刷效果的画笔调整
     */
    private void applyBrushAlpha(Paint paint) {
        // Looks up the effect for currentBrush and passes it the paint and strokeWidth.
        BrushEffect effect = BrushEffectFactory.getEffect(currentBrush);
        effect.applyToPaint(paint, strokeWidth);
    }

    /**
     * 二次缓出函数 - 快进、慢出
     */
    private float easeOutQuad(float t) {
        // At 0 it gives 0, at 0.5 it gives 0.75, at 1 it gives 1: most of the growth happens
        // early.
        return t * (2f - t);
    }

    /**
     * 二次缓入函数 - 慢进、快出（笔锋效果）
     */
    private float easeInQuad(float t) {
        // At 0.5 it gives 0.25: the value stays low until close to 1, which keeps tail points thin
        // until near the end.
        return t * t;
    }

    /**
     * 绘制书法笔刷纹理效果
     */
    private void drawCalligraphyTexture(Canvas canvas, List<StrokePoint> points) {
        Paint texturePaint = new Paint();
        texturePaint.setAntiAlias(true);
        texturePaint.setStyle(Paint.Style.FILL);
        texturePaint.setColor(currentColor);
        
        for (int i = 1; i < points.size(); i++) {
            StrokePoint prev = points.get(i - 1);
            StrokePoint curr = points.get(i);
            
            float avgWidth = (prev.width + curr.width) / 2f;
            int particleCount = (int) (avgWidth * 0.3f);  // 每像素0.3个粒子
            
            for (int j = 0; j < particleCount; j++) {
                float t = random.nextFloat();
                float px = prev.x + (curr.x - prev.x) * t;
                float py = prev.y + (curr.y - prev.y) * t;
                
                float angle = random.nextFloat() * (float)(Math.PI * 2);
                float distance = (random.nextFloat() * 0.5f + 0.5f) * avgWidth * 0.6f;
                float offsetX = (float) Math.cos(angle) * distance;
                float offsetY = (float) Math.sin(angle) * distance;
                
                float particleSize = random.nextFloat() * 1.5f + 0.3f;
                int alpha = 60 + random.nextInt(60);
                texturePaint.setAlpha(alpha);
                
                canvas.drawCircle(px + offsetX, py + offsetY, particleSize, texturePaint);
            }
        }
    }

    /**
     * 绘制蜡笔质感纹理
     */
    private void drawCrayonTexture(Canvas canvas, List<StrokePoint> points) {
        Paint texturePaint = new Paint();
        texturePaint.setAntiAlias(false);  // 关闭抗锯齿以保持锐利
        texturePaint.setStyle(Paint.Style.STROKE);
        texturePaint.setStrokeWidth(1f);
        
        for (int i = 1; i < points.size(); i++) {
            StrokePoint prev = points.get(i - 1);
            StrokePoint curr = points.get(i);
            
            float avgWidth = (prev.width + curr.width) / 2f;
            int textureCount = (int) (avgWidth / 2f);  // 蜡笔纹理线条数
            
            for (int j = 0; j < textureCount; j++) {
                float offset = (j - textureCount / 2f) * 2f;
                
                float angle = (float) Math.atan2(curr.y - prev.y, curr.x - prev.x);
                double perpAngle = angle + Math.PI / 2;
                
                float perpX = (float) Math.cos(perpAngle) * offset;
                float perpY = (float) Math.sin(perpAngle) * offset;
                
                // 随机跳过部分线条模拟蜡笔颗粒感
                if (random.nextFloat() > 0.3f) {
                    texturePaint.setColor(currentColor);
                    texturePaint.setAlpha(80 + random.nextInt(100));
                    canvas.drawLine(
                        prev.x + perpX, prev.y + perpY,
                        curr.x + perpX, curr.y + perpY,
                        texturePaint
                    );
                }
            }
        }
    }

    /**
     * 绘制粉笔质感纹理
     */
    private void drawChalkTexture(Canvas canvas, List<StrokePoint> points) {
        Paint texturePaint = new Paint();
        texturePaint.setAntiAlias(true);
        texturePaint.setStyle(Paint.Style.FILL);
        
        for (int i = 1; i < points.size(); i++) {
            StrokePoint prev = points.get(i - 1);
            StrokePoint curr = points.get(i);
            
            float avgWidth = (prev.width + curr.width) / 2f;
            int particleCount = (int) (avgWidth * 1.5f);  // 粉笔粒子数更多
            
            for (int j = 0; j < particleCount; j++) {
                float t = random.nextFloat();
                float px = prev.x + (curr.x - prev.x) * t;
                float py = prev.y + (curr.y - prev.y) * t;
                
                // 粉笔散落范围更大
                float randomX = (random.nextFloat() - 0.5f) * avgWidth;
                float randomY = (random.nextFloat() - 0.5f) * avgWidth;
                
                float particleSize = random.nextFloat() * 2f + 0.5f;  // 粒子大小变化大
                texturePaint.setColor(currentColor);
                texturePaint.setAlpha(40 + random.nextInt(80));
                
                canvas.drawCircle(px + randomX, py + randomY, particleSize, texturePaint);
            }
        }
    }

    /**
     * 绘制霓虹灯发光效果
     */
    private void drawNeonGlow(Canvas canvas, List<StrokePoint> points, Path path) {
        // 从外到内绘制多层发光效果
        for (int layer = 3; layer >= 0; layer--) {
            Paint glowPaint = new Paint();
            glowPaint.setAntiAlias(true);
            glowPaint.setStyle(Paint.Style.STROKE);
            glowPaint.setColor(currentColor);
            
            float layerWidth = strokeWidth * (0.3f + layer * 0.4f);
            glowPaint.setStrokeWidth(layerWidth);
            glowPaint.setAlpha(60 - layer * 15);  // 从低到高透明度
            
            // 使用模糊效果增强发光
            float blurRadius = strokeWidth * (0.5f + layer * 0.3f);
            glowPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
            
            canvas.drawPath(path, glowPaint);
        }
    }

    /**
     * 绘制墨水飞溅效果
     */
    private void drawInkSplash(Canvas canvas, List<StrokePoint> points) {
        if (points.size() < 2) return;
        
        Paint splashPaint = new Paint();
        splashPaint.setAntiAlias(true);
        splashPaint.setStyle(Paint.Style.FILL);
        splashPaint.setColor(currentColor);
        
        StrokePoint first = points.get(0);
        StrokePoint last = points.get(points.size() - 1);
        
        // 起笔墨滴
        for (int i = 0; i < 5; i++) {
            float angle = random.nextFloat() * (float)(Math.PI * 2);
            float distance = random.nextFloat() * first.width;
            float size = random.nextFloat() * 3f + 1f;
            int alpha = 150 + random.nextInt(100);
            splashPaint.setAlpha(alpha);
            
            canvas.drawCircle(
                first.x + (float) Math.cos(angle) * distance,
                first.y + (float) Math.sin(angle) * distance,
                size,
                splashPaint
            );
        }
        
        // 收笔墨滴
        for (int i = 0; i < 8; i++) {
            float angle = random.nextFloat() * (float)(Math.PI * 2);
            float distance = random.nextFloat() * last.width * 1.5f;
            float size = random.nextFloat() * 2f + 0.5f;
            int alpha = 100 + random.nextInt(100);
            splashPaint.setAlpha(alpha);
            
            canvas.drawCircle(
                last.x + (float) Math.cos(angle) * distance,
                last.y + (float) Math.sin(angle) * distance,
                size,
                splashPaint
            );
        }
    }

    /**
     * 绘制飞溅泼墨效果
     */
    private void drawSplatterEffect(Canvas canvas, List<StrokePoint> points) {
        Paint splatPaint = new Paint();
        splatPaint.setAntiAlias(true);
        splatPaint.setStyle(Paint.Style.FILL);
        splatPaint.setColor(currentColor);
        
        // 沿笔划关键点散落墨点
        for (int i = 1; i < points.size(); i += 2) {
            StrokePoint curr = points.get(i);
            int splatCount = (int) (curr.width * 2f);
            
            for (int j = 0; j < splatCount; j++) {
                // 随机向四周飞溅
                float angle = random.nextFloat() * (float)(Math.PI * 2);
                float distance = (float) Math.abs(random.nextGaussian()) * curr.width * 1.5f;
                
                float px = curr.x + (float) Math.cos(angle) * distance;
                float py = curr.y + (float) Math.sin(angle) * distance;
                
                float size = random.nextFloat() * 4f + 0.5f;
                splatPaint.setAlpha(50 + random.nextInt(150));
                canvas.drawCircle(px, py, size, splatPaint);
            }
        }
    }

    /**
     * 绘制水彩晕染效果
     */
    private void drawWatercolorBleed(Canvas canvas, List<StrokePoint> points) {
        Paint bleedPaint = new Paint();
        bleedPaint.setAntiAlias(true);
        bleedPaint.setStyle(Paint.Style.FILL);
        bleedPaint.setColor(currentColor);
        
        for (int i = 1; i < points.size(); i++) {
            StrokePoint prev = points.get(i - 1);
            StrokePoint curr = points.get(i);
            
            float avgWidth = (prev.width + curr.width) / 2f;
            
            // 沿笔划两侧产生晕染
            int bleedCount = (int) (avgWidth * 0.5f);
            
            for (int j = 0; j < bleedCount; j++) {
                float t = random.nextFloat();
                float px = prev.x + (curr.x - prev.x) * t;
                float py = prev.y + (curr.y - prev.y) * t;
                
                // 计算垂直方向
                float angle = (float) Math.atan2(curr.y - prev.y, curr.x - prev.x);
                float perpAngle = angle + (float) (Math.PI / 2);
                
                // 向左或向右晕染
                float bleedDistance = (random.nextFloat() + 0.5f) * avgWidth * 0.8f;
                if (random.nextBoolean()) {
                    bleedDistance = -bleedDistance;
                }
                
                float bleedX = px + (float) Math.cos(perpAngle) * bleedDistance;
                float bleedY = py + (float) Math.sin(perpAngle) * bleedDistance;
                
                float size = random.nextFloat() * 5f + 2f;
                int alpha = 20 + random.nextInt(40);
                bleedPaint.setAlpha(alpha);
                
                canvas.drawCircle(bleedX, bleedY, size, bleedPaint);
            }
        }
    }

    /**
     * Canvas size 500 × 800 at scale 2 and offset (10,20) gives a border from (10,20) to
     * (1010,1620) in screen pixels.
     */
    private void drawCanvasBorder(Canvas canvas) {
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.LTGRAY);
        p.setStrokeWidth(2f);
        canvas.drawRect(offsetX, offsetY,
                offsetX + canvasWidth * viewScale,
                offsetY + canvasHeight * viewScale, p);
    }

    // ===== 触摸处理 =====
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first pointer's tool type is checked. Rejected events are still consumed, so
        // they neither draw nor reach any parent view.
        if (stylusOnly && event.getToolType(0) != MotionEvent.TOOL_TYPE_STYLUS) return true;
        // 优先处理画布对象的交互
        float[] canvasPts = screenToCanvas(event.getX(), event.getY());
        // All routing below works in canvas coordinates. Historical samples in MOVE are converted
        // separately as they are replayed.
        float cx = canvasPts[0];
        float cy = canvasPts[1];

        // 如果有对象在拖动中，优先处理对象
        if (isDraggingObject || activeHandle > 0) {
            // An active drag or resize takes every event, UP included, and handleObjectTouch
            // clears both flags on UP.
            handleObjectTouch(event.getAction(), cx, cy);
            return true;
        }

        // 如果有选中的对象，优先检查是否触碰对象（拖动/调整大小），并阻止后续处理
        if (selectedObject != null) {
            // A DOWN on a handle or inside the selected object starts a resize or drag. Other
            // events still go to handleObjectTouch, which on DOWN may select another object. When
            // it only deselects, it returns false, and the touch falls through to the tools.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN && (selectedObject.getHandleAt(cx, cy) > 0 || selectedObject.contains(cx, cy))) {
                // 直接处理对象手势（DOWN 执行命中检测&启动拖动）
                handleObjectTouch(action, cx, cy);
                return true;
            }
            // 移动或抬起事件也优先交给对象处理
            if (handleObjectTouch(action, cx, cy)) {
                // This returns only when handleObjectTouch reports the event consumed: a started
                // drag, resize or tap on a locked object, or a MOVE applied to the object.
                return true;
            }
        }

        // 检查是否有其他对象存在且用户点击在对象上
        if (!canvasObjects.isEmpty() && event.getAction() == MotionEvent.ACTION_DOWN) {
            // 如果不是绘画工具，则尝试获取对象
            boolean isDrawingTool = currentBrush != BrushType.NONE && currentBrush != BrushType.TEXT;
            // With no tool or the TEXT tool, a DOWN on any object selects it instead of drawing.
            // Drawing tools paint over objects.
            if (!isDrawingTool) {
                CanvasObject obj = findObjectAt(cx, cy);
                if (obj != null) {
                    handleObjectTouch(event.getAction(), cx, cy);
                    return true;
                }
            }
        }

        // 处理缩放和平移
        scaleDetector.onTouchEvent(event);

        // The scale detector above sees every event that reaches this point. Two or more pointers
        // abandon the stroke in progress, both its points and its preview, and then pan.
        int pointerCount = event.getPointerCount();
        if (pointerCount >= 2) {
            // The undo snapshot taken on the first finger's DOWN stays on the stack even though
            // the stroke is dropped.
            if (!strokePoints.isEmpty()) {
                strokePoints.clear();
                currentPath.reset();
            }
            handlePanGesture(event);
            // Stamped on every multi-pointer event, so the cooldown below counts from the moment
            // the second finger lifts.
            lastGestureTime = System.currentTimeMillis();
            return true;
        }

        // Pinch events with a single pointer left are dropped here while the detector still
        // considers the gesture active.
        if (isScaling) return true;

        // 缩放结束后短暂忽略
        if (System.currentTimeMillis() - lastGestureTime < GESTURE_COOLDOWN) {
            // Lifting the second finger at t = 1000 ms swallows single-finger events until t =
            // 1200 ms.
            return true;
        }

        float x = cx;
        float y = cy;
        // The floor applies to the current sample only; historical pressures in MOVE are passed as
        // the platform reports them.
        float pressure = Math.max(0.1f, event.getPressure());
        // The event's own time, on the same clock as its batched historical samples.
        long timestamp = event.getEventTime();

        // 如果不是绘画工具（无刷、文本），处理对象交互
        boolean isDrawingTool = currentBrush != BrushType.NONE && currentBrush != BrushType.TEXT;
        // Non-drawing tools give objects another chance on MOVE and UP as well. A false result
        // lets a blank tap with the NONE brush fall through to the switch, where DOWN is then
        // ignored.
        if (!isDrawingTool && !canvasObjects.isEmpty()) {
            if (handleObjectTouch(event.getAction(), x, y)) {
                return true;  // 对象处理成功，不进行绘制
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With no brush, a DOWN that missed every object does nothing but still ends in
                // invalidate.
                if (currentBrush == BrushType.NONE) return true;
                if (currentBrush == BrushType.FILL) {
                    // The fill and eyedropper act once, on DOWN, at the integer canvas pixel under
                    // the finger. floodFill takes its own undo snapshot.
                    floodFill((int) x, (int) y, currentColor);
                } else if (currentBrush == BrushType.EYEDROPPER) {
                    // The picked colour becomes the drawing colour for all following strokes.
                    pickColor((int) x, (int) y);
                } else if (currentBrush == BrushType.TEXT) {
                     if (onTextInputRequestListener != null) {
                          onTextInputRequestListener.onTextInputRequest(x, y);
                     }
                } else if (currentBrush == BrushType.AIRBRUSH) {
                    // One snapshot per airbrush gesture, taken on DOWN, so a single undo removes
                    // the whole spray.
                    saveUndoState();
                    drawAirbrushSpray(x, y, pressure);
                } else {
                    // The snapshot is taken before any pixels change; touchUp later draws the
                    // whole stroke onto the layer in one go.
                    saveUndoState();
                    touchStart(x, y, pressure, timestamp);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentBrush == BrushType.AIRBRUSH) {
                    // A MOVE may batch several samples; each is converted and sprayed in order
                    // before the current position, so fast movement leaves no gaps.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        float[] pts = screenToCanvas(event.getHistoricalX(i), event.getHistoricalY(i));
                        drawAirbrushSpray(pts[0], pts[1], event.getHistoricalPressure(i));
                    }
                    drawAirbrushSpray(x, y, pressure);
                } else if (currentBrush != BrushType.FILL && currentBrush != BrushType.EYEDROPPER &&
                    currentBrush != BrushType.TEXT) {
                    // Historical samples keep their own event times, so the speed calculation sees
                    // real intervals instead of one timestamp per batch.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        float[] pts = screenToCanvas(event.getHistoricalX(i), event.getHistoricalY(i));
                        touchMove(pts[0], pts[1], event.getHistoricalPressure(i), event.getHistoricalEventTime(i));
                    }
                    // The current sample comes last, after all batched samples, so the points stay
                    // in time order.
                    touchMove(x, y, pressure, timestamp);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only freehand and shape brushes commit on UP; the other tools have already done
                // their work on DOWN or MOVE.
                if (currentBrush != BrushType.FILL && currentBrush != BrushType.EYEDROPPER &&
                    currentBrush != BrushType.AIRBRUSH &&
                    currentBrush != BrushType.TEXT) {
                    touchUp(x, y, pressure, timestamp);
                }
                break;
        }
        // Every handled event redraws, which refreshes the live stroke or shape preview.
        invalidate();
        return true;
    }

    // 双指平移
    private void handlePanGesture(MotionEvent event) {
        // ACTION_POINTER_DOWN records the midpoint of the first two pointers as the starting
        // point. On later MOVEs with exactly two pointers, the canvas shifts by how far that
        // midpoint moved; a move from (200,300) to (230,290) adds 30 to offsetX and -10 to
        // offsetY.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            lastTouchX = (event.getX(0) + event.getX(1)) / 2f;
            lastTouchY = (event.getY(0) + event.getY(1)) / 2f;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 2 && !isScaling) {
            float cx = (event.getX(0) + event.getX(1)) / 2f;
            float cy = (event.getY(0) + event.getY(1)) / 2f;
            // Offsets are in screen pixels, so panning speed does not depend on zoom.
            offsetX += cx - lastTouchX;
            offsetY += cy - lastTouchY;
            lastTouchX = cx;
            lastTouchY = cy;
            invalidate();
        }
    }

    // 坐标转换
    private float[] screenToCanvas(float sx, float sy) {
        // With offset (-50,100) and scale 2, screen (150,300) maps to canvas ((150 + 50) / 2, (300
        // - 100) / 2) = (100,100).
        return new float[]{ (sx - offsetX) / viewScale, (sy - offsetY) / viewScale };
    }

    /**
     * 获取当前可见中心点的画布坐标（用于图像自动居中）
     */
    public float[] getVisibleCenter() {
        // Returns the canvas point now shown at the view's centre, which moves with pan and zoom.
        float screenCenterX = getWidth() / 2f;
        float screenCenterY = getHeight() / 2f;
        return screenToCanvas(screenCenterX, screenCenterY);
    }

    // ===== 触摸处理（可变笔宽） =====
    private void touchStart(float x, float y, float pressure, long timestamp) {
        // The anchor is kept for shapes, which are rebuilt from it on every move.
        startX = x; 
        startY = y;
        
        strokePoints.clear();
        // This resets the stroke's width field; calculateOptimizedWidths works from its own local
        // starting width.
        lastWidth = strokeWidth * MIN_WIDTH_RATIO;  // 从较小宽度开始
        
        // 记录起始点
        strokePoints.add(new StrokePoint(x, y, pressure, timestamp));
        
        // 预览路径
        if (currentShape != ShapeType.NONE) {
            // A new Path replaces the old one, starting the shape preview at the anchor.
            currentPath = new Path();
            currentPath.moveTo(x, y);
        }
    }

    private void touchMove(float x, float y, float pressure, long timestamp) {
        // Freehand input adds filtered points; shape input rebuilds the outline from the anchor to
        // the current finger position.
        if (currentShape == ShapeType.NONE) {
            // 自由画笔：记录点
            if (!strokePoints.isEmpty()) {
                // The guard skips points if a second finger cleared the list mid-stroke, since no
                // new DOWN has restarted it.
                StrokePoint lastPoint = strokePoints.get(strokePoints.size() - 1);
                if (smoothingEnabled && smoothingLevel > 0) {
                    // 平滑：新点向上一点靠拢，级别越高越平滑
                    float k = 1f - smoothingLevel / 12f;
                    // With level 5, k ≈ 0.583, so a raw move from (0,0) to (12,0) is recorded at
                    // (7,0). The smoothed point, not the raw one, is tested and stored.
                    x = lastPoint.x + (x - lastPoint.x) * k;
                    y = lastPoint.y + (y - lastPoint.y) * k;
                }
                float dx = x - lastPoint.x;
                float dy = y - lastPoint.y;
                float dist = dx * dx + dy * dy;
                
                // The distance is squared, so points closer than 2 px to the last kept point are
                // dropped; a 1.5 px move adds nothing.
                if (dist >= 4f) {  // 最小移动距离
                    strokePoints.add(new StrokePoint(x, y, pressure, timestamp));
                }
            }
        } else {
            // 形状预览
            currentPath.reset();
            // Rebuilt from scratch each time, so the preview always spans exactly the anchor and
            // the current point.
            drawShapeToPath(currentPath, startX, startY, x, y);
        }
    }

    private void touchUp(float x, float y, float pressure, long timestamp) {
        // Commits the gesture onto the current layer's own canvas, which has no view transform, so
        // canvas coordinates land on the right pixels.
        Layer layer = getCurrentLayer();
        // On a locked or missing layer the stroke is not drawn, only its preview cleared. The undo
        // snapshot from DOWN has already been pushed.
        if (layer == null || layer.isLocked()) {
            strokePoints.clear();
            currentPath.reset();
            return;
        }

        // The UP point is appended without smoothing or the distance filter, so the stroke always
        // ends exactly under the finger.
        if (currentShape == ShapeType.NONE) {
            // 自由画笔：绘制最终的变宽线条到图层
            strokePoints.add(new StrokePoint(x, y, pressure, timestamp));
            // With a single point before UP the list has two entries and draws. A tap whose UP
            // lands within the same position still produces a dot-like outline.
            drawVariableWidthStroke(layer.getCanvas(), strokePoints, true);
        } else {
            // 形状绘制
            currentPath.reset();
            drawShapeToPath(currentPath, startX, startY, x, y);
            // Shapes are stroked outlines at the current width, never filled.
            currentPaint.setStyle(Paint.Style.STROKE);
            currentPaint.setStrokeWidth(strokeWidth);
            layer.getCanvas().drawPath(currentPath, currentPaint);
        }
        
        // Both are cleared after committing, so the next onDraw shows no preview.
        strokePoints.clear();
        currentPath.reset(); // 清空路径
    }

    private void drawShapeToPath(Path path, float x1, float y1, float x2, float y2) {
        // Every shape is derived from the drag box. For a drag from (0,0) to (60,80): centre
        // (30,40), radius 50, which is half the diagonal, and maxSide 80.
        float cx = (x1 + x2) / 2f;
        float cy = (y1 + y2) / 2f;
        float dx = x2 - x1;
        float dy = y2 - y1;
        float radius = (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2)) / 2f;
        float maxSide = Math.max(Math.abs(dx), Math.abs(dy));
        
        // A shape without a case here, such as NONE, leaves the path empty.
        switch (currentShape) {
            case LINE:
                path.moveTo(x1, y1);
                path.lineTo(x2, y2);
                break;
                
            case RECTANGLE:
                // Corners are sorted with min and max, so the drag may go in any direction.
                path.addRect(Math.min(x1, x2), Math.min(y1, y2),
                        Math.max(x1, x2), Math.max(y1, y2), Path.Direction.CW);
                break;
                
            case CIRCLE:
                // The circle's diameter equals the drag diagonal, so it passes through both drag
                // corners.
                path.addCircle(cx, cy, radius, Path.Direction.CW);
                break;
                
            case SQUARE:
                // A square with side maxSide centred on the drag box, so it can stick out past the
                // shorter side.
                float side = maxSide;
                path.addRect(cx - side / 2f, cy - side / 2f,
                        cx + side / 2f, cy + side / 2f, Path.Direction.CW);
                break;
                
            case TRIANGLE:
                // Apex at the top middle and base along the bottom of the box; the absolute values
                // make it point up whichever way the drag went.
                path.moveTo(cx, cy - Math.abs(dy) / 2f);  // 顶点
                path.lineTo(cx - Math.abs(dx) / 2f, cy + Math.abs(dy) / 2f);  // 左下
                path.lineTo(cx + Math.abs(dx) / 2f, cy + Math.abs(dy) / 2f);  // 右下
                path.close();
                break;
                
            case ARROW:
                // The shaft is a third of the box width high and the head starts at 60 % of the
                // width. A drag from (0,0) to (90,60) gives a shaft from y 15 to 45 up to x 54, a
                // head spanning y 0 to 60, and the tip at (90,30).
                float arrowWidth = Math.abs(dx) / 3f;
                float arrowY = cy - arrowWidth / 2f;
                path.moveTo(x1, arrowY);
                path.lineTo(x1 + Math.abs(dx) * 0.6f, arrowY);
                path.lineTo(x1 + Math.abs(dx) * 0.6f, cy - Math.abs(dy) / 2f);
                path.lineTo(x2, cy);
                path.lineTo(x1 + Math.abs(dx) * 0.6f, cy + Math.abs(dy) / 2f);
                path.lineTo(x1 + Math.abs(dx) * 0.6f, cy + arrowWidth / 2f);
                path.lineTo(x1, cy + arrowWidth / 2f);
                path.close();
                break;
                
            case STAR:
                // Five points with the inner radius half the outer one, both based on the longer
                // side of the drag.
                drawStar(path, cx, cy, maxSide / 2f, maxSide / 4f, 5);
                break;
                
            case PENTAGON:
                // The radius is half the longer side, like the hexagon below.
                drawPolygon(path, cx, cy, maxSide / 2f, 5);
                break;
                
            case HEXAGON:
                drawPolygon(path, cx, cy, maxSide / 2f, 6);
                break;
                
            case DIAMOND:
                // The four vertices are the midpoints of the drag box's sides.
                float dHeight = Math.abs(dy);
                float dWidth = Math.abs(dx);
                path.moveTo(cx, cy - dHeight / 2f);  // 上
                path.lineTo(cx + dWidth / 2f, cy);   // 右
                path.lineTo(cx, cy + dHeight / 2f);  // 下
                path.lineTo(cx - dWidth / 2f, cy);   // 左
                path.close();
                break;
                
            case HEART:
                // The heart is sized by half the longer side.
                drawHeart(path, cx, cy, maxSide / 2f);
                break;
                
            case ELLIPSE:
                // The oval fills the drag box, unlike CIRCLE, which uses the diagonal.
                float eWidth = Math.abs(dx);
                float eHeight = Math.abs(dy);
                RectF oval = new RectF(
                    cx - eWidth / 2f, cy - eHeight / 2f,
                    cx + eWidth / 2f, cy + eHeight / 2f
                );
                path.addOval(oval, Path.Direction.CW);
                break;
                
            case PARALLELOGRAM:
                float px1 = Math.min(x1, x2);
                float px2 = Math.max(x1, x2);
                float py1 = Math.min(y1, y2);
                float py2 = Math.max(y1, y2);
                // The top edge is pushed right by a quarter of the width and the bottom edge
                // pulled left by the same amount.
                float skew = Math.abs(dx) * 0.25f;
                path.moveTo(px1 + skew, py1);     // 左上
                path.lineTo(px2, py1);              // 右上
                path.lineTo(px2 - skew, py2);      // 右下
                path.lineTo(px1, py2);              // 左下
                path.close();
                break;
                
            case CROSS:
                // Each arm is a third of the box in thickness and reaches the box edges. The
                // outline walks all twelve corners clockwise from the top arm.
                float cw = Math.abs(dx) / 3f;
                float ch = Math.abs(dy) / 3f;
                float cx1 = cx - cw / 2f;
                float cx2 = cx + cw / 2f;
                float cy1 = cy - ch / 2f;
                float cy2 = cy + ch / 2f;
                float cpx1 = Math.min(x1, x2);
                float cpx2 = Math.max(x1, x2);
                float cpy1 = Math.min(y1, y2);
                float cpy2 = Math.max(y1, y2);
                path.moveTo(cx1, cpy1);           // 顶部
                path.lineTo(cx2, cpy1);
                path.lineTo(cx2, cy1);
                path.lineTo(cpx2, cy1);          // 右上
                path.lineTo(cpx2, cy2);          // 右下
                path.lineTo(cx2, cy2);
                path.lineTo(cx2, cpy2);          // 底部
                path.lineTo(cx1, cpy2);
                path.lineTo(cx1, cy2);
                path.lineTo(cpx1, cy2);          // 左下
                path.lineTo(cpx1, cy1);          // 左上
                path.lineTo(cx1, cy1);
                path.close();
                break;
                
            case CLOUD:
                // 创建云朵形状（由多个圆组成）
                float cloudRadius = maxSide / 4f;
                // Three overlapping circles; stroking draws each full circle, so the inner arcs
                // show as well.
                path.addCircle(cx - cloudRadius, cy, cloudRadius, Path.Direction.CW);
                path.addCircle(cx + cloudRadius, cy, cloudRadius, Path.Direction.CW);
                path.addCircle(cx, cy - cloudRadius * 0.5f, cloudRadius * 1.2f, Path.Direction.CW);
                break;
                
            case LIGHTNING:
                // 创建闪电形状（Z形）
                float lPy1 = Math.min(y1, y2);
                // The zigzag offsets are fractions of the box width, so a narrow drag gives a
                // nearly vertical bolt.
                float lPy2 = Math.max(y1, y2);
                float rightWidth = Math.abs(dx);
                float zigZag = rightWidth * 0.1f;
                float halfZigZag = rightWidth * 0.05f;
                path.moveTo(cx + zigZag, lPy1);
                path.lineTo(cx - zigZag, cy);
                path.lineTo(cx + halfZigZag, cy);
                path.lineTo(cx - rightWidth * 0.15f, lPy2);
                path.lineTo(cx + zigZag, cy + Math.abs(dy) * 0.1f);
                path.lineTo(cx - halfZigZag, cy + Math.abs(dy) * 0.1f);
                path.close();
                break;
                
            case BUBBLE:
                // 创建对话泡泡形状（圆角矩形 + 尖角）
                float bPx1 = Math.min(x1, x2);
                float bPx2 = Math.max(x1, x2);
                float bPy1 = Math.min(y1, y2);
                float bPy2 = Math.max(y1, y2);
                // The rounded body takes the top 80 % of the box, and its corner radius is a sixth
                // of the longer side.
                float bubbleRadius = maxSide / 6f;
                RectF bubbleRect = new RectF(bPx1, bPy1, bPx2, bPy2 - Math.abs(dy) * 0.2f);
                path.addRoundRect(bubbleRect, bubbleRadius, bubbleRadius, Path.Direction.CW);
                // 添加底部尖角
                path.moveTo(bPx1 + Math.abs(dx) * 0.2f, bPy2 - Math.abs(dy) * 0.2f);
                // The tail is left open, so stroking draws its two sides and its base lies on the
                // body's bottom edge.
                path.lineTo(bPx1 + Math.abs(dx) * 0.1f, bPy2);
                path.lineTo(bPx1 + Math.abs(dx) * 0.35f, bPy2 - Math.abs(dy) * 0.2f);
                break;
        }
    }

    private void drawPolygon(Path path, float cx, float cy, float radius, int sides) {
        // Vertices are spread evenly around the circle, starting at the top.
        for (int i = 0; i < sides; i++) {
            // Subtracting π/2 puts vertex 0 straight above the centre; a hexagon of radius 10 at
            // the origin starts at (0,-10).
            double angle = 2 * Math.PI * i / sides - Math.PI / 2;
            float x = cx + (float) Math.cos(angle) * radius;
            float y = cy + (float) Math.sin(angle) * radius;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
    
    private void drawStar(Path path, float cx, float cy, float outerRadius, float innerRadius, int points) {
        // 2 × points vertices, alternating outer and inner radius; for 5 points they are 36°
        // apart, starting at the top.
        for (int i = 0; i < points * 2; i++) {
            // The step is π / points, half the polygon step, because inner and outer vertices
            // alternate.
            double angle = Math.PI * i / points - Math.PI / 2;
            float radius = (i % 2 == 0) ? outerRadius : innerRadius;
            float x = cx + (float) Math.cos(angle) * radius;
            float y = cy + (float) Math.sin(angle) * radius;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
    
    private void drawHeart(Path path, float cx, float cy, float radius) {
        // w and h are equal, so the heart's proportions are fixed and only its size follows the
        // drag.
        float w = radius * 1.0f;
        float h = radius * 1.0f;
        
        // Starts at the notch 0.3 h below the centre and ends at the bottom tip h below it; two
        // mirrored cubics form the lobes and meet at both points.
        path.moveTo(cx, cy + h * 0.3f);
        // 左侧
        path.cubicTo(cx - w * 0.5f, cy - h * 0.3f, cx - w * 1.0f, cy + h * 0.1f, cx, cy + h * 1.0f);
        // 右侧
        path.cubicTo(cx + w * 1.0f, cy + h * 0.1f, cx + w * 0.5f, cy - h * 0.3f, cx, cy + h * 0.3f);
        path.close();
    }

    // ===== 喷枪 =====
    private void drawAirbrushSpray(float x, float y, float pressure) {
        // Stamps dots straight onto the current layer's pixels; a locked or missing layer makes
        // every call a no-op.
        Layer layer = getCurrentLayer();
        if (layer == null || layer.isLocked()) return;

        Paint ap = new Paint();
        ap.setStyle(Paint.Style.FILL);
        ap.setColor(currentColor);
        ap.setAntiAlias(true);

        // More pressure gives more dots: pressure 1 gives 50, pressure 0.1 gives (0.55 × 50) = 27.
        int dots = (int)((pressure * 0.5f + 0.5f) * 50);
        float maxDist = strokeWidth * 2.5f;
        for (int i = 0; i < dots; i++) {
            float a = random.nextFloat() * (float) Math.PI * 2;
            // The distance is the absolute value of a normal sample scaled to 0.4 × maxDist, so
            // dots cluster near the centre and grow rare further out.
            float d = (float) Math.abs(random.nextGaussian()) * maxDist * 0.4f;
            float dr = random.nextFloat() * 2 + 0.3f;
            // Alpha fades with distance and has a floor of 5. With strokeWidth 15, maxDist is
            // 37.5, and a dot at 15 px gets (1 - 0.4) × 60 = 36; dots past maxDist get the floor.
            int al = Math.max(5, (int)((1 - d / maxDist) * 60));
            ap.setAlpha(al);
            layer.getCanvas().drawCircle(x + (float)Math.cos(a) * d, y + (float)Math.sin(a) * d, dr, ap);
        }
    }

    // ===== 填充 =====
    private void floodFill(int sx, int sy, int fillColor) {
        // Breadth-first fill over 4-connected neighbours on the current layer's bitmap only. Each
        // candidate is compared with the start pixel's colour within fillTolerance. Other layers
        // are ignored, so a transparent area on this layer fills even where lower layers show
        // lines.
        Layer layer = getCurrentLayer();
        if (layer == null || layer.isLocked()) return;
        // The bounds check runs before getPixel, which would throw for a point outside the bitmap.
        if (sx < 0 || sx >= canvasWidth || sy < 0 || sy >= canvasHeight) return;

        // The snapshot is taken before the same-colour check below, so a no-op fill still pushes
        // an undo entry.
        saveUndoState();

        Bitmap bmp = layer.getBitmap();
        int targetColor = bmp.getPixel(sx, sy);
        // An exact match ends early; with tolerance the visited array is what stops the loop.
        if (targetColor == fillColor) return;

        Queue<int[]> queue = new LinkedList<>();
        queue.add(new int[]{sx, sy});
        // The array is needed because with tolerance above 0 a pixel already filled can still
        // match the target and would be queued again forever. It holds one boolean per canvas
        // pixel, about 2.6 million for a 1080 × 2400 canvas.
        boolean[][] visited = new boolean[canvasWidth][canvasHeight];

        while (!queue.isEmpty()) {
            int[] p = queue.poll();
            int x = p[0], y = p[1];
            // Checks run when a pixel is taken from the queue, not when it is added, so one pixel
            // can be queued up to four times; visited skips the repeats.
            if (x < 0 || x >= canvasWidth || y < 0 || y >= canvasHeight || visited[x][y]) continue;
            if (!colorMatches(bmp.getPixel(x, y), targetColor)) continue;

            // Marked before its neighbours are queued, so no later duplicate of this pixel passes
            // the check.
            visited[x][y] = true;
            bmp.setPixel(x, y, fillColor);
            queue.add(new int[]{x + 1, y});
            queue.add(new int[]{x - 1, y});
            queue.add(new int[]{x, y + 1});
            queue.add(new int[]{x, y - 1});
        }
        invalidate();
    }

    /**
     * Every channel, alpha included, must lie within the tolerance. With tolerance 10, target
     * (255,200,200,200) matches (255,205,195,210) but not (255,211,200,200).
     */
    private boolean colorMatches(int c, int target) {
        return Math.abs(Color.alpha(c) - Color.alpha(target)) <= fillTolerance
                && Math.abs(Color.red(c) - Color.red(target)) <= fillTolerance
                && Math.abs(Color.green(c) - Color.green(target)) <= fillTolerance
                && Math.abs(Color.blue(c) - Color.blue(target)) <= fillTolerance;
    }

    // ===== 拾色器 =====
    private void pickColor(int x, int y) {
        // Reads the current layer alone. Areas not painted on this layer return their own
        // transparent value, not the background, objects or lower layers seen on screen.
        if (x < 0 || x >= canvasWidth || y < 0 || y >= canvasHeight) return;
        Layer layer = getCurrentLayer();
        if (layer == null) return;
        // Bitmap.getPixel returns an unpremultiplied ARGB colour, which is stored as the new
        // drawing colour, alpha included.
        int color = layer.getBitmap().getPixel(x, y);
        currentColor = color;
        currentPaint.setColor(color);
        if (onColorPickedListener != null) onColorPickedListener.onColorPicked(color);
    }

    // ===== 撤销系统 =====
    private static class UndoState {
        /**
         * A full-size ARGB_8888 copy, so each snapshot costs width × height × 4 bytes; twenty of
         * them on a 1080 × 1620 canvas take about 140 MB per layer.
         */
        Bitmap bitmap;
        /**
         * Copying at construction freezes the pixels; later drawing on the layer does not change
         * the snapshot.
         */
        UndoState(Bitmap bmp) { this.bitmap = bmp.copy(Bitmap.Config.ARGB_8888, true); }
    }

    /**
     * Pushes a copy of the current layer before an edit and empties that layer's redo list, so
     * redo only works right after undo.
     */
    private void saveUndoState() {
        // The guard covers calls made before the first layer, with its stacks, exists.
        if (currentLayerIndex >= undoStacks.size()) return;
        Layer layer = getCurrentLayer();
        if (layer == null) return;
        List<UndoState> stack = undoStacks.get(currentLayerIndex);
        unsavedChanges = true;
        stack.add(new UndoState(layer.getBitmap()));
        // Oldest first: removing index 0 discards the earliest state, keeping the 20 most recent.
        if (stack.size() > MAX_UNDO) stack.remove(0);
        // A fresh edit makes every redo state stale for this layer.
        redoStacks.get(currentLayerIndex).clear();
    }

    /**
     * Saves the current pixels for redo, then replaces the layer with the newest snapshot. Only
     * the current layer's history is touched.
     */
    public void undo() {
        if (currentLayerIndex >= undoStacks.size()) return;
        List<UndoState> stack = undoStacks.get(currentLayerIndex);
        List<UndoState> redo  = redoStacks.get(currentLayerIndex);
        Layer layer = getCurrentLayer();
        if (stack.isEmpty() || layer == null) return;
        // The current state is saved before restoring, so redo can bring it back.
        redo.add(new UndoState(layer.getBitmap()));
        UndoState s = stack.remove(stack.size() - 1);
        // The layer is cleared with CLEAR first, because drawing the snapshot alone would blend
        // over existing pixels instead of replacing them.
        layer.getCanvas().drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        layer.getCanvas().drawBitmap(s.bitmap, 0, 0, null);
        invalidate();
    }

    /**
     * The mirror image of undo: the current pixels go onto the undo list and the newest redo
     * snapshot replaces them.
     */
    public void redo() {
        if (currentLayerIndex >= redoStacks.size()) return;
        List<UndoState> stack = undoStacks.get(currentLayerIndex);
        List<UndoState> redo  = redoStacks.get(currentLayerIndex);
        Layer layer = getCurrentLayer();
        if (redo.isEmpty() || layer == null) return;
        // Pushed without the MAX_UNDO trim, but each undo removed one entry first, so the list
        // does not grow past its earlier size.
        stack.add(new UndoState(layer.getBitmap()));
        UndoState s = redo.remove(redo.size() - 1);
        layer.getCanvas().drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        layer.getCanvas().drawBitmap(s.bitmap, 0, 0, null);
        invalidate();
    }

    // ===== 图层系统 =====
    public boolean addLayer() {
        // Creates a blank layer on top with its own empty undo and redo lists, and makes it
        // current.
        if (layers.size() >= MAX_LAYERS) return false;
        // The 1000 px fallback covers calls before onSizeChanged has set the canvas size.
        int w = canvasWidth <= 0 ? 1000 : canvasWidth;
        int h = canvasHeight <= 0 ? 1000 : canvasHeight;
        layers.add(new Layer(w, h, "图层 " + (layers.size() + 1)));
        undoStacks.add(new ArrayList<>());
        redoStacks.add(new ArrayList<>());
        // The new layer is always on top and becomes the current one.
        currentLayerIndex = layers.size() - 1;
        notifyLayerChanged();
        invalidate();
        return true;
    }

    /**
     * Removes the layer and both of its history lists at the same index, so the three lists stay
     * aligned.
     */
    public void deleteLayer(int index) {
        // At least one layer always remains. With four layers and current 2, deleting 1 leaves
        // current at 1, on the same layer; deleting 3 leaves it at 2.
        if (layers.size() <= 1 || index < 0 || index >= layers.size()) return;
        layers.get(index).recycle();
        layers.remove(index);
        undoStacks.remove(index);
        redoStacks.remove(index);
        // Deleting a layer below the current one, or the current top layer, shifts the index down
        // by one, so it stays on the same layer or moves to the new top.
        if (index < currentLayerIndex || currentLayerIndex >= layers.size()) currentLayerIndex--;
        notifyLayerChanged();
        invalidate();
    }

    /**
     * An out-of-range index is ignored, leaving the current layer unchanged.
     */
    public void setCurrentLayer(int index) {
        if (index < 0 || index >= layers.size()) return;
        currentLayerIndex = index;
        notifyLayerChanged();
    }

    public int getCurrentLayerIndex() { return currentLayerIndex; }
    /**
     * Null only when the index is out of range, for example before any layer exists.
     */
    public Layer getCurrentLayer() {
        return (currentLayerIndex >= 0 && currentLayerIndex < layers.size())
                ? layers.get(currentLayerIndex) : null;
    }
    /**
     * Returns the live list, so changes made by a caller affect what onDraw paints.
     */
    public List<Layer> getLayers() { return layers; }

    /** 上移图层（索引减小） */
    public void moveLayerUp(int index) {
        // Swaps the layer with the one at index - 1, towards the bottom of the drawing order,
        // since index 0 is painted first.
        if (index <= 0 || index >= layers.size()) return;
        Layer layer = layers.remove(index);
        layers.add(index - 1, layer);
        // 撤销栈与图层保持同序
        undoStacks.add(index - 1, undoStacks.remove(index));
        // Redo lists move the same way; with layers [A,B,C], moving up index 2 gives [A,C,B], and
        // C's history moves with it.
        redoStacks.add(index - 1, redoStacks.remove(index));
        // The current index follows the layer it pointed at: the moved layer, or the one it
        // swapped with.
        if (currentLayerIndex == index) {
            currentLayerIndex = index - 1;
        } else if (currentLayerIndex == index - 1) {
            currentLayerIndex = index;
        }
        notifyLayerChanged();
        invalidate();
    }

    /** 下移图层（索引增大） */
    public void moveLayerDown(int index) {
        // The last layer cannot move further down, and neither can a negative index.
        if (index < 0 || index >= layers.size() - 1) return;
        Layer layer = layers.remove(index);
        layers.add(index + 1, layer);
        // 撤销栈与图层保持同序
        undoStacks.add(index + 1, undoStacks.remove(index));
        redoStacks.add(index + 1, redoStacks.remove(index));
        // As in moveLayerUp, the current index keeps pointing at the same layer after the swap.
        if (currentLayerIndex == index) {
            currentLayerIndex = index + 1;
        } else if (currentLayerIndex == index + 1) {
            currentLayerIndex = index;
        }
        notifyLayerChanged();
        invalidate();
    }

    /** 将指定图层合并到其下一层，并删除该图层 */
    public void mergeDown(int index) {
        // Layer 0 has nothing below it, so index must be at least 1.
        if (index <= 0 || index >= layers.size()) return;
        Layer top = layers.get(index);
        Layer bottom = layers.get(index - 1);
        Paint p = new Paint();
        // The top layer's alpha is applied once while copying its pixels into the lower layer's
        // bitmap.
        p.setAlpha(top.getAlpha());
        bottom.getCanvas().drawBitmap(top.getBitmap(), 0, 0, p);
        // deleteLayer then drops the top layer and its history; the lower layer gets no undo
        // snapshot of the merge.
        deleteLayer(index);
    }

    private void notifyLayerChanged() {
        // The listener receives the current index and the layer count after each change.
        if (onLayerChangedListener != null) onLayerChangedListener.onLayerChanged(currentLayerIndex, layers.size());
    }

    // ===== 公开 API =====
    public void setCurrentBrush(BrushType bt) {
        // Choosing a brush always returns to freehand, and strokeWidth switches between the
        // remembered pen and eraser widths.
        currentBrush = bt;
        // Switching from ERASER to PEN restores the pen's last width instead of keeping the
        // eraser's.
        strokeWidth = bt == BrushType.ERASER ? eraserWidth : penWidth;
        currentShape = ShapeType.NONE;
        setupPaint();
    }
    public void setCurrentShape(ShapeType st) {
        currentShape = st;
        // Any shape forces the PEN brush, which draws shapes through the normal brush path in
        // onTouchEvent.
        if (st != ShapeType.NONE) currentBrush = BrushType.PEN;
        setupPaint();
    }
    public void setColor(int color) {
        currentColor = color;
        currentPaint.setColor(color);
    }
    public void setStrokeWidth(float width) {
        // The width is stored even while erasing and only becomes active after leaving the eraser.
        penWidth = Math.max(1f, width);
        // The eraser keeps its own width, so this takes effect immediately only for the other
        // brushes.
        if (currentBrush != BrushType.ERASER) strokeWidth = penWidth;
    }
    public void setEraserWidth(float width) {
        eraserWidth = Math.max(1f, width);
        if (currentBrush == BrushType.ERASER) strokeWidth = eraserWidth;
    }
    public float getEraserWidth() { return eraserWidth; }
    public void setStylusOnly(boolean on) { stylusOnly = on; }
    public void setFillTolerance(int tolerance) { fillTolerance = Math.max(0, tolerance); }
    public BrushType getBrushType() { return currentBrush; }
    public int getCurrentColor() { return currentColor; }

    /**
     * Clears the current layer after snapshotting it, and removes every canvas object and the
     * selection.
     */
    public void clearCanvas() {
        Layer layer = getCurrentLayer();
        if (layer != null) {
            // The snapshot holds only the current layer's pixels.
            saveUndoState();
            layer.clear();
            canvasObjects.clear();
            selectedObject = null;
            if (onObjectSelectionListener != null) {
                onObjectSelectionListener.onObjectDeselected();
            }
            invalidate();
        }
    }

    public void clearAllLayers() {
        // No snapshots are taken here.
        for (Layer l : layers) l.clear();
        invalidate();
    }

    /** 将外部 Bitmap 绘制到当前图层（保持比例缩放并居中） */
    public void loadBitmapAsBackground(Bitmap bmp) {
        // Fits the image inside the canvas, keeping its proportions, and centres it. A 2000 × 1000
        // image on a 1000 × 1500 canvas scales by min(0.5, 1.5) = 0.5 to 1000 × 500 at left 0, top
        // 500.
        if (bmp == null) return;
        Layer layer = getCurrentLayer();
        if (layer == null) return;
        saveUndoState();
        Canvas c = new Canvas(layer.getBitmap());
        // The image is scaled up as well as down, so a small picture grows to fill the canvas.
        float scale = Math.min((float) canvasWidth / bmp.getWidth(),
                               (float) canvasHeight / bmp.getHeight());
        int dw = (int)(bmp.getWidth()  * scale);
        int dh = (int)(bmp.getHeight() * scale);
        int left = (canvasWidth - dw) / 2;
        int top  = (canvasHeight - dh) / 2;
        Bitmap scaled = Bitmap.createScaledBitmap(bmp, dw, dh, true);
        c.drawBitmap(scaled, left, top, null);
        // At the fitted size createScaledBitmap returns the caller's bitmap itself, which stays.
        if (scaled != bmp) scaled.recycle();
        invalidate();
    }

    /**
     * Back to 1:1, aligned left and centred vertically in the view.
     */
    public void resetZoom() {
        viewScale = 1f;
        offsetX = 0f;
        // For a 1000 px view and a 1500 px canvas this gives -250, the same start as
        // onSizeChanged.
        offsetY = (getHeight() - canvasHeight) / 2f;
        invalidate();
    }

    /**
     * Composites at canvas size without paper lines, selection frames or the live stroke preview.
     */
    public Bitmap getBitmap() {
        Bitmap bmp = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // The background colour fills the whole bitmap before the background image and objects go
        // on top.
        c.drawColor(backgroundColor);
        drawBackgroundImage(c);

        // 绘制所有画布对象（文本、图像等），与屏幕一样在图层之下
        for (CanvasObject obj : canvasObjects) {
            drawRotated(c, obj);
        }
        
        // 绘制所有可见图层
        for (Layer layer : layers) {
            if (layer.isVisible()) {
                Paint p = new Paint();
                p.setAlpha(layer.getAlpha());
                c.drawBitmap(layer.getBitmap(), 0, 0, p);
            }
        }
        
        return bmp;
    }

    // ===== 监听器 =====
    public interface OnColorPickedListener { void onColorPicked(int color); }
    public interface OnLayerChangedListener {
        void onLayerChanged(int currentIndex, int totalLayers);
    }
    public void setOnColorPickedListener(OnColorPickedListener l) { this.onColorPickedListener = l; }
    public void setOnLayerChangedListener(OnLayerChangedListener l) { this.onLayerChangedListener = l; }

    // ===== 兼容老方法 =====
    public void setAntiAlias(boolean anti) { antiAlias = anti; currentPaint.setAntiAlias(anti); }
    public void setSmoothing(boolean smoothing, int level) {
        smoothingEnabled = smoothing;
        // The level is clamped to 0..10, the range touchMove's formula expects.
        smoothingLevel = Math.max(0, Math.min(10, level));
    }
    
    public int getCanvasBackgroundColor() { return backgroundColor; }

    public void setBackgroundImage(Bitmap bmp) {
        backgroundImage = bmp;
        invalidate();
    }

    public PaperType getPaperType() { return paperType; }
    public void setPaperType(PaperType type) {
        // Null falls back to BLANK, so drawPaper never sees null.
        paperType = type == null ? PaperType.BLANK : type;
        invalidate();
    }

    private void drawBackgroundImage(Canvas canvas) {
        // The image is stretched to the canvas rectangle without keeping its proportions.
        if (backgroundImage != null) canvas.drawBitmap(backgroundImage, null, new RectF(0, 0, canvasWidth, canvasHeight), null);
    }

    /** 绕对象中心按其旋转角绘制 */
    private void drawRotated(Canvas canvas, CanvasObject obj) {
        // Rotation is around the object's centre, computed from its position and size, and
        // save/restore keeps it from affecting later drawing.
        canvas.save();
        // Positive degrees turn clockwise on Android's y-down canvas.
        canvas.rotate(obj.rotation, obj.x + obj.width / 2f, obj.y + obj.height / 2f);
        obj.draw(canvas);
        canvas.restore();
    }

    /** 绘制纸张纹理（横线/方格） */
    private void drawPaper(Canvas canvas) {
        // Lines are spaced 48 canvas px apart and start one step in, so a 1500 px high canvas gets
        // 31 lines. Every paper type other than BLANK draws horizontal lines, and GRID adds
        // vertical ones.
        if (paperType == PaperType.BLANK) return;
        Paint p = new Paint();
        p.setColor(0xFFCFD8DC);
        p.setStrokeWidth(1.5f);
        float step = 48f;
        // Drawn in canvas coordinates, so the lines zoom and pan with the drawing.
        for (float y = step; y < canvasHeight; y += step) canvas.drawLine(0, y, canvasWidth, y, p);
        if (paperType == PaperType.GRID) {
            for (float x = step; x < canvasWidth; x += step) canvas.drawLine(x, 0, x, canvasHeight, p);
        }
    }

    /** 设置画布像素尺寸 */
    public void setCanvasSize(int w, int h) {
        // Resizes every layer and clears all undo and redo lists, since old snapshots no longer
        // match the bitmap size.
        if (w <= 0 || h <= 0) return;
        canvasWidth = w;
        canvasHeight = h;
        // Layer.resize decides what happens to existing pixels.
        for (Layer layer : layers) layer.resize(w, h);
        // Lists are cleared before resetZoom redraws, so no undo can restore a bitmap of another
        // size.
        for (List<UndoState> st : undoStacks) st.clear();
        for (List<UndoState> st : redoStacks) st.clear();
        resetZoom();
    }

    public float getCanvasAspectRatio() { return canvasAspectRatio; }
    /** 宽高比（宽/高），0 = 填满视图 */
    public void setCanvasAspectRatio(float ratio) {
        // Negative ratios become 0, which makes refreshLayout use the view height.
        canvasAspectRatio = Math.max(0f, ratio);
        refreshLayout();
    }

    /** 按当前宽高比重新计算画布尺寸 */
    public void refreshLayout() {
        // Before layout the view is 0 × 0 and nothing changes.
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        // With ratio 0 the canvas equals the view size, unlike the first onSizeChanged, which uses
        // 1.5 × the height. With width 1000 and ratio 0.75 the height is 1333.
        setCanvasSize(w, canvasAspectRatio > 0 ? (int)(w / canvasAspectRatio) : h);
    }

    public void setCanvasBackgroundColor(int color) {
        this.backgroundColor = color;
        invalidate();
    }

    /** 添加图片到当前图层 */
    public void addImage(Bitmap bitmap) {
        // Draws the bitmap unscaled and centred into the current layer's pixels, so it cannot be
        // moved afterwards, unlike addImageObject.
        Layer layer = getCurrentLayer();
        if (layer == null || layer.isLocked()) return;

        saveUndoState();
        // A bitmap larger than the canvas gets negative coordinates, so its edges are cut off
        // evenly.
        float x = (canvasWidth - bitmap.getWidth()) / 2f;
        float y = (canvasHeight - bitmap.getHeight()) / 2f;
        layer.getCanvas().drawBitmap(bitmap, x, y, null);
        invalidate();
    }

    /** 添加图片到当前图层，限制最大尺寸 */
    public void addImage(Bitmap bitmap, float maxSize) {
        // Scales the bitmap to fit inside maxSize × maxSize, keeping proportions, before painting
        // it into the layer; 4000 × 3000 with maxSize 1000 becomes 1000 × 750.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float ratio = 1f;

        if (w > maxSize || h > maxSize) {
            // Smaller images keep ratio 1 and are never enlarged.
            ratio = Math.min(maxSize / w, maxSize / h);
        }

        int nw = (int)(w * ratio);
        int nh = (int)(h * ratio);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, nw, nh, true);
        addImage(scaledBitmap);
    }

    /** 在指定位置绘制文本 */
    public void drawTextAt(String text, float x, float y) {
        // Creates a movable text object in the current colour and size; empty or null text adds
        // nothing.
        if (text == null || text.isEmpty()) return;

        // 创建文本对象并保留选择状态
        addCanvasObject(new TextObject(text, x, y, currentColor, textSize));
    }

    /** 在指定位置绘制文本（带颜色）- 保持向后兼容 */
    public void drawTextAt(String text, float x, float y, int textColor) {
        // Delegates with all style flags off.
        drawTextAt(text, x, y, textColor, false, false, false, false, false);
    }

    /** 在指定位置绘制文本（带颜色和样式）- 向后兼容 */
    public void drawTextAt(String text, float x, float y, int textColor, boolean bold, boolean italic, boolean underline) {
        drawTextAt(text, x, y, textColor, bold, italic, underline, false, false);
    }

    /** 在指定位置绘制文本（带颜色和样式）*/
    public void drawTextAt(String text, float x, float y, int textColor, boolean bold, boolean italic, boolean underline, boolean strikethrough, boolean shadow) {
        // Each call adds a new, selected object; existing text objects are never edited here.
        if (text == null || text.isEmpty()) return;

        // 创建文本对象并保留选择状态
        addCanvasObject(new TextObject(text, x, y, textColor, textSize, bold, italic, underline, strikethrough, shadow));
    }
    
    // ===== 画布尺寸调整 =====
    
    /**
     * 设置画布相对于视图的大小倍数
     * @param multiplier 画布尺寸乘数
     */
    public void setCanvasSizeMultiplier(float multiplier) {
        // Scales the canvas from the view size and re-centres it at the current zoom. A 1000 ×
        // 2000 view with multiplier 1.5 gives a 1500 × 3000 canvas and offsets (-250, -500).
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        
        if (viewWidth == 0 || viewHeight == 0) return;  // 视图未初始化
        
        // 计算新的画布尺寸
        int newWidth = (int)(viewWidth * multiplier);
        int newHeight = (int)(viewHeight * multiplier);
        
        // 更新画布尺寸
        canvasWidth = newWidth;
        canvasHeight = newHeight;
        
        // 调整所有图层尺寸
        for (Layer layer : layers) {
            layer.resize(newWidth, newHeight);
        }
        
        // 调整平移以居中画布
        offsetX = (viewWidth - canvasWidth) / 2f;
        // The offsets assume scale 1, so with another zoom the canvas is not centred.
        offsetY = (viewHeight - canvasHeight) / 2f;
        
        invalidate();
    }
    
    // ===== 文本和对象操作 =====

    /** 设置文字大小 */
    public void setTextSize(float size) { this.textSize = size; }
    public float getTextSize() { return textSize; }

    public interface OnTextInputRequestListener {
        void onTextInputRequest(float x, float y);
    }
    public void setOnTextInputRequestListener(OnTextInputRequestListener l) { this.onTextInputRequestListener = l; }

    public interface OnObjectSelectionListener {
        void onObjectSelected(CanvasObject obj);
        void onObjectDeselected();
    }
    public void setOnObjectSelectionListener(OnObjectSelectionListener l) { this.onObjectSelectionListener = l; }

    /** 添加图像对象到画布 */
    public void addImageObject(Bitmap bitmap, float maxSize) {
        // Like addImage(Bitmap, float), but the result becomes a movable, selected object centred
        // on the canvas instead of pixels on a layer.
        if (bitmap == null) return;

        // 计算缩放比例
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float ratio = 1f;

        if (w > maxSize || h > maxSize) {
            ratio = Math.min(maxSize / w, maxSize / h);
        }

        int nw = (int)(w * ratio);
        int nh = (int)(h * ratio);
        // Images within maxSize keep ratio 1 and are rescaled at their own size.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, nw, nh, true);

        // 获取图片居中位置
        float centerX = (canvasWidth - nw) / 2f;
        float centerY = (canvasHeight - nh) / 2f;

        // Centred using the scaled size, so the object's top-left lands at half the leftover
        // space.
        addCanvasObject(new ImageObject(scaledBitmap, centerX, centerY));
    }

    /** 清除选择 */
    public void deselectAll() {
        // Clears flags and handle state only; the selection listener is not told and no redraw is
        // requested.
        for (CanvasObject obj : canvasObjects) {
            obj.setSelected(false);
        }
        selectedObject = null;
        activeHandle = 0;
    }

    /** 查找指定位置的对象 */
    private CanvasObject findObjectAt(float x, float y) {
        // Searches from the end of the list, the last one drawn, so the topmost object under the
        // point wins.
        for (int i = canvasObjects.size() - 1; i >= 0; i--) {
            CanvasObject obj = canvasObjects.get(i);
            if (obj.contains(x, y)) {
                return obj;
            }
        }
        return null;
    }

    /** 处理对象交互 */
    public boolean handleObjectTouch(int action, float x, float y) {
        // Returns true when the event was used for an object, which stops onTouchEvent from
        // drawing. DOWN handles first the selected object's handles and body, then any other
        // object, then a blank tap. MOVE resizes or drags, and UP ends both.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 优先检查已有选择对象的手柄与内部；锁定的对象交给下面的点击处理
                if (selectedObject != null && !selectedObject.locked) {
                    // Handles are checked before the body, so a handle inside the object's area
                    // resizes instead of dragging.
                    int handle = selectedObject.getHandleAt(x, y);
                    activeHandle = handle;
                    if (activeHandle > 0) {
                        lastObjectX = x;
                        lastObjectY = y;
                        return true;
                    }
                    if (selectedObject.contains(x, y)) {
                        // The double tap is reported, and the same DOWN still starts a drag and
                        // long-press detection.
                        if (System.currentTimeMillis() - lastObjectTapTime < 300 && onObjectDoubleTapListener != null) {
                            onObjectDoubleTapListener.onObjectDoubleTap(selectedObject);
                        }
                        lastObjectTapTime = System.currentTimeMillis();
                        // Dragging starts at once on DOWN; MOVE only has to apply the deltas.
                        isDraggingObject = true;
                        lastObjectX = x;
                        lastObjectY = y;
                        // 启动长按检测
                        startLongPressDetection();
                        return true;
                    }
                }

                // 查找新选中的对象
                CanvasObject obj = findObjectAt(x, y);
                // Locked objects are reported and consume the tap, but are never selected or
                // dragged.
                if (obj != null && obj.locked) {
                    if (onLockedObjectTapListener != null) onLockedObjectTapListener.onLockedObjectTap(obj);
                    return true;
                }
                // A new object replaces any previous selection, and the drag starts on the same
                // DOWN.
                if (obj != null) {
                    lastObjectTapTime = System.currentTimeMillis();
                    deselectAll();
                    obj.setSelected(true);
                    selectedObject = obj;
                    isDraggingObject = true;
                    lastObjectX = x;
                    lastObjectY = y;
                    
                    if (onObjectSelectionListener != null) {
                        onObjectSelectionListener.onObjectSelected(obj);
                    }
                    
                    // 启动长按检测
                    startLongPressDetection();
                    
                    invalidate();
                    return true;
                }

                // 点击空白处，取消选择
                if (selectedObject != null) {
                    // A blank tap clears the selection but returns false, so a drawing tool still
                    // draws from the same touch.
                    deselectAll();
                    if (onObjectSelectionListener != null) {
                        onObjectSelectionListener.onObjectDeselected();
                    }
                    invalidate();
                }
                // False here tells onTouchEvent to keep processing, as if no object had been
                // touched.
                return false;

            case MotionEvent.ACTION_MOVE:
                // 移动开始，取消长按检测
                cancelLongPressDetection();
                // Any MOVE cancels a pending long press, even a tiny one.
                if (activeHandle > 0 && selectedObject != null) {
                    // 调整大小
                    float deltaX = x - lastObjectX;
                    float deltaY = y - lastObjectY;
                    // Deltas are relative to the previous event, not to the DOWN position, so each
                    // MOVE applies only the latest motion.
                    selectedObject.resize(activeHandle, deltaX, deltaY);
                    lastObjectX = x;
                    lastObjectY = y;
                    invalidate();
                    return true;
                }

                // The canvas size is passed so the object's own move method can limit where it
                // ends up.
                if (isDraggingObject && selectedObject != null) {
                    // 拖动移动
                    float deltaX = x - lastObjectX;
                    float deltaY = y - lastObjectY;
                    // 使用带边界检查的移动方法
                    selectedObject.moveWithBounds(deltaX, deltaY, canvasWidth, canvasHeight);
                    lastObjectX = x;
                    lastObjectY = y;
                    invalidate();
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                // 手指抬起，取消长按检测
                cancelLongPressDetection();
                // Only a drag or resize that was under way marks changes and notifies the
                // transform listener.
                if ((activeHandle > 0 || isDraggingObject) && selectedObject != null) {
                    unsavedChanges = true;
                    if (onObjectTransformListener != null) onObjectTransformListener.onObjectTransform(selectedObject);
                }
                // Both flags are reset on every UP, ending object routing in onTouchEvent.
                activeHandle = 0;
                isDraggingObject = false;
                break;
        }

        return false;
    }

    /** 将选中对象合并到当前图层并清除选择 */
    public void flattenSelectedObject() {
        // Paints the selected object into the current layer's pixels, after an undo snapshot, and
        // removes it from the object list. A locked or missing layer leaves everything unchanged.
        if (selectedObject == null) return;

        Layer layer = getCurrentLayer();
        if (layer == null || layer.isLocked()) return;

        saveUndoState();

        // 将对象绘制到图层
        Canvas canvas = layer.getCanvas();
        // The object draws itself directly on the layer canvas; onDraw's drawRotated wraps it in a
        // rotation, this call does not.
        selectedObject.draw(canvas);

        // 从列表移除对象
        canvasObjects.remove(selectedObject);
        selectedObject = null;

        invalidate();
    }

    /** 获取选中的对象 */
    public CanvasObject getSelectedObject() {
        return selectedObject;
    }

    /** 删除选中的对象 */
    public boolean deleteSelectedObject() {
        // Removes the object from the list; the snapshot taken first covers only the current
        // layer's pixels.
        if (selectedObject != null) {
            saveUndoState();
            canvasObjects.remove(selectedObject);
            selectedObject = null;
            invalidate();
            return true;
        }
        return false;
    }

    /** 取消选择对象 */
    public void deselectObject() {
        // Clears only the selected object's flag, and, unlike deselectAll, asks for a redraw.
        if (selectedObject != null) selectedObject.setSelected(false);
        selectedObject = null;
        invalidate();
    }

    // ===== 长按检测 =====
    public interface OnObjectLongPressListener {
        void onObjectLongPress(CanvasObject obj);
    }

    public interface OnObjectTransformListener { void onObjectTransform(CanvasObject obj); }
    public interface OnLockedObjectTapListener { void onLockedObjectTap(CanvasObject obj); }
    public interface OnObjectDoubleTapListener { void onObjectDoubleTap(CanvasObject obj); }
    public interface OnZoomChangedListener { void onZoomChanged(float zoom); }
    public void setOnObjectTransformListener(OnObjectTransformListener l) { this.onObjectTransformListener = l; }
    public void setOnLockedObjectTapListener(OnLockedObjectTapListener l) { this.onLockedObjectTapListener = l; }
    public void setOnObjectDoubleTapListener(OnObjectDoubleTapListener l) { this.onObjectDoubleTapListener = l; }
    public void setOnZoomChangedListener(OnZoomChangedListener l) { this.onZoomChangedListener = l; }

    /** 添加画布对象并选中 */
    public void addCanvasObject(CanvasObject obj) {
        // New objects go at the end of the list, drawn above earlier objects and found first by
        // findObjectAt.
        canvasObjects.add(obj);
        deselectAll();
        obj.setSelected(true);
        selectedObject = obj;
        unsavedChanges = true;
        invalidate();
    }

    /** 选中对象上移/下移一层 */
    public void bringForward(CanvasObject obj) { moveObject(obj, 1); }
    public void sendBackward(CanvasObject obj) { moveObject(obj, -1); }
    private void moveObject(CanvasObject obj, int dir) {
        // bringForward moves the object one step later in the list, so it is drawn above its
        // neighbour; an object already at the end or start stays put.
        int i = canvasObjects.indexOf(obj);
        if (i < 0 || i + dir < 0 || i + dir >= canvasObjects.size()) return;
        // With [A,B,C], bringing A forward removes it at 0 and inserts it at 1, giving [B,A,C].
        canvasObjects.add(i + dir, canvasObjects.remove(i));
        unsavedChanges = true;
        invalidate();
    }

    /** 旋转选中对象（绕中心） */
    public void rotateSelected(float degrees) {
        if (selectedObject == null) return;
        // Java's % keeps the sign: 350 + 20 gives 10, while -30 stays -30.
        selectedObject.rotation = (selectedObject.rotation + degrees) % 360;
        unsavedChanges = true;
        invalidate();
    }

    public void toggleLockSelected() {
        if (selectedObject == null) return;
        // Locking keeps the selection, but handleObjectTouch then refuses to drag or resize it.
        selectedObject.locked = !selectedObject.locked;
        invalidate();
    }

    public void setOnObjectLongPressListener(OnObjectLongPressListener l) {
        this.onObjectLongPressListener = l;
    }

    private void startLongPressDetection() {
        // Any earlier pending callback is removed first, so at most one long press can be waiting.
        cancelLongPressDetection();  // 取消之前的检测
        // The object is captured now, so the callback can tell whether the same object is still
        // selected when it fires.
        final CanvasObject obj = selectedObject;  // 保存当前选中对象的引用
        if (obj != null) {
            longPressRunnable = () -> {
                // 检查对象是否仍被选中且监听器存在
                if (onObjectLongPressListener != null && selectedObject == obj) {
                    // Fires only if the selection has not changed in the meantime.
                    onObjectLongPressListener.onObjectLongPress(obj);
                }
            };
            // A MOVE or UP before the timeout removes the callback through
            // cancelLongPressDetection.
            longPressHandler.postDelayed(longPressRunnable, LONG_PRESS_TIMEOUT);
        }
    }

    private void cancelLongPressDetection() {
        // Clearing the field makes repeated cancels harmless.
        if (longPressRunnable != null) {
            longPressHandler.removeCallbacks(longPressRunnable);
            longPressRunnable = null;
        }
    }

    /** 检查画布是否包含任何内容 */
    public boolean hasContent() {
        // 检查是否有绘制操作
        boolean hasDrawnContent = false;
        // A layer counts as drawn on while its undo list holds a snapshot. Undoing everything or
        // calling setCanvasSize empties the lists, after which only objects count.
        for (List<UndoState> stack : undoStacks) {
            if (!stack.isEmpty()) {
                hasDrawnContent = true;
                break;
            }
        }
        
        // 检查是否有画布对象
        boolean hasObjects = !canvasObjects.isEmpty();
        
        // 如果既没有绘制内容也没有对象，则为空
        return hasDrawnContent || hasObjects;
    }

    /**
     * NONE means freehand; every other value is drawn from the drag box in drawShapeToPath.
     */
    public enum ShapeType {
        NONE,
        LINE,
        RECTANGLE,
        CIRCLE,
        SQUARE,
        TRIANGLE,
        ARROW,
        STAR,
        PENTAGON,
        HEXAGON,
        DIAMOND,
        HEART,
        ELLIPSE,
        PARALLELOGRAM,
        CROSS,
        CLOUD,
        LIGHTNING,
        BUBBLE
    }

    /**
     * NONE draws nothing and lets touches select objects; FILL, EYEDROPPER and TEXT act only on
     * DOWN; AIRBRUSH stamps dots on DOWN and MOVE; the rest draw variable-width strokes, with
     * textures chosen by BrushEffectFactory.
     */
    public enum BrushType {
        NONE,
        PEN,
        FOUNTAIN,
        SOFT_PENCIL,
        HARD_PENCIL,
        MARKER,
        WATERCOLOR,
        AIRBRUSH,
        CALLIGRAPHY,
        CRAYON,
        CHALK,
        NEON,
        INK,
        SPLATTER,
        OIL_PAINT,
        SPARKLE,
        ERASER,
        FILL,
        EYEDROPPER,
        TEXT
    }
}
