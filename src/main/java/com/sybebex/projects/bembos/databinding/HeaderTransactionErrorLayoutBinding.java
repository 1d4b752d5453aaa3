/*
 * Holds the LinearLayout root of header_transaction_error_layout and no child views. inflate
 * inflates the layout and passes the tree to bind, which rejects a null root and casts it before
 * the private constructor stores it.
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

public final class HeaderTransactionErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderTransactionErrorLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller must attach getRoot() itself.
   */
  @NonNull
  public static HeaderTransactionErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done with addView after inflation, so parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static HeaderTransactionErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_transaction_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No lookups by id happen. Failure comes only from a null rootView, which throws
   * NullPointerException, or from a root that is not a LinearLayout, which fails the cast.
   */
  @NonNull
  public static HeaderTransactionErrorLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderTransactionErrorLayoutBinding((LinearLayout) rootView);
  }
}
