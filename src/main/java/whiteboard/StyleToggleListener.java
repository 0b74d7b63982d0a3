package whiteboard;

import android.view.View;
import android.widget.TextView;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

/**
 * Mode 2 flips one text style flag (B, I or U), restyles its toggle and refreshes the preview.
 */
public class StyleToggleListener implements View.OnClickListener {

    public final WhiteboardHomeActivity activity;
    public final boolean[] state;
    public final TextView toggle;
    public final TextPreviewUpdater refresh;

    public StyleToggleListener(WhiteboardHomeActivity activity, boolean[] state, TextView toggle, TextPreviewUpdater refresh, int mode) {
        this.activity = activity;
        this.state = state;
        this.toggle = toggle;
        this.refresh = refresh;
    }

    @Override
    public void onClick(View v) {
        state[0] = !state[0];
        activity.styleToggleView(toggle, state[0]);
        refresh.run();
    }
}
