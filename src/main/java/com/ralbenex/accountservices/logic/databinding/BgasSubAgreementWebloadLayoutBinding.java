/*
 * Binds the three views of the agreement web page layout (a left image button, a title and a web
 * view) under a LinearLayout root. The inflate overloads build the view tree and hand its root to
 * bind. bind looks each view up by id and either returns a binding holding all of them or stops at
 * the first id it cannot find.
 */
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.accountservices.logic.R;

import unnamed.NullPointerThrower;

/**
 * View binding of bgas_sub_agreement_webload_layout.
 */
public final class BgasSubAgreementWebloadLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageButton ibLeft;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.webkit.WebView webMain;

  private BgasSubAgreementWebloadLayoutBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageButton ibLeft,
      @NonNull android.widget.TextView tvTitle,
      @NonNull android.webkit.WebView webMain) {
    this.rootView = rootView;
    this.ibLeft = ibLeft;
    this.tvTitle = tvTitle;
    this.webMain = webMain;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasSubAgreementWebloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasSubAgreementWebloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added by hand. LayoutInflater returns the parent rather
    // than the new view when it attaches, and bind needs the new root.
    View root = inflater.inflate(R.layout.bgas_sub_agreement_webload_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasSubAgreementWebloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id tried, so the
    // message below names the first missing view in the order ib_left, tv_title, web_main.
    missingId: {
      id = R.id.ib_left;
      android.widget.ImageButton ibLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibLeft == null) {
        break missingId;
      }
      id = R.id.tv_title;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.web_main;
      android.webkit.WebView webMain = ViewBindings.findChildViewById(rootView, id);
      if (webMain == null) {
        break missingId;
      }
      // The cast requires the root view to be a LinearLayout.
      return new BgasSubAgreementWebloadLayoutBinding((android.widget.LinearLayout) rootView, ibLeft, tvTitle, webMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
