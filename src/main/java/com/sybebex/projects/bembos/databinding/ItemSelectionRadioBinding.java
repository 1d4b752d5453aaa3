/*
 * Gives typed access to the views of the item_selection_radio layout. inflate creates the tree and
 * calls bind, which looks up five child views under a RelativeLayout root in a fixed order and
 * stores them with the root in a final binding. Its view set differs from the multi-selection
 * binding: a RoundedImageView replaces the circular image, and priceTV and titleTV replace the
 * price text views. Any missing id ends in a NullPointerException that carries the id's resource
 * name.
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
 * Holds the root and five views as final fields; nothing in the binding changes after
 * construction.
 */
public final class ItemSelectionRadioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final RoundedImageView imgSelection;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView txtNameSelection;

  /**
   * Reachable only from bind, so each argument is a view that bind has already found.
   */
  private ItemSelectionRadioBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView iContentMCV, @NonNull RoundedImageView imgSelection,
      @NonNull TextView priceTV, @NonNull TextView titleTV, @NonNull TextView txtNameSelection) {
    this.rootView = rootView;
    this.iContentMCV = iContentMCV;
    this.imgSelection = imgSelection;
    this.priceTV = priceTV;
    this.titleTV = titleTV;
    this.txtNameSelection = txtNameSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the optional attach happens below, so the value
    // passed to bind is always the layout root. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_selection_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionRadioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception.
    int id;
    // The label lets any failed lookup jump past the return to the throw, with id naming the
    // missing view. Order matters for the message: with iContentMCV and titleTV both absent, only
    // iContentMCV is reported.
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

      // A root that is not a RelativeLayout causes a ClassCastException here, not the missing-view
      // exception.
      return new ItemSelectionRadioBinding((RelativeLayout) rootView, iContentMCV, imgSelection,
          priceTV, titleTV, txtNameSelection);
    }
    // getResourceName maps the int id back to a name such as package:id/priceTV for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
