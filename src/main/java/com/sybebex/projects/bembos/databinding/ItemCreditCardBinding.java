/*
 * Gives typed access to the item_credit_card layout, whose root is a LinearLayout. inflate builds
 * the tree and passes it to bind. bind looks up nine required children in a fixed order, from
 * brandIV through titleTV. If any is absent, it stops at that view and throws a
 * NullPointerException naming its ID. Otherwise the private constructor stores every reference,
 * and callers read the views through the public fields and getRoot().
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class ItemCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView brandIV;

  /**
   * Found by ID, so it is a card inside the tree and not the LinearLayout root.
   */
  @NonNull
  public final MaterialCardView content;

  @NonNull
  public final TextView defaultTitleTV;

  /**
   * Declared as plain View, so any view class carrying this ID binds without a cast failure.
   */
  @NonNull
  public final View defaultView;

  /**
   * Typed as ImageButton; if the view with this ID is not one, bind throws ClassCastException when
   * assigning it.
   */
  @NonNull
  public final ImageButton deleteIV;

  @NonNull
  public final TextView errorMessageTV;

  @NonNull
  public final MaterialCardView saveCardDefaultCV;

  @NonNull
  public final RadioButton selectedRB;

  @NonNull
  public final TextView titleTV;

  /**
   * Stores each reference unchanged; bind guarantees all are non-null before calling.
   */
  private ItemCreditCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView brandIV,
      @NonNull MaterialCardView content, @NonNull TextView defaultTitleTV,
      @NonNull View defaultView, @NonNull ImageButton deleteIV, @NonNull TextView errorMessageTV,
      @NonNull MaterialCardView saveCardDefaultCV, @NonNull RadioButton selectedRB,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.brandIV = brandIV;
    this.content = content;
    this.defaultTitleTV = defaultTitleTV;
    this.defaultView = defaultView;
    this.deleteIV = deleteIV;
    this.errorMessageTV = errorMessageTV;
    this.saveCardDefaultCV = saveCardDefaultCV;
    this.selectedRB = selectedRB;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so parent is used
    // here only for layout parameters; attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditCardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id. A failed lookup breaks out of this block, leaving id
    // at the ID that was not found.
    missingId: {
      id = R.id.brandIV;
      // The lookup's generic type comes from the variable it is assigned to, so a view of the
      // wrong class fails with ClassCastException here, not with the missing-view error.
      ImageView brandIV = ViewBindings.findChildViewById(rootView, id);
      if (brandIV == null) {
        break missingId;
      }

      id = R.id.content;
      MaterialCardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.defaultTitleTV;
      TextView defaultTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (defaultTitleTV == null) {
        break missingId;
      }

      id = R.id.defaultView;
      View defaultView = ViewBindings.findChildViewById(rootView, id);
      if (defaultView == null) {
        break missingId;
      }

      id = R.id.deleteIV;
      ImageButton deleteIV = ViewBindings.findChildViewById(rootView, id);
      if (deleteIV == null) {
        break missingId;
      }

      id = R.id.errorMessageTV;
      TextView errorMessageTV = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTV == null) {
        break missingId;
      }

      id = R.id.saveCardDefaultCV;
      MaterialCardView saveCardDefaultCV = ViewBindings.findChildViewById(rootView, id);
      if (saveCardDefaultCV == null) {
        break missingId;
      }

      id = R.id.selectedRB;
      RadioButton selectedRB = ViewBindings.findChildViewById(rootView, id);
      if (selectedRB == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ItemCreditCardBinding((LinearLayout) rootView, brandIV, content, defaultTitleTV,
          defaultView, deleteIV, errorMessageTV, saveCardDefaultCV, selectedRB, titleTV);
    }
    // Example: if brandIV through deleteIV are found but errorMessageTV is not, id holds
    // R.id.errorMessageTV. The exception then names that view, and the later IDs are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
