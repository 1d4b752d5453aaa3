/*
 * Binds the item_product_loyalty_template layout, which exposes no child views, only the root card
 * returned by getRoot. Both inflate overloads end in bind, which rejects a null root and casts it.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class ItemProductLoyaltyTemplateBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private ItemProductLoyaltyTemplateBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductLoyaltyTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductLoyaltyTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach forced off, so the parent's layout parameters apply.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_product_loyalty_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductLoyaltyTemplateBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView. The cast below throws
    // ClassCastException for a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProductLoyaltyTemplateBinding((MaterialCardView) rootView);
  }
}
