/*
 * Binds the emoji picker dialog layout to typed fields: a close button and four GridLayouts under
 * a LinearLayout root. inflate builds R.layout.dialog_emoji_picker and bind resolves the five
 * children in order, refusing to build the object if any is absent. The binding keeps no state
 * beyond these final references, so each inflate call yields a fresh, independent view tree.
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
 * DialogEmojiPicker的ViewBinding类
 */
public final class DialogEmojiPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ImageButton btnClose;
    
    /**
     * Nothing in this class adds views to any of the four grids; it only holds references to them.
     */
    @NonNull
    public final GridLayout gridEmojiAnimals;
    
    @NonNull
    public final GridLayout gridEmojiSmileys;
    
    @NonNull
    public final GridLayout gridEmojiSymbols;
    
    @NonNull
    public final GridLayout gridEmojiVehicles;
    
    /**
     * Private so callers go through bind, whose checks ensure every argument is non-null.
     */
    private DialogEmojiPickerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnClose,
            @NonNull GridLayout gridEmojiAnimals,
            @NonNull GridLayout gridEmojiSmileys,
            @NonNull GridLayout gridEmojiSymbols,
            @NonNull GridLayout gridEmojiVehicles) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.gridEmojiAnimals = gridEmojiAnimals;
        this.gridEmojiSmileys = gridEmojiSmileys;
        this.gridEmojiSymbols = gridEmojiSymbols;
        this.gridEmojiVehicles = gridEmojiVehicles;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static DialogEmojiPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with a null parent and no attaching; the root then has no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static DialogEmojiPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false keeps the inflater from adding the root; the branch below adds it only when
        // asked, and needs a non-null parent then.
        View root = inflater.inflate(R.layout.dialog_emoji_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static DialogEmojiPickerBinding bind(@NonNull View rootView) {
        // Lookups run btn_close, then animals, smileys, symbols and vehicles; the first missing
        // ID's resource name goes into the NullPointerException, so a layout without
        // grid_emoji_smileys fails on that name even if later grids are also missing.
        int id = R.id.btn_close;
        ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.grid_emoji_animals;
        GridLayout gridEmojiAnimals = ViewBindings.findChildViewById(rootView, id);
        if (gridEmojiAnimals == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.grid_emoji_smileys;
        GridLayout gridEmojiSmileys = ViewBindings.findChildViewById(rootView, id);
        if (gridEmojiSmileys == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.grid_emoji_symbols;
        GridLayout gridEmojiSymbols = ViewBindings.findChildViewById(rootView, id);
        if (gridEmojiSymbols == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.grid_emoji_vehicles;
        GridLayout gridEmojiVehicles = ViewBindings.findChildViewById(rootView, id);
        if (gridEmojiVehicles == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        // The root cast assumes the layout's top element is a LinearLayout; anything else throws
        // ClassCastException.
        return new DialogEmojiPickerBinding((LinearLayout) rootView, btnClose, gridEmojiAnimals,
                gridEmojiSmileys, gridEmojiSymbols, gridEmojiVehicles);
    }
}
