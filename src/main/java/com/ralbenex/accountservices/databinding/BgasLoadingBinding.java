/*
 * View binding for the bgas_loading layout, holding its ConstraintLayout root and the SpinKitView
 * spinner inside it. inflate builds the view tree and passes it to bind, which finds the spinner
 * by id and fails with the id's resource name when the spinner is absent.
 */
package com.ralbenex.accountservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.accountservices.R;
import com.github.ybq.android.spinkit.SpinKitView;

import unnamed.NullPointerThrower;

public final class BgasLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpinKitView bgasLoadingSpin;

  private BgasLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpinKitView bgasLoadingSpin) {
    this.rootView = rootView;
    this.bgasLoadingSpin = bgasLoadingSpin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the view is
    // added on the next lines instead, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bgas_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasLoadingBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the failure path, with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.bgas_loading_spin;
      SpinKitView bgasLoadingSpin = ViewBindings.findChildViewById(rootView, id);
      if (bgasLoadingSpin == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a ConstraintLayout.
      return new BgasLoadingBinding((ConstraintLayout) rootView, bgasLoadingSpin);
    }
    // The error text uses the resource name of the missing id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
