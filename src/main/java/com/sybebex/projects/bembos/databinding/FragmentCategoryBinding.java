/*
 * Binds the fragment_category layout: a FrameLayout, a LinearLayout named loadingRL, a ViewPager
 * with its TabLayout and surrounding RelativeLayout, and an included toolbar kept as a
 * ToolbarNotificationBinding. inflate builds the tree from R.layout.fragment_category and passes
 * the root to bind. bind looks up six ids in order and builds the binding only if all of them
 * exist. The first absent id ends the search and is reported by name in a NullPointerException.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sybebex.projects.bembos.R;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentFL;

  /**
   * Typed LinearLayout; bind assigns the view carrying R.id.loadingRL to this type, so the layout
   * must declare that view as a LinearLayout or the assignment fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout loadingRL;

  @NonNull
  public final ViewPager pagerProduct;

  @NonNull
  public final RelativeLayout pagerRL;

  @NonNull
  public final TabLayout slidingTabsProduct;

  /**
   * Binding over the included toolbar view, not the view itself, so the toolbar's own widgets are
   * reached through it.
   */
  @NonNull
  public final ToolbarNotificationBinding toolbarNotification;

  private FragmentCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentFL, @NonNull LinearLayout loadingRL,
      @NonNull ViewPager pagerProduct, @NonNull RelativeLayout pagerRL,
      @NonNull TabLayout slidingTabsProduct,
      @NonNull ToolbarNotificationBinding toolbarNotification) {
    this.rootView = rootView;
    this.fragmentFL = fragmentFL;
    this.loadingRL = loadingRL;
    this.pagerProduct = pagerProduct;
    this.pagerRL = pagerRL;
    this.slidingTabsProduct = slidingTabsProduct;
    this.toolbarNotification = toolbarNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; the parent, if any, only yields LayoutParams, and the addView
    // below attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragmentFL;
      FrameLayout fragmentFL = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFL == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LinearLayout loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.pagerProduct;
      ViewPager pagerProduct = ViewBindings.findChildViewById(rootView, id);
      if (pagerProduct == null) {
        break missingId;
      }

      id = R.id.pagerRL;
      RelativeLayout pagerRL = ViewBindings.findChildViewById(rootView, id);
      if (pagerRL == null) {
        break missingId;
      }

      // The resource id is written with underscores, sliding_tabs_product, while the field is
      // slidingTabsProduct; search the layout under the underscored name.
      id = R.id.sliding_tabs_product;
      TabLayout slidingTabsProduct = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabsProduct == null) {
        break missingId;
      }

      id = R.id.toolbarNotification;
      View toolbarNotification = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotification == null) {
        break missingId;
      }
      // The toolbar is the last lookup and is wrapped only after it is found, so its absence is
      // reported only when the five views before it exist.
      ToolbarNotificationBinding binding_toolbarNotification = ToolbarNotificationBinding.bind(toolbarNotification);

      return new FragmentCategoryBinding((RelativeLayout) rootView, fragmentFL, loadingRL,
          pagerProduct, pagerRL, slidingTabsProduct, binding_toolbarNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
