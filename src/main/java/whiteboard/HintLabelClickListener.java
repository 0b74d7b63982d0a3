package whiteboard;

import android.view.View;
import android.widget.TextView;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

/** Mode 2: a tap on the canvas hint label hides it for the canvas too. */
public final class HintLabelClickListener implements View.OnClickListener {
    public final WhiteboardHomeActivity activity;
    public final int mode;
    public final TextView label;

    public HintLabelClickListener(WhiteboardHomeActivity activity, int mode, TextView label) {
        this.activity = activity;
        this.mode = mode;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        activity.canvasView.hintLabelVisible = false;
        label.setVisibility(View.GONE);
    }
}
