/*
 * Wraps the root of fragment_tutorial_slide_three, a RelativeLayout, with no child views looked up
 * by id. inflate inflates the layout and calls bind, which checks the root for null and casts it
 * before calling the private constructor.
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

public final class FragmentTutorialSlideThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentTutorialSlideThreeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the caller attaches the root itself.
   */
  @NonNull
  public static FragmentTutorialSlideThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adding the root with addView requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentTutorialSlideThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_slide_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The null check is the only validation. A non-RelativeLayout root fails the cast with
   * ClassCastException rather than the NullPointerException thrown above.
   */
  @NonNull
  public static FragmentTutorialSlideThreeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTutorialSlideThreeBinding((RelativeLayout) rootView);
  }
}
