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
 * Binding for fragment_shape: the circle and straight-line buttons.
 */
public abstract class FragmentShapeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView circular;

  @NonNull
  public final ImageView straightLine;

  protected FragmentShapeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView circular, ImageView straightLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circular = circular;
    this.straightLine = straightLine;
  }

  @NonNull
  public static FragmentShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShapeBinding>inflateInternal(inflater, R.layout.fragment_shape, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentShapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentShapeBinding>inflateInternal(inflater, R.layout.fragment_shape, null, false, component);
  }

  public static FragmentShapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShapeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShapeBinding)bind(component, view, R.layout.fragment_shape);
  }
}
