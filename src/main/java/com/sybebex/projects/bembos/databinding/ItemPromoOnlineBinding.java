/*
 * Wraps the item_promo_online layout, exposing its nineteen named child views as typed final
 * fields on a LinearLayout root. Both inflate overloads create the view tree and pass the root to
 * bind. bind looks up every child by ID in a fixed order, casts the root and builds the binding
 * through the private constructor. A layout missing any of those IDs makes bind throw, so a
 * returned binding never holds a null view. Several fields are typed as AutofitTextView or
 * MaterialCardView, so the layout must declare those classes for the matching IDs.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

import me.grantland.widget.AutofitTextView;

public final class ItemPromoOnlineBinding implements ViewBinding {
  /**
   * The same object getRoot returns. It is typed LinearLayout because bind casts the given root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBTN;

  @NonNull
  public final RelativeLayout contentDisableRL;

  @NonNull
  public final TextView descriptionPromotionTV;

  @NonNull
  public final LinearLayout endLL;

  @NonNull
  public final LinearLayout entelLayout;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final ImageView iconLoyaltyIV;

  /**
   * Typed as plain ImageView here, unlike the RoundedImageView field of the same name in
   * ItemPromoOnline2Binding. Code shared between the two item types cannot rely on the rounded
   * type through this field.
   */
  @NonNull
  public final ImageView imageRIV;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialCardView loyaltyMCV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView nameloyaltyTV;

  @NonNull
  public final LinearLayout priceLL;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout pricePercentLL;

  /**
   * These three price fields are AutofitTextView. If the layout declares another view class under
   * their IDs, the assignment in bind fails with ClassCastException instead of returning null.
   */
  @NonNull
  public final AutofitTextView pricePercentTV;

  @NonNull
  public final AutofitTextView pricePromotion2TV;

  @NonNull
  public final AutofitTextView pricePromotionTV;

  @NonNull
  public final TextView specialPricePromotionTV;

  /**
   * Only bind calls this constructor, and only after all nineteen lookups return a view. The
   * fields therefore need no null checks by callers.
   */
  private ItemPromoOnlineBinding(@NonNull LinearLayout rootView, @NonNull Button addBTN,
      @NonNull RelativeLayout contentDisableRL, @NonNull TextView descriptionPromotionTV,
      @NonNull LinearLayout endLL, @NonNull LinearLayout entelLayout,
      @NonNull MaterialCardView iContentMCV, @NonNull ImageView iconLoyaltyIV,
      @NonNull ImageView imageRIV, @NonNull LinearLayout linearLayout,
      @NonNull MaterialCardView loyaltyMCV, @NonNull TextView nameTV, @NonNull TextView nameloyaltyTV,
      @NonNull LinearLayout priceLL, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout pricePercentLL, @NonNull AutofitTextView pricePercentTV,
      @NonNull AutofitTextView pricePromotion2TV, @NonNull AutofitTextView pricePromotionTV,
      @NonNull TextView specialPricePromotionTV) {
    this.rootView = rootView;
    this.addBTN = addBTN;
    this.contentDisableRL = contentDisableRL;
    this.descriptionPromotionTV = descriptionPromotionTV;
    this.endLL = endLL;
    this.entelLayout = entelLayout;
    this.iContentMCV = iContentMCV;
    this.iconLoyaltyIV = iconLoyaltyIV;
    this.imageRIV = imageRIV;
    this.linearLayout = linearLayout;
    this.loyaltyMCV = loyaltyMCV;
    this.nameTV = nameTV;
    this.nameloyaltyTV = nameloyaltyTV;
    this.priceLL = priceLL;
    this.priceLayout = priceLayout;
    this.pricePercentLL = pricePercentLL;
    this.pricePercentTV = pricePercentTV;
    this.pricePromotion2TV = pricePromotion2TV;
    this.pricePromotionTV = pricePromotionTV;
    this.specialPricePromotionTV = specialPricePromotionTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere. The caller must place getRoot()
   * into a container.
   */
  @NonNull
  public static ItemPromoOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from it without attaching. Attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.item_promo_online, parent, false);
    // A true flag with a null parent fails on addView, so the parent must be given whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ItemPromoOnlineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in declaration order, and the first null breaks out of this block with id still
    // set to that lookup's ID. For example, if endLL and priceLL are both missing, endLL is the
    // one reported, because its lookup comes earlier.
    missingId: {
      id = R.id.addBTN;
      Button addBTN = ViewBindings.findChildViewById(rootView, id);
      if (addBTN == null) {
        break missingId;
      }

      id = R.id.contentDisableRL;
      RelativeLayout contentDisableRL = ViewBindings.findChildViewById(rootView, id);
      if (contentDisableRL == null) {
        break missingId;
      }

      id = R.id.descriptionPromotionTV;
      TextView descriptionPromotionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPromotionTV == null) {
        break missingId;
      }

      id = R.id.endLL;
      LinearLayout endLL = ViewBindings.findChildViewById(rootView, id);
      if (endLL == null) {
        break missingId;
      }

      id = R.id.entelLayout;
      LinearLayout entelLayout = ViewBindings.findChildViewById(rootView, id);
      if (entelLayout == null) {
        break missingId;
      }

      id = R.id.iContentMCV;
      MaterialCardView iContentMCV = ViewBindings.findChildViewById(rootView, id);
      if (iContentMCV == null) {
        break missingId;
      }

      id = R.id.iconLoyaltyIV;
      ImageView iconLoyaltyIV = ViewBindings.findChildViewById(rootView, id);
      if (iconLoyaltyIV == null) {
        break missingId;
      }

      id = R.id.imageRIV;
      ImageView imageRIV = ViewBindings.findChildViewById(rootView, id);
      if (imageRIV == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loyaltyMCV;
      MaterialCardView loyaltyMCV = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyMCV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.nameloyaltyTV;
      TextView nameloyaltyTV = ViewBindings.findChildViewById(rootView, id);
      if (nameloyaltyTV == null) {
        break missingId;
      }

      // priceLL and priceLayout are separate IDs and both are required. Removing either from the
      // layout makes bind throw.
      id = R.id.priceLL;
      LinearLayout priceLL = ViewBindings.findChildViewById(rootView, id);
      if (priceLL == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.pricePercentLL;
      LinearLayout pricePercentLL = ViewBindings.findChildViewById(rootView, id);
      if (pricePercentLL == null) {
        break missingId;
      }

      id = R.id.pricePercentTV;
      AutofitTextView pricePercentTV = ViewBindings.findChildViewById(rootView, id);
      if (pricePercentTV == null) {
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

      id = R.id.specialPricePromotionTV;
      TextView specialPricePromotionTV = ViewBindings.findChildViewById(rootView, id);
      if (specialPricePromotionTV == null) {
        break missingId;
      }

      // All nineteen children were found. The cast throws ClassCastException if the given root is
      // not a LinearLayout.
      return new ItemPromoOnlineBinding((LinearLayout) rootView, addBTN, contentDisableRL,
          descriptionPromotionTV, endLL, entelLayout, iContentMCV, iconLoyaltyIV, imageRIV,
          linearLayout, loyaltyMCV, nameTV, nameloyaltyTV, priceLL, priceLayout, pricePercentLL,
          pricePercentTV, pricePromotion2TV, pricePromotionTV, specialPricePromotionTV);
    }
    // Reached only through a break above. The numeric ID is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
