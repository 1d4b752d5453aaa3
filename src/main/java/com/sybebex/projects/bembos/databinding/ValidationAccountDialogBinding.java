/*
 * Wraps validation_account_dialog, rooted in a RelativeLayout, holding typed references to ten
 * child views. These are two buttons, an ImageView, a CardView, a TextInputEditText, a TextView,
 * the app's LoadingView, a nested RelativeLayout and two LinearLayouts. Either inflate overload or
 * a direct bind call ends in bind, which resolves the children in a fixed order and builds the
 * object only once all ten are found. Otherwise bind throws, naming the first missing ID. The
 * fields are final and set only in the private constructor, so they stay non-null and fixed.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

public final class ValidationAccountDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptBTN;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CardView content;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextView error;

  /**
   * Typed as the app's LoadingView, so bind succeeds only if the layout declares that class under
   * this ID; another type fails with ClassCastException.
   */
  @NonNull
  public final LoadingView loading;

  @NonNull
  public final Button sendBTN;

  @NonNull
  public final LinearLayout successView;

  /**
   * A RelativeLayout nested inside the root RelativeLayout; getRoot returns the outer one, not
   * this.
   */
  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final LinearLayout updatePasswordView;

  /**
   * Reached only from bind, once every argument has passed its null check; the arguments are
   * matched by position.
   */
  private ValidationAccountDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptBTN, @NonNull ImageView close, @NonNull CardView content,
      @NonNull TextInputEditText email, @NonNull TextView error, @NonNull LoadingView loading,
      @NonNull Button sendBTN, @NonNull LinearLayout successView, @NonNull RelativeLayout topView,
      @NonNull LinearLayout updatePasswordView) {
    this.rootView = rootView;
    this.acceptBTN = acceptBTN;
    this.close = close;
    this.content = content;
    this.email = email;
    this.error = error;
    this.loading = loading;
    this.sendBTN = sendBTN;
    this.successView = successView;
    this.topView = topView;
    this.updatePasswordView = updatePasswordView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidationAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidationAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than the inflater, so the view passed to bind is
    // always the layout root. Attaching requires parent to be non-null.
    View root = inflater.inflate(R.layout.validation_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidationAccountDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the ID of the missing view.
    int id;
    // If email and loading are both missing, the message names email, and the six lookups after
    // email never run.
    missingId: {
      id = R.id.acceptBTN;
      Button acceptBTN = ViewBindings.findChildViewById(rootView, id);
      if (acceptBTN == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.sendBTN;
      Button sendBTN = ViewBindings.findChildViewById(rootView, id);
      if (sendBTN == null) {
        break missingId;
      }

      id = R.id.successView;
      LinearLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.topView;
      RelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.updatePasswordView;
      LinearLayout updatePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if validation_account_dialog is not rooted in a
      // RelativeLayout.
      return new ValidationAccountDialogBinding((RelativeLayout) rootView, acceptBTN, close,
          content, email, error, loading, sendBTN, successView, topView, updatePasswordView);
    }
    // Converts the int ID into its package:id/name form, so the exception text identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
