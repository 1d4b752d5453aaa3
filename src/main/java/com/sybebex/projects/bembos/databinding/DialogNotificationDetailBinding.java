/*
 * Gives typed access to the views of the dialog_notification_detail layout. It follows the same
 * path as the other dialog bindings: inflate leads to bind, and bind leads to the private
 * constructor. bind makes nine id lookups and fills parentLayout with the root itself. The first
 * lookup that finds nothing aborts with a NullPointerException naming that id, so a binding object
 * exists only when every view is present.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class DialogNotificationDetailBinding implements ViewBinding {
  /**
   * The root of the inflated tree; parentLayout refers to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView closeCV;

  @NonNull
  public final CardView content;

  @NonNull
  public final LinearLayout contentExtraLL;

  @NonNull
  public final TextView informationTV;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final Button negativeBTN;

  @NonNull
  public final ImageView notificationImageIV;

  /**
   * This field is the root cast to LinearLayout, not a child found by id.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final Button positiveBTN;

  @NonNull
  public final TextView titleTV;

  /**
   * Reachable only through bind, which guarantees that all arguments are non-null.
   */
  private DialogNotificationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView closeCV, @NonNull CardView content,
      @NonNull LinearLayout contentExtraLL, @NonNull TextView informationTV,
      @NonNull LinearLayout layoutTitle, @NonNull Button negativeBTN,
      @NonNull ImageView notificationImageIV, @NonNull LinearLayout parentLayout,
      @NonNull Button positiveBTN, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.closeCV = closeCV;
    this.content = content;
    this.contentExtraLL = contentExtraLL;
    this.informationTV = informationTV;
    this.layoutTitle = layoutTitle;
    this.negativeBTN = negativeBTN;
    this.notificationImageIV = notificationImageIV;
    this.parentLayout = parentLayout;
    this.positiveBTN = positiveBTN;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the root itself; the parent, if given,
    // only provides layout params. With attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of lookups sets which id gets reported: if negativeBTN and positiveBTN were both
    // missing, the message would name negativeBTN, because it is checked first.
    missingId: {
      id = R.id.closeCV;
      MaterialCardView closeCV = ViewBindings.findChildViewById(rootView, id);
      if (closeCV == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentExtraLL;
      LinearLayout contentExtraLL = ViewBindings.findChildViewById(rootView, id);
      if (contentExtraLL == null) {
        break missingId;
      }

      id = R.id.informationTV;
      TextView informationTV = ViewBindings.findChildViewById(rootView, id);
      if (informationTV == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.negativeBTN;
      Button negativeBTN = ViewBindings.findChildViewById(rootView, id);
      if (negativeBTN == null) {
        break missingId;
      }

      id = R.id.notificationImageIV;
      ImageView notificationImageIV = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageIV == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException, but only after the
      // seven earlier lookups have succeeded; an earlier missing view surfaces as a
      // NullPointerException instead.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.positiveBTN;
      Button positiveBTN = ViewBindings.findChildViewById(rootView, id);
      if (positiveBTN == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root has already been cast successfully for parentLayout, so this cast cannot fail.
      return new DialogNotificationDetailBinding((LinearLayout) rootView, closeCV, content,
          contentExtraLL, informationTV, layoutTitle, negativeBTN, notificationImageIV, parentLayout,
          positiveBTN, titleTV);
    }
    // The int id is turned into its resource name so the error identifies the view by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
