/*
 * Binds the every_image_item layout, a ConstraintLayout root with one ImageView whose id is
 * hot_image, to a holder. inflate builds the tree, and bind looks up that single child, returning
 * the holder or reporting hot_image as missing.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.freepainting.R;

import unnamed.NullPointerThrower;

public final class EveryImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hotImage;

  private EveryImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hotImage) {
    this.rootView = rootView;
    this.hotImage = hotImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EveryImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EveryImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns this item's root rather than the parent; parent only
    // supplies layout parameters unless attachToParent adds the view.
    View root = inflater.inflate(R.layout.every_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EveryImageItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported
    int id;
    // There is only one lookup, so leaving this block always means hot_image was missing, and id
    // still holds it for the message.
    missingId: {
      id = R.id.hot_image;
      ImageView hotImage = ViewBindings.findChildViewById(rootView, id);
      if (hotImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new EveryImageItemBinding((ConstraintLayout) rootView, hotImage);
    }
    // getResourceName converts the id into a readable name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
