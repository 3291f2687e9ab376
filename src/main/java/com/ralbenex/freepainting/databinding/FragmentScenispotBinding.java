/*
 * Gives typed access to the fragment_scenispot layout through its single RecyclerView field. Every
 * inflate overload ends in inflateInternal with R.layout.fragment_scenispot: the short forms
 * supply the default binding component, and the one-argument form also passes no parent and no
 * attaching. The bind overloads wrap a view that is already inflated.
 */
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
 * Binding for fragment_scenispot: its picture grid.
 */
public abstract class FragmentScenispotBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView scenisspotRecyclerview;

  /**
   * The RecyclerView is handed in already found. _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentScenispotBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView scenisspotRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scenisspotRecyclerview = scenisspotRecyclerview;
  }

  @NonNull
  public static FragmentScenispotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScenispotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScenispotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is still used for the layout params of the inflated view.
    return ViewDataBinding.<FragmentScenispotBinding>inflateInternal(inflater, R.layout.fragment_scenispot, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentScenispotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout params from the XML are not applied until it is added to a
    // container.
    return ViewDataBinding.<FragmentScenispotBinding>inflateInternal(inflater, R.layout.fragment_scenispot, null, false, component);
  }

  public static FragmentScenispotBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_scenispot inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScenispotBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to FragmentScenispotBinding holds only for views of this layout.
    return (FragmentScenispotBinding)bind(component, view, R.layout.fragment_scenispot);
  }
}
