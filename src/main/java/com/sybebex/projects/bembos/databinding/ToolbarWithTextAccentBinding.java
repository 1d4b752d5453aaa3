/*
 * Binds the toolbar_with_text_accent layout, a Toolbar root with one ImageView and one TextView,
 * both required. The inflate overloads build the tree and pass its root to bind. bind looks up the
 * two children by ID and either stores them through the private constructor or throws, naming the
 * missing one.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ToolbarWithTextAccentBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView imgMenuProfile;

  @NonNull
  public final TextView txtToolbar;

  private ToolbarWithTextAccentBinding(@NonNull Toolbar rootView,
      @NonNull ImageView imgMenuProfile, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.imgMenuProfile = imgMenuProfile;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithTextAccentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithTextAccentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false. The parent, if any, only
    // provides layout params, and addView attaches the root when requested.
    View root = inflater.inflate(R.layout.toolbar_with_text_accent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithTextAccentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // imgMenuProfile is checked first, so if both children are missing, the message names
    // imgMenuProfile.
    missingId: {
      id = R.id.imgMenuProfile;
      ImageView imgMenuProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuProfile == null) {
        break missingId;
      }

      id = R.id.txtToolbar;
      TextView txtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbar == null) {
        break missingId;
      }

      // The root must be a Toolbar for this cast to pass.
      return new ToolbarWithTextAccentBinding((Toolbar) rootView, imgMenuProfile, txtToolbar);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
