/*
 * Binds step_tracking_static by inflating it into a parent the caller supplies, not as a
 * standalone root. The only inflate overload needs a non-null parent. It adds the layout's views
 * under that parent and then binds the parent itself, so getRoot returns the parent. The two
 * TextViews are then searched for among the parent's children.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class StepTrackingStaticBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final TextView indexTV;

  private StepTrackingStaticBinding(@NonNull View rootView, @NonNull TextView descriptionTV,
      @NonNull TextView indexTV) {
    this.rootView = rootView;
    this.descriptionTV = descriptionTV;
    this.indexTV = indexTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StepTrackingStaticBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views have nowhere else to go; null throws
    // NullPointerException("parent") before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the layout's views to parent, and the returned view
    // is ignored because bind works from parent directly.
    inflater.inflate(R.layout.step_tracking_static, parent);
    return bind(parent);
  }

  @NonNull
  public static StepTrackingStaticBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.indexTV;
      TextView indexTV = ViewBindings.findChildViewById(rootView, id);
      if (indexTV == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so bind accepts any view whose children
      // include descriptionTV and indexTV.
      return new StepTrackingStaticBinding(rootView, descriptionTV, indexTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
