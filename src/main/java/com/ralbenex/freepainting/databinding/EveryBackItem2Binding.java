/*
 * Wraps the every_back_item2 layout, whose root view is itself a CardBottomTextImageView, in a
 * holder. The root and the everyBackgroundItem2 field are the same object, so bind does no child
 * lookups.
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

public final class EveryBackItem2Binding implements ViewBinding {
  @NonNull
  private final CardBottomTextImageView rootView;

  @NonNull
  public final CardBottomTextImageView everyBackgroundItem2;

  private EveryBackItem2Binding(@NonNull CardBottomTextImageView rootView,
      @NonNull CardBottomTextImageView everyBackgroundItem2) {
    this.rootView = rootView;
    this.everyBackgroundItem2 = everyBackgroundItem2;
  }

  @Override
  @NonNull
  public CardBottomTextImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static EveryBackItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EveryBackItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the card rather than the parent; it is added to parent
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.every_back_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EveryBackItem2Binding bind(@NonNull View rootView) {
    // An explicit null check takes the place of per-id lookups, and the message names rootView.
    // null is returned only if the throwNullPointer call returns.
    if (rootView == null) {
      NullPointerThrower.throwNullPointer("rootView");
      return null;
    }

    // One view object serves as both the root and the item field, and the cast requires it to be a
    // CardBottomTextImageView.
    CardBottomTextImageView everyBackgroundItem2 = (CardBottomTextImageView) rootView;

    return new EveryBackItem2Binding((CardBottomTextImageView) rootView, everyBackgroundItem2);
  }
}
