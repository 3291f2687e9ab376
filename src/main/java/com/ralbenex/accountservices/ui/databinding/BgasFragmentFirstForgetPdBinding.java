/*
 * Declares typed handles to the password-reset views and the account variable, and leaves the
 * setter and the rebinding to a subclass. Callers get an instance from inflate or bind, both of
 * which use the default binding component. They then call setAccount so that the subclass can feed
 * the model's fields into the edit texts.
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
 * Binding for bgas_fragment_first_forget_pd: password reset in two steps: the phone number, then the code and the new password.
 */
public abstract class BgasFragmentFirstForgetPdBinding extends ViewDataBinding {
  /**
   * Exposed so that callers can switch between the two step containers; nothing in this class
   * changes their visibility.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bgasClStep1;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bgasClStep2;

  /**
   * The view fields are assigned once in the constructor and are final, so they always point at
   * the views of this one inflated hierarchy.
   */
  @NonNull
  public final android.widget.TextView bgasTvPdNext;

  @NonNull
  public final android.widget.TextView bgasTvGetCode;

  @NonNull
  public final android.widget.TextView bgasTvPdConfirm;

  /**
   * Stays null until setAccount is called; a null account gives the edit texts null fields rather
   * than failing.
   */
  @Nullable
  protected AccountModel mAccount;

  public abstract void setAccount(@Nullable AccountModel account);

  @Nullable
  public AccountModel getAccount() {
    return mAccount;
  }

  /**
   * _localFieldCount is how many observable slots the subclass may register; the implementation
   * passes 3, one for each account field it watches.
   */
  protected BgasFragmentFirstForgetPdBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout bgasClStep1, androidx.constraintlayout.widget.ConstraintLayout bgasClStep2, android.widget.TextView bgasTvPdNext, android.widget.TextView bgasTvGetCode, android.widget.TextView bgasTvPdConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasClStep1 = bgasClStep1;
    this.bgasClStep2 = bgasClStep2;
    this.bgasTvPdNext = bgasTvPdNext;
    this.bgasTvGetCode = bgasTvGetCode;
    this.bgasTvPdConfirm = bgasTvPdConfirm;
  }

  /**
   * inflateInternal inflates the layout and builds the binding in one step; when attachToRoot is
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static BgasFragmentFirstForgetPdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasFragmentFirstForgetPdBinding>inflateInternal(inflater, R.layout.bgas_fragment_first_forget_pd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view hierarchy that was inflated elsewhere; the layout id tells bind which binding to
   * build for it.
   */
  public static BgasFragmentFirstForgetPdBinding bind(@NonNull View view) {
    return (BgasFragmentFirstForgetPdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bgas_fragment_first_forget_pd);
  }
}
