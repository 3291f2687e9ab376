/*
 * Wraps the background_item layout, whose root is itself a CardBottomTextImageView, so rootView
 * and recyclerviewBackgroundItem hold the same object. The inflate overloads build the view tree,
 * optionally add it to a parent and hand it to bind, which checks for null and casts the root.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbenex.commont.card.CardBottomTextImageView;
import com.ralbenex.freepainting.R;

import unnamed.NullPointerThrower;

public final class BackgroundItemBinding implements ViewBinding {
  @NonNull
  private final CardBottomTextImageView rootView;

  /**
   * Same instance as rootView, since bind passes the one view twice.
   */
  @NonNull
  public final CardBottomTextImageView recyclerviewBackgroundItem;

  private BackgroundItemBinding(@NonNull CardBottomTextImageView rootView,
      @NonNull CardBottomTextImageView recyclerviewBackgroundItem) {
    this.rootView = rootView;
    this.recyclerviewBackgroundItem = recyclerviewBackgroundItem;
  }

  @Override
  @NonNull
  public CardBottomTextImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view stays detached, and any layout parameters the layout declares for
    // its root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root instead of parent; parent
    // still supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.background_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      NullPointerThrower.throwNullPointer("rootView");
      // Only reached if throwNullPointer returns.
      return null;
    }

    // ClassCastException results if the view is not a CardBottomTextImageView.
    CardBottomTextImageView recyclerviewBackgroundItem = (CardBottomTextImageView) rootView;

    return new BackgroundItemBinding((CardBottomTextImageView) rootView, recyclerviewBackgroundItem
    );
  }
}
