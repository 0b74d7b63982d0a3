/*
 * Hosts the drawing canvas and all of the tool chrome around it. onCreate reads the saved settings
 * from shared preferences and builds the brush grid, the tool grid, the colour swatches and the
 * stroke swatches. It also wires the canvas callbacks and the controls to listener and task
 * objects, each of which is given this activity. onResume reads the same keys again and pushes
 * only the values that changed to the canvas. Three maps keyed by a tool tag hold each cell's
 * button, indicator and label, so the highlight helpers can restyle any tool by tag. Draft saving,
 * background loading and saving run on one single-thread executor, while hint, zoom-label and
 * brush-bar timers run on main-looper handlers that onDestroy clears.
 */
package com.bridarex.cooldrawingboard;

import android.animation.LayoutTransition;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import appearance.Theme;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.bridarex.cooldrawingboard.model.CanvasObject;
import canvas.ChemObject;
import com.bridarex.cooldrawingboard.model.ImageObject;
import com.bridarex.cooldrawingboard.model.Layer;
import canvas.MathGraphObject;
import canvas.PhysicsObject;
import canvas.Shape3dObject;
import com.bridarex.cooldrawingboard.model.TextObject;

import com.bridarex.cooldrawingboard.view.DraggablePanelView;
import com.bridarex.cooldrawingboard.view.DrawingView;

import core.AutoSaver;

import com.bridarex.cooldrawingboard.view.ColorWheelView;
import com.bridarex.cooldrawingboard.view.DrawingView.BrushType;
import drawing.PaperType;

import insets.InsetsHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import prefs.PrefsHelper;

import style.ShadowStyler;

import tasks.SaveTask;

import util.ArgTask;
import util.DraftStore;
import util.UiHelpers;

import whiteboard.ActionClickListener;
import whiteboard.ActivityEventListener;
import whiteboard.ActivityTask;
import whiteboard.BrushPreviewView;
import whiteboard.BrushSizeSeekListener;
import whiteboard.ColorClickListener;
import whiteboard.ColorLongClickListener;
import whiteboard.DismissClickListener;
import whiteboard.EmojiPickCallback;
import whiteboard.ExitDialogListener;
import whiteboard.HandleTouchListener;
import whiteboard.HintLabelClickListener;
import whiteboard.LayerClickListener;
import whiteboard.LayerToggleListener;
import whiteboard.PanelCallback;
import whiteboard.PanelEndAction;
import whiteboard.PathTask;
import whiteboard.PresetSizeClickListener;
import whiteboard.PreviewTextWatcher;
import whiteboard.SelectionRefresher;
import whiteboard.SheetClickListener;
import whiteboard.SheetShowListener;
import whiteboard.SizeChangeHandler;
import whiteboard.StrokeClickListener;
import whiteboard.StyleToggleListener;
import whiteboard.SwatchClickListener;
import whiteboard.SwatchSelectionUpdater;
import whiteboard.TextConfirmListener;
import whiteboard.TextPreviewUpdater;
import whiteboard.TextSizeSeekListener;

/**
 * Most state is held in public fields, and the listener and task objects created below all receive
 * this activity as a constructor argument.
 */
public class WhiteboardHomeActivity extends AppCompatActivity {

    /**
     * Replaced on every applyTheme call. Colours taken from it while building views go stale after
     * a theme change until applyTheme restyles those views.
     */
    public Theme theme = Theme.DEFAULT;

    public DrawingView canvasView;
    public View leftPanel;
    public View leftPanelHandle;
    public View rightPanel;
    public View rightPanelHandle;
    public View bottomBar;
    public TextView zoomLabel;
    public GridLayout toolGrid;
    public LinearLayout selectionToolbar;

    /**
     * These five flags hold the values read from preferences. onResume compares fresh reads
     * against the anti-alias and smoothing fields and pushes only what differs to the canvas.
     */
    public boolean antiAlias = true;
    public boolean smoothing = true;
    public int smoothingLevel = 5;
    public boolean saveAsPng = true;
    public int jpgQuality = 90;

    /**
     * Filled only by makeToolButton, which puts the same tag into all three maps. A repeated tag
     * replaces the earlier entries, so only the newest cell is restyled for it.
     */
    public final HashMap<String, ImageView> toolIndicators = new HashMap<>();
    public final HashMap<String, ImageButton> toolButtons = new HashMap<>();
    public final HashMap<String, TextView> toolLabels = new HashMap<>();
    /**
     * Keyed by the ARGB value of each PRESET_COLORS entry. Each value is the inner dot view, whose
     * width updateColorIndicators changes to mark the current colour.
     */
    public final HashMap<Integer, View> colorSwatches = new HashMap<>();

    public LinearLayout colorSwatchRow;
    public LinearLayout strokeRow;
    /**
     * Keyed by the index into STROKE_WIDTHS, from 0 to 2. updateStrokeIndicators compares these
     * keys with the index of the matching width.
     */
    public final HashMap<Integer, View> strokeSwatches = new HashMap<>();
    public ImageButton customStrokeButton;
    public View colorButton;
    public ImageView brushIcon;
    public View colorSwatchView;

    public LinearLayout brushBar;
    public ImageView brushBarIcon;
    public BrushPreviewView brushSizePreview;
    /**
     * The most recently scheduled hide task for the brush bar. showBrushBar removes it before
     * posting a new one, so the bar is never hidden early by an older timer.
     */
    public ActivityTask brushBarHideTask;

    public BrushType currentBrush = BrushType.PEN;
    /**
     * Starts at 9 (index 1). onCreate then overwrites it with the stored "wb_stroke_width", which
     * has the same default.
     */
    public float strokeWidth = STROKE_WIDTHS[1];
    /**
     * The tag of the highlighted brush cell, in the form "pen_" plus the enum name. It is read by
     * showHint and applyTheme to highlight that cell again.
     */
    public String currentBrushKey;

    public ActivityResultLauncher<String> pickImageLauncher;

    public AutoSaver autoSaver;

    /**
     * Index 0 is the default brush colour when no "wb_brush_color" has been stored.
     */
    public static final int[] PRESET_COLORS = {
            0xFF1D1D1F, 0xFFFF3B30, 0xFFFF9500, 0xFF34C759, 0xFF0A84FF
    };
    /**
     * Matched with exact float equality in updateStrokeIndicators. Any other width, such as 12
     * from the pen dialog, counts as a custom width.
     */
    public static final float[] STROKE_WIDTHS = {4f, 9f, 16f};

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Paired by index with PEN_SIZE_LABELS; both arrays have five entries. showPenDialog builds
     * one preset chip per pair.
     */
    public static final float[] PEN_SIZES = {2f, 4f, 9f, 16f, 28f};
    public static final String[] PEN_SIZE_LABELS = {"极细", "细", "中", "粗", "特粗"};

    /**
     * pendingHintTask is the one delayed task posted on this handler. cancelHintTask removes it
     * and clears the reference.
     */
    public final Handler hintHandler = new Handler(Looper.getMainLooper());
    public PathTask pendingHintTask;
    /**
     * Has a single worker, so file tasks run one at a time in the order they were submitted.
     * shutdown in onDestroy still lets already-queued tasks finish.
     */
    public final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();

    public final Handler zoomHandler = new Handler(Looper.getMainLooper());
    /**
     * This one instance is reused on every zoom change, so showZoomLabel can remove the pending
     * hide before it posts the task again.
     */
    public final ActivityTask zoomHideTask = new ActivityTask(this, 6);

    public static final int[] TOOLBAR_COLORS = {
            0xFF1D1D1F, 0xFFFF3B30, 0xFFFF9500, 0xFF34C759, 0xFF0A84FF, 0xFFAF52DE, 0xFF8E8E93
    };

    /**
     * Starts at 0, so the first back press without unsaved content always lands in the toast
     * branch, because 0 plus 2000 is less than the current time.
     */
    public long lastBackPressTime;

    /**
     * When an existing work is being edited, its name is kept. Otherwise the name is a prefix
     * followed by the local date and time in the pattern yyyy-MM-dd HH:mm, formatted with the
     * default locale.
     */
    public String defaultDraftName() {
        if (editingId != null && editingName != null) return editingName;
        return "画作 " + (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())).format(new Date());
    }

    /**
     * When true, onStop skips queuing the draft-save task.
     */
    public boolean skipDraftSave;

    public DraftStore draftFile;

    /**
     * A non-null value means an existing work is being edited. It picks the exit dialog text and
     * makes saveDraft pass this id and editingName instead of the supplied name.
     */
    public String editingId;

    public String editingName;

    /**
     * The background path applied most recently. restoreCanvasBackground compares against it, so
     * an unchanged preference causes no reload.
     */
    public String canvasBgImagePath = "";

    public final ActivityResultLauncher<String> imageInsertLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityEventListener(this, 6));

    /**
     * Reads "wb_canvas_bg_image" and applies it only when it differs from the cached path. The
     * first call with an empty stored path returns at once, because the cache also starts empty.
     */
    public final void restoreCanvasBackground() {
        SharedPreferences prefs = getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE);
        String path = prefs.getString("wb_canvas_bg_image", "");
        if (path == null) path = "";
        // Same path as last time: the canvas already shows it, so nothing is done.
        if (path.equals(canvasBgImagePath)) {
            return;
        }

        canvasBgImagePath = path;
        // The cache is updated first, so a blank path or a file that no longer exists clears the
        // canvas background image once and is not checked again until the stored path changes.
        if (path.isEmpty() || !(new File(path)).exists()) {
            canvasView.setBackgroundImage(null);
            return;
        }
        // The file work is handed to a PathTask on the single-thread executor, so it runs in order
        // with draft saves and never on the UI thread.
        ioExecutor.execute(new PathTask(this, path, 3));
    }

    /**
     * Appends one row per layer to container; the container is not cleared here. Every row
     * listener is given the container and the layer index, so the listeners can rebuild the list
     * after they act.
     */
    public final void buildLayerList(LinearLayout container) {
        List<Layer> layers = this.canvasView.getLayers();
        int current = this.canvasView.getCurrentLayerIndex();

        // Goes from the highest index down. With three layers, index 2 is listed first, so the
        // list reads top to bottom in the same order the indexes run high to low.
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            boolean isCurrent = i == current;

            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            GradientDrawable card = new GradientDrawable();
            // The current layer gets the theme's selected fill and an accent outline. The other
            // layers share a fixed fill and have no stroke.
            card.setColor(isCurrent ? this.theme.selectedFillColor() : -460550);
            card.setCornerRadius((float) this.dp(12));
            if (isCurrent) {
                card.setStroke(this.dp(1), this.theme.accentColor);
            }

            row.setBackground(card);
            row.setPadding(this.dp(10), this.dp(8), this.dp(6), this.dp(8));
            // A final copy of the loop index, which is captured by the click, move-up and
            // move-down listeners of this row.
            final int layerIdx = i;
            row.setOnClickListener(new LayerClickListener(this, layerIdx, container, 0));
            ImageView thumb = new ImageView(this);
            // Asks the layer for a 44 dp thumbnail. When it returns null, the ImageView keeps its
            // 44 dp slot but shows nothing.
            Bitmap bmp = layer.thumbnail(this.dp(44));
            if (bmp != null) {
                RoundedBitmapDrawable rd = RoundedBitmapDrawableFactory.create(this.getResources(), bmp);
                rd.setCornerRadius((float) this.dp(8));
                thumb.setImageDrawable(rd);
            }

            row.addView(thumb, new LinearLayout.LayoutParams(this.dp(44), this.dp(44)));
            LinearLayout texts = new LinearLayout(this);
            texts.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
            textLp.setMarginStart(this.dp(12));
            TextView name = new TextView(this);
            // Unnamed layers show a one-based number, so index 0 is listed as number 1. The
            // current layer also gets a suffix, bold text and the accent colour.
            String displayName = layer.name != null ? layer.name : "图层 " + (i + 1);
            name.setText(displayName + (isCurrent ? " · 当前" : ""));
            name.setTextSize(15.0F);
            name.setTypeface(isCurrent ? Typeface.create(Typeface.DEFAULT, Typeface.BOLD) : Typeface.DEFAULT);
            name.setTextColor(isCurrent ? this.theme.accentColor : -14869217);
            texts.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView state = new TextView(this);
            state.setTextSize(11.0F);
            state.setTextColor(-7697778);
            // The status line always names the visibility state, and appends the locked marker
            // only for locked layers.
            String stateText = layer.visible ? "可见" : "已隐藏";
            if (layer.locked) {
                stateText = stateText + " · 已锁定";
            }

            state.setText(stateText);
            texts.addView(state, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(texts, textLp);
            ImageView vis = new ImageView(this);
            // The icon and alpha follow layer.visible: full alpha when shown, 0.55 when hidden.
            // LayerToggleListener mode 0 gets this layer and the container.
            vis.setImageResource(layer.visible ? 2131165551 : 2131165552);
            vis.setAlpha(layer.visible ? 1.0F : 0.55F);
            vis.setPadding(this.dp(7), this.dp(7), this.dp(7), this.dp(7));
            vis.setOnClickListener(new LayerToggleListener(this, layer, container, 0));
            row.addView(vis, new LinearLayout.LayoutParams(this.dp(36), this.dp(36)));
            ImageView lock = new ImageView(this);
            lock.setImageResource(2131165563);
            // The lock icon is always present; locking changes only its tint and raises its alpha
            // from 0.25 to 1. Mode 1 of the same listener class handles taps.
            lock.setColorFilter(layer.locked ? -678365 : -14869217);
            lock.setAlpha(layer.locked ? 1.0F : 0.25F);
            lock.setPadding(this.dp(7), this.dp(7), this.dp(7), this.dp(7));
            lock.setOnClickListener(new LayerToggleListener(this, layer, container, 1));
            row.addView(lock, new LinearLayout.LayoutParams(this.dp(36), this.dp(36)));
            ImageView up = new ImageView(this);
            up.setImageResource(2131165544);
            up.setPadding(this.dp(7), this.dp(7), this.dp(7), this.dp(7));
            // The highest index cannot move up. Its arrow is dimmed to 0.25 and gets no listener,
            // so a tap on it does nothing.
            boolean canUp = i < layers.size() - 1;
            up.setAlpha(canUp ? 1.0F : 0.25F);
            if (canUp) {
                up.setOnClickListener(new LayerClickListener(this, layerIdx, container, 1));
            }

            row.addView(up, new LinearLayout.LayoutParams(this.dp(36), this.dp(36)));
            ImageView down = new ImageView(this);
            down.setImageResource(2131165541);
            down.setPadding(this.dp(7), this.dp(7), this.dp(7), this.dp(7));
            // Likewise index 0 cannot move down, so its arrow stays dimmed and inert.
            boolean canDown = i > 0;
            down.setAlpha(canDown ? 1.0F : 0.25F);
            if (canDown) {
                down.setOnClickListener(new LayerClickListener(this, layerIdx, container, 2));
            }

            row.addView(down, new LinearLayout.LayoutParams(this.dp(36), this.dp(36)));
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowLp.bottomMargin = this.dp(8);
            container.addView(row, rowLp);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The order matters: the views are found and the prefs applied before the listeners and
        // grids are built. applyTheme must run before the stroke swatches read theme.swatchColor,
        // and setBrush runs last, once the brush cells exist to be highlighted.
        super.onCreate(savedInstanceState);
        this.getWindow().setStatusBarColor(Color.WHITE);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(this.getWindow(), this.getWindow().getDecorView());

        controller.setAppearanceLightStatusBars(true);
        this.setContentView(2131427361);
        this.canvasView = this.findViewById(2131230983);
        this.leftPanel = this.findViewById(2131231096);
        this.leftPanelHandle = this.findViewById(2131231040);
        this.rightPanel = this.findViewById(2131231261);
        this.rightPanelHandle = this.findViewById(2131231041);
        this.toolGrid = this.findViewById(2131231393);
        this.colorSwatchRow = this.findViewById(2131230936);
        this.strokeRow = this.findViewById(2131231459);
        this.zoomLabel = this.findViewById(2131231420);
        // Only on API 36 and above is an InsetsHandler attached to the root container.
        if (Build.VERSION.SDK_INT >= 36) {
            View root = this.findViewById(2131231263);
            ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsHandler(3));
        }

        WindowInsetsControllerCompat barsController = new WindowInsetsControllerCompat(this.getWindow(), this.getWindow().getDecorView());

        barsController.hide(WindowInsetsCompat.Type.systemBars());
        barsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        this.canvasView.setCanvasBackgroundColor(this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getInt("wb_canvas_bg", Color.WHITE));
        // A stored brush name that no longer matches a BrushType constant throws
        // IllegalArgumentException, which is ignored, so the PEN default stays.
        String savedBrush = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getString("wb_brush_type", null);
        if (savedBrush != null) {
            try {
                this.currentBrush = BrushType.valueOf(savedBrush);
            } catch (IllegalArgumentException ignored) {
            }
        }

        this.canvasView.setCurrentBrush(this.currentBrush);
        this.canvasView.setColor(this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getInt("wb_brush_color", PRESET_COLORS[0]));
        // The field is set first so that applyStrokeWidth and updateStrokeIndicators later compare
        // against the stored width.
        this.strokeWidth = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getFloat("wb_stroke_width", STROKE_WIDTHS[1]);
        this.canvasView.setStrokeWidth(this.strokeWidth);
        // With no stored paper type the canvas is set to BLANK. A stored but unknown name is
        // ignored and leaves the paper as the canvas already had it.
        String savedPaper = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getString("wb_paper_type", null);
        if (savedPaper != null) {
            try {
                this.canvasView.setPaperType(PaperType.valueOf(savedPaper));
            } catch (IllegalArgumentException ignored) {
            }
        } else {
            this.canvasView.setPaperType(PaperType.BLANK);
        }

        // Expects a value of the form "WxH". "1920x1080" gives {1920, 1080}. "0x500" fails the
        // positive check, and "abc" or a value without an x throws and is ignored; in both cases
        // custom stays null.
        String customSize = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getString("wb_canvas_custom_size", "");
        int[] custom = null;
        if (customSize != null && !customSize.isEmpty()) {
            try {
                String[] p = customSize.split("x");
                int w = Integer.parseInt(p[0]);
                int h = Integer.parseInt(p[1]);
                if (w > 0 && h > 0) {
                    custom = new int[]{w, h};
                }
            } catch (Exception ignored) {
            }
        }

        // A valid custom size wins; only when there is none is the stored aspect ratio applied,
        // with a default of 0.
        if (custom != null) {
            this.canvasView.setCanvasSize(custom[0], custom[1]);
        } else {
            this.canvasView.setCanvasAspectRatio(this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getFloat("wb_canvas_ratio", 0.0F));
        }

        this.canvasView.setEraserWidth(this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getFloat("wb_eraser_width", 48.0F));
        this.antiAlias = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getBoolean("wb_anti_alias", true);
        this.smoothing = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getBoolean("wb_smoothing", true);
        this.smoothingLevel = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getInt("wb_smoothing_level", 5);
        this.saveAsPng = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getBoolean("wb_save_as_png", true);
        this.jpgQuality = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getInt("wb_jpg_quality", 90);
        this.canvasView.setAntiAlias(this.antiAlias);
        this.canvasView.smoothingEnabled = this.smoothing;
        // The stored level is clamped to 0 through 10 before it reaches the canvas, so 15 becomes
        // 10, while the field keeps the raw value for the change check in onResume.
        this.canvasView.smoothingLevel = Math.max(0, Math.min(10, this.smoothingLevel));
        this.canvasView.setStylusOnly(this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getBoolean("setting_stylus_only", false));
        this.canvasView.setFillTolerance(this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getInt("setting_fill_tolerance", 0));
        // Each canvas callback gets an ActivityEventListener or PanelCallback that differs only in
        // its integer mode, which selects the action.
        this.canvasView.setOnTextInputRequestListener(new ActivityEventListener(this, 1));
        this.canvasView.setOnColorPickedListener(new ActivityEventListener(this, 2));
        this.canvasView.setOnObjectSelectionListener(new PanelCallback(this, 0));
        this.canvasView.setOnObjectTransformListener(new ActivityEventListener(this, 3));
        this.canvasView.setOnLockedObjectTapListener(new ActivityEventListener(this, 4));
        this.canvasView.setOnObjectDoubleTapListener(new ActivityEventListener(this, 5));
        // The auto-saver shares ioExecutor, so its work is queued behind, or ahead of, the draft
        // saves and background loads.
        this.autoSaver = new AutoSaver(this, this.canvasView, this.ioExecutor, 5, false);
        this.draftFile = new DraftStore(this, "whiteboard_draft.png");
        // The edit path is used only when the extra is present and the file exists. Otherwise the
        // id and name stay null, and the canvas posts a different start-up task.
        Intent intent = this.getIntent();
        String restorePath = intent != null ? intent.getStringExtra("edit_image_path") : null;
        if (restorePath != null && (new File(restorePath)).exists()) {
            this.editingId = intent.getStringExtra("edit_id");
            this.editingName = intent.getStringExtra("edit_name");
            // An edit intent without a name falls back to defaultDraftName. Because editingId may
            // still be null at this point, that fallback is the timestamp name.
            if (this.editingName == null) {
                this.editingName = this.defaultDraftName();
            }

            // Posted to the canvas, so the load starts after onCreate returns, rather than while
            // the views are still being set up.
            this.canvasView.post(new PathTask(this, restorePath, 4));
        } else {
            this.canvasView.post(new ActivityTask(this, 5));
        }

        this.bottomBar = this.findViewById(2131230816);
        this.findViewById(2131231051).setOnClickListener(new ActionClickListener(this, 7));
        // Each handle gets its own single-element arrays for the down position, the start offset
        // and the dragging flag, which the touch listener changes. The system touch slop is the
        // distance a finger must move before a touch counts as a drag.
        ActivityTask showLeftPanel = new ActivityTask(this, 1);
        int leftTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        float[] leftDownY = new float[1];
        float[] leftStartY = new float[1];
        boolean[] leftDragging = new boolean[1];
        leftPanelHandle.setOnTouchListener(new HandleTouchListener(this, leftDownY, leftStartY, leftDragging, leftTouchSlop, true, showLeftPanel));
        this.findViewById(2131231057).setOnClickListener(new ActionClickListener(this, 10));
        ActivityTask showRightPanel = new ActivityTask(this, 2);
        int rightTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        float[] rightDownY = new float[1];
        float[] rightStartY = new float[1];
        boolean[] rightDragging = new boolean[1];
        rightPanelHandle.setOnTouchListener(new HandleTouchListener(this, rightDownY, rightStartY, rightDragging, rightTouchSlop, false, showRightPanel));

        ((DraggablePanelView) leftPanel).setDragCallback(new PanelCallback(this, 1));
        // The excluded child has the same id as the tool-column ScrollView used below, which keeps
        // that scroll view from being treated as part of the panel drag.
        DraggablePanelView rightV = (DraggablePanelView) rightPanel;
        rightV.setExcludedChild(findViewById(2131231394));
        rightV.setDragCallback(new PanelCallback(this, 2));

        // Both panels post their start-up tasks, so they run after these views are laid out. The
        // collapsed flags below are applied straight away.
        leftPanel.post(new ActivityTask(this, 3));
        rightPanel.post(new ActivityTask(this, 4));
        SharedPreferences handlePrefs = getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE);
        // A collapsed panel is gone and its handle is shown. An expanded panel keeps the
        // visibility set by the layout.
        if (handlePrefs.getBoolean("wb_panel_left_collapsed", false)) {
            leftPanel.setVisibility(View.GONE);
            leftPanelHandle.setVisibility(View.VISIBLE);
        }
        if (handlePrefs.getBoolean("wb_panel_right_collapsed", false)) {
            rightPanel.setVisibility(View.GONE);
            rightPanelHandle.setVisibility(View.VISIBLE);
        }

        this.findViewById(2131231060).setOnClickListener(new ActionClickListener(this, 11));
        this.findViewById(2131231058).setOnClickListener(new ActionClickListener(this, 12));
        this.findViewById(2131231055).setOnClickListener(new ActionClickListener(this, 13));
        this.findViewById(2131231053).setOnClickListener(new ActionClickListener(this, 14));
        this.findViewById(2131231054).setOnClickListener(new ActionClickListener(this, 8));
        this.findViewById(2131231050).setOnClickListener(new ActionClickListener(this, 9));
        // Each brush cell is tagged "pen_" plus the enum name, the same key that setBrush builds,
        // so the brush cells can be highlighted later.
        GridLayout brushGrid = this.findViewById(2131231229);
        for (Object[] item : BRUSH_ITEMS) {
            BrushType b = (BrushType)item[0];
            int icon = (Integer)item[1];
            String label = (String)item[2];
            brushGrid.addView(this.makeToolButton("pen_" + b.name(), icon, label, new ArgTask(this, 15, b)));
        }

        // The tool cells use the bare tag from TOOL_ITEMS. The tag is handed both to
        // makeToolButton and to PathTask mode 1, which runs on click.
        for (Object[] item : TOOL_ITEMS) {
            String tag = (String)item[0];
            int icon = (Integer)item[1];
            String label = (String)item[2];
            this.toolGrid.addView(this.makeToolButton(tag, icon, label, new PathTask(this, tag, 1)));
        }

        ScrollView columnScroll = this.findViewById(2131231394);
        columnScroll.post(new ArgTask(this, 12, columnScroll));

        this.applyTheme();
        this.colorSwatchRow.setLayoutTransition(new LayoutTransition());
        LinearLayout.LayoutParams cellLp = new LinearLayout.LayoutParams(this.dp(22), this.dp(36));
        cellLp.setMarginEnd(this.dp(5));

        // Each preset becomes an 11 by 34 dp dot, centred in a 22 by 36 dp cell. Its dot is stored
        // in colorSwatches so that selection can widen it later.
        for (int i = 0; i < PRESET_COLORS.length; i++) {
            int c = PRESET_COLORS[i];
            FrameLayout cell = new FrameLayout(this);
            View dot = new View(this);
            dot.setBackground(roundedDrawable(c, this.dp(6)));
            cell.addView(dot, new FrameLayout.LayoutParams(this.dp(11), this.dp(34), Gravity.CENTER));
            cell.setOnClickListener(new ColorClickListener(this, c, 1));
            this.colorSwatchRow.addView(cell, cellLp);
            this.colorSwatches.put(c, dot);
        }

        ImageView moreColors = new ImageView(this);
        moreColors.setImageResource(2131165571);
        moreColors.setPadding(this.dp(2), this.dp(2), this.dp(2), this.dp(2));
        moreColors.setBackgroundResource(2131165533);
        moreColors.setContentDescription("更多颜色");
        LinearLayout.LayoutParams moreLp = new LinearLayout.LayoutParams(this.dp(38), this.dp(38));
        moreLp.setMarginEnd(this.dp(2));
        moreColors.setOnClickListener(new ActionClickListener(this, 0));
        this.colorSwatchRow.addView(moreColors, moreLp);

        // The dot sizes grow by 5 dp per index, giving 9, 14 and 19 dp. The last dot has no end
        // margin, because the custom stroke button adds its own start margin.
        for (int s = 0; s < STROKE_WIDTHS.length; s++) {
            float w = STROKE_WIDTHS[s];
            int size = this.dp(9) + s * this.dp(5);
            View dot = new View(this);
            dot.setBackground(circleDrawable(this.theme.swatchColor));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMarginEnd(s == STROKE_WIDTHS.length - 1 ? 0 : this.dp(10));
            dot.setOnClickListener(new StrokeClickListener(this, w));
            this.strokeRow.addView(dot, lp);
            this.strokeSwatches.put(s, dot);
        }

        // Created after applyTheme has already run once, which is why applyTheme guards against
        // this button being null.
        this.customStrokeButton = new ImageButton(this);
        this.customStrokeButton.setImageResource(2131165584);
        this.customStrokeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.customStrokeButton.setPadding(this.dp(9), this.dp(9), this.dp(9), this.dp(9));
        this.customStrokeButton.setBackgroundResource(2131165533);
        this.customStrokeButton.setContentDescription("自定义粗细");
        LinearLayout.LayoutParams cs = new LinearLayout.LayoutParams(this.dp(38), this.dp(38));
        cs.setMarginStart(this.dp(12));
        this.customStrokeButton.setOnClickListener(new ActionClickListener(this, 1));
        this.strokeRow.addView(this.customStrokeButton, cs);
        // Marks the current colour and stroke only now, after both rows hold all their views.
        this.updateColorIndicators(this.canvasView.getCurrentColor());
        this.applyStrokeWidth(this.strokeWidth);
        this.findViewById(2131231059).setOnClickListener(new ActionClickListener(this, 2));
        this.findViewById(2131231049).setOnClickListener(new ActionClickListener(this, 3));
        this.findViewById(2131231056).setOnClickListener(new ActionClickListener(this, 4));
        this.colorButton = this.findViewById(2131230823);
        this.brushIcon = this.findViewById(2131231002);
        this.colorSwatchView = this.findViewById(2131231003);
        this.colorButton.setOnClickListener(new ActionClickListener(this, 5));
        this.colorButton.setOnLongClickListener(new ColorLongClickListener(this));
        this.refreshBrushIndicator();
        this.canvasView.setOnZoomChangedListener(new ActivityEventListener(this, 0));
        this.findViewById(2131231468).setOnClickListener(new ActionClickListener(this, 6));
        this.pickImageLauncher = this.registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityEventListener(this, 7));
        // The elevation shadow styling is applied only on API 28 and above, and null entries are
        // skipped.
        View[] shadowedViews = new View[]{this.findViewById(2131231096), this.rightPanel, this.findViewById(2131230816), this.findViewById(2131231468), this.colorButton};

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            for (View child : shadowedViews) {
                if (child != null) {
                    ShadowStyler.applyAmbientShadow(child);
                    ShadowStyler.applySpotShadow(child);
                }
            }
        }

        this.setBrush(this.currentBrush);
    }

    /**
     * Loads the theme again and restyles the whole screen. It is called from onCreate and on every
     * onResume, so a theme changed elsewhere appears on return.
     */
    public final void applyTheme() {
        this.theme = Theme.load(this);
        this.getWindow().setStatusBarColor(this.theme.statusBarColor);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(this.getWindow(), this.getWindow().getDecorView());

        controller.setAppearanceLightStatusBars(!this.theme.darkMode);
        // The panels and the bottom bar keep their background shape and are only tinted with the
        // panel colour.
        this.leftPanel.setBackgroundTintList(ColorStateList.valueOf(this.theme.panelColor));
        this.rightPanel.setBackgroundTintList(ColorStateList.valueOf(this.theme.panelColor));
        this.bottomBar.setBackgroundTintList(ColorStateList.valueOf(this.theme.panelColor));
        // The brush grid is passed as the subtree to skip, so the recursive pass leaves it alone.
        // clearToolIndicators below then styles each grid cell's label and button.
        GridLayout brushGrid = this.findViewById(2131231229);
        this.applyThemeToChildren((ViewGroup)this.leftPanel, brushGrid);
        this.applyThemeToChildren((ViewGroup)this.rightPanel, brushGrid);
        this.applyThemeToChildren((ViewGroup)this.bottomBar, null);

        // All indicators, brush and tool alike, are tinted with the new accent colour.
        for (ImageView ind : this.toolIndicators.values()) {
            ind.setColorFilter(this.theme.accentColor);
        }

        // Clearing puts the new theme colours on every brush and tool cell, and highlighting again
        // marks the current brush cell.
        this.clearToolIndicators();
        if (this.currentBrushKey != null) {
            this.highlightToolIndicator(this.currentBrushKey);
        }

        // Refreshes the stroke dots so they take the new swatch and accent colours; this is
        // skipped during the first call from onCreate.
        if (this.customStrokeButton != null) {
            this.updateStrokeIndicators(this.strokeWidth);
        }

    }

    /**
     * Zero width with weight 1, so siblings share the row's width equally, plus a 6 dp end gap.
     */
    public final LinearLayout.LayoutParams weightedParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        lp.setMarginEnd(this.dp(6));
        return lp;
    }

    @Override
    public final void onBackPressed() {
        // The dialog appears only when the canvas has content and unsaved changes. Its confirm,
        // discard and cancel choices are wired through ExitDialogListener modes 0 and 2, and the
        // cancel text is set with no listener.
        if (this.canvasView.hasContent() && this.canvasView.unsavedChanges) {
            boolean editing = this.editingId != null;
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            String title = editing ? "退出编辑" : "退出白板";
            builder.setTitle(title);
            builder.setMessage(editing
                    ? "保存后会更新作品「" + this.editingName + "」的最近版本，确定退出吗？"
                    : "画布上还有未保存的内容，要保存到「我的作品」再退出吗？");
            builder.setPositiveButton(editing ? "更新并退出" : "保存并退出", new ExitDialogListener(this, 0));
            builder.setNegativeButton("不保存退出", new ExitDialogListener(this, 2));
            builder.setNeutralButton("取消", null);
            // The dialog is shown first, because the negative button this colour is applied to
            // only exists once it has been shown.
            builder.show().getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(-50384);
            return;
        }

        // a second back press within two seconds leaves the screen
        if (this.lastBackPressTime + 2000L > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        }

        // Records this press, so that a second press within 2000 ms takes the branch above.
        this.lastBackPressTime = System.currentTimeMillis();
        this.showToast("再按一次退出白板");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The privacy flag is read from a different preferences file, "app_prefs". The dialog is
        // shown on every resume until the flag is set.
        SharedPreferences prefs = this.getSharedPreferences("app_prefs", MODE_PRIVATE);
        if (!prefs.getBoolean("privacy_accepted", false)) {
            PrefsHelper.showPrivacyDialog(this, prefs, new ActivityTask(this, 9));
        }

        this.applyTheme();
        // Skipped while finishing. Each stored setting is compared with the canvas's current value
        // and applied only when it differs.
        if (this.canvasView != null && !this.isFinishing()) {
            int savedBg = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getInt("wb_canvas_bg", Color.WHITE);
            if (savedBg != this.canvasView.getCanvasBackgroundColor()) {
                this.canvasView.setCanvasBackgroundColor(savedBg);
            }

            String paperType = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getString("wb_paper_type", null);
            if (paperType != null) {
                try {
                    PaperType p = PaperType.valueOf(paperType);
                    if (p != this.canvasView.getPaperType()) {
                        this.canvasView.setPaperType(p);
                    }
                } catch (IllegalArgumentException ignored) {
                }
            }

            float ratio = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getFloat("wb_canvas_ratio", 0.0F);
            // A changed ratio also needs refreshLayout. The colour and paper changes above need
            // only their setters.
            if (ratio != this.canvasView.getCanvasAspectRatio()) {
                this.canvasView.setCanvasAspectRatio(ratio);
                this.canvasView.refreshLayout();
            }

            this.restoreCanvasBackground();
            boolean aa = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getBoolean("wb_anti_alias", true);
            if (aa != this.antiAlias) {
                this.antiAlias = aa;
                this.canvasView.setAntiAlias(aa);
            }

            boolean smooth = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getBoolean("wb_smoothing", true);
            int sl = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getInt("wb_smoothing_level", 5);
            // A change in either the flag or the level updates both fields. The canvas gets the
            // level clamped to 0 through 10, as in onCreate.
            if (smooth != this.smoothing || sl != this.smoothingLevel) {
                this.smoothing = smooth;
                this.smoothingLevel = sl;
                this.canvasView.smoothingEnabled = smooth;
                this.canvasView.smoothingLevel = Math.max(0, Math.min(10, sl));
            }

            // The save format and JPEG quality are only stored on the activity, so they are read
            // again every time without any comparison.
            this.saveAsPng = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getBoolean("wb_save_as_png", true);
            this.jpgQuality = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getInt("wb_jpg_quality", 90);
            this.canvasView.setStylusOnly(this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getBoolean("setting_stylus_only", false));
            this.canvasView.setFillTolerance(this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getInt("setting_fill_tolerance", 0));
            this.canvasView.invalidate();
        }

        // The label's visibility follows the canvas flag. A new listener is installed on every
        // resume, replacing the previous one.
        TextView hintLabel = this.findViewById(2131231341);
        if (hintLabel != null && this.canvasView != null) {
            hintLabel.setVisibility(this.canvasView.hintLabelVisible ? View.VISIBLE : View.GONE);
            hintLabel.setOnClickListener(new HintLabelClickListener(this, 2, hintLabel));
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        // A draft is queued only when the canvas has content, the store exists and skipDraftSave
        // is false. The write runs on ioExecutor after onStop returns.
        if (!this.skipDraftSave && this.draftFile != null && this.canvasView.hasContent()) {
            ActivityTask task = new ActivityTask(this, 7);
            this.ioExecutor.execute(task);
        }

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, the same two controller calls as in onCreate are
        // repeated, unless the activity is finishing.
        if (hasFocus && !this.isFinishing()) {
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(this.getWindow(), this.getWindow().getDecorView());

            controller.hide(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }

    }

    /**
     * Sizes the sheet's scroll view to 62 percent of the display height; for example 2400 px gives
     * 1488 px. It also installs SheetShowListener mode 0 for when the dialog opens.
     */
    public final void configureSheet(BottomSheetDialog dialog, ScrollView scroll) {
        ViewGroup.LayoutParams lp = scroll.getLayoutParams();
        lp.height = (int)((float)this.getResources().getDisplayMetrics().heightPixels * 0.62F);
        scroll.setLayoutParams(lp);
        dialog.setOnShowListener(new SheetShowListener(dialog, 0));
    }

    /**
     * Each of the three lookups is null-checked, so a tag missing from any map is skipped for that
     * part only. The button's tint is removed before the ripple background is set, so the tint
     * cannot recolour it.
     */
    public final void highlightToolIndicator(String tag) {
        ImageView ind = this.toolIndicators.get(tag);
        if (ind != null) {
            ind.setVisibility(View.VISIBLE);
        }

        ImageButton b = this.toolButtons.get(tag);
        if (b != null) {
            b.setBackgroundTintList(null);
            b.setBackground(this.makeRippleBackground());
        }

        TextView l = this.toolLabels.get(tag);
        if (l != null) {
            l.setTextColor(this.theme.accentColor);
            l.setTypeface(Typeface.DEFAULT_BOLD);
        }

    }

    /**
     * A filled rectangle with the given corner radius in pixels; callers pass dp() values.
     */
    public static GradientDrawable roundedDrawable(int color, int radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius((float)radius);
        return d;
    }

    /**
     * An oval, which gives a filled circle when the view is square.
     */
    public static GradientDrawable circleDrawable(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    /**
     * Walks the tree depth-first and skips the whole brushGrid subtree. TextViews get the theme
     * text colour. ImageButtons get the dark button tint and icon colour in dark mode, and have
     * both removed in light mode.
     */
    public final void applyThemeToChildren(ViewGroup parent, GridLayout brushGrid) {
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View child = parent.getChildAt(i);
            if (child != brushGrid) {
                if (child instanceof TextView) {
                    ((TextView)child).setTextColor(this.theme.textColor);
                } else if (child instanceof ImageButton) {
                    ImageButton b = (ImageButton)child;
                    if (this.theme.darkMode) {
                        b.setBackgroundTintList(ColorStateList.valueOf(this.theme.darkButtonColor));
                        b.setColorFilter(this.theme.iconColor());
                    } else {
                        b.setBackgroundTintList(null);
                        b.clearColorFilter();
                    }
                }

                if (child instanceof ViewGroup) {
                    this.applyThemeToChildren((ViewGroup)child, brushGrid);
                }
            }
        }

    }

    /**
     * Values within 0.005 of an integer print as that integer, so 3.001 gives "3"; any other value
     * prints with two decimals in the default locale, so 2.5 gives "2.50".
     */
    public static String formatFloat(float v) {
        return Math.abs((double)v - Math.rint((double)v)) < 0.004999999888241291 ? String.valueOf((int)Math.rint((double)v)) : String.format(Locale.getDefault(), "%.2f", v);
    }

    /**
     * Each row holds a tag, a drawable resource and a label. The tag keys the tool maps and is
     * passed to the click task.
     */
    public static final Object[][] TOOL_ITEMS = new Object[][]{
            {"image", 2131165558, "插入图片"}, {"shape3d", 2131165575, "3D图形"}, {"mathgraph", 2131165565, "数学图形"},
            {"chem", 2131165540, "化学图形"}, {"physics", 2131165570, "物理图形"}, {"text", 2131165585, "文字"},
            {"arrow", 2131165576, "箭头"}, {"line", 2131165578, "直线"}, {"ellipse", 2131165577, "椭圆"},
            {"rect", 2131165579, "矩形"}, {"triangle", 2131165581, "三角形"}, {"star", 2131165580, "星形"},
            {"eraser", 2131165550, "橡皮擦"}, {"fill", 2131165555, "填充"}, {"eyedropper", 2131165553, "吸色"},
            {"layers", 2131165560, "图层"}};

    /**
     * Sets the order of the brush grid, and is searched by refreshBrushIndicator and showBrushBar
     * for the current brush's icon. ERASER has no row, so for it those lookups keep their default
     * icon, the one in the PEN row.
     */
    public static final Object[][] BRUSH_ITEMS = new Object[][]{
            {BrushType.PEN, 2131165601, "钢笔"},
            {BrushType.SOFT_PENCIL, 2131165598, "软铅笔"},
            {BrushType.HARD_PENCIL, 2131165593, "硬铅笔"},
            {BrushType.MARKER, 2131165595, "记号笔"},
            {BrushType.CALLIGRAPHY, 2131165590, "毛笔"},
            {BrushType.WATERCOLOR, 2131165602, "水彩"},
            {BrushType.CRAYON, 2131165592, "蜡笔"},
            {BrushType.CHALK, 2131165591, "粉笔"},
            {BrushType.NEON, 2131165596, "霓虹笔"},
            {BrushType.INK, 2131165594, "圆珠笔"},
            {BrushType.OIL_PAINT, 2131165597, "油画笔"},
            {BrushType.SPARKLE, 2131165599, "亮片笔"},
            {BrushType.AIRBRUSH, 2131165589, "喷枪"},
            {BrushType.SPLATTER, 2131165600, "飞溅笔"}};

    /**
     * Paired by index with ERASER_SIZE_LABELS, and used instead of the pen presets when the eraser
     * is active in showPenDialog.
     */
    public static final float[] ERASER_SIZES = new float[]{20f, 45f, 80f, 120f};
    public static final String[] ERASER_SIZE_LABELS = new String[]{"小", "中", "大", "特大"};
    /**
     * Each emoji set holds 24 entries, which fills three rows of the eight-column grid built by
     * populateSwatchGrid.
     */
    public static final String[] EMOJI_FACES = new String[]{
            "😀", "😃", "😄", "😁", "😆", "😅", "😂", "🤣", "😊", "😇", "🙂", "🙃", "😉", "😌", "😍", "🥰",
            "😘", "😋", "😜", "🤔", "😴", "😭", "😡", "🥳"
    };
    public static final String[] EMOJI_SYMBOLS = new String[]{
            "❤\ufe0f", "💕", "💖", "💗", "💙", "💚", "💛", "🧡", "💜", "🖤", "💯", "⭐", "✨", "💫", "🌟", "⚡",
            "🔥", "💥", "✅", "❌", "➕", "➖", "✖\ufe0f", "➗"
    };
    public static final String[] EMOJI_ANIMALS = new String[]{
            "🐶", "🐱", "🐭", "🐹", "🐰", "🦊", "🐻", "🐼", "🐨", "🐯", "🦁", "🐮", "🐷", "🐸", "🐵", "🐔",
            "🐧", "🐦", "🦆", "🦉", "🦋", "🐝", "🐞", "🐬"
    };
    public static final String[] EMOJI_VEHICLES = new String[]{
            "🚗", "🚕", "🚙", "🚌", "🏎\ufe0f", "🚓", "🚑", "🚒", "🚚", "🚜", "🛴", "🚲", "🛵", "🏍\ufe0f", "✈\ufe0f", "🚁",
            "🚂", "🚄", "🚀", "⛵", "🎈", "🎁", "🎉", "🎊"
    };

    /**
     * Rounds dp times the display density; dp(12) at density 2.75 gives 33 px.
     */
    public final int dp(int dp) {
        return Math.round((float)dp * this.getResources().getDisplayMetrics().density);
    }

    /**
     * Builds a 58 by 70 dp cell: a 44 dp button above a one-line label, with a hidden 18 dp
     * indicator at the top-end corner. It registers all three views under tag.
     */
    public final FrameLayout makeToolButton(String tag, int iconRes, String label, Runnable onClick) {
        FrameLayout cell = new FrameLayout(this);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = this.dp(58);
        lp.height = this.dp(70);
        cell.setLayoutParams(lp);
        LinearLayout col = new LinearLayout(this);
        col.setOrientation(LinearLayout.VERTICAL);
        col.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageButton b = new ImageButton(this);
        b.setImageResource(iconRes);
        b.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        b.setPadding(this.dp(7), this.dp(7), this.dp(7), this.dp(7));
        b.setBackgroundResource(2131165533);
        b.setContentDescription(label);
        // A tap runs the supplied task. A long press shows the label as a toast and returns true,
        // so the long press is consumed and no click follows.
        b.setOnClickListener((v) -> onClick.run());
        b.setOnLongClickListener((v) -> {
            this.showToast(label);
            return true;
        });
        col.addView(b, new LinearLayout.LayoutParams(this.dp(44), this.dp(44)));
        TextView tv = new TextView(this);
        tv.setText(label);
        tv.setTextSize(10.0F);
        tv.setTextColor(-7697778);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tlp.topMargin = this.dp(3);
        col.addView(tv, tlp);
        cell.addView(col, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        ImageView indicator = new ImageView(this);
        indicator.setImageResource(2131165539);
        FrameLayout.LayoutParams ilp = new FrameLayout.LayoutParams(this.dp(18), this.dp(18), Gravity.TOP | Gravity.END);
        indicator.setVisibility(View.GONE);
        cell.addView(indicator, ilp);
        this.toolButtons.put(tag, b);
        this.toolIndicators.put(tag, indicator);
        this.toolLabels.put(tag, tv);
        return cell;
    }

    /**
     * Any earlier delayed task is removed first, and key is highlighted on its own. After 800 ms a
     * PathTask is run with the currentBrushKey value taken at this moment.
     */
    public final void showHint(String key) {
        this.cancelHintTask();
        this.clearToolIndicators();
        this.highlightToolIndicator(key);
        this.pendingHintTask = new PathTask(this, this.currentBrushKey, 2);
        this.hintHandler.postDelayed(this.pendingHintTask, 800L);
    }

    public final void cancelHintTask() {
        if (this.pendingHintTask != null) {
            this.hintHandler.removeCallbacks(this.pendingHintTask);
            this.pendingHintTask = null;
        }

    }

    /**
     * Resets every registered cell: the indicator is hidden, the default background and its theme
     * tint (as applyTheme gives brush and tool buttons) are restored, and the label gets the theme
     * text colour and normal weight.
     */
    public final void clearToolIndicators() {
        for (ImageView ind : this.toolIndicators.values()) {
            ind.setVisibility(View.GONE);
        }

        for (Map.Entry<String, ImageButton> e : this.toolButtons.entrySet()) {
            e.getValue().setBackgroundResource(2131165533);
            e.getValue().setBackgroundTintList(this.theme.darkMode ? ColorStateList.valueOf(e.getKey().startsWith("pen_") ? -1447442 : this.theme.darkButtonColor) : null);
        }

        for (TextView t : this.toolLabels.values()) {
            t.setTextColor(this.theme.textColor);
            t.setTypeface(Typeface.DEFAULT);
        }

    }

    /**
     * Moves c to the front and keeps at most 10 entries. Saving B into [A, B, C] gives [B, A, C];
     * an eleventh new colour drops the oldest.
     */
    public final void saveRecentColor(int c) {
        ArrayList<Integer> list = this.loadRecentColors();
        list.remove(Integer.valueOf(c));
        list.add(0, c);
        List<Integer> trimmed = list.size() > 10 ? list.subList(0, 10) : list;
        StringBuilder sb = new StringBuilder();
        for (int v : trimmed) {
            if (sb.length() > 0) {
                sb.append(',');
            }

            // Integer.toHexString writes the full 32-bit value without padding, so an opaque
            // colour keeps its alpha byte in the stored string.
            sb.append(Integer.toHexString(v));
        }

        this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).edit().putString("wb_recent_colors", sb.toString()).apply();
    }

    public final ArrayList<Integer> loadRecentColors() {
        ArrayList<Integer> list = new ArrayList<>();
        String saved = this.getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE).getString("wb_recent_colors", "");
        if (saved != null && !saved.isEmpty()) {
            for (String s : saved.split(",")) {
                try {
                    // The text is parsed as a long and then narrowed to int. A colour with the
                    // alpha high bit set, such as ff1d1d1f, is too large for Integer.parseInt but
                    // comes back as the original negative int here. Entries that fail to parse are
                    // skipped.
                    list.add((int)Long.parseLong(s.trim(), 16));
                } catch (NumberFormatException ignored) {
                }
            }
        }

        return list;
    }

    /**
     * Adds a header and an eight-column grid with one large text cell per item. Every cell's
     * SheetClickListener shares recentItems and recentViews, and gets its own item and view along
     * with onPick.
     */
    public final void populateSwatchGrid(LinearLayout parent, String title, String[] items, String[] recentItems, TextView[] recentViews, EmojiPickCallback onPick) {
        parent.addView(this.makeSectionHeader(title));
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(8);

        for (String e : items) {
            TextView cell = new TextView(this);
            cell.setText(e);
            cell.setTextSize(30.0F);
            cell.setGravity(Gravity.CENTER);
            cell.setOnClickListener(new SheetClickListener(this, recentViews, recentItems, e, cell, onPick));
            GridLayout.LayoutParams glp = new GridLayout.LayoutParams();
            glp.width = 0;
            glp.height = -2;
            // Zero width with an undefined column index and weight 1 makes the eight columns share
            // the grid's width equally, whatever the glyph widths.
            glp.columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1.0F);
            glp.setMargins(0, this.dp(2), 0, this.dp(2));
            cell.setMinHeight(this.dp(48));
            grid.addView(cell, glp);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMarginStart(this.dp(4));
        lp.setMarginEnd(this.dp(4));
        parent.addView(grid, lp);
    }

    /**
     * Replaces the cell background with the theme's selected fill, a 12 dp radius and a 2 dp
     * accent outline.
     */
    public final void applySelectedBackground(View cell) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(this.theme.selectedFillColor());
        g.setCornerRadius((float)this.dp(12));
        g.setStroke(this.dp(2), this.theme.accentColor);
        cell.setBackground(g);
    }

    /**
     * Does nothing until both views have been found in onCreate. The swatch shows the canvas
     * colour, with black used while canvasView is null, inside a 2 dp outline.
     */
    public final void refreshBrushIndicator() {
        if (this.brushIcon != null && this.colorSwatchView != null) {
            int brushIco = 2131165601;

            for (Object[] item : BRUSH_ITEMS) {
                if (item[0] == this.currentBrush) {
                    brushIco = (Integer)item[1];
                    break;
                }
            }

            this.brushIcon.setImageResource(brushIco);
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            swatch.setColor(this.canvasView == null ? Color.BLACK : this.canvasView.getCurrentColor());
            swatch.setStroke(this.dp(2), Color.WHITE);
            this.colorSwatchView.setBackground(swatch);
        }
    }

    /**
     * Each zoom change cancels any pending hide and fade, and shows the label fully opaque. A
     * ratio of 1.25 shows "125%", and the label is hidden again 1600 ms after the last change.
     */
    public final void showZoomLabel(float ratio) {
        View label = this.findViewById(2131231468);
        this.zoomHandler.removeCallbacks(this.zoomHideTask);
        label.animate().cancel();
        label.setAlpha(1.0F);
        this.zoomLabel.setText(String.format(Locale.getDefault(), "%.0f%%", ratio * 100.0F));
        label.setVisibility(View.VISIBLE);
        this.zoomHandler.postDelayed(this.zoomHideTask, 1600L);
    }

    /**
     * Applies c to the canvas, the preferences, the toolbar indicators, the preview circle and the
     * wheel, then redraws every swatch in the dialog with the selected one outlined.
     */
    public final void applyColorChoice(int c, ColorWheelView wheel, View preview, EditText hexField, boolean[] muteText, Map<Integer, View> swatches, boolean picked) {
        this.canvasView.setColor(c);
        PrefsHelper.get(this).edit().putInt("wb_brush_color", c).apply();
        this.updateColorIndicators(c);
        GradientDrawable pg = new GradientDrawable();
        pg.setShape(GradientDrawable.OVAL);
        pg.setColor(c);
        pg.setStroke(this.dp(2), 570425344);
        preview.setBackground(pg);
        wheel.setColor(c);

        // Each swatch is rebuilt as a circle of its own key colour. Only the one whose key equals
        // c gets the 2 dp accent stroke; the others get a 1 dp stroke.
        for (Map.Entry<Integer, View> entry : swatches.entrySet()) {
            boolean sel = entry.getKey() == c;
            GradientDrawable g = circleDrawable(entry.getKey());
            g.setStroke(sel ? this.dp(2) : this.dp(1), sel ? this.theme.accentColor : 570425344);
            entry.getValue().setBackground(g);
        }

        // When picked is false the hex field is rewritten as six uppercase hex digits without
        // alpha, so 0xFF0A84FF shows as "0A84FF", and the cursor is moved to the end. The shared
        // flag is true only while this rewrite happens.
        if (!picked) {
            muteText[0] = true;
            hexField.setText(String.format(Locale.getDefault(), "%06X", c & 16777215));
            hexField.setSelection(hexField.getText().length());
            muteText[0] = false;
        }

    }

    /**
     * A rounded pill whose fill and text colour come from selected. Changing the selection needs a
     * new chip or a restyle, because the drawable is built only once here.
     */
    public final TextView makeChip(String text, boolean selected, View.OnClickListener click) {
        TextView t = new TextView(this);
        t.setText(text);
        t.setTextSize(14.0F);
        t.setGravity(Gravity.CENTER);
        t.setPadding(this.dp(4), this.dp(11), this.dp(10), this.dp(11));
        GradientDrawable d = new GradientDrawable();
        d.setColor(selected ? this.theme.selectedFillColor() : -855305);
        d.setCornerRadius((float)this.dp(18));
        t.setBackground(d);
        t.setTextColor(selected ? this.theme.accentColor : -14869217);
        t.setOnClickListener(click);
        return t;
    }

    /**
     * The returned row already carries its layout params, with 18 dp above and 10 dp below, so the
     * caller adds it without any params of its own.
     */
    public final LinearLayout makeSectionHeader(String title) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        View bar = new View(this);
        GradientDrawable g = new GradientDrawable();
        g.setCornerRadius((float)this.dp(2));
        g.setColor(this.theme.accentColor);
        bar.setBackground(g);
        row.addView(bar, new LinearLayout.LayoutParams(this.dp(4), this.dp(14)));
        TextView t = new TextView(this);
        t.setText(title);
        t.setTextSize(14.0F);
        t.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        t.setTextColor(-14869217);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tlp.setMarginStart(this.dp(7));
        row.addView(t, tlp);
        LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.topMargin = this.dp(18);
        rl.bottomMargin = this.dp(10);
        row.setLayoutParams(rl);
        return row;
    }

    /**
     * A clickable row: an icon in a 46 dp circle, then a title and a subtitle stacked in a column
     * that takes the remaining width.
     */
    public final LinearLayout makeListItem(int icon, String title, String subtitle, View.OnClickListener click) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(this.dp(10), this.dp(10), this.dp(14), this.dp(10));
        row.setBackgroundResource(2131165533);
        row.setOnClickListener(click);
        FrameLayout circle = new FrameLayout(this);
        GradientDrawable c = new GradientDrawable();
        c.setShape(GradientDrawable.OVAL);
        c.setColor(-855305);
        circle.setBackground(c);
        ImageView iv = new ImageView(this);
        iv.setImageResource(icon);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setPadding(this.dp(9), this.dp(9), this.dp(9), this.dp(9));
        circle.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        row.addView(circle, new LinearLayout.LayoutParams(this.dp(46), this.dp(46)));
        LinearLayout text = new LinearLayout(this);
        text.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        tl.setMarginStart(this.dp(14));
        TextView t = new TextView(this);
        t.setText(title);
        t.setTextSize(16.0F);
        t.setTextColor(-14869217);
        text.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView s = new TextView(this);
        s.setText(subtitle);
        s.setTextSize(12.0F);
        s.setTextColor(-7697778);
        LinearLayout.LayoutParams sl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sl.topMargin = this.dp(2);
        text.addView(s, sl);
        row.addView(text, tl);
        return row;
    }

    /**
     * The card shows the selected fill with an accent outline. The white mask limits the ripple to
     * the same 12 dp rounded shape.
     */
    public final RippleDrawable makeRippleBackground() {
        GradientDrawable card = new GradientDrawable();
        card.setColor(this.theme.selectedFillColor());
        card.setStroke(this.dp(2), this.theme.accentColor);
        card.setCornerRadius((float)this.dp(12));
        GradientDrawable mask = new GradientDrawable();
        mask.setColor(Color.WHITE);
        mask.setCornerRadius((float)this.dp(12));
        // Keeps the accent's RGB bits and replaces its alpha with 0x33, so the ripple is a faint
        // version of the accent colour.
        return new RippleDrawable(ColorStateList.valueOf(this.theme.accentColor & 16777215 | 0x33000000), card, mask);
    }

    /**
     * On gives an accent fill with white text, and off gives a fixed light fill with dark text.
     * The same drawable shape is used in both states.
     */
    public final void styleToggleView(TextView v, boolean on) {
        GradientDrawable g = new GradientDrawable();
        g.setCornerRadius((float)this.dp(18));
        g.setColor(on ? this.theme.accentColor : -855305);
        v.setBackground(g);
        v.setTextColor(on ? -1 : -14869217);
    }

    /**
     * Builds the add or edit text sheet. Colour, size and the three style flags are single-element
     * arrays, so the swatch, seek bar and toggle listeners can change them and TextPreviewUpdater
     * can read them. With no existing object the defaults are the canvas colour, size 48 and no
     * styles.
     */
    public final void showTextDialog(TextObject existing, float x, float y) {
        final int[] color = new int[]{existing != null ? existing.color : this.canvasView.getCurrentColor()};
        final float[] size = new float[]{existing != null ? existing.textSize : 48.0F};
        final boolean[] bold = new boolean[]{existing != null && existing.bold};
        final boolean[] italic = new boolean[]{existing != null && existing.italic};
        final boolean[] underline = new boolean[]{existing != null && existing.underline};
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        // The sheet resizes when the keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ScrollView scroll = new ScrollView(this);
        scroll.setFillViewport(true);
        LinearLayout w = UiHelpers.newLinearLayout(this, LinearLayout.VERTICAL);
        int pad = this.dp(20);
        w.setPadding(pad, this.dp(8), pad, this.dp(16));
        scroll.addView(w, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View grab = new View(this);
        GradientDrawable gb = new GradientDrawable();
        gb.setCornerRadius((float)this.dp(2));
        gb.setColor(-1710614);
        grab.setBackground(gb);
        LinearLayout.LayoutParams glp = new LinearLayout.LayoutParams(this.dp(36), this.dp(4));
        glp.gravity = Gravity.CENTER_HORIZONTAL;
        glp.topMargin = this.dp(6);
        glp.bottomMargin = this.dp(12);
        w.addView(grab, glp);
        TextView title = new TextView(this);
        title.setText(existing != null ? "编辑文字" : "添加文字");
        title.setTextSize(17.0F);
        title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        title.setTextColor(-14869217);
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tl.bottomMargin = this.dp(14);
        w.addView(title, tl);
        FrameLayout previewCard = new FrameLayout(this);
        previewCard.setBackground(roundedDrawable(-855305, this.dp(16)));
        TextView preview = new TextView(this);
        preview.setGravity(Gravity.CENTER);
        previewCard.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams prl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.dp(78));
        prl.bottomMargin = this.dp(12);
        w.addView(previewCard, prl);
        EditText input = new EditText(this);
        input.setHint("输入文字");
        input.setTextSize(16.0F);
        input.setTextColor(-14869217);
        input.setHintTextColor(-7697778);
        input.setBackground(roundedDrawable(-855305, this.dp(12)));
        input.setPadding(this.dp(14), this.dp(12), this.dp(14), this.dp(12));
        if (existing != null) {
            input.setText(existing.text);
            input.setSelection(input.getText().length());
        }

        LinearLayout.LayoutParams il = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        il.bottomMargin = this.dp(14);
        w.addView(input, il);
        input.addTextChangedListener(new PreviewTextWatcher(preview, 0));
        // Reads the input text together with all the shared arrays. It is run after the palettes
        // and toggles are built, and again by their listeners.
        TextPreviewUpdater refresh = new TextPreviewUpdater(this, preview, input, color, size, bold, italic, underline);
        LinearLayout sizeRow = new LinearLayout(this);
        sizeRow.setOrientation(LinearLayout.HORIZONTAL);
        sizeRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView sl = new TextView(this);
        sl.setText("字号");
        sl.setTextSize(14.0F);
        sl.setTextColor(-12961220);
        sizeRow.addView(sl, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        TextView sv = new TextView(this);
        sv.setTextSize(15.0F);
        sv.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        sv.setTextColor(this.theme.accentColor);
        sizeRow.addView(sv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        w.addView(sizeRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sv.setText(String.valueOf((int)size[0]));
        SeekBar sb = new SeekBar(this);
        // The seek range is 10 to 100, while the starting value is cast from size[0]. A stored
        // size of 48.7 starts the bar at 48.
        sb.setMin(10);
        sb.setMax(100);
        sb.setProgress((int)size[0]);
        LinearLayout.LayoutParams sbl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sbl.bottomMargin = this.dp(10);
        w.addView(sb, sbl);
        sb.setOnSeekBarChangeListener(new TextSizeSeekListener(size, sv, refresh));
        TextView cl = new TextView(this);
        cl.setText("颜色");
        cl.setTextSize(14.0F);
        cl.setTextColor(-12961220);
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clp.bottomMargin = this.dp(8);
        w.addView(cl, clp);
        // One palette slot uses the current theme accent. The second row later gets the custom
        // swatch appended at its end.
        int[] row1 = new int[]{-14869217, -7434605, -50384, -27392, -13312, -13318311, theme.accentColor, -5287202, -53931};
        int[] row2 = new int[]{-1, -3684404, -39806, -10742, -16726082, -10169601, -10593050, -6126498};
        HashMap<Integer, View> swatches = new HashMap<>();
        View[] customSw = new View[]{null};
        boolean[] fromHex = new boolean[]{false};
        // Holds the colour shown on the custom swatch. fromHex marks that the current colour came
        // from outside the fixed palettes.
        int[] lastPicked = new int[]{-14869217};
        SelectionRefresher selectSwatch = new SelectionRefresher(this, customSw, fromHex, lastPicked, 1);
        int[][] palettes = new int[][]{row1, row2};
        SwatchSelectionUpdater applyChoice = new SwatchSelectionUpdater(this, swatches, fromHex, color, selectSwatch, 0);
        LinearLayout swatchHost = UiHelpers.newLinearLayout(this, LinearLayout.VERTICAL);

        for (int r = 0; r < 2; r++) {
            int[] palette = palettes[r];
            LinearLayout row = UiHelpers.newLinearLayout(this, LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.bottomMargin = this.dp(8);

            for (int c : palette) {
                View cell = new View(this);
                cell.setOnClickListener(new SwatchClickListener(color, c, fromHex, applyChoice, refresh));
                LinearLayout.LayoutParams clp2 = new LinearLayout.LayoutParams(this.dp(26), this.dp(26));
                clp2.setMarginEnd(this.dp(9));
                row.addView(cell, clp2);
                swatches.put(c, cell);
            }

            swatchHost.addView(row, rlp);
        }

        View customCell = new View(this);
        customCell.setOnClickListener(new SheetClickListener(this, color, fromHex, lastPicked, applyChoice, refresh, 4));
        LinearLayout.LayoutParams clp1 = new LinearLayout.LayoutParams(this.dp(26), this.dp(26));
        ((LinearLayout)swatchHost.getChildAt(1)).addView(customCell, clp1);
        customSw[0] = customCell;
        w.addView(swatchHost, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // a colour outside the palettes is shown on the custom swatch
        if (!swatches.containsKey(color[0])) {
            lastPicked[0] = color[0];
            fromHex[0] = true;
        }

        // applyChoice runs before the preview refresh, so the swatch outlines and the custom cell
        // already match color[0] when the dialog first appears.
        applyChoice.run();
        LinearLayout style = new LinearLayout(this);
        style.setOrientation(LinearLayout.HORIZONTAL);
        style.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams stl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        stl.topMargin = this.dp(14);
        style.addView(this.makeStyleToggle("B", bold, refresh), this.styleToggleParams());
        style.addView(this.makeStyleToggle("I", italic, refresh), this.styleToggleParams());
        style.addView(this.makeStyleToggle("U", underline, refresh), this.styleToggleParams());
        w.addView(style, stl);
        refresh.run();
        TextView confirm = new TextView(this);
        confirm.setText("确定");
        confirm.setTextSize(16.0F);
        confirm.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        confirm.setTextColor(Color.WHITE);
        confirm.setGravity(Gravity.CENTER);
        confirm.setBackground(roundedDrawable(this.theme.accentColor, this.dp(24)));
        LinearLayout.LayoutParams confirmLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.dp(50));
        confirmLp.topMargin = this.dp(18);
        w.addView(confirm, confirmLp);
        // The confirm listener gets every shared array and the tap position x, y together with
        // existing, so a single listener handles both creating and editing.
        confirm.setOnClickListener(new TextConfirmListener(this, input, existing, color, size, bold, italic, underline, x, y, dialog));
        dialog.setContentView(scroll);
        dialog.show();
        // This runs 250 ms after show, once the dialog's views are attached, and hands the input
        // field to ArgTask mode 14.
        input.postDelayed(new ArgTask(this, 14, input), 250L);
    }

    /**
     * Copies the dialog values onto t. updateBounds and updateTypeface are called again after each
     * step, so the bounds and typeface reflect every field set so far.
     */
    public static void applyTextConfig(TextObject t, String text, int color, float sizePx, boolean bold, boolean italic, boolean underline) {
        t.text = text;
        t.updateBounds();
        t.setTextSize(sizePx);
        t.color = color;
        t.paint.setColor(color);
        t.bold = bold;
        t.updateTypeface();
        t.updateBounds();
        t.italic = italic;
        t.updateTypeface();
        t.updateBounds();
        t.underline = underline;
        t.updateTypeface();
    }

    /**
     * An empty canvas queues nothing. While editing, the existing id and editingName are passed
     * on, and name is ignored.
     */
    public final void saveDraft(String name) {
        if (!this.canvasView.hasContent()) {
            return;
        }

        String id = this.editingId;
        String saveName = id != null ? this.editingName : name;
        SaveTask task = new SaveTask(this, id, saveName, 9);
        this.ioExecutor.execute(task);
        // Cleared as soon as the task is queued, before the save has run, so an immediate back
        // press leaves without the dialog.
        this.canvasView.unsavedChanges = false;
    }

    /**
     * A fixed 46 by 36 dp slot with a 10 dp end gap, one slot per style toggle.
     */
    public final LinearLayout.LayoutParams styleToggleParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.dp(46), this.dp(36));
        lp.setMarginEnd(this.dp(10));
        return lp;
    }

    /**
     * The label itself previews its style: "I" uses the italic style, "U" bold with the underline
     * paint flag, and anything else bold. The click listener flips state[0] through mode 2.
     */
    public final TextView makeStyleToggle(String text, boolean[] state, TextPreviewUpdater refresh) {
        TextView t = new TextView(this);
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        if ("I".equals(text)) {
            t.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
        } else if ("U".equals(text)) {
            t.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            t.setPaintFlags(t.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            t.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }

        t.setOnClickListener(new StyleToggleListener(this, state, t, refresh, 2));
        this.styleToggleView(t, state[0]);
        return t;
    }

    /**
     * Serves both the pen and the eraser. The active brush picks the presets, the labels, the seek
     * range and the starting width, and the chosen width is shared by the seek bar, the chips and
     * SizeChangeHandler through a single-element array.
     */
    public final void showPenDialog() {
        boolean eraser = this.canvasView.getBrushType() == BrushType.ERASER;
        final float[] sizes = eraser ? ERASER_SIZES : PEN_SIZES;
        final String[] labels = eraser ? ERASER_SIZE_LABELS : PEN_SIZE_LABELS;
        final float current = eraser ? this.canvasView.getEraserWidth() : this.strokeWidth;
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        LinearLayout wrap = UiHelpers.newLinearLayout(this, LinearLayout.VERTICAL);
        int pad = this.dp(20);
        wrap.setPadding(pad, this.dp(8), pad, this.dp(16));
        View grab = new View(this);
        GradientDrawable gb = new GradientDrawable();
        gb.setCornerRadius((float)this.dp(2));
        gb.setColor(-1710614);
        grab.setBackground(gb);
        LinearLayout.LayoutParams glp = new LinearLayout.LayoutParams(this.dp(36), this.dp(4));
        glp.gravity = Gravity.CENTER_HORIZONTAL;
        glp.topMargin = this.dp(6);
        glp.bottomMargin = this.dp(12);
        wrap.addView(grab, glp);

        TextView title = new TextView(this);
        title.setText(eraser ? "橡皮擦大小" : "画笔粗细");
        title.setTextSize(17.0F);
        title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        title.setTextColor(-14869217);
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tl.bottomMargin = this.dp(14);
        wrap.addView(title, tl);
        FrameLayout previewCard = new FrameLayout(this);
        previewCard.setBackground(roundedDrawable(-855305, this.dp(16)));
        // The eraser preview uses a fixed grey and its width. The pen preview gets -1 and a tint
        // of 0, the same values showBrushBar uses for the live brush preview.
        final int previewColor = eraser ? -7434605 : 0;
        BrushPreviewView preview = new BrushPreviewView(this, this);
        preview.fixedWidth = eraser ? current : -1.0F;
        preview.tintColor = previewColor;
        previewCard.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams prl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.dp(92));
        prl.bottomMargin = this.dp(12);
        wrap.addView(previewCard, prl);
        LinearLayout sizeRow = new LinearLayout(this);
        sizeRow.setOrientation(LinearLayout.HORIZONTAL);
        sizeRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView sl = new TextView(this);
        sl.setText("大小");
        sl.setTextSize(14.0F);
        sl.setTextColor(-12961220);
        sizeRow.addView(sl, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        TextView sv = new TextView(this);
        sv.setTextSize(15.0F);
        sv.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        sv.setTextColor(this.theme.accentColor);
        sizeRow.addView(sv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wrap.addView(sizeRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sv.setText(String.valueOf((int)current));
        final float[] chosen = new float[]{current};
        SizeChangeHandler updateValue = new SizeChangeHandler(this, eraser, chosen);
        final TextView[] chips = new TextView[sizes.length];
        SeekBar sb = new SeekBar(this);
        // The eraser ranges from 5 to 150 and the pen from 1 to 60. A current width outside that
        // range starts the bar at the nearest end, while chosen keeps the exact value.
        sb.setMin(eraser ? 5 : 1);
        sb.setMax(eraser ? 150 : 60);
        sb.setProgress((int)current);
        SelectionRefresher updateChips = new SelectionRefresher(this, chips, chosen, sizes, 0);
        sb.setOnSeekBarChangeListener(new BrushSizeSeekListener(chosen, sv, updateValue, preview, eraser, updateChips));
        wrap.addView(sb, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout presetRow = new LinearLayout(this);
        presetRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams prsl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        prsl.topMargin = this.dp(12);
        // Each chip shows its label and the whole-number size. Tapping it moves the seek bar and
        // calls updateValue and updateChips through PresetSizeClickListener.
        for (int i = 0; i < sizes.length; i++) {
            final float preset = sizes[i];
            TextView chip = new TextView(this);
            chip.setText(labels[i] + " " + (int)preset);
            chip.setTextSize(12.0F);
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(this.dp(4), this.dp(8), this.dp(4), this.dp(8));
            PresetSizeClickListener pick = new PresetSizeClickListener(sb, preset, chosen, updateValue, preview, eraser, updateChips);
            chip.setOnClickListener(pick);
            LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
            clp.setMarginEnd(i == sizes.length - 1 ? 0 : this.dp(6));
            presetRow.addView(chip, clp);
            chips[i] = chip;
        }
        wrap.addView(presetRow, prsl);
        // Runs once after every chip exists, so the chip that matches the starting width is marked
        // before the dialog appears.
        updateChips.run();
        TextView done = new TextView(this);
        done.setText("完成");
        done.setTextSize(16.0F);
        done.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        done.setTextColor(Color.WHITE);
        done.setGravity(Gravity.CENTER);
        done.setBackground(roundedDrawable(this.theme.accentColor, this.dp(24)));
        LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.dp(50));
        dlp.topMargin = this.dp(18);
        wrap.addView(done, dlp);
        done.setOnClickListener(new DismissClickListener(dialog, 0));
        dialog.setContentView(wrap);
        dialog.show();
    }

    /**
     * Finds the index of the exact width. 9 gives index 1, which outlines the middle dot; 12 gives
     * -1, which leaves every dot plain and highlights the custom button.
     */
    public final void updateStrokeIndicators(float width) {
        int best = -1;

        for (int i = 0; i < STROKE_WIDTHS.length; ++i) {
            if (STROKE_WIDTHS[i] == width) {
                best = i;
                break;
            }
        }

        for (Map.Entry<Integer, View> e : this.strokeSwatches.entrySet()) {
            boolean selected = e.getKey() == best;
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(this.theme.swatchColor);
            if (selected) {
                d.setStroke(this.dp(2), this.theme.accentColor);
            }

            e.getValue().setBackground(d);
        }

        // For the custom button the tint is removed before the ripple is set, so the ripple's own
        // colours show. When a preset matches, the button gets the dark-mode tint, or none in
        // light mode, and its normal background again.
        if (this.customStrokeButton != null) {
            if (best < 0) {
                this.customStrokeButton.setBackgroundTintList(null);
                this.customStrokeButton.setBackground(this.makeRippleBackground());
            } else {
                this.customStrokeButton.setBackgroundTintList(this.theme.darkMode ? ColorStateList.valueOf(this.theme.darkButtonColor) : null);
                this.customStrokeButton.setBackgroundResource(2131165533);
            }
        }

    }

    /**
     * Widens the dot whose key equals color from 11 to 18 dp and narrows the others. A colour that
     * is not a preset leaves all dots narrow, and the toolbar swatch is refreshed afterwards.
     */
    public final void updateColorIndicators(int color) {
        for (Map.Entry<Integer, View> e : this.colorSwatches.entrySet()) {
            boolean selected = e.getKey() == color;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)e.getValue().getLayoutParams();
            lp.width = this.dp(selected ? 18 : 11);
            e.getValue().setLayoutParams(lp);
        }

        this.refreshBrushIndicator();
    }

    /**
     * The bar is created once and added to the root container at the bottom centre. Later calls
     * only update its icon, preview and position, and restart the fade-in and the hide timer.
     */
    public final void showBrushBar() {
        FrameLayout container = this.findViewById(2131231263);
        if (this.brushBar == null) {
            this.brushBar = new LinearLayout(this);
            this.brushBar.setOrientation(LinearLayout.HORIZONTAL);
            this.brushBar.setGravity(Gravity.CENTER_VERTICAL);
            this.brushBar.setPadding(this.dp(14), this.dp(9), this.dp(16), this.dp(9));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(-251658241);
            bg.setCornerRadius((float)this.dp(21));
            bg.setStroke(this.dp(1), 335544320);
            this.brushBar.setBackground(bg);
            this.brushBar.setElevation((float)this.dp(10));
            this.brushBarIcon = new ImageView(this);
            this.brushBar.addView(this.brushBarIcon, new LinearLayout.LayoutParams(this.dp(26), this.dp(26)));
            this.brushSizePreview = new BrushPreviewView(this, this);
            LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(this.dp(96), this.dp(30));
            plp.setMarginStart(this.dp(10));
            this.brushBar.addView(this.brushSizePreview, plp);
            container.addView(this.brushBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }

        int brushIco = 2131165601;

        for (Object[] item : BRUSH_ITEMS) {
            if (item[0] == this.currentBrush) {
                brushIco = (Integer)item[1];
                break;
            }
        }

        this.brushBarIcon.setImageResource(brushIco);
        this.brushSizePreview.fixedWidth = -1.0F;
        this.brushSizePreview.tintColor = 0;
        this.brushSizePreview.invalidate();
        View settings = this.findViewById(2131230816);
        FrameLayout.LayoutParams blp = (FrameLayout.LayoutParams)this.brushBar.getLayoutParams();
        // The bar sits 14 dp above the bottom settings bar, using its current height, so it moves
        // with that bar's size.
        blp.bottomMargin = this.dp(14) + settings.getHeight();
        this.brushBar.setLayoutParams(blp);
        ActivityTask dismiss = this.brushBarHideTask;
        if (dismiss != null) {
            this.mainHandler.removeCallbacks(dismiss);
        }

        this.brushBar.animate().cancel();
        this.brushBar.setAlpha(0.0F);
        this.brushBar.setVisibility(View.VISIBLE);
        this.brushBar.animate().alpha(1.0F).setDuration(160L).start();
        // The new hide task is stored before it is posted, so the next call or onDestroy can
        // remove it. The bar hides 1200 ms after the last call.
        this.mainHandler.postDelayed(this.brushBarHideTask = new ActivityTask(this, 10), 1200L);
    }

    /**
     * Only the listed object types and text are scaled. Anything else, or no selection, returns
     * before the redraw.
     */
    public final void scaleSelectedObject(float factor) {
        CanvasObject selected = this.canvasView.getSelectedObject();
        if (selected instanceof ImageObject || selected instanceof Shape3dObject || selected instanceof MathGraphObject
                || selected instanceof ChemObject || selected instanceof PhysicsObject) {
            float oldWidth = selected.width;
            float oldHeight = selected.height;
            // The width is clamped to 40 through 4096, and the height follows the original aspect.
            // A 100 by 50 object with factor 1.2 becomes 120 by 60, and x and y move back by 10
            // and 5.
            float newWidth = Math.max(40.0F, Math.min(factor * oldWidth, 4096.0F));
            float newHeight = newWidth * oldHeight / oldWidth;
            // resize around the object's centre
            selected.x -= (newWidth - oldWidth) / 2.0F;
            selected.y -= (newHeight - oldHeight) / 2.0F;
            selected.width = newWidth;
            selected.height = newHeight;
        } else {
            if (!(selected instanceof TextObject)) {
                return;
            }
            TextObject text = (TextObject) selected;
            // Text is scaled by font size instead, clamped to 10 through 400; 48 times 1.2 gives
            // 57.6.
            text.setTextSize(Math.max(10.0F, Math.min(text.textSize * factor, 400.0F)));
        }

        this.canvasView.invalidate();
        // Moves the toolbar to the new bounds. A locked object hides it instead.
        this.showSelectionToolbar(selected);
    }

    /**
     * Shows the floating toolbar for the supported types, and hides it for locked objects and for
     * every other type, including null. The eight buttons are built the first time and reused
     * afterwards.
     */
    public final void showSelectionToolbar(CanvasObject obj) {
        if (obj instanceof ImageObject || obj instanceof TextObject || obj instanceof Shape3dObject || obj instanceof MathGraphObject || obj instanceof ChemObject || obj instanceof PhysicsObject) {
            if (obj.locked) {
                this.hideSelectionToolbar();
            } else {
                if (this.selectionToolbar == null) {
                    this.selectionToolbar = new LinearLayout(this);
                    this.selectionToolbar.setOrientation(LinearLayout.HORIZONTAL);
                    this.selectionToolbar.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.dp(38), this.dp(38));
                    lp.setMargins(this.dp(4), 0, this.dp(4), 0);
                    this.selectionToolbar.addView(this.makeActionButton(2131165584, "参数", new ActionClickListener(this, 15)), lp);
                    this.selectionToolbar.addView(this.makeActionButton(2131165587, "放大", new ActionClickListener(this, 16)), lp);
                    this.selectionToolbar.addView(this.makeActionButton(2131165588, "缩小", new ActionClickListener(this, 17)), lp);
                    this.selectionToolbar.addView(this.makeActionButton(2131165574, "旋转", new ActionClickListener(this, 18)), lp);
                    this.selectionToolbar.addView(this.makeActionButton(2131165544, "上移一层", new ActionClickListener(this, 19)), lp);
                    this.selectionToolbar.addView(this.makeActionButton(2131165541, "下移一层", new ActionClickListener(this, 20)), lp);
                    this.selectionToolbar.addView(this.makeActionButton(2131165563, "锁定", new ActionClickListener(this, 21)), lp);
                    this.selectionToolbar.addView(this.makeActionButton(2131165547, "删除", new ActionClickListener(this, 22)), lp);
                    FrameLayout container = this.findViewById(2131231263);
                    container.addView(this.selectionToolbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                RectF bounds = obj.getBounds();
                DrawingView dv = this.canvasView;
                float scale = dv.viewScale;
                float ox = dv.offsetX;
                float oy = dv.offsetY;
                // Converts the object's bounds from canvas to view coordinates using the canvas's
                // current scale and offsets.
                float[] topLeft = new float[]{bounds.left * scale + ox, bounds.top * scale + oy};
                float[] bottomRight = new float[]{bounds.right * scale + ox, bounds.bottom * scale + oy};
                int count = this.selectionToolbar.getChildCount();
                int btnSize = this.dp(38);
                // Eight 38 dp buttons plus seven 8 dp gaps; at density 1 this is 304 plus 56,
                // giving 360 px.
                int tbWidth = count * btnSize + (count - 1) * this.dp(8);
                int tbHeight = this.dp(38);
                float screenW = (float)this.canvasView.getWidth();
                float cx = (topLeft[0] + bottomRight[0]) / 2.0F;
                // Centres the toolbar on the object, kept 8 dp inside both edges. With a 400 px
                // canvas and a centre at 50, the raw left of -130 becomes 8.
                float tbX = Math.max((float)this.dp(8), Math.min(cx - (float)tbWidth / 2.0F, screenW - (float)tbWidth - (float)this.dp(8)));
                float tbY = topLeft[1] - (float)tbHeight - (float)this.dp(10);
                // not enough room above the object: place the toolbar below it
                if (tbY < (float)this.dp(60)) {
                    tbY = bottomRight[1] + (float)this.dp(10);
                }

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)this.selectionToolbar.getLayoutParams();
                lp.leftMargin = (int)tbX;
                lp.topMargin = (int)tbY;
                this.selectionToolbar.setLayoutParams(lp);
                this.selectionToolbar.setVisibility(View.VISIBLE);
            }
        } else {
            this.hideSelectionToolbar();
        }
    }

    /**
     * The shared style for the toolbar buttons: a 9 dp inner padding, a fixed background resource
     * and a 6 dp elevation.
     */
    public final ImageButton makeActionButton(int icon, String desc, View.OnClickListener click) {
        ImageButton b = new ImageButton(this);
        b.setImageResource(icon);
        b.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        b.setPadding(this.dp(9), this.dp(9), this.dp(9), this.dp(9));
        b.setBackgroundResource(2131165526);
        b.setContentDescription(desc);
        b.setElevation((float)this.dp(6));
        b.setOnClickListener(click);
        return b;
    }

    /**
     * Safe to call before the toolbar exists; it only hides the toolbar and keeps it for reuse.
     */
    public final void hideSelectionToolbar() {
        if (this.selectionToolbar != null) {
            this.selectionToolbar.setVisibility(View.GONE);
        }

    }

    /**
     * Thirty ARGB entries. One is built with Color.parseColor when the class is initialised, and
     * the rest are literal ints.
     */
    public static final int[] PALETTE_COLORS = new int[]{
            -16777216, -12961220, -10855842, -7434605, -3684404, -1, -50384, -53931, -39806, -27392, -13312,
            -10742, -13318311, -13577896, -9712777, -16726082, -10169601, -13060353, Color.parseColor("#0A84FF"), -16745729,
            -10593050, -10987818, -5287202, -4961320, -6270419, -7650029, -2987746, -3308225, -2180985, -9747421
    };

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Persists the brush and cancels any pending hint, then moves the highlight to this brush's
     * "pen_" cell. The cell must already be registered for the highlight to show.
     */
    public final void setBrush(BrushType brush) {
        this.currentBrush = brush;
        this.canvasView.setCurrentBrush(brush);
        String saveName = brush.name();
        PrefsHelper.get(this).edit().putString("wb_brush_type", saveName).apply();
        this.cancelHintTask();
        this.currentBrushKey = "pen_" + brush.name();
        this.clearToolIndicators();
        this.highlightToolIndicator(this.currentBrushKey);
        this.refreshBrushIndicator();
    }

    /**
     * Updates the field, the canvas and the stored value, and then the indicators that compare
     * against the field.
     */
    public final void applyStrokeWidth(float width) {
        this.strokeWidth = width;
        this.canvasView.setStrokeWidth(width);
        PrefsHelper.get(this).edit().putFloat("wb_stroke_width", width).apply();
        this.updateStrokeIndicators(width);
    }

    /**
     * -1 means no position was stored, and then nothing moves. Otherwise the same stored centre is
     * applied to the panel and to its handle.
     */
    public final void restoreHandlePositions(boolean isLeft) {
        SharedPreferences prefs = getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE);
        String key = isLeft ? "wb_handle_left_y" : "wb_handle_right_y";
        float yNorm = prefs.getFloat(key, -1f);
        if (yNorm < 0f) return;
        View panel = isLeft ? leftPanel : rightPanel;
        View handle = isLeft ? leftPanelHandle : rightPanelHandle;
        positionHandle(panel, yNorm);
        positionHandle(handle, yNorm);
    }

    /**
     * Stores the handle's vertical centre as a fraction of the root height. With a 1000 px root, a
     * 200 px handle and a translation of 0, the centre is (100 + 400) / 1000, which is 0.5.
     * Nothing is stored before layout.
     */
    public final void saveHandleY(View handle, boolean isLeft) {
        int rootH = findViewById(2131231263).getHeight();
        if (rootH <= 0 || handle.getHeight() <= 0) return;
        float defaultTop = (rootH - handle.getHeight()) / 2f;
        float top = handle.getTranslationY() + defaultTop;
        // stored as the centre position relative to the root height
        float yNorm = (handle.getHeight() / 2f + top) / rootH;
        SharedPreferences prefs = getSharedPreferences("CoolDrawingBoardPrefs", MODE_PRIVATE);
        prefs.edit().putFloat(isLeft ? "wb_handle_left_y" : "wb_handle_right_y", yNorm).apply();
        View partner = leftPanel;
        if (handle == leftPanel) {
            partner = leftPanelHandle;
        } else if (handle != leftPanelHandle) {
            partner = rightPanel;
            if (handle == rightPanel) {
                partner = rightPanelHandle;
            }
        }
        positionHandle(partner, yNorm);
    }

    /**
     * Keeps the view between 16 dp below the root's top padding and 16 dp above the bottom bar.
     * With a 1000 px root, a 200 px panel, a 100 px bar and density 1, a translation of -500 is
     * clamped to -384.
     */
    public final float clampHandleOffset(View panel, float tY) {
        View root = findViewById(2131231263);
        int rootH = root.getHeight();
        int panelH = panel.getHeight();
        if (rootH <= 0 || panelH <= 0) return tY;
        float defaultY = (rootH - panelH) / 2f;
        float margin = dp(16);
        float panelTopAbs = root.getPaddingTop() + margin;
        float panelBotAbs = rootH - root.getPaddingBottom() - bottomBar.getHeight() - panelH - margin;
        // When the panel is too tall for the space, the lower bound is raised to the upper bound,
        // so the view is pinned at the top margin.
        return Math.max(panelTopAbs, Math.min(panelBotAbs < panelTopAbs ? panelTopAbs : panelBotAbs, tY + defaultY)) - defaultY;
    }

    /**
     * With anim true, the view passed as showing fades out and slides 40 percent of its width
     * outward, left for the left panel, while hiding is made visible and fades in. With anim false
     * the roles are reversed. Each fade lasts 200 ms. The view made visible takes the saved
     * handle position once it is laid out (posted after the visibility change, so after layout).
     */
    public final void animatePanelSwap(View showing, View hiding, boolean anim) {
        boolean isLeft = (showing == leftPanel);
        if (anim) {
            float dx = showing.getWidth() * 0.4f * (isLeft ? -1 : 1);
            showing.animate().alpha(0f).translationXBy(dx).setDuration(200L).withEndAction(new PanelEndAction(showing, 0)).start();
            hiding.setAlpha(0f);
            hiding.setVisibility(View.VISIBLE);
            hiding.post(new ActivityTask(this, isLeft ? 3 : 4));
            hiding.animate().alpha(1f).setDuration(200L).start();
            return;
        }
        showing.setAlpha(0f);
        showing.setVisibility(View.VISIBLE);
        showing.post(new ActivityTask(this, isLeft ? 3 : 4));
        showing.animate().alpha(1f).setDuration(200L).start();
        hiding.animate().alpha(0f).setDuration(200L).withEndAction(new PanelEndAction(hiding, 1)).start();
    }

    /**
     * Turns the fraction back into a translation from the centred default position. For 0.5 with a
     * 1000 px root and a 200 px view: 500, minus 100, minus 400 gives 0, which is then clamped.
     */
    public final void positionHandle(View target, float yNorm) {
        int rootH = findViewById(2131231263).getHeight();
        if (rootH <= 0 || target.getHeight() <= 0) return;
        target.setTranslationY(clampHandleOffset(target, yNorm * rootH - target.getHeight() / 2f - (rootH - target.getHeight()) / 2f));
    }

    @Override
    public final void onDestroy() {
        // Removes the pending hint and the brush-bar hide tasks. The executor is shut down, so no
        // new tasks are accepted, but an onStop draft save that is already queued still runs.
        super.onDestroy();
        cancelHintTask();
        if (brushBarHideTask != null) mainHandler.removeCallbacks(brushBarHideTask);
        ioExecutor.shutdown();
    }
}
