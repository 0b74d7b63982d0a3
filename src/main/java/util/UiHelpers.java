/*
 * Creates a LinearLayout with its orientation already set, for layouts built in code.
 */
package util;

import android.content.Context;
import android.widget.LinearLayout;

public final class UiHelpers {

    public static LinearLayout newLinearLayout(Context ctx, int orientation) {
        LinearLayout l = new LinearLayout(ctx);
        l.setOrientation(orientation);
        return l;
    }
}
