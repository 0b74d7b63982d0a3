package whiteboard;

import android.view.View;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

/**
 * A stroke dot of the bottom bar: applies its width and shows it on the brush bar.
 */
public class StrokeClickListener implements View.OnClickListener {

    public final WhiteboardHomeActivity activity;
    public final float width;

    public StrokeClickListener(WhiteboardHomeActivity activity, float width) {
        this.activity = activity;
        this.width = width;
    }

    @Override
    public void onClick(View v) {
        activity.applyStrokeWidth(width);
        activity.showBrushBar();
    }
}
