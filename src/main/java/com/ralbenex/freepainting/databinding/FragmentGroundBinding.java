/*
 * Declares the typed holder for the fragment_ground layout with its one RecyclerView, plus static
 * factories. Each inflate overload resolves to inflateInternal with R.layout.fragment_ground, and
 * each bind overload looks up the binding for an existing view. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepainting.R;

public abstract class FragmentGroundBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView groundGlassRecyclerview;

  public FragmentGroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView groundGlassRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groundGlassRecyclerview = groundGlassRecyclerview;
  }

  @NonNull
  @Deprecated
  public static FragmentGroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the root comes back detached.
    return ViewDataBinding.<FragmentGroundBinding>inflateInternal(inflater, R.layout.fragment_ground, null, false, component);
  }

  @NonNull
  public static FragmentGroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot true adds the inflated root to it.
    return ViewDataBinding.<FragmentGroundBinding>inflateInternal(inflater, R.layout.fragment_ground, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from fragment_ground.
    return (FragmentGroundBinding)bind(component, view, R.layout.fragment_ground);
  }

  public static FragmentGroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
