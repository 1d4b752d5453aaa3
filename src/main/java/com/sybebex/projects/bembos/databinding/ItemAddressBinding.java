/*
 * Holds typed references to the views of the item_address layout, whose root is a RelativeLayout.
 * The inflate overloads inflate the layout and delegate to bind. bind looks up eight required
 * children in a fixed order and gives them to the private constructor. Unlike a MaterialCardView
 * root, none of the fields here refers to the root itself; getRoot() is the only way to reach it.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImgAddressChecked;

  @NonNull
  public final ImageView ImgAddressDetail;

  @NonNull
  public final LinearLayout contentitemAddress;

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

  private ItemAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImgAddressChecked, @NonNull ImageView ImgAddressDetail,
      @NonNull LinearLayout contentitemAddress, @NonNull ImageView imgIcoAddress,
      @NonNull LinearLayout itemAddress, @NonNull TextView textAddress, @NonNull TextView textPlace,
      @NonNull TextView txtAddress) {
    this.rootView = rootView;
    this.ImgAddressChecked = ImgAddressChecked;
    this.ImgAddressDetail = ImgAddressDetail;
    this.contentitemAddress = contentitemAddress;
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
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view, while parent still supplies the root's layout
    // params. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching. The first null result breaks out of the
    // labeled block, so the thrown message names the earliest missing view in lookup order. For
    // example, a layout lacking both textPlace and txtAddress reports textPlace.
    int id;
    missingId: {
      id = R.id.ImgAddressChecked;
      ImageView ImgAddressChecked = ViewBindings.findChildViewById(rootView, id);
      if (ImgAddressChecked == null) {
        break missingId;
      }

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

      // The root is cast only after every child is found. A root that is not a RelativeLayout
      // throws ClassCastException, not the missing-view exception.
      return new ItemAddressBinding((RelativeLayout) rootView, ImgAddressChecked, ImgAddressDetail,
          contentitemAddress, imgIcoAddress, itemAddress, textAddress, textPlace, txtAddress);
    }
    // getResourceName converts the saved numeric id into its package:type/entry name. The
    // NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
