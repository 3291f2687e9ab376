/*
 * Declares the views of the user agreement screen as public final fields: a back ImageView, a
 * TextView and a WebView, each set once by the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_useragree, and every bind overload ends
 * in ViewDataBinding.bind with the same layout. The shorter forms fill in DataBindingUtil's
 * default component before delegating, so callers need not supply one.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

public abstract class ActivityUseragreeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView tvUseragree;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount is passed to the base class as the number of observed fields;
   * ActivityUseragreeBindingImpl passes 0.
   */
  public ActivityUseragreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView tvUseragree, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.tvUseragree = tvUseragree;
    this.webView = webView;
  }

  @NonNull
  public static ActivityUseragreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUseragreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUseragreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUseragreeBinding>inflateInternal(inflater, R.layout.activity_useragree, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUseragreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, so the new view tree is not attached anywhere.
    return ViewDataBinding.<ActivityUseragreeBinding>inflateInternal(inflater, R.layout.activity_useragree, null, false, component);
  }

  public static ActivityUseragreeBinding bind(@NonNull View view) {
    // Looks up the binding for an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUseragreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the library returns a binding of another type.
    return (ActivityUseragreeBinding)bind(component, view, R.layout.activity_useragree);
  }
}
