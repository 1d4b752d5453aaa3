/*
 * Binds the activity_payment_visa layout: a close card, a loading view and an included layout
 * wrapped in LayoutConfirmVisaBinding. inflate inflates the layout detached and passes the root to
 * bind. bind checks the three ids in order and throws a NullPointerException naming the first
 * missing one.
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

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

public final class ActivityPaymentVisaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView closeCV;

  /**
   * A nested binding rather than a view; the included layout's children are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutConfirmVisaBinding confirmVisa;

  @NonNull
  public final LoadingView loadingRL;

  private ActivityPaymentVisaBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView closeCV, @NonNull LayoutConfirmVisaBinding confirmVisa,
      @NonNull LoadingView loadingRL) {
    this.rootView = rootView;
    this.closeCV = closeCV;
    this.confirmVisa = confirmVisa;
    this.loadingRL = loadingRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentVisaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentVisaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind expects.
    View root = inflater.inflate(R.layout.activity_payment_visa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentVisaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeCV;
      MaterialCardView closeCV = ViewBindings.findChildViewById(rootView, id);
      if (closeCV == null) {
        break missingId;
      }

      id = R.id.confirmVisa;
      // Found as a plain View because this id marks an included layout; only its presence is
      // checked here.
      View confirmVisa = ViewBindings.findChildViewById(rootView, id);
      if (confirmVisa == null) {
        break missingId;
      }
      // Runs before the loadingRL lookup, so the included layout is bound even if loadingRL is
      // then missing and bind throws.
      LayoutConfirmVisaBinding binding_confirmVisa = LayoutConfirmVisaBinding.bind(confirmVisa);

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException.
      return new ActivityPaymentVisaBinding((RelativeLayout) rootView, closeCV, binding_confirmVisa,
          loadingRL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
