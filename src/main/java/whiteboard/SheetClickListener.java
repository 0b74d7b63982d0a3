/*
 * Handles two kinds of tap, and the constructor decides which. The emoji constructor fixes mode 0,
 * which reorders the shared recent arrays, rewrites the recent row and reports the emoji through
 * onPick. The colour constructor with mode 4 opens a colour wheel; confirming it writes the shared
 * colour holders and then runs the swatch refresher and the preview refresher. Any mode other than
 * 4 takes the emoji path, which needs the fields that only the emoji constructor sets.
 */
package whiteboard;

import android.view.View;
import android.widget.TextView;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;
import com.bridarex.cooldrawingboard.view.ColorWheelView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Mode 0 is an emoji cell: the emoji moves to the front of the recent row and is picked. Mode 4
 * is the text dialog's custom swatch: a colour wheel dialog picks any colour for the text.
 */
public class SheetClickListener implements View.OnClickListener {

    public final WhiteboardHomeActivity activity;
    public final int mode;
    public TextView[] recentViews;
    public String[] recentItems;
    public String item;
    public EmojiPickCallback onPick;
    public int[] color;
    public boolean[] fromHex;
    public int[] lastPicked;
    public SwatchSelectionUpdater applyChoice;
    public TextPreviewUpdater refresh;

    public SheetClickListener(WhiteboardHomeActivity activity, TextView[] recentViews, String[] recentItems, String item, TextView cell, EmojiPickCallback onPick) {
        this.activity = activity;
        this.recentViews = recentViews;
        this.recentItems = recentItems;
        this.item = item;
        this.onPick = onPick;
        this.mode = 0;
    }

    public SheetClickListener(WhiteboardHomeActivity activity, int[] color, boolean[] fromHex, int[] lastPicked, SwatchSelectionUpdater applyChoice, TextPreviewUpdater refresh, int mode) {
        this.activity = activity;
        this.color = color;
        this.fromHex = fromHex;
        this.lastPicked = lastPicked;
        this.applyChoice = applyChoice;
        this.refresh = refresh;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 4) {
            ColorWheelView wheel = new ColorWheelView(activity);
            // The wheel starts on the last custom colour, not the current text colour, so after a
            // palette swatch is chosen the wheel still reopens on the earlier custom pick.
            wheel.setColor(lastPicked[0]);
            wheel.setMinimumHeight(activity.dp(260));
            new MaterialAlertDialogBuilder(activity).setTitle("自定义颜色").setView(wheel)
                    .setPositiveButton("确定", (d, w) -> {
                        // color[0] drives the text and the preview, and lastPicked[0] drives the
                        // custom swatch and the wheel's next start. Setting fromHex tells the
                        // swatch refresher to outline no palette colour.
                        color[0] = lastPicked[0] = wheel.getSelectedColor();
                        fromHex[0] = true;
                        applyChoice.run();
                        refresh.run();
                    })
                    .setNegativeButton("取消", null).show();
            return;
        }
        // The recent list keeps each emoji once, newest first, dropping the oldest when full.
        int at = recentItems.length - 1;
        // If the emoji is absent, at stays on the last index, so the shift below drops the oldest
        // entry. If it is present, only the entries before it move down, and its old slot is
        // overwritten.
        for (int i = 0; i < recentItems.length; i++) {
            if (item.equals(recentItems[i])) {
                at = i;
                break;
            }
        }
        // arraycopy handles the overlapping ranges. With recent {A,B,C,D} and item C, at is 2,
        // giving {A,A,B,D}, and slot 0 then becomes C: {C,A,B,D}. With item E, at is 3, giving
        // {E,A,B,C}.
        System.arraycopy(recentItems, 0, recentItems, 1, at);
        recentItems[0] = item;
        for (int i = 0; i < recentViews.length; i++) {
            if (recentViews[i] != null) {
                // Unfilled null slots show as empty text. Items are indexed by view position, so
                // recentItems must be at least as long as recentViews.
                recentViews[i].setText(recentItems[i] != null ? recentItems[i] : "");
            }
        }
        // The pick is reported only after the recent row has been redrawn.
        onPick.onPick(item);
    }
}
