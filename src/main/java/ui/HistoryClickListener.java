package ui;

import android.content.Intent;
import android.view.View;

import com.bridarex.cooldrawingboard.WhiteboardHistoryActivity;
import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

import model.WorkItem;

/**
 * Buttons of the history screen: 0 back, 1 enter selection mode, 2 and 5 go to the board,
 * 3 select all / none, 4 delete the selected works (after confirm), 6 leave selection mode,
 * 7 invert the selection.
 */
public class HistoryClickListener implements View.OnClickListener {

    public final WhiteboardHistoryActivity activity;
    public final int mode;

    public HistoryClickListener(WhiteboardHistoryActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.selectionMode = true;
                activity.selectionBar.setVisibility(View.VISIBLE);
                activity.refreshSelectionUi();
                return;
            case 2:
            case 5:
                // Back to the existing board if there is one, else a new one.
                activity.startActivity(new Intent(activity, WhiteboardHomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                activity.finish();
                return;
            case 3:
                boolean all = activity.selectedIds.size() >= activity.workItems.size();
                activity.selectedIds.clear();
                if (!all) for (WorkItem item : activity.workItems) activity.selectedIds.add(item.getId());
                activity.refreshSelectionUi();
                return;
            case 4:
                if (!activity.selectedIds.isEmpty()) activity.showDeleteConfirm(null);
                return;
            case 6:
                activity.exitSelectionMode();
                return;
            default:
                for (WorkItem item : activity.workItems) {
                    String id = item.getId();
                    if (!activity.selectedIds.remove(id)) activity.selectedIds.add(id);
                }
                activity.refreshSelectionUi();
        }
    }
}
