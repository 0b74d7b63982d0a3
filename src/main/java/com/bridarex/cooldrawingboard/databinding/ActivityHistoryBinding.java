/*
 * Binds the history screen layout to typed fields: inflate builds the tree from
 * R.layout.activity_history and bind resolves the empty-state layout, the RecyclerView and the
 * toolbar beneath it. Each lookup must succeed before the object is built, so a returned binding
 * always holds non-null children that stay fixed for its lifetime.
 */
package com.bridarex.cooldrawingboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridarex.cooldrawingboard.R;

/**
 * ActivityHistory的ViewBinding类
 */
public final class ActivityHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * Held as a separate LinearLayout next to the RecyclerView; this class sets the visibility of
     * neither.
     */
    @NonNull
    public final LinearLayout layoutEmpty;
    
    @NonNull
    public final RecyclerView recyclerHistory;
    
    @NonNull
    public final Toolbar toolbar;
    
    private ActivityHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutEmpty,
            @NonNull RecyclerView recyclerHistory,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.recyclerHistory = recyclerHistory;
        this.toolbar = toolbar;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root is left detached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes the parent only so layout parameters can be generated; adding happens in the next
        // step, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        // IDs are checked in the order layout_empty, recycler_history, toolbar, and the first
        // absent one aborts with a NullPointerException naming it; for example, a layout missing
        // both of the last two reports only recycler_history.
        int id = R.id.layout_empty;
        LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
        if (layoutEmpty == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.recycler_history;
        RecyclerView recyclerHistory = ViewBindings.findChildViewById(rootView, id);
        if (recyclerHistory == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        return new ActivityHistoryBinding((LinearLayout) rootView, layoutEmpty,
                recyclerHistory, toolbar);
    }
}
