/*
 * Gives typed access to the content_swipe_notification layout: an image and two text views inside
 * a LinearLayout root. Both inflate overloads end in bind, which finds each child by ID below the
 * root and either returns a binding holding all three views or throws a NullPointerException
 * naming the first one it could not find.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ContentSwipeNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notificationImageIV;

  @NonNull
  public final TextView txtDescriptionNotification;

  @NonNull
  public final TextView txtTitleNotification;

  private ContentSwipeNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notificationImageIV, @NonNull TextView txtDescriptionNotification,
      @NonNull TextView txtTitleNotification) {
    this.rootView = rootView;
    this.notificationImageIV = notificationImageIV;
    this.txtDescriptionNotification = txtDescriptionNotification;
    this.txtTitleNotification = txtTitleNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSwipeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSwipeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while attachToRoot false
    // makes inflate return the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.content_swipe_notification, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSwipeNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was missing. For example, if txtDescriptionNotification is absent, the title lookup never
    // runs and the exception names txtDescriptionNotification.
    missingId: {
      id = R.id.notificationImageIV;
      ImageView notificationImageIV = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageIV == null) {
        break missingId;
      }

      id = R.id.txtDescriptionNotification;
      TextView txtDescriptionNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionNotification == null) {
        break missingId;
      }

      id = R.id.txtTitleNotification;
      TextView txtTitleNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNotification == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ContentSwipeNotificationBinding((LinearLayout) rootView, notificationImageIV,
          txtDescriptionNotification, txtTitleNotification);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
