/*
 * Gives typed references to the views of fragment_free_painting2 and to a nested binding for its
 * included top layout. The views are a ConstraintLayout root, six SuperTextViews, a ComposeView, a
 * ViewPager2, a PaintingView, a RoundView and a plain View. The static factories match the other
 * layout bindings: overloads without a component pass DataBindingUtil's default component to
 * inflateInternal or bind with R.layout.fragment_free_painting2. A subclass finds every view and
 * the nested binding, then assigns them once in the constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ralbenex.commont.widget.PaintingView;
import com.ralbenex.commont.widget.RoundView;
import com.ralbenex.commont.widget.SuperTextView;
import com.ralbenex.freepainting.R;

public abstract class FragmentFreePainting2Binding extends ViewDataBinding {
  @NonNull
  public final SuperTextView chalkboard;

  @NonNull
  public final ComposeView cvChalkboard;

  @NonNull
  public final ViewPager2 fragmentView;

  @NonNull
  public final SuperTextView freeBackground;

  @NonNull
  public final SuperTextView freeBrush;

  @NonNull
  public final SuperTextView freeColor;

  @NonNull
  public final SuperTextView freeRubber;

  @NonNull
  public final SuperTextView freeShape;

  @NonNull
  public final PaintingView mainPaintingView;

  @NonNull
  public final RoundView mainPaintingViewTemp;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View oneView;

  @NonNull
  public final ConstraintLayout topFreePaint;

  /**
   * Holds a binding object for an included layout, not a view. Its own views are reached through
   * it, and the subclass keeps its rebinds and lifecycle owner in step with this binding.
   */
  @NonNull
  public final Top2FragmentFreepaintBinding topFreePainting;

  /**
   * Stores all thirteen references. The subclass passes a local field count of 1 here, for the
   * nested binding that it observes.
   */
  public FragmentFreePainting2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView chalkboard, ComposeView cvChalkboard, ViewPager2 fragmentView,
      SuperTextView freeBackground, SuperTextView freeBrush, SuperTextView freeColor,
      SuperTextView freeRubber, SuperTextView freeShape, PaintingView mainPaintingView,
      RoundView mainPaintingViewTemp, View oneView, ConstraintLayout topFreePaint,
      Top2FragmentFreepaintBinding topFreePainting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chalkboard = chalkboard;
    this.cvChalkboard = cvChalkboard;
    this.fragmentView = fragmentView;
    this.freeBackground = freeBackground;
    this.freeBrush = freeBrush;
    this.freeColor = freeColor;
    this.freeRubber = freeRubber;
    this.freeShape = freeShape;
    this.mainPaintingView = mainPaintingView;
    this.mainPaintingViewTemp = mainPaintingViewTemp;
    this.oneView = oneView;
    this.topFreePaint = topFreePaint;
    this.topFreePainting = topFreePainting;
  }

  @NonNull
  public static FragmentFreePainting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFreePainting2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFreePainting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating also builds the nested binding for the included layout, so topFreePainting is set
    // on return.
    return ViewDataBinding.<FragmentFreePainting2Binding>inflateInternal(inflater, R.layout.fragment_free_painting2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFreePainting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false. The caller must add the returned root to
    // a container.
    return ViewDataBinding.<FragmentFreePainting2Binding>inflateInternal(inflater, R.layout.fragment_free_painting2, null, false, component);
  }

  public static FragmentFreePainting2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreePainting2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_free_painting2, because the layout id selects the binding
    // that is built and the cast assumes this type.
    return (FragmentFreePainting2Binding)bind(component, view, R.layout.fragment_free_painting2);
  }
}
