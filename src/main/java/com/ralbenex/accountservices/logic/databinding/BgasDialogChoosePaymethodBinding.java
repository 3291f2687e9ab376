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
 * View binding of bgas_dialog_choose_paymethod.
 */
public final class BgasDialogChoosePaymethodBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView bgasDialogClose;

  @NonNull
  public final android.widget.TextView bgasDialogPrice;

  @NonNull
  public final android.widget.LinearLayout bgasLlAli;

  @NonNull
  public final android.widget.RadioButton bgasRbAli;

  @NonNull
  public final android.widget.LinearLayout bgasLlWx;

  @NonNull
  public final android.widget.RadioButton bgasRbWx;

  @NonNull
  public final android.widget.Button bgasDialogBtnPay;

  private BgasDialogChoosePaymethodBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView bgasDialogClose,
      @NonNull android.widget.TextView bgasDialogPrice,
      @NonNull android.widget.LinearLayout bgasLlAli,
      @NonNull android.widget.RadioButton bgasRbAli,
      @NonNull android.widget.LinearLayout bgasLlWx,
      @NonNull android.widget.RadioButton bgasRbWx,
      @NonNull android.widget.Button bgasDialogBtnPay) {
    this.rootView = rootView;
    this.bgasDialogClose = bgasDialogClose;
    this.bgasDialogPrice = bgasDialogPrice;
    this.bgasLlAli = bgasLlAli;
    this.bgasRbAli = bgasRbAli;
    this.bgasLlWx = bgasLlWx;
    this.bgasRbWx = bgasRbWx;
    this.bgasDialogBtnPay = bgasDialogBtnPay;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasDialogChoosePaymethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasDialogChoosePaymethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bgas_dialog_choose_paymethod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasDialogChoosePaymethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgas_dialog_close;
      android.widget.ImageView bgasDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (bgasDialogClose == null) {
        break missingId;
      }
      id = R.id.bgas_dialog_price;
      android.widget.TextView bgasDialogPrice = ViewBindings.findChildViewById(rootView, id);
      if (bgasDialogPrice == null) {
        break missingId;
      }
      id = R.id.bgas_ll_ali;
      android.widget.LinearLayout bgasLlAli = ViewBindings.findChildViewById(rootView, id);
      if (bgasLlAli == null) {
        break missingId;
      }
      id = R.id.bgas_rb_ali;
      android.widget.RadioButton bgasRbAli = ViewBindings.findChildViewById(rootView, id);
      if (bgasRbAli == null) {
        break missingId;
      }
      id = R.id.bgas_ll_wx;
      android.widget.LinearLayout bgasLlWx = ViewBindings.findChildViewById(rootView, id);
      if (bgasLlWx == null) {
        break missingId;
      }
      id = R.id.bgas_rb_wx;
      android.widget.RadioButton bgasRbWx = ViewBindings.findChildViewById(rootView, id);
      if (bgasRbWx == null) {
        break missingId;
      }
      id = R.id.bgas_dialog_btn_pay;
      android.widget.Button bgasDialogBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (bgasDialogBtnPay == null) {
        break missingId;
      }
      return new BgasDialogChoosePaymethodBinding((android.widget.LinearLayout) rootView, bgasDialogClose, bgasDialogPrice, bgasLlAli, bgasRbAli, bgasLlWx, bgasRbWx, bgasDialogBtnPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
