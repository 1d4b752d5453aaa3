/*
 * Binds a card layout that exposes no child views. The binding only wraps the MaterialCardView
 * root of item_category_template2, so bind needs no lookups.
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

public final class ItemCategoryTemplate2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private ItemCategoryTemplate2Binding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryTemplate2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTemplate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the card itself, not parent, is returned and wrapped; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_category_template2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTemplate2Binding bind(@NonNull View rootView) {
    // With no child lookup to fail, a null root would otherwise be stored silently; this check
    // throws at once with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialCardView throws ClassCastException here.
    return new ItemCategoryTemplate2Binding((MaterialCardView) rootView);
  }
}
