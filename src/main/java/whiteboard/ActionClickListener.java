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
    public final WhiteboardHomeActivity a;
    public final int mode;

    public ActionClickListener(WhiteboardHomeActivity a, int mode) {
        this.a = a;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        CanvasObject sel = a.canvasView.getSelectedObject();
        switch (mode) {
            case 0: case 5: colorSheet(); return;
            case 1: a.showPenDialog(); return;
            case 2: a.canvasView.undo(); return;
            case 3:
                new MaterialAlertDialogBuilder(a).setTitle("清空画布").setMessage("确定清空当前图层吗？")
                        .setPositiveButton("清空", (d, w) -> a.canvasView.clearCanvas())
                        .setNegativeButton("取消", null).show();
                return;
            case 4: a.canvasView.redo(); return;
            case 6: a.canvasView.resetZoom(); a.showZoomLabel(1f); return;
            case 7: case 10:
                boolean left = mode == 7;
                a.animatePanelSwap(left ? a.leftPanel : a.rightPanel, left ? a.leftPanelHandle : a.rightPanelHandle, true);
                PrefsHelper.get(a).edit().putBoolean(left ? "wb_panel_left_collapsed" : "wb_panel_right_collapsed", true).apply();
                return;
            case 8: a.startActivity(new Intent(a, WhiteboardMoreActivity.class)); return;
            case 11: a.startActivity(new Intent(a, WhiteboardHistoryActivity.class)); return;
            case 12:
                if (!a.canvasView.hasContent()) { a.showToast("画布还是空的"); return; }
                a.saveDraft(a.defaultDraftName());
                return;
            case 15:
                if (sel instanceof TextObject) a.showTextDialog((TextObject) sel, sel.x, sel.y);
                else a.showToast("宽 " + (int) sel.width + " · 高 " + (int) sel.height + " · 旋转 " + (int) sel.rotation + "°");
                return;
            case 16: a.scaleSelectedObject(1.2F); return;
            case 17: a.scaleSelectedObject(1 / 1.2F); return;
            case 18: a.canvasView.rotateSelected(90); break;
            case 19: a.canvasView.bringForward(sel); break;
            case 20: a.canvasView.sendBackward(sel); break;
            case 21: a.canvasView.toggleLockSelected(); a.hideSelectionToolbar(); a.showToast("已锁定，点击对象可解锁"); break;
            case 22: a.canvasView.deleteSelectedObject(); a.hideSelectionToolbar(); break;
            default: sheet(); return;
        }
        a.canvasView.unsavedChanges = true;
        a.canvasView.invalidate();
    }

    /** Modes 9, 13 and 14: the emoji, canvas and layers bottom sheets. */
    public void sheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(a);
        ScrollView scroll = new ScrollView(a);
        LinearLayout w = UiHelpers.newLinearLayout(a, LinearLayout.VERTICAL);
        w.setPadding(a.dp(16), a.dp(8), a.dp(16), a.dp(16));
        scroll.addView(w);
        if (mode == 9) {
            TextView[] recentViews = new TextView[8];
            String[] recent = new String[8];
            w.addView(a.makeSectionHeader("最近使用"));
            LinearLayout row = UiHelpers.newLinearLayout(a, LinearLayout.HORIZONTAL);
            for (int i = 0; i < 8; i++) {
                recentViews[i] = new TextView(a);
                recentViews[i].setTextSize(30F);
                row.addView(recentViews[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));
            }
            w.addView(row);
            EmojiPickCallback pick = new EmojiPickCallback(a, dialog);
            a.populateSwatchGrid(w, "表情", WhiteboardHomeActivity.EMOJI_FACES, recent, recentViews, pick);
            a.populateSwatchGrid(w, "符号", WhiteboardHomeActivity.EMOJI_SYMBOLS, recent, recentViews, pick);
            a.populateSwatchGrid(w, "动物", WhiteboardHomeActivity.EMOJI_ANIMALS, recent, recentViews, pick);
            a.populateSwatchGrid(w, "交通与庆祝", WhiteboardHomeActivity.EMOJI_VEHICLES, recent, recentViews, pick);
        } else if (mode == 13) {
            w.addView(a.makeSectionHeader("纸张"));
            for (PaperType p : PaperType.values()) {
                w.addView(a.makeChip(p.name(), p == a.canvasView.getPaperType(), c -> {
                    a.canvasView.setPaperType(p);
                    PrefsHelper.get(a).edit().putString("wb_paper_type", p.name()).apply();
                    dialog.dismiss();
                }), a.weightedParams());
            }
            w.addView(a.makeSectionHeader("背景颜色"));
            for (int c : new int[]{-1, -1054, -855305, -16777216}) {
                View sw = new View(a);
                sw.setBackground(WhiteboardHomeActivity.circleDrawable(c));
                sw.setOnClickListener(x -> {
                    a.canvasView.setCanvasBackgroundColor(c);
                    PrefsHelper.get(a).edit().putInt("wb_canvas_bg", c).apply();
                    dialog.dismiss();
                });
                w.addView(sw, new LinearLayout.LayoutParams(a.dp(36), a.dp(36)));
            }
            w.addView(a.makeSectionHeader("背景图片"));
            w.addView(a.makeChip("选择图片", false, x -> {
                a.pickImageLauncher.launch("image/*");
                dialog.dismiss();
            }));
            w.addView(a.makeChip("移除图片", false, x -> {
                PrefsHelper.get(a).edit().putString("wb_canvas_bg_image", "").apply();
                a.restoreCanvasBackground();
                dialog.dismiss();
            }));
        } else {
            LinearLayout list = UiHelpers.newLinearLayout(a, LinearLayout.VERTICAL);
            w.addView(a.makeSectionHeader("图层"));
            w.addView(a.makeChip("新建图层", false, x -> {
                if (!a.canvasView.addLayer()) a.showToast("图层数量已达上限");
                list.removeAllViews();
                a.buildLayerList(list);
            }));
            w.addView(list);
            a.buildLayerList(list);
        }
        dialog.setContentView(scroll);
        a.configureSheet(dialog, scroll);
        dialog.show();
    }

    /** Modes 0 and 5: colour wheel, hex field, recent colours and the palette. */
    public void colorSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(a);
        ScrollView scroll = new ScrollView(a);
        LinearLayout w = UiHelpers.newLinearLayout(a, LinearLayout.VERTICAL);
        w.setPadding(a.dp(16), a.dp(8), a.dp(16), a.dp(16));
        scroll.addView(w);
        int start = a.canvasView.getCurrentColor();
        ColorWheelView wheel = new ColorWheelView(a);
        w.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, a.dp(220)));
        LinearLayout hexRow = UiHelpers.newLinearLayout(a, LinearLayout.HORIZONTAL);
        View preview = new View(a);
        hexRow.addView(preview, new LinearLayout.LayoutParams(a.dp(36), a.dp(36)));
        EditText hex = new EditText(a);
        hex.setSingleLine(true);
        hexRow.addView(hex, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));
        w.addView(hexRow);
        boolean[] mute = new boolean[1];
        Map<Integer, View> swatches = new LinkedHashMap<>();
        LinearLayout grid = UiHelpers.newLinearLayout(a, LinearLayout.VERTICAL);
        LinearLayout row = null;
        int n = 0;
        w.addView(a.makeSectionHeader("最近使用"));
        for (int pass = 0; pass < 2; pass++) {
            for (int c : pass == 0 ? a.loadRecentColors().stream().mapToInt(i -> i).toArray() : WhiteboardHomeActivity.PALETTE_COLORS) {
                if (swatches.containsKey(c)) continue;
                if (row == null || n++ % 8 == 0) {
                    row = UiHelpers.newLinearLayout(a, LinearLayout.HORIZONTAL);
                    (pass == 0 ? w : grid).addView(row);
                }
                View sw = new View(a);
                sw.setOnClickListener(x -> a.applyColorChoice(c, wheel, preview, hex, mute, swatches, false));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(a.dp(30), a.dp(30));
                lp.setMargins(a.dp(4), a.dp(4), a.dp(4), a.dp(4));
                row.addView(sw, lp);
                swatches.put(c, sw);
            }
            if (pass == 0) {
                row = null;
                n = 0;
                w.addView(a.makeSectionHeader("调色板"));
                w.addView(grid);
            }
        }
        wheel.setOnColorSelectedListener((c, h, s) -> a.applyColorChoice(c, wheel, preview, hex, mute, swatches, false));
        hex.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int st, int c, int af) {
            }

            public void onTextChanged(CharSequence s, int st, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                if (mute[0] || s.length() != 6) return;
                try {
                    a.applyColorChoice(Color.parseColor("#" + s), wheel, preview, hex, mute, swatches, true);
                } catch (IllegalArgumentException ignored) {
                }
            }
        });
        a.applyColorChoice(start, wheel, preview, hex, mute, swatches, false);
        dialog.setOnDismissListener(d -> {
            int c = a.canvasView.getCurrentColor();
            if (c != start) a.saveRecentColor(c);
        });
        dialog.setContentView(scroll);
        a.configureSheet(dialog, scroll);
        dialog.show();
    }
}
