/*
 * Binds the custom_nav_item_layout layout, whose FrameLayout root holds one ImageView with the ID
 * selector. Inflating and binding follow the same path as the other bindings: inflate creates the
 * views and bind resolves the child.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class CustomNavItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView selector;

  private CustomNavItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView selector) {
    this.rootView = rootView;
    this.selector = selector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNavItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNavItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done by hand just below, so the returned
    // view is the layout's own root.
    View root = inflater.inflate(R.layout.custom_nav_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNavItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the failure path can only report selector.
    missingId: {
      id = R.id.selector;
      ImageView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; the cast throws ClassCastException for any other root
      // type.
      return new CustomNavItemLayoutBinding((FrameLayout) rootView, selector);
    }
    // Reached only through a break, so id still holds the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
