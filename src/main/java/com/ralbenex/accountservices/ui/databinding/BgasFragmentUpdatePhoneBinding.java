/*
 * Declares typed handles for the phone-change page (its root container, close icon, get-code label
 * and bind label) and the account variable whose setter a subclass provides. inflate and bind both
 * build the instance with the default binding component. After either one, callers set the account
 * so that the subclass can fill the inputs from the model.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.ui.R;

import unnamed.AccountModel;

/**
 * Binding for bgas_fragment_update_phone: change phone: the new phone and its code bound two-way to the account model.
 */
public abstract class BgasFragmentUpdatePhoneBinding extends ViewDataBinding {
  /**
   * The root container is exposed as a field of its own, unlike the other pages, whose roots stay
   * private in their implementations.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  /**
   * The four view fields are final and set once in the constructor.
   */
  @NonNull
  public final android.widget.ImageView bgasIvOff;

  @NonNull
  public final android.widget.TextView bgasTvGetCode;

  @NonNull
  public final android.widget.TextView bgasTvBind;

  /**
   * Null until setAccount is called.
   */
  @Nullable
  protected AccountModel mAccount;

  /**
   * Implementations must store the account and request a rebind; getAccount only returns the
   * stored reference.
   */
  public abstract void setAccount(@Nullable AccountModel account);

  @Nullable
  public AccountModel getAccount() {
    return mAccount;
  }

  /**
   * _localFieldCount is how many observable slots the subclass may register.
   */
  protected BgasFragmentUpdatePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clRoot, android.widget.ImageView bgasIvOff, android.widget.TextView bgasTvGetCode, android.widget.TextView bgasTvBind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.bgasIvOff = bgasIvOff;
    this.bgasTvGetCode = bgasTvGetCode;
    this.bgasTvBind = bgasTvBind;
  }

  @NonNull
  public static BgasFragmentUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and builds the binding in one call; with attachToRoot false, the root
    // only supplies layout parameters.
    return ViewDataBinding.<BgasFragmentUpdatePhoneBinding>inflateInternal(inflater, R.layout.bgas_fragment_update_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BgasFragmentUpdatePhoneBinding bind(@NonNull View view) {
    // Wraps a view of this layout that was inflated elsewhere.
    return (BgasFragmentUpdatePhoneBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bgas_fragment_update_phone);
  }
}
