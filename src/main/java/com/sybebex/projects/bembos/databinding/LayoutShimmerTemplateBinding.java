/*
 * Binds the layout_shimmer_template layout, whose root is a ShimmerFrameLayout containing one
 * required LinearLayout, to typed fields. The inflate overloads inflate the layout and hand the
 * root to bind, which checks the single child id before building the instance.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.sybebex.projects.bembos.R;

public final class LayoutShimmerTemplateBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * The same object as rootView, since bind assigns both from one cast root.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final LinearLayout shimmerLinearLayout;

  private LayoutShimmerTemplateBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull LinearLayout shimmerLinearLayout) {
    this.rootView = rootView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.shimmerLinearLayout = shimmerLinearLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred, so bind receives the layout's own root rather than parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_shimmer_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerTemplateBinding bind(@NonNull View rootView) {
    // This cast comes before any lookup, so a root of another type fails with ClassCastException
    // before the id check runs.
    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) rootView;

    int id;
    missingId: {
      // With only one lookup, a failure here always reports shimmerLinearLayout.
      id = R.id.shimmerLinearLayout;
      LinearLayout shimmerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLinearLayout == null) {
        break missingId;
      }

      return new LayoutShimmerTemplateBinding((ShimmerFrameLayout) rootView, shimmerFrameLayout,
          shimmerLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
