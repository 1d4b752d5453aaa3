/*
 * Gives typed access to the item_subcategory_promo layout: a LinearLayout root with a content card
 * and a name text view. inflate creates the tree and calls bind, which finds both children by id
 * and passes them to the private constructor. If either is missing, bind throws a
 * NullPointerException naming the first missing one.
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

/**
 * Unlike the store and suggestion bindings, the content card is a child here, not the root.
 */
public final class ItemSubcategoryPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView contentMCV;

  @NonNull
  public final TextView nameTV;

  /**
   * Private; bind is the only caller.
   */
  private ItemSubcategoryPromoBinding(@NonNull LinearLayout rootView,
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
  public static ItemSubcategoryPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubcategoryPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters; attaching is a separate addView, which throws if
    // the flag is true and parent is null.
    View root = inflater.inflate(R.layout.item_subcategory_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubcategoryPromoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception.
    int id;
    // contentMCV is checked before nameTV, so a layout missing both reports contentMCV.
    missingId: {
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSubcategoryPromoBinding((LinearLayout) rootView, contentMCV, nameTV);
    }
    // Converts the failing id to a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
