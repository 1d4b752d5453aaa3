/*
 * Binds the suggested-product card in the cart: a rounded image plus name and price text views
 * under a RelativeLayout root. inflate builds the tree from item_cart_suggested and delegates to
 * bind. bind checks all three children before creating the binding, so a returned binding never
 * holds a null view.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

public final class ItemCartSuggestedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imgSuggested;

  @NonNull
  public final TextView txtSuggestedName;

  @NonNull
  public final TextView txtSuggestedPrice;

  /**
   * Reachable only from bind, after each of the three lookups has succeeded.
   */
  private ItemCartSuggestedBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imgSuggested, @NonNull TextView txtSuggestedName,
      @NonNull TextView txtSuggestedPrice) {
    this.rootView = rootView;
    this.imgSuggested = imgSuggested;
    this.txtSuggestedName = txtSuggestedName;
    this.txtSuggestedPrice = txtSuggestedPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartSuggestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartSuggestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so bind receives the inflated card, not parent, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_cart_suggested, parent, false);
    if (attachToParent) {
      // Adding the view afterwards has the same effect as attachToRoot true, yet the card is still
      // what gets bound; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartSuggestedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run image, then name, then price; if both name and price are missing, only
    // txtSuggestedName is reported.
    missingId: {
      id = R.id.imgSuggested;
      RoundedImageView imgSuggested = ViewBindings.findChildViewById(rootView, id);
      if (imgSuggested == null) {
        break missingId;
      }

      id = R.id.txtSuggestedName;
      TextView txtSuggestedName = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestedName == null) {
        break missingId;
      }

      id = R.id.txtSuggestedPrice;
      TextView txtSuggestedPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestedPrice == null) {
        break missingId;
      }

      return new ItemCartSuggestedBinding((RelativeLayout) rootView, imgSuggested, txtSuggestedName,
          txtSuggestedPrice);
    }
    // For example, a missing price view produces "Missing required view with ID:
    // com.sybebex.projects.bembos:id/txtSuggestedPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
