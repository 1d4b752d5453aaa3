/*
 * Binds the cart product row layout to typed view references. inflate builds the view tree from
 * item_cart_product and hands the root to bind. bind looks up fifteen child views by id and passes
 * them, with the root, to the private constructor. The binding holds nothing but these final
 * references. If any required child is absent from the tree, construction stops with a
 * NullPointerException naming that view's resource, so a layout edit that drops or renames one of
 * these ids fails on the first bind rather than later.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;
import com.rishabhharit.roundedimageview.RoundedImageView;

/**
 * Every public field is final and set once by the constructor, so after bind returns each
 * reference points into the same tree that getRoot() returns.
 */
public final class ItemCartProductBinding implements ViewBinding {
  /**
   * Root of the inflated row, kept private and reached only through getRoot, which returns it
   * already typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialCardView editFAB;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final RoundedImageView imageRIV;

  @NonNull
  public final TextView itemAvailabilityTV;

  @NonNull
  public final MaterialCardView lessMCV;

  @NonNull
  public final TextView numberStepperTV;

  @NonNull
  public final MaterialCardView plusMCV;

  @NonNull
  public final TextView priceTV;

  /**
   * Nested list inside the row, typed as the app's StateRecyclerView; bind fails with
   * ClassCastException if the view under this id is of another type.
   */
  @NonNull
  public final StateRecyclerView recyclerViewProductOption;

  @NonNull
  public final ImageButton removeProductIB;

  @NonNull
  public final Button toggleItemIB;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView txtQtyProductname;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null and was found under rootView.
   */
  private ItemCartProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionTV, @NonNull View divider,
      @NonNull MaterialCardView editFAB, @NonNull MaterialCardView iContentMCV,
      @NonNull RoundedImageView imageRIV, @NonNull TextView itemAvailabilityTV,
      @NonNull MaterialCardView lessMCV, @NonNull TextView numberStepperTV,
      @NonNull MaterialCardView plusMCV, @NonNull TextView priceTV,
      @NonNull StateRecyclerView recyclerViewProductOption, @NonNull ImageButton removeProductIB,
      @NonNull Button toggleItemIB, @NonNull LinearLayout topView,
      @NonNull TextView txtQtyProductname) {
    this.rootView = rootView;
    this.descriptionTV = descriptionTV;
    this.divider = divider;
    this.editFAB = editFAB;
    this.iContentMCV = iContentMCV;
    this.imageRIV = imageRIV;
    this.itemAvailabilityTV = itemAvailabilityTV;
    this.lessMCV = lessMCV;
    this.numberStepperTV = numberStepperTV;
    this.plusMCV = plusMCV;
    this.priceTV = priceTV;
    this.recyclerViewProductOption = recyclerViewProductOption;
    this.removeProductIB = removeProductIB;
    this.toggleItemIB = toggleItemIB;
    this.topView = topView;
    this.txtQtyProductname = txtQtyProductname;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, matching the cast that bind applies
   * to the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root are not resolved against any
    // container; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout params for
    // that parent while still returning the row itself. With true, the parent would be returned
    // instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_cart_product, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so the first missing id is the one reported: if both priceTV and
    // topView are absent, the message names priceTV.
    missingId: {
      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editFAB;
      MaterialCardView editFAB = ViewBindings.findChildViewById(rootView, id);
      if (editFAB == null) {
        break missingId;
      }

      id = R.id.iContentMCV;
      MaterialCardView iContentMCV = ViewBindings.findChildViewById(rootView, id);
      if (iContentMCV == null) {
        break missingId;
      }

      id = R.id.imageRIV;
      RoundedImageView imageRIV = ViewBindings.findChildViewById(rootView, id);
      if (imageRIV == null) {
        break missingId;
      }

      id = R.id.itemAvailabilityTV;
      TextView itemAvailabilityTV = ViewBindings.findChildViewById(rootView, id);
      if (itemAvailabilityTV == null) {
        break missingId;
      }

      id = R.id.lessMCV;
      MaterialCardView lessMCV = ViewBindings.findChildViewById(rootView, id);
      if (lessMCV == null) {
        break missingId;
      }

      id = R.id.numberStepperTV;
      TextView numberStepperTV = ViewBindings.findChildViewById(rootView, id);
      if (numberStepperTV == null) {
        break missingId;
      }

      id = R.id.plusMCV;
      MaterialCardView plusMCV = ViewBindings.findChildViewById(rootView, id);
      if (plusMCV == null) {
        break missingId;
      }

      id = R.id.priceTV;
      TextView priceTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTV == null) {
        break missingId;
      }

      id = R.id.recyclerViewProductOption;
      StateRecyclerView recyclerViewProductOption = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProductOption == null) {
        break missingId;
      }

      id = R.id.removeProductIB;
      ImageButton removeProductIB = ViewBindings.findChildViewById(rootView, id);
      if (removeProductIB == null) {
        break missingId;
      }

      id = R.id.toggleItemIB;
      Button toggleItemIB = ViewBindings.findChildViewById(rootView, id);
      if (toggleItemIB == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.txtQtyProductname;
      TextView txtQtyProductname = ViewBindings.findChildViewById(rootView, id);
      if (txtQtyProductname == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new ItemCartProductBinding((RelativeLayout) rootView, descriptionTV, divider,
          editFAB, iContentMCV, imageRIV, itemAvailabilityTV, lessMCV, numberStepperTV, plusMCV,
          priceTV, recyclerViewProductOption, removeProductIB, toggleItemIB, topView,
          txtQtyProductname);
    }
    // getResourceName turns the numeric id into its full name, so a missing priceTV yields
    // "Missing required view with ID: com.sybebex.projects.bembos:id/priceTV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
