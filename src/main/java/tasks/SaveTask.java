package tasks;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

import model.WorkItem;

import storage.HistoryStore;

/**
 * Runs on the io executor: renders the canvas and stores it as a work in the history store, in the
 * format and quality read from the settings. A non-null id replaces that work.
 */
public class SaveTask implements Runnable {

    public final WhiteboardHomeActivity activity;
    public final String id;
    public final String name;

    public SaveTask(WhiteboardHomeActivity activity, String id, String name, int mode) {
        this.activity = activity;
        this.id = id;
        this.name = name;
    }

    @Override
    public void run() {
        WorkItem item = new HistoryStore(activity, "whiteboard_history")
                .save(activity.canvasView.getBitmap(), id, name, activity.saveAsPng, activity.jpgQuality);
        activity.runOnUiThread(() -> activity.showToast(item != null ? "已保存到「我的作品」" : "保存失败"));
    }
}
