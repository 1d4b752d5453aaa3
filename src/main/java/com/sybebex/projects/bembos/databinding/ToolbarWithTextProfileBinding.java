/*
 * Wraps the toolbar_with_text_profile layout, whose root is a Toolbar, holding typed references to
 * its imgMenuProfile and txtToolbar children. Both inflate overloads lead into bind, which finds
 * each child by ID and builds the object only when both are present, and otherwise throws. Only
 * bind reaches the private constructor, so the two fields are never null.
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

public final class ToolbarWithTextProfileBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView imgMenuProfile;

  @NonNull
  public final TextView txtToolbar;

  private ToolbarWithTextProfileBinding(@NonNull Toolbar rootView,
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
  public static ToolbarWithTextProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithTextProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs; the parent only
    // shapes layout params. addView then attaches the root when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.toolbar_with_text_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithTextProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the ID of the missing view.
    int id;
    // If imgMenuProfile is missing, the search stops there and txtToolbar is never looked up, so
    // the message names imgMenuProfile.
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

      // A root that is not a Toolbar fails this cast with ClassCastException, after both children
      // were already found.
      return new ToolbarWithTextProfileBinding((Toolbar) rootView, imgMenuProfile, txtToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
