/*
 * Holds typed references to the views of the item_product layout, so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind, and bind can
 * also be called directly on a root that is already inflated. bind looks up each required child by
 * id in a fixed order and stops at the first one absent, throwing an exception that names it. An
 * instance is built only when every lookup succeeds, and every reference is final and set once in
 * the private constructor.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout contentDisableRL;

  /**
   * Same object as the root card, because bind assigns it by casting the root view rather than by
   * a child lookup.
   */
  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final ImageView iconLoyaltyIV;

  @NonNull
  public final RoundedImageView imgProductCategory;

  @NonNull
  public final MaterialCardView loyaltyMCV;

  @NonNull
  public final TextView nameloyaltyTV;

  @NonNull
  public final TextView txtOldPrice;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  private ItemProductBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout contentDisableRL, @NonNull MaterialCardView iContentMCV,
      @NonNull ImageView iconLoyaltyIV, @NonNull RoundedImageView imgProductCategory,
      @NonNull MaterialCardView loyaltyMCV, @NonNull TextView nameloyaltyTV,
      @NonNull TextView txtOldPrice, @NonNull TextView txtProductName,
      @NonNull TextView txtProductPrice) {
    this.rootView = rootView;
    this.contentDisableRL = contentDisableRL;
    this.iContentMCV = iContentMCV;
    this.iconLoyaltyIV = iconLoyaltyIV;
    this.imgProductCategory = imgProductCategory;
    this.loyaltyMCV = loyaltyMCV;
    this.nameloyaltyTV = nameloyaltyTV;
    this.txtOldPrice = txtOldPrice;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach off lets the inflater take layout parameters from the
    // parent, and attaching is done separately below. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Since id holds the
    // last id tried at that moment, the message names the first missing view.
    missingId: {
      id = R.id.contentDisableRL;
      RelativeLayout contentDisableRL = ViewBindings.findChildViewById(rootView, id);
      if (contentDisableRL == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a MaterialCardView throws ClassCastException here,
      // after contentDisableRL has already been found.
      MaterialCardView iContentMCV = (MaterialCardView) rootView;

      id = R.id.iconLoyaltyIV;
      ImageView iconLoyaltyIV = ViewBindings.findChildViewById(rootView, id);
      if (iconLoyaltyIV == null) {
        break missingId;
      }

      id = R.id.imgProductCategory;
      RoundedImageView imgProductCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgProductCategory == null) {
        break missingId;
      }

      id = R.id.loyaltyMCV;
      MaterialCardView loyaltyMCV = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyMCV == null) {
        break missingId;
      }

      id = R.id.nameloyaltyTV;
      TextView nameloyaltyTV = ViewBindings.findChildViewById(rootView, id);
      if (nameloyaltyTV == null) {
        break missingId;
      }

      id = R.id.txtOldPrice;
      TextView txtOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPrice == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtProductPrice;
      TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }

      return new ItemProductBinding((MaterialCardView) rootView, contentDisableRL, iContentMCV,
          iconLoyaltyIV, imgProductCategory, loyaltyMCV, nameloyaltyTV, txtOldPrice, txtProductName,
          txtProductPrice);
    }
    // For example, if every view up to txtOldPrice is found but txtOldPrice is not, id is
    // R.id.txtOldPrice, and getResourceName returns its package-qualified name in the form
    // package:id/txtOldPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
