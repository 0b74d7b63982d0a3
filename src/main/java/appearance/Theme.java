/*
 * Maps an AppTheme preset onto the colour roles the home screen uses. The background becomes the
 * status bar colour, the card colour becomes the panel, primary text serves both text and swatch,
 * and the icon background becomes the dark button. load reads whichever preset is stored through
 * AppTheme.load, and DEFAULT wraps the first preset.
 */
package appearance;

import android.content.Context;

import skin.AppTheme;

/**
 * The home screen's view of the skin chosen on the More screen (skin.AppTheme, pref "wb_theme").
 */
public final class Theme {

    public static final Theme DEFAULT = new Theme(AppTheme.DEFAULT);

    public final int statusBarColor;
    public final boolean darkMode;
    public final int panelColor;
    public final int textColor;
    public final int accentColor;
    public final int swatchColor;
    public final int darkButtonColor;

    public Theme(AppTheme t) {
        this.statusBarColor = t.backgroundColor;
        this.darkMode = t.isDark;
        this.panelColor = t.cardColor;
        this.textColor = t.textPrimary;
        this.accentColor = t.accentColor;
        this.swatchColor = t.textPrimary;
        this.darkButtonColor = t.iconBackground;
    }

    public static Theme load(Context ctx) {
        return new Theme(AppTheme.load(ctx));
    }

    /**
     * The accent at about 12 percent alpha.
     */
    public int selectedFillColor() {
        // & binds before |, so the accent's RGB is kept and its alpha byte is replaced by 0x1F;
        // for example 0xFF4A7BF7 becomes 0x1F4A7BF7.
        return accentColor & 0xFFFFFF | 0x1F000000;
    }

    public int iconColor() {
        return textColor;
    }
}
