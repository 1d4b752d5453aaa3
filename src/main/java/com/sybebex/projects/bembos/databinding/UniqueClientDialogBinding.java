/*
 * Wraps the unique_client_dialog layout, rooted in a RelativeLayout, in an object holding typed
 * references to thirteen child views. These are a button, a CardView, an
 * ExpandableSingleSelectionView with a MaterialCardView, two InputEditText fields, two CheckBoxes,
 * two TextViews and three LinearLayouts. Inflating through either overload or binding an existing
 * root runs through bind, which resolves each child in order and throws on the first one missing.
 * Instances are built only after every lookup succeeds, so every field is non-null and is never
 * reassigned.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ashraf007.expandableselectionview.ExpandableSingleSelectionView;
import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.InputEditText;

public final class UniqueClientDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CardView content;

  /**
   * If the layout holds a different type under this ID, the assignment in bind fails with
   * ClassCastException rather than yielding null.
   */
  @NonNull
  public final ExpandableSingleSelectionView methodTypeDocument;

  @NonNull
  public final MaterialCardView methodTypeDocumentCard;

  @NonNull
  public final LinearLayout methodTypeDocumentLL;

  @NonNull
  public final LinearLayout promosNewsLL;

  @NonNull
  public final CheckBox promsNewsCBX;

  /**
   * regNumDocument and regTelephone use the app's own InputEditText type, so the layout must
   * declare that class under these IDs.
   */
  @NonNull
  public final InputEditText regNumDocument;

  @NonNull
  public final InputEditText regTelephone;

  @NonNull
  public final TextView titlePromsAndNewsTV;

  @NonNull
  public final TextView titleTransferDataTV;

  @NonNull
  public final CheckBox transferDataCBX;

  @NonNull
  public final LinearLayout transferDataLL;

  /**
   * Private so the only caller is bind, which passes views already checked for null. The arguments
   * are positional, so their order must match the call in bind.
   */
  private UniqueClientDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnContinue,
      @NonNull CardView content, @NonNull ExpandableSingleSelectionView methodTypeDocument,
      @NonNull MaterialCardView methodTypeDocumentCard,
      @NonNull LinearLayout methodTypeDocumentLL, @NonNull LinearLayout promosNewsLL,
      @NonNull CheckBox promsNewsCBX, @NonNull InputEditText regNumDocument,
      @NonNull InputEditText regTelephone, @NonNull TextView titlePromsAndNewsTV,
      @NonNull TextView titleTransferDataTV, @NonNull CheckBox transferDataCBX,
      @NonNull LinearLayout transferDataLL) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.content = content;
    this.methodTypeDocument = methodTypeDocument;
    this.methodTypeDocumentCard = methodTypeDocumentCard;
    this.methodTypeDocumentLL = methodTypeDocumentLL;
    this.promosNewsLL = promosNewsLL;
    this.promsNewsCBX = promsNewsCBX;
    this.regNumDocument = regNumDocument;
    this.regTelephone = regTelephone;
    this.titlePromsAndNewsTV = titlePromsAndNewsTV;
    this.titleTransferDataTV = titleTransferDataTV;
    this.transferDataCBX = transferDataCBX;
    this.transferDataLL = transferDataLL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniqueClientDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniqueClientDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which keeps root the layout root for bind.
    // Attaching afterwards with addView needs a non-null parent, or a NullPointerException is
    // thrown.
    View root = inflater.inflate(R.layout.unique_client_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniqueClientDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the ID of the missing view.
    int id;
    // With thirteen lookups in sequence, the reported ID is the first missing one in this order.
    // If content and transferDataLL were both absent, the message would name content, and the
    // eleven lookups after it would not run.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // R.id.content is also used by validation_account_dialog. Because the search covers only
      // views under rootView, the two layouts do not interfere.
      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.methodTypeDocument;
      ExpandableSingleSelectionView methodTypeDocument = ViewBindings.findChildViewById(rootView, id);
      if (methodTypeDocument == null) {
        break missingId;
      }

      id = R.id.methodTypeDocumentCard;
      MaterialCardView methodTypeDocumentCard = ViewBindings.findChildViewById(rootView, id);
      if (methodTypeDocumentCard == null) {
        break missingId;
      }

      id = R.id.methodTypeDocumentLL;
      LinearLayout methodTypeDocumentLL = ViewBindings.findChildViewById(rootView, id);
      if (methodTypeDocumentLL == null) {
        break missingId;
      }

      id = R.id.promosNewsLL;
      LinearLayout promosNewsLL = ViewBindings.findChildViewById(rootView, id);
      if (promosNewsLL == null) {
        break missingId;
      }

      id = R.id.promsNewsCBX;
      CheckBox promsNewsCBX = ViewBindings.findChildViewById(rootView, id);
      if (promsNewsCBX == null) {
        break missingId;
      }

      id = R.id.regNumDocument;
      InputEditText regNumDocument = ViewBindings.findChildViewById(rootView, id);
      if (regNumDocument == null) {
        break missingId;
      }

      id = R.id.regTelephone;
      InputEditText regTelephone = ViewBindings.findChildViewById(rootView, id);
      if (regTelephone == null) {
        break missingId;
      }

      id = R.id.titlePromsAndNewsTV;
      TextView titlePromsAndNewsTV = ViewBindings.findChildViewById(rootView, id);
      if (titlePromsAndNewsTV == null) {
        break missingId;
      }

      id = R.id.titleTransferDataTV;
      TextView titleTransferDataTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTransferDataTV == null) {
        break missingId;
      }

      id = R.id.transferDataCBX;
      CheckBox transferDataCBX = ViewBindings.findChildViewById(rootView, id);
      if (transferDataCBX == null) {
        break missingId;
      }

      id = R.id.transferDataLL;
      LinearLayout transferDataLL = ViewBindings.findChildViewById(rootView, id);
      if (transferDataLL == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root other than RelativeLayout throws
      // ClassCastException here, after all thirteen children were found.
      return new UniqueClientDialogBinding((RelativeLayout) rootView, btnContinue, content,
          methodTypeDocument, methodTypeDocumentCard, methodTypeDocumentLL, promosNewsLL,
          promsNewsCBX, regNumDocument, regTelephone, titlePromsAndNewsTV, titleTransferDataTV,
          transferDataCBX, transferDataLL);
    }
    // The ID becomes its package:type/entry name, so the message shows which of the thirteen views
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
