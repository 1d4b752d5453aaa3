/*
 * Wraps the sample_credit_card_list_view layout, whose root is a FrameLayout with no child views
 * referenced. Both inflate overloads and bind produce a binding that only carries that root.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sybebex.projects.bembos.R;

public final class SampleCreditCardListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SampleCreditCardListViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleCreditCardListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleCreditCardListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only shapes layout parameters, then attaches through addView
    // when asked; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.sample_credit_card_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleCreditCardListViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check and the FrameLayout cast are the only validation:
    // null gives NullPointerException("rootView"), and a wrong type gives ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SampleCreditCardListViewBinding((FrameLayout) rootView);
  }
}
