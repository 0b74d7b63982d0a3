package core;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;
import com.bridarex.cooldrawingboard.view.DrawingView;

import java.util.concurrent.ExecutorService;

/**
 * Writes the draft every intervalMinutes while the canvas has content. It reposts itself on the
 * canvas, so it stops once the canvas is detached when the activity is destroyed.
 */
public class AutoSaver implements Runnable {

    public final WhiteboardHomeActivity activity;
    public final DrawingView canvas;
    public final ExecutorService executor;
    public final long intervalMs;

    /**
     * saveNow false waits one full interval before the first save.
     */
    public AutoSaver(WhiteboardHomeActivity activity, DrawingView canvas, ExecutorService executor, int intervalMinutes, boolean saveNow) {
        this.activity = activity;
        this.canvas = canvas;
        this.executor = executor;
        this.intervalMs = intervalMinutes * 60000L;
        canvas.postDelayed(this, saveNow ? 0L : intervalMs);
    }

    @Override
    public void run() {
        if (activity.isFinishing() || executor.isShutdown()) {
            return;
        }
        if (canvas.hasContent()) {
            executor.execute(() -> activity.draftFile.save(canvas.getBitmap()));
        }
        canvas.postDelayed(this, intervalMs);
    }
}
