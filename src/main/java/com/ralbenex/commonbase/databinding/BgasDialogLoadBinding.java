/*
 * Declares the typed view references of the loading dialog layout and the static ways to obtain
 * them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.bgas_dialog_load, and both bind overloads go through the mapper-based bind. The
 * overloads without a component argument pass DataBindingUtil's default component. The concrete
 * subclass fills the three fields from the views it maps.
 */
package com.ralbenex.commonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.commonbase.R;

/**
 * Binding for bgas_dialog_load: the spinner, its text and the cancel button of the loading dialog.
 */
public abstract class BgasDialogLoadBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar spinKit;

  @NonNull
  public final TextView loadTag;

  @NonNull
  public final View loadCancel;

  /**
   * The local field count is passed on to ViewDataBinding; the view references are stored once and
   * never change.
   */
  protected BgasDialogLoadBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar spinKit, TextView loadTag, View loadCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinKit = spinKit;
    this.loadTag = loadTag;
    this.loadCancel = loadCancel;
  }

  @NonNull
  public static BgasDialogLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, like the four-argument form called with
    // null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasDialogLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BgasDialogLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BgasDialogLoadBinding>inflateInternal(inflater, R.layout.bgas_dialog_load, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BgasDialogLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BgasDialogLoadBinding>inflateInternal(inflater, R.layout.bgas_dialog_load, null, false, component);
  }

  public static BgasDialogLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BgasDialogLoadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning a binding for this layout, which requires the view's
    // tag to match it.
    return (BgasDialogLoadBinding)bind(component, view, R.layout.bgas_dialog_load);
  }
}
