/*
 * Binds the item_autocomplete layout, a LinearLayout root with one ImageView and two TextViews.
 * inflate creates the view tree and passes its root to bind. bind finds the three children in
 * order and builds the holder, or throws naming the first one absent.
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

public final class ItemAutocompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView itemAutocomplete;

  @NonNull
  public final TextView itemAutocompleteReference;

  private ItemAutocompleteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView itemAutocomplete, @NonNull TextView itemAutocompleteReference) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemAutocomplete = itemAutocomplete;
    this.itemAutocompleteReference = itemAutocompleteReference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs. parent only
    // supplies layout params, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompleteBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception after the block reports whichever view
    // returned null first.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The id uses underscores while the field uses camel case: item_autocomplete is stored in
      // itemAutocomplete, and item_autocomplete_reference in itemAutocompleteReference.
      id = R.id.item_autocomplete;
      TextView itemAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (itemAutocomplete == null) {
        break missingId;
      }

      id = R.id.item_autocomplete_reference;
      TextView itemAutocompleteReference = ViewBindings.findChildViewById(rootView, id);
      if (itemAutocompleteReference == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemAutocompleteBinding((LinearLayout) rootView, imageView, itemAutocomplete,
          itemAutocompleteReference);
    }
    // This point is reached only by a break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
