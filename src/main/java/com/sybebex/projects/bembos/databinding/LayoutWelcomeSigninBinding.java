/*
 * Gives typed access to the views of layout_welcome_signin, a LinearLayout-rooted layout. Both
 * inflate overloads funnel into bind. bind resolves eight children by id in a fixed order, wraps
 * the back-button view in a nested ArrowBackButtonBinding, and throws with the name of the first
 * id it cannot find. lnLyLogin is not looked up but is the root itself, so it and getRoot return
 * the same object.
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
import com.google.android.material.textfield.TextInputEditText;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.InputEditText;
import com.sybebex.projects.bembos.ui.presentation.utils.views.InputTextLayout;

public final class LayoutWelcomeSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnLogin;

  @NonNull
  public final ArrowBackButtonBinding btnReturnWelcome;

  @NonNull
  public final InputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final MaterialCardView facebookMCV;

  @NonNull
  public final MaterialCardView forgetPasswordMCV;

  @NonNull
  public final MaterialCardView googleMCV;

  /**
   * Same LinearLayout as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout lnLyLogin;

  @NonNull
  public final InputTextLayout passwordLoginITL;

  /**
   * Private, so instances exist only once all eight lookups in bind have succeeded.
   */
  private LayoutWelcomeSigninBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnLogin, @NonNull ArrowBackButtonBinding btnReturnWelcome,
      @NonNull InputEditText edtEmail, @NonNull TextInputEditText edtPassword,
      @NonNull MaterialCardView facebookMCV, @NonNull MaterialCardView forgetPasswordMCV,
      @NonNull MaterialCardView googleMCV, @NonNull LinearLayout lnLyLogin,
      @NonNull InputTextLayout passwordLoginITL) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnReturnWelcome = btnReturnWelcome;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.facebookMCV = facebookMCV;
    this.forgetPasswordMCV = forgetPasswordMCV;
    this.googleMCV = googleMCV;
    this.lnLyLogin = lnLyLogin;
    this.passwordLoginITL = passwordLoginITL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomeSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only contributes layout parameters; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_welcome_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeSigninBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break carries the first missing id in this order.
    // For example, with both facebookMCV and googleMCV absent, the message names facebookMCV,
    // because it is checked first.
    missingId: {
      id = R.id.btnLogin;
      MaterialCardView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnReturnWelcome;
      View btnReturnWelcome = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnWelcome == null) {
        break missingId;
      }
      // The nested binding is created before edtEmail and the later views are checked, so an
      // exception from ArrowBackButtonBinding.bind surfaces ahead of any later missing-view error.
      ArrowBackButtonBinding binding_btnReturnWelcome = ArrowBackButtonBinding.bind(btnReturnWelcome);

      id = R.id.edtEmail;
      InputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.facebookMCV;
      MaterialCardView facebookMCV = ViewBindings.findChildViewById(rootView, id);
      if (facebookMCV == null) {
        break missingId;
      }

      id = R.id.forgetPasswordMCV;
      MaterialCardView forgetPasswordMCV = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordMCV == null) {
        break missingId;
      }

      id = R.id.googleMCV;
      MaterialCardView googleMCV = ViewBindings.findChildViewById(rootView, id);
      if (googleMCV == null) {
        break missingId;
      }

      // The root is cast rather than searched, which makes lnLyLogin identical to rootView. A root
      // that is not a LinearLayout throws ClassCastException here, before passwordLoginITL is
      // checked.
      LinearLayout lnLyLogin = (LinearLayout) rootView;

      id = R.id.passwordLoginITL;
      InputTextLayout passwordLoginITL = ViewBindings.findChildViewById(rootView, id);
      if (passwordLoginITL == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as lnLyLogin.
      return new LayoutWelcomeSigninBinding((LinearLayout) rootView, btnLogin,
          binding_btnReturnWelcome, edtEmail, edtPassword, facebookMCV, forgetPasswordMCV,
          googleMCV, lnLyLogin, passwordLoginITL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
