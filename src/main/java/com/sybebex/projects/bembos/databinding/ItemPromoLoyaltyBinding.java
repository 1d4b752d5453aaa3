/*
 * Binds the item_promo_loyalty layout, holding final typed references to its root card and nine
 * public view fields, one of which is the root card itself. Both inflate overloads funnel into
 * bind. bind resolves the views in a fixed order and builds the instance only when every lookup
 * succeeds; the first missing id stops it with an exception naming that id. The references are set
 * once in the private constructor.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

public final class ItemPromoLoyaltyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button buyBTN;

  @NonNull
  public final FrameLayout contentPromoFL;

  @NonNull
  public final Button gotPointsBTN;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final RoundedImageView imageRIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final LinearLayout pricePercentLL;

  @NonNull
  public final TextView pricePercentTV;

  @NonNull
  public final TextView priceTV;

  private ItemPromoLoyaltyBinding(@NonNull MaterialCardView rootView, @NonNull Button buyBTN,
      @NonNull FrameLayout contentPromoFL, @NonNull Button gotPointsBTN,
      @NonNull MaterialCardView iContentMCV, @NonNull RoundedImageView imageRIV,
      @NonNull TextView nameTV, @NonNull LinearLayout pricePercentLL,
      @NonNull TextView pricePercentTV, @NonNull TextView priceTV) {
    this.rootView = rootView;
    this.buyBTN = buyBTN;
    this.contentPromoFL = contentPromoFL;
    this.gotPointsBTN = gotPointsBTN;
    this.iContentMCV = iContentMCV;
    this.imageRIV = imageRIV;
    this.nameTV = nameTV;
    this.pricePercentLL = pricePercentLL;
    this.pricePercentTV = pricePercentTV;
    this.priceTV = priceTV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without a container's layout parameters and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater only reads layout parameters from parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_promo_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoLoyaltyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed. Each null result breaks to the throw below, with id left at
    // the lookup that failed.
    missingId: {
      id = R.id.buyBTN;
      Button buyBTN = ViewBindings.findChildViewById(rootView, id);
      if (buyBTN == null) {
        break missingId;
      }

      id = R.id.contentPromoFL;
      FrameLayout contentPromoFL = ViewBindings.findChildViewById(rootView, id);
      if (contentPromoFL == null) {
        break missingId;
      }

      id = R.id.gotPointsBTN;
      Button gotPointsBTN = ViewBindings.findChildViewById(rootView, id);
      if (gotPointsBTN == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a MaterialCardView throws ClassCastException here,
      // after buyBTN, contentPromoFL and gotPointsBTN have been found.
      MaterialCardView iContentMCV = (MaterialCardView) rootView;

      id = R.id.imageRIV;
      RoundedImageView imageRIV = ViewBindings.findChildViewById(rootView, id);
      if (imageRIV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.pricePercentLL;
      LinearLayout pricePercentLL = ViewBindings.findChildViewById(rootView, id);
      if (pricePercentLL == null) {
        break missingId;
      }

      id = R.id.pricePercentTV;
      TextView pricePercentTV = ViewBindings.findChildViewById(rootView, id);
      if (pricePercentTV == null) {
        break missingId;
      }

      id = R.id.priceTV;
      TextView priceTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTV == null) {
        break missingId;
      }

      return new ItemPromoLoyaltyBinding((MaterialCardView) rootView, buyBTN, contentPromoFL,
          gotPointsBTN, iContentMCV, imageRIV, nameTV, pricePercentLL, pricePercentTV, priceTV);
    }
    // For example, if pricePercentLL exists but pricePercentTV does not, id is R.id.pricePercentTV
    // at the break, and the message ends with its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
