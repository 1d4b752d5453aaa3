/*
 * Gives typed access to the item_custom_select_view layout, whose root is a LinearLayout. inflate
 * builds the tree and passes its root to bind. bind requires itemNameTV and then selectionIV, and
 * throws a NullPointerException naming the first one that is absent. Otherwise it returns a
 * binding holding the root and both children.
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

public final class ItemCustomSelectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemNameTV;

  @NonNull
  public final ImageView selectionIV;

  private ItemCustomSelectViewBinding(@NonNull LinearLayout rootView, @NonNull TextView itemNameTV,
      @NonNull ImageView selectionIV) {
    this.rootView = rootView;
    this.itemNameTV = itemNameTV;
    this.selectionIV = selectionIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSelectViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search order decides which ID the error reports when several views are missing:
      // itemNameTV is checked before selectionIV.
      id = R.id.itemNameTV;
      TextView itemNameTV = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTV == null) {
        break missingId;
      }

      id = R.id.selectionIV;
      // A view with this ID that is not an ImageView fails with ClassCastException on assignment
      // rather than the missing-view error.
      ImageView selectionIV = ViewBindings.findChildViewById(rootView, id);
      if (selectionIV == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root of another class throws
      // ClassCastException at this cast.
      return new ItemCustomSelectViewBinding((LinearLayout) rootView, itemNameTV, selectionIV);
    }
    // id still holds the ID whose lookup failed, and getResourceName gives its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
