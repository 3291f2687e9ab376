/*
 * Wraps the inflated pager navigator layout, whose root is a HorizontalScrollView, and exposes its
 * indicator and title rows as typed fields. Both inflate overloads inflate the layout resource
 * without attaching it. They add it to the parent only on request, then hand the root to bind.
 * bind looks up each child by ID and builds the instance through the private constructor. The
 * scrollView field and the root refer to the same object.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.freepainting.R;

import unnamed.NullPointerThrower;

public final class PagerNavigatorLayoutBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout titleContainer;

  private PagerNavigatorLayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.scrollView = scrollView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params, while attaching
    // stays under the flag below. When attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.pager_navigator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerNavigatorLayoutBinding bind(@NonNull View rootView) {
    // Resolves each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a HorizontalScrollView.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new PagerNavigatorLayoutBinding((HorizontalScrollView) rootView, indicatorContainer,
          scrollView, titleContainer);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if
    // indicator_container is found but title_container is not, the message names title_container.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
