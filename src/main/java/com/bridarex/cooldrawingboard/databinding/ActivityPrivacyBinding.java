/*
 * Binds the privacy screen layout to typed fields: inflate builds R.layout.activity_privacy, and
 * bind finds the toolbar and the privacy WebView under the root before wrapping them with it. The
 * structure matches the help screen binding and differs only in the layout and the WebView ID it
 * resolves.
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
 * ActivityPrivacy的ViewBinding类
 */
public final class ActivityPrivacyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final Toolbar toolbar;
    
    /**
     * Resolved from R.id.webview_privacy; bind never returns without it.
     */
    @NonNull
    public final WebView webviewPrivacy;
    
    private ActivityPrivacyBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull WebView webviewPrivacy) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webviewPrivacy = webviewPrivacy;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false keeps the inflater from adding the view itself; addView below does that
        // only when asked.
        View root = inflater.inflate(R.layout.activity_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityPrivacyBinding bind(@NonNull View rootView) {
        // The toolbar is checked before the WebView, so when both are absent the exception names
        // only the toolbar ID.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.webview_privacy;
        WebView webviewPrivacy = ViewBindings.findChildViewById(rootView, id);
        if (webviewPrivacy == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        // Needs the layout's root element to be a LinearLayout, otherwise the cast throws
        // ClassCastException.
        return new ActivityPrivacyBinding((LinearLayout) rootView, toolbar, webviewPrivacy);
    }
}
