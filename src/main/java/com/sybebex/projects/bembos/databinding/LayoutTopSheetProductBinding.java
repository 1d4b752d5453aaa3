/*
 * Inflates the layout_top_sheet_product layout and binds its RelativeLayout root together with
 * four children: two Buttons, a TextView and a RoundedImageView. Control runs from either inflate
 * overload into bind, then into the private constructor, which is the only place fields are set.
 * bind casts the root first to obtain bottomSheetContainer. It then looks up btnContinuePurchase,
 * btnViewCart, nameProductTV and productIV in that order, stopping at the first absent one with a
 * NullPointerException that names its id. getRoot and bottomSheetContainer return the same
 * RelativeLayout.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

public final class LayoutTopSheetProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final Button btnContinuePurchase;

  @NonNull
  public final Button btnViewCart;

  @NonNull
  public final TextView nameProductTV;

  @NonNull
  public final RoundedImageView productIV;

  private LayoutTopSheetProductBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetContainer, @NonNull Button btnContinuePurchase,
      @NonNull Button btnViewCart, @NonNull TextView nameProductTV,
      @NonNull RoundedImageView productIV) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnContinuePurchase = btnContinuePurchase;
    this.btnViewCart = btnViewCart;
    this.nameProductTV = nameProductTV;
    this.productIV = productIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopSheetProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopSheetProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the new layout's own top view, which bind
    // needs. Attachment, when requested, happens only through addView, so a true attachToParent
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_top_sheet_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopSheetProductBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The root is reused as bottomSheetContainer without a lookup. A root that is not a
      // RelativeLayout throws ClassCastException here, so none of the children is searched.
      RelativeLayout bottomSheetContainer = (RelativeLayout) rootView;

      id = R.id.btnContinuePurchase;
      Button btnContinuePurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuePurchase == null) {
        break missingId;
      }

      id = R.id.btnViewCart;
      Button btnViewCart = ViewBindings.findChildViewById(rootView, id);
      if (btnViewCart == null) {
        break missingId;
      }

      id = R.id.nameProductTV;
      TextView nameProductTV = ViewBindings.findChildViewById(rootView, id);
      if (nameProductTV == null) {
        break missingId;
      }

      id = R.id.productIV;
      RoundedImageView productIV = ViewBindings.findChildViewById(rootView, id);
      if (productIV == null) {
        break missingId;
      }

      // Every child was found by this point. btnContinuePurchase and btnViewCart are both Buttons
      // in adjacent positions, so swapping them here would still compile but bind each field to
      // the other view.
      return new LayoutTopSheetProductBinding((RelativeLayout) rootView, bottomSheetContainer,
          btnContinuePurchase, btnViewCart, nameProductTV, productIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
