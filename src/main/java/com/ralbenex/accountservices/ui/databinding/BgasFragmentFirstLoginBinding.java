/*
 * Holds typed handles to the login page's views: the close icon, the other-login label, the list
 * container, the agreement view and the frame for the top part. The class has no model variable,
 * so callers only inflate or bind it and then work through these handles. Both factory methods
 * resolve the layout with the default binding component.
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
 * Binding for bgas_fragment_first_login: the normal login page: close icon, the top part (code or password login), the third-party panel and the agreement line.
 */
public abstract class BgasFragmentFirstLoginBinding extends ViewDataBinding {
  /**
   * All five handles are final and assigned once in the constructor, so they stay tied to this
   * inflated hierarchy.
   */
  @NonNull
  public final android.widget.ImageView bgasIvOff;

  @NonNull
  public final android.widget.TextView bgasTvOtherLogin;

  @NonNull
  public final android.widget.LinearLayout bgasListView;

  /**
   * Typed as the app's own AgreementView, so the layout must declare that class at this id or the
   * cast in the implementation fails.
   */
  @NonNull
  public final com.ralbenex.accountservices.logic.view.AgreementView bgasTvAgreement;

  /**
   * This binding places nothing in the frame; any content has to be added from outside.
   */
  @NonNull
  public final android.widget.FrameLayout bgasFlTopPartContainer;

  /**
   * The implementation passes 0 as _localFieldCount because this layout observes no fields.
   */
  protected BgasFragmentFirstLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgasIvOff, android.widget.TextView bgasTvOtherLogin, android.widget.LinearLayout bgasListView, com.ralbenex.accountservices.logic.view.AgreementView bgasTvAgreement, android.widget.FrameLayout bgasFlTopPartContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasIvOff = bgasIvOff;
    this.bgasTvOtherLogin = bgasTvOtherLogin;
    this.bgasListView = bgasListView;
    this.bgasTvAgreement = bgasTvAgreement;
    this.bgasFlTopPartContainer = bgasFlTopPartContainer;
  }

  /**
   * With attachToRoot false, the inflater uses root only for layout parameters and returns the
   * detached hierarchy.
   */
  @NonNull
  public static BgasFragmentFirstLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasFragmentFirstLoginBinding>inflateInternal(inflater, R.layout.bgas_fragment_first_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of this layout, chosen by its layout id.
   */
  public static BgasFragmentFirstLoginBinding bind(@NonNull View view) {
    return (BgasFragmentFirstLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bgas_fragment_first_login);
  }
}
