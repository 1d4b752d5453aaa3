/*
 * Holds the views of an address-type card item: the MaterialCardView root, an icon ImageView and a
 * name TextView. bind checks for the icon first and the name second, throwing on the first one
 * absent. The inflate overloads inflate the layout and pass it to bind.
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

public final class ItemTypeAddressBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the root card itself, so this field and getRoot return the same view.
   */
  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final ImageView iIconIV;

  @NonNull
  public final TextView iNameTV;

  private ItemTypeAddressBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView iContentMCV, @NonNull ImageView iIconIV,
      @NonNull TextView iNameTV) {
    this.rootView = rootView;
    this.iContentMCV = iContentMCV;
    this.iIconIV = iIconIV;
    this.iNameTV = iNameTV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_type_address, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeAddressBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that failed; for example,
    // if the icon is found but the name is not, it holds R.id.iNameTV.
    int id;
    missingId: {
      // Taken by casting with no lookup because the root is the content card; a root of any other
      // type raises ClassCastException here, before any id check.
      MaterialCardView iContentMCV = (MaterialCardView) rootView;

      id = R.id.iIconIV;
      ImageView iIconIV = ViewBindings.findChildViewById(rootView, id);
      if (iIconIV == null) {
        break missingId;
      }

      id = R.id.iNameTV;
      TextView iNameTV = ViewBindings.findChildViewById(rootView, id);
      if (iNameTV == null) {
        break missingId;
      }

      return new ItemTypeAddressBinding((MaterialCardView) rootView, iContentMCV, iIconIV, iNameTV);
    }
    // getResourceName converts the int id into its readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
