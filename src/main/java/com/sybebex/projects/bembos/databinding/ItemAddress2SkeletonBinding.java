/*
 * Binds the item_address_2_skeleton layout, whose root is a MaterialCardView with one required
 * child LinearLayout. inflate leaves attaching to the caller's flag, and bind checks that one
 * child before building the immutable holder.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class ItemAddress2SkeletonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final LinearLayout itemAddress;

  private ItemAddress2SkeletonBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView iContentMCV, @NonNull LinearLayout itemAddress) {
    this.rootView = rootView;
    this.iContentMCV = iContentMCV;
    this.itemAddress = itemAddress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddress2SkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddress2SkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address_2_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddress2SkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast and reused as iContentMCV, so that field and getRoot() return the same
      // view. A root of another type throws ClassCastException.
      MaterialCardView iContentMCV = (MaterialCardView) rootView;

      id = R.id.itemAddress;
      // This is the only child lookup, so any failure message names itemAddress.
      LinearLayout itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      return new ItemAddress2SkeletonBinding((MaterialCardView) rootView, iContentMCV, itemAddress);
    }
    // This point is reached only when the itemAddress lookup returned null, and id still holds
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
