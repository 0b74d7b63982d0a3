/*
 * Binds the views of the activity_main layout to typed final fields, so callers reach each button,
 * seek bar, text view, the layer panel and the DrawingView without their own lookups. Both inflate
 * overloads inflate R.layout.activity_main and pass the result to bind; a caller holding an
 * already inflated root calls bind directly. bind finds all 66 child views by id in a fixed order
 * and hands them to the private constructor. If any id is absent, bind throws an exception naming
 * the first missing id and returns no partial binding.
 */
package com.bridarex.cooldrawingboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridarex.cooldrawingboard.R;
import com.bridarex.cooldrawingboard.view.DrawingView;

/**
 * Holds one reference per id'd view of the layout plus the root. All fields are final and assigned
 * only in the constructor, so a binding always points at the same view objects. To rebind after
 * the layout is inflated again, get a new instance from inflate or bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot. It is private and typed as LinearLayout
   * because bind casts the view it was given to that type before constructing the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of 59 ImageButton fields. Their order here matches both the constructor's parameter
   * order and the lookup order in bind. Adding a view means editing all three places in the same
   * position.
   */
  @NonNull
  public final ImageButton btnAddEmoji;

  @NonNull
  public final ImageButton btnAddImage;

  @NonNull
  public final ImageButton btnAddLayer;

  @NonNull
  public final ImageButton btnAddPattern;

  @NonNull
  public final ImageButton btnAddText;

  @NonNull
  public final ImageButton btnAirbrush;

  @NonNull
  public final ImageButton btnArrow;

  @NonNull
  public final ImageButton btnBubble;

  @NonNull
  public final ImageButton btnCalligraphy;

  @NonNull
  public final ImageButton btnCanvasBg;

  @NonNull
  public final ImageButton btnChalk;

  @NonNull
  public final ImageButton btnCircle;

  @NonNull
  public final ImageButton btnClear;

  @NonNull
  public final ImageButton btnCloud;

  /**
   * btnColor1 through btnColor8 are eight separate fields, each tied to its own id, btn_color1
   * through btn_color8. They are not an array, so code that loops over them must list them itself.
   */
  @NonNull
  public final ImageButton btnColor1;

  @NonNull
  public final ImageButton btnColor2;

  @NonNull
  public final ImageButton btnColor3;

  @NonNull
  public final ImageButton btnColor4;

  @NonNull
  public final ImageButton btnColor5;

  @NonNull
  public final ImageButton btnColor6;

  @NonNull
  public final ImageButton btnColor7;

  @NonNull
  public final ImageButton btnColor8;

  @NonNull
  public final ImageButton btnColorPicker;

  @NonNull
  public final ImageButton btnCrayon;

  @NonNull
  public final ImageButton btnCross;

  @NonNull
  public final ImageButton btnDeleteLayer;

  @NonNull
  public final ImageButton btnDeleteObject;

  @NonNull
  public final ImageButton btnDiamond;

  @NonNull
  public final ImageButton btnEllipse;

  @NonNull
  public final ImageButton btnEraser;

  @NonNull
  public final ImageButton btnEyedropper;

  @NonNull
  public final ImageButton btnFill;

  @NonNull
  public final ImageButton btnFountain;

  @NonNull
  public final ImageButton btnHardPencil;

  @NonNull
  public final ImageButton btnHeart;

  @NonNull
  public final ImageButton btnHexagon;

  @NonNull
  public final ImageButton btnInk;

  @NonNull
  public final ImageButton btnLayerDown;

  @NonNull
  public final ImageButton btnLayerUp;

  @NonNull
  public final ImageButton btnLightning;

  @NonNull
  public final ImageButton btnLine;

  @NonNull
  public final ImageButton btnMarker;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnNeon;

  @NonNull
  public final ImageButton btnParallelogram;

  @NonNull
  public final ImageButton btnPen;

  @NonNull
  public final ImageButton btnPentagon;

  @NonNull
  public final ImageButton btnRect;

  @NonNull
  public final ImageButton btnRedo;

  @NonNull
  public final ImageButton btnResetZoom;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final ImageButton btnSelectMode;

  @NonNull
  public final ImageButton btnSoftPencil;

  @NonNull
  public final ImageButton btnSplatter;

  @NonNull
  public final ImageButton btnSquare;

  @NonNull
  public final ImageButton btnStar;

  @NonNull
  public final ImageButton btnTriangle;

  @NonNull
  public final ImageButton btnUndo;

  @NonNull
  public final ImageButton btnWatercolor;

  /**
   * Typed as the project's DrawingView rather than a plain View. The generic lookup in bind
   * returns it already cast, so callers can use its own methods directly.
   */
  @NonNull
  public final DrawingView drawingView;

  /**
   * A LinearLayout found below the root by the id layer_panel. It is a different object from
   * rootView, even though both have the same type.
   */
  @NonNull
  public final LinearLayout layerPanel;

  /**
   * The two SeekBar fields are bound only by id. Their ranges and listeners are not set here and
   * must be configured by whoever uses the binding.
   */
  @NonNull
  public final SeekBar seekbarLayerAlpha;

  @NonNull
  public final SeekBar seekbarStroke;

  /**
   * The three TextView fields are the last lookups in bind. A layout missing only one of them
   * still fails the whole bind.
   */
  @NonNull
  public final TextView txtBrushName;

  @NonNull
  public final TextView txtLayerInfo;

  @NonNull
  public final TextView txtObjectHint;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAddEmoji,
      @NonNull ImageButton btnAddImage, @NonNull ImageButton btnAddLayer,
      @NonNull ImageButton btnAddPattern, @NonNull ImageButton btnAddText,
      @NonNull ImageButton btnAirbrush, @NonNull ImageButton btnArrow,
      @NonNull ImageButton btnBubble, @NonNull ImageButton btnCalligraphy,
      @NonNull ImageButton btnCanvasBg, @NonNull ImageButton btnChalk,
      @NonNull ImageButton btnCircle, @NonNull ImageButton btnClear, @NonNull ImageButton btnCloud,
      @NonNull ImageButton btnColor1, @NonNull ImageButton btnColor2, @NonNull ImageButton btnColor3,
      @NonNull ImageButton btnColor4, @NonNull ImageButton btnColor5, @NonNull ImageButton btnColor6,
      @NonNull ImageButton btnColor7, @NonNull ImageButton btnColor8,
      @NonNull ImageButton btnColorPicker, @NonNull ImageButton btnCrayon,
      @NonNull ImageButton btnCross, @NonNull ImageButton btnDeleteLayer,
      @NonNull ImageButton btnDeleteObject, @NonNull ImageButton btnDiamond,
      @NonNull ImageButton btnEllipse, @NonNull ImageButton btnEraser,
      @NonNull ImageButton btnEyedropper, @NonNull ImageButton btnFill,
      @NonNull ImageButton btnFountain, @NonNull ImageButton btnHardPencil,
      @NonNull ImageButton btnHeart, @NonNull ImageButton btnHexagon, @NonNull ImageButton btnInk,
      @NonNull ImageButton btnLayerDown, @NonNull ImageButton btnLayerUp,
      @NonNull ImageButton btnLightning, @NonNull ImageButton btnLine, @NonNull ImageButton btnMarker,
      @NonNull ImageButton btnMore, @NonNull ImageButton btnNeon,
      @NonNull ImageButton btnParallelogram, @NonNull ImageButton btnPen,
      @NonNull ImageButton btnPentagon, @NonNull ImageButton btnRect, @NonNull ImageButton btnRedo,
      @NonNull ImageButton btnResetZoom, @NonNull ImageButton btnSave,
      @NonNull ImageButton btnSelectMode, @NonNull ImageButton btnSoftPencil,
      @NonNull ImageButton btnSplatter, @NonNull ImageButton btnSquare, @NonNull ImageButton btnStar,
      @NonNull ImageButton btnTriangle, @NonNull ImageButton btnUndo,
      @NonNull ImageButton btnWatercolor, @NonNull DrawingView drawingView,
      @NonNull LinearLayout layerPanel, @NonNull SeekBar seekbarLayerAlpha,
      @NonNull SeekBar seekbarStroke, @NonNull TextView txtBrushName,
      @NonNull TextView txtLayerInfo, @NonNull TextView txtObjectHint) {
    // The assignments follow the same order as the field declarations. Keeping that order makes it
    // easy to check that every parameter lands in the field of the same name.
    this.rootView = rootView;
    this.btnAddEmoji = btnAddEmoji;
    this.btnAddImage = btnAddImage;
    this.btnAddLayer = btnAddLayer;
    this.btnAddPattern = btnAddPattern;
    this.btnAddText = btnAddText;
    this.btnAirbrush = btnAirbrush;
    this.btnArrow = btnArrow;
    this.btnBubble = btnBubble;
    this.btnCalligraphy = btnCalligraphy;
    this.btnCanvasBg = btnCanvasBg;
    this.btnChalk = btnChalk;
    this.btnCircle = btnCircle;
    this.btnClear = btnClear;
    this.btnCloud = btnCloud;
    this.btnColor1 = btnColor1;
    this.btnColor2 = btnColor2;
    this.btnColor3 = btnColor3;
    this.btnColor4 = btnColor4;
    this.btnColor5 = btnColor5;
    this.btnColor6 = btnColor6;
    this.btnColor7 = btnColor7;
    this.btnColor8 = btnColor8;
    this.btnColorPicker = btnColorPicker;
    this.btnCrayon = btnCrayon;
    this.btnCross = btnCross;
    this.btnDeleteLayer = btnDeleteLayer;
    this.btnDeleteObject = btnDeleteObject;
    this.btnDiamond = btnDiamond;
    this.btnEllipse = btnEllipse;
    this.btnEraser = btnEraser;
    this.btnEyedropper = btnEyedropper;
    this.btnFill = btnFill;
    this.btnFountain = btnFountain;
    this.btnHardPencil = btnHardPencil;
    this.btnHeart = btnHeart;
    this.btnHexagon = btnHexagon;
    this.btnInk = btnInk;
    this.btnLayerDown = btnLayerDown;
    this.btnLayerUp = btnLayerUp;
    this.btnLightning = btnLightning;
    this.btnLine = btnLine;
    this.btnMarker = btnMarker;
    this.btnMore = btnMore;
    this.btnNeon = btnNeon;
    this.btnParallelogram = btnParallelogram;
    this.btnPen = btnPen;
    this.btnPentagon = btnPentagon;
    this.btnRect = btnRect;
    this.btnRedo = btnRedo;
    this.btnResetZoom = btnResetZoom;
    this.btnSave = btnSave;
    this.btnSelectMode = btnSelectMode;
    this.btnSoftPencil = btnSoftPencil;
    this.btnSplatter = btnSplatter;
    this.btnSquare = btnSquare;
    this.btnStar = btnStar;
    this.btnTriangle = btnTriangle;
    this.btnUndo = btnUndo;
    this.btnWatercolor = btnWatercolor;
    this.drawingView = drawingView;
    this.layerPanel = layerPanel;
    this.seekbarLayerAlpha = seekbarLayerAlpha;
    this.seekbarStroke = seekbarStroke;
    this.txtBrushName = txtBrushName;
    this.txtLayerInfo = txtLayerInfo;
    this.txtObjectHint = txtObjectHint;
  }

  /**
   * Returns the LinearLayout type, which narrows ViewBinding.getRoot's View return type, so
   * callers can use the root as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, for example to set as an activity's content
    // view.
    return rootView;
  }

  /**
   * Convenience form for a layout that is not placed in any parent yet.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The layout is inflated with no parent, so LayoutInflater
    // builds no layout params for its root from the parent's type. The caller is then responsible
    // for placing the root.
    return inflate(inflater, null, false);
  }

  /**
   * Lets the caller choose whether the inflated root joins parent right away. parent may be null
   * only when attachToParent is false.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for the inflater's own attach flag, even though parent is given. With
    // true, LayoutInflater would return parent instead of the inflated root, and bind needs the
    // root itself. Passing parent still lets the root receive layout params that fit that parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true and parent is null,
    // this call throws a NullPointerException before bind runs.
    if (attachToParent) {
      // Adds the root as the last child of parent. The root keeps the layout params it got during
      // inflation.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id still throws even when the root is already
    // in parent.
    return bind(root);
  }

  /**
   * Finds each required child of rootView by id and returns a binding only when all are present.
   * It does not inflate anything, so rootView must already contain the activity_main views. It
   * must also be a LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it keeps the last id tried when a break leaves the
    // block. The error path uses it to name the missing view.
    int id;
    // The labeled block makes every failed lookup jump to the same error path below. The only
    // normal exit from the block is the return at its end.
    missingId: {
      // Each step first stores the id in id and then searches the views below rootView with
      // ViewBindings.findChildViewById. A null result breaks out at once, so later ids are never
      // looked up.
      id = R.id.btn_add_emoji;
      // The result is inferred as ImageButton through the generic return type. An id attached to a
      // view of another class would fail with ClassCastException here, not with the missing-id
      // message.
      ImageButton btnAddEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEmoji == null) {
        break missingId;
      }

      // Example: if btn_add_image is absent, id holds R.id.btn_add_image, the break runs,
      // btn_add_layer and the rest are skipped, and the exception names btn_add_image.
      id = R.id.btn_add_image;
      ImageButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_add_layer;
      ImageButton btnAddLayer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLayer == null) {
        break missingId;
      }

      id = R.id.btn_add_pattern;
      ImageButton btnAddPattern = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPattern == null) {
        break missingId;
      }

      id = R.id.btn_add_text;
      ImageButton btnAddText = ViewBindings.findChildViewById(rootView, id);
      if (btnAddText == null) {
        break missingId;
      }

      id = R.id.btn_airbrush;
      ImageButton btnAirbrush = ViewBindings.findChildViewById(rootView, id);
      if (btnAirbrush == null) {
        break missingId;
      }

      id = R.id.btn_arrow;
      ImageButton btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.btn_bubble;
      ImageButton btnBubble = ViewBindings.findChildViewById(rootView, id);
      if (btnBubble == null) {
        break missingId;
      }

      id = R.id.btn_calligraphy;
      ImageButton btnCalligraphy = ViewBindings.findChildViewById(rootView, id);
      if (btnCalligraphy == null) {
        break missingId;
      }

      id = R.id.btn_canvas_bg;
      ImageButton btnCanvasBg = ViewBindings.findChildViewById(rootView, id);
      if (btnCanvasBg == null) {
        break missingId;
      }

      id = R.id.btn_chalk;
      ImageButton btnChalk = ViewBindings.findChildViewById(rootView, id);
      if (btnChalk == null) {
        break missingId;
      }

      id = R.id.btn_circle;
      ImageButton btnCircle = ViewBindings.findChildViewById(rootView, id);
      if (btnCircle == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_cloud;
      ImageButton btnCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnCloud == null) {
        break missingId;
      }

      // The eight color ids are looked up in numeric order, so btn_color1 is always checked before
      // btn_color2.
      id = R.id.btn_color1;
      ImageButton btnColor1 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor1 == null) {
        break missingId;
      }

      id = R.id.btn_color2;
      ImageButton btnColor2 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor2 == null) {
        break missingId;
      }

      id = R.id.btn_color3;
      ImageButton btnColor3 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor3 == null) {
        break missingId;
      }

      id = R.id.btn_color4;
      ImageButton btnColor4 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor4 == null) {
        break missingId;
      }

      id = R.id.btn_color5;
      ImageButton btnColor5 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor5 == null) {
        break missingId;
      }

      id = R.id.btn_color6;
      ImageButton btnColor6 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor6 == null) {
        break missingId;
      }

      id = R.id.btn_color7;
      ImageButton btnColor7 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor7 == null) {
        break missingId;
      }

      id = R.id.btn_color8;
      ImageButton btnColor8 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor8 == null) {
        break missingId;
      }

      id = R.id.btn_color_picker;
      ImageButton btnColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnColorPicker == null) {
        break missingId;
      }

      id = R.id.btn_crayon;
      ImageButton btnCrayon = ViewBindings.findChildViewById(rootView, id);
      if (btnCrayon == null) {
        break missingId;
      }

      id = R.id.btn_cross;
      ImageButton btnCross = ViewBindings.findChildViewById(rootView, id);
      if (btnCross == null) {
        break missingId;
      }

      id = R.id.btn_delete_layer;
      ImageButton btnDeleteLayer = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteLayer == null) {
        break missingId;
      }

      id = R.id.btn_delete_object;
      ImageButton btnDeleteObject = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteObject == null) {
        break missingId;
      }

      id = R.id.btn_diamond;
      ImageButton btnDiamond = ViewBindings.findChildViewById(rootView, id);
      if (btnDiamond == null) {
        break missingId;
      }

      id = R.id.btn_ellipse;
      ImageButton btnEllipse = ViewBindings.findChildViewById(rootView, id);
      if (btnEllipse == null) {
        break missingId;
      }

      id = R.id.btn_eraser;
      ImageButton btnEraser = ViewBindings.findChildViewById(rootView, id);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.btn_eyedropper;
      ImageButton btnEyedropper = ViewBindings.findChildViewById(rootView, id);
      if (btnEyedropper == null) {
        break missingId;
      }

      id = R.id.btn_fill;
      ImageButton btnFill = ViewBindings.findChildViewById(rootView, id);
      if (btnFill == null) {
        break missingId;
      }

      id = R.id.btn_fountain;
      ImageButton btnFountain = ViewBindings.findChildViewById(rootView, id);
      if (btnFountain == null) {
        break missingId;
      }

      id = R.id.btn_hard_pencil;
      ImageButton btnHardPencil = ViewBindings.findChildViewById(rootView, id);
      if (btnHardPencil == null) {
        break missingId;
      }

      id = R.id.btn_heart;
      ImageButton btnHeart = ViewBindings.findChildViewById(rootView, id);
      if (btnHeart == null) {
        break missingId;
      }

      id = R.id.btn_hexagon;
      ImageButton btnHexagon = ViewBindings.findChildViewById(rootView, id);
      if (btnHexagon == null) {
        break missingId;
      }

      id = R.id.btn_ink;
      ImageButton btnInk = ViewBindings.findChildViewById(rootView, id);
      if (btnInk == null) {
        break missingId;
      }

      id = R.id.btn_layer_down;
      ImageButton btnLayerDown = ViewBindings.findChildViewById(rootView, id);
      if (btnLayerDown == null) {
        break missingId;
      }

      id = R.id.btn_layer_up;
      ImageButton btnLayerUp = ViewBindings.findChildViewById(rootView, id);
      if (btnLayerUp == null) {
        break missingId;
      }

      id = R.id.btn_lightning;
      ImageButton btnLightning = ViewBindings.findChildViewById(rootView, id);
      if (btnLightning == null) {
        break missingId;
      }

      id = R.id.btn_line;
      ImageButton btnLine = ViewBindings.findChildViewById(rootView, id);
      if (btnLine == null) {
        break missingId;
      }

      id = R.id.btn_marker;
      ImageButton btnMarker = ViewBindings.findChildViewById(rootView, id);
      if (btnMarker == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_neon;
      ImageButton btnNeon = ViewBindings.findChildViewById(rootView, id);
      if (btnNeon == null) {
        break missingId;
      }

      id = R.id.btn_parallelogram;
      ImageButton btnParallelogram = ViewBindings.findChildViewById(rootView, id);
      if (btnParallelogram == null) {
        break missingId;
      }

      id = R.id.btn_pen;
      ImageButton btnPen = ViewBindings.findChildViewById(rootView, id);
      if (btnPen == null) {
        break missingId;
      }

      id = R.id.btn_pentagon;
      ImageButton btnPentagon = ViewBindings.findChildViewById(rootView, id);
      if (btnPentagon == null) {
        break missingId;
      }

      id = R.id.btn_rect;
      ImageButton btnRect = ViewBindings.findChildViewById(rootView, id);
      if (btnRect == null) {
        break missingId;
      }

      id = R.id.btn_redo;
      ImageButton btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btn_reset_zoom;
      ImageButton btnResetZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnResetZoom == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_select_mode;
      ImageButton btnSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectMode == null) {
        break missingId;
      }

      id = R.id.btn_soft_pencil;
      ImageButton btnSoftPencil = ViewBindings.findChildViewById(rootView, id);
      if (btnSoftPencil == null) {
        break missingId;
      }

      id = R.id.btn_splatter;
      ImageButton btnSplatter = ViewBindings.findChildViewById(rootView, id);
      if (btnSplatter == null) {
        break missingId;
      }

      id = R.id.btn_square;
      ImageButton btnSquare = ViewBindings.findChildViewById(rootView, id);
      if (btnSquare == null) {
        break missingId;
      }

      id = R.id.btn_star;
      ImageButton btnStar = ViewBindings.findChildViewById(rootView, id);
      if (btnStar == null) {
        break missingId;
      }

      id = R.id.btn_triangle;
      ImageButton btnTriangle = ViewBindings.findChildViewById(rootView, id);
      if (btnTriangle == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageButton btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      // Last of the 59 ImageButton lookups. From here on, each lookup is inferred as a different
      // view type.
      id = R.id.btn_watercolor;
      ImageButton btnWatercolor = ViewBindings.findChildViewById(rootView, id);
      if (btnWatercolor == null) {
        break missingId;
      }

      // The same generic lookup returns DrawingView here, because the local variable's type drives
      // the cast.
      id = R.id.drawing_view;
      DrawingView drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      // Searches only below rootView, so even if the root itself had this id, it would not be
      // returned here.
      id = R.id.layer_panel;
      LinearLayout layerPanel = ViewBindings.findChildViewById(rootView, id);
      if (layerPanel == null) {
        break missingId;
      }

      // The two seek bars are found by separate ids. A layout with just one of them still fails at
      // the missing id.
      id = R.id.seekbar_layer_alpha;
      SeekBar seekbarLayerAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayerAlpha == null) {
        break missingId;
      }

      id = R.id.seekbar_stroke;
      SeekBar seekbarStroke = ViewBindings.findChildViewById(rootView, id);
      if (seekbarStroke == null) {
        break missingId;
      }

      id = R.id.txt_brush_name;
      TextView txtBrushName = ViewBindings.findChildViewById(rootView, id);
      if (txtBrushName == null) {
        break missingId;
      }

      id = R.id.txt_layer_info;
      TextView txtLayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtLayerInfo == null) {
        break missingId;
      }

      // Final check. Only when this also succeeds does control reach the constructor call.
      id = R.id.txt_object_hint;
      TextView txtObjectHint = ViewBindings.findChildViewById(rootView, id);
      if (txtObjectHint == null) {
        break missingId;
      }

      // Reached only when all 66 lookups returned a view. The cast of rootView happens only here,
      // after every child was found, so a wrong root type surfaces only when all children are
      // present.
      return new ActivityMainBinding((LinearLayout) rootView, btnAddEmoji, btnAddImage, btnAddLayer,
          btnAddPattern, btnAddText, btnAirbrush, btnArrow, btnBubble, btnCalligraphy, btnCanvasBg,
          btnChalk, btnCircle, btnClear, btnCloud, btnColor1, btnColor2, btnColor3, btnColor4,
          btnColor5, btnColor6, btnColor7, btnColor8, btnColorPicker, btnCrayon, btnCross,
          btnDeleteLayer, btnDeleteObject, btnDiamond, btnEllipse, btnEraser, btnEyedropper, btnFill,
          btnFountain, btnHardPencil, btnHeart, btnHexagon, btnInk, btnLayerDown, btnLayerUp,
          btnLightning, btnLine, btnMarker, btnMore, btnNeon, btnParallelogram, btnPen, btnPentagon,
          btnRect, btnRedo, btnResetZoom, btnSave, btnSelectMode, btnSoftPencil, btnSplatter,
          btnSquare, btnStar, btnTriangle, btnUndo, btnWatercolor, drawingView, layerPanel,
          seekbarLayerAlpha, seekbarStroke, txtBrushName, txtLayerInfo, txtObjectHint);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into its full resource name in package:type/entry form, such as an
    // entry of txt_object_hint under type id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException rather than returning null, so callers of
    // inflate or bind never receive a half-filled binding. The message ends with the resource name
    // from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
