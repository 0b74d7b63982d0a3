package util;

import android.content.Context;
import android.widget.LinearLayout;

public final class UiHelpers {

    /**
     * Orientation 0 is horizontal and 1 is vertical.
     */
    public static LinearLayout newLinearLayout(Context ctx, int orientation) {
        LinearLayout l = new LinearLayout(ctx);
        l.setOrientation(orientation);
        return l;
    }
}
