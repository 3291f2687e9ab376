/*
 * Abstract data-binding class for the bgas_activity_login layout. It declares no view fields and
 * no variables, so all it supplies are the inflate and bind entry points. The data-binding runtime
 * builds BgasActivityLoginBindingImpl behind both of them.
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
 * Binding for bgas_activity_login: the login page's shell: the container its fragments go into.
 */
public abstract class BgasActivityLoginBinding extends ViewDataBinding {

  protected BgasActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }

  /**
   * Inflates bgas_activity_login through the default binding component. With attachToRoot true,
   * the new view is added to root.
   */
  @NonNull
  public static BgasActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasActivityLoginBinding>inflateInternal(inflater, R.layout.bgas_activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from bgas_activity_login, looking it up by the same
   * layout id that inflate uses.
   */
  public static BgasActivityLoginBinding bind(@NonNull View view) {
    return (BgasActivityLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bgas_activity_login);
  }
}
