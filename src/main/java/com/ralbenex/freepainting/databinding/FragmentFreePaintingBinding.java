/*
 * Gives typed, final references to the views of the fragment_free_painting layout, including a
 * FrameLayout, and to the nested binding of its included top layout. Static factories inflate that
 * layout or attach to a tree already built from it. Overloads without a component take
 * DataBindingUtil.getDefaultComponent() and forward it to inflateInternal or bind with
 * R.layout.fragment_free_painting. A subclass resolves every view and the nested binding and
 * passes them to the constructor, which assigns each field once.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public abstract class FragmentFreePaintingBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView chalkboard;

  @NonNull
  public final ComposeView cvChalkboard;

  /**
   * The only view type here that fragment_free_painting2's binding lacks, a FrameLayout container.
   */
  @NonNull
  public final FrameLayout flBanner;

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

  @NonNull
  public final View oneView;

  @NonNull
  public final ConstraintLayout topFreePaint;

  /**
   * A nested binding for an included layout rather than a view. Its views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final TopFragmentFreepaintingBinding topFreePainting;

  /**
   * Stores all fourteen references in parameter order. The argument order matters, because several
   * parameters share the SuperTextView type and a swap would still compile.
   */
  public FragmentFreePaintingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView chalkboard, ComposeView cvChalkboard, FrameLayout flBanner,
      ViewPager2 fragmentView, SuperTextView freeBackground, SuperTextView freeBrush,
      SuperTextView freeColor, SuperTextView freeRubber, SuperTextView freeShape,
      PaintingView mainPaintingView, RoundView mainPaintingViewTemp, View oneView,
      ConstraintLayout topFreePaint, TopFragmentFreepaintingBinding topFreePainting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chalkboard = chalkboard;
    this.cvChalkboard = cvChalkboard;
    this.flBanner = flBanner;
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
  public static FragmentFreePaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component before delegating, so the component-free call builds the same
    // binding as the explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFreePaintingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached overload, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFreePaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides LayoutParams for the new layout. With true, the
    // layout is added to root.
    return ViewDataBinding.<FragmentFreePaintingBinding>inflateInternal(inflater, R.layout.fragment_free_painting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFreePaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave adding the returned root to a container to the
    // caller.
    return ViewDataBinding.<FragmentFreePaintingBinding>inflateInternal(inflater, R.layout.fragment_free_painting, null, false, component);
  }

  public static FragmentFreePaintingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreePaintingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_free_painting. The layout id chooses which binding is
    // built, and the result is cast to this type.
    return (FragmentFreePaintingBinding)bind(component, view, R.layout.fragment_free_painting);
  }
}
