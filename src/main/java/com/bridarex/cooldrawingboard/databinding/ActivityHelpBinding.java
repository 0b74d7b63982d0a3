/*
 * Binds the help screen layout to typed fields: inflate builds the tree from
 * R.layout.activity_help, then bind finds the toolbar and the help WebView under the root and
 * keeps all three in final fields. Callers use getRoot as the content view and the public fields
 * to reach those children without further lookups.
 */
package com.bridarex.cooldrawingboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridarex.cooldrawingboard.R;

/**
 * ActivityHelp的ViewBinding类
 */
public final class ActivityHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final Toolbar toolbar;
    
    @NonNull
    public final WebView webviewHelp;
    
    /**
     * Private so that instances come only from bind, after every required view has been found.
     */
    private ActivityHelpBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull WebView webviewHelp) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webviewHelp = webviewHelp;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so the parent only supplies layout parameters; attaching
        // happens below, and a true flag with a null parent ends in a NullPointerException from
        // addView.
        View root = inflater.inflate(R.layout.activity_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityHelpBinding bind(@NonNull View rootView) {
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // Reached when the layout lacks this ID; the message carries the resource name, and
            // webview_help is then never looked up.
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.webview_help;
        WebView webviewHelp = ViewBindings.findChildViewById(rootView, id);
        if (webviewHelp == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
        return new ActivityHelpBinding((LinearLayout) rootView, toolbar, webviewHelp);
    }
}
