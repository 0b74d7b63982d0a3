/*
 * Shows the saved whiteboard history as a one-column grid, with a selection mode driven by a bar
 * of buttons. onCreate applies the loaded theme to the status bar and views, attaches click
 * listeners built from this activity and a numeric action code, and starts the first load;
 * onResume reloads on later returns. Loads run on a single background executor, so they queue in
 * order, and the executor is shut down in onDestroy. Selection state lives in selectedIds and
 * selectionMode, and refreshSelectionUi redraws the count and select-all label from it.
 */
package com.bridarex.cooldrawingboard;

import ui.BitmapCache;
import ui.DialogClickListener;
import ui.HistoryAdapter;
import ui.HistoryClickListener;
import ui.HistoryTask;

import skin.AppTheme;

import storage.HistoryStore;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WhiteboardHistoryActivity extends AppCompatActivity {

    /**
     * Starts as the default theme so the field is never null before onCreate replaces it with the
     * stored one.
     */
    public AppTheme theme = AppTheme.DEFAULT;
    public HistoryStore historyStore;

    public HistoryAdapter historyAdapter;
    public RecyclerView historyList;
    public View emptyView;
    public TextView titleView;
    public View selectionBar;
    public TextView selectedCountView;
    public TextView selectAllView;

    /**
     * Items the select-all label compares against; refreshSelectionUi treats the selection as full
     * once selectedIds has at least this many entries.
     */
    public ArrayList<model.WorkItem> workItems = new ArrayList<>();
    public ArrayList tempItems = new ArrayList();
    public boolean selectionMode = false;
    /**
     * Insertion-ordered set of selected ids; a LinkedHashSet ignores duplicates, so adding the
     * same id twice leaves the count unchanged.
     */
    public final LinkedHashSet<String> selectedIds = new LinkedHashSet<>();
    public boolean firstResume = true;

    /**
     * Bitmap cache built with a capacity argument of 4 * 1024 * 1024 = 4,194,304.
     */
    public final BitmapCache bitmapCache = new BitmapCache(4 * 1024 * 1024, 1);

    /**
     * One worker thread, so history loads run one at a time in submission order rather than
     * overlapping.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded before any view is styled, since every color below reads from it.
        theme = AppTheme.load(this);

        getWindow().setStatusBarColor(theme.backgroundColor);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        // Dark status bar icons only on light themes
        insetsController.setAppearanceLightStatusBars(!theme.isDark);

        historyStore = new HistoryStore(this, "whiteboard_history");

        // Views are looked up only after the layout is inflated; findViewById before
        // setContentView would return null.
        setContentView(2131427360);

        historyList = findViewById(2131231255);
        emptyView = findViewById(2131231089);
        titleView = findViewById(2131231413);
        selectionBar = findViewById(2131231304);
        selectedCountView = findViewById(2131231417);
        selectAllView = findViewById(2131230901);

        // Each button gets a listener built from this activity and its own action code, 0 to 7
        // across onCreate.
        findViewById(2131231048).setOnClickListener(new HistoryClickListener(this, 0));

        findViewById(2131230865).setOnClickListener(new HistoryClickListener(this, 1));

        findViewById(2131230839).setOnClickListener(new HistoryClickListener(this, 2));

        findViewById(2131231263).setBackgroundColor(theme.backgroundColor);
        ((TextView) findViewById(2131231419)).setTextColor(theme.textPrimary);
        titleView.setTextColor(theme.textSecondary);
        ((TextView) findViewById(2131231415)).setTextColor(theme.textSecondary);
        ((TextView) findViewById(2131231417)).setTextColor(theme.textPrimary);
        ((TextView) findViewById(2131230864)).setTextColor(theme.textSecondary);
        // The three action buttons share the accent text color.
        int[] btnIds = new int[]{2131230843, 2131230901, 2131230842};
        for (int i = 0; i < btnIds.length; i++) {
            ((TextView) findViewById(btnIds[i])).setTextColor(theme.accentColor);
        }
        // Dark themes tint the icons and give the selection buttons the card color as background
        // tint; light themes keep the layout's defaults.
        if (theme.isDark) {
            ((ImageButton) findViewById(2131231048)).setColorFilter(theme.iconTint());
            ((ImageView) findViewById(2131231081)).setColorFilter(theme.iconTint());
            int[] selIds = new int[]{2131230843, 2131230901, 2131230842, 2131230864};
            for (int id : selIds) {
                findViewById(id).setBackgroundTintList(ColorStateList.valueOf(theme.cardColor));
            }
        }

        selectAllView.setOnClickListener(new HistoryClickListener(this, 3));

        findViewById(2131230842).setOnClickListener(new HistoryClickListener(this, 4));

        findViewById(2131230860).setOnClickListener(new HistoryClickListener(this, 5));

        findViewById(2131230864).setOnClickListener(new HistoryClickListener(this, 6));

        findViewById(2131230843).setOnClickListener(new HistoryClickListener(this, 7));

        // A span count of 1 makes the grid a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        historyList.setLayoutManager(layoutManager);
        historyAdapter = new HistoryAdapter(this, 1);
        historyList.setAdapter(historyAdapter);

        loadHistory();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onCreate already loaded the list, so the first resume skips the reload
        if (firstResume) {
            firstResume = false;
        } else {
            loadHistory();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown stops new submissions but lets a queued or running load finish instead of
        // interrupting it.
        executor.shutdown();
    }

    @Override
    public final void onBackPressed() {
        // Back first leaves selection mode; only when not selecting does it close the activity.
        if (selectionMode) {
            exitSelectionMode();
            return;
        }
        super.onBackPressed();
    }

    public final void exitSelectionMode() {
        selectionMode = false;
        selectedIds.clear();
        // GONE, so the hidden bar takes no space.
        selectionBar.setVisibility(View.GONE);
        refreshSelectionUi();
    }

    public final void loadHistory() {
        // Built with this activity and code 2, then run off the main thread on the single
        // executor.
        HistoryTask task = new HistoryTask(this, 2);
        executor.execute(task);
    }

    public final void refreshSelectionUi() {
        // The count comes from the set size, e.g. three selected ids show 已选 3 张.
        selectedCountView.setText(String.format(
                Locale.getDefault(), "已选 %d 张", selectedIds.size()));
        // The label reads 取消全选 only when the selection covers every item and the list is
        // non-empty; with zero items it stays 全选, so an empty list never reads as fully selected.
        selectAllView.setText(
                selectedIds.size() >= workItems.size() && !workItems.isEmpty() ? "取消全选" : "全选");
        // Tell the adapter its data changed
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a pill-shaped text button: 18 dp corner radius, 16 by 9 dp padding, wrap-content size
     * and an 8 dp start margin for a horizontal row. Bold is applied only when hasBg is true,
     * while bgColor is used either way.
     */
    public final TextView createButton(String text, int bgColor, int textColor, boolean hasBg, View.OnClickListener clickListener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextSize(14);
        button.setTextColor(textColor);
        if (hasBg) button.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        button.setGravity(Gravity.CENTER);
        int radius = dp(18);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(radius);
        button.setBackground(drawable);
        button.setPadding(dp(16), dp(9), dp(16), dp(9));
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(dp(8));
        button.setLayoutParams(params);
        button.setOnClickListener(clickListener);
        return button;
    }

    /**
     * The dialog's title is 删除作品 with a warning that deletion cannot be undone; only the positive
     * button gets a listener, carrying the item and code 1, while cancel gets null.
     */
    public final void showDeleteConfirm(model.WorkItem item) {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
        dialog.setTitle("删除作品");
        dialog.setMessage("删除后无法恢复，确定要删除吗？");
        dialog.setPositiveButton("删除", new DialogClickListener(this, item, 1));
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    /**
     * Streams source into dest in 8 KB chunks, overwriting any existing dest; try-with-resources
     * closes both streams even when a read or write throws, and the IOException reaches the
     * caller.
     */
    public static void copyFile(File source, File dest) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) out.write(buffer, 0, count);
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel; at density 2.75, dp(18) = round(49.5)
     * = 50.
     */
    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
