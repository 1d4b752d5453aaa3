/*
 * Gives typed access to the views of the item_selection_multi layout. The inflate overloads build
 * the view tree from that layout and hand its root to bind. bind finds five child views by id
 * under a RelativeLayout root and passes them, with the root, to the private constructor. A caller
 * gets either a binding whose view fields are all set or a NullPointerException naming the first
 * id that could not be found.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the constructor, so each binding stays tied to the single
 * view tree it was built from.
 */
public final class ItemSelectionMultiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final CircleImageView imgSelection;

  @NonNull
  public final TextView txtNameSelection;

  @NonNull
  public final TextView txtPriceLabel;

  @NonNull
  public final AppCompatTextView txtPriceSelection;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemSelectionMultiBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView imageContainer, @NonNull CircleImageView imgSelection,
      @NonNull TextView txtNameSelection, @NonNull TextView txtPriceLabel,
      @NonNull AppCompatTextView txtPriceSelection) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.imgSelection = imgSelection;
    this.txtNameSelection = txtNameSelection;
    this.txtPriceLabel = txtPriceLabel;
    this.txtPriceSelection = txtPriceSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so that layout parameters can be resolved; with
    // false the inflater returns the layout's own root. When attachToParent is true the parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_selection_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionMultiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception.
    int id;
    // Each failed lookup breaks out past the return with id still holding the missing view's id.
    // Lookups run in a fixed order, so if both imgSelection and txtPriceLabel are absent, the
    // message names imgSelection.
    missingId: {
      id = R.id.imageContainer;
      MaterialCardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgSelection;
      CircleImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      id = R.id.txtNameSelection;
      TextView txtNameSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtNameSelection == null) {
        break missingId;
      }

      id = R.id.txtPriceLabel;
      TextView txtPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceLabel == null) {
        break missingId;
      }

      id = R.id.txtPriceSelection;
      AppCompatTextView txtPriceSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceSelection == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException, after every lookup has succeeded.
      return new ItemSelectionMultiBinding((RelativeLayout) rootView, imageContainer, imgSelection,
          txtNameSelection, txtPriceLabel, txtPriceSelection);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry, for example ending in id/txtPriceSelection when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
