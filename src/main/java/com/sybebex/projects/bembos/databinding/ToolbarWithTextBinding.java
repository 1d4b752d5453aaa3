/*
 * Wraps the toolbar_with_text layout, whose root is a Toolbar, in an object that holds typed
 * references to five of its child views. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated root to bind, and both paths end in bind. bind
 * looks up every child by ID and either builds the instance or throws before any instance exists.
 * Only bind reaches the private constructor, so each public field is non-null and fixed for the
 * life of the object.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

import me.grantland.widget.AutofitTextView;

public final class ToolbarWithTextBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final MaterialCardView promotionsMCV;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final AutofitTextView txtToolbar;

  @NonNull
  public final ImageView wowIV;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ToolbarWithTextBinding(@NonNull Toolbar rootView, @NonNull ImageView imgMenu,
      @NonNull MaterialCardView promotionsMCV, @NonNull LinearLayout toolbarContent,
      @NonNull AutofitTextView txtToolbar, @NonNull ImageView wowIV) {
    this.rootView = rootView;
    this.imgMenu = imgMenu;
    this.promotionsMCV = promotionsMCV;
    this.toolbarContent = toolbarContent;
    this.txtToolbar = txtToolbar;
    this.wowIV = wowIV;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching through inflate would return
    // the parent rather than the layout root that bind needs. The parent still supplies layout
    // params, and the root is attached by hand below; if attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the ID of the missing view.
    int id;
    // The checks run in a fixed order and stop at the first miss. If both promotionsMCV and wowIV
    // are absent, the exception names promotionsMCV and the later lookups never run.
    missingId: {
      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.promotionsMCV;
      MaterialCardView promotionsMCV = ViewBindings.findChildViewById(rootView, id);
      if (promotionsMCV == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      LinearLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.txtToolbar;
      AutofitTextView txtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbar == null) {
        break missingId;
      }

      id = R.id.wowIV;
      ImageView wowIV = ViewBindings.findChildViewById(rootView, id);
      if (wowIV == null) {
        break missingId;
      }

      // Only the root is cast, so a layout whose root is not a Toolbar fails here with
      // ClassCastException.
      return new ToolbarWithTextBinding((Toolbar) rootView, imgMenu, promotionsMCV, toolbarContent,
          txtToolbar, wowIV);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
