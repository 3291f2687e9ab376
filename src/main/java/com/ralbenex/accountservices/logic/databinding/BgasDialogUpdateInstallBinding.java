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

/** View binding of bgas_dialog_update_install (written like the generated ones beside it). */
public final class BgasDialogUpdateInstallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView bgasTvCancel;
  @NonNull
  public final TextView bgasTvConfirm;

  private BgasDialogUpdateInstallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bgasTvCancel, @NonNull TextView bgasTvConfirm) {
    this.rootView = rootView;
    this.bgasTvCancel = bgasTvCancel;
    this.bgasTvConfirm = bgasTvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasDialogUpdateInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasDialogUpdateInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bgas_dialog_update_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasDialogUpdateInstallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgas_tv_cancel;
      TextView bgasTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvCancel == null) {
        break missingId;
      }
      id = R.id.bgas_tv_confirm;
      TextView bgasTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvConfirm == null) {
        break missingId;
      }
      return new BgasDialogUpdateInstallBinding((LinearLayout) rootView, bgasTvCancel,
          bgasTvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
