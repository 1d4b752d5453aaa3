/*
 * Holds typed references to the store-pickup layout: a search card with its search view, the store
 * list, an empty-state container and a shimmer placeholder. The inflate methods inflate the layout
 * and pass the result to bind, which finds the five children in a fixed order. It either builds
 * the binding or throws an exception naming the first ID it cannot find. The root is a
 * LinearLayout, and getRoot returns it unchanged.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.ShimmerLayoutTemplateView;

public final class LayoutPickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyStoreLL;

  @NonNull
  public final ShimmerLayoutTemplateView pickupShimmerLayoutTemplate;

  @NonNull
  public final MaterialCardView searchMCV;

  @NonNull
  public final RecyclerView storeRV;

  @NonNull
  public final SearchView storeSV;

  /**
   * Private, so every instance goes through bind and has all five children present.
   */
  private LayoutPickupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyStoreLL,
      @NonNull ShimmerLayoutTemplateView pickupShimmerLayoutTemplate,
      @NonNull MaterialCardView searchMCV, @NonNull RecyclerView storeRV,
      @NonNull SearchView storeSV) {
    this.rootView = rootView;
    this.emptyStoreLL = emptyStoreLL;
    this.pickupShimmerLayoutTemplate = pickupShimmerLayoutTemplate;
    this.searchMCV = searchMCV;
    this.storeRV = storeRV;
    this.storeSV = storeSV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root therefore receives no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters. The view is added by hand
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the ID being searched. The catch-all message after the block
    // therefore names exactly the view that was not found.
    missingId: {
      id = R.id.emptyStoreLL;
      LinearLayout emptyStoreLL = ViewBindings.findChildViewById(rootView, id);
      if (emptyStoreLL == null) {
        break missingId;
      }

      id = R.id.pickupShimmerLayoutTemplate;
      // The shimmer placeholder is required like the other views. Binding fails if the layout
      // lacks it, even though it is a loading placeholder.
      ShimmerLayoutTemplateView pickupShimmerLayoutTemplate = ViewBindings.findChildViewById(rootView, id);
      if (pickupShimmerLayoutTemplate == null) {
        break missingId;
      }

      id = R.id.searchMCV;
      MaterialCardView searchMCV = ViewBindings.findChildViewById(rootView, id);
      if (searchMCV == null) {
        break missingId;
      }

      id = R.id.storeRV;
      RecyclerView storeRV = ViewBindings.findChildViewById(rootView, id);
      if (storeRV == null) {
        break missingId;
      }

      id = R.id.storeSV;
      SearchView storeSV = ViewBindings.findChildViewById(rootView, id);
      if (storeSV == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all five lookups succeed. A root of another
      // type fails with a ClassCastException instead of the missing-ID exception.
      return new LayoutPickupBinding((LinearLayout) rootView, emptyStoreLL,
          pickupShimmerLayoutTemplate, searchMCV, storeRV, storeSV);
    }
    // Turns the numeric ID into its resource name for the error message. For example, a missing
    // store list is reported by the name of storeRV rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
