/*
 * Gives typed access to the marker_pin layout, a LinearLayout whose descendants include a
 * BubbleLayout from the com.daasuu.bl library, two ImageViews, a TextView and an inner
 * LinearLayout. The inflate overloads create the view and pass it to bind. bind finds all five
 * children by id in a fixed order and throws a NullPointerException naming the first absent one.
 * The fields point straight into that tree, so changes made through them show up in getRoot.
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

import com.daasuu.bl.BubbleLayout;
import com.sybebex.projects.bembos.R;

public final class MarkerPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView markerImageView;

  @NonNull
  public final TextView markerTextView;

  @NonNull
  public final BubbleLayout parentBL;

  @NonNull
  public final ImageView pinIV;

  @NonNull
  public final LinearLayout titleMarkerLinearLayout;

  /**
   * Private, so a binding is only built after bind has found every child.
   */
  private MarkerPinBinding(@NonNull LinearLayout rootView, @NonNull ImageView markerImageView,
      @NonNull TextView markerTextView, @NonNull BubbleLayout parentBL, @NonNull ImageView pinIV,
      @NonNull LinearLayout titleMarkerLinearLayout) {
    this.rootView = rootView;
    this.markerImageView = markerImageView;
    this.markerTextView = markerTextView;
    this.parentBL = parentBL;
    this.pinIV = pinIV;
    this.titleMarkerLinearLayout = titleMarkerLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent, if any, only provides layout parameters;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.marker_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerPinBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break carries the failing id out of the block. For
    // example, if only pinIV is missing, three lookups succeed, the fourth breaks, and the message
    // ends in id/pinIV.
    missingId: {
      id = R.id.markerImageView;
      ImageView markerImageView = ViewBindings.findChildViewById(rootView, id);
      if (markerImageView == null) {
        break missingId;
      }

      id = R.id.markerTextView;
      TextView markerTextView = ViewBindings.findChildViewById(rootView, id);
      if (markerTextView == null) {
        break missingId;
      }

      id = R.id.parentBL;
      BubbleLayout parentBL = ViewBindings.findChildViewById(rootView, id);
      if (parentBL == null) {
        break missingId;
      }

      id = R.id.pinIV;
      ImageView pinIV = ViewBindings.findChildViewById(rootView, id);
      if (pinIV == null) {
        break missingId;
      }

      id = R.id.titleMarkerLinearLayout;
      LinearLayout titleMarkerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleMarkerLinearLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new MarkerPinBinding((LinearLayout) rootView, markerImageView, markerTextView,
          parentBL, pinIV, titleMarkerLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
