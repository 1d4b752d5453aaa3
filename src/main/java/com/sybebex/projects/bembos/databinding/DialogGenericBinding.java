/*
 * Binds the dialog_generic layout, a LinearLayout root holding card containers, an icon, title and
 * information text, a title row, an extra-content group and three buttons. Inflating passes the
 * root to bind. bind exposes the root twice, as getRoot() and as parentLayout, and resolves the
 * other ten views by ID one after another. A binding is returned only when all ten are found;
 * otherwise a NullPointerException names the first one that is missing.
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

public final class DialogGenericBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MaterialCardView while content is a plain CardView, so the layout must use at least
   * the Material class for the view with ID closeCV.
   */
  @NonNull
  public final MaterialCardView closeCV;

  @NonNull
  public final CardView content;

  @NonNull
  public final LinearLayout contentExtraLL;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView informationTV;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final Button negativeBTN;

  /**
   * Holds the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final Button positiveBTN;

  @NonNull
  public final Button singleBTN;

  @NonNull
  public final TextView titleTV;

  /**
   * Only bind calls this, and it does so after every lookup has succeeded, so none of the eleven
   * public fields is null.
   */
  private DialogGenericBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView closeCV,
      @NonNull CardView content, @NonNull LinearLayout contentExtraLL, @NonNull ImageView iconIV,
      @NonNull TextView informationTV, @NonNull LinearLayout layoutTitle,
      @NonNull Button negativeBTN, @NonNull LinearLayout parentLayout, @NonNull Button positiveBTN,
      @NonNull Button singleBTN, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.closeCV = closeCV;
    this.content = content;
    this.contentExtraLL = contentExtraLL;
    this.iconIV = iconIV;
    this.informationTV = informationTV;
    this.layoutTitle = layoutTitle;
    this.negativeBTN = negativeBTN;
    this.parentLayout = parentLayout;
    this.positiveBTN = positiveBTN;
    this.singleBTN = singleBTN;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog's root; parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_generic, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the view that failed.
    // For example, if layoutTitle is missing, negativeBTN and the later lookups never run, and the
    // message names layoutTitle.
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

      id = R.id.iconIV;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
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

      // parentLayout is the root itself, so it needs no ID lookup. Its cast sits between the
      // negativeBTN and positiveBTN lookups, so a non-LinearLayout root throws ClassCastException
      // only after the first seven children were found.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.positiveBTN;
      Button positiveBTN = ViewBindings.findChildViewById(rootView, id);
      if (positiveBTN == null) {
        break missingId;
      }

      id = R.id.singleBTN;
      // A view found under this ID but of another class throws ClassCastException on assignment,
      // rather than producing null.
      Button singleBTN = ViewBindings.findChildViewById(rootView, id);
      if (singleBTN == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // rootView is cast again here for the root field; it is the same object already stored as
      // parentLayout.
      return new DialogGenericBinding((LinearLayout) rootView, closeCV, content, contentExtraLL,
          iconIV, informationTV, layoutTitle, negativeBTN, parentLayout, positiveBTN, singleBTN,
          titleTV);
    }
    // getResourceName turns the ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
