/*
 * Binds the item_category_template card: a MaterialCardView root holding one required
 * MaterialCardView child with id content. inflate builds the tree and bind checks for that child
 * before wrapping both.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class ItemCategoryTemplateBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The inner card, a separate view from getRoot() though both share the MaterialCardView type.
   */
  @NonNull
  public final MaterialCardView content;

  private ItemCategoryTemplateBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot false returns the card rather than parent, so bind searches the right
    // tree while parent still shapes layout params.
    View root = inflater.inflate(R.layout.item_category_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTemplateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content;
      MaterialCardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Reached only when content was found; the cast throws ClassCastException if the layout root
      // is not a MaterialCardView.
      return new ItemCategoryTemplateBinding((MaterialCardView) rootView, content);
    }
    // Only the content id can be missing here, giving "Missing required view with ID:
    // com.sybebex.projects.bembos:id/content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
