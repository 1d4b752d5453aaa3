/*
 * Inflates the layout_stepper_horizontal layout and keeps typed references to its LinearLayout
 * root and four children: three MaterialCardView cards and one TextView. Both inflate overloads
 * end in bind. bind looks each child up by id in a fixed order and hands the results to the
 * private constructor, so a binding exists only when every child was found. The first child not
 * found ends bind with a NullPointerException that names its id. A root that is not a LinearLayout
 * fails the cast instead. After construction the fields never change, and getRoot returns that
 * same root every time.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class LayoutStepperHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final MaterialCardView lessMCV;

  @NonNull
  public final TextView numberStepperTV;

  @NonNull
  public final MaterialCardView plusMCV;

  private LayoutStepperHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView iContentMCV, @NonNull MaterialCardView lessMCV,
      @NonNull TextView numberStepperTV, @NonNull MaterialCardView plusMCV) {
    this.rootView = rootView;
    this.iContentMCV = iContentMCV;
    this.lessMCV = lessMCV;
    this.numberStepperTV = numberStepperTV;
    this.plusMCV = plusMCV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepperHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepperHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, so parent only supplies layout
    // parameters. Inflating attached would return parent rather than the new root, and bind would
    // then search the wrong view. When attachToParent is true, parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_stepper_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepperHorizontalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.iContentMCV;
      MaterialCardView iContentMCV = ViewBindings.findChildViewById(rootView, id);
      if (iContentMCV == null) {
        break missingId;
      }

      id = R.id.lessMCV;
      MaterialCardView lessMCV = ViewBindings.findChildViewById(rootView, id);
      if (lessMCV == null) {
        break missingId;
      }

      id = R.id.numberStepperTV;
      TextView numberStepperTV = ViewBindings.findChildViewById(rootView, id);
      if (numberStepperTV == null) {
        break missingId;
      }

      id = R.id.plusMCV;
      MaterialCardView plusMCV = ViewBindings.findChildViewById(rootView, id);
      if (plusMCV == null) {
        break missingId;
      }

      return new LayoutStepperHorizontalBinding((LinearLayout) rootView, iContentMCV, lessMCV,
          numberStepperTV, plusMCV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
