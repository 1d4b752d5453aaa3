/*
 * Gives typed access to the five required children of the toolbar_secondary_main_2 layout, whose
 * root is a Toolbar: a NotificationBadge, an ImageView, a RelativeLayout, a FrameLayout and a
 * TextView. Inflation runs through inflate into bind. bind resolves each child by ID in a fixed
 * order and reports the first one missing; otherwise it stores all of them in final fields via the
 * private constructor.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.notificationbadge.NotificationBadge;
import com.sybebex.projects.bembos.R;

public final class ToolbarSecondaryMain2Binding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * NotificationBadge comes from the com.nex3z.notificationbadge library. The view with this ID
   * must be of that type, or the lookup in bind fails with a cast error.
   */
  @NonNull
  public final NotificationBadge badgeNB;

  @NonNull
  public final ImageView btnDashBoardCart;

  @NonNull
  public final RelativeLayout notificationRL;

  @NonNull
  public final FrameLayout titleToolbar;

  @NonNull
  public final TextView txtToolbar;

  private ToolbarSecondaryMain2Binding(@NonNull Toolbar rootView,
      @NonNull NotificationBadge badgeNB, @NonNull ImageView btnDashBoardCart,
      @NonNull RelativeLayout notificationRL, @NonNull FrameLayout titleToolbar,
      @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.badgeNB = badgeNB;
    this.btnDashBoardCart = btnDashBoardCart;
    this.notificationRL = notificationRL;
    this.titleToolbar = titleToolbar;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSecondaryMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSecondaryMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which is what bind needs. The
    // parent only lends layout params and addView does the attach, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.toolbar_secondary_main_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSecondaryMain2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // For example, if badgeNB and btnDashBoardCart exist but notificationRL does not, the break
    // leaves id at R.id.notificationRL and the message names it.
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

      id = R.id.notificationRL;
      RelativeLayout notificationRL = ViewBindings.findChildViewById(rootView, id);
      if (notificationRL == null) {
        break missingId;
      }

      id = R.id.titleToolbar;
      FrameLayout titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.txtToolbar;
      TextView txtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbar == null) {
        break missingId;
      }

      return new ToolbarSecondaryMain2Binding((Toolbar) rootView, badgeNB, btnDashBoardCart,
          notificationRL, titleToolbar, txtToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
