/*
 * Binds the pattern picker dialog layout to typed fields: a close ImageButton and four GridLayouts
 * under a LinearLayout root. inflate builds R.layout.dialog_pattern_picker, and bind looks up the
 * five children in order and builds the immutable binding only when all are present. Its shape
 * matches the emoji picker binding, with different grid IDs.
 */
package com.bridarex.cooldrawingboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridarex.cooldrawingboard.R;

/**
 * DialogPatternPicker的ViewBinding类
 */
public final class DialogPatternPickerBinding implements ViewBinding {
    /**
     * Private root, reachable only through getRoot; bind casts the inflated root to LinearLayout
     * to fill it.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ImageButton btnClose;
    
    /**
     * The binding holds these grids but adds nothing to them; it only passes the layout's views
     * through.
     */
    @NonNull
    public final GridLayout gridPatternBuildings;
    
    @NonNull
    public final GridLayout gridPatternDecoration;
    
    @NonNull
    public final GridLayout gridPatternNature;
    
    @NonNull
    public final GridLayout gridPatternVehicles;
    
    /**
     * Private, so every instance carries views that bind has already found.
     */
    private DialogPatternPickerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnClose,
            @NonNull GridLayout gridPatternBuildings,
            @NonNull GridLayout gridPatternDecoration,
            @NonNull GridLayout gridPatternNature,
            @NonNull GridLayout gridPatternVehicles) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.gridPatternBuildings = gridPatternBuildings;
        this.gridPatternDecoration = gridPatternDecoration;
        this.gridPatternNature = gridPatternNature;
        this.gridPatternVehicles = gridPatternVehicles;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static DialogPatternPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the root comes back detached.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static DialogPatternPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent lends only layout parameters here; attachToParent true with a null parent
        // fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_pattern_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static DialogPatternPickerBinding bind(@NonNull View rootView) {
        // Order of checks is btn_close, buildings, decoration, nature, vehicles; a layout missing
        // grid_pattern_nature fails with that name, and grid_pattern_vehicles is never looked up.
        int id = R.id.btn_close;
        ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.grid_pattern_buildings;
        GridLayout gridPatternBuildings = ViewBindings.findChildViewById(rootView, id);
        if (gridPatternBuildings == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.grid_pattern_decoration;
        GridLayout gridPatternDecoration = ViewBindings.findChildViewById(rootView, id);
        if (gridPatternDecoration == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.grid_pattern_nature;
        GridLayout gridPatternNature = ViewBindings.findChildViewById(rootView, id);
        if (gridPatternNature == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.grid_pattern_vehicles;
        GridLayout gridPatternVehicles = ViewBindings.findChildViewById(rootView, id);
        if (gridPatternVehicles == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        // Reached only when all five lookups succeeded; a root that is not a LinearLayout throws
        // ClassCastException at the cast.
        return new DialogPatternPickerBinding((LinearLayout) rootView, btnClose,
                gridPatternBuildings, gridPatternDecoration, gridPatternNature, gridPatternVehicles);
    }
}
