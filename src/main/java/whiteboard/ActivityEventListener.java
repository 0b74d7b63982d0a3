/*
 * Routes DrawingView callbacks and image-picker results into WhiteboardHomeActivity. Each canvas
 * callback ignores mode and forwards to an activity method such as the zoom label, the text dialog
 * or the selection toolbar. Mode matters only in onActivityResult: 6 inserts the picked image as a
 * canvas object, and any other value copies the image into app storage as the canvas background.
 */
package whiteboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;
import com.bridarex.cooldrawingboard.model.CanvasObject;
import com.bridarex.cooldrawingboard.model.TextObject;
import com.bridarex.cooldrawingboard.view.DrawingView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import prefs.PrefsHelper;

/**
 * Canvas callbacks and picker results: 0 zoom changed, 1 text requested, 2 colour picked,
 * 3 object moved/resized, 4 locked object tapped, 5 object double-tapped, 6 image picked for
 * insertion, 7 image picked as canvas background.
 */
public final class ActivityEventListener implements DrawingView.OnZoomChangedListener, DrawingView.OnTextInputRequestListener,
        DrawingView.OnColorPickedListener, DrawingView.OnObjectTransformListener, DrawingView.OnLockedObjectTapListener,
        DrawingView.OnObjectDoubleTapListener, ActivityResultCallback<Uri> {
    public final WhiteboardHomeActivity activity;
    public final int mode;

    public ActivityEventListener(WhiteboardHomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onZoomChanged(float scale) {
        activity.showZoomLabel(scale);
    }

    @Override
    public void onTextInputRequest(float x, float y) {
        activity.showTextDialog(null, x, y);
    }

    @Override
    public void onColorPicked(int color) {
        activity.canvasView.setColor(color);
        // Stored under the same key that preset colour clicks use, so an eyedropped colour
        // persists the same way.
        PrefsHelper.get(activity).edit().putInt("wb_brush_color", color).apply();
        activity.saveRecentColor(color);
        activity.updateColorIndicators(color);
        // Masking with 0xFFFFFF drops alpha and %06X pads to six hex digits, e.g. 0xFF3366CC shows
        // as #3366CC and 0xFF0000FF as #0000FF.
        activity.showToast(String.format("已吸取颜色 #%06X", color & 0xFFFFFF));
    }

    @Override
    public void onObjectTransform(CanvasObject obj) {
        activity.showSelectionToolbar(obj);
    }

    @Override
    public void onLockedObjectTap(CanvasObject obj) {
        new MaterialAlertDialogBuilder(activity).setTitle("对象已锁定").setMessage("解锁后才能移动或编辑它。")
                .setPositiveButton("解锁", (d, w) -> {
                    // Unlocking clears the flag on the object itself, redraws the canvas and shows
                    // the toolbar for it; cancelling leaves the object locked.
                    obj.locked = false;
                    activity.canvasView.invalidate();
                    activity.showSelectionToolbar(obj);
                })
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void onObjectDoubleTap(CanvasObject obj) {
        // Text objects reopen the text dialog at their position; other objects just get the
        // selection toolbar.
        if (obj instanceof TextObject) activity.showTextDialog((TextObject) obj, obj.x, obj.y);
        else activity.showSelectionToolbar(obj);
    }

    @Override
    public void onActivityResult(Uri uri) {
        // A null uri means the picker returned nothing, for example when the user backs out, and
        // it is ignored.
        if (uri == null) return;
        try {
            if (mode == 6) {
                Bitmap bmp;
                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                    // The stream is closed by try-with-resources before the bitmap is used;
                    // decodeStream returns null for data it cannot decode.
                    bmp = BitmapFactory.decodeStream(in);
                }
                if (bmp == null) {
                    activity.showToast("无法读取图片");
                    return;
                }
                // The image is added at 60% of the canvas view width, e.g. 600 px for a view 1000
                // px wide, and the current selection then gets the toolbar.
                activity.canvasView.addImageObject(bmp, activity.canvasView.getWidth() * 0.6F);
                activity.canvasView.unsavedChanges = true;
                activity.showSelectionToolbar(activity.canvasView.getSelectedObject());
                return;
            }
            // a new file name each time, so restoreCanvasBackground sees a changed path
            File f = new File(activity.getFilesDir(), "canvas_bg_" + System.currentTimeMillis() + ".img");
            try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(f)) {
                // Copies in 8 KB chunks until read returns no more bytes. Both streams are closed
                // before the path is stored.
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            PrefsHelper.get(activity).edit().putString("wb_canvas_bg_image", f.getAbsolutePath()).apply();
            activity.restoreCanvasBackground();
        } catch (Exception e) {
            // Any failure in either branch, including opening or copying the stream, ends in this
            // same toast.
            activity.showToast("无法读取图片");
        }
    }
}
