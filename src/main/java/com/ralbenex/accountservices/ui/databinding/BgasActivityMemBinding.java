/*
 * View binding for bgas_activity_mem that holds typed references to ten views found by id under a
 * LinearLayout root, with no variables and no rebinding. Both inflate overloads end in bind. bind
 * looks each view up in a fixed order and either builds the binding from all ten or reports the
 * first id it could not find. Callers reach the views through the public final fields and the root
 * through getRoot; none of these references change after construction.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.accountservices.ui.R;

import unnamed.NullPointerThrower;

/**
 * View binding of bgas_activity_mem.
 */
public final class BgasActivityMemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView bgasBtnBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bgasRvProduct;

  @NonNull
  public final android.widget.TextView bgasTvDesc;

  @NonNull
  public final android.widget.LinearLayout bgasLlCheckProtocol;

  @NonNull
  public final android.widget.CheckBox cbProtocol;

  @NonNull
  public final android.widget.TextView bgasTvPaymentProtocol;

  @NonNull
  public final com.google.android.material.button.MaterialButton bgasBtnPay;

  @NonNull
  public final android.widget.TextView bgasTvSubInstructions;

  @NonNull
  public final android.widget.TextView bgasTvMemServiceDesc;

  @NonNull
  public final android.widget.TextView bgasTvRestoreMem;

  /**
   * Private: instances come only from bind, after every lookup has succeeded, so each field holds
   * a non-null view.
   */
  private BgasActivityMemBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView bgasBtnBack,
      @NonNull androidx.recyclerview.widget.RecyclerView bgasRvProduct,
      @NonNull android.widget.TextView bgasTvDesc,
      @NonNull android.widget.LinearLayout bgasLlCheckProtocol,
      @NonNull android.widget.CheckBox cbProtocol,
      @NonNull android.widget.TextView bgasTvPaymentProtocol,
      @NonNull com.google.android.material.button.MaterialButton bgasBtnPay,
      @NonNull android.widget.TextView bgasTvSubInstructions,
      @NonNull android.widget.TextView bgasTvMemServiceDesc,
      @NonNull android.widget.TextView bgasTvRestoreMem) {
    this.rootView = rootView;
    this.bgasBtnBack = bgasBtnBack;
    this.bgasRvProduct = bgasRvProduct;
    this.bgasTvDesc = bgasTvDesc;
    this.bgasLlCheckProtocol = bgasLlCheckProtocol;
    this.cbProtocol = cbProtocol;
    this.bgasTvPaymentProtocol = bgasTvPaymentProtocol;
    this.bgasBtnPay = bgasBtnPay;
    this.bgasTvSubInstructions = bgasTvSubInstructions;
    this.bgasTvMemServiceDesc = bgasTvMemServiceDesc;
    this.bgasTvRestoreMem = bgasTvRestoreMem;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Since there is no parent, the root's layout_
   * attributes are not turned into layout parameters.
   */
  @NonNull
  public static BgasActivityMemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasActivityMemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout parameters, then adds
    // the view by hand. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.bgas_activity_mem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasActivityMemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it still names the view that
    // was not found.
    int id;
    // Each lookup that returns null breaks out of this labeled block and skips the constructor
    // call. For example, if both bgas_tv_desc and cb_protocol are missing, the break happens at
    // bgas_tv_desc, the earlier lookup, and only that id is reported.
    missingId: {
      id = R.id.bgas_btn_back;
      android.widget.ImageView bgasBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (bgasBtnBack == null) {
        break missingId;
      }
      id = R.id.bgas_rv_product;
      androidx.recyclerview.widget.RecyclerView bgasRvProduct = ViewBindings.findChildViewById(rootView, id);
      if (bgasRvProduct == null) {
        break missingId;
      }
      id = R.id.bgas_tv_desc;
      android.widget.TextView bgasTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvDesc == null) {
        break missingId;
      }
      id = R.id.bgas_ll_check_protocol;
      android.widget.LinearLayout bgasLlCheckProtocol = ViewBindings.findChildViewById(rootView, id);
      if (bgasLlCheckProtocol == null) {
        break missingId;
      }
      id = R.id.cb_protocol;
      android.widget.CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }
      id = R.id.bgas_tv_payment_protocol;
      android.widget.TextView bgasTvPaymentProtocol = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvPaymentProtocol == null) {
        break missingId;
      }
      id = R.id.bgas_btn_pay;
      com.google.android.material.button.MaterialButton bgasBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (bgasBtnPay == null) {
        break missingId;
      }
      id = R.id.bgas_tv_sub_instructions;
      android.widget.TextView bgasTvSubInstructions = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvSubInstructions == null) {
        break missingId;
      }
      id = R.id.bgas_tv_mem_service_desc;
      android.widget.TextView bgasTvMemServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvMemServiceDesc == null) {
        break missingId;
      }
      id = R.id.bgas_tv_restore_mem;
      android.widget.TextView bgasTvRestoreMem = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvRestoreMem == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BgasActivityMemBinding((android.widget.LinearLayout) rootView, bgasBtnBack, bgasRvProduct, bgasTvDesc, bgasLlCheckProtocol, cbProtocol, bgasTvPaymentProtocol, bgasBtnPay, bgasTvSubInstructions, bgasTvMemServiceDesc, bgasTvRestoreMem);
    }
    // Turns the numeric id into its resource name so the message shows which view the inflated
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
