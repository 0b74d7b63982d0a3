package ui;

import android.view.View;

/**
 * Runs the given action on click; the int argument is not used.
 */
public class RunnableClickListener implements View.OnClickListener {

    public final Runnable action;

    public RunnableClickListener(Runnable action, int mode) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
