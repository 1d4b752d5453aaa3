/*
 * Binds the item_payment_method layout, a MaterialCardView card with an icon and a name. The
 * inflate overloads create the card and pass it to bind. bind reuses the root as iContentMCV and
 * resolves the two children beneath it, throwing for the first one it cannot find.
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

public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as getRoot(). The card root carries this ID and is not found by a
   * child search.
   */
  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final ImageView iIconIV;

  @NonNull
  public final TextView iNameTV;

  private ItemPaymentMethodBinding(@NonNull MaterialCardView rootView,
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
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives layout params from the parent while
    // still returning the card for bind. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // The cast happens first, so a root of the wrong type fails with ClassCastException before any
    // missing-child check.
    MaterialCardView iContentMCV = (MaterialCardView) rootView;

    // iIconIV is resolved before iNameTV, so when both are absent the error reports iIconIV.
    int id = R.id.iIconIV;
    missingId: {
      ImageView iIconIV = ViewBindings.findChildViewById(rootView, id);
      if (iIconIV == null) {
        break missingId;
      }

      id = R.id.iNameTV;
      TextView iNameTV = ViewBindings.findChildViewById(rootView, id);
      if (iNameTV == null) {
        break missingId;
      }

      return new ItemPaymentMethodBinding((MaterialCardView) rootView, iContentMCV, iIconIV, iNameTV);
    }

    // This is reached only through break, with id set to the ID whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
