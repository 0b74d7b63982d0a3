package whiteboard;

import android.content.DialogInterface;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

/** Exit dialog: mode 0 saves (or updates the edited work) and leaves, mode 2 leaves without saving. */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final WhiteboardHomeActivity activity;
    public final int mode;

    public ExitDialogListener(WhiteboardHomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 0) activity.saveDraft(activity.defaultDraftName());
        // the work is saved or thrown away, so the draft is not kept
        activity.skipDraftSave = true;
        activity.draftFile.delete();
        activity.finish();
    }
}
