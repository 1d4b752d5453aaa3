/*
 * Binds the item_product_option layout, whose LinearLayout root holds two included sub-layouts
 * plus several plain views. bind looks up each required view under the root in a fixed order. For
 * contentLL and headerLL, the found view is passed to ItemChildProductOptionBinding.bind and
 * ItemGroupProductOptionBinding.bind, and the fields hold the resulting nested bindings. The first
 * absent id ends the lookup with an exception naming it.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ItemProductOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; the views inside the included layout are reached through its own
   * fields.
   */
  @NonNull
  public final ItemChildProductOptionBinding contentLL;

  @NonNull
  public final View dividor;

  @NonNull
  public final LinearLayout errorLL;

  /**
   * Same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout expandableEL;

  @NonNull
  public final ItemGroupProductOptionBinding headerLL;

  @NonNull
  public final TextView txtMoreOptions;

  private ItemProductOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ItemChildProductOptionBinding contentLL, @NonNull View dividor,
      @NonNull LinearLayout errorLL, @NonNull LinearLayout expandableEL,
      @NonNull ItemGroupProductOptionBinding headerLL, @NonNull TextView txtMoreOptions) {
    this.rootView = rootView;
    this.contentLL = contentLL;
    this.dividor = dividor;
    this.errorLL = errorLL;
    this.expandableEL = expandableEL;
    this.headerLL = headerLL;
    this.txtMoreOptions = txtMoreOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentLL;
      View contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }
      // The nested bind runs as soon as contentLL is found, before dividor and the later views are
      // looked up.
      ItemChildProductOptionBinding binding_contentLL = ItemChildProductOptionBinding.bind(contentLL);

      id = R.id.dividor;
      View dividor = ViewBindings.findChildViewById(rootView, id);
      if (dividor == null) {
        break missingId;
      }

      id = R.id.errorLL;
      LinearLayout errorLL = ViewBindings.findChildViewById(rootView, id);
      if (errorLL == null) {
        break missingId;
      }

      // Unchecked cast of the root: a root that is not a LinearLayout throws ClassCastException
      // here, after contentLL, dividor and errorLL have already been resolved.
      LinearLayout expandableEL = (LinearLayout) rootView;

      id = R.id.headerLL;
      View headerLL = ViewBindings.findChildViewById(rootView, id);
      if (headerLL == null) {
        break missingId;
      }
      // As with contentLL, only the nested binding is kept; the raw headerLL view is not stored in
      // a field.
      ItemGroupProductOptionBinding binding_headerLL = ItemGroupProductOptionBinding.bind(headerLL);

      id = R.id.txtMoreOptions;
      TextView txtMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreOptions == null) {
        break missingId;
      }

      return new ItemProductOptionBinding((LinearLayout) rootView, binding_contentLL, dividor,
          errorLL, expandableEL, binding_headerLL, txtMoreOptions);
    }
    // id is the id of the failed lookup. For example, if headerLL is absent, the message carries
    // the package-qualified name of R.id.headerLL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
