/*
 * Declares typed handles for the password-login page (the forgot-password, switch-to-code and
 * login labels) and the account variable. The subclass supplies setAccount and feeds the account's
 * phone and password into the two edit texts. Instances come from inflate or bind, both using the
 * default binding component.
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
 * Binding for bgas_fragment_frist_password_login: password login: phone and password bound two-way to the account model.
 */
public abstract class BgasFragmentFristPasswordLoginBinding extends ViewDataBinding {
  /**
   * The three labels are final fields set once by the constructor; click handling is not attached
   * here.
   */
  @NonNull
  public final android.widget.TextView bgasTvForgetPd;

  @NonNull
  public final android.widget.TextView bgasTvLoginVerificationCode;

  @NonNull
  public final android.widget.TextView bgasTvLogin;

  /**
   * Null until setAccount is called; the subclass treats null as no values and binds null fields.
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
   * The implementation passes 2 as _localFieldCount, one slot each for phone and password.
   */
  protected BgasFragmentFristPasswordLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bgasTvForgetPd, android.widget.TextView bgasTvLoginVerificationCode, android.widget.TextView bgasTvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasTvForgetPd = bgasTvForgetPd;
    this.bgasTvLoginVerificationCode = bgasTvLoginVerificationCode;
    this.bgasTvLogin = bgasTvLogin;
  }

  /**
   * inflateInternal inflates and builds the binding in one call, so the result already has its
   * view fields filled.
   */
  @NonNull
  public static BgasFragmentFristPasswordLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasFragmentFristPasswordLoginBinding>inflateInternal(inflater, R.layout.bgas_fragment_frist_password_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a hierarchy inflated elsewhere; the layout id selects this binding.
   */
  public static BgasFragmentFristPasswordLoginBinding bind(@NonNull View view) {
    return (BgasFragmentFristPasswordLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bgas_fragment_frist_password_login);
  }
}
