package util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;
import com.bridarex.cooldrawingboard.view.DrawingView.BrushType;

/**
 * A task with one argument. Mode 12 scrolls the tool column back to its top once laid out, 14
 * focuses the text input and opens the keyboard, 15 selects the brush.
 */
public class ArgTask implements Runnable {

    public final WhiteboardHomeActivity activity;
    public final int mode;
    public final Object arg;

    public ArgTask(WhiteboardHomeActivity activity, int mode, Object arg) {
        this.activity = activity;
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (mode) {
            case 12:
                ((ScrollView) arg).scrollTo(0, 0);
                break;
            case 14:
                View input = (View) arg;
                input.requestFocus();
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                break;
            case 15:
                activity.setBrush((BrushType) arg);
                break;
        }
    }
}
