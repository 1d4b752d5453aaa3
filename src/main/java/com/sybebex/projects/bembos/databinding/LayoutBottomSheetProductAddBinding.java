/*
 * Binds the add-to-cart bottom sheet: a RelativeLayout root with an add-to-cart button, minus and
 * plus buttons, a count TextView, a MaterialCardView and a LinearLayout. bind resolves six child
 * views in a fixed order: addCartBTN, the minus and plus buttons, the card, the LinearLayout and
 * the count text. It stops and throws at the first one not found. The root itself is stored twice,
 * as rootView and as bottomSheetContainer, and both inflate overloads inflate the layout detached
 * and leave every lookup to bind.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class LayoutBottomSheetProductAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addCartBTN;

  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final Button btnProductTamanoMinus;

  @NonNull
  public final Button btnProductTamanoPlus;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final LinearLayout lnLyWelcome;

  @NonNull
  public final TextView txtProductTamanoCount;

  /**
   * Private, so instances come only from bind, which has already checked that every child exists.
   */
  private LayoutBottomSheetProductAddBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addCartBTN, @NonNull RelativeLayout bottomSheetContainer,
      @NonNull Button btnProductTamanoMinus, @NonNull Button btnProductTamanoPlus,
      @NonNull MaterialCardView iContentMCV, @NonNull LinearLayout lnLyWelcome,
      @NonNull TextView txtProductTamanoCount) {
    this.rootView = rootView;
    this.addCartBTN = addCartBTN;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnProductTamanoMinus = btnProductTamanoMinus;
    this.btnProductTamanoPlus = btnProductTamanoPlus;
    this.iContentMCV = iContentMCV;
    this.lnLyWelcome = lnLyWelcome;
    this.txtProductTamanoCount = txtProductTamanoCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetProductAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout parameters apply; addView below attaches when asked,
    // and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_product_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetProductAddBinding bind(@NonNull View rootView) {
    // Holds the id under test; each failed check breaks out of the block with it still set.
    int id;
    missingId: {
      id = R.id.addCartBTN;
      Button addCartBTN = ViewBindings.findChildViewById(rootView, id);
      if (addCartBTN == null) {
        break missingId;
      }

      // Assigned between lookups but needs no null check, since it is the cast root and not a
      // searched child.
      RelativeLayout bottomSheetContainer = (RelativeLayout) rootView;

      id = R.id.btnProductTamanoMinus;
      Button btnProductTamanoMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnProductTamanoMinus == null) {
        break missingId;
      }

      id = R.id.btnProductTamanoPlus;
      Button btnProductTamanoPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnProductTamanoPlus == null) {
        break missingId;
      }

      id = R.id.iContentMCV;
      MaterialCardView iContentMCV = ViewBindings.findChildViewById(rootView, id);
      if (iContentMCV == null) {
        break missingId;
      }

      id = R.id.lnLyWelcome;
      LinearLayout lnLyWelcome = ViewBindings.findChildViewById(rootView, id);
      if (lnLyWelcome == null) {
        break missingId;
      }

      id = R.id.txtProductTamanoCount;
      TextView txtProductTamanoCount = ViewBindings.findChildViewById(rootView, id);
      if (txtProductTamanoCount == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every field marked NonNull is filled.
      return new LayoutBottomSheetProductAddBinding((RelativeLayout) rootView, addCartBTN,
          bottomSheetContainer, btnProductTamanoMinus, btnProductTamanoPlus, iContentMCV,
          lnLyWelcome, txtProductTamanoCount);
    }
    // For example, if the minus button exists but the plus button does not, id is
    // R.id.btnProductTamanoPlus, the message carries that resource's name, and the card,
    // LinearLayout and count text are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
