/*
 * Binds the item_product_cart_suggestion layout, keeping typed final references to its root card
 * and the views under it. The inflate overloads build the tree and hand it to bind. bind casts the
 * root first, then looks up the children in order and throws on the first one it cannot find.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

import me.grantland.widget.AutofitTextView;

public final class ItemProductCartSuggestionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final MaterialCardView contentMCV;

  @NonNull
  public final RoundedImageView iconPromotionRIV;

  @NonNull
  public final AutofitTextView nameTV;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final MaterialCardView purchaseMCV;

  private ItemProductCartSuggestionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView contentMCV, @NonNull RoundedImageView iconPromotionRIV,
      @NonNull AutofitTextView nameTV, @NonNull TextView priceTV,
      @NonNull MaterialCardView purchaseMCV) {
    this.rootView = rootView;
    this.contentMCV = contentMCV;
    this.iconPromotionRIV = iconPromotionRIV;
    this.nameTV = nameTV;
    this.priceTV = priceTV;
    this.purchaseMCV = purchaseMCV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCartSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCartSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies the parent's layout parameters.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_product_cart_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCartSuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before a missing child could be reported.
      MaterialCardView contentMCV = (MaterialCardView) rootView;

      id = R.id.iconPromotionRIV;
      RoundedImageView iconPromotionRIV = ViewBindings.findChildViewById(rootView, id);
      if (iconPromotionRIV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      AutofitTextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.priceTV;
      TextView priceTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTV == null) {
        break missingId;
      }

      id = R.id.purchaseMCV;
      MaterialCardView purchaseMCV = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMCV == null) {
        break missingId;
      }

      return new ItemProductCartSuggestionBinding((MaterialCardView) rootView, contentMCV,
          iconPromotionRIV, nameTV, priceTV, purchaseMCV);
    }
    // id still holds the lookup that failed. For instance, a missing priceTV yields a message
    // ending in the package-qualified resource name of R.id.priceTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
