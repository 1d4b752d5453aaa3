/*
 * Gives typed access to the views of the item_soda_size layout: a LinearLayout root with two text
 * views and a StepperSizeView. inflate builds the tree and calls bind, which finds the three
 * children by id and passes them to the private constructor. A missing view stops bind with a
 * NullPointerException naming its id.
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

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.StepperSizeView;

/**
 * The stepperSSV field is typed as the app's own StepperSizeView, so the layout must declare that
 * class under the stepperSSV id.
 */
public final class ItemSodaSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final StepperSizeView stepperSSV;

  /**
   * Private; only bind builds instances, with every argument already found.
   */
  private ItemSodaSizeBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTV,
      @NonNull TextView priceTV, @NonNull StepperSizeView stepperSSV) {
    this.rootView = rootView;
    this.nameTV = nameTV;
    this.priceTV = priceTV;
    this.stepperSSV = stepperSSV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSodaSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSodaSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView, not the inflater, does any attaching, so bind always gets the layout root; a true
    // flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_soda_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSodaSizeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception.
    int id;
    // Lookups run nameTV, priceTV, stepperSSV; if both priceTV and stepperSSV are absent, only
    // priceTV is reported.
    missingId: {
      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.priceTV;
      TextView priceTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTV == null) {
        break missingId;
      }

      id = R.id.stepperSSV;
      StepperSizeView stepperSSV = ViewBindings.findChildViewById(rootView, id);
      if (stepperSSV == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemSodaSizeBinding((LinearLayout) rootView, nameTV, priceTV, stepperSSV);
    }
    // Reached only through a break; converts the id to its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
