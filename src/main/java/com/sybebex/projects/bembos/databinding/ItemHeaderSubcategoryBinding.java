/*
 * Binds the item_header_subcategory layout, a RelativeLayout root with an icon, a title, a
 * subtitle and a title container. The inflate overloads create the tree without attaching it, add
 * it to the parent when asked, and pass the root to bind. bind resolves four children beneath the
 * root in a fixed order. It returns a holder only when all four are present and otherwise throws,
 * naming the first absent one.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ItemHeaderSubcategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconTV;

  @NonNull
  public final TextView subtitleTV;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleTV;

  private ItemHeaderSubcategoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconTV,
      @NonNull TextView subtitleTV, @NonNull LinearLayout titleContainer,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.iconTV = iconTV;
    this.subtitleTV = subtitleTV;
    this.titleContainer = titleContainer;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that the root, not the parent, reaches bind. A null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_header_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderSubcategoryBinding bind(@NonNull View rootView) {
    // The lookup order is iconTV, subtitleTV, titleContainer, titleTV. This order decides which ID
    // is reported when several views are missing. For example, with subtitleTV and titleTV both
    // absent, only subtitleTV is reported.
    int id = R.id.iconTV;
    missingId: {
      ImageView iconTV = ViewBindings.findChildViewById(rootView, id);
      if (iconTV == null) {
        break missingId;
      }

      id = R.id.subtitleTV;
      TextView subtitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTV == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all four lookups succeed. A root of
      // another type throws ClassCastException instead of the missing-view exception.
      return new ItemHeaderSubcategoryBinding((RelativeLayout) rootView, iconTV, subtitleTV,
          titleContainer, titleTV);
    }

    // id holds the last ID assigned before the break, which is the view whose lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
