/*
 * View binding for activity_block. inflate builds the layout and hands its root to bind, which
 * looks up each required child by ID. The included toolbar is wrapped in its own
 * ToolbarNotificationBinding, which checks that layout's children in turn. If any child is
 * missing, bind stops and throws a NullPointerException that names that ID's resource name.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

/**
 * Holds the views of the activity_block layout: the block's title and content, the loading view
 * and the included toolbar. The root must be a RelativeLayout.
 */
public final class ActivityBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final ToolbarNotificationBinding toolbar;

  private ActivityBlockBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentTV,
      @NonNull LoadingView loadingRL, @NonNull TextView titleTV,
      @NonNull ToolbarNotificationBinding toolbar) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.loadingRL = loadingRL;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so any
    // the XML gives the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the inflater returns the layout's own root, not
    // the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_block, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View because it is an include; its own binding then checks
      // that layout's children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarNotificationBinding binding_toolbar = ToolbarNotificationBinding.bind(toolbar);

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityBlockBinding((RelativeLayout) rootView, contentTV, loadingRL, titleTV,
          binding_toolbar);
    }
    // getResourceName turns the int ID into its package:id/name form, so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
