package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.accountservices.logic.R;

import unnamed.NullPointerThrower;

/** View binding of bgas_dialog_hw_login (written like the generated ones beside it). */
public final class BgasDialogHwLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView btnGoLogin;
  @NonNull
  public final TextView btnNotNeed;

  private BgasDialogHwLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGoLogin, @NonNull TextView btnNotNeed) {
    this.rootView = rootView;
    this.btnGoLogin = btnGoLogin;
    this.btnNotNeed = btnNotNeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasDialogHwLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasDialogHwLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bgas_dialog_hw_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasDialogHwLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_go_login;
      TextView btnGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLogin == null) {
        break missingId;
      }
      id = R.id.btn_not_need;
      TextView btnNotNeed = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNeed == null) {
        break missingId;
      }
      return new BgasDialogHwLoginBinding((LinearLayout) rootView, btnGoLogin, btnNotNeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
