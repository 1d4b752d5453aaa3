/*
 * Binds the item_checkout_order_detail row: a rounded image plus name and price text views under a
 * LinearLayout root. inflate builds the tree and delegates to bind. bind checks the three children
 * in order and throws on the first one that is absent, naming it, so a returned binding holds only
 * non-null views.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

public final class ItemCheckoutOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its name with a cart product binding field, but it is looked up only under this
   * layout's own root.
   */
  @NonNull
  public final RoundedImageView imageRIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView priceTV;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, which enforce the
   * child checks.
   */
  private ItemCheckoutOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageRIV, @NonNull TextView nameTV, @NonNull TextView priceTV) {
    this.rootView = rootView;
    this.imageRIV = imageRIV;
    this.nameTV = nameTV;
    this.priceTV = priceTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so bind receives the row, not parent; a true attachToParent
    // adds it on the next lines and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_checkout_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutOrderDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups go image, name, price; if nameTV and priceTV are both missing, the error reports
    // nameTV.
    missingId: {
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

      id = R.id.priceTV;
      TextView priceTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTV == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the layout root; any other type throws
      // ClassCastException even after all three lookups succeed.
      return new ItemCheckoutOrderDetailBinding((LinearLayout) rootView, imageRIV, nameTV, priceTV);
    }
    // A missing name view yields "Missing required view with ID:
    // com.sybebex.projects.bembos:id/nameTV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
