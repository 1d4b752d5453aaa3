/*
 * Gives typed access to the item_suggestion layout, whose root MaterialCardView serves as the
 * content card and holds one text view. inflate builds the tree and calls bind, which casts the
 * root, looks up nameTV and returns the binding. If nameTV is missing, bind throws a
 * NullPointerException naming it.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

/**
 * rootView and contentMCV refer to one and the same card.
 */
public final class ItemSuggestionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView contentMCV;

  @NonNull
  public final TextView nameTV;

  /**
   * Private; only bind creates instances.
   */
  private ItemSuggestionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView contentMCV, @NonNull TextView nameTV) {
    this.rootView = rootView;
    this.contentMCV = contentMCV;
    this.nameTV = nameTV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView does any attaching, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      // The cast sits inside the labelled block, but a non-card root still fails here with
      // ClassCastException before nameTV is looked up.
      MaterialCardView contentMCV = (MaterialCardView) rootView;

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as the public contentMCV.
      return new ItemSuggestionBinding((MaterialCardView) rootView, contentMCV, nameTV);
    }
    // Only a missing nameTV reaches this line, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
