/*
 * Binds the checkout screen layout: it finds three required children by ID and exposes them as
 * typed fields, two of them as nested bindings of included layouts. inflate builds the layout and
 * passes it to bind. bind either returns a complete binding or throws NullPointerException naming
 * the first ID it could not find, checked in the order contentCheckout, loadingRL, toolbar.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

public final class ActivityCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding created by ContentCheckoutBinding.bind over the view with ID contentCheckout.
   */
  @NonNull
  public final ContentCheckoutBinding contentCheckout;

  @NonNull
  public final LoadingView loadingRL;

  /**
   * Nested binding over the view with ID toolbar, not a Toolbar widget.
   */
  @NonNull
  public final ToolbarWithTextAccentBinding toolbar;

  private ActivityCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentCheckoutBinding contentCheckout, @NonNull LoadingView loadingRL,
      @NonNull ToolbarWithTextAccentBinding toolbar) {
    this.rootView = rootView;
    this.contentCheckout = contentCheckout;
    this.loadingRL = loadingRL;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, which bind casts
    // to RelativeLayout; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.contentCheckout;
      View contentCheckout = ViewBindings.findChildViewById(rootView, id);
      if (contentCheckout == null) {
        break missingId;
      }
      ContentCheckoutBinding binding_contentCheckout = ContentCheckoutBinding.bind(contentCheckout);

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTextAccentBinding binding_toolbar = ToolbarWithTextAccentBinding.bind(toolbar);

      // rootView must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new ActivityCheckoutBinding((RelativeLayout) rootView, binding_contentCheckout,
          loadingRL, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
