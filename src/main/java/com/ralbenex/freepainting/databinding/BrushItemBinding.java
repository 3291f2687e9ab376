/*
 * Wraps the brush_item layout: a ConstraintLayout root holding one SuperTextView, brushEveryItem.
 * inflate builds the view tree, optionally attaches it to a parent and passes it to bind. bind
 * looks up the required child by id and builds the binding only when it is found; otherwise it
 * turns the id into its resource name and passes a message to NullPointerThrower.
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

import com.ralbenex.commont.widget.SuperTextView;
import com.ralbenex.freepainting.R;

import unnamed.NullPointerThrower;

public final class BrushItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView brushEveryItem;

  private BrushItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView brushEveryItem) {
    this.rootView = rootView;
    this.brushEveryItem = brushEveryItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrushItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view stays detached, and any layout parameters the layout declares for its
    // root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrushItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than parent, with parent
    // still supplying layout params.
    View root = inflater.inflate(R.layout.brush_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrushItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.brush_every_item;
      // findChildViewById searches below rootView and returns null when the id is absent.
      SuperTextView brushEveryItem = ViewBindings.findChildViewById(rootView, id);
      if (brushEveryItem == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new BrushItemBinding((ConstraintLayout) rootView, brushEveryItem);
    }
    // Only one child is required, so id here is always R.id.brush_every_item.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns.
    return null;
  }
}
