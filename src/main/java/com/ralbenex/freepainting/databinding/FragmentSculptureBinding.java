package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

/**
 * Binding for fragment_sculpture: its picture grid.
 */
public abstract class FragmentSculptureBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView sculptureRecyclerview;

  protected FragmentSculptureBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView sculptureRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sculptureRecyclerview = sculptureRecyclerview;
  }

  @NonNull
  public static FragmentSculptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSculptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSculptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSculptureBinding>inflateInternal(inflater, R.layout.fragment_sculpture, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSculptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSculptureBinding>inflateInternal(inflater, R.layout.fragment_sculpture, null, false, component);
  }

  public static FragmentSculptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSculptureBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSculptureBinding)bind(component, view, R.layout.fragment_sculpture);
  }
}
