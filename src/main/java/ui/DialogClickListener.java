package ui;

import android.content.DialogInterface;

import com.bridarex.cooldrawingboard.WhiteboardHistoryActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.WorkItem;

/**
 * Positive button of the delete confirm: deletes the item, or every selected work when item is
 * null, on the activity's executor and then reloads the list (the executor keeps that order).
 */
public class DialogClickListener implements DialogInterface.OnClickListener {

    public final WhiteboardHistoryActivity activity;
    public final WorkItem item;

    public DialogClickListener(WhiteboardHistoryActivity activity, WorkItem item, int mode) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List<String> ids = item != null ? Collections.singletonList(item.getId()) : new ArrayList<>(activity.selectedIds);
        activity.executor.execute(() -> {
            for (String id : ids) activity.historyStore.delete(id);
        });
        if (activity.selectionMode) activity.exitSelectionMode();
        activity.loadHistory();
    }
}
