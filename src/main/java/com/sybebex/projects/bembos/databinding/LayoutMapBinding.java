/*
 * Holds typed references to the views of the map layout, so callers can reach them without
 * repeated lookups. A binding comes either from an inflate method, which inflates the layout and
 * hands the new view to bind, or from calling bind on an existing view tree. bind uses the root
 * itself as markerRL and turns the pinMarker child into its own nested MarkerPinBinding. If a
 * required child is absent, it throws an exception that names the missing ID.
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

public final class LayoutMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root view: bind casts the root to this type instead of searching for
   * it, so the root must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout markerRL;

  /**
   * A nested binding built from the child with ID pinMarker, not the raw view.
   */
  @NonNull
  public final MarkerPinBinding pinMarker;

  @NonNull
  public final RelativeLayout radiusRL;

  @NonNull
  public final View view;

  private LayoutMapBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout markerRL,
      @NonNull MarkerPinBinding pinMarker, @NonNull RelativeLayout radiusRL, @NonNull View view) {
    this.rootView = rootView;
    this.markerRL = markerRL;
    this.pinMarker = pinMarker;
    this.radiusRL = radiusRL;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflated root gets no layout parameters from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. When
    // attachToParent is true, the parent must be non-null because it is then used to add the view.
    View root = inflater.inflate(R.layout.layout_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapBinding bind(@NonNull View rootView) {
    RelativeLayout markerRL = (RelativeLayout) rootView;

    int id;
    // Each step stores its ID before searching. On a break, id still names the view that was not
    // found, and only the first missing ID in this order is reported.
    missingId: {
      id = R.id.pinMarker;
      View pinMarker = ViewBindings.findChildViewById(rootView, id);
      if (pinMarker == null) {
        break missingId;
      }
      // The nested binding is created as soon as pinMarker is found, before radiusRL and view are
      // checked.
      MarkerPinBinding binding_pinMarker = MarkerPinBinding.bind(pinMarker);

      id = R.id.radiusRL;
      RelativeLayout radiusRL = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (radiusRL == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LayoutMapBinding((RelativeLayout) rootView, markerRL, binding_pinMarker, radiusRL,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
