/*
 * Wraps the root of R.layout.activity_main_gl in a binding with no child fields, since bind looks
 * up no IDs; the root LinearLayout is the only view it exposes.
 */
package com.bridarex.cooldrawingboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridarex.cooldrawingboard.R;

/**
 * ActivityMainGl的ViewBinding类
 */
public final class ActivityMainGlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    private ActivityMainGlBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityMainGlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityMainGlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and added by hand only when attachToParent is true, which then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_main_gl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityMainGlBinding bind(@NonNull View rootView) {
        // The only check bind makes; with no child lookups, any LinearLayout root is accepted, and
        // a root of another type fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        return new ActivityMainGlBinding((LinearLayout) rootView);
    }
}
