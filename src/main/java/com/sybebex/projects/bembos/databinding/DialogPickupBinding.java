/*
 * Gives typed access to the views of the dialog_pickup layout. inflate creates the view tree, and
 * bind checks nine children by id before handing them to the private constructor. The root, which
 * must be a LinearLayout, serves both as rootView and as parentLayout. The first absent child
 * stops binding with a NullPointerException, so a constructed binding never holds a null view.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class DialogPickupBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; it is the same object as parentLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView closeMCV;

  @NonNull
  public final CardView content;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final Button negativeBTN;

  /**
   * Filled from the root itself by a cast in bind, not by an id lookup.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final Button positiveBTN;

  @NonNull
  public final TextView storeAddressTV;

  @NonNull
  public final TextView storeNameTV;

  @NonNull
  public final TextView titleTV;

  /**
   * Private, so every instance comes from bind with all views already checked for null.
   */
  private DialogPickupBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView closeMCV,
      @NonNull CardView content, @NonNull ImageView iconIV, @NonNull LinearLayout layoutTitle,
      @NonNull Button negativeBTN, @NonNull LinearLayout parentLayout, @NonNull Button positiveBTN,
      @NonNull TextView storeAddressTV, @NonNull TextView storeNameTV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.closeMCV = closeMCV;
    this.content = content;
    this.iconIV = iconIV;
    this.layoutTitle = layoutTitle;
    this.negativeBTN = negativeBTN;
    this.parentLayout = parentLayout;
    this.positiveBTN = positiveBTN;
    this.storeAddressTV = storeAddressTV;
    this.storeNameTV = storeNameTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root view rather than the parent; it is added
    // afterwards only when asked. With attachToParent true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups go from closeMCV to titleTV, and the first miss is the one reported: if both iconIV
    // and storeNameTV were absent, the message would name iconIV.
    missingId: {
      id = R.id.closeMCV;
      MaterialCardView closeMCV = ViewBindings.findChildViewById(rootView, id);
      if (closeMCV == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iconIV;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.negativeBTN;
      Button negativeBTN = ViewBindings.findChildViewById(rootView, id);
      if (negativeBTN == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after the five
      // earlier views have been found.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.positiveBTN;
      Button positiveBTN = ViewBindings.findChildViewById(rootView, id);
      if (positiveBTN == null) {
        break missingId;
      }

      id = R.id.storeAddressTV;
      TextView storeAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressTV == null) {
        break missingId;
      }

      id = R.id.storeNameTV;
      TextView storeNameTV = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Casting the root again is safe at this point, because the cast for parentLayout has
      // already succeeded.
      return new DialogPickupBinding((LinearLayout) rootView, closeMCV, content, iconIV, layoutTitle,
          negativeBTN, parentLayout, positiveBTN, storeAddressTV, storeNameTV, titleTV);
    }
    // getResourceName converts the failing id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
