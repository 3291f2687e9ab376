/*
 * Gives typed access to the four views of the activity_save_share layout: two TextViews and two
 * ImageViews. The static helpers build or look up the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_save_share. Every bind overload ends in
 * ViewDataBinding.bind with that id. The forms without a component pass
 * DataBindingUtil.getDefaultComponent(). The final fields are set only by the constructor, so they
 * stay the same for the life of the binding.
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
 * Binding for activity_save_share: the saved picture, back, home and continue-editing buttons.
 */
public abstract class ActivitySaveShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView continueEditing;

  @NonNull
  public final TextView goHome;

  /**
   * An ImageView, set from slot 3 of the concrete binding's mapped array.
   */
  @NonNull
  public final ImageView paintingsShow;

  @NonNull
  public final ImageView saveBack;

  /**
   * The parameter order is the slot order: continueEditing 1, goHome 2, paintingsShow 3, saveBack
   * 4. The concrete binding must pass the views in exactly this order.
   */
  protected ActivitySaveShareBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView continueEditing, TextView goHome, ImageView paintingsShow, ImageView saveBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueEditing = continueEditing;
    this.goHome = goHome;
    this.paintingsShow = paintingsShow;
    this.saveBack = saveBack;
  }

  /**
   * No parent and no attach; this forwards to the component overload.
   */
  @NonNull
  public static ActivitySaveShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only as the parent during
   * inflation.
   */
  @NonNull
  public static ActivitySaveShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySaveShareBinding>inflateInternal(inflater, R.layout.activity_save_share, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySaveShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySaveShareBinding>inflateInternal(inflater, R.layout.activity_save_share, null, false, component);
  }

  public static ActivitySaveShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Obtains the binding for an already inflated activity_save_share view with the given component,
   * then casts it to this type.
   */
  @Deprecated
  public static ActivitySaveShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySaveShareBinding)bind(component, view, R.layout.activity_save_share);
  }
}
