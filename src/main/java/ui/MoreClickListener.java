package ui;

import android.view.View;

import com.bridarex.cooldrawingboard.WhiteboardMoreActivity;

/**
 * The More screen's back button (mode 0, the only one) closes the screen.
 */
public class MoreClickListener implements View.OnClickListener {

    public final WhiteboardMoreActivity activity;

    public MoreClickListener(WhiteboardMoreActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
