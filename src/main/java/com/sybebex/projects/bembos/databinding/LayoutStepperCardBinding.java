/*
 * Binds layout_stepper_card, a LinearLayout root holding add and less MaterialCardViews, their
 * TextViews and a number TextView, to typed fields. Both inflate overloads produce the layout's
 * root and pass it to bind. bind checks each of the five ids in turn before building the instance,
 * or throws naming the first one missing.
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

public final class LayoutStepperCardBinding implements ViewBinding {
  /**
   * Typed as LinearLayout; bind casts the root only after all five lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView addStepperCV;

  @NonNull
  public final TextView addStepperTV;

  @NonNull
  public final MaterialCardView lessStepperCV;

  @NonNull
  public final TextView lessStepperTV;

  @NonNull
  public final TextView numberStepperTV;

  private LayoutStepperCardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView addStepperCV, @NonNull TextView addStepperTV,
      @NonNull MaterialCardView lessStepperCV, @NonNull TextView lessStepperTV,
      @NonNull TextView numberStepperTV) {
    this.rootView = rootView;
    this.addStepperCV = addStepperCV;
    this.addStepperTV = addStepperTV;
    this.lessStepperCV = lessStepperCV;
    this.lessStepperTV = lessStepperTV;
    this.numberStepperTV = numberStepperTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepperCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepperCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own root view, with parent only supplying
    // layout params.
    View root = inflater.inflate(R.layout.layout_stepper_card, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepperCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order add card, add text, less card, less text, number. For example, if
      // only lessStepperTV is missing, the first three pass and the message names lessStepperTV.
      id = R.id.addStepperCV;
      MaterialCardView addStepperCV = ViewBindings.findChildViewById(rootView, id);
      if (addStepperCV == null) {
        break missingId;
      }

      id = R.id.addStepperTV;
      TextView addStepperTV = ViewBindings.findChildViewById(rootView, id);
      if (addStepperTV == null) {
        break missingId;
      }

      id = R.id.lessStepperCV;
      MaterialCardView lessStepperCV = ViewBindings.findChildViewById(rootView, id);
      if (lessStepperCV == null) {
        break missingId;
      }

      id = R.id.lessStepperTV;
      TextView lessStepperTV = ViewBindings.findChildViewById(rootView, id);
      if (lessStepperTV == null) {
        break missingId;
      }

      id = R.id.numberStepperTV;
      TextView numberStepperTV = ViewBindings.findChildViewById(rootView, id);
      if (numberStepperTV == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and then fails this cast with
      // ClassCastException.
      return new LayoutStepperCardBinding((LinearLayout) rootView, addStepperCV, addStepperTV,
          lessStepperCV, lessStepperTV, numberStepperTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
