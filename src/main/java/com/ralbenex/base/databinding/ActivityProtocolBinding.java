/*
 * Gives typed access to the protocol screen's views: a back image, a header row, a title text and
 * a web view under a ConstraintLayout root. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each child by id in a fixed order and stops at the first one not found.
 * With attachToParent true, the root is added to the parent before bind checks its children.
 */
package com.ralbenex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.base.R;

import unnamed.NullPointerThrower;

public final class ActivityProtocolBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView back;

    public final RelativeLayout header;

    public final TextView tvTitle;

    public final WebView webView;

    public static ActivityProtocolBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityProtocolBinding(ConstraintLayout rootView, ImageView back, RelativeLayout header, TextView tvTitle, WebView webView) {
        this.rootView = rootView;
        this.back = back;
        this.header = header;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    public static ActivityProtocolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params, and the root is added by
        // hand below. This means parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProtocolBinding bind(View rootView) {
        // id always holds the id being checked, so a failed lookup reports that view; for example,
        // a missing header names the R.id.header resource.
        int id = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.header;
            RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    id = R.id.webView;
                    WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                    if (webView != null) {
                        // The cast requires the layout's root view to be a ConstraintLayout.
                        return new ActivityProtocolBinding((ConstraintLayout) rootView, back, header, tvTitle, webView);
                    }
                }
            }
        }
        NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
