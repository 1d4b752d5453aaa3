/*
 * View binding for fragment_loyalty_list. inflate builds the layout and hands its root to bind,
 * which looks up the RecyclerView and the title TextView by ID. If either is missing, bind throws
 * a NullPointerException naming that ID's resource name.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

/**
 * Holds the two required views of the fragment_loyalty_list layout, whose root must be a
 * FrameLayout.
 */
public final class FragmentLoyaltyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView productsListRV;

  @NonNull
  public final TextView titleLoyaltyListTXT;

  private FragmentLoyaltyListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView productsListRV, @NonNull TextView titleLoyaltyListTXT) {
    this.rootView = rootView;
    this.productsListRV = productsListRV;
    this.titleLoyaltyListTXT = titleLoyaltyListTXT;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.fragment_loyalty_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.productsListRV;
      // The lookups run in order, so when both views are missing, the error names productsListRV.
      RecyclerView productsListRV = ViewBindings.findChildViewById(rootView, id);
      if (productsListRV == null) {
        break missingId;
      }

      id = R.id.titleLoyaltyListTXT;
      TextView titleLoyaltyListTXT = ViewBindings.findChildViewById(rootView, id);
      if (titleLoyaltyListTXT == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentLoyaltyListBinding((FrameLayout) rootView, productsListRV,
          titleLoyaltyListTXT);
    }
    // getResourceName turns the int ID into its package:id/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
