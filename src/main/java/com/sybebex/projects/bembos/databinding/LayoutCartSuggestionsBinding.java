/*
 * Binds the cart suggestions section: a LinearLayout root with a StateRecyclerView of products and
 * a title TextView. bind requires the recycler view first and the title second, throwing for the
 * first one absent. The inflate overloads inflate the layout and pass it to bind.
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
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;

public final class LayoutCartSuggestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateRecyclerView recyclerViewProducts;

  @NonNull
  public final TextView title;

  private LayoutCartSuggestionsBinding(@NonNull LinearLayout rootView,
      @NonNull StateRecyclerView recyclerViewProducts, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerViewProducts = recyclerViewProducts;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as this layout's root; when attaching is
    // requested, it happens on the next lines, and parent must not be null.
    View root = inflater.inflate(R.layout.layout_cart_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewProducts;
      // The typed assignment also checks that the view under this id is a StateRecyclerView,
      // throwing ClassCastException otherwise.
      StateRecyclerView recyclerViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after both children are found, so a root of the wrong type
      // fails with ClassCastException at this point.
      return new LayoutCartSuggestionsBinding((LinearLayout) rootView, recyclerViewProducts, title);
    }
    // Reports R.id.recyclerViewProducts or R.id.title, whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
