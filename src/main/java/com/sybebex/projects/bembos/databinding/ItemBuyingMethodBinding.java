/*
 * Binds the item_buying_method layout, whose root is a MaterialCardView holding an icon ImageView
 * and a name TextView. inflate creates the tree and calls bind. bind reuses the root as
 * iContentMCV, looks up the two children, and builds the holder.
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

public final class ItemBuyingMethodBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This field references the root view itself, the same object that getRoot() returns.
   */
  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final ImageView iIconIV;

  @NonNull
  public final TextView iNameTV;

  private ItemBuyingMethodBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView iContentMCV, @NonNull ImageView iIconIV,
      @NonNull TextView iNameTV) {
    this.rootView = rootView;
    this.iContentMCV = iContentMCV;
    this.iIconIV = iIconIV;
    this.iNameTV = iNameTV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyingMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the root instead of the parent. The parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_buying_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyingMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // even when both children are present.
      MaterialCardView iContentMCV = (MaterialCardView) rootView;

      id = R.id.iIconIV;
      // If iIconIV and iNameTV are both absent, iIconIV is reported because it is looked up first.
      ImageView iIconIV = ViewBindings.findChildViewById(rootView, id);
      if (iIconIV == null) {
        break missingId;
      }

      id = R.id.iNameTV;
      TextView iNameTV = ViewBindings.findChildViewById(rootView, id);
      if (iNameTV == null) {
        break missingId;
      }

      return new ItemBuyingMethodBinding((MaterialCardView) rootView, iContentMCV, iIconIV, iNameTV);
    }
    // Only a break reaches this point. The resource name of the saved id is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
