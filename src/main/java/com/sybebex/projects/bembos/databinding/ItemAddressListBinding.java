/*
 * Holds typed references to the views of the item_address_list layout, whose root is a
 * RelativeLayout. Its eight child fields include a CheckBox, iPredeterminedCBX. Either inflate
 * overload inflates the layout and calls bind. bind requires every child to be present before it
 * builds the holder through the private constructor. getRoot() is the only reference to the root
 * view.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ItemAddressListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImgAddressDetail;

  @NonNull
  public final LinearLayout contentitemAddress;

  @NonNull
  public final CheckBox iPredeterminedCBX;

  @NonNull
  public final ImageView imgIcoAddress;

  @NonNull
  public final LinearLayout itemAddress;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textPlace;

  @NonNull
  public final TextView txtAddress;

  private ItemAddressListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImgAddressDetail, @NonNull LinearLayout contentitemAddress,
      @NonNull CheckBox iPredeterminedCBX, @NonNull ImageView imgIcoAddress,
      @NonNull LinearLayout itemAddress, @NonNull TextView textAddress, @NonNull TextView textPlace,
      @NonNull TextView txtAddress) {
    this.rootView = rootView;
    this.ImgAddressDetail = ImgAddressDetail;
    this.contentitemAddress = contentitemAddress;
    this.iPredeterminedCBX = iPredeterminedCBX;
    this.imgIcoAddress = imgIcoAddress;
    this.itemAddress = itemAddress;
    this.textAddress = textAddress;
    this.textPlace = textPlace;
    this.txtAddress = txtAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root; parent is used only for
    // the root's layout params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressListBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. A null result triggers break, leaving id on the view that
    // was not found. Because lookups run in this order, a layout missing both iPredeterminedCBX
    // and textAddress reports iPredeterminedCBX.
    int id;
    missingId: {
      id = R.id.ImgAddressDetail;
      ImageView ImgAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (ImgAddressDetail == null) {
        break missingId;
      }

      id = R.id.contentitemAddress;
      LinearLayout contentitemAddress = ViewBindings.findChildViewById(rootView, id);
      if (contentitemAddress == null) {
        break missingId;
      }

      id = R.id.iPredeterminedCBX;
      // findChildViewById returns the view as the declared type. A view with this id that is not a
      // CheckBox fails with ClassCastException, not the missing-view message.
      CheckBox iPredeterminedCBX = ViewBindings.findChildViewById(rootView, id);
      if (iPredeterminedCBX == null) {
        break missingId;
      }

      id = R.id.imgIcoAddress;
      ImageView imgIcoAddress = ViewBindings.findChildViewById(rootView, id);
      if (imgIcoAddress == null) {
        break missingId;
      }

      id = R.id.itemAddress;
      LinearLayout itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textPlace;
      TextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      // This cast happens last, after all eight lookups succeed. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ItemAddressListBinding((RelativeLayout) rootView, ImgAddressDetail,
          contentitemAddress, iPredeterminedCBX, imgIcoAddress, itemAddress, textAddress, textPlace,
          txtAddress);
    }
    // Only a break reaches this point. The resource name of the saved id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
