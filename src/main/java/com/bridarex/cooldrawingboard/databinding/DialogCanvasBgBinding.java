/*
 * Binds the canvas background dialog layout to typed fields for its close, cancel and confirm
 * controls, a colour wheel container, a scrolling row of preset colours and a brightness SeekBar.
 * inflate builds R.layout.dialog_canvas_bg and hands the root to bind, which resolves seven child
 * IDs one by one and stops at the first that is absent. The resulting object is immutable, so
 * callers attach listeners to its fields and can show getRoot as the dialog content.
 */
package com.bridarex.cooldrawingboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridarex.cooldrawingboard.R;

/**
 * DialogCanvasBg的ViewBinding类
 */
public final class DialogCanvasBgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * Cancel and confirm are plain TextView fields, and the binding attaches no click handling to
     * either.
     */
    @NonNull
    public final TextView btnCancel;
    
    @NonNull
    public final ImageButton btnClose;
    
    @NonNull
    public final TextView btnConfirm;
    
    /**
     * A FrameLayout held as a container; this class adds no views to it.
     */
    @NonNull
    public final FrameLayout layoutColorWheel;
    
    /**
     * Held alongside scrollPresetColors, which is looked up by its own ID; bind does not check
     * that one sits inside the other.
     */
    @NonNull
    public final LinearLayout layoutPresetColors;
    
    @NonNull
    public final HorizontalScrollView scrollPresetColors;
    
    /**
     * Bound as it is; its range and progress come from the layout, not from this class.
     */
    @NonNull
    public final SeekBar seekbarBrightness;
    
    /**
     * Private, taking each view already resolved by bind, in the same order as the fields.
     */
    private DialogCanvasBgBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnCancel,
            @NonNull ImageButton btnClose,
            @NonNull TextView btnConfirm,
            @NonNull FrameLayout layoutColorWheel,
            @NonNull LinearLayout layoutPresetColors,
            @NonNull HorizontalScrollView scrollPresetColors,
            @NonNull SeekBar seekbarBrightness) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.layoutColorWheel = layoutColorWheel;
        this.layoutPresetColors = layoutPresetColors;
        this.scrollPresetColors = scrollPresetColors;
        this.seekbarBrightness = seekbarBrightness;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static DialogCanvasBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static DialogCanvasBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so the parent only lends layout parameters; when
        // attachToParent is true the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_canvas_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static DialogCanvasBgBinding bind(@NonNull View rootView) {
        // Seven lookups run in field order from btn_cancel to seekbar_brightness; a layout lacking
        // both layout_color_wheel and seekbar_brightness reports only layout_color_wheel, because
        // the throw ends bind at the first gap.
        int id = R.id.btn_cancel;
        TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.btn_close;
        ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.btn_confirm;
        TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.layout_color_wheel;
        FrameLayout layoutColorWheel = ViewBindings.findChildViewById(rootView, id);
        if (layoutColorWheel == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.layout_preset_colors;
        LinearLayout layoutPresetColors = ViewBindings.findChildViewById(rootView, id);
        if (layoutPresetColors == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.scroll_preset_colors;
        HorizontalScrollView scrollPresetColors = ViewBindings.findChildViewById(rootView, id);
        if (scrollPresetColors == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.seekbar_brightness;
        SeekBar seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
        if (seekbarBrightness == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        // Builds the binding only after all seven views are found; a root that is not a
        // LinearLayout throws ClassCastException here.
        return new DialogCanvasBgBinding((LinearLayout) rootView, btnCancel, btnClose, btnConfirm,
                layoutColorWheel, layoutPresetColors, scrollPresetColors, seekbarBrightness);
    }
}
