/*
 * Wraps the background_pager_item layout: a ConstraintLayout root with an ImageView and a TextView
 * that bind looks up by id. inflate builds the view tree and hands it to bind, which checks each
 * required child in turn and builds the binding only when both are found. On a missing child it
 * turns that id into its resource name and passes a message to NullPointerThrower.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.freepainting.R;

import unnamed.NullPointerThrower;

public final class BackgroundPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backGroundLog;

  @NonNull
  public final TextView backGroundName;

  private BackgroundPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backGroundLog, @NonNull TextView backGroundName) {
    this.rootView = rootView;
    this.backGroundLog = backGroundLog;
    this.backGroundName = backGroundName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is not attached, and any layout parameters the layout declares for
    // its root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root, not parent; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.background_pager_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundPagerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.back_ground_log;
      // ViewBindings.findChildViewById searches below rootView and yields null when no view has
      // the id.
      ImageView backGroundLog = ViewBindings.findChildViewById(rootView, id);
      if (backGroundLog == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so it always names the view being searched for.
      id = R.id.back_ground_name;
      TextView backGroundName = ViewBindings.findChildViewById(rootView, id);
      if (backGroundName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new BackgroundPagerItemBinding((ConstraintLayout) rootView, backGroundLog,
          backGroundName);
    }
    // Example: if back_ground_log is found but back_ground_name is not, id still holds
    // R.id.back_ground_name, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns.
    return null;
  }
}
