/*
 * Turns clicks on the home screen's buttons into actions on WhiteboardHomeActivity and its canvas
 * view, choosing the action by the mode fixed at construction. Most modes call straight into the
 * activity or the canvas. Modes 0 and 5 build the colour sheet, and every mode without its own
 * case falls to sheet, which builds the emoji, canvas or layers bottom sheet. Both sheet builders
 * assemble their views in code inside a ScrollView, pass it to configureSheet and then show the
 * dialog. The selection-toolbar modes act on whatever object the canvas has selected at the moment
 * of the click.
 */
package whiteboard;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridarex.cooldrawingboard.WhiteboardHistoryActivity;
import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;
import com.bridarex.cooldrawingboard.WhiteboardMoreActivity;
import com.bridarex.cooldrawingboard.model.CanvasObject;
import com.bridarex.cooldrawingboard.model.TextObject;
import com.bridarex.cooldrawingboard.view.ColorWheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import drawing.PaperType;
import prefs.PrefsHelper;
import util.UiHelpers;

/**
 * Buttons of the home screen: 0/5 colour sheet, 1 size dialog, 2 undo, 3 clear, 4 redo, 6 reset
 * zoom, 7/10 collapse the left/right panel, 8 More screen, 9 emoji sheet, 11 History screen,
 * 12 save, 13 canvas sheet (paper, background colour and image), 14 layers sheet; 15-22 the
 * selection toolbar: params, scale up, scale down, rotate, layer up, layer down, lock, delete.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final WhiteboardHomeActivity activity;
    /**
     * Chooses the branch in onClick and, for the default branch, which content sheet() builds.
     */
    public final int mode;

    public ActionClickListener(WhiteboardHomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Read once before the switch so that modes 15, 19 and 20 act on the object selected at
        // click time; the other modes ignore it.
        CanvasObject sel = activity.canvasView.getSelectedObject();
        switch (mode) {
            case 0: case 5: colorSheet(); return;
            case 1: activity.showPenDialog(); return;
            case 2: activity.canvasView.undo(); return;
            // Clearing goes through a confirmation dialog. Only the positive button clears; the
            // negative button has a null listener, so it just closes the dialog.
            case 3:
                new MaterialAlertDialogBuilder(activity).setTitle("清空画布").setMessage("确定清空当前图层吗？")
                        .setPositiveButton("清空", (d, w) -> activity.canvasView.clearCanvas())
                        .setNegativeButton("取消", null).show();
                return;
            case 4: activity.canvasView.redo(); return;
            // The label is given 1f directly, the scale that a reset returns to.
            case 6: activity.canvasView.resetZoom(); activity.showZoomLabel(1f); return;
            case 7: case 10:
                // Collapses the left panel for 7 and the right one for 10, and stores the
                // collapsed flag. ActivityTask modes 1 and 2 undo this and store false.
                boolean left = mode == 7;
                activity.animatePanelSwap(left ? activity.leftPanel : activity.rightPanel, left ? activity.leftPanelHandle : activity.rightPanelHandle, true);
                PrefsHelper.get(activity).edit().putBoolean(left ? "wb_panel_left_collapsed" : "wb_panel_right_collapsed", true).apply();
                return;
            case 8: activity.startActivity(new Intent(activity, WhiteboardMoreActivity.class)); return;
            case 11: activity.startActivity(new Intent(activity, WhiteboardHistoryActivity.class)); return;
            case 12:
                // An empty canvas is reported by a toast and nothing is saved.
                if (!activity.canvasView.hasContent()) { activity.showToast("画布还是空的"); return; }
                activity.saveDraft(activity.defaultDraftName());
                return;
            case 15:
                // Text objects reopen the text dialog at their own position. Any other object only
                // gets a toast with width, height and rotation cut to whole numbers, e.g. a width
                // of 120.7 shows as 120.
                if (sel instanceof TextObject) activity.showTextDialog((TextObject) sel, sel.x, sel.y);
                else activity.showToast("宽 " + (int) sel.width + " · 高 " + (int) sel.height + " · 旋转 " + (int) sel.rotation + "°");
                return;
            // Scales up by 1.2 and down by 1/1.2 (about 0.833), so one tap of each returns an
            // object to its size, up to float rounding.
            case 16: activity.scaleSelectedObject(1.2F); return;
            case 17: activity.scaleSelectedObject(1 / 1.2F); return;
            // Modes 18 to 22 end with break rather than return, so they fall through to the
            // unsaved flag and the redraw below the switch.
            case 18: activity.canvasView.rotateSelected(90); break;
            case 19: activity.canvasView.bringForward(sel); break;
            case 20: activity.canvasView.sendBackward(sel); break;
            // The toolbar is hidden after locking; the toast tells the user that tapping the
            // object again offers to unlock it.
            case 21: activity.canvasView.toggleLockSelected(); activity.hideSelectionToolbar(); activity.showToast("已锁定，点击对象可解锁"); break;
            case 22: activity.canvasView.deleteSelectedObject(); activity.hideSelectionToolbar(); break;
            // Every mode without a case, in practice 9, 13 and 14, builds a bottom sheet; sheet
            // itself treats any mode other than 9 and 13 as the layers sheet.
            default: sheet(); return;
        }
        // Reached only by modes 18 to 22. These calls change the canvas in place, so the drawing
        // is marked as changed and redrawn.
        activity.canvasView.unsavedChanges = true;
        activity.canvasView.invalidate();
    }

    /** Modes 9, 13 and 14: the emoji, canvas and layers bottom sheets. */
    public void sheet() {
        // The sheet content is the vertical layout w inside a ScrollView so long lists can scroll.
        // All three variants fill w and share the show steps at the end.
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout w = UiHelpers.newLinearLayout(activity, LinearLayout.VERTICAL);
        w.setPadding(activity.dp(16), activity.dp(8), activity.dp(16), activity.dp(16));
        scroll.addView(w);
        if (mode == 9) {
            // Eight equally weighted TextViews form the recent-emoji row. The same views and the
            // same recent array go to every populateSwatchGrid call, so all four categories share
            // one recent row.
            TextView[] recentViews = new TextView[8];
            String[] recent = new String[8];
            w.addView(activity.makeSectionHeader("最近使用"));
            LinearLayout row = UiHelpers.newLinearLayout(activity, LinearLayout.HORIZONTAL);
            for (int i = 0; i < 8; i++) {
                recentViews[i] = new TextView(activity);
                recentViews[i].setTextSize(30F);
                row.addView(recentViews[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));
            }
            w.addView(row);
            // One callback serves every category. It places the emoji on the canvas and dismisses
            // this dialog.
            EmojiPickCallback pick = new EmojiPickCallback(activity, dialog);
            activity.populateSwatchGrid(w, "表情", WhiteboardHomeActivity.EMOJI_FACES, recent, recentViews, pick);
            activity.populateSwatchGrid(w, "符号", WhiteboardHomeActivity.EMOJI_SYMBOLS, recent, recentViews, pick);
            activity.populateSwatchGrid(w, "动物", WhiteboardHomeActivity.EMOJI_ANIMALS, recent, recentViews, pick);
            activity.populateSwatchGrid(w, "交通与庆祝", WhiteboardHomeActivity.EMOJI_VEHICLES, recent, recentViews, pick);
        } else if (mode == 13) {
            w.addView(activity.makeSectionHeader("纸张"));
            // One chip per PaperType, marked when it matches the canvas's current paper. Picking
            // one applies it, stores its enum name under wb_paper_type and closes the sheet.
            for (PaperType p : PaperType.values()) {
                w.addView(activity.makeChip(p.name(), p == activity.canvasView.getPaperType(), c -> {
                    activity.canvasView.setPaperType(p);
                    PrefsHelper.get(activity).edit().putString("wb_paper_type", p.name()).apply();
                    dialog.dismiss();
                }), activity.weightedParams());
            }
            w.addView(activity.makeSectionHeader("背景颜色"));
            // Four fixed background colours, each shown as a 36 dp round swatch. A tap applies the
            // colour, stores it as an int under wb_canvas_bg and closes the sheet.
            for (int c : new int[]{-1, -1054, -855305, -16777216}) {
                View sw = new View(activity);
                sw.setBackground(WhiteboardHomeActivity.circleDrawable(c));
                sw.setOnClickListener(x -> {
                    activity.canvasView.setCanvasBackgroundColor(c);
                    PrefsHelper.get(activity).edit().putInt("wb_canvas_bg", c).apply();
                    dialog.dismiss();
                });
                w.addView(sw, new LinearLayout.LayoutParams(activity.dp(36), activity.dp(36)));
            }
            w.addView(activity.makeSectionHeader("背景图片"));
            w.addView(activity.makeChip("选择图片", false, x -> {
                // The chosen image arrives later through the launcher's result callback, so the
                // sheet can close straight away.
                activity.pickImageLauncher.launch("image/*");
                dialog.dismiss();
            }));
            w.addView(activity.makeChip("移除图片", false, x -> {
                // The stored image path is cleared before restoreCanvasBackground runs, so that
                // call works from the cleared value.
                PrefsHelper.get(activity).edit().putString("wb_canvas_bg_image", "").apply();
                activity.restoreCanvasBackground();
                dialog.dismiss();
            }));
        } else {
            // list holds only the layer rows, so it can be emptied and rebuilt without touching
            // the header or the new-layer chip.
            LinearLayout list = UiHelpers.newLinearLayout(activity, LinearLayout.VERTICAL);
            w.addView(activity.makeSectionHeader("图层"));
            w.addView(activity.makeChip("新建图层", false, x -> {
                // addLayer returns false when no more layers can be added. The list is rebuilt in
                // either case.
                if (!activity.canvasView.addLayer()) activity.showToast("图层数量已达上限");
                list.removeAllViews();
                activity.buildLayerList(list);
            }));
            w.addView(list);
            activity.buildLayerList(list);
        }
        dialog.setContentView(scroll);
        activity.configureSheet(dialog, scroll);
        dialog.show();
    }

    /** Modes 0 and 5: colour wheel, hex field, recent colours and the palette. */
    public void colorSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout w = UiHelpers.newLinearLayout(activity, LinearLayout.VERTICAL);
        w.setPadding(activity.dp(16), activity.dp(8), activity.dp(16), activity.dp(16));
        scroll.addView(w);
        // Colour when the sheet opens. The dismiss listener compares against it so that only a
        // changed colour enters the recent list.
        int start = activity.canvasView.getCurrentColor();
        ColorWheelView wheel = new ColorWheelView(activity);
        w.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.dp(220)));
        LinearLayout hexRow = UiHelpers.newLinearLayout(activity, LinearLayout.HORIZONTAL);
        View preview = new View(activity);
        hexRow.addView(preview, new LinearLayout.LayoutParams(activity.dp(36), activity.dp(36)));
        EditText hex = new EditText(activity);
        hex.setSingleLine(true);
        hexRow.addView(hex, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));
        w.addView(hexRow);
        // One shared flag passed to every applyColorChoice call; while it is true, the hex watcher
        // ignores edits.
        boolean[] mute = new boolean[1];
        // Maps each colour to its swatch view in insertion order. A colour already present is
        // skipped, so a palette colour that is also recent appears only once, in the recent rows.
        Map<Integer, View> swatches = new LinkedHashMap<>();
        LinearLayout grid = UiHelpers.newLinearLayout(activity, LinearLayout.VERTICAL);
        LinearLayout row = null;
        int n = 0;
        w.addView(activity.makeSectionHeader("最近使用"));
        // Pass 0 lays out recent colours in rows added directly under the recent header. Pass 1
        // lays out PALETTE_COLORS into grid, which sits under the palette header.
        for (int pass = 0; pass < 2; pass++) {
            for (int c : pass == 0 ? activity.loadRecentColors().stream().mapToInt(i -> i).toArray() : WhiteboardHomeActivity.PALETTE_COLORS) {
                if (swatches.containsKey(c)) continue;
                if (row == null || n++ % 8 == 0) {
                    row = UiHelpers.newLinearLayout(activity, LinearLayout.HORIZONTAL);
                    (pass == 0 ? w : grid).addView(row);
                }
                View sw = new View(activity);
                // Swatch taps apply the colour with the last argument false, as the wheel does;
                // only the hex field passes true.
                sw.setOnClickListener(x -> activity.applyColorChoice(c, wheel, preview, hex, mute, swatches, false));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(activity.dp(30), activity.dp(30));
                lp.setMargins(activity.dp(4), activity.dp(4), activity.dp(4), activity.dp(4));
                row.addView(sw, lp);
                swatches.put(c, sw);
            }
            // After the recent pass, row and n are reset so the palette starts a new row inside
            // grid instead of continuing the last recent row.
            if (pass == 0) {
                row = null;
                n = 0;
                w.addView(activity.makeSectionHeader("调色板"));
                w.addView(grid);
            }
        }
        wheel.setOnColorSelectedListener((c, h, s) -> activity.applyColorChoice(c, wheel, preview, hex, mute, swatches, false));
        hex.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int st, int c, int af) {
            }

            public void onTextChanged(CharSequence s, int st, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                // Only a six-character entry is parsed, e.g. FF8800 becomes #FF8800. Shorter or
                // longer text, or any edit while mute[0] is set, does nothing.
                if (mute[0] || s.length() != 6) return;
                // Color.parseColor throws IllegalArgumentException for text that is not hex, such
                // as ZZ0000. The exception is swallowed, so the colour only changes once the entry
                // is valid.
                try {
                    activity.applyColorChoice(Color.parseColor("#" + s), wheel, preview, hex, mute, swatches, true);
                } catch (IllegalArgumentException ignored) {
                }
            }
        });
        // Runs after every listener is attached, to show the starting colour on the wheel, the
        // preview and the hex field.
        activity.applyColorChoice(start, wheel, preview, hex, mute, swatches, false);
        dialog.setOnDismissListener(d -> {
            // Reads the canvas colour at dismiss time, so only the final choice is added to recent
            // colours, not each pick made while the sheet was open.
            int c = activity.canvasView.getCurrentColor();
            if (c != start) activity.saveRecentColor(c);
        });
        dialog.setContentView(scroll);
        activity.configureSheet(dialog, scroll);
        dialog.show();
    }
}
