/*
 * Binds the item_order layout, a MaterialCardView card holding a detail link and five order text
 * fields. The inflate overloads create the card detached, add it to the parent when asked, and
 * call bind. bind treats the card root as contentMCV, then resolves the six text views in field
 * order. It returns the holder only when every lookup succeeds and otherwise throws, naming the
 * first view not found.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as rootView, because the root view itself carries this ID.
   */
  @NonNull
  public final MaterialCardView contentMCV;

  @NonNull
  public final TextView seeDetailTV;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtIncrementId;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTotal;

  private ItemOrderBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView contentMCV, @NonNull TextView seeDetailTV,
      @NonNull TextView txtAddress, @NonNull TextView txtDate, @NonNull TextView txtIncrementId,
      @NonNull TextView txtStatus, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.contentMCV = contentMCV;
    this.seeDetailTV = seeDetailTV;
    this.txtAddress = txtAddress;
    this.txtDate = txtDate;
    this.txtIncrementId = txtIncrementId;
    this.txtStatus = txtStatus;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed here, the inflater returns the card rather than the parent. When
    // attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // findChildViewById never matches the root itself, so the card is cast directly. A root that
    // is not a MaterialCardView throws ClassCastException before any lookup.
    MaterialCardView contentMCV = (MaterialCardView) rootView;

    // There are six checks in sequence, each setting id first. For example, with txtAddress and
    // txtStatus both missing, the break after txtAddress fires first and only txtAddress is
    // reported.
    int id = R.id.seeDetailTV;
    missingId: {
      TextView seeDetailTV = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailTV == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtIncrementId;
      TextView txtIncrementId = ViewBindings.findChildViewById(rootView, id);
      if (txtIncrementId == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      return new ItemOrderBinding((MaterialCardView) rootView, contentMCV, seeDetailTV, txtAddress,
          txtDate, txtIncrementId, txtStatus, txtTotal);
    }

    // id is the failed lookup, so the message gives the resource name of the first missing text
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
