/*
 * Gives typed access to the views of the dialog_guest layout, so callers need no repeated id
 * lookups. Both inflate overloads lead into bind. bind finds each required child by id, stops at
 * the first one that is absent, and otherwise passes every view to the private constructor. The
 * root must be a LinearLayout: it is kept as rootView, returned by getRoot, and also exposed as
 * parentLayout. Every field is final and set once, so a binding always refers to the one view tree
 * it was bound to.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class DialogGuestBinding implements ViewBinding {
  /**
   * The root of the inflated tree; parentLayout holds this same object, so the two fields are
   * interchangeable.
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
  public final LinearLayout layoutparentTitle;

  @NonNull
  public final Button loginRegisterBTN;

  @NonNull
  public final Button nextGuestBTN;

  /**
   * This view is not looked up by id; bind fills it by casting the root itself.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final Button singleBTN;

  @NonNull
  public final TextView titleTV;

  /**
   * The constructor is private, so bind is the only way in, and bind has already checked every
   * argument for null before calling it.
   */
  private DialogGuestBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView closeCV,
      @NonNull CardView content, @NonNull LinearLayout contentExtraLL,
      @NonNull TextView informationTV, @NonNull LinearLayout layoutTitle,
      @NonNull LinearLayout layoutparentTitle, @NonNull Button loginRegisterBTN,
      @NonNull Button nextGuestBTN, @NonNull LinearLayout parentLayout, @NonNull Button singleBTN,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.closeCV = closeCV;
    this.content = content;
    this.contentExtraLL = contentExtraLL;
    this.informationTV = informationTV;
    this.layoutTitle = layoutTitle;
    this.layoutparentTitle = layoutparentTitle;
    this.loginRegisterBTN = loginRegisterBTN;
    this.nextGuestBTN = nextGuestBTN;
    this.parentLayout = parentLayout;
    this.singleBTN = singleBTN;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must place it, for example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so that the root view, not the parent, comes back; the
    // parent only supplies layout params. The view is then added by hand when asked. With
    // attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The ten lookups run in the order below and the first missing id decides the message, so if
    // both closeCV and titleTV were absent, the error would name closeCV.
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

      id = R.id.layoutparentTitle;
      LinearLayout layoutparentTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutparentTitle == null) {
        break missingId;
      }

      id = R.id.loginRegisterBTN;
      Button loginRegisterBTN = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterBTN == null) {
        break missingId;
      }

      id = R.id.nextGuestBTN;
      Button nextGuestBTN = ViewBindings.findChildViewById(rootView, id);
      if (nextGuestBTN == null) {
        break missingId;
      }

      // The cast happens partway through, so a root that is not a LinearLayout throws
      // ClassCastException here only after the first eight views have been found.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.singleBTN;
      Button singleBTN = ViewBindings.findChildViewById(rootView, id);
      if (singleBTN == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the cast for parentLayout has
      // already succeeded.
      return new DialogGuestBinding((LinearLayout) rootView, closeCV, content, contentExtraLL,
          informationTV, layoutTitle, layoutparentTitle, loginRegisterBTN, nextGuestBTN,
          parentLayout, singleBTN, titleTV);
    }
    // getResourceName turns the int id into a readable package:type/entry name, which makes the
    // failing view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
