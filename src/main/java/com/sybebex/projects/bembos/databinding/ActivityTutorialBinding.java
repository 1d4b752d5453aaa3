/*
 * Binds the tutorial screen: a close card, a page indicator and a ViewPager, all direct lookups
 * under a RelativeLayout root. inflate creates the tree and calls bind. bind checks the ids in
 * order and throws on the first missing one, so either every field is set or no binding is
 * created.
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

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView closeMCV;

  @NonNull
  public final CirclePageIndicator indicator;

  /**
   * Plain androidx ViewPager; nothing in this binding connects it to the indicator, so any pairing
   * is set up by the caller.
   */
  @NonNull
  public final ViewPager pager;

  private ActivityTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView closeMCV, @NonNull CirclePageIndicator indicator,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.closeMCV = closeMCV;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeMCV;
      MaterialCardView closeMCV = ViewBindings.findChildViewById(rootView, id);
      if (closeMCV == null) {
        break missingId;
      }

      // Typed as the app's own CirclePageIndicator, so a view of another class under this id
      // throws ClassCastException at this assignment.
      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Constructor order must match the private constructor's parameters: root, close card,
      // indicator, pager.
      return new ActivityTutorialBinding((RelativeLayout) rootView, closeMCV, indicator, pager);
    }
    // Example: if only pager is missing, id was last set to R.id.pager, so the message ends with
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
