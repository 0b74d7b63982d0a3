/*
 * Defines a fixed table of four colour presets and a lookup from a stored index to one of them.
 * load maps any index outside the table to the first preset, and save writes the index without
 * checking it. The home screen's Theme wraps the same objects, so both read identical colours.
 */
package skin;

import android.content.Context;

import prefs.PrefsHelper;

/**
 * The interface color presets of the More and history screens. The chosen preset's index is
 * stored as int "wb_theme" in "CoolDrawingBoardPrefs"; the home screen's appearance.Theme reads
 * the same key.
 */
public class AppTheme {

    /**
     * Constructor argument order is name, isDark, background, card, primary text, secondary text,
     * accent, icon background; only the second preset is dark.
     */
    public static final AppTheme[] PRESETS = new AppTheme[]{
            new AppTheme("默认", false, 0xFFF5F6FA, 0xFFFFFFFF, 0xFF222222, 0xFF888888, 0xFF4A7BF7, 0xFFE8EEFE),
            new AppTheme("暗夜", true, 0xFF1E1F24, 0xFF2A2C33, 0xFFEEEEEE, 0xFF9A9AA0, 0xFF6C9BFF, 0xFF353842),
            new AppTheme("樱花粉", false, 0xFFFFF4F7, 0xFFFFFFFF, 0xFF3A2A30, 0xFF9A8088, 0xFFF06292, 0xFFFDE3EC),
            new AppTheme("薄荷绿", false, 0xFFF1FAF7, 0xFFFFFFFF, 0xFF1F332D, 0xFF7A8F88, 0xFF26A69A, 0xFFDDF3EE)
    };
    /**
     * The first preset is also the fallback for unknown indices.
     */
    public static final AppTheme DEFAULT = PRESETS[0];

    public final String name;
    public final boolean isDark;
    public final int backgroundColor;
    public final int cardColor;
    public final int textPrimary;
    public final int textSecondary;
    public final int accentColor;
    public final int iconBackground;

    public AppTheme(String name, boolean isDark, int backgroundColor, int cardColor, int textPrimary, int textSecondary, int accentColor, int iconBackground) {
        this.name = name;
        this.isDark = isDark;
        this.backgroundColor = backgroundColor;
        this.cardColor = cardColor;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.accentColor = accentColor;
        this.iconBackground = iconBackground;
    }

    /**
     * Icons on dark themes take the primary text color.
     */
    public int iconTint() {
        // Returns textPrimary for every preset, dark or light.
        return textPrimary;
    }

    public static AppTheme load(Context context) {
        int index = PrefsHelper.get(context).getInt("wb_theme", 0);
        // An index such as 7 or minus 1 falls outside the four presets and yields DEFAULT, so a
        // bad stored value never throws.
        return index >= 0 && index < PRESETS.length ? PRESETS[index] : DEFAULT;
    }

    public static void save(Context context, int index) {
        // Any int is stored unchecked; load's range check is what keeps a stale or bad value
        // harmless.
        PrefsHelper.get(context).edit().putInt("wb_theme", index).apply();
    }
}
