/*
 * Declares the typed handle for the webload_layout layout, exposing a ConstraintLayout, an image
 * button, a text view and a WebView as public final fields. Each inflate overload without a
 * component argument adds DataBindingUtil's default component. All of them reach
 * ViewDataBinding.inflateInternal with this layout's ID. The bind overloads go through
 * ViewDataBinding.bind and cast the result to this type. The constructor receives the views
 * already resolved and stores each in the field of the same name.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

public abstract class WebloadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTool;

  @NonNull
  public final AppCompatImageButton ibLeft;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView webMain;

  /**
   * _localFieldCount, the number of observable fields a subclass tracks, goes straight to
   * ViewDataBinding along with the component and root.
   */
  public WebloadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTool, AppCompatImageButton ibLeft, AppCompatTextView tvTitle,
      WebView webMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTool = clTool;
    this.ibLeft = ibLeft;
    this.tvTitle = tvTitle;
    this.webMain = webMain;
  }

  @NonNull
  public static WebloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload taking only a component, so inflation happens with no parent and
    // no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates webload_layout into root, attaching only if attachToRoot is true, and returns the
    // binding created for it.
    return ViewDataBinding.<WebloadLayoutBinding>inflateInternal(inflater, R.layout.webload_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WebloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebloadLayoutBinding>inflateInternal(inflater, R.layout.webload_layout, null, false, component);
  }

  @NonNull
  public static WebloadLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebloadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding ViewDataBinding finds for this layout ID is a
    // WebloadLayoutBinding.
    return (WebloadLayoutBinding)bind(component, view, R.layout.webload_layout);
  }
}
