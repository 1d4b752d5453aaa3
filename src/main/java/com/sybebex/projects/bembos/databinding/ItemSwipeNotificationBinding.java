/*
 * Binds the swipe-notification item layout, whose LinearLayout root contains a MaterialCardView
 * content card. bind looks up the card, reuses the root itself as the parent field, and builds the
 * binding. Both inflate overloads inflate the layout detached and then delegate to bind.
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

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class ItemSwipeNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView contentMCV;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout parent;

  private ItemSwipeNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView contentMCV, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.contentMCV = contentMCV;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; any attaching happens below, so the returned
    // view stays the inflated root.
    View root = inflater.inflate(R.layout.item_swipe_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentMCV;
      // ViewBindings.findChildViewById searches only beneath rootView's children, so an id set on
      // the root itself would never match here.
      MaterialCardView contentMCV = ViewBindings.findChildViewById(rootView, id);
      if (contentMCV == null) {
        break missingId;
      }

      // The root doubles as the parent field because a lookup under its children could never
      // return the root.
      LinearLayout parent = (LinearLayout) rootView;

      return new ItemSwipeNotificationBinding((LinearLayout) rootView, contentMCV, parent);
    }
    // Reached only when the card is missing, so the message carries the resource name of
    // R.id.contentMCV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
