/*
 * Declares the typed holder for the fragment_hairy layout, exposing its RecyclerView, together
 * with static factories. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_hairy, and each bind overload finds the binding for a view already inflated.
 * Overloads that omit the component supply DataBindingUtil.getDefaultComponent() to the deprecated
 * ones.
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

public abstract class FragmentHairyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView hairyRecyclerview;

  public FragmentHairyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView hairyRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hairyRecyclerview = hairyRecyclerview;
  }

  @NonNull
  @Deprecated
  public static FragmentHairyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent.
    return ViewDataBinding.<FragmentHairyBinding>inflateInternal(inflater, R.layout.fragment_hairy, null, false, component);
  }

  @NonNull
  public static FragmentHairyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHairyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated root is added to the given parent.
    return ViewDataBinding.<FragmentHairyBinding>inflateInternal(inflater, R.layout.fragment_hairy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHairyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHairyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_hairy.
    return (FragmentHairyBinding)bind(component, view, R.layout.fragment_hairy);
  }

  public static FragmentHairyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
