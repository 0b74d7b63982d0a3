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
        WhiteboardHistoryActivity a = activity;
        switch (mode) {
            case 0:
                a.finish();
                return;
            case 1:
                a.selectionMode = true;
                a.selectionBar.setVisibility(View.VISIBLE);
                a.refreshSelectionUi();
                return;
            case 2:
            case 5:
                // Back to the existing board if there is one, else a new one.
                a.startActivity(new Intent(a, WhiteboardHomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                a.finish();
                return;
            case 3:
                boolean all = a.selectedIds.size() >= a.workItems.size();
                a.selectedIds.clear();
                if (!all) for (Object item : a.workItems) a.selectedIds.add(((WorkItem) item).getId());
                a.refreshSelectionUi();
                return;
            case 4:
                if (!a.selectedIds.isEmpty()) a.showDeleteConfirm(null);
                return;
            case 6:
                a.exitSelectionMode();
                return;
            default:
                for (Object item : a.workItems) {
                    String id = ((WorkItem) item).getId();
                    if (!a.selectedIds.remove(id)) a.selectedIds.add(id);
                }
                a.refreshSelectionUi();
        }
    }
}
