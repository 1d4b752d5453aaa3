/*
 * Binds the custom_sneaker layout: a LinearLayout root that holds an icon and two text views. The
 * root is exposed both as getRoot() and as contentSneakerLL. Inflating passes through bind, which
 * checks the three children in turn and throws on the first one that is missing.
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

/**
 * The fields are set once in the private constructor. Instances come only from bind, so every
 * field is non-null once an object exists.
 */
public final class CustomSneakerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentSneakerLL;

  @NonNull
  public final ImageView iconSneakerIV;

  @NonNull
  public final TextView messageSneakerTV;

  @NonNull
  public final TextView titleSneakerTV;

  private CustomSneakerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentSneakerLL, @NonNull ImageView iconSneakerIV,
      @NonNull TextView messageSneakerTV, @NonNull TextView titleSneakerTV) {
    this.rootView = rootView;
    this.contentSneakerLL = contentSneakerLL;
    this.iconSneakerIV = iconSneakerIV;
    this.messageSneakerTV = messageSneakerTV;
    this.titleSneakerTV = titleSneakerTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSneakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSneakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.custom_sneaker, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSneakerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentSneakerLL is the root itself, not a child, so it needs no lookup and cannot be
      // missing. The cast runs before any ID check, so a root of the wrong type fails here first.
      LinearLayout contentSneakerLL = (LinearLayout) rootView;

      // The ID is written to id before each search so the failure path below can name the exact
      // missing view.
      id = R.id.iconSneakerIV;
      ImageView iconSneakerIV = ViewBindings.findChildViewById(rootView, id);
      if (iconSneakerIV == null) {
        break missingId;
      }

      id = R.id.messageSneakerTV;
      TextView messageSneakerTV = ViewBindings.findChildViewById(rootView, id);
      if (messageSneakerTV == null) {
        break missingId;
      }

      id = R.id.titleSneakerTV;
      TextView titleSneakerTV = ViewBindings.findChildViewById(rootView, id);
      if (titleSneakerTV == null) {
        break missingId;
      }

      return new CustomSneakerBinding((LinearLayout) rootView, contentSneakerLL, iconSneakerIV,
          messageSneakerTV, titleSneakerTV);
    }
    // For example, if iconSneakerIV is found but messageSneakerTV is not, id holds
    // R.id.messageSneakerTV, and titleSneakerTV is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
