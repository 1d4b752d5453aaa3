/*
 * Exposes ten typed views of the home information layout; its only inflate method inflates
 * straight into a parent the caller passes in. inflate attaches the layout under that parent and
 * then binds the parent itself, so getRoot returns the caller's container rather than a new view.
 * bind checks ids one by one and throws naming the first missing one, so a binding only exists
 * when all ten children were found. The fields are final, so they keep referring to the views
 * found at bind time even if the parent's children are later replaced.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

import me.grantland.widget.AutofitTextView;

public final class LayoutHomeInformationBinding implements ViewBinding {
  /**
   * Typed as a plain View, since it is the parent given to inflate or the view given to bind, with
   * no cast applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final TextView changeShippingMethodTV;

  @NonNull
  public final MaterialCardView editMCV;

  @NonNull
  public final MaterialCardView informationCard;

  @NonNull
  public final MaterialCardView makeOrderHereMCV;

  @NonNull
  public final LinearLayout noShippingMethodLL;

  @NonNull
  public final LinearLayout shippingMethodLL;

  /**
   * Declared as AutofitTextView from the me.grantland library. The lookup in bind must produce
   * that type, or the assignment throws ClassCastException.
   */
  @NonNull
  public final AutofitTextView shippingMethodTV;

  @NonNull
  public final MaterialCardView trackingOrderCV;

  @NonNull
  public final TextView waveUserTV;

  private LayoutHomeInformationBinding(@NonNull View rootView, @NonNull TextView addressTV,
      @NonNull TextView changeShippingMethodTV, @NonNull MaterialCardView editMCV,
      @NonNull MaterialCardView informationCard, @NonNull MaterialCardView makeOrderHereMCV,
      @NonNull LinearLayout noShippingMethodLL, @NonNull LinearLayout shippingMethodLL,
      @NonNull AutofitTextView shippingMethodTV, @NonNull MaterialCardView trackingOrderCV,
      @NonNull TextView waveUserTV) {
    this.rootView = rootView;
    this.addressTV = addressTV;
    this.changeShippingMethodTV = changeShippingMethodTV;
    this.editMCV = editMCV;
    this.informationCard = informationCard;
    this.makeOrderHereMCV = makeOrderHereMCV;
    this.noShippingMethodLL = noShippingMethodLL;
    this.shippingMethodLL = shippingMethodLL;
    this.shippingMethodTV = shippingMethodTV;
    this.trackingOrderCV = trackingOrderCV;
    this.waveUserTV = waveUserTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeInformationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is only an annotation; without this check a null parent
    // would reach inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent and returns it, so binding parent directly is equivalent.
    inflater.inflate(R.layout.layout_home_information, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeInformationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups only decides which id is reported. For example, if addressTV
      // exists but both editMCV and waveUserTV are missing, the message names editMCV.
      id = R.id.addressTV;
      TextView addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }

      id = R.id.changeShippingMethodTV;
      TextView changeShippingMethodTV = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingMethodTV == null) {
        break missingId;
      }

      id = R.id.editMCV;
      MaterialCardView editMCV = ViewBindings.findChildViewById(rootView, id);
      if (editMCV == null) {
        break missingId;
      }

      id = R.id.informationCard;
      MaterialCardView informationCard = ViewBindings.findChildViewById(rootView, id);
      if (informationCard == null) {
        break missingId;
      }

      id = R.id.makeOrderHereMCV;
      MaterialCardView makeOrderHereMCV = ViewBindings.findChildViewById(rootView, id);
      if (makeOrderHereMCV == null) {
        break missingId;
      }

      id = R.id.noShippingMethodLL;
      LinearLayout noShippingMethodLL = ViewBindings.findChildViewById(rootView, id);
      if (noShippingMethodLL == null) {
        break missingId;
      }

      id = R.id.shippingMethodLL;
      LinearLayout shippingMethodLL = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodLL == null) {
        break missingId;
      }

      id = R.id.shippingMethodTV;
      AutofitTextView shippingMethodTV = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodTV == null) {
        break missingId;
      }

      id = R.id.trackingOrderCV;
      MaterialCardView trackingOrderCV = ViewBindings.findChildViewById(rootView, id);
      if (trackingOrderCV == null) {
        break missingId;
      }

      id = R.id.waveUserTV;
      TextView waveUserTV = ViewBindings.findChildViewById(rootView, id);
      if (waveUserTV == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View subtype that contains the ten children is accepted.
      return new LayoutHomeInformationBinding(rootView, addressTV, changeShippingMethodTV, editMCV,
          informationCard, makeOrderHereMCV, noShippingMethodLL, shippingMethodLL, shippingMethodTV,
          trackingOrderCV, waveUserTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
