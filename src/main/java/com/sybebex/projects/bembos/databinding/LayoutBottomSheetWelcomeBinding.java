/*
 * Binds the welcome bottom sheet, whose RelativeLayout root hosts three included sub-layouts for
 * init, recover and sign-in. bind finds each included view by id, wraps it with the matching
 * nested binding's bind, and stores those nested bindings rather than the raw views. The lookups
 * run in the order init, recover, sign-in, and the first absent one raises a NullPointerException
 * naming its id. inflate delegates to bind after inflating.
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

import com.sybebex.projects.bembos.R;

public final class LayoutBottomSheetWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetContainer;

  /**
   * Nested binding for the included init layout, through which callers reach that layout's own
   * views.
   */
  @NonNull
  public final LayoutWelcomeInitBinding welcomeInit;

  @NonNull
  public final LayoutWelcomeRecoverBinding welcomeRecover;

  @NonNull
  public final LayoutWelcomeSigninBinding welcomeSignIn;

  private LayoutBottomSheetWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetContainer, @NonNull LayoutWelcomeInitBinding welcomeInit,
      @NonNull LayoutWelcomeRecoverBinding welcomeRecover,
      @NonNull LayoutWelcomeSigninBinding welcomeSignIn) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.welcomeInit = welcomeInit;
    this.welcomeRecover = welcomeRecover;
    this.welcomeSignIn = welcomeSignIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout bottomSheetContainer = (RelativeLayout) rootView;

      id = R.id.welcomeInit;
      // Kept as a plain View because only the nested binding's bind works with it.
      View welcomeInit = ViewBindings.findChildViewById(rootView, id);
      if (welcomeInit == null) {
        break missingId;
      }
      // Built right after its view is found and before the next lookup, so anything the nested
      // bind throws stops the process at this point.
      LayoutWelcomeInitBinding binding_welcomeInit = LayoutWelcomeInitBinding.bind(welcomeInit);

      id = R.id.welcomeRecover;
      View welcomeRecover = ViewBindings.findChildViewById(rootView, id);
      if (welcomeRecover == null) {
        break missingId;
      }
      LayoutWelcomeRecoverBinding binding_welcomeRecover = LayoutWelcomeRecoverBinding.bind(welcomeRecover);

      id = R.id.welcomeSignIn;
      View welcomeSignIn = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSignIn == null) {
        break missingId;
      }
      // Sign-in is bound last; its nested binding exists only if the init and recover lookups have
      // already passed.
      LayoutWelcomeSigninBinding binding_welcomeSignIn = LayoutWelcomeSigninBinding.bind(welcomeSignIn);

      return new LayoutBottomSheetWelcomeBinding((RelativeLayout) rootView, bottomSheetContainer,
          binding_welcomeInit, binding_welcomeRecover, binding_welcomeSignIn);
    }
    // For example, if welcomeInit and welcomeRecover are found but welcomeSignIn is not, id is
    // R.id.welcomeSignIn, and the two nested bindings already built are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
