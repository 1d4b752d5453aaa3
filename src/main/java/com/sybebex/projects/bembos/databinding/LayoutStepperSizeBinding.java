/*
 * Inflates the layout_stepper_size layout and holds its LinearLayout root plus three children: two
 * MaterialCardView cards and a TextView between them. The inflate overloads create the view tree
 * and pass its root to bind. bind finds each child by id, and only when all are present calls the
 * private constructor, which fixes the final fields. A missing child ends bind with a
 * NullPointerException naming that child's id, and getRoot always returns the root it was built
 * with.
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

public final class LayoutStepperSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView lessMCV;

  @NonNull
  public final TextView numberStepperTV;

  @NonNull
  public final MaterialCardView plusMCV;

  private LayoutStepperSizeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView lessMCV, @NonNull TextView numberStepperTV,
      @NonNull MaterialCardView plusMCV) {
    this.rootView = rootView;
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
  public static LayoutStepperSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepperSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stepper_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepperSizeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run lessMCV, then numberStepperTV, then plusMCV. For example, if only
    // numberStepperTV is absent, id still holds its value at the break, so the exception names it,
    // and plusMCV is never searched.
    missingId: {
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

      return new LayoutStepperSizeBinding((LinearLayout) rootView, lessMCV, numberStepperTV,
          plusMCV);
    }
    // Reached only through a break. getResourceName turns the last assigned id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
