/*
 * Binds layout_stepper_checkout, a LinearLayout root with three MaterialCardViews and a number
 * TextView, to typed fields. The inflate overloads produce the layout's root and pass it to bind.
 * bind verifies the four ids in order and then casts the root to build the instance.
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

public final class LayoutStepperCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields follow alphabetical id order, so iContentMCV comes first. Here the controls are lessMCV
   * and plusMCV rather than the addStepper and lessStepper ids used by the other stepper bindings.
   */
  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final MaterialCardView lessMCV;

  @NonNull
  public final TextView numberStepperTV;

  @NonNull
  public final MaterialCardView plusMCV;

  private LayoutStepperCheckoutBinding(@NonNull LinearLayout rootView,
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
  public static LayoutStepperCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepperCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root, so bind and the later cast
    // see the LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.layout_stepper_checkout, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepperCheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first null among iContentMCV, lessMCV, numberStepperTV and plusMCV stops the checks,
      // and only that id is reported.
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

      return new LayoutStepperCheckoutBinding((LinearLayout) rootView, iContentMCV, lessMCV,
          numberStepperTV, plusMCV);
    }
    // Example: with plusMCV absent and the other three present, id holds R.id.plusMCV and the
    // message ends with plusMCV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
