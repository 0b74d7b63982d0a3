/*
 * Binds the feedback dialog layout to typed fields: an ImageButton close control and two
 * TextViews, btnCopyWechat and btnSendEmail, under a LinearLayout root. inflate builds
 * R.layout.dialog_feedback and passes the root to bind, which resolves the three views and throws
 * before construction if one is absent.
 */
package com.bridarex.cooldrawingboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridarex.cooldrawingboard.R;

/**
 * DialogFeedback的ViewBinding类
 */
public final class DialogFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ImageButton btnClose;
    
    /**
     * Typed as TextView, as is btnSendEmail; the binding attaches no handlers to either.
     */
    @NonNull
    public final TextView btnCopyWechat;
    
    @NonNull
    public final TextView btnSendEmail;
    
    /**
     * Private constructor; instances come only from bind, which has checked each argument.
     */
    private DialogFeedbackBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnClose,
            @NonNull TextView btnCopyWechat,
            @NonNull TextView btnSendEmail) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnCopyWechat = btnCopyWechat;
        this.btnSendEmail = btnSendEmail;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root is detached and has no container layout
        // parameters.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false stops the inflater adding the view; the next step adds it only on request,
        // and a null parent there throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static DialogFeedbackBinding bind(@NonNull View rootView) {
        // btn_close is looked up first, then btn_copy_wechat and btn_send_email; if btn_close is
        // absent, the exception names it and the other two are never checked.
        int id = R.id.btn_close;
        ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.btn_copy_wechat;
        TextView btnCopyWechat = ViewBindings.findChildViewById(rootView, id);
        if (btnCopyWechat == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        id = R.id.btn_send_email;
        TextView btnSendEmail = ViewBindings.findChildViewById(rootView, id);
        if (btnSendEmail == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        
        // Throws ClassCastException if the root element is not a LinearLayout.
        return new DialogFeedbackBinding((LinearLayout) rootView, btnClose, btnCopyWechat, btnSendEmail);
    }
}
