/*
 * Wraps the item_selection_checkbox layout, a RelativeLayout root with eight named children,
 * including the app's StepperCheckoutView and a NotificationBadge. Both inflate overloads create
 * the view tree and pass the root to bind. bind looks up each child by ID, casts the root and
 * builds the binding. If any child is missing, it throws instead of returning, so every field of a
 * returned binding is non-null.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.nex3z.notificationbadge.NotificationBadge;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.StepperCheckoutView;
import com.rishabhharit.roundedimageview.RoundedImageView;

public final class ItemSelectionCheckboxBinding implements ViewBinding {
  /**
   * The same object getRoot returns. It is typed RelativeLayout because bind casts the given root
   * to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NotificationBadge badgeNB;

  /**
   * Typed as the app's StepperCheckoutView, so the layout must use that class under this ID or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StepperCheckoutView ckeckboxSHV;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final RoundedImageView imgSelection;

  @NonNull
  public final LinearLayout parentLL;

  @NonNull
  public final TextView txtNameSalsasSelection;

  @NonNull
  public final TextView txtNameSelection;

  @NonNull
  public final TextView txtPriceSelection;

  /**
   * Private, so instances come only from bind, after all eight lookups have succeeded.
   */
  private ItemSelectionCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull NotificationBadge badgeNB, @NonNull StepperCheckoutView ckeckboxSHV,
      @NonNull MaterialCardView iContentMCV, @NonNull RoundedImageView imgSelection,
      @NonNull LinearLayout parentLL, @NonNull TextView txtNameSalsasSelection,
      @NonNull TextView txtNameSelection, @NonNull TextView txtPriceSelection) {
    this.rootView = rootView;
    this.badgeNB = badgeNB;
    this.ckeckboxSHV = ckeckboxSHV;
    this.iContentMCV = iContentMCV;
    this.imgSelection = imgSelection;
    this.parentLL = parentLL;
    this.txtNameSalsasSelection = txtNameSalsasSelection;
    this.txtNameSelection = txtNameSelection;
    this.txtPriceSelection = txtPriceSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The caller adds getRoot() to a container itself.
   */
  @NonNull
  public static ItemSelectionCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so layout params for the root can be derived
    // from it. Attaching is left to the flag below, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.item_selection_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ItemSelectionCheckboxBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id set to the ID that failed. For example, if
    // both badgeNB and txtPriceSelection are absent, badgeNB is reported, because it is searched
    // first.
    missingId: {
      id = R.id.badgeNB;
      NotificationBadge badgeNB = ViewBindings.findChildViewById(rootView, id);
      if (badgeNB == null) {
        break missingId;
      }

      id = R.id.ckeckboxSHV;
      StepperCheckoutView ckeckboxSHV = ViewBindings.findChildViewById(rootView, id);
      if (ckeckboxSHV == null) {
        break missingId;
      }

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

      id = R.id.parentLL;
      LinearLayout parentLL = ViewBindings.findChildViewById(rootView, id);
      if (parentLL == null) {
        break missingId;
      }

      id = R.id.txtNameSalsasSelection;
      TextView txtNameSalsasSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtNameSalsasSelection == null) {
        break missingId;
      }

      id = R.id.txtNameSelection;
      TextView txtNameSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtNameSelection == null) {
        break missingId;
      }

      id = R.id.txtPriceSelection;
      TextView txtPriceSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceSelection == null) {
        break missingId;
      }

      // All eight children were found. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ItemSelectionCheckboxBinding((RelativeLayout) rootView, badgeNB, ckeckboxSHV,
          iContentMCV, imgSelection, parentLL, txtNameSalsasSelection, txtNameSelection,
          txtPriceSelection);
    }
    // Turns the numeric ID into its resource name so the exception message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
