package style;

import android.view.View;

/**
 * Softens the elevation shadows of the floating chrome. Both calls need API 28.
 */
public final class ShadowStyler {

    public static void applyAmbientShadow(View v) {
        v.setOutlineAmbientShadowColor(0x33000000);
    }

    public static void applySpotShadow(View v) {
        v.setOutlineSpotShadowColor(0x44000000);
    }
}
