package ui;

import android.view.View;

import com.bridarex.cooldrawingboard.WhiteboardHistoryActivity;

import java.util.List;

import model.WorkItem;

/**
 * Reads the saved works on the activity's executor, then fills the list and the empty state on
 * the UI thread. The int argument is not used.
 */
public class HistoryTask implements Runnable {

    public final WhiteboardHistoryActivity activity;

    public HistoryTask(WhiteboardHistoryActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<WorkItem> items = activity.historyStore.list();
        activity.runOnUiThread(() -> {
            activity.workItems.clear();
            activity.workItems.addAll(items);
            activity.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            activity.historyList.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            activity.titleView.setText("共 " + items.size() + " 幅作品");
            activity.refreshSelectionUi();
        });
    }
}
