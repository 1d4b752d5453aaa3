/*
 * Holds typed references to the toolbar_product_detail layout: a Toolbar root with a CheckBox, an
 * ImageView, a LinearLayout and a FrameLayout, all required. Inflation goes through the inflate
 * overloads to bind, and bind checks each child by ID before the private constructor stores them.
 * A binding cannot be created with any of these views absent.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ToolbarProductDetailBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final CheckBox iFavouriteCBX;

  @NonNull
  public final ImageView imgShare;

  /**
   * Typed as LinearLayout here, so the view with ID searchFL in this layout must be a
   * LinearLayout, even though other toolbar bindings treat that ID as a FrameLayout.
   */
  @NonNull
  public final LinearLayout searchFL;

  @NonNull
  public final FrameLayout titleToolbar;

  private ToolbarProductDetailBinding(@NonNull Toolbar rootView, @NonNull CheckBox iFavouriteCBX,
      @NonNull ImageView imgShare, @NonNull LinearLayout searchFL,
      @NonNull FrameLayout titleToolbar) {
    this.rootView = rootView;
    this.iFavouriteCBX = iFavouriteCBX;
    this.imgShare = imgShare;
    this.searchFL = searchFL;
    this.titleToolbar = titleToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself for bind. Attaching is done
    // separately by addView, only when asked, and that needs a parent.
    View root = inflater.inflate(R.layout.toolbar_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProductDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id naming that view and skips the constructor; the first
    // failure in this order wins.
    missingId: {
      id = R.id.iFavouriteCBX;
      CheckBox iFavouriteCBX = ViewBindings.findChildViewById(rootView, id);
      if (iFavouriteCBX == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.searchFL;
      LinearLayout searchFL = ViewBindings.findChildViewById(rootView, id);
      if (searchFL == null) {
        break missingId;
      }

      id = R.id.titleToolbar;
      FrameLayout titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      // All four views were found; the root must be a Toolbar for this cast to pass.
      return new ToolbarProductDetailBinding((Toolbar) rootView, iFavouriteCBX, imgShare, searchFL,
          titleToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
