/*
 * Wraps the background_item2 layout, whose root view is itself a CardBottomTextImageView, so
 * rootView and recyclerviewBackgroundItem2 are the same object. The inflate overloads build the
 * view tree, optionally add it to a parent and pass it to bind, which checks for null and casts
 * the root.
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

public final class BackgroundItem2Binding implements ViewBinding {
  @NonNull
  private final CardBottomTextImageView rootView;

  /**
   * Same instance as rootView; bind passes the one view twice.
   */
  @NonNull
  public final CardBottomTextImageView recyclerviewBackgroundItem2;

  private BackgroundItem2Binding(@NonNull CardBottomTextImageView rootView,
      @NonNull CardBottomTextImageView recyclerviewBackgroundItem2) {
    this.rootView = rootView;
    this.recyclerviewBackgroundItem2 = recyclerviewBackgroundItem2;
  }

  @Override
  @NonNull
  public CardBottomTextImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is not attached, and any layout parameters the layout declares for
    // its root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, while parent still supplies layout params; attaching happens by hand below.
    View root = inflater.inflate(R.layout.background_item2, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundItem2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      NullPointerThrower.throwNullPointer("rootView");
      // Reached only if throwNullPointer returns.
      return null;
    }

    // The cast throws ClassCastException if the view is not a CardBottomTextImageView.
    CardBottomTextImageView recyclerviewBackgroundItem2 = (CardBottomTextImageView) rootView;

    return new BackgroundItem2Binding((CardBottomTextImageView) rootView,
        recyclerviewBackgroundItem2);
  }
}
