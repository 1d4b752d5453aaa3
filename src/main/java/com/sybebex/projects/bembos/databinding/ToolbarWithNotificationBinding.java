/*
 * Gives typed access to the toolbar_with_notification layout: a Toolbar root with six required
 * children, namely two FrameLayouts, an ImageButton, a RelativeLayout and two TextViews. Both
 * inflate overloads create the tree and call bind. bind checks the children in a fixed order and
 * either builds the binding or throws, naming the first ID it could not find. Every field is final
 * and assigned once in the private constructor.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ToolbarWithNotificationBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton btnDashBoardCart;

  /**
   * notificationFL and notificationRL are separate views with separate IDs, and bind requires
   * both.
   */
  @NonNull
  public final FrameLayout notificationFL;

  @NonNull
  public final RelativeLayout notificationRL;

  @NonNull
  public final FrameLayout titleToolbar;

  @NonNull
  public final TextView txtDashBoardCart;

  @NonNull
  public final TextView txtToolbar;

  private ToolbarWithNotificationBinding(@NonNull Toolbar rootView,
      @NonNull ImageButton btnDashBoardCart, @NonNull FrameLayout notificationFL,
      @NonNull RelativeLayout notificationRL, @NonNull FrameLayout titleToolbar,
      @NonNull TextView txtDashBoardCart, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnDashBoardCart = btnDashBoardCart;
    this.notificationFL = notificationFL;
    this.notificationRL = notificationRL;
    this.titleToolbar = titleToolbar;
    this.txtDashBoardCart = txtDashBoardCart;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no container layout params, and the caller must add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means inflate returns the layout root, not the parent, so bind receives
    // the Toolbar. The explicit addView does the attaching only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.toolbar_with_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // With six checks, a layout missing only txtDashBoardCart passes four successful lookups
    // before the break leaves id at R.id.txtDashBoardCart.
    missingId: {
      id = R.id.btnDashBoardCart;
      ImageButton btnDashBoardCart = ViewBindings.findChildViewById(rootView, id);
      if (btnDashBoardCart == null) {
        break missingId;
      }

      id = R.id.notificationFL;
      FrameLayout notificationFL = ViewBindings.findChildViewById(rootView, id);
      if (notificationFL == null) {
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

      id = R.id.txtDashBoardCart;
      TextView txtDashBoardCart = ViewBindings.findChildViewById(rootView, id);
      if (txtDashBoardCart == null) {
        break missingId;
      }

      id = R.id.txtToolbar;
      TextView txtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbar == null) {
        break missingId;
      }

      // The cast requires the bound root to be a Toolbar.
      return new ToolbarWithNotificationBinding((Toolbar) rootView, btnDashBoardCart,
          notificationFL, notificationRL, titleToolbar, txtDashBoardCart, txtToolbar);
    }
    // Only a break reaches this line; the resource name lets the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
