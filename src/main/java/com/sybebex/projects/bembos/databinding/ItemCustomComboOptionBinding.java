/*
 * Gives typed access to the item_custom_combo_option layout, whose root is a LinearLayout. inflate
 * builds the tree and passes its root to bind. bind requires two children, contentMCV and then
 * nameTV, and throws a NullPointerException naming the first one absent. When both are found, the
 * private constructor stores them alongside the root.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class ItemCustomComboOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID, so it is a card nested inside the LinearLayout root, not the root itself.
   */
  @NonNull
  public final MaterialCardView contentMCV;

  @NonNull
  public final TextView nameTV;

  private ItemCustomComboOptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView contentMCV, @NonNull TextView nameTV) {
    this.rootView = rootView;
    this.contentMCV = contentMCV;
    this.nameTV = nameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomComboOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomComboOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; attaching is done afterwards with
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_combo_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomComboOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a failed lookup can report exactly which view was
      // missing.
      id = R.id.contentMCV;
      MaterialCardView contentMCV = ViewBindings.findChildViewById(rootView, id);
      if (contentMCV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCustomComboOptionBinding((LinearLayout) rootView, contentMCV, nameTV);
    }
    // If contentMCV is found but nameTV is not, id holds R.id.nameTV and the message ends with
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
