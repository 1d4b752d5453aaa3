/*
 * Wraps the inflated fragment_favourites layout in an object with typed fields for its empty-state
 * view, loading view, favourites list, scroll container, swipe-to-refresh layout and the included
 * main toolbar. Either inflate method inflates the layout and hands the root to bind. bind finds
 * each child by id in a fixed order, wraps the toolbar include in ToolbarSecondaryMain2Binding,
 * and throws a NullPointerException naming the first id it cannot find. The private constructor is
 * reached only from bind, so any instance holds all six children.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.EmptyView;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

public final class FragmentFavouritesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout when constructing, so the layout
   * root must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final RecyclerView recyclerViewFavorites;

  @NonNull
  public final NestedScrollView scrollPrincipalContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A binding for the included toolbar layout, not a View; the toolbar's own views are reached
   * through its fields.
   */
  @NonNull
  public final ToolbarSecondaryMain2Binding toolbarMain;

  private FragmentFavouritesBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull LoadingView loadingRL,
      @NonNull RecyclerView recyclerViewFavorites,
      @NonNull NestedScrollView scrollPrincipalContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ToolbarSecondaryMain2Binding toolbarMain) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingRL = loadingRL;
    this.recyclerViewFavorites = recyclerViewFavorites;
    this.scrollPrincipalContainer = scrollPrincipalContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the root's layout params, and when
    // attachToParent is true the explicit addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run emptyView, loadingRL, recyclerViewFavorites, scrollPrincipalContainer,
    // swipeRefreshLayout, toolbarMain; if both the list and the toolbar are absent, the message
    // names recyclerViewFavorites.
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.recyclerViewFavorites;
      RecyclerView recyclerViewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFavorites == null) {
        break missingId;
      }

      id = R.id.scrollPrincipalContainer;
      NestedScrollView scrollPrincipalContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollPrincipalContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarMain;
      // The include is found as a plain View, and only its presence is checked here before the
      // nested bind wraps it.
      View toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }
      ToolbarSecondaryMain2Binding toolbarMainBinding = ToolbarSecondaryMain2Binding.bind(toolbarMain);

      return new FragmentFavouritesBinding((RelativeLayout) rootView, emptyView, loadingRL,
          recyclerViewFavorites, scrollPrincipalContainer, swipeRefreshLayout, toolbarMainBinding);
    }
    // getResourceName turns the stored int id into its full package:type/entry name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
