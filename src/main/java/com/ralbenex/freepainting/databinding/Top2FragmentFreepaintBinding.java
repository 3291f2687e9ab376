/*
 * Declares the typed handle for the top2_fragment_freepaint layout, which holds five image views,
 * along with the static entry points that produce one. Every inflate and bind overload funnels
 * into ViewDataBinding with this layout's resource ID. When the caller passes no component, they
 * use DataBindingUtil's default one. Subclasses receive views already resolved from the layout and
 * pass them to the constructor, which stores them as given.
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

public abstract class Top2FragmentFreepaintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView antiCancellation;

  @NonNull
  public final ImageView freeDelete;

  @NonNull
  public final ImageView freePaintingSave;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final ImageView withdraw;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks and is forwarded
   * unchanged. The five views are stored in the fields of the same name.
   */
  public Top2FragmentFreepaintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView antiCancellation, ImageView freeDelete, ImageView freePaintingSave,
      ImageView goBack, ImageView withdraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antiCancellation = antiCancellation;
    this.freeDelete = freeDelete;
    this.freePaintingSave = freePaintingSave;
    this.goBack = goBack;
    this.withdraw = withdraw;
  }

  @NonNull
  public static Top2FragmentFreepaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Top2FragmentFreepaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Top2FragmentFreepaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates top2_fragment_freepaint into root, attaching only when attachToRoot
    // is true, and returns the binding for it.
    return ViewDataBinding.<Top2FragmentFreepaintBinding>inflateInternal(inflater, R.layout.top2_fragment_freepaint, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Top2FragmentFreepaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Top2FragmentFreepaintBinding>inflateInternal(inflater, R.layout.top2_fragment_freepaint, null, false, component);
  }

  @NonNull
  public static Top2FragmentFreepaintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Top2FragmentFreepaintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding ViewDataBinding finds for this layout ID is a
    // Top2FragmentFreepaintBinding.
    return (Top2FragmentFreepaintBinding)bind(component, view, R.layout.top2_fragment_freepaint);
  }
}
