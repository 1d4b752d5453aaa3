/*
 * Gives typed access to the item_favourites layout, whose root is a MaterialCardView. inflate
 * builds the tree and passes it to bind. bind reuses the root as iContentMCV and looks up six
 * required children in a fixed order. If one is absent, it stops at that view and throws a
 * NullPointerException naming its ID. Otherwise the private constructor stores every reference,
 * and callers reach the views through the public fields and getRoot().
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

public final class ItemFavouritesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnFProductDetail;

  /**
   * The same object as rootView: bind assigns it by casting the root, so it needs no ID lookup.
   */
  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final ImageButton icoLoyalty;

  /**
   * Uses RoundedImageView from the com.rishabhharit.roundedimageview library; the view with this
   * ID must be of that class, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgGridFavorites;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtProductDelete;

  @NonNull
  public final TextView txtProductName;

  /**
   * Stores the references unchanged; bind has already confirmed that each is non-null.
   */
  private ItemFavouritesBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btnFProductDetail, @NonNull MaterialCardView iContentMCV,
      @NonNull ImageButton icoLoyalty, @NonNull RoundedImageView imgGridFavorites,
      @NonNull TextView txtPrice, @NonNull TextView txtProductDelete,
      @NonNull TextView txtProductName) {
    this.rootView = rootView;
    this.btnFProductDetail = btnFProductDetail;
    this.iContentMCV = iContentMCV;
    this.icoLoyalty = icoLoyalty;
    this.imgGridFavorites = imgGridFavorites;
    this.txtPrice = txtPrice;
    this.txtProductDelete = txtProductDelete;
    this.txtProductName = txtProductName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; the attach is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavouritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so a failed lookup leaves it naming the missing view.
      id = R.id.btnFProductDetail;
      Button btnFProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnFProductDetail == null) {
        break missingId;
      }

      // The root cast sits between lookups and does not touch id. A root that is not a
      // MaterialCardView throws ClassCastException here, before the remaining children are
      // searched.
      MaterialCardView iContentMCV = (MaterialCardView) rootView;

      id = R.id.icoLoyalty;
      ImageButton icoLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (icoLoyalty == null) {
        break missingId;
      }

      id = R.id.imgGridFavorites;
      // The lookup's generic type follows this variable, so a view with this ID of another class
      // fails on assignment with ClassCastException.
      RoundedImageView imgGridFavorites = ViewBindings.findChildViewById(rootView, id);
      if (imgGridFavorites == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtProductDelete;
      TextView txtProductDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtProductDelete == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is cast again for the rootView field.
      return new ItemFavouritesBinding((MaterialCardView) rootView, btnFProductDetail, iContentMCV,
          icoLoyalty, imgGridFavorites, txtPrice, txtProductDelete, txtProductName);
    }
    // Example: if btnFProductDetail, icoLoyalty and imgGridFavorites are found but txtPrice is
    // not, id holds R.id.txtPrice. The message then names that view, and the last two IDs are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
