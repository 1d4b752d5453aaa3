/*
 * Binds the credit card transaction error layout, whose only required child is the FrameLayout
 * with ID creditCardListView under a RelativeLayout root. inflate creates the view without letting
 * the inflater attach it, adds it to parent only when attachToParent is true, and passes it to
 * bind. bind returns the binding or throws NullPointerException naming the missing ID.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ActivityCreditCardTransactionErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout creditCardListView;

  private ActivityCreditCardTransactionErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout creditCardListView) {
    this.rootView = rootView;
    this.creditCardListView = creditCardListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditCardTransactionErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When a parent is given without
   * attaching, it still supplies layout parameters for the inflated root.
   */
  @NonNull
  public static ActivityCreditCardTransactionErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_credit_card_transaction_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditCardTransactionErrorBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.creditCardListView;
      FrameLayout creditCardListView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardListView == null) {
        break missingId;
      }

      // The root is cast without a type check, so a root that is not a RelativeLayout throws
      // ClassCastException here once creditCardListView has been found.
      return new ActivityCreditCardTransactionErrorBinding((RelativeLayout) rootView,
          creditCardListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
