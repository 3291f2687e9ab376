/*
 * Declares typed handles for the code-login and registration page and two variables: the account
 * and an ObservableBoolean for register mode. The subclass supplies both setters; after inflate or
 * bind, callers set the account and the mode. The mode decides which of the page's input and link
 * views the subclass shows.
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
 * Binding for bgas_fragment_frist_verification: code login and registration: phone, code and (in register mode) password, bound two-way to the account model.
 */
public abstract class BgasFragmentFristVerificationBinding extends ViewDataBinding {
  /**
   * Shown only in login mode; the subclass hides it while registerMode is true.
   */
  @NonNull
  public final android.widget.TextView bgasTvRegister;

  @NonNull
  public final android.widget.TextView bgasTvLoginPassword;

  /**
   * The reverse of bgasTvRegister: visible only while registerMode is true.
   */
  @NonNull
  public final android.widget.TextView bgasTvLoginMode;

  /**
   * There are two get-code labels and two buttons, one pair for each mode; this binding does not
   * change their visibility.
   */
  @NonNull
  public final android.widget.TextView bgasTvGetCode;

  @NonNull
  public final android.widget.TextView bgasTvGetCodeRegister;

  @NonNull
  public final android.widget.Button bgasBtnLogin;

  @NonNull
  public final android.widget.Button bgasBtnRegister;

  /**
   * Null until setAccount is called; the subclass then binds null fields.
   */
  @Nullable
  protected AccountModel mAccount;

  public abstract void setAccount(@Nullable AccountModel account);

  @Nullable
  public AccountModel getAccount() {
    return mAccount;
  }

  /**
   * A null mode counts as false, that is login mode, when the subclass binds.
   */
  @Nullable
  protected ObservableBoolean mRegisterMode;

  /**
   * Takes the observable itself rather than a boolean, so toggling it later with set updates the
   * page without calling this again.
   */
  public abstract void setRegisterMode(@Nullable ObservableBoolean registerMode);

  @Nullable
  public ObservableBoolean getRegisterMode() {
    return mRegisterMode;
  }

  /**
   * The implementation passes 4 as _localFieldCount: three account fields plus the mode.
   */
  protected BgasFragmentFristVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bgasTvRegister, android.widget.TextView bgasTvLoginPassword, android.widget.TextView bgasTvLoginMode, android.widget.TextView bgasTvGetCode, android.widget.TextView bgasTvGetCodeRegister, android.widget.Button bgasBtnLogin, android.widget.Button bgasBtnRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasTvRegister = bgasTvRegister;
    this.bgasTvLoginPassword = bgasTvLoginPassword;
    this.bgasTvLoginMode = bgasTvLoginMode;
    this.bgasTvGetCode = bgasTvGetCode;
    this.bgasTvGetCodeRegister = bgasTvGetCodeRegister;
    this.bgasBtnLogin = bgasBtnLogin;
    this.bgasBtnRegister = bgasBtnRegister;
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters.
   */
  @NonNull
  public static BgasFragmentFristVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasFragmentFristVerificationBinding>inflateInternal(inflater, R.layout.bgas_fragment_frist_verification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view of this layout inflated elsewhere, chosen by layout id.
   */
  public static BgasFragmentFristVerificationBinding bind(@NonNull View view) {
    return (BgasFragmentFristVerificationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bgas_fragment_frist_verification);
  }
}
