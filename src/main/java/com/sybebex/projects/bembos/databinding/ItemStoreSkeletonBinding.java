/*
 * Wraps the item_store_skeleton layout, whose root is a MaterialCardView, and exposes that root as
 * iContentMCV. inflate builds the tree and calls bind, which does no child lookups at all.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

/**
 * Both fields hold the same MaterialCardView.
 */
public final class ItemStoreSkeletonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView iContentMCV;

  private ItemStoreSkeletonBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView iContentMCV) {
    this.rootView = rootView;
    this.iContentMCV = iContentMCV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens separately; attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_store_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreSkeletonBinding bind(@NonNull View rootView) {
    // An explicit runtime check, because the NonNull annotation alone does not stop a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialCardView throws ClassCastException here; no other failure path
    // exists.
    MaterialCardView iContentMCV = (MaterialCardView) rootView;

    return new ItemStoreSkeletonBinding((MaterialCardView) rootView, iContentMCV);
  }
}
