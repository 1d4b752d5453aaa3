/*
 * Binds the empty-state layout, a LinearLayout root holding a single TextView found by id. Callers
 * inflate it detached or into a parent, or bind an existing root. bind throws naming the text
 * view's id when it is absent, and fails with ClassCastException when the root is not a
 * LinearLayout.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference; all other content of the layout is reachable only through getRoot.
   */
  @NonNull
  public final TextView informationTV;

  private LayoutEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView informationTV) {
    this.rootView = rootView;
    this.informationTV = informationTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and is attached afterwards with addView only if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.informationTV;
      TextView informationTV = ViewBindings.findChildViewById(rootView, id);
      if (informationTV == null) {
        break missingId;
      }

      // rootView is cast only after informationTV has been found.
      return new LayoutEmptyViewBinding((LinearLayout) rootView, informationTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
