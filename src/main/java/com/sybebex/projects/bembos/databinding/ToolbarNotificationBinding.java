/*
 * Binds the toolbar_notification layout, a Toolbar root with four required children, to typed
 * final fields. Each inflate overload creates the tree and passes its root to bind. bind resolves
 * the children in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first missing ID. Its fields and lookups match those bound for toolbar_notification2,
 * but it inflates a different layout.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ToolbarNotificationBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final FrameLayout searchFL;

  @NonNull
  public final FrameLayout titleToolbar;

  @NonNull
  public final TextView txtToolbar;

  private ToolbarNotificationBinding(@NonNull Toolbar rootView, @NonNull ImageView imgSearch,
      @NonNull FrameLayout searchFL, @NonNull FrameLayout titleToolbar,
      @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.imgSearch = imgSearch;
    this.searchFL = searchFL;
    this.titleToolbar = titleToolbar;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToRoot false makes inflate return
    // the layout root, and the explicit addView covers the attach case, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.toolbar_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // id is updated before each lookup. So after a break it holds, for example, R.id.titleToolbar
    // when imgSearch and searchFL were found but titleToolbar was not.
    missingId: {
      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.searchFL;
      FrameLayout searchFL = ViewBindings.findChildViewById(rootView, id);
      if (searchFL == null) {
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

      return new ToolbarNotificationBinding((Toolbar) rootView, imgSearch, searchFL, titleToolbar,
          txtToolbar);
    }
    // getResourceName expands the int into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
