/*
 * Gives typed access to the single back-button view of the activity_mypainting layout and the ways
 * to obtain this binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_mypainting. Every bind overload ends in ViewDataBinding.bind with that same
 * id. The overloads without a component supply DataBindingUtil.getDefaultComponent().
 * myPaintingBack is final and is set once, by the constructor.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

/**
 * Binding for activity_mypainting: its back button.
 */
public abstract class ActivityMypaintingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView myPaintingBack;

  /**
   * The concrete binding passes in the view it found in slot 1 of its mapped array.
   */
  protected ActivityMypaintingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView myPaintingBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myPaintingBack = myPaintingBack;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivityMypaintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies the parent for inflation and the tree is not added
   * to it.
   */
  @NonNull
  public static ActivityMypaintingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMypaintingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMypaintingBinding>inflateInternal(inflater, R.layout.activity_mypainting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMypaintingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMypaintingBinding>inflateInternal(inflater, R.layout.activity_mypainting, null, false, component);
  }

  public static ActivityMypaintingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for an existing activity_mypainting view using the given component, then
   * casts it to this type.
   */
  @Deprecated
  public static ActivityMypaintingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMypaintingBinding)bind(component, view, R.layout.activity_mypainting);
  }
}
