/*
 * Binds the order-detail layout, whose root must be a LinearLayout, to eleven typed children
 * covering an address card and a shipping section. The inflate overloads create a detached root,
 * attach it to parent only when asked, then delegate to bind. bind can also be called on an
 * already inflated root. It looks up each child by id in a fixed order and stops at the first one
 * not found, throwing an exception that names it. Only after every lookup succeeds does it cast
 * the root and build the binding. All fields are final, so the references never change after
 * construction.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class LayoutDetailOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id is R.id.LayoutAddresses with a capital L. Renaming the id in the layout breaks the
   * lookup in bind until it is renamed there too.
   */
  @NonNull
  public final LinearLayout LayoutAddresses;

  @NonNull
  public final MaterialCardView addressMCV;

  @NonNull
  public final ImageView btnViewMorePromotion;

  @NonNull
  public final TextView changeTV;

  @NonNull
  public final TextView iAddressTV;

  @NonNull
  public final ImageView iTypeIconIV;

  @NonNull
  public final TextView iTypeNameTV;

  @NonNull
  public final LinearLayout itemAddress;

  @NonNull
  public final LinearLayout layoutShipping;

  @NonNull
  public final TextView shippingMethodTV;

  @NonNull
  public final TextView textLabelShipping;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LayoutDetailOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutAddresses, @NonNull MaterialCardView addressMCV,
      @NonNull ImageView btnViewMorePromotion, @NonNull TextView changeTV,
      @NonNull TextView iAddressTV, @NonNull ImageView iTypeIconIV, @NonNull TextView iTypeNameTV,
      @NonNull LinearLayout itemAddress, @NonNull LinearLayout layoutShipping,
      @NonNull TextView shippingMethodTV, @NonNull TextView textLabelShipping) {
    this.rootView = rootView;
    this.LayoutAddresses = LayoutAddresses;
    this.addressMCV = addressMCV;
    this.btnViewMorePromotion = btnViewMorePromotion;
    this.changeTV = changeTV;
    this.iAddressTV = iAddressTV;
    this.iTypeIconIV = iTypeIconIV;
    this.iTypeNameTV = iTypeNameTV;
    this.itemAddress = itemAddress;
    this.layoutShipping = layoutShipping;
    this.shippingMethodTV = shippingMethodTV;
    this.textLabelShipping = textLabelShipping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_detail_order, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in ASCII order of their names, so the upper-case LayoutAddresses comes
      // before addressMCV. The order decides only which id is reported when several are missing:
      // if both changeTV and textLabelShipping are absent, changeTV is named.
      id = R.id.LayoutAddresses;
      LinearLayout LayoutAddresses = ViewBindings.findChildViewById(rootView, id);
      if (LayoutAddresses == null) {
        break missingId;
      }

      id = R.id.addressMCV;
      MaterialCardView addressMCV = ViewBindings.findChildViewById(rootView, id);
      if (addressMCV == null) {
        break missingId;
      }

      id = R.id.btnViewMorePromotion;
      ImageView btnViewMorePromotion = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMorePromotion == null) {
        break missingId;
      }

      id = R.id.changeTV;
      TextView changeTV = ViewBindings.findChildViewById(rootView, id);
      if (changeTV == null) {
        break missingId;
      }

      id = R.id.iAddressTV;
      TextView iAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (iAddressTV == null) {
        break missingId;
      }

      id = R.id.iTypeIconIV;
      // A view with this id but of another type makes the assignment throw ClassCastException,
      // which is not turned into the missing-id message.
      ImageView iTypeIconIV = ViewBindings.findChildViewById(rootView, id);
      if (iTypeIconIV == null) {
        break missingId;
      }

      id = R.id.iTypeNameTV;
      TextView iTypeNameTV = ViewBindings.findChildViewById(rootView, id);
      if (iTypeNameTV == null) {
        break missingId;
      }

      id = R.id.itemAddress;
      LinearLayout itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.layoutShipping;
      LinearLayout layoutShipping = ViewBindings.findChildViewById(rootView, id);
      if (layoutShipping == null) {
        break missingId;
      }

      id = R.id.shippingMethodTV;
      TextView shippingMethodTV = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodTV == null) {
        break missingId;
      }

      id = R.id.textLabelShipping;
      TextView textLabelShipping = ViewBindings.findChildViewById(rootView, id);
      if (textLabelShipping == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only once all eleven children have been found.
      return new LayoutDetailOrderBinding((LinearLayout) rootView, LayoutAddresses, addressMCV,
          btnViewMorePromotion, changeTV, iAddressTV, iTypeIconIV, iTypeNameTV, itemAddress,
          layoutShipping, shippingMethodTV, textLabelShipping);
    }
    // Gives the full resource name, e.g. "com.sybebex.projects.bembos:id/changeTV", rather than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
