/*
 * Wraps the inflated fragment_custom_burguer layout, whose root is a LinearLayout, in an object
 * with direct fields for its progress bar, list and text view. Both inflate methods inflate the
 * layout and pass the root to bind. bind looks up the three children by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class FragmentCustomBurguerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout only when constructing, after all
   * three lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressPB;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text;

  private FragmentCustomBurguerBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressPB, @NonNull RecyclerView recyclerView, @NonNull TextView text) {
    this.rootView = rootView;
    this.progressPB = progressPB;
    this.recyclerView = recyclerView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomBurguerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomBurguerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by the explicit addView rather than by the inflater, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_custom_burguer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomBurguerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run progressPB, recyclerView, text; if several are absent, the message names the
    // earliest in that order.
    missingId: {
      id = R.id.progressPB;
      ProgressBar progressPB = ViewBindings.findChildViewById(rootView, id);
      if (progressPB == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FragmentCustomBurguerBinding((LinearLayout) rootView, progressPB, recyclerView,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
