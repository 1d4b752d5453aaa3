/*
 * Wraps the inflated fragment_credit_card layout in an object that holds typed references to its
 * views, so callers reach each view through a field instead of looking it up again. Either inflate
 * method inflates the layout and hands the root to bind. bind finds each required child by id and
 * turns the included sub-layouts (checkout footer, the two transaction error layouts and the
 * profile toolbar) into their own binding objects. If a child is absent, it throws a
 * NullPointerException naming the first id it cannot find. The constructor is private and only
 * bind calls it, so every field of a returned object was found.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CreditCardListView;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

public final class FragmentCreditCardBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it to RelativeLayout, so a layout whose
   * root is another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CreditCardListView creditCardListView;

  @NonNull
  public final MaterialCardView expandMCV;

  /**
   * Holds the binding of the included footer layout rather than a raw View, so the footer's own
   * views are reached through that object's fields.
   */
  @NonNull
  public final FooterCheckoutLayoutBinding footerCheckoutView;

  @NonNull
  public final FooterTransactionErrorLayoutBinding footerTransactionError;

  @NonNull
  public final HeaderTransactionErrorLayoutBinding headerTransactionError;

  @NonNull
  public final TextView informationSubtitleTV;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final MaterialCardView newCardCV;

  /**
   * Same object as rootView: the layout root itself carries this id, so bind takes it straight
   * from the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout relativeLayoutMain;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolbarWithTextProfileBinding toolbarProfile;

  private FragmentCreditCardBinding(@NonNull RelativeLayout rootView,
      @NonNull CreditCardListView creditCardListView, @NonNull MaterialCardView expandMCV,
      @NonNull FooterCheckoutLayoutBinding footerCheckoutView,
      @NonNull FooterTransactionErrorLayoutBinding footerTransactionError,
      @NonNull HeaderTransactionErrorLayoutBinding headerTransactionError,
      @NonNull TextView informationSubtitleTV, @NonNull LoadingView loadingRL,
      @NonNull MaterialCardView newCardCV, @NonNull RelativeLayout relativeLayoutMain,
      @NonNull NestedScrollView scrollView, @NonNull ToolbarWithTextProfileBinding toolbarProfile) {
    this.rootView = rootView;
    this.creditCardListView = creditCardListView;
    this.expandMCV = expandMCV;
    this.footerCheckoutView = footerCheckoutView;
    this.footerTransactionError = footerTransactionError;
    this.headerTransactionError = headerTransactionError;
    this.informationSubtitleTV = informationSubtitleTV;
    this.loadingRL = loadingRL;
    this.newCardCV = newCardCV;
    this.relativeLayoutMain = relativeLayoutMain;
    this.scrollView = scrollView;
    this.toolbarProfile = toolbarProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies the root's layout params, and
    // the root is added by the explicit addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so only one id is reported: if
    // both expandMCV and loadingRL are absent, the message names expandMCV.
    missingId: {
      id = R.id.creditCardListView;
      CreditCardListView creditCardListView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardListView == null) {
        break missingId;
      }

      id = R.id.expandMCV;
      MaterialCardView expandMCV = ViewBindings.findChildViewById(rootView, id);
      if (expandMCV == null) {
        break missingId;
      }

      id = R.id.footerCheckoutView;
      // The include is fetched as a plain View, and only its presence is checked here before it is
      // handed to FooterCheckoutLayoutBinding.bind.
      View footerCheckoutView = ViewBindings.findChildViewById(rootView, id);
      if (footerCheckoutView == null) {
        break missingId;
      }
      FooterCheckoutLayoutBinding footerCheckoutViewBinding = FooterCheckoutLayoutBinding.bind(footerCheckoutView);

      id = R.id.footerTransactionError;
      View footerTransactionError = ViewBindings.findChildViewById(rootView, id);
      if (footerTransactionError == null) {
        break missingId;
      }
      FooterTransactionErrorLayoutBinding footerTransactionErrorBinding = FooterTransactionErrorLayoutBinding.bind(footerTransactionError);

      id = R.id.headerTransactionError;
      View headerTransactionError = ViewBindings.findChildViewById(rootView, id);
      if (headerTransactionError == null) {
        break missingId;
      }
      HeaderTransactionErrorLayoutBinding headerTransactionErrorBinding = HeaderTransactionErrorLayoutBinding.bind(headerTransactionError);

      id = R.id.informationSubtitleTV;
      TextView informationSubtitleTV = ViewBindings.findChildViewById(rootView, id);
      if (informationSubtitleTV == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.newCardCV;
      MaterialCardView newCardCV = ViewBindings.findChildViewById(rootView, id);
      if (newCardCV == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; the cast runs before the remaining
      // checks, so a root of another type throws ClassCastException rather than a missing-id
      // error.
      RelativeLayout relativeLayoutMain = (RelativeLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbarProfile;
      View toolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }
      ToolbarWithTextProfileBinding toolbarProfileBinding = ToolbarWithTextProfileBinding.bind(toolbarProfile);

      return new FragmentCreditCardBinding((RelativeLayout) rootView, creditCardListView,
          expandMCV, footerCheckoutViewBinding, footerTransactionErrorBinding,
          headerTransactionErrorBinding, informationSubtitleTV, loadingRL, newCardCV,
          relativeLayoutMain, scrollView, toolbarProfileBinding);
    }
    // Reached only through a break; getResourceName turns the stored int id into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
