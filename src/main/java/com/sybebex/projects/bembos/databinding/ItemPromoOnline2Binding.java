/*
 * Wraps the item_promo_online2 layout so callers reach its twelve named child views through typed
 * final fields instead of repeated ID lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each child by ID, casts the root to ConstraintLayout and
 * creates the binding. bind can also be called directly on a view that was inflated elsewhere. If
 * an expected child is absent, bind throws instead of returning a partly filled object, so every
 * field of a returned binding refers to a view.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

public final class ItemPromoOnline2Binding implements ViewBinding {
  /**
   * The same object that getRoot returns. It is private, so callers reach it only through the
   * ViewBinding interface method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addBTN;

  @NonNull
  public final ConstraintLayout contentPromoFL;

  @NonNull
  public final TextView descriptionPromotionTV;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final RoundedImageView imageRIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout pricePercentLL;

  @NonNull
  public final TextView pricePercentTV;

  @NonNull
  public final TextView pricePromotionTV;

  @NonNull
  public final TextView specialPricePromotionTV;

  @NonNull
  public final TextView termsTV;

  /**
   * Private, so bind is the only way to build an instance. That is what keeps every stored view
   * non-null.
   */
  private ItemPromoOnline2Binding(@NonNull ConstraintLayout rootView, @NonNull Button addBTN,
      @NonNull ConstraintLayout contentPromoFL, @NonNull TextView descriptionPromotionTV,
      @NonNull MaterialCardView iContentMCV, @NonNull RoundedImageView imageRIV,
      @NonNull TextView nameTV, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout pricePercentLL, @NonNull TextView pricePercentTV,
      @NonNull TextView pricePromotionTV, @NonNull TextView specialPricePromotionTV,
      @NonNull TextView termsTV) {
    this.rootView = rootView;
    this.addBTN = addBTN;
    this.contentPromoFL = contentPromoFL;
    this.descriptionPromotionTV = descriptionPromotionTV;
    this.iContentMCV = iContentMCV;
    this.imageRIV = imageRIV;
    this.nameTV = nameTV;
    this.priceLayout = priceLayout;
    this.pricePercentLL = pricePercentLL;
    this.pricePercentTV = pricePercentTV;
    this.pricePromotionTV = pricePromotionTV;
    this.specialPricePromotionTV = specialPricePromotionTV;
    this.termsTV = termsTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached. The caller must add getRoot() to a
   * view hierarchy itself.
   */
  @NonNull
  public static ItemPromoOnline2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoOnline2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from it without adding the view yet. Adding happens below only when asked, and bind
    // runs in both cases.
    View root = inflater.inflate(R.layout.item_promo_online2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ItemPromoOnline2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets a failed lookup jump straight to the error code after it, while id
    // still holds the ID being searched. For example, if both nameTV and termsTV are absent, the
    // search stops at nameTV and only that name is reported.
    missingId: {
      id = R.id.addBTN;
      Button addBTN = ViewBindings.findChildViewById(rootView, id);
      if (addBTN == null) {
        break missingId;
      }

      id = R.id.contentPromoFL;
      ConstraintLayout contentPromoFL = ViewBindings.findChildViewById(rootView, id);
      if (contentPromoFL == null) {
        break missingId;
      }

      id = R.id.descriptionPromotionTV;
      TextView descriptionPromotionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPromotionTV == null) {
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

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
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

      id = R.id.termsTV;
      TextView termsTV = ViewBindings.findChildViewById(rootView, id);
      if (termsTV == null) {
        break missingId;
      }

      // Reaching this line means all twelve lookups succeeded. The cast makes bind throw
      // ClassCastException if the given root is not a ConstraintLayout.
      return new ItemPromoOnline2Binding((ConstraintLayout) rootView, addBTN, contentPromoFL,
          descriptionPromotionTV, iContentMCV, imageRIV, nameTV, priceLayout, pricePercentLL,
          pricePercentTV, pricePromotionTV, specialPricePromotionTV, termsTV);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. The method
    // ends by throwing, so no binding is returned for an incomplete layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
