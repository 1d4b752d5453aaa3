/*
 * Binds the item_header_select_view layout, a LinearLayout with a header text and an indicator
 * image, to typed fields. Each inflate overload inflates the layout, optionally attaches it, and
 * then runs bind. bind can also take a root built elsewhere.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ItemHeaderSelectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTV;

  @NonNull
  public final ImageView listIndicatorIV;

  private ItemHeaderSelectViewBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTV,
      @NonNull ImageView listIndicatorIV) {
    this.rootView = rootView;
    this.headerTV = headerTV;
    this.listIndicatorIV = listIndicatorIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout root rather than the parent, which bind
    // then needs. Attaching is done separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderSelectViewBinding bind(@NonNull View rootView) {
    // headerTV is checked before listIndicatorIV, so when both are missing, only headerTV appears
    // in the error.
    int id = R.id.headerTV;
    missingId: {
      TextView headerTV = ViewBindings.findChildViewById(rootView, id);
      if (headerTV == null) {
        break missingId;
      }

      id = R.id.listIndicatorIV;
      ImageView listIndicatorIV = ViewBindings.findChildViewById(rootView, id);
      if (listIndicatorIV == null) {
        break missingId;
      }

      return new ItemHeaderSelectViewBinding((LinearLayout) rootView, headerTV, listIndicatorIV);
    }

    // The labeled block ends only by return or break, so any path that gets here has a null lookup
    // stored in id. The exception names that view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
