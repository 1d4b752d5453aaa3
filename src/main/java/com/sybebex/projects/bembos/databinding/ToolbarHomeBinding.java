/*
 * Keeps direct references to the views of the toolbar_home layout so callers skip repeated ID
 * lookups. Both inflate overloads build the view tree and hand its root to bind, which finds every
 * required child by ID and only then calls the private constructor. bind alone can also wrap a
 * tree that was inflated elsewhere. All fields are final and set once, so a binding always points
 * at the same views.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.notificationbadge.NotificationBadge;
import com.sybebex.projects.bembos.R;

public final class ToolbarHomeBinding implements ViewBinding {
  /**
   * Root of the layout, kept private so callers reach it only through getRoot and treat the
   * toolbar as one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NotificationBadge badgeNB;

  @NonNull
  public final ImageView btnDashBoardCart;

  @NonNull
  public final ImageView btnMenuProfile;

  @NonNull
  public final RelativeLayout notificationRL;

  @NonNull
  public final RelativeLayout rlMenuProfile;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtDashBoardCart;

  @NonNull
  public final TextView welcomeTV;

  private ToolbarHomeBinding(@NonNull LinearLayout rootView, @NonNull NotificationBadge badgeNB,
      @NonNull ImageView btnDashBoardCart, @NonNull ImageView btnMenuProfile,
      @NonNull RelativeLayout notificationRL, @NonNull RelativeLayout rlMenuProfile,
      @NonNull TextView textView, @NonNull TextView txtDashBoardCart, @NonNull TextView welcomeTV) {
    this.rootView = rootView;
    this.badgeNB = badgeNB;
    this.btnDashBoardCart = btnDashBoardCart;
    this.btnMenuProfile = btnMenuProfile;
    this.notificationRL = notificationRL;
    this.rlMenuProfile = rlMenuProfile;
    this.textView = textView;
    this.txtDashBoardCart = txtDashBoardCart;
    this.welcomeTV = welcomeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which is what bind
    // expects. The parent only lends its layout params, and attaching is left to addView. Passing
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first miss. If btnMenuProfile and welcomeTV are both absent, id still
    // holds R.id.btnMenuProfile after the break, and only that view is reported.
    missingId: {
      id = R.id.badgeNB;
      NotificationBadge badgeNB = ViewBindings.findChildViewById(rootView, id);
      if (badgeNB == null) {
        break missingId;
      }

      id = R.id.btnDashBoardCart;
      ImageView btnDashBoardCart = ViewBindings.findChildViewById(rootView, id);
      if (btnDashBoardCart == null) {
        break missingId;
      }

      id = R.id.btnMenuProfile;
      ImageView btnMenuProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuProfile == null) {
        break missingId;
      }

      id = R.id.notificationRL;
      RelativeLayout notificationRL = ViewBindings.findChildViewById(rootView, id);
      if (notificationRL == null) {
        break missingId;
      }

      id = R.id.rlMenuProfile;
      RelativeLayout rlMenuProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlMenuProfile == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtDashBoardCart;
      TextView txtDashBoardCart = ViewBindings.findChildViewById(rootView, id);
      if (txtDashBoardCart == null) {
        break missingId;
      }

      id = R.id.welcomeTV;
      TextView welcomeTV = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTV == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the bound root to be a
      // LinearLayout.
      return new ToolbarHomeBinding((LinearLayout) rootView, badgeNB, btnDashBoardCart,
          btnMenuProfile, notificationRL, rlMenuProfile, textView, txtDashBoardCart, welcomeTV);
    }
    // Only a break gets here. getResourceName turns the int into a package:id/entry string, for
    // example one ending in id/btnMenuProfile, so the message names the view instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
