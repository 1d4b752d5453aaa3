/*
 * Keeps references to the four required child views of the toolbar_notification2 layout, whose
 * root must be a Toolbar. The inflate overloads create the tree and pass its root to bind. bind
 * looks up each child by ID and throws, naming the first one it cannot find; otherwise it builds
 * the binding through the private constructor.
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

public final class ToolbarNotification2Binding implements ViewBinding {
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

  private ToolbarNotification2Binding(@NonNull Toolbar rootView, @NonNull ImageView imgSearch,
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
  public static ToolbarNotification2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNotification2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, and that
    // root is what bind must receive. addView then attaches it only on request.
    View root = inflater.inflate(R.layout.toolbar_notification2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNotification2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Order matters only for the error. With both searchFL and txtToolbar missing, the break
    // happens at searchFL, and that is the ID reported.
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

      // If the bound root is not a Toolbar, the cast throws ClassCastException instead.
      return new ToolbarNotification2Binding((Toolbar) rootView, imgSearch, searchFL, titleToolbar,
          txtToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
