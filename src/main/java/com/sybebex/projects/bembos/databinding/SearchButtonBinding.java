/*
 * Wraps the search_button layout, whose root is a single MaterialCardView with no child views
 * referenced. The inflate overloads and bind produce a binding whose getRoot returns that card,
 * typed so callers need no cast.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class SearchButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private SearchButtonBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the card afterwards only when attachToParent is true; a null
    // parent in that case throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.search_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchButtonBinding bind(@NonNull View rootView) {
    // The null check and the MaterialCardView cast are the only validation, since no children are
    // looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchButtonBinding((MaterialCardView) rootView);
  }
}
