/*
 * Binds the detail_information_product layout, whose RelativeLayout root holds title, description,
 * price and points text views, two layout groups, and two AutofitTextView price fields. Both
 * inflate overloads hand the root to bind. bind resolves the eight children by ID in a fixed
 * order, and the first one that is absent stops the search and is named in a NullPointerException.
 * The field types fix what the layout must contain: a view found under one of these IDs must be of
 * the declared class.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

import me.grantland.widget.AutofitTextView;

public final class DetailInformationProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView newDescriptionTV;

  @NonNull
  public final TextView newPriceTV;

  @NonNull
  public final TextView newTitleTV;

  @NonNull
  public final LinearLayout pointsLayout;

  @NonNull
  public final TextView pointsTV;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * Declared as AutofitTextView, so the view with ID pricePromotion2TV must be that class or a
   * subclass of it.
   */
  @NonNull
  public final AutofitTextView pricePromotion2TV;

  @NonNull
  public final AutofitTextView pricePromotionTV;

  /**
   * Reachable only from bind, which passes no argument until every lookup has succeeded, so no
   * field here is ever null.
   */
  private DetailInformationProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView newDescriptionTV, @NonNull TextView newPriceTV,
      @NonNull TextView newTitleTV, @NonNull LinearLayout pointsLayout, @NonNull TextView pointsTV,
      @NonNull LinearLayout priceLayout, @NonNull AutofitTextView pricePromotion2TV,
      @NonNull AutofitTextView pricePromotionTV) {
    this.rootView = rootView;
    this.newDescriptionTV = newDescriptionTV;
    this.newPriceTV = newPriceTV;
    this.newTitleTV = newTitleTV;
    this.pointsLayout = pointsLayout;
    this.pointsTV = pointsTV;
    this.priceLayout = priceLayout;
    this.pricePromotion2TV = pricePromotion2TV;
    this.pricePromotionTV = pricePromotionTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailInformationProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailInformationProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; parent still lets the
    // inflater create matching layout params.
    View root = inflater.inflate(R.layout.detail_information_product, parent, false);
    // parent is dereferenced when this flag is true, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailInformationProductBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written, and each sets id first. For example, if both
    // pointsLayout and pricePromotionTV are absent, the break happens at pointsLayout and the
    // message names it, without reaching the later IDs.
    missingId: {
      id = R.id.newDescriptionTV;
      TextView newDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (newDescriptionTV == null) {
        break missingId;
      }

      id = R.id.newPriceTV;
      TextView newPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (newPriceTV == null) {
        break missingId;
      }

      id = R.id.newTitleTV;
      TextView newTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (newTitleTV == null) {
        break missingId;
      }

      id = R.id.pointsLayout;
      // findChildViewById returns the generic type it is assigned to, so a view of another class
      // under this ID fails with ClassCastException instead of null.
      LinearLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.pointsTV;
      TextView pointsTV = ViewBindings.findChildViewById(rootView, id);
      if (pointsTV == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.pricePromotion2TV;
      AutofitTextView pricePromotion2TV = ViewBindings.findChildViewById(rootView, id);
      if (pricePromotion2TV == null) {
        break missingId;
      }

      id = R.id.pricePromotionTV;
      AutofitTextView pricePromotionTV = ViewBindings.findChildViewById(rootView, id);
      if (pricePromotionTV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new DetailInformationProductBinding((RelativeLayout) rootView, newDescriptionTV,
          newPriceTV, newTitleTV, pointsLayout, pointsTV, priceLayout, pricePromotion2TV,
          pricePromotionTV);
    }
    // Runs only after a break; id then holds the ID of the first missing view, which
    // getResourceName converts to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
