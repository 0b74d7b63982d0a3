package whiteboard;

import android.view.View;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

/** A long press on the colour button opens the brush size dialog. */
public final class ColorLongClickListener implements View.OnLongClickListener {
    public final WhiteboardHomeActivity a;

    public ColorLongClickListener(WhiteboardHomeActivity a) {
        this.a = a;
    }

    @Override
    public boolean onLongClick(View v) {
        a.showPenDialog();
        return true;
    }
}
