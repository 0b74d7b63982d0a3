package whiteboard;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Mode 0 opens the bottom sheet fully expanded, so its sized scroll view shows at once.
 */
public class SheetShowListener implements DialogInterface.OnShowListener {

    public final BottomSheetDialog dialog;

    public SheetShowListener(BottomSheetDialog dialog, int mode) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        dialog.getBehavior().setSkipCollapsed(true);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
