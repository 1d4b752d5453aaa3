/*
 * Gives typed, final references to the views of the registration screen so callers can reach them
 * without repeated id lookups. Both inflate methods end in bind, and bind can also be handed an
 * existing root view directly. bind resolves every required child by id in a fixed order and wraps
 * the two nested sections, the back button and the toolbar, in their own binding objects. It
 * throws as soon as one id is absent. The resulting object's public fields and getRoot all point
 * into one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ashraf007.expandableselectionview.ExpandableSingleSelectionView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.InputEditText;
import com.sybebex.projects.bembos.ui.presentation.utils.views.InputTextLayout;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind fills relativeLayoutMain with this same
   * object, so both refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding for the nested back-button section rather than the raw view. bind builds it by
   * wrapping the view found under the backBTN id.
   */
  @NonNull
  public final ArrowBackButtonBinding backBTN;

  @NonNull
  public final Button btnSaveRegister;

  @NonNull
  public final ShapeableImageView imageViewfondo;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final ExpandableSingleSelectionView methodTypeDocument;

  @NonNull
  public final MaterialCardView methodTypeDocumentCard;

  @NonNull
  public final InputTextLayout passwordITL;

  @NonNull
  public final InputTextLayout passwordRepITL;

  @NonNull
  public final LinearLayout promosNewsLL;

  @NonNull
  public final CheckBox promsNewsCBX;

  @NonNull
  public final InputEditText regEmail;

  @NonNull
  public final InputEditText regFirstName;

  @NonNull
  public final InputEditText regLastName;

  @NonNull
  public final InputEditText regNumDocument;

  @NonNull
  public final TextInputEditText regPassword;

  @NonNull
  public final TextInputEditText regRepPassword;

  @NonNull
  public final InputEditText regTelephone;

  @NonNull
  public final RelativeLayout relativeLayoutMain;

  @NonNull
  public final TextView termsConditionsTV;

  @NonNull
  public final TextView titlePersonalDataTV;

  @NonNull
  public final TextView titlePromsAndNewsTV;

  @NonNull
  public final TextView titleTransferDataTV;

  /**
   * Nested binding as well: bind looks up the toolbarRegister view and passes it to
   * ToolbarWithTextBinding.bind.
   */
  @NonNull
  public final ToolbarWithTextBinding toolbarRegister;

  @NonNull
  public final CheckBox transferDataCBX;

  @NonNull
  public final LinearLayout transferDataLL;

  /**
   * Private, so instances come only from bind, which has already checked every argument before the
   * object exists.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowBackButtonBinding backBTN, @NonNull Button btnSaveRegister,
      @NonNull ShapeableImageView imageViewfondo, @NonNull LoadingView loadingRL,
      @NonNull ExpandableSingleSelectionView methodTypeDocument,
      @NonNull MaterialCardView methodTypeDocumentCard, @NonNull InputTextLayout passwordITL,
      @NonNull InputTextLayout passwordRepITL, @NonNull LinearLayout promosNewsLL,
      @NonNull CheckBox promsNewsCBX, @NonNull InputEditText regEmail,
      @NonNull InputEditText regFirstName, @NonNull InputEditText regLastName,
      @NonNull InputEditText regNumDocument, @NonNull TextInputEditText regPassword,
      @NonNull TextInputEditText regRepPassword, @NonNull InputEditText regTelephone,
      @NonNull RelativeLayout relativeLayoutMain, @NonNull TextView termsConditionsTV,
      @NonNull TextView titlePersonalDataTV, @NonNull TextView titlePromsAndNewsTV,
      @NonNull TextView titleTransferDataTV, @NonNull ToolbarWithTextBinding toolbarRegister,
      @NonNull CheckBox transferDataCBX, @NonNull LinearLayout transferDataLL) {
    this.rootView = rootView;
    this.backBTN = backBTN;
    this.btnSaveRegister = btnSaveRegister;
    this.imageViewfondo = imageViewfondo;
    this.loadingRL = loadingRL;
    this.methodTypeDocument = methodTypeDocument;
    this.methodTypeDocumentCard = methodTypeDocumentCard;
    this.passwordITL = passwordITL;
    this.passwordRepITL = passwordRepITL;
    this.promosNewsLL = promosNewsLL;
    this.promsNewsCBX = promsNewsCBX;
    this.regEmail = regEmail;
    this.regFirstName = regFirstName;
    this.regLastName = regLastName;
    this.regNumDocument = regNumDocument;
    this.regPassword = regPassword;
    this.regRepPassword = regRepPassword;
    this.regTelephone = regTelephone;
    this.relativeLayoutMain = relativeLayoutMain;
    this.termsConditionsTV = termsConditionsTV;
    this.titlePersonalDataTV = titlePersonalDataTV;
    this.titlePromsAndNewsTV = titlePromsAndNewsTV;
    this.titleTransferDataTV = titleTransferDataTV;
    this.toolbarRegister = toolbarRegister;
    this.transferDataCBX = transferDataCBX;
    this.transferDataLL = transferDataLL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are ignored and the root stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root, which bind needs;
    // with true it would return parent instead. parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds exactly the id that was not found.
    int id;
    // Labeled block: a missing view breaks out to the error path below, and a complete set returns
    // from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.backBTN;
      View backBTN = ViewBindings.findChildViewById(rootView, id);
      if (backBTN == null) {
        break missingId;
      }
      // ArrowBackButtonBinding.bind casts this view to MaterialCardView, so the included layout's
      // root must be of that type.
      ArrowBackButtonBinding binding_backBTN = ArrowBackButtonBinding.bind(backBTN);

      id = R.id.btnSaveRegister;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another type under this id throws ClassCastException here rather than yielding
      // null.
      Button btnSaveRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveRegister == null) {
        break missingId;
      }

      id = R.id.imageViewfondo;
      ShapeableImageView imageViewfondo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewfondo == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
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

      id = R.id.passwordITL;
      InputTextLayout passwordITL = ViewBindings.findChildViewById(rootView, id);
      if (passwordITL == null) {
        break missingId;
      }

      id = R.id.passwordRepITL;
      InputTextLayout passwordRepITL = ViewBindings.findChildViewById(rootView, id);
      if (passwordRepITL == null) {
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

      id = R.id.regEmail;
      InputEditText regEmail = ViewBindings.findChildViewById(rootView, id);
      if (regEmail == null) {
        break missingId;
      }

      id = R.id.regFirstName;
      InputEditText regFirstName = ViewBindings.findChildViewById(rootView, id);
      if (regFirstName == null) {
        break missingId;
      }

      id = R.id.regLastName;
      InputEditText regLastName = ViewBindings.findChildViewById(rootView, id);
      if (regLastName == null) {
        break missingId;
      }

      id = R.id.regNumDocument;
      InputEditText regNumDocument = ViewBindings.findChildViewById(rootView, id);
      if (regNumDocument == null) {
        break missingId;
      }

      id = R.id.regPassword;
      TextInputEditText regPassword = ViewBindings.findChildViewById(rootView, id);
      if (regPassword == null) {
        break missingId;
      }

      id = R.id.regRepPassword;
      TextInputEditText regRepPassword = ViewBindings.findChildViewById(rootView, id);
      if (regRepPassword == null) {
        break missingId;
      }

      id = R.id.regTelephone;
      InputEditText regTelephone = ViewBindings.findChildViewById(rootView, id);
      if (regTelephone == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field. A root that is not a RelativeLayout
      // fails with ClassCastException, and the missing-id path is never reached for it.
      RelativeLayout relativeLayoutMain = (RelativeLayout) rootView;

      id = R.id.termsConditionsTV;
      TextView termsConditionsTV = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTV == null) {
        break missingId;
      }

      id = R.id.titlePersonalDataTV;
      TextView titlePersonalDataTV = ViewBindings.findChildViewById(rootView, id);
      if (titlePersonalDataTV == null) {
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

      id = R.id.toolbarRegister;
      View toolbarRegister = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRegister == null) {
        break missingId;
      }
      ToolbarWithTextBinding binding_toolbarRegister = ToolbarWithTextBinding.bind(toolbarRegister);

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

      // Reached only after every lookup succeeded; rootView is cast again for the private root
      // field.
      return new ActivityRegisterBinding((RelativeLayout) rootView, binding_backBTN, btnSaveRegister,
          imageViewfondo, loadingRL, methodTypeDocument, methodTypeDocumentCard, passwordITL,
          passwordRepITL, promosNewsLL, promsNewsCBX, regEmail, regFirstName, regLastName,
          regNumDocument, regPassword, regRepPassword, regTelephone, relativeLayoutMain,
          termsConditionsTV, titlePersonalDataTV, titlePromsAndNewsTV, titleTransferDataTV,
          binding_toolbarRegister, transferDataCBX, transferDataLL);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view. Example: if only regEmail is absent, the loop breaks right after id was set to
    // R.id.regEmail, and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller can never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
