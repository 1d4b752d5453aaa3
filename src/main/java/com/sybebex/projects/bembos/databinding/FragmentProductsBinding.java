/*
 * Binds the products screen layout, whose root is a FrameLayout, to typed fields for its progress
 * bar, product list and scroll container. inflate builds the tree from R.layout.fragment_products
 * and passes it to bind. bind looks up the three required children in order and constructs the
 * instance. It throws a NullPointerException naming the first id it cannot find.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.utils.MyNestedScroll;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;

public final class FragmentProductsBinding implements ViewBinding {
  /**
   * The binding's root is a FrameLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressPB;

  @NonNull
  public final StateRecyclerView recyclerViewProducts;

  /**
   * A MyNestedScroll rather than a framework scroll view; bind expects a view of exactly this type
   * at this id.
   */
  @NonNull
  public final MyNestedScroll scrollPrincipalContainer;

  private FragmentProductsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressPB,
      @NonNull StateRecyclerView recyclerViewProducts,
      @NonNull MyNestedScroll scrollPrincipalContainer) {
    this.rootView = rootView;
    this.progressPB = progressPB;
    this.recyclerViewProducts = recyclerViewProducts;
    this.scrollPrincipalContainer = scrollPrincipalContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand below, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the id that was searched. For example, a
    // missing recyclerViewProducts produces a message naming that id.
    missingId: {
      id = R.id.progressPB;
      ProgressBar progressPB = ViewBindings.findChildViewById(rootView, id);
      if (progressPB == null) {
        break missingId;
      }

      id = R.id.recyclerViewProducts;
      StateRecyclerView recyclerViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      id = R.id.scrollPrincipalContainer;
      // A view with this id but a different type throws ClassCastException at this assignment
      // rather than returning null.
      MyNestedScroll scrollPrincipalContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollPrincipalContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentProductsBinding((FrameLayout) rootView, progressPB, recyclerViewProducts,
          scrollPrincipalContainer);
    }
    // Gives a name such as "com.sybebex.projects.bembos:id/progressPB" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
