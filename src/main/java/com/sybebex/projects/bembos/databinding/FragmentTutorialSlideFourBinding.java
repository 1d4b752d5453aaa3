/*
 * Wraps the root of fragment_tutorial_slide_four, a RelativeLayout, and looks up no child views by
 * id, so the binding holds only the root. inflate creates the tree and calls bind, which checks
 * for null and casts.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sybebex.projects.bembos.R;

public final class FragmentTutorialSlideFourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentTutorialSlideFourBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and has no container layout params.
   */
  @NonNull
  public static FragmentTutorialSlideFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentTutorialSlideFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_slide_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups take place. Only a null rootView throws here, or a root that is not a
   * RelativeLayout, which fails the cast.
   */
  @NonNull
  public static FragmentTutorialSlideFourBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTutorialSlideFourBinding((RelativeLayout) rootView);
  }
}
