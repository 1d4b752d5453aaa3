/*
 * Binds the store-order screen: a RelativeLayout root with a close card, a FrameLayout container
 * and an included toolbar. bind checks the three ids in that order. It wraps the toolbar view in
 * ToolbarWithNotificationBinding, so callers reach the toolbar's children through that nested
 * object. A missing id stops binding with an exception naming it.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class ActivityStoreorderWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView closeMCV;

  @NonNull
  public final FrameLayout storeorderContainerView;

  /**
   * Nested binding, not a view; bind creates it from the view found under the toolbar id.
   */
  @NonNull
  public final ToolbarWithNotificationBinding toolbar;

  private ActivityStoreorderWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView closeMCV, @NonNull FrameLayout storeorderContainerView,
      @NonNull ToolbarWithNotificationBinding toolbar) {
    this.rootView = rootView;
    this.closeMCV = closeMCV;
    this.storeorderContainerView = storeorderContainerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreorderWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreorderWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_storeorder_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreorderWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeMCV;
      MaterialCardView closeMCV = ViewBindings.findChildViewById(rootView, id);
      if (closeMCV == null) {
        break missingId;
      }

      id = R.id.storeorderContainerView;
      FrameLayout storeorderContainerView = ViewBindings.findChildViewById(rootView, id);
      if (storeorderContainerView == null) {
        break missingId;
      }

      // The toolbar is looked up as a plain View because only the nested binding needs its
      // concrete type.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarWithNotificationBinding.bind always receives a
      // view that was found.
      ToolbarWithNotificationBinding binding_toolbar = ToolbarWithNotificationBinding.bind(toolbar);

      // The binding is passed rather than the raw toolbar view, matching the field's type.
      return new ActivityStoreorderWebViewBinding((RelativeLayout) rootView, closeMCV,
          storeorderContainerView, binding_toolbar);
    }
    // Reached only through a break; the resource name gives a readable message instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
