/*
 * Binds the views of the fragment_profile layout into one object of typed, final references, so
 * callers reach each child without their own lookups. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up every required child by id in alphabetical
 * order of the field names, wraps the included toolbar in its own binding, and passes them all to
 * the private constructor. bind either returns a binding with every field set or throws
 * NullPointerException naming the first id it could not find. The root must be a RelativeLayout;
 * getRoot returns it and relativeLayoutMain refers to the same object.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ashraf007.expandableselectionview.ExpandableSingleSelectionView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.InputEditText;
import com.sybebex.projects.bembos.ui.presentation.utils.views.InputTextLayout;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

/**
 * Only bind creates instances, through the private constructor, so each public field is non-null
 * and fixed for the binding's life; reflecting a different view tree needs a new bind or inflate.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout because bind casts the root
   * view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout birthdayContent;

  @NonNull
  public final InputEditText birthdayETV;

  @NonNull
  public final RelativeLayout birthdayView;

  @NonNull
  public final Button btnAgregarTarjeta;

  /**
   * Typed as TextView, unlike the Button fields around it, so callers get only TextView methods
   * through this reference.
   */
  @NonNull
  public final TextView btnDeleteAccount;

  @NonNull
  public final Button btnSaveRegister;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final ExpandableSingleSelectionView methodTypeDocument;

  @NonNull
  public final MaterialCardView methodTypeDocumentCard;

  @NonNull
  public final InputTextLayout passwordCurrentITL;

  @NonNull
  public final InputTextLayout passwordITL;

  @NonNull
  public final InputTextLayout passwordRepITL;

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
  public final TextInputEditText regPasswordCurrent;

  @NonNull
  public final TextInputEditText regRepPassword;

  @NonNull
  public final InputEditText regTelephone;

  /**
   * Same object as rootView: bind takes it by casting the root rather than by an id lookup, so it
   * and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout relativeLayoutMain;

  /**
   * Holds the binding of an included layout rather than a view, so the include's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final ToolbarWithTextProfileBinding toolbarProfile;

  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout birthdayContent, @NonNull InputEditText birthdayETV,
      @NonNull RelativeLayout birthdayView, @NonNull Button btnAgregarTarjeta,
      @NonNull TextView btnDeleteAccount, @NonNull Button btnSaveRegister,
      @NonNull LoadingView loadingRL, @NonNull ExpandableSingleSelectionView methodTypeDocument,
      @NonNull MaterialCardView methodTypeDocumentCard,
      @NonNull InputTextLayout passwordCurrentITL, @NonNull InputTextLayout passwordITL,
      @NonNull InputTextLayout passwordRepITL, @NonNull InputEditText regEmail,
      @NonNull InputEditText regFirstName, @NonNull InputEditText regLastName,
      @NonNull InputEditText regNumDocument, @NonNull TextInputEditText regPassword,
      @NonNull TextInputEditText regPasswordCurrent, @NonNull TextInputEditText regRepPassword,
      @NonNull InputEditText regTelephone, @NonNull RelativeLayout relativeLayoutMain,
      @NonNull ToolbarWithTextProfileBinding toolbarProfile) {
    this.rootView = rootView;
    this.birthdayContent = birthdayContent;
    this.birthdayETV = birthdayETV;
    this.birthdayView = birthdayView;
    this.btnAgregarTarjeta = btnAgregarTarjeta;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnSaveRegister = btnSaveRegister;
    this.loadingRL = loadingRL;
    this.methodTypeDocument = methodTypeDocument;
    this.methodTypeDocumentCard = methodTypeDocumentCard;
    this.passwordCurrentITL = passwordCurrentITL;
    this.passwordITL = passwordITL;
    this.passwordRepITL = passwordRepITL;
    this.regEmail = regEmail;
    this.regFirstName = regFirstName;
    this.regLastName = regLastName;
    this.regNumDocument = regNumDocument;
    this.regPassword = regPassword;
    this.regPasswordCurrent = regPasswordCurrent;
    this.regRepPassword = regRepPassword;
    this.regTelephone = regTelephone;
    this.relativeLayoutMain = relativeLayoutMain;
    this.toolbarProfile = toolbarProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a parent and stays detached for the
   * caller to add.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build the root's layout params from parent
    // without attaching it.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Attaching here instead of in the inflater keeps the result the layout's root rather than
    // parent; attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * Also works on a tree not built by inflate, such as an existing view; rootView must be a
   * RelativeLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found;
    // labels have their own namespace, so this label does not clash with the later String local of
    // the same name.
    missingId: {
      id = R.id.birthdayContent;
      // The local's declared type fixes the generic return type, so a view with this id but an
      // incompatible class fails here with ClassCastException, not with the missing-view message.
      FrameLayout birthdayContent = ViewBindings.findChildViewById(rootView, id);
      if (birthdayContent == null) {
        break missingId;
      }

      id = R.id.birthdayETV;
      InputEditText birthdayETV = ViewBindings.findChildViewById(rootView, id);
      if (birthdayETV == null) {
        break missingId;
      }

      id = R.id.birthdayView;
      RelativeLayout birthdayView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayView == null) {
        break missingId;
      }

      id = R.id.btnAgregarTarjeta;
      Button btnAgregarTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregarTarjeta == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      TextView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnSaveRegister;
      Button btnSaveRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveRegister == null) {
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

      id = R.id.passwordCurrentITL;
      InputTextLayout passwordCurrentITL = ViewBindings.findChildViewById(rootView, id);
      if (passwordCurrentITL == null) {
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

      // Example: if the layout lacks regEmail, the twelve lookups before it succeed, id becomes
      // R.id.regEmail, the lookup returns null and the break skips everything up to the
      // constructor, so regEmail is reported and no later view is checked.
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

      id = R.id.regPasswordCurrent;
      TextInputEditText regPasswordCurrent = ViewBindings.findChildViewById(rootView, id);
      if (regPasswordCurrent == null) {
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

      // Cast with no lookup or null check; a root of another class throws ClassCastException here,
      // before toolbarProfile is looked up.
      RelativeLayout relativeLayoutMain = (RelativeLayout) rootView;

      id = R.id.toolbarProfile;
      // Fetched as a plain View because only the nested binding built from it is stored.
      View toolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }
      // Any exception from ToolbarWithTextProfileBinding.bind is not caught here; it leaves this
      // method directly, without the message built below.
      ToolbarWithTextProfileBinding binding_toolbarProfile = ToolbarWithTextProfileBinding.bind(toolbarProfile);

      // Reached only when every lookup succeeded; the same root object fills both the private
      // rootView and relativeLayoutMain.
      return new FragmentProfileBinding((RelativeLayout) rootView, birthdayContent, birthdayETV,
          birthdayView, btnAgregarTarjeta, btnDeleteAccount, btnSaveRegister, loadingRL,
          methodTypeDocument, methodTypeDocumentCard, passwordCurrentITL, passwordITL,
          passwordRepITL, regEmail, regFirstName, regLastName, regNumDocument, regPassword,
          regPasswordCurrent, regRepPassword, regTelephone, relativeLayoutMain,
          binding_toolbarProfile);
    }
    // The message carries the full resource name, such as "com.sybebex.projects.bembos:id/regEmail",
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so no caller is made to handle a missing view at compile
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
