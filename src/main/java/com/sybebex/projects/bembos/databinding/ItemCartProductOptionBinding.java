/*
 * Binds the cart product option row, a LinearLayout root whose only required child is the
 * txtProductSelection text view. inflate builds the tree from item_cart_product_option and bind
 * checks for that child before wrapping both.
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

public final class ItemCartProductOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtProductSelection;

  private ItemCartProductOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtProductSelection) {
    this.rootView = rootView;
    this.txtProductSelection = txtProductSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned view is the row, not parent, while parent
    // still shapes the layout params. Attaching happens on the next lines.
    View root = inflater.inflate(R.layout.item_cart_product_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartProductOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.txtProductSelection;
      TextView txtProductSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtProductSelection == null) {
        break missingId;
      }

      // With a single lookup, reaching this line means txtProductSelection was found; the cast
      // throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemCartProductOptionBinding((LinearLayout) rootView, txtProductSelection);
    }
    // Only txtProductSelection can be missing at this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
