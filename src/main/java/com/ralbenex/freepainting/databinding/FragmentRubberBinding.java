/*
 * Gives typed access to the views of the fragment_rubber layout through two final fields, the
 * eraser size label and its seek bar. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_rubber: the short forms fill in the default binding component, and the
 * one-argument form also uses no parent and no attaching. The bind overloads wrap a view that is
 * already inflated, in the same way.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

/**
 * Binding for fragment_rubber: the eraser size bar and its label.
 */
public abstract class FragmentRubberBinding extends ViewDataBinding {
  @NonNull
  public final TextView eraserSizeSize;

  @NonNull
  public final SeekBar eraserProgressBar;

  /**
   * The views come in already found. _localFieldCount, the number of observed fields, is passed on
   * to ViewDataBinding unchanged.
   */
  protected FragmentRubberBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView eraserSizeSize, SeekBar eraserProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eraserSizeSize = eraserSizeSize;
    this.eraserProgressBar = eraserProgressBar;
  }

  @NonNull
  public static FragmentRubberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRubberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root. The returned binding still
    // points at the layout's own root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRubberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent root is still used for the layout params when attachToRoot is false.
    return ViewDataBinding.<FragmentRubberBinding>inflateInternal(inflater, R.layout.fragment_rubber, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRubberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRubberBinding>inflateInternal(inflater, R.layout.fragment_rubber, null, false, component);
  }

  public static FragmentRubberBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_rubber inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRubberBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to FragmentRubberBinding, so this is only valid for views of this layout.
    return (FragmentRubberBinding)bind(component, view, R.layout.fragment_rubber);
  }
}
