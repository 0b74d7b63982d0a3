package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class PrefsHelper {

    public static SharedPreferences get(Context ctx) {
        return ctx.getSharedPreferences("CoolDrawingBoardPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Cannot be dismissed without a choice. Accepting stores privacy_accepted in prefs; refusing
     * runs onRefuse and stores nothing, so the dialog comes back on the next start.
     */
    public static void showPrivacyDialog(Context ctx, SharedPreferences prefs, Runnable onRefuse) {
        new MaterialAlertDialogBuilder(ctx)
                .setTitle("隐私声明")
                .setMessage("酷画板只在本机保存你的画作和设置，不收集、不上传任何个人信息。完整内容可在「更多 - 隐私声明」中查看。请阅读并同意后继续使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (d, w) -> prefs.edit().putBoolean("privacy_accepted", true).apply())
                .setNegativeButton("不同意", (d, w) -> onRefuse.run())
                .show();
    }
}
