/*
 * Binds the fix-address-map layout, whose root is itself a MaterialCardView, to that card plus an
 * image view and two text views beneath it. Callers inflate it detached or into a parent, or bind
 * a root they already hold. bind takes the card from the root by cast and searches only the other
 * three views by id. It throws with the name of the first one not found.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class LayoutFixAddressMapBinding implements ViewBinding {
  /**
   * Holds the same MaterialCardView object as fixAddressMapMCV.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView fixAddressMapMCV;

  @NonNull
  public final ImageView morePromotionsIV;

  @NonNull
  public final TextView subtitleLBL;

  @NonNull
  public final TextView titleLBL;

  private LayoutFixAddressMapBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView fixAddressMapMCV, @NonNull ImageView morePromotionsIV,
      @NonNull TextView subtitleLBL, @NonNull TextView titleLBL) {
    this.rootView = rootView;
    this.fixAddressMapMCV = fixAddressMapMCV;
    this.morePromotionsIV = morePromotionsIV;
    this.subtitleLBL = subtitleLBL;
    this.titleLBL = titleLBL;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFixAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFixAddressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fix_address_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFixAddressMapBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of the root, not the root itself, so
      // the root card is taken by cast instead. This throws ClassCastException before any lookup
      // if the root is another type.
      MaterialCardView fixAddressMapMCV = (MaterialCardView) rootView;

      id = R.id.morePromotionsIV;
      ImageView morePromotionsIV = ViewBindings.findChildViewById(rootView, id);
      if (morePromotionsIV == null) {
        break missingId;
      }

      id = R.id.subtitleLBL;
      TextView subtitleLBL = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLBL == null) {
        break missingId;
      }

      id = R.id.titleLBL;
      TextView titleLBL = ViewBindings.findChildViewById(rootView, id);
      if (titleLBL == null) {
        break missingId;
      }

      // The root card is passed twice, once as the root and once as the named field.
      return new LayoutFixAddressMapBinding(fixAddressMapMCV, fixAddressMapMCV, morePromotionsIV,
          subtitleLBL, titleLBL);
    }
    // Only the three looked-up ids can reach this line; the cast above never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
