/*
 * Holds the RelativeLayout root of fragment_tutorial_slider_one and no child views. inflate
 * inflates the layout and hands the tree to bind. bind rejects a null root, casts it and calls the
 * private constructor.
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

public final class FragmentTutorialSliderOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentTutorialSliderOneBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given container layout params.
   */
  @NonNull
  public static FragmentTutorialSliderOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added by hand, so parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentTutorialSliderOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_slider_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No ids are looked up. The only failures are a null rootView, which throws
   * NullPointerException, and a root that is not a RelativeLayout, which fails the cast.
   */
  @NonNull
  public static FragmentTutorialSliderOneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTutorialSliderOneBinding((RelativeLayout) rootView);
  }
}
