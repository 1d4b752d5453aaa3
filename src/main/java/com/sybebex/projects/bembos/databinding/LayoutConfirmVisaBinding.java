/*
 * Binds the confirm-visa layout, whose root must be a RelativeLayout, to five typed child views:
 * three text views and two card views. Callers either go through one of the two inflate overloads
 * or call bind on a root they already hold. Both inflate overloads create a detached root and
 * attach it only on request. bind searches the children in a fixed order and throws naming the
 * first absent id. A root that is not a RelativeLayout fails with ClassCastException only after
 * every lookup has passed.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class LayoutConfirmVisaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autoincrementIdTV;

  @NonNull
  public final MaterialCardView confirmMCV;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final MaterialCardView payHereMCV;

  @NonNull
  public final TextView totalPriceTV;

  private LayoutConfirmVisaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView autoincrementIdTV, @NonNull MaterialCardView confirmMCV,
      @NonNull TextView messageTV, @NonNull MaterialCardView payHereMCV,
      @NonNull TextView totalPriceTV) {
    this.rootView = rootView;
    this.autoincrementIdTV = autoincrementIdTV;
    this.confirmMCV = confirmMCV;
    this.messageTV = messageTV;
    this.payHereMCV = payHereMCV;
    this.totalPriceTV = totalPriceTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmVisaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmVisaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false, so parent only supplies layout
    // parameters. Attaching is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_confirm_visa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmVisaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autoincrementIdTV;
      // If a view with this id exists but is not a TextView, the assignment throws
      // ClassCastException rather than reaching the missing-id path.
      TextView autoincrementIdTV = ViewBindings.findChildViewById(rootView, id);
      if (autoincrementIdTV == null) {
        break missingId;
      }

      id = R.id.confirmMCV;
      MaterialCardView confirmMCV = ViewBindings.findChildViewById(rootView, id);
      if (confirmMCV == null) {
        break missingId;
      }

      id = R.id.messageTV;
      TextView messageTV = ViewBindings.findChildViewById(rootView, id);
      if (messageTV == null) {
        break missingId;
      }

      id = R.id.payHereMCV;
      MaterialCardView payHereMCV = ViewBindings.findChildViewById(rootView, id);
      if (payHereMCV == null) {
        break missingId;
      }

      id = R.id.totalPriceTV;
      TextView totalPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTV == null) {
        break missingId;
      }

      return new LayoutConfirmVisaBinding((RelativeLayout) rootView, autoincrementIdTV, confirmMCV,
          messageTV, payHereMCV, totalPriceTV);
    }
    // id still holds the lookup that failed, e.g. R.id.messageTV when the first two views were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
