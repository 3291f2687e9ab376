/*
 * Typed handle for the activity_about layout, holding the app-name text, the back image and the
 * version text. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_about, and both bind overloads end in ViewDataBinding.bind with that id.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

/**
 * Binding for activity_about: back button, app name and version name.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped views.
   */
  @NonNull
  public final TextView appName;

  /**
   * Filled from slot 2 of the mapped views.
   */
  @NonNull
  public final ImageView priBack;

  /**
   * Filled from slot 3 of the mapped views.
   */
  @NonNull
  public final TextView tvVersion;

  /**
   * The three views must be passed in slot order, because the subclass casts them positionally.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView appName, ImageView priBack, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.priBack = priBack;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete class comes from the data-binding mapper registered for this layout id.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_about.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the mapper returned a binding for this layout id.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
