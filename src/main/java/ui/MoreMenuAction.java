/*
 * Runs one action of the More screen, chosen by the mode given at construction. Settings, theme,
 * feedback and rating open dialogs, and their results are written back to the shared preferences
 * file. The theme choice then recreates the screen so the new preset applies. Modes 0, 5 and 6
 * open other screens, and any other value shows the version.
 */
package ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.bridarex.cooldrawingboard.HelpActivity;
import com.bridarex.cooldrawingboard.PrivacyActivity;
import com.bridarex.cooldrawingboard.R;
import com.bridarex.cooldrawingboard.WhiteboardHistoryActivity;
import com.bridarex.cooldrawingboard.WhiteboardMoreActivity;
import com.bridarex.cooldrawingboard.databinding.DialogFeedbackBinding;
import com.bridarex.cooldrawingboard.util.DialogHelper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.appcompat.app.AlertDialog;

import prefs.PrefsHelper;

import skin.AppTheme;

/**
 * The More screen's rows: 0 my works, 1 board settings, 2 theme skin, 3 feedback, 4 rating,
 * 5 help, 6 privacy, 7 version.
 */
public class MoreMenuAction implements Runnable {

    public final WhiteboardMoreActivity activity;
    public final int mode;

    public MoreMenuAction(WhiteboardMoreActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Settings are read fresh on each run, so a dialog always starts from the stored values.
        SharedPreferences prefs = PrefsHelper.get(activity);
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(activity, WhiteboardHistoryActivity.class));
                return;
            case 1:
                // The canvas scale has no stored setting, so it starts at 1.0 and is not saved.
                DialogHelper.showSettingsDialog(activity, prefs.getBoolean("wb_anti_alias", true), prefs.getBoolean("wb_smoothing", true),
                        prefs.getInt("wb_smoothing_level", 5), prefs.getBoolean("wb_save_as_png", true), prefs.getInt("wb_jpg_quality", 90), 1.0F,
                        (antiAlias, smoothing, smoothingLevel, saveAsPng, jpgQuality, canvasScale) -> {
                            // All five values go into one editor and one apply, so they are saved
                            // together; the canvasScale argument is dropped.
                            prefs.edit().putBoolean("wb_anti_alias", antiAlias).putBoolean("wb_smoothing", smoothing)
                                    .putInt("wb_smoothing_level", smoothingLevel).putBoolean("wb_save_as_png", saveAsPng)
                                    .putInt("wb_jpg_quality", jpgQuality).apply();
                            Toast.makeText(activity, R.string.toast_settings_saved, Toast.LENGTH_SHORT).show();
                        });
                return;
            case 2:
                // The names follow PRESETS order, so the chosen row's index is the preset index
                // that AppTheme.save stores.
                String[] names = new String[AppTheme.PRESETS.length];
                for (int i = 0; i < names.length; i++) names[i] = AppTheme.PRESETS[i].name;
                new MaterialAlertDialogBuilder(activity).setTitle("主题皮肤")
                        .setSingleChoiceItems(names, prefs.getInt("wb_theme", 0), (dialog, which) -> {
                            AppTheme.save(activity, which);
                            dialog.dismiss();
                            // Recreating the activity redraws the More screen in the new preset's
                            // colours.
                            activity.recreate();
                        }).show();
                return;
            case 3:
                DialogFeedbackBinding binding = DialogFeedbackBinding.inflate(activity.getLayoutInflater());
                // The builder adds no buttons, so show() returns the dialog for the layout's close
                // button to dismiss.
                AlertDialog feedback = new MaterialAlertDialogBuilder(activity).setView(binding.getRoot()).show();
                binding.btnClose.setOnClickListener(v -> feedback.dismiss());
                binding.btnCopyWechat.setOnClickListener(v -> {
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("wechat", activity.getString(R.string.feedback_copy_wechat)));
                    Toast.makeText(activity, R.string.feedback_wechat_copied, Toast.LENGTH_SHORT).show();
                });
                binding.btnSendEmail.setOnClickListener(v -> {
                    try {
                        // ACTION_SENDTO with a mailto: URI reaches only email apps. With none
                        // installed, startActivity throws ActivityNotFoundException and the
                        // address is shown in a long toast instead.
                        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email))));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, activity.getString(R.string.feedback_email), Toast.LENGTH_LONG).show();
                    }
                });
                return;
            case 4:
                DialogHelper.showRatingDialog(activity, prefs);
                return;
            case 5:
                activity.startActivity(new Intent(activity, HelpActivity.class));
                return;
            case 6:
                activity.startActivity(new Intent(activity, PrivacyActivity.class));
                return;
            // Mode 7 and any value not handled above show the app name and version.
            default:
                String version = "1.0";
                try {
                    // If the package lookup throws, the exception is swallowed and the "1.0"
                    // fallback is shown.
                    version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                } catch (Exception ignored) {
                }
                Toast.makeText(activity, "酷画板 V" + version, Toast.LENGTH_SHORT).show();
        }
    }
}
