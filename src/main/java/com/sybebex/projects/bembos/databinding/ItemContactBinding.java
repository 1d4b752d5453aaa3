/*
 * Gives typed access to the item_contact layout, whose root is a MaterialCardView. inflate creates
 * the tree and passes it to bind. bind requires one child, iContactTV, and reuses the root itself
 * as iContentMCV. A missing child ends in a NullPointerException that names its ID.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView iContactTV;

  /**
   * Same object as rootView, because bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final MaterialCardView iContentMCV;

  private ItemContactBinding(@NonNull MaterialCardView rootView, @NonNull TextView iContactTV,
      @NonNull MaterialCardView iContentMCV) {
    this.rootView = rootView;
    this.iContactTV = iContactTV;
    this.iContentMCV = iContentMCV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iContactTV;
      TextView iContactTV = ViewBindings.findChildViewById(rootView, id);
      if (iContactTV == null) {
        break missingId;
      }

      // A root of any other class throws ClassCastException here rather than the missing-view
      // error.
      MaterialCardView iContentMCV = (MaterialCardView) rootView;

      return new ItemContactBinding((MaterialCardView) rootView, iContactTV, iContentMCV);
    }
    // Only one ID is looked up, so on this path id holds R.id.iContactTV and the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
