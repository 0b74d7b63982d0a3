package whiteboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import canvas.ChemObject;
import canvas.MathGraphObject;
import canvas.PhysicsObject;
import canvas.Shape3dObject;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;
import com.bridarex.cooldrawingboard.model.CanvasObject;
import com.bridarex.cooldrawingboard.view.DrawingView;
import com.bridarex.cooldrawingboard.view.DrawingView.BrushType;
import com.bridarex.cooldrawingboard.view.DrawingView.ShapeType;

/**
 * A task with a string: a tool tag (mode 1), a brush key (mode 2) or a file path (modes 3 and 4).
 * Mode 1 runs a tool-grid cell, mode 2 moves the highlight back to the brush after a hint, mode 3
 * loads the background image off the UI thread and mode 4 loads a saved work for editing.
 */
public class PathTask implements Runnable {

    public final WhiteboardHomeActivity activity;
    public final String value;
    public final int mode;

    public PathTask(WhiteboardHomeActivity activity, String value, int mode) {
        this.activity = activity;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void run() {
        DrawingView canvas = activity.canvasView;
        switch (mode) {
            case 1:
                runTool(canvas);
                break;
            case 2:
                activity.pendingHintTask = null;
                activity.clearToolIndicators();
                if (value != null) {
                    activity.highlightToolIndicator(value);
                }
                break;
            case 3:
                Bitmap bg = BitmapFactory.decodeFile(value);
                canvas.post(() -> canvas.setBackgroundImage(bg));
                break;
            case 4:
                canvas.loadBitmapAsBackground(BitmapFactory.decodeFile(value));
                canvas.unsavedChanges = false;
                break;
        }
    }

    /**
     * One-shot tools only flash their cell through showHint. Drawing modes stay highlighted and
     * become currentBrushKey, so a later brush choice or theme change restyles them.
     */
    public final void runTool(DrawingView canvas) {
        switch (value) {
            case "image":
                activity.showHint(value);
                activity.imageInsertLauncher.launch("image/*");
                return;
            case "layers":
                activity.showHint(value);
                new ActionClickListener(activity, 14).onClick(null);
                return;
            case "shape3d":
            case "mathgraph":
            case "chem":
            case "physics":
                activity.showHint(value);
                float[] c = canvas.getVisibleCenter();
                float x = c[0] - 150f;
                float y = c[1] - 150f;
                CanvasObject obj = "shape3d".equals(value) ? new Shape3dObject(x, y, 300f, 300f)
                        : "mathgraph".equals(value) ? new MathGraphObject(x, y, 300f, 300f)
                        : "chem".equals(value) ? new ChemObject(x, y, 300f, 300f)
                        : new PhysicsObject(x, y, 300f, 300f);
                canvas.addCanvasObject(obj);
                activity.showSelectionToolbar(obj);
                return;
            case "text":
                canvas.setCurrentBrush(BrushType.TEXT);
                break;
            case "eraser":
                canvas.setCurrentBrush(BrushType.ERASER);
                break;
            case "fill":
                canvas.setCurrentBrush(BrushType.FILL);
                break;
            case "eyedropper":
                canvas.setCurrentBrush(BrushType.EYEDROPPER);
                break;
            default:
                canvas.setCurrentShape("arrow".equals(value) ? ShapeType.ARROW : "line".equals(value) ? ShapeType.LINE
                        : "ellipse".equals(value) ? ShapeType.ELLIPSE : "rect".equals(value) ? ShapeType.RECTANGLE
                        : "triangle".equals(value) ? ShapeType.TRIANGLE : ShapeType.STAR);
                break;
        }
        activity.cancelHintTask();
        activity.currentBrushKey = value;
        activity.clearToolIndicators();
        activity.highlightToolIndicator(value);
    }
}
