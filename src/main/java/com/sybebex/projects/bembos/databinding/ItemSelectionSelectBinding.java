/*
 * Gives typed access to the views of the item_selection_select layout. inflate builds the tree and
 * calls bind, which finds six child views under a RelativeLayout root and passes them to the
 * private constructor. It has the same views as the radio-selection binding plus selectedFill, a
 * second MaterialCardView. A binding exists only when all six views were found; otherwise bind
 * throws a NullPointerException naming the first missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

/**
 * Fields are final and public, so callers read the views directly; only rootView is private and is
 * exposed through getRoot.
 */
public final class ItemSelectionSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final RoundedImageView imgSelection;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final MaterialCardView selectedFill;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView txtNameSelection;

  /**
   * Private; bind is the only caller and passes non-null views for every parameter.
   */
  private ItemSelectionSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView iContentMCV, @NonNull RoundedImageView imgSelection,
      @NonNull TextView priceTV, @NonNull MaterialCardView selectedFill,
      @NonNull TextView titleTV, @NonNull TextView txtNameSelection) {
    this.rootView = rootView;
    this.iContentMCV = iContentMCV;
    this.imgSelection = imgSelection;
    this.priceTV = priceTV;
    this.selectedFill = selectedFill;
    this.titleTV = titleTV;
    this.txtNameSelection = txtNameSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false: the root is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment is a separate addView so that bind always receives the
    // layout's root. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_selection_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception.
    int id;
    // Six checks in a fixed order, each setting id before its lookup, so a break leaves id
    // pointing at the view that failed. Example: if selectedFill is missing, the first three
    // lookups succeed, the fourth breaks, and the message names selectedFill while titleTV and
    // txtNameSelection are never looked up.
    missingId: {
      id = R.id.iContentMCV;
      MaterialCardView iContentMCV = ViewBindings.findChildViewById(rootView, id);
      if (iContentMCV == null) {
        break missingId;
      }

      id = R.id.imgSelection;
      RoundedImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      id = R.id.priceTV;
      TextView priceTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTV == null) {
        break missingId;
      }

      // selectedFill sits between priceTV and titleTV in the check order, so a layout missing both
      // selectedFill and titleTV is reported as missing selectedFill.
      id = R.id.selectedFill;
      MaterialCardView selectedFill = ViewBindings.findChildViewById(rootView, id);
      if (selectedFill == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.txtNameSelection;
      TextView txtNameSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtNameSelection == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException at this
      // cast.
      return new ItemSelectionSelectBinding((RelativeLayout) rootView, iContentMCV, imgSelection,
          priceTV, selectedFill, titleTV, txtNameSelection);
    }
    // Reached only after a break; the id is turned into a readable package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
