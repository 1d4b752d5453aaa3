/*
 * Wraps the loading_view_rv layout, whose root is a LinearLayout with no child views referenced.
 * Inflating and binding both yield a binding whose getRoot returns that LinearLayout.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sybebex.projects.bembos.R;

public final class LoadingViewRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoadingViewRvBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout parameters; attaching happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_view_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewRvBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check and the cast are the only validation. A null view
    // throws NullPointerException("rootView"), and a non-LinearLayout view throws
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadingViewRvBinding((LinearLayout) rootView);
  }
}
