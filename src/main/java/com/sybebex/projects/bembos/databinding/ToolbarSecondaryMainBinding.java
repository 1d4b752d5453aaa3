/*
 * Binds the toolbar_secondary_main layout, a Toolbar root with an ImageButton, two FrameLayouts
 * and two TextViews, to final public fields. The inflate overloads build the tree and pass its
 * root to bind. bind finds each child by ID, throws a NullPointerException naming the first one
 * absent, and otherwise calls the private constructor. bind can also be used on a tree inflated
 * elsewhere, as long as its root is a Toolbar.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ToolbarSecondaryMainBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * An ImageButton here, unlike ToolbarSecondaryMain2Binding, where the same ID is bound as an
   * ImageView; the view in this layout must be an ImageButton.
   */
  @NonNull
  public final ImageButton btnDashBoardCart;

  @NonNull
  public final FrameLayout notificationFL;

  @NonNull
  public final FrameLayout titleToolbar;

  @NonNull
  public final TextView txtDashBoardCart;

  @NonNull
  public final TextView txtToolbar;

  private ToolbarSecondaryMainBinding(@NonNull Toolbar rootView,
      @NonNull ImageButton btnDashBoardCart, @NonNull FrameLayout notificationFL,
      @NonNull FrameLayout titleToolbar, @NonNull TextView txtDashBoardCart,
      @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnDashBoardCart = btnDashBoardCart;
    this.notificationFL = notificationFL;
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
  public static ToolbarSecondaryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSecondaryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot false makes inflate return the layout
    // root for bind, and addView attaches it on request.
    View root = inflater.inflate(R.layout.toolbar_secondary_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSecondaryMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Five lookups run in order; a break leaves id at the first one that failed.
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

      // Reached only with all five views found; the root must be a Toolbar.
      return new ToolbarSecondaryMainBinding((Toolbar) rootView, btnDashBoardCart, notificationFL,
          titleToolbar, txtDashBoardCart, txtToolbar);
    }
    // getResourceName turns the numeric ID into its resource name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
