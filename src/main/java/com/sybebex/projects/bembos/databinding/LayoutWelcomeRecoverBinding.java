/*
 * Gives typed access to the views of layout_welcome_recover, whose root is a LinearLayout. Callers
 * either inflate the layout or hand an existing view to bind, and both paths end in bind. bind
 * looks up each required child by id and throws as soon as one is absent. The back-button child is
 * wrapped in its own ArrowBackButtonBinding, so its inner views are reached through btnReturnLogin
 * rather than directly.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.InputEditText;

public final class LayoutWelcomeRecoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowBackButtonBinding btnReturnLogin;

  @NonNull
  public final InputEditText forgetEmailET;

  @NonNull
  public final MaterialCardView resetPasswordBTN;

  /**
   * Private, so an instance only comes from bind after every required view has been found
   * non-null.
   */
  private LayoutWelcomeRecoverBinding(@NonNull LinearLayout rootView,
      @NonNull ArrowBackButtonBinding btnReturnLogin, @NonNull InputEditText forgetEmailET,
      @NonNull MaterialCardView resetPasswordBTN) {
    this.rootView = rootView;
    this.btnReturnLogin = btnReturnLogin;
    this.forgetEmailET = forgetEmailET;
    this.resetPasswordBTN = resetPasswordBTN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomeRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and the
    // view is added afterwards by addView. Passing attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_welcome_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeRecoverBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // view in check order. For example, if only forgetEmailET is absent, the first lookup passes
    // and the message ends in id/forgetEmailET.
    missingId: {
      id = R.id.btnReturnLogin;
      View btnReturnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnLogin == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before forgetEmailET is
      // checked, so anything ArrowBackButtonBinding.bind throws escapes first.
      ArrowBackButtonBinding binding_btnReturnLogin = ArrowBackButtonBinding.bind(btnReturnLogin);

      id = R.id.forgetEmailET;
      InputEditText forgetEmailET = ViewBindings.findChildViewById(rootView, id);
      if (forgetEmailET == null) {
        break missingId;
      }

      id = R.id.resetPasswordBTN;
      MaterialCardView resetPasswordBTN = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBTN == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutWelcomeRecoverBinding((LinearLayout) rootView, binding_btnReturnLogin,
          forgetEmailET, resetPasswordBTN);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
