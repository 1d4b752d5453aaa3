/*
 * Binds the two views of the fragment_loyaty_list layout, a list and a title, to typed fields.
 * Both inflate overloads end in bind, which checks the two ids in turn and builds the instance
 * only when both are present.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;

public final class FragmentLoyatyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as StateRecyclerView, so the layout must declare that class under this id or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final StateRecyclerView recyclerViewProducts;

  @NonNull
  public final TextView titleTV;

  private FragmentLoyatyListBinding(@NonNull FrameLayout rootView,
      @NonNull StateRecyclerView recyclerViewProducts, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.recyclerViewProducts = recyclerViewProducts;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyatyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyatyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so layout params suit the parent; a null parent
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_loyaty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyatyListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The list is checked first, so when both views are missing the exception names
      // recyclerViewProducts.
      id = R.id.recyclerViewProducts;
      StateRecyclerView recyclerViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a FrameLayout.
      return new FragmentLoyatyListBinding((FrameLayout) rootView, recyclerViewProducts, titleTV);
    }
    // Turns the missing id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
