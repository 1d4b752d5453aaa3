/*
 * Binds the custom_sneaker_round layout with the same shape as the custom_sneaker binding: a
 * LinearLayout root, which doubles as contentSneakerLL, holding an icon and a message and a title
 * text view. Inflating ends in bind, which resolves the three children by ID and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class CustomSneakerRoundBinding implements ViewBinding {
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

  /**
   * contentSneakerLL and rootView receive the same object from bind, so changes through either
   * field affect one view.
   */
  private CustomSneakerRoundBinding(@NonNull LinearLayout rootView,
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
  public static CustomSneakerRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSneakerRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here; whether the root joins it is decided
    // separately by attachToParent.
    View root = inflater.inflate(R.layout.custom_sneaker_round, parent, false);
    // A true flag with a null parent fails on addView, so callers asking to attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSneakerRoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as contentSneakerLL instead of being looked up, so a non-LinearLayout
      // root throws ClassCastException before any child is checked.
      LinearLayout contentSneakerLL = (LinearLayout) rootView;

      id = R.id.iconSneakerIV;
      ImageView iconSneakerIV = ViewBindings.findChildViewById(rootView, id);
      // A missing child exits the labeled block at once, so later lookups are skipped and id keeps
      // this view's ID.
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

      return new CustomSneakerRoundBinding((LinearLayout) rootView, contentSneakerLL, iconSneakerIV,
          messageSneakerTV, titleSneakerTV);
    }
    // getResourceName expands the ID to its package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
