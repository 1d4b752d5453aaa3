/*
 * Gives typed access to the item_coupon layout, whose root is a MaterialCardView. inflate builds
 * the tree and passes it to bind. bind takes the root itself as contentView, then requires
 * deleteIV, discountTV and nameTV in that order. It throws a NullPointerException naming the first
 * of these that is absent; otherwise it builds the binding from all four references.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not a separate child: bind assigns the root itself, so it equals getRoot().
   */
  @NonNull
  public final MaterialCardView contentView;

  @NonNull
  public final ImageView deleteIV;

  @NonNull
  public final TextView discountTV;

  @NonNull
  public final TextView nameTV;

  private ItemCouponBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView contentView, @NonNull ImageView deleteIV,
      @NonNull TextView discountTV, @NonNull TextView nameTV) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.deleteIV = deleteIV;
    this.discountTV = discountTV;
    this.nameTV = nameTV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that parent contributes only layout parameters; the optional attach
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is assigned. That does not matter, because each break below comes
      // after its own assignment to id, so id is always set when the error path reads it.
      MaterialCardView contentView = (MaterialCardView) rootView;

      id = R.id.deleteIV;
      // A view with this ID that is not an ImageView throws ClassCastException on assignment
      // rather than taking the missing-ID path.
      ImageView deleteIV = ViewBindings.findChildViewById(rootView, id);
      if (deleteIV == null) {
        break missingId;
      }

      id = R.id.discountTV;
      TextView discountTV = ViewBindings.findChildViewById(rootView, id);
      if (discountTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      return new ItemCouponBinding((MaterialCardView) rootView, contentView, deleteIV, discountTV,
          nameTV);
    }
    // Example: if deleteIV and discountTV exist but nameTV does not, id holds R.id.nameTV and the
    // message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
