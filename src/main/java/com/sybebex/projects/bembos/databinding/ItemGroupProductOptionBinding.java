/*
 * Holds typed references to the views of the item_group_product_option layout so that callers can
 * skip repeated lookups. Both inflate overloads build the view tree and pass the new root to bind.
 * bind can also wrap a root that was inflated elsewhere. It checks that every required child
 * exists before it builds the holder.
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

public final class ItemGroupProductOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, which getRoot also returns. A layout change that gives
   * the root a different view type breaks the cast in bind.
   */
  @NonNull
  public final LinearLayout contentParent;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final TextView txtOptionName;

  private ItemGroupProductOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentParent, @NonNull ImageView imgHeader,
      @NonNull TextView txtOptionName) {
    this.rootView = rootView;
    this.contentParent = contentParent;
    this.imgHeader = imgHeader;
    this.txtOptionName = txtOptionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflater can build layout params for it. Attaching
    // happens by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_group_product_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupProductOptionBinding bind(@NonNull View rootView) {
    // findChildViewById searches only beneath the root, so the root itself is cast and reused as
    // contentParent. A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout contentParent = (LinearLayout) rootView;

    int id = R.id.imgHeader;
    missingId: {
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.txtOptionName;
      TextView txtOptionName = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionName == null) {
        break missingId;
      }

      return new ItemGroupProductOptionBinding((LinearLayout) rootView, contentParent, imgHeader,
          txtOptionName);
    }

    // This is reached only through break. id still holds the failed lookup, so the message names
    // the first missing child. For example, with imgHeader present and txtOptionName absent, the
    // message ends with the txtOptionName resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
