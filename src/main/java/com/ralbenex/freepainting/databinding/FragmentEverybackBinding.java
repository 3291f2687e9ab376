/*
 * Gives typed, final references to the three views of the fragment_everyback layout, an ImageView,
 * a ConstraintLayout root and a RecyclerView. Static factories inflate that layout or attach to an
 * existing tree from it. Overloads without a component fetch DataBindingUtil's default component
 * and forward it to inflateInternal or bind with R.layout.fragment_everyback, and a subclass sets
 * the fields once.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepainting.R;

public abstract class FragmentEverybackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backFragmentBack;

  @NonNull
  public final ConstraintLayout everBackRc;

  @NonNull
  public final RecyclerView rvEveryBackgroundImage;

  /**
   * The subclass passes a local field count of 0 here, since the layout observes nothing. Each
   * view is assigned once and never changes.
   */
  public FragmentEverybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backFragmentBack, ConstraintLayout everBackRc,
      RecyclerView rvEveryBackgroundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backFragmentBack = backFragmentBack;
    this.everBackRc = everBackRc;
    this.rvEveryBackgroundImage = rvEveryBackgroundImage;
  }

  @NonNull
  public static FragmentEverybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEverybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEverybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only measured against
    // its LayoutParams.
    return ViewDataBinding.<FragmentEverybackBinding>inflateInternal(inflater, R.layout.fragment_everyback, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEverybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with a null parent and attachToRoot false. The caller must add the root
    // view to a container itself.
    return ViewDataBinding.<FragmentEverybackBinding>inflateInternal(inflater, R.layout.fragment_everyback, null, false, component);
  }

  public static FragmentEverybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEverybackBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view from fragment_everyback, because the layout id picks the binding that
    // is built and the cast expects this type.
    return (FragmentEverybackBinding)bind(component, view, R.layout.fragment_everyback);
  }
}
