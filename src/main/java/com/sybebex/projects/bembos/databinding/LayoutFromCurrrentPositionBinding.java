/*
 * Wraps a layout made of a single MaterialCardView and exposes that card both as the root and as a
 * named field. inflate creates the card, optionally attaches it to parent, and hands it to bind.
 * bind does no id lookups and so has no missing-view error, only a null check and a cast.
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

public final class LayoutFromCurrrentPositionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView addFromCurrentPositionMCV;

  private LayoutFromCurrrentPositionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView addFromCurrentPositionMCV) {
    this.rootView = rootView;
    this.addFromCurrentPositionMCV = addFromCurrentPositionMCV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFromCurrrentPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFromCurrrentPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_from_currrent_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFromCurrrentPositionBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds in Java, and
    // produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the inflated root is not a MaterialCardView.
    MaterialCardView addFromCurrentPositionMCV = (MaterialCardView) rootView;

    return new LayoutFromCurrrentPositionBinding((MaterialCardView) rootView,
        addFromCurrentPositionMCV);
  }
}
