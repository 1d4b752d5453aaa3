/*
 * Binds the item_header_suggestion layout, a RelativeLayout root with one title text. The inflate
 * overloads create the root and pass it to bind. With a single required child, bind checks it
 * directly and throws straight away, without a labeled block.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ItemHeaderSuggestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleTV;

  private ItemHeaderSuggestionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root for bind. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_header_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderSuggestionBinding bind(@NonNull View rootView) {
    int id = R.id.titleTV;
    // findChildViewById looks only among the root's descendants, so a root whose own ID is titleTV
    // is not matched.
    TextView titleTV = ViewBindings.findChildViewById(rootView, id);
    if (titleTV == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast runs after the lookup, so a non-RelativeLayout root gives ClassCastException rather
    // than the missing-view error.
    return new ItemHeaderSuggestionBinding((RelativeLayout) rootView, titleTV);
  }
}
