/*
 * View binding for the layout_grade layout: a ConstraintLayout root with a close ImageView, a
 * LinearLayoutCompat star row and four TextViews. inflate creates the tree and bind resolves all
 * six children by id. The first child that cannot be found ends binding with an error naming that
 * id.
 */
package com.ralbenex.accountservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.accountservices.R;

import unnamed.NullPointerThrower;

public final class LayoutGradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgasIvClose;

  @NonNull
  public final LinearLayoutCompat bgasLlStar;

  @NonNull
  public final TextView bgasTvLike;

  @NonNull
  public final TextView bgasTvNoLike;

  @NonNull
  public final TextView bgasTvTalkLater;

  @NonNull
  public final TextView bgasTvTitleGrade;

  /**
   * Private so that instances come only from bind, after every child view has been found.
   */
  private LayoutGradeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgasIvClose,
      @NonNull LinearLayoutCompat bgasLlStar, @NonNull TextView bgasTvLike,
      @NonNull TextView bgasTvNoLike, @NonNull TextView bgasTvTalkLater,
      @NonNull TextView bgasTvTitleGrade) {
    this.rootView = rootView;
    this.bgasIvClose = bgasIvClose;
    this.bgasLlStar = bgasLlStar;
    this.bgasTvLike = bgasTvLike;
    this.bgasTvNoLike = bgasTvNoLike;
    this.bgasTvTalkLater = bgasTvTalkLater;
    this.bgasTvTitleGrade = bgasTvTitleGrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true the parent must
    // be non-null for the explicit addView below.
    View root = inflater.inflate(R.layout.layout_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGradeBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the failure path after it can read the last id
    // tried.
    int id;
    // Each lookup first stores its id and then breaks out on null, so the error names the first
    // missing view. For example, if bgas_iv_close and bgas_ll_star are found but bgas_tv_like is
    // not, id equals R.id.bgas_tv_like when the block is left.
    missingId: {
      id = R.id.bgas_iv_close;
      ImageView bgasIvClose = ViewBindings.findChildViewById(rootView, id);
      if (bgasIvClose == null) {
        break missingId;
      }

      id = R.id.bgas_ll_star;
      LinearLayoutCompat bgasLlStar = ViewBindings.findChildViewById(rootView, id);
      if (bgasLlStar == null) {
        break missingId;
      }

      id = R.id.bgas_tv_like;
      TextView bgasTvLike = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvLike == null) {
        break missingId;
      }

      id = R.id.bgas_tv_no_like;
      TextView bgasTvNoLike = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvNoLike == null) {
        break missingId;
      }

      id = R.id.bgas_tv_talk_later;
      TextView bgasTvTalkLater = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvTalkLater == null) {
        break missingId;
      }

      id = R.id.bgas_tv_title_grade;
      TextView bgasTvTitleGrade = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvTitleGrade == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new LayoutGradeBinding((ConstraintLayout) rootView, bgasIvClose, bgasLlStar,
          bgasTvLike, bgasTvNoLike, bgasTvTalkLater, bgasTvTitleGrade);
    }
    // getResourceName turns the failing id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
