/*
 * View binding for bgas_activity_use_rcenter that holds typed references to eight views found by
 * id under a LinearLayout root. Both inflate overloads lead to bind, which looks the views up in a
 * fixed order inside a labeled block. It builds the binding only when all eight are present;
 * otherwise it turns the id of the first missing view into a resource name and passes a message to
 * NullPointerThrower. The fields are final and set once in the private constructor.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.accountservices.ui.R;

import unnamed.NullPointerThrower;

/**
 * View binding for bgas_activity_use_rcenter (the user centre): the login area, name, uid and
 * membership texts, and the settings icon.
 */
public final class BgasActivityUseRcenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bgasClLogin;

  @NonNull
  public final TextView bgasTvUserName;

  /**
   * Held as a TextView despite the button-style id, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView bgasBtnOpenMem;

  @NonNull
  public final TextView bgasTvUserMemLevel;

  @NonNull
  public final TextView bgasTvUserTip;

  @NonNull
  public final TextView bgasTvMemTip;

  /**
   * Typed as a plain View, so the lookup accepts whatever view carries bgas_v_user_bg.
   */
  @NonNull
  public final View bgasVUserBg;

  @NonNull
  public final ImageView bgasIvSetting;

  private BgasActivityUseRcenterBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bgasClLogin, @NonNull TextView bgasTvUserName, @NonNull TextView bgasBtnOpenMem, @NonNull TextView bgasTvUserMemLevel, @NonNull TextView bgasTvUserTip, @NonNull TextView bgasTvMemTip, @NonNull View bgasVUserBg, @NonNull ImageView bgasIvSetting) {
    this.rootView = rootView;
    this.bgasClLogin = bgasClLogin;
    this.bgasTvUserName = bgasTvUserName;
    this.bgasBtnOpenMem = bgasBtnOpenMem;
    this.bgasTvUserMemLevel = bgasTvUserMemLevel;
    this.bgasTvUserTip = bgasTvUserTip;
    this.bgasTvMemTip = bgasTvMemTip;
    this.bgasVUserBg = bgasVUserBg;
    this.bgasIvSetting = bgasIvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasActivityUseRcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the root's own layout_ attributes have no parent to build
    // layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasActivityUseRcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still provides layout parameters. Calling with
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.bgas_activity_use_rcenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasActivityUseRcenterBinding bind(@NonNull View rootView) {
    int id;
    // On each null lookup the block is left with id still set to that lookup. For example, if
    // bgas_tv_user_tip and bgas_iv_setting are both missing, only bgas_tv_user_tip is named.
    missingId: {
      id = R.id.bgas_cl_login;
      ConstraintLayout bgasClLogin = ViewBindings.findChildViewById(rootView, id);
      if (bgasClLogin == null) {
        break missingId;
      }
      id = R.id.bgas_tv_user_name;
      TextView bgasTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvUserName == null) {
        break missingId;
      }
      id = R.id.bgas_btn_open_mem;
      TextView bgasBtnOpenMem = ViewBindings.findChildViewById(rootView, id);
      if (bgasBtnOpenMem == null) {
        break missingId;
      }
      id = R.id.bgas_tv_user_mem_level;
      TextView bgasTvUserMemLevel = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvUserMemLevel == null) {
        break missingId;
      }
      id = R.id.bgas_tv_user_tip;
      TextView bgasTvUserTip = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvUserTip == null) {
        break missingId;
      }
      id = R.id.bgas_tv_mem_tip;
      TextView bgasTvMemTip = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvMemTip == null) {
        break missingId;
      }
      id = R.id.bgas_v_user_bg;
      View bgasVUserBg = ViewBindings.findChildViewById(rootView, id);
      if (bgasVUserBg == null) {
        break missingId;
      }
      id = R.id.bgas_iv_setting;
      ImageView bgasIvSetting = ViewBindings.findChildViewById(rootView, id);
      if (bgasIvSetting == null) {
        break missingId;
      }
      // Casting rootView to LinearLayout throws ClassCastException if the layout's root is any
      // other type.
      return new BgasActivityUseRcenterBinding((LinearLayout) rootView, bgasClLogin, bgasTvUserName, bgasBtnOpenMem, bgasTvUserMemLevel, bgasTvUserTip, bgasTvMemTip, bgasVUserBg, bgasIvSetting);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
