/*
 * Holds typed references to the empty-state view and the StateRecyclerView of the category list
 * layout. Its only inflate method inflates straight into a parent the caller supplies. inflate
 * attaches the layout to that parent and hands the parent to bind. bind looks up both children by
 * id and either builds the binding or throws naming the first id it could not find.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.EmptyView;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;

public final class LayoutCategoryListBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the caller's parent rather than a freshly
   * inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final StateRecyclerView recyclerViewMenu;

  private LayoutCategoryListBinding(@NonNull View rootView, @NonNull EmptyView emptyView,
      @NonNull StateRecyclerView recyclerViewMenu) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerViewMenu = recyclerViewMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails with a named
    // exception before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_category_list, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCategoryListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerViewMenu;
      StateRecyclerView recyclerViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      return new LayoutCategoryListBinding(rootView, emptyView, recyclerViewMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
