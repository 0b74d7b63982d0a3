/*
 * Touch listener for a panel handle that tells a tap from a vertical drag. The down position, the
 * starting offset and the drag flag sit in one-element arrays so they persist between events.
 */
package whiteboard;

import android.view.MotionEvent;
import android.view.View;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

/** Drags a panel handle vertically (position saved through saveHandleY); a tap runs onTap. */
public final class HandleTouchListener implements View.OnTouchListener {
    public final WhiteboardHomeActivity activity;
    public final float[] downY;
    public final float[] startY;
    public final boolean[] dragging;
    public final int touchSlop;
    public final boolean isLeft;
    public final Runnable onTap;

    public HandleTouchListener(WhiteboardHomeActivity activity, float[] downY, float[] startY, boolean[] dragging, int touchSlop, boolean isLeft, Runnable onTap) {
        this.activity = activity;
        this.downY = downY;
        this.startY = startY;
        this.dragging = dragging;
        this.touchSlop = touchSlop;
        this.isLeft = isLeft;
        this.onTap = onTap;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used because the handle itself moves, which would shift
                // view-relative coordinates.
                downY[0] = e.getRawY();
                startY[0] = v.getTranslationY();
                dragging[0] = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - downY[0];
                // Dragging latches once movement passes touchSlop. For example, with a slop of 8,
                // a 5 px move is ignored, while a 30 px move sets the offset to start + 30,
                // clamped.
                if (Math.abs(dy) > touchSlop) dragging[0] = true;
                if (dragging[0]) v.setTranslationY(activity.clampHandleOffset(v, startY[0] + dy));
                return true;
            case MotionEvent.ACTION_UP:
                // Only a drag saves the offset; a release without one counts as a tap. Cancel and
                // all other actions are consumed without either.
                if (dragging[0]) activity.saveHandleY(v, isLeft);
                else onTap.run();
                return true;
            default:
                return true;
        }
    }
}
