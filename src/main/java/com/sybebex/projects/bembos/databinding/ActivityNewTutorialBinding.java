/*
 * Binds the views of the activity_new_tutorial layout to typed fields: a ViewPager, its
 * CirclePageIndicator and three card controls. inflate inflates the layout detached and hands the
 * root to bind. bind checks the five ids in order, from closeMCV to previousMCV, and throws a
 * NullPointerException naming the first one absent. The constructor is private, so every instance
 * has all five views set.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.CirclePageIndicator;

public final class ActivityNewTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView closeMCV;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final MaterialCardView nextMCV;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final MaterialCardView previousMCV;

  private ActivityNewTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView closeMCV, @NonNull CirclePageIndicator indicator,
      @NonNull MaterialCardView nextMCV, @NonNull ViewPager pager,
      @NonNull MaterialCardView previousMCV) {
    this.rootView = rootView;
    this.closeMCV = closeMCV;
    this.indicator = indicator;
    this.nextMCV = nextMCV;
    this.pager = pager;
    this.previousMCV = previousMCV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching happens below only
    // when requested.
    View root = inflater.inflate(R.layout.activity_new_tutorial, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // When every view is present, control returns from inside the block; falling out of it means a
    // break, so the code after it runs only on failure.
    missingId: {
      id = R.id.closeMCV;
      MaterialCardView closeMCV = ViewBindings.findChildViewById(rootView, id);
      if (closeMCV == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nextMCV;
      MaterialCardView nextMCV = ViewBindings.findChildViewById(rootView, id);
      if (nextMCV == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.previousMCV;
      MaterialCardView previousMCV = ViewBindings.findChildViewById(rootView, id);
      if (previousMCV == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNewTutorialBinding((RelativeLayout) rootView, closeMCV, indicator, nextMCV,
          pager, previousMCV);
    }
    // Builds the message from the resource name of the id left by the break; for example,
    // R.id.pager is named when only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
