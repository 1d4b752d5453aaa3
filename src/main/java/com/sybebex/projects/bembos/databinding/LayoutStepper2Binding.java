/*
 * Binds the add, less and number controls of layout_stepper2 to typed fields. inflate does not
 * create a separate root; it adds the layout's views directly into the given parent and binds
 * against parent. The binding's root is therefore the caller's ViewGroup, and bind fails if any of
 * the three ids is missing beneath it.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class LayoutStepper2Binding implements ViewBinding {
  /**
   * Typed as View because it is whichever parent or view was passed in, not a view this layout
   * creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout addStepperLL;

  @NonNull
  public final LinearLayout lessStepperLL;

  @NonNull
  public final TextView numberStepperTV;

  private LayoutStepper2Binding(@NonNull View rootView, @NonNull LinearLayout addStepperLL,
      @NonNull LinearLayout lessStepperLL, @NonNull TextView numberStepperTV) {
    this.rootView = rootView;
    this.addStepperLL = addStepperLL;
    this.lessStepperLL = lessStepperLL;
    this.numberStepperTV = numberStepperTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepper2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. This explicit check gives a NullPointerException with
    // the message parent instead of a failure deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is ignored and
    // parent itself is bound.
    inflater.inflate(R.layout.layout_stepper2, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutStepper2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order add, less, number and stop at the first missing one, whose id the
      // exception then names.
      id = R.id.addStepperLL;
      LinearLayout addStepperLL = ViewBindings.findChildViewById(rootView, id);
      if (addStepperLL == null) {
        break missingId;
      }

      id = R.id.lessStepperLL;
      LinearLayout lessStepperLL = ViewBindings.findChildViewById(rootView, id);
      if (lessStepperLL == null) {
        break missingId;
      }

      id = R.id.numberStepperTV;
      TextView numberStepperTV = ViewBindings.findChildViewById(rootView, id);
      if (numberStepperTV == null) {
        break missingId;
      }

      return new LayoutStepper2Binding(rootView, addStepperLL, lessStepperLL, numberStepperTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
