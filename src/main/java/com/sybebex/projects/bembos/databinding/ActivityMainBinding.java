/*
 * Binds the views of the activity_main layout to typed fields: bottom navigation, a Compose host,
 * a loading view and two FrameLayout containers. inflate inflates the layout without attaching it
 * and passes the root to bind. bind looks up each id in order and throws a NullPointerException
 * naming the first missing one. The root is exposed twice: as the private rootView behind getRoot
 * and as the public container field.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeView;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final FrameLayout navHostFragment;

  @NonNull
  public final FrameLayout navHostFragment1;

  /**
   * Same object as rootView; it is the root cast rather than a looked-up child, so it can never
   * fail a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavView,
      @NonNull androidx.compose.ui.platform.ComposeView composeView,
      @NonNull ConstraintLayout container, @NonNull LoadingView loadingRL,
      @NonNull FrameLayout navHostFragment, @NonNull FrameLayout navHostFragment1) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.composeView = composeView;
    this.container = container;
    this.loadingRL = loadingRL;
    this.navHostFragment = navHostFragment;
    this.navHostFragment1 = navHostFragment1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root, not the parent, is returned and
    // bound.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.composeView;
      androidx.compose.ui.platform.ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Needs no lookup and sets no id, so it sits between lookups without changing which id a
      // later break reports; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FrameLayout navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment1;
      FrameLayout navHostFragment1 = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment1 == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; rootView and container are passed as the
      // same reference.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavView, composeView,
          container, loadingRL, navHostFragment, navHostFragment1);
    }
    // Reached only through a break, with id set to the lookup that failed; for example, it holds
    // R.id.nav_host_fragment1 when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
