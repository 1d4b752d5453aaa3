/*
 * Binds the add, less and number controls of layout_stepper to typed fields, in the same way as
 * the stepper2 binding but for a different layout resource. inflate puts the layout's views
 * straight into the caller's parent and then binds parent. The binding owns no root of its own and
 * only holds references found beneath that parent.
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

public final class LayoutStepperBinding implements ViewBinding {
  /**
   * Holds the view bind was given, which after inflate is the caller's parent, so getRoot returns
   * that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout addStepperLL;

  @NonNull
  public final LinearLayout lessStepperLL;

  @NonNull
  public final TextView numberStepperTV;

  private LayoutStepperBinding(@NonNull View rootView, @NonNull LinearLayout addStepperLL,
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
  public static LayoutStepperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, because the annotation alone does not stop
    // a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the views to parent. Binding
    // parent lets the lookups find them among its children.
    inflater.inflate(R.layout.layout_stepper, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutStepperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first absent id in the order add, less, number stops the block. For example, a missing
      // lessStepperLL is reported even if numberStepperTV is also absent.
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

      return new LayoutStepperBinding(rootView, addStepperLL, lessStepperLL, numberStepperTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
