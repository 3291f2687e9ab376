/*
 * Gives typed, final references to the four views of the fragment_color layout, and static ways to
 * get them by inflating that layout or by attaching to a tree already inflated from it. The
 * overloads that take no component read DataBindingUtil.getDefaultComponent() and pass it on.
 * Every path ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_color.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepainting.R;
import com.ralbenex.freepainting.view.ColorProgressBar;

public abstract class FragmentColorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout colorFragment;

  @NonNull
  public final ColorProgressBar colorProgressBar;

  @NonNull
  public final RecyclerView colorRecyclerviewAlways;

  @NonNull
  public final ComposeView cvComposeView;

  /**
   * Stores the views that the subclass finds. The super call takes the count of observed local
   * fields, which the subclass passes as 0 because nothing in this layout is observed.
   */
  public FragmentColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout colorFragment, ColorProgressBar colorProgressBar,
      RecyclerView colorRecyclerviewAlways, ComposeView cvComposeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorFragment = colorFragment;
    this.colorProgressBar = colorProgressBar;
    this.colorRecyclerviewAlways = colorRecyclerviewAlways;
    this.cvComposeView = cvComposeView;
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the new layout is added to root. With false, root only supplies
    // LayoutParams and may be null.
    return ViewDataBinding.<FragmentColorBinding>inflateInternal(inflater, R.layout.fragment_color, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout's root gets no LayoutParams until it is added to a
    // container.
    return ViewDataBinding.<FragmentColorBinding>inflateInternal(inflater, R.layout.fragment_color, null, false, component);
  }

  public static FragmentColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to build for this view, and the result is cast
    // to this type.
    return (FragmentColorBinding)bind(component, view, R.layout.fragment_color);
  }
}
