/*
 * Inflates the layout_welcome_init layout and binds its LinearLayout root to seven children: three
 * TextViews and four MaterialCardView cards. The inflate overloads build the view tree and forward
 * its root to bind. bind searches for each child by id in a fixed order, and only when all are
 * found does it call the private constructor that fills the final fields. A missing child stops
 * bind at that point with a NullPointerException giving its id. A root of another type fails the
 * cast at the end. getRoot returns the LinearLayout passed in, unchanged for the binding's
 * lifetime.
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

public final class LayoutWelcomeInitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView despite its name, so only TextView members are reachable through this
   * field without a cast.
   */
  @NonNull
  public final TextView btnViewAnonymous;

  @NonNull
  public final TextView btnViewMain;

  @NonNull
  public final TextView btnViewRegister;

  @NonNull
  public final MaterialCardView instagramMCV;

  @NonNull
  public final MaterialCardView loginAfterMCV;

  @NonNull
  public final MaterialCardView loginMCV;

  @NonNull
  public final MaterialCardView registerMCV;

  private LayoutWelcomeInitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnViewAnonymous, @NonNull TextView btnViewMain,
      @NonNull TextView btnViewRegister, @NonNull MaterialCardView instagramMCV,
      @NonNull MaterialCardView loginAfterMCV, @NonNull MaterialCardView loginMCV,
      @NonNull MaterialCardView registerMCV) {
    this.rootView = rootView;
    this.btnViewAnonymous = btnViewAnonymous;
    this.btnViewMain = btnViewMain;
    this.btnViewRegister = btnViewRegister;
    this.instagramMCV = instagramMCV;
    this.loginAfterMCV = loginAfterMCV;
    this.loginMCV = loginMCV;
    this.registerMCV = registerMCV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomeInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: parent, if given, only provides layout parameters, and
    // root stays the layout's own view for bind. With attachToParent true and a null parent, the
    // addView call fails.
    View root = inflater.inflate(R.layout.layout_welcome_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeInitBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    // The three TextViews are searched first, then the cards, each in name order. For example,
    // with loginMCV missing, the first five lookups succeed, id holds loginMCV's value at the
    // break, and registerMCV is never searched.
    missingId: {
      id = R.id.btnViewAnonymous;
      TextView btnViewAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAnonymous == null) {
        break missingId;
      }

      id = R.id.btnViewMain;
      TextView btnViewMain = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMain == null) {
        break missingId;
      }

      id = R.id.btnViewRegister;
      TextView btnViewRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnViewRegister == null) {
        break missingId;
      }

      id = R.id.instagramMCV;
      MaterialCardView instagramMCV = ViewBindings.findChildViewById(rootView, id);
      if (instagramMCV == null) {
        break missingId;
      }

      id = R.id.loginAfterMCV;
      MaterialCardView loginAfterMCV = ViewBindings.findChildViewById(rootView, id);
      if (loginAfterMCV == null) {
        break missingId;
      }

      id = R.id.loginMCV;
      MaterialCardView loginMCV = ViewBindings.findChildViewById(rootView, id);
      if (loginMCV == null) {
        break missingId;
      }

      id = R.id.registerMCV;
      MaterialCardView registerMCV = ViewBindings.findChildViewById(rootView, id);
      if (registerMCV == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded. The LinearLayout cast is the final check
      // and throws ClassCastException for any other root type.
      return new LayoutWelcomeInitBinding((LinearLayout) rootView, btnViewAnonymous, btnViewMain,
          btnViewRegister, instagramMCV, loginAfterMCV, loginMCV, registerMCV);
    }
    // getResourceName turns the id saved before the break into its package:type/entry name, so the
    // message points to the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
