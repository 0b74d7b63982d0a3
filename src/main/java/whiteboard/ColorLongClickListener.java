package whiteboard;

import android.view.View;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

/** A long press on the colour button opens the brush size dialog. */
public final class ColorLongClickListener implements View.OnLongClickListener {
    public final WhiteboardHomeActivity activity;

    public ColorLongClickListener(WhiteboardHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showPenDialog();
        return true;
    }
}
