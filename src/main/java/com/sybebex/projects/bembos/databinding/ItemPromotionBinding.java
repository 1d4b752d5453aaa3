/*
 * Wraps the item_promotion layout, whose root is a MaterialCardView, and exposes its named views
 * as typed final fields. The inflate overloads create the view tree and hand the root to bind.
 * bind looks up eleven children by ID and stores the root card twice, both as the root and as
 * iContentMCV. Any missing child makes bind throw, so a returned binding has no null fields.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

public final class ItemPromotionBinding implements ViewBinding {
  /**
   * This is the same object as iContentMCV, because bind stores the root card in both fields.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout bottomLL;

  @NonNull
  public final TextView descriptionPromotionTV;

  @NonNull
  public final LinearLayout favLL;

  /**
   * Not a child view. bind assigns the root card here, so changes made through this field show on
   * getRoot() as well.
   */
  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final CheckBox iFavouriteCBX;

  @NonNull
  public final RoundedImageView imgGridMenu;

  @NonNull
  public final LinearLayout pricePercentLL;

  @NonNull
  public final TextView pricePercentTV;

  @NonNull
  public final TextView pricePromotionTV;

  @NonNull
  public final TextView specialPricePromotionTV;

  @NonNull
  public final LinearLayout titlePromotionLL;

  @NonNull
  public final TextView titlePromotionTV;

  /**
   * Private, so bind, after its null checks, is the only place an instance is built.
   */
  private ItemPromotionBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout bottomLL,
      @NonNull TextView descriptionPromotionTV, @NonNull LinearLayout favLL,
      @NonNull MaterialCardView iContentMCV, @NonNull CheckBox iFavouriteCBX,
      @NonNull RoundedImageView imgGridMenu, @NonNull LinearLayout pricePercentLL,
      @NonNull TextView pricePercentTV, @NonNull TextView pricePromotionTV,
      @NonNull TextView specialPricePromotionTV, @NonNull LinearLayout titlePromotionLL,
      @NonNull TextView titlePromotionTV) {
    this.rootView = rootView;
    this.bottomLL = bottomLL;
    this.descriptionPromotionTV = descriptionPromotionTV;
    this.favLL = favLL;
    this.iContentMCV = iContentMCV;
    this.iFavouriteCBX = iFavouriteCBX;
    this.imgGridMenu = imgGridMenu;
    this.pricePercentLL = pricePercentLL;
    this.pricePercentTV = pricePercentTV;
    this.pricePromotionTV = pricePromotionTV;
    this.specialPricePromotionTV = specialPricePromotionTV;
    this.titlePromotionLL = titlePromotionLL;
    this.titlePromotionTV = titlePromotionTV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The caller adds getRoot() to a container later.
   */
  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the inflater can derive layout params for the
    // root without attaching it. The flag below decides attachment.
    View root = inflater.inflate(R.layout.item_promotion, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ItemPromotionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks to the throw below with id still naming that lookup. For example,
    // if both favLL and titlePromotionTV are missing, favLL is reported.
    missingId: {
      id = R.id.bottomLL;
      LinearLayout bottomLL = ViewBindings.findChildViewById(rootView, id);
      if (bottomLL == null) {
        break missingId;
      }

      id = R.id.descriptionPromotionTV;
      TextView descriptionPromotionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPromotionTV == null) {
        break missingId;
      }

      id = R.id.favLL;
      LinearLayout favLL = ViewBindings.findChildViewById(rootView, id);
      if (favLL == null) {
        break missingId;
      }

      // The card is the root view itself, so it is cast instead of looked up and has no missing-ID
      // check. The cast throws ClassCastException if the root is not a MaterialCardView.
      MaterialCardView iContentMCV = (MaterialCardView) rootView;

      id = R.id.iFavouriteCBX;
      CheckBox iFavouriteCBX = ViewBindings.findChildViewById(rootView, id);
      if (iFavouriteCBX == null) {
        break missingId;
      }

      id = R.id.imgGridMenu;
      RoundedImageView imgGridMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgGridMenu == null) {
        break missingId;
      }

      id = R.id.pricePercentLL;
      LinearLayout pricePercentLL = ViewBindings.findChildViewById(rootView, id);
      if (pricePercentLL == null) {
        break missingId;
      }

      id = R.id.pricePercentTV;
      TextView pricePercentTV = ViewBindings.findChildViewById(rootView, id);
      if (pricePercentTV == null) {
        break missingId;
      }

      id = R.id.pricePromotionTV;
      TextView pricePromotionTV = ViewBindings.findChildViewById(rootView, id);
      if (pricePromotionTV == null) {
        break missingId;
      }

      id = R.id.specialPricePromotionTV;
      TextView specialPricePromotionTV = ViewBindings.findChildViewById(rootView, id);
      if (specialPricePromotionTV == null) {
        break missingId;
      }

      id = R.id.titlePromotionLL;
      LinearLayout titlePromotionLL = ViewBindings.findChildViewById(rootView, id);
      if (titlePromotionLL == null) {
        break missingId;
      }

      id = R.id.titlePromotionTV;
      TextView titlePromotionTV = ViewBindings.findChildViewById(rootView, id);
      if (titlePromotionTV == null) {
        break missingId;
      }

      // Reached only after all eleven child lookups succeed. The root is cast again here for the
      // root field.
      return new ItemPromotionBinding((MaterialCardView) rootView, bottomLL,
          descriptionPromotionTV, favLL, iContentMCV, iFavouriteCBX, imgGridMenu, pricePercentLL,
          pricePercentTV, pricePromotionTV, specialPricePromotionTV, titlePromotionLL,
          titlePromotionTV);
    }
    // Converts the numeric ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
