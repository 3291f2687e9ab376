/*
 * Wraps the brush_painter_item2 layout: a ConstraintLayout root holding one DrawableView, flower2.
 * inflate builds the view tree, optionally attaches it to a parent and passes it to bind. bind
 * looks up flower2 by id and builds the binding only when it is found; otherwise it turns the id
 * into its resource name and passes a message to NullPointerThrower.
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

import com.ralbenex.commont.widget.DrawableView;
import com.ralbenex.freepainting.R;

import unnamed.NullPointerThrower;

public final class BrushPainterItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableView flower2;

  private BrushPainterItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableView flower2) {
    this.rootView = rootView;
    this.flower2 = flower2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrushPainterItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view stays detached, and any layout parameters the layout declares for its
    // root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrushPainterItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root, not parent; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.brush_painter_item2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrushPainterItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.flower2;
      // findChildViewById searches below rootView and returns null when no view has this id.
      DrawableView flower2 = ViewBindings.findChildViewById(rootView, id);
      if (flower2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new BrushPainterItem2Binding((ConstraintLayout) rootView, flower2);
    }
    // With a single required child, id can only be R.id.flower2 here.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns.
    return null;
  }
}
