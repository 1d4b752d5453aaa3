/*
 * Binds the item_header_category_loyalty layout, which has a RelativeLayout root holding a title
 * and an embedded error layout. The inflate overloads create the tree and defer to bind. bind
 * finds the error layout's root and wraps it in an ItemListErrorBinding, so that its retry button
 * and title can be reached through errorLayout. It then looks up the title.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ItemHeaderCategoryLoyaltyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemListErrorBinding errorLayout;

  @NonNull
  public final TextView titleTV;

  private ItemHeaderCategoryLoyaltyBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemListErrorBinding errorLayout, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderCategoryLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderCategoryLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_header_category_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderCategoryLoyaltyBinding bind(@NonNull View rootView) {
    int id = R.id.errorLayout;
    missingId: {
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested bind runs before titleTV is checked. A view missing inside the error layout
      // therefore throws with that inner view's ID, even when titleTV is absent too.
      ItemListErrorBinding binding_errorLayout = ItemListErrorBinding.bind(errorLayout);

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new ItemHeaderCategoryLoyaltyBinding((RelativeLayout) rootView, binding_errorLayout,
          titleTV);
    }

    // id names whichever of errorLayout or titleTV was missing, because each break happens right
    // after id is set to the view it checked.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
