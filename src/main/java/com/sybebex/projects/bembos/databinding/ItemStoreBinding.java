/*
 * Gives typed access to the views of the item_store layout, whose root is a MaterialCardView.
 * inflate builds the tree and calls bind, which uses the root itself as the content card and finds
 * four child views by id: description, distance, icon and name. The binding keeps the same card in
 * both rootView and iContentMCV. A missing child id produces a NullPointerException that names it.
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
 * rootView and iContentMCV are the same object; changing the card through either field affects the
 * other.
 */
public final class ItemStoreBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final TextView iStoreDescriptionTV;

  @NonNull
  public final TextView iStoreDistanceTV;

  @NonNull
  public final ImageView iStoreIconIV;

  @NonNull
  public final TextView iStoreNameTV;

  /**
   * Private; reachable only from bind, after all four children are found.
   */
  private ItemStoreBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView iContentMCV, @NonNull TextView iStoreDescriptionTV,
      @NonNull TextView iStoreDistanceTV, @NonNull ImageView iStoreIconIV,
      @NonNull TextView iStoreNameTV) {
    this.rootView = rootView;
    this.iContentMCV = iContentMCV;
    this.iStoreDescriptionTV = iStoreDescriptionTV;
    this.iStoreDistanceTV = iStoreDistanceTV;
    this.iStoreIconIV = iStoreIconIV;
    this.iStoreNameTV = iStoreNameTV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root; addView then attaches it if asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a MaterialCardView fails with
    // ClassCastException rather than the missing-view message.
    MaterialCardView iContentMCV = (MaterialCardView) rootView;

    // Stops at the first missing view; its id goes into the exception.
    int id;
    // Four lookups in a fixed order; with iStoreDistanceTV and iStoreNameTV both missing, the
    // break happens at iStoreDistanceTV and that name is reported.
    missingId: {
      id = R.id.iStoreDescriptionTV;
      TextView iStoreDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (iStoreDescriptionTV == null) {
        break missingId;
      }

      id = R.id.iStoreDistanceTV;
      TextView iStoreDistanceTV = ViewBindings.findChildViewById(rootView, id);
      if (iStoreDistanceTV == null) {
        break missingId;
      }

      id = R.id.iStoreIconIV;
      ImageView iStoreIconIV = ViewBindings.findChildViewById(rootView, id);
      if (iStoreIconIV == null) {
        break missingId;
      }

      id = R.id.iStoreNameTV;
      TextView iStoreNameTV = ViewBindings.findChildViewById(rootView, id);
      if (iStoreNameTV == null) {
        break missingId;
      }

      // The root is passed both as the private root and as iContentMCV.
      return new ItemStoreBinding((MaterialCardView) rootView, iContentMCV, iStoreDescriptionTV,
          iStoreDistanceTV, iStoreIconIV, iStoreNameTV);
    }
    // Builds a package:id/entry name from the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
