/*
 * Closes the dialog passed to the constructor when its view is clicked.
 */
package whiteboard;

import android.app.Dialog;
import android.view.View;

/** Mode 0: the sheet's "完成" button closes the sheet. */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int mode;

    public DismissClickListener(Dialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
