/*
 * Typed handle for the activity_background layout, holding the RecyclerView, the banner
 * FrameLayout and the back image. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_background, and both bind overloads end in ViewDataBinding.bind with that
 * id. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

/**
 * Binding for activity_background: back button, the tab row and the banner slot.
 */
public abstract class ActivityBackgroundBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped views.
   */
  @NonNull
  public final RecyclerView backGroundRecyclerview;

  /**
   * Filled from slot 2 of the mapped views.
   */
  @NonNull
  public final FrameLayout flBanner;

  /**
   * Filled from slot 3 of the mapped views.
   */
  @NonNull
  public final ImageView myPaintingBack1;

  /**
   * The views must arrive in slot order, because the subclass passes them positionally.
   */
  protected ActivityBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView backGroundRecyclerview, FrameLayout flBanner, ImageView myPaintingBack1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backGroundRecyclerview = backGroundRecyclerview;
    this.flBanner = flBanner;
    this.myPaintingBack1 = myPaintingBack1;
  }

  @NonNull
  public static ActivityBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete class comes from the data-binding mapper registered for this layout id.
    return ViewDataBinding.<ActivityBackgroundBinding>inflateInternal(inflater, R.layout.activity_background, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBackgroundBinding>inflateInternal(inflater, R.layout.activity_background, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_background.
   */
  public static ActivityBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the mapper returned a binding for this layout id.
    return (ActivityBackgroundBinding)bind(component, view, R.layout.activity_background);
  }
}
