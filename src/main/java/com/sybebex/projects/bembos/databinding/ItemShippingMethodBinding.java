/*
 * Gives typed access to the views of the item_shipping_method layout, whose root is a
 * MaterialCardView. inflate creates the tree and calls bind, which takes the root itself as the
 * content card and looks up three child views by id. The resulting binding holds the same card
 * object in both rootView and iContentMCV. A missing child id produces a NullPointerException
 * naming it.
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

/**
 * rootView and iContentMCV always refer to the same MaterialCardView, since bind passes the root
 * for both.
 */
public final class ItemShippingMethodBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final TextView iDescriptionTV;

  @NonNull
  public final ImageView iIconIV;

  @NonNull
  public final TextView iNameTV;

  /**
   * Private; only bind creates instances, after every child lookup has succeeded.
   */
  private ItemShippingMethodBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView iContentMCV, @NonNull TextView iDescriptionTV,
      @NonNull ImageView iIconIV, @NonNull TextView iNameTV) {
    this.rootView = rootView;
    this.iContentMCV = iContentMCV;
    this.iDescriptionTV = iDescriptionTV;
    this.iIconIV = iIconIV;
    this.iNameTV = iNameTV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; the attach happens afterwards through
    // addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_shipping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingMethodBinding bind(@NonNull View rootView) {
    // The root doubles as the content card, so it is cast before any lookup; a non-card root fails
    // here with ClassCastException, before the missing-view check is reached.
    MaterialCardView iContentMCV = (MaterialCardView) rootView;

    // Stops at the first missing view; its id goes into the exception.
    int id;
    // Three child lookups in order; the first that returns null breaks out with its id kept for
    // the message.
    missingId: {
      id = R.id.iDescriptionTV;
      TextView iDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (iDescriptionTV == null) {
        break missingId;
      }

      id = R.id.iIconIV;
      ImageView iIconIV = ViewBindings.findChildViewById(rootView, id);
      if (iIconIV == null) {
        break missingId;
      }

      id = R.id.iNameTV;
      TextView iNameTV = ViewBindings.findChildViewById(rootView, id);
      if (iNameTV == null) {
        break missingId;
      }

      // The same object is passed twice, once as the private root and once as the public
      // iContentMCV field.
      return new ItemShippingMethodBinding((MaterialCardView) rootView, iContentMCV,
          iDescriptionTV, iIconIV, iNameTV);
    }
    // Turns the missing int id into a package:id/entry name, for example ending in id/iIconIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
