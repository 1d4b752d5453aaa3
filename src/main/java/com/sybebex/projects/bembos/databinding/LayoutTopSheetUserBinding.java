/*
 * Inflates the layout_top_sheet_user layout and binds its RelativeLayout root together with 23
 * child views: MaterialCardView cards, TextViews, ImageViews and LinearLayouts. The root is also
 * exposed as bottomSheetContainer. Either inflate overload produces the tree and passes it to
 * bind. bind looks up each child by id in a single pass and calls the private constructor only
 * when all 23 are found. The lookups follow the same case-sensitive name order as the field
 * declarations. The first id that comes back empty ends bind with a NullPointerException naming
 * that id, so every public field of a returned binding holds a view.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class LayoutTopSheetUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so if it is absent it is reported ahead of any other missing child.
   */
  @NonNull
  public final LinearLayout LinearLPersonalData;

  @NonNull
  public final MaterialCardView addressMCV;

  @NonNull
  public final ImageView arrowLoyalty;

  /**
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final MaterialCardView callUsLL;

  @NonNull
  public final MaterialCardView claimsMCV;

  @NonNull
  public final MaterialCardView faqMCV;

  @NonNull
  public final TextView faqTitleTV;

  @NonNull
  public final ImageView iconLoyaltyIV;

  @NonNull
  public final MaterialCardView legalsMCV;

  @NonNull
  public final TextView legalsTV;

  @NonNull
  public final LinearLayout lnLyWelcome;

  @NonNull
  public final MaterialCardView logoutMCV;

  @NonNull
  public final MaterialCardView loyaltyMCV;

  @NonNull
  public final TextView nameLoyaltyTV;

  @NonNull
  public final MaterialCardView personalDataMCV;

  @NonNull
  public final TextView personalDataTV;

  @NonNull
  public final MaterialCardView recentOrdersMCV;

  @NonNull
  public final TextView txtBooks;

  @NonNull
  public final TextView txtMyAddress;

  @NonNull
  public final TextView txtPhones;

  @NonNull
  public final TextView txtRecentOrders;

  @NonNull
  public final TextView txtlogout;

  @NonNull
  public final TextView welcomeTV;

  /**
   * Private, so bind is the only way to build one. The constructor takes the root, then the 24
   * public fields in declaration order, and stores each argument unchanged in its final field.
   */
  private LayoutTopSheetUserBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearLPersonalData, @NonNull MaterialCardView addressMCV,
      @NonNull ImageView arrowLoyalty, @NonNull RelativeLayout bottomSheetContainer,
      @NonNull MaterialCardView callUsLL, @NonNull MaterialCardView claimsMCV,
      @NonNull MaterialCardView faqMCV, @NonNull TextView faqTitleTV,
      @NonNull ImageView iconLoyaltyIV, @NonNull MaterialCardView legalsMCV,
      @NonNull TextView legalsTV, @NonNull LinearLayout lnLyWelcome,
      @NonNull MaterialCardView logoutMCV, @NonNull MaterialCardView loyaltyMCV,
      @NonNull TextView nameLoyaltyTV, @NonNull MaterialCardView personalDataMCV,
      @NonNull TextView personalDataTV, @NonNull MaterialCardView recentOrdersMCV,
      @NonNull TextView txtBooks, @NonNull TextView txtMyAddress, @NonNull TextView txtPhones,
      @NonNull TextView txtRecentOrders, @NonNull TextView txtlogout, @NonNull TextView welcomeTV) {
    this.rootView = rootView;
    this.LinearLPersonalData = LinearLPersonalData;
    this.addressMCV = addressMCV;
    this.arrowLoyalty = arrowLoyalty;
    this.bottomSheetContainer = bottomSheetContainer;
    this.callUsLL = callUsLL;
    this.claimsMCV = claimsMCV;
    this.faqMCV = faqMCV;
    this.faqTitleTV = faqTitleTV;
    this.iconLoyaltyIV = iconLoyaltyIV;
    this.legalsMCV = legalsMCV;
    this.legalsTV = legalsTV;
    this.lnLyWelcome = lnLyWelcome;
    this.logoutMCV = logoutMCV;
    this.loyaltyMCV = loyaltyMCV;
    this.nameLoyaltyTV = nameLoyaltyTV;
    this.personalDataMCV = personalDataMCV;
    this.personalDataTV = personalDataTV;
    this.recentOrdersMCV = recentOrdersMCV;
    this.txtBooks = txtBooks;
    this.txtMyAddress = txtMyAddress;
    this.txtPhones = txtPhones;
    this.txtRecentOrders = txtRecentOrders;
    this.txtlogout = txtlogout;
    this.welcomeTV = welcomeTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopSheetUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopSheetUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that root is the layout's own RelativeLayout, and
    // attachment is done only through addView. Passing attachToParent true therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_top_sheet_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopSheetUserBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    // id is reassigned before each lookup so that, at any break, it names the view just searched.
    // For example, if both faqMCV and welcomeTV are absent, the break at faqMCV skips every later
    // lookup, and only faqMCV appears in the message.
    missingId: {
      id = R.id.LinearLPersonalData;
      LinearLayout LinearLPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (LinearLPersonalData == null) {
        break missingId;
      }

      id = R.id.addressMCV;
      MaterialCardView addressMCV = ViewBindings.findChildViewById(rootView, id);
      if (addressMCV == null) {
        break missingId;
      }

      id = R.id.arrowLoyalty;
      ImageView arrowLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (arrowLoyalty == null) {
        break missingId;
      }

      // This cast sits between the arrowLoyalty and callUsLL lookups. If the root is not a
      // RelativeLayout, a missing LinearLPersonalData, addressMCV or arrowLoyalty is still
      // reported as a NullPointerException first. Otherwise a ClassCastException is thrown here,
      // before callUsLL is searched.
      RelativeLayout bottomSheetContainer = (RelativeLayout) rootView;

      id = R.id.callUsLL;
      MaterialCardView callUsLL = ViewBindings.findChildViewById(rootView, id);
      if (callUsLL == null) {
        break missingId;
      }

      id = R.id.claimsMCV;
      MaterialCardView claimsMCV = ViewBindings.findChildViewById(rootView, id);
      if (claimsMCV == null) {
        break missingId;
      }

      id = R.id.faqMCV;
      MaterialCardView faqMCV = ViewBindings.findChildViewById(rootView, id);
      if (faqMCV == null) {
        break missingId;
      }

      id = R.id.faqTitleTV;
      TextView faqTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (faqTitleTV == null) {
        break missingId;
      }

      id = R.id.iconLoyaltyIV;
      ImageView iconLoyaltyIV = ViewBindings.findChildViewById(rootView, id);
      if (iconLoyaltyIV == null) {
        break missingId;
      }

      id = R.id.legalsMCV;
      MaterialCardView legalsMCV = ViewBindings.findChildViewById(rootView, id);
      if (legalsMCV == null) {
        break missingId;
      }

      id = R.id.legalsTV;
      TextView legalsTV = ViewBindings.findChildViewById(rootView, id);
      if (legalsTV == null) {
        break missingId;
      }

      // A lookup searches the views under rootView for the id, and a null result means no such
      // view exists. Presence is the only check made; other properties of the view are not
      // examined here.
      id = R.id.lnLyWelcome;
      LinearLayout lnLyWelcome = ViewBindings.findChildViewById(rootView, id);
      if (lnLyWelcome == null) {
        break missingId;
      }

      id = R.id.logoutMCV;
      MaterialCardView logoutMCV = ViewBindings.findChildViewById(rootView, id);
      if (logoutMCV == null) {
        break missingId;
      }

      id = R.id.loyaltyMCV;
      MaterialCardView loyaltyMCV = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyMCV == null) {
        break missingId;
      }

      id = R.id.nameLoyaltyTV;
      TextView nameLoyaltyTV = ViewBindings.findChildViewById(rootView, id);
      if (nameLoyaltyTV == null) {
        break missingId;
      }

      id = R.id.personalDataMCV;
      MaterialCardView personalDataMCV = ViewBindings.findChildViewById(rootView, id);
      if (personalDataMCV == null) {
        break missingId;
      }

      id = R.id.personalDataTV;
      TextView personalDataTV = ViewBindings.findChildViewById(rootView, id);
      if (personalDataTV == null) {
        break missingId;
      }

      id = R.id.recentOrdersMCV;
      MaterialCardView recentOrdersMCV = ViewBindings.findChildViewById(rootView, id);
      if (recentOrdersMCV == null) {
        break missingId;
      }

      id = R.id.txtBooks;
      TextView txtBooks = ViewBindings.findChildViewById(rootView, id);
      if (txtBooks == null) {
        break missingId;
      }

      id = R.id.txtMyAddress;
      TextView txtMyAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtMyAddress == null) {
        break missingId;
      }

      id = R.id.txtPhones;
      TextView txtPhones = ViewBindings.findChildViewById(rootView, id);
      if (txtPhones == null) {
        break missingId;
      }

      id = R.id.txtRecentOrders;
      TextView txtRecentOrders = ViewBindings.findChildViewById(rootView, id);
      if (txtRecentOrders == null) {
        break missingId;
      }

      id = R.id.txtlogout;
      TextView txtlogout = ViewBindings.findChildViewById(rootView, id);
      if (txtlogout == null) {
        break missingId;
      }

      // Last of the 23 lookups. Falling through to the return below means every one of them found
      // a view.
      id = R.id.welcomeTV;
      TextView welcomeTV = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTV == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbouring parameters
      // share a type, for example txtBooks through welcomeTV are all TextView, so a swap among
      // them would compile but bind the wrong view.
      return new LayoutTopSheetUserBinding((RelativeLayout) rootView, LinearLPersonalData,
          addressMCV, arrowLoyalty, bottomSheetContainer, callUsLL, claimsMCV, faqMCV, faqTitleTV,
          iconLoyaltyIV, legalsMCV, legalsTV, lnLyWelcome, logoutMCV, loyaltyMCV, nameLoyaltyTV,
          personalDataMCV, personalDataTV, recentOrdersMCV, txtBooks, txtMyAddress, txtPhones,
          txtRecentOrders, txtlogout, welcomeTV);
    }
    // Reached only through a break. getResourceName converts the last assigned id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
