/*
 * Wraps the notification-swipe background layout, a LinearLayout root holding one ImageView, and
 * exposes that image as a field. Both inflate overloads inflate the layout and hand it to bind,
 * which checks for the image and then calls the private constructor.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ItemSwipeNotificationBehindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNotification;

  private ItemSwipeNotificationBehindBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNotification) {
    this.rootView = rootView;
    this.imgNotification = imgNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeNotificationBehindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeNotificationBehindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root rather than parent, so
    // bind receives the right view; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_swipe_notification_behind, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeNotificationBehindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgNotification;
      // The search covers the root's children and their subtrees, not the root view itself.
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      // The cast raises ClassCastException if the given root is not a LinearLayout.
      return new ItemSwipeNotificationBehindBinding((LinearLayout) rootView, imgNotification);
    }
    // Reached only through the break; id still holds R.id.imgNotification, and getResourceName
    // turns it into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
