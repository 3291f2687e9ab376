/*
 * Declares the fields and static entry points of the data binding for bgas_sub_description_google;
 * a subclass fills the fields. The overloads without a component take DataBindingUtil's default
 * component and delegate either to the deprecated overloads or to ViewDataBinding. ViewDataBinding
 * inflates the layout by its resource id, or takes an existing view, and resolves the binding
 * class through the data binding mappers.
 */
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.logic.R;

/**
 * Binding for bgas_sub_description_google: back button and the subscription description texts.
 */
public abstract class BgasSubDescriptionGoogleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView subInstructionBack;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv7;

  /**
   * The view arguments arrive already found by the subclass. _localFieldCount goes on to
   * ViewDataBinding, which sizes its observed-field listeners by it.
   */
  protected BgasSubDescriptionGoogleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView subInstructionBack, TextView tv1, TextView tv5, TextView tv7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subInstructionBack = subInstructionBack;
    this.tv1 = tv1;
    this.tv5 = tv5;
    this.tv7 = tv7;
  }

  @NonNull
  public static BgasSubDescriptionGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasSubDescriptionGoogleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BgasSubDescriptionGoogleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot lets the inflater apply the parent's layout params; the
    // binding is still built for the inflated layout.
    return ViewDataBinding.<BgasSubDescriptionGoogleBinding>inflateInternal(inflater, R.layout.bgas_sub_description_google, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BgasSubDescriptionGoogleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned binding's root is unparented.
    return ViewDataBinding.<BgasSubDescriptionGoogleBinding>inflateInternal(inflater, R.layout.bgas_sub_description_google, null, false, component);
  }

  public static BgasSubDescriptionGoogleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BgasSubDescriptionGoogleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view as the root of bgas_sub_description_google, and the result is cast to
    // this type.
    return (BgasSubDescriptionGoogleBinding)bind(component, view, R.layout.bgas_sub_description_google);
  }
}
