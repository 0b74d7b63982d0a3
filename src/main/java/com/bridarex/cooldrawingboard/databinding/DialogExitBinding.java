/*
 * Binds the exit dialog layout to typed fields for three buttons, btnExit, btnSaveGallery and
 * btnSaveHistory, under a LinearLayout root. inflate builds R.layout.dialog_exit and bind resolves
 * the buttons by ID, so the caller gets a ready object whose fields can take click listeners.
 */
package com.bridarex.cooldrawingboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridarex.cooldrawingboard.R;

/**
 * DialogExit的ViewBinding类
 */
public final class DialogExitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * All three fields are plain Button references; this binding sets no listeners or text on
     * them.
     */
    @NonNull
    public final Button btnExit;
    
    @NonNull
    public final Button btnSaveGallery;
    
    @NonNull
    public final Button btnSaveHistory;
    
    /**
     * Private; bind is the only caller, after each button lookup has succeeded.
     */
    private DialogExitBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnExit,
            @NonNull Button btnSaveGallery,
            @NonNull Button btnSaveHistory) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnSaveGallery = btnSaveGallery;
        this.btnSaveHistory = btnSaveHistory;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is returned detached.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, is used only for layout parameters here; attaching follows and
        // throws NullPointerException from addView if requested with a null parent.
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static DialogExitBinding bind(@NonNull View rootView) {
        // Checked in the order btn_exit, btn_save_gallery, btn_save_history; the first absent ID
        // ends bind with a NullPointerException naming that resource.
        int id = R.id.btn_exit;
        Button btnExit = ViewBindings.findChildViewById(rootView, id);
        if (btnExit == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.btn_save_gallery;
        Button btnSaveGallery = ViewBindings.findChildViewById(rootView, id);
        if (btnSaveGallery == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.btn_save_history;
        Button btnSaveHistory = ViewBindings.findChildViewById(rootView, id);
        if (btnSaveHistory == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        return new DialogExitBinding((LinearLayout) rootView, btnExit, btnSaveGallery, btnSaveHistory);
    }
}
