/*
 * Wraps the item_header_select_address layout, a LinearLayout header with a text label and an
 * indicator image. inflate creates the tree detached, optionally adds it to the parent, and then
 * calls bind. bind looks up both children beneath the root and builds the holder. If either child
 * is missing, it throws instead of returning a partly filled object.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ItemHeaderSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTV;

  @NonNull
  public final ImageView listIndicatorIV;

  private ItemHeaderSelectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTV, @NonNull ImageView listIndicatorIV) {
    this.rootView = rootView;
    this.headerTV = headerTV;
    this.listIndicatorIV = listIndicatorIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so bind always works on the root view. A
    // null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_header_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderSelectAddressBinding bind(@NonNull View rootView) {
    // The lookups run in field order and id is updated before each one. This order decides which
    // ID is reported when both views are absent: headerTV is reported first.
    int id = R.id.headerTV;
    missingId: {
      TextView headerTV = ViewBindings.findChildViewById(rootView, id);
      if (headerTV == null) {
        break missingId;
      }

      id = R.id.listIndicatorIV;
      ImageView listIndicatorIV = ViewBindings.findChildViewById(rootView, id);
      if (listIndicatorIV == null) {
        break missingId;
      }

      return new ItemHeaderSelectAddressBinding((LinearLayout) rootView, headerTV, listIndicatorIV);
    }

    // The message is built from the resource name of the failed id, which has the form
    // package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
