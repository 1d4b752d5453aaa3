/*
 * Gives typed access to the views of the dialog_pay_visanet_detail layout. inflate creates the
 * tree and hands the root to bind. bind makes eleven id lookups in a fixed order and builds the
 * binding only when all of them succeed. Unlike the other dialog bindings, it has no parentLayout
 * field: the root is cast to LinearLayout only once, at construction, and is reachable only
 * through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class DialogPayVisanetDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, because no public field aliases the root
   * here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTV;

  @NonNull
  public final TextView brandCardTV;

  @NonNull
  public final Button btnContinue;

  /**
   * Here content is typed as MaterialCardView. If the layout's view with this id were some other
   * kind of view, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final MaterialCardView content;

  @NonNull
  public final TextView currencyTV;

  @NonNull
  public final TextView datetimeTV;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView numberCreditCardTV;

  @NonNull
  public final TextView numberOrderTV;

  /**
   * Bound from the id textView19, which is the last of the checks in bind.
   */
  @NonNull
  public final TextView textView19;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private DialogPayVisanetDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountTV, @NonNull TextView brandCardTV, @NonNull Button btnContinue,
      @NonNull MaterialCardView content, @NonNull TextView currencyTV,
      @NonNull TextView datetimeTV, @NonNull TextView descriptionTV, @NonNull ImageView imgClose,
      @NonNull TextView numberCreditCardTV, @NonNull TextView numberOrderTV,
      @NonNull TextView textView19) {
    this.rootView = rootView;
    this.amountTV = amountTV;
    this.brandCardTV = brandCardTV;
    this.btnContinue = btnContinue;
    this.content = content;
    this.currencyTV = currencyTV;
    this.datetimeTV = datetimeTV;
    this.descriptionTV = descriptionTV;
    this.imgClose = imgClose;
    this.numberCreditCardTV = numberCreditCardTV;
    this.numberOrderTV = numberOrderTV;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayVisanetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving it to the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayVisanetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false, so the root view itself is returned and the parent only supplies
    // layout params. When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pay_visanet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayVisanetDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Eleven lookups run from amountTV to textView19; the earliest missing one is reported, so a
    // layout lacking both currencyTV and imgClose fails naming currencyTV.
    missingId: {
      id = R.id.amountTV;
      TextView amountTV = ViewBindings.findChildViewById(rootView, id);
      if (amountTV == null) {
        break missingId;
      }

      id = R.id.brandCardTV;
      TextView brandCardTV = ViewBindings.findChildViewById(rootView, id);
      if (brandCardTV == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.content;
      MaterialCardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.currencyTV;
      TextView currencyTV = ViewBindings.findChildViewById(rootView, id);
      if (currencyTV == null) {
        break missingId;
      }

      id = R.id.datetimeTV;
      TextView datetimeTV = ViewBindings.findChildViewById(rootView, id);
      if (datetimeTV == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.numberCreditCardTV;
      TextView numberCreditCardTV = ViewBindings.findChildViewById(rootView, id);
      if (numberCreditCardTV == null) {
        break missingId;
      }

      id = R.id.numberOrderTV;
      TextView numberOrderTV = ViewBindings.findChildViewById(rootView, id);
      if (numberOrderTV == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // This is the only cast of the root, and it runs after all eleven lookups. With a root that
      // is not a LinearLayout and a view also missing, the NullPointerException for the view is
      // thrown first.
      return new DialogPayVisanetDetailBinding((LinearLayout) rootView, amountTV, brandCardTV,
          btnContinue, content, currencyTV, datetimeTV, descriptionTV, imgClose, numberCreditCardTV,
          numberOrderTV, textView19);
    }
    // The numeric id is converted to its resource name so the error message identifies which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
