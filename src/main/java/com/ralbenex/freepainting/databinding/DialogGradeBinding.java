/*
 * Binds the dialog_grade layout, rooted at a LinearLayoutCompat, to a holder with a close button
 * and two text views. inflate creates the tree and delegates to bind. bind finds the three
 * children by id and builds the holder, or reports which id was absent.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.freepainting.R;

import unnamed.NullPointerThrower;

public final class DialogGradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton ivClose;

  @NonNull
  public final AppCompatTextView tvBad;

  @NonNull
  public final AppCompatTextView tvGood;

  private DialogGradeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton ivClose, @NonNull AppCompatTextView tvBad,
      @NonNull AppCompatTextView tvGood) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBad = tvBad;
    this.tvGood = tvGood;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that inflate returns the dialog root itself; the optional addView
    // does the attaching afterwards.
    View root = inflater.inflate(R.layout.dialog_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGradeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported
    int id;
    // The lookups run iv_close, tv_bad, tv_good, and the first null breaks out with id still set
    // to that view. For example, a layout missing both tv_bad and tv_good reports only tv_bad.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_bad;
      AppCompatTextView tvBad = ViewBindings.findChildViewById(rootView, id);
      if (tvBad == null) {
        break missingId;
      }

      id = R.id.tv_good;
      AppCompatTextView tvGood = ViewBindings.findChildViewById(rootView, id);
      if (tvGood == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat.
      return new DialogGradeBinding((LinearLayoutCompat) rootView, ivClose, tvBad, tvGood);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
