/*
 * Binds the dialog_delete layout, whose root is a ConstraintLayout, to a holder with cancel,
 * confirm and content text views and an image. inflate builds the view tree and passes it to bind.
 * bind looks up each required child by id and either builds the holder or reports the first id it
 * could not find.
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

public final class DialogDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCancel1;

  @NonNull
  public final TextView dialogConfirm1;

  @NonNull
  public final TextView dialogContent2;

  @NonNull
  public final ImageView dialogImage;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private DialogDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogCancel1,
      @NonNull TextView dialogConfirm1, @NonNull TextView dialogContent2,
      @NonNull ImageView dialogImage) {
    this.rootView = rootView;
    this.dialogCancel1 = dialogCancel1;
    this.dialogConfirm1 = dialogConfirm1;
    this.dialogContent2 = dialogContent2;
    this.dialogImage = dialogImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the new root instead of the parent, while parent
    // still supplies layout parameters. The view is added by hand afterwards when requested.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported
    int id;
    // Each lookup leaves this labeled block at the first null, with id still set to that view's
    // id. Lookups run in field order, so if dialog_confirm1 and dialog_image are both missing,
    // only dialog_confirm1 is named.
    missingId: {
      id = R.id.dialog_cancel1;
      TextView dialogCancel1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel1 == null) {
        break missingId;
      }

      id = R.id.dialog_confirm1;
      TextView dialogConfirm1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm1 == null) {
        break missingId;
      }

      id = R.id.dialog_content2;
      TextView dialogContent2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent2 == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new DialogDeleteBinding((ConstraintLayout) rootView, dialogCancel1, dialogConfirm1,
          dialogContent2, dialogImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
