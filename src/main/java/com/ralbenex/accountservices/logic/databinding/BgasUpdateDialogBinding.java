/*
 * Binds the update dialog layout under a LinearLayout root: a logo, a linear progress indicator
 * and five text views (app content, not-update, progress, progress title, update-now). inflate
 * builds the tree and passes its root to bind. bind finds each view by id in a fixed order and
 * either returns a binding with all seven or fails at the first one absent.
 */
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralbenex.accountservices.logic.R;

import unnamed.NullPointerThrower;

/** View binding of bgas_update_dialog (written like the generated ones beside it). */
public final class BgasUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView bgasIvLogo;
  @NonNull
  public final LinearProgressIndicator bgasLpiProgress;
  @NonNull
  public final TextView bgasTvAppContent;
  @NonNull
  public final TextView bgasTvNotUpdate;
  @NonNull
  public final TextView bgasTvProgress;
  @NonNull
  public final TextView bgasTvProgressTitle;
  @NonNull
  public final TextView bgasTvUpdateNow;

  /**
   * Only bind calls this, and only after every view has been found non-null.
   */
  private BgasUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgasIvLogo,
      @NonNull LinearProgressIndicator bgasLpiProgress, @NonNull TextView bgasTvAppContent,
      @NonNull TextView bgasTvNotUpdate, @NonNull TextView bgasTvProgress,
      @NonNull TextView bgasTvProgressTitle, @NonNull TextView bgasTvUpdateNow) {
    this.rootView = rootView;
    this.bgasIvLogo = bgasIvLogo;
    this.bgasLpiProgress = bgasLpiProgress;
    this.bgasTvAppContent = bgasTvAppContent;
    this.bgasTvNotUpdate = bgasTvNotUpdate;
    this.bgasTvProgress = bgasTvProgress;
    this.bgasTvProgressTitle = bgasTvProgressTitle;
    this.bgasTvUpdateNow = bgasTvUpdateNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, because LayoutInflater returns the parent rather than
    // the new view when it attaches, and bind needs the new root.
    View root = inflater.inflate(R.layout.bgas_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups share one labeled block: the first null breaks out with id naming that
    // view, and the views found before it are dropped. For example, if only bgas_tv_progress is
    // missing, the first four lookups succeed, the fifth breaks out, and the message names
    // R.id.bgas_tv_progress.
    missingId: {
      id = R.id.bgas_iv_logo;
      ImageView bgasIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (bgasIvLogo == null) {
        break missingId;
      }
      id = R.id.bgas_lpi_progress;
      // findChildViewById searches the root's descendants rather than the root itself, so the
      // indicator may sit at any depth below the root.
      LinearProgressIndicator bgasLpiProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgasLpiProgress == null) {
        break missingId;
      }
      id = R.id.bgas_tv_app_content;
      TextView bgasTvAppContent = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvAppContent == null) {
        break missingId;
      }
      id = R.id.bgas_tv_not_update;
      TextView bgasTvNotUpdate = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvNotUpdate == null) {
        break missingId;
      }
      id = R.id.bgas_tv_progress;
      TextView bgasTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvProgress == null) {
        break missingId;
      }
      id = R.id.bgas_tv_progress_title;
      TextView bgasTvProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvProgressTitle == null) {
        break missingId;
      }
      id = R.id.bgas_tv_update_now;
      TextView bgasTvUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvUpdateNow == null) {
        break missingId;
      }
      // The cast requires the root view to be a LinearLayout.
      return new BgasUpdateDialogBinding((LinearLayout) rootView, bgasIvLogo, bgasLpiProgress,
          bgasTvAppContent, bgasTvNotUpdate, bgasTvProgress, bgasTvProgressTitle, bgasTvUpdateNow);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message. The
    // null return follows the call that reports it.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
