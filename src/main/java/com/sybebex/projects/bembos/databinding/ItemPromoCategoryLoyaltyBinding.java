/*
 * Binds the item_promo_category_loyalty layout, exposing a RecyclerView and a title TextView under
 * a RelativeLayout root. inflate builds the tree and delegates to bind. bind looks up both
 * children in order, promoLoyaltyRV first, and throws naming the first id it cannot find. The
 * RecyclerView is returned as found; no adapter or layout manager is set here.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ItemPromoCategoryLoyaltyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView promoLoyaltyRV;

  @NonNull
  public final TextView titleCategoryLoyaltyTV;

  private ItemPromoCategoryLoyaltyBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView promoLoyaltyRV, @NonNull TextView titleCategoryLoyaltyTV) {
    this.rootView = rootView;
    this.promoLoyaltyRV = promoLoyaltyRV;
    this.titleCategoryLoyaltyTV = titleCategoryLoyaltyTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoCategoryLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoCategoryLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters even though attaching is deferred to the check below.
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_promo_category_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoCategoryLoyaltyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.promoLoyaltyRV;
      RecyclerView promoLoyaltyRV = ViewBindings.findChildViewById(rootView, id);
      if (promoLoyaltyRV == null) {
        break missingId;
      }

      id = R.id.titleCategoryLoyaltyTV;
      TextView titleCategoryLoyaltyTV = ViewBindings.findChildViewById(rootView, id);
      if (titleCategoryLoyaltyTV == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups pass. A root that is not a RelativeLayout
      // then throws ClassCastException.
      return new ItemPromoCategoryLoyaltyBinding((RelativeLayout) rootView, promoLoyaltyRV,
          titleCategoryLoyaltyTV);
    }
    // If both children are missing, only promoLoyaltyRV is reported, because the first failed
    // lookup breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
