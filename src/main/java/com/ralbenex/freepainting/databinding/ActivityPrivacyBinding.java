/*
 * Gives typed access to the back button and the WebView of the activity_privacy layout, along with
 * the ways to obtain the binding. Every inflate overload reaches ViewDataBinding.inflateInternal
 * with R.layout.activity_privacy. Every bind overload reaches ViewDataBinding.bind with that id.
 * The short overloads use DataBindingUtil.getDefaultComponent(). Both view fields are final and
 * are assigned only in the constructor.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

/**
 * Binding for activity_privacy: back button and the policy WebView.
 */
public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView priBack;

  /**
   * Set from slot 2 of the concrete binding's mapped array.
   */
  @NonNull
  public final WebView priWebView;

  /**
   * The concrete binding supplies both views already cast; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView priBack, WebView priWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priBack = priBack;
    this.priWebView = priWebView;
  }

  /**
   * Inflates with a null parent and without attaching, through the component overload.
   */
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; the inflated tree is added to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
  }

  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The shared bind call is keyed by the activity_privacy layout id, and its result is cast to
   * this type.
   */
  @Deprecated
  public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrivacyBinding)bind(component, view, R.layout.activity_privacy);
  }
}
