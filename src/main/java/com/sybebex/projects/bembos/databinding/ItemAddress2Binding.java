/*
 * Holds typed references to the views of the item_address_2 layout, whose root is a
 * MaterialCardView. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each required child by id and hands them all to the private constructor, so instances come
 * only from these static methods. The fields are final and do not change after construction.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class ItemAddress2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView iAddressTV;

  /**
   * This is the same object as rootView. bind casts the root itself instead of searching for a
   * child, so getRoot() and this field return one view.
   */
  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final ImageView iDetailIV;

  @NonNull
  public final LinearLayout iDetailLL;

  @NonNull
  public final TextView iDetailTV;

  @NonNull
  public final CheckBox iPredeterminedCBX;

  @NonNull
  public final ImageView iTypeIconIV;

  @NonNull
  public final TextView iTypeNameTV;

  @NonNull
  public final LinearLayout itemAddress;

  private ItemAddress2Binding(@NonNull MaterialCardView rootView, @NonNull TextView iAddressTV,
      @NonNull MaterialCardView iContentMCV, @NonNull ImageView iDetailIV,
      @NonNull LinearLayout iDetailLL, @NonNull TextView iDetailTV,
      @NonNull CheckBox iPredeterminedCBX, @NonNull ImageView iTypeIconIV,
      @NonNull TextView iTypeNameTV, @NonNull LinearLayout itemAddress) {
    this.rootView = rootView;
    this.iAddressTV = iAddressTV;
    this.iContentMCV = iContentMCV;
    this.iDetailIV = iDetailIV;
    this.iDetailLL = iDetailLL;
    this.iDetailTV = iDetailTV;
    this.iPredeterminedCBX = iPredeterminedCBX;
    this.iTypeIconIV = iTypeIconIV;
    this.iTypeNameTV = iTypeNameTV;
    this.itemAddress = itemAddress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddress2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root, not the parent. The
    // parent still supplies layout params for that root, and any attaching happens in the next
    // step. If attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_address_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddress2Binding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress. When a lookup returns null, break leaves the
    // labeled block with id still set, so the message after the block names that view. Lookups run
    // in a fixed order: if iDetailIV and iDetailTV are both absent, the error names iDetailIV.
    int id;
    missingId: {
      id = R.id.iAddressTV;
      TextView iAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (iAddressTV == null) {
        break missingId;
      }

      // This cast needs no lookup. If the root is not a MaterialCardView, it throws
      // ClassCastException instead of the missing-view exception.
      MaterialCardView iContentMCV = (MaterialCardView) rootView;

      id = R.id.iDetailIV;
      ImageView iDetailIV = ViewBindings.findChildViewById(rootView, id);
      if (iDetailIV == null) {
        break missingId;
      }

      id = R.id.iDetailLL;
      LinearLayout iDetailLL = ViewBindings.findChildViewById(rootView, id);
      if (iDetailLL == null) {
        break missingId;
      }

      id = R.id.iDetailTV;
      TextView iDetailTV = ViewBindings.findChildViewById(rootView, id);
      if (iDetailTV == null) {
        break missingId;
      }

      id = R.id.iPredeterminedCBX;
      CheckBox iPredeterminedCBX = ViewBindings.findChildViewById(rootView, id);
      if (iPredeterminedCBX == null) {
        break missingId;
      }

      id = R.id.iTypeIconIV;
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

      return new ItemAddress2Binding((MaterialCardView) rootView, iAddressTV, iContentMCV, iDetailIV,
          iDetailLL, iDetailTV, iPredeterminedCBX, iTypeIconIV, iTypeNameTV, itemAddress);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
