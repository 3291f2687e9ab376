/*
 * Wraps the color_item layout: a ConstraintLayout root holding one PaintView, alwaysColor. inflate
 * builds the view tree, optionally attaches it to a parent and passes it to bind. bind looks up
 * alwaysColor by id and builds the binding only when it is present; otherwise it turns the id into
 * its resource name and passes a message to NullPointerThrower.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.commont.widget.PaintView;
import com.ralbenex.freepainting.R;

import unnamed.NullPointerThrower;

public final class ColorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PaintView alwaysColor;

  private ColorItemBinding(@NonNull ConstraintLayout rootView, @NonNull PaintView alwaysColor) {
    this.rootView = rootView;
    this.alwaysColor = alwaysColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view stays detached, and any layout parameters the layout declares for its
    // root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than parent; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.color_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.always_color;
      // findChildViewById searches below rootView and returns null when the id is absent.
      PaintView alwaysColor = ViewBindings.findChildViewById(rootView, id);
      if (alwaysColor == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ColorItemBinding((ConstraintLayout) rootView, alwaysColor);
    }
    // With a single required child, id is always R.id.always_color here.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns.
    return null;
  }
}
