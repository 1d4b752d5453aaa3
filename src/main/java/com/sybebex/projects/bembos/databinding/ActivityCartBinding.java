/*
 * Looks up each view of the cart screen layout by ID, checks that it is present and keeps it in a
 * final field, so callers work with typed views instead of repeated lookups. Instances come only
 * from inflate, which builds the layout and hands its root to bind, or from bind on an already
 * inflated view; the private constructor just stores what bind found. bind walks the IDs in a
 * fixed order and stops at the first one that is absent, turning that ID into a
 * NullPointerException message. Four of the entries are wrapped in their own binding classes, so
 * their fields hold nested bindings rather than raw views.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.main.view.utils.HomeInformationCard;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;

public final class ActivityCartBinding implements ViewBinding {
  /**
   * Root of the hierarchy, cast to RelativeLayout in bind; getRoot returns it, and
   * relativeLayoutMain holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding made by LayoutDetailOrderBinding.bind over the view with ID addressInfo, not
   * that view itself.
   */
  @NonNull
  public final LayoutDetailOrderBinding addressInfo;

  /**
   * Holds a nested binding built over the view with ID backBTN, not a Button.
   */
  @NonNull
  public final ArrowBackButtonBinding backBTN;

  @NonNull
  public final LinearLayout buyLL;

  @NonNull
  public final MaterialCardView contentCardItems;

  @NonNull
  public final FrameLayout contentFL;

  @NonNull
  public final LinearLayout dataCartLL;

  @NonNull
  public final LinearLayout emptyCartLL;

  @NonNull
  public final MaterialCardView goToCheckoutMCV;

  @NonNull
  public final LinearLayout infoLL;

  @NonNull
  public final HomeInformationCard informationCard;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final TextView minimumAmountTV;

  @NonNull
  public final ImageView noResultsIV;

  @NonNull
  public final TextView pointsTV;

  @NonNull
  public final TextView pointsTitleTV;

  @NonNull
  public final Button purchaseBTN;

  @NonNull
  public final StateRecyclerView recyclerViewCartProduct;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout relativeLayoutMain;

  @NonNull
  public final MaterialCardView returnMenuMCV;

  @NonNull
  public final NestedScrollView scrollPrincipalContainer;

  /**
   * Holds a nested binding built by SearchButtonBinding.bind over the view with ID searchBTN.
   */
  @NonNull
  public final SearchButtonBinding searchBTN;

  @NonNull
  public final TextView shippingTV;

  @NonNull
  public final TextView shippingTitleTV;

  @NonNull
  public final TextView subTotalTV;

  @NonNull
  public final TextView subTotalTitleTV;

  @NonNull
  public final LinearLayout subtotalLL;

  /**
   * Holds a nested binding built over the view with ID suggestionsListLayout, reached through its
   * own fields.
   */
  @NonNull
  public final LayoutCartSuggestionsBinding suggestionsListLayout;

  @NonNull
  public final Toolbar toolbarCart;

  @NonNull
  public final TextView totalAmountCartTV;

  @NonNull
  public final TextView totalQtyItemTV;

  /**
   * Private, so bind is the only way an instance is made, and bind passes only views it has found;
   * every public field is therefore non-null for the life of the binding. Arguments arrive in the
   * same order as the fields are declared.
   */
  private ActivityCartBinding(@NonNull RelativeLayout rootView, @NonNull LayoutDetailOrderBinding addressInfo,
      @NonNull ArrowBackButtonBinding backBTN, @NonNull LinearLayout buyLL,
      @NonNull MaterialCardView contentCardItems, @NonNull FrameLayout contentFL,
      @NonNull LinearLayout dataCartLL, @NonNull LinearLayout emptyCartLL,
      @NonNull MaterialCardView goToCheckoutMCV, @NonNull LinearLayout infoLL,
      @NonNull HomeInformationCard informationCard, @NonNull LoadingView loadingRL,
      @NonNull TextView minimumAmountTV, @NonNull ImageView noResultsIV, @NonNull TextView pointsTV,
      @NonNull TextView pointsTitleTV, @NonNull Button purchaseBTN,
      @NonNull StateRecyclerView recyclerViewCartProduct,
      @NonNull RelativeLayout relativeLayoutMain, @NonNull MaterialCardView returnMenuMCV,
      @NonNull NestedScrollView scrollPrincipalContainer, @NonNull SearchButtonBinding searchBTN,
      @NonNull TextView shippingTV, @NonNull TextView shippingTitleTV, @NonNull TextView subTotalTV,
      @NonNull TextView subTotalTitleTV, @NonNull LinearLayout subtotalLL,
      @NonNull LayoutCartSuggestionsBinding suggestionsListLayout,
      @NonNull Toolbar toolbarCart, @NonNull TextView totalAmountCartTV,
      @NonNull TextView totalQtyItemTV) {
    this.rootView = rootView;
    this.addressInfo = addressInfo;
    this.backBTN = backBTN;
    this.buyLL = buyLL;
    this.contentCardItems = contentCardItems;
    this.contentFL = contentFL;
    this.dataCartLL = dataCartLL;
    this.emptyCartLL = emptyCartLL;
    this.goToCheckoutMCV = goToCheckoutMCV;
    this.infoLL = infoLL;
    this.informationCard = informationCard;
    this.loadingRL = loadingRL;
    this.minimumAmountTV = minimumAmountTV;
    this.noResultsIV = noResultsIV;
    this.pointsTV = pointsTV;
    this.pointsTitleTV = pointsTitleTV;
    this.purchaseBTN = purchaseBTN;
    this.recyclerViewCartProduct = recyclerViewCartProduct;
    this.relativeLayoutMain = relativeLayoutMain;
    this.returnMenuMCV = returnMenuMCV;
    this.scrollPrincipalContainer = scrollPrincipalContainer;
    this.searchBTN = searchBTN;
    this.shippingTV = shippingTV;
    this.shippingTitleTV = shippingTitleTV;
    this.subTotalTV = subTotalTV;
    this.subTotalTitleTV = subTotalTitleTV;
    this.subtotalLL = subtotalLL;
    this.suggestionsListLayout = suggestionsListLayout;
    this.toolbarCart = toolbarCart;
    this.totalAmountCartTV = totalAmountCartTV;
    this.totalQtyItemTV = totalQtyItemTV;
  }

  /**
   * Returns the view that bind received, already cast to RelativeLayout, so callers get the
   * concrete type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so layout_ attributes on the layout's root produce no
   * LayoutParams until the caller places the view somewhere.
   */
  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself only when asked. A non-null
   * parent still lets the inflater build LayoutParams that match it, even when the view is not
   * attached. If attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    // Attaching here instead of through the inflater keeps root as the layout's own root rather
    // than parent, which bind needs to cast to RelativeLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy contains this layout's IDs, not just one from inflate.
   * Lookups run in a fixed order and only the first missing ID is reported: if both buyLL and
   * toolbarCart are absent, the exception names buyLL and toolbarCart is never checked.
   */
  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing required view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID that was
      // not found.
      id = R.id.addressInfo;
      View addressInfo = ViewBindings.findChildViewById(rootView, id);
      if (addressInfo == null) {
        break missingId;
      }
      // Wrapped right away, before the next lookup, so any failure inside
      // LayoutDetailOrderBinding.bind surfaces before later IDs are tried.
      LayoutDetailOrderBinding binding_addressInfo = LayoutDetailOrderBinding.bind(addressInfo);

      id = R.id.backBTN;
      View backBTN = ViewBindings.findChildViewById(rootView, id);
      if (backBTN == null) {
        break missingId;
      }
      ArrowBackButtonBinding binding_backBTN = ArrowBackButtonBinding.bind(backBTN);

      id = R.id.buyLL;
      LinearLayout buyLL = ViewBindings.findChildViewById(rootView, id);
      if (buyLL == null) {
        break missingId;
      }

      id = R.id.contentCardItems;
      MaterialCardView contentCardItems = ViewBindings.findChildViewById(rootView, id);
      if (contentCardItems == null) {
        break missingId;
      }

      id = R.id.contentFL;
      FrameLayout contentFL = ViewBindings.findChildViewById(rootView, id);
      if (contentFL == null) {
        break missingId;
      }

      id = R.id.dataCartLL;
      LinearLayout dataCartLL = ViewBindings.findChildViewById(rootView, id);
      if (dataCartLL == null) {
        break missingId;
      }

      id = R.id.emptyCartLL;
      LinearLayout emptyCartLL = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartLL == null) {
        break missingId;
      }

      id = R.id.goToCheckoutMCV;
      MaterialCardView goToCheckoutMCV = ViewBindings.findChildViewById(rootView, id);
      if (goToCheckoutMCV == null) {
        break missingId;
      }

      id = R.id.infoLL;
      LinearLayout infoLL = ViewBindings.findChildViewById(rootView, id);
      if (infoLL == null) {
        break missingId;
      }

      id = R.id.informationCard;
      HomeInformationCard informationCard = ViewBindings.findChildViewById(rootView, id);
      if (informationCard == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.minimumAmountTV;
      TextView minimumAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (minimumAmountTV == null) {
        break missingId;
      }

      id = R.id.noResultsIV;
      ImageView noResultsIV = ViewBindings.findChildViewById(rootView, id);
      if (noResultsIV == null) {
        break missingId;
      }

      id = R.id.pointsTV;
      TextView pointsTV = ViewBindings.findChildViewById(rootView, id);
      if (pointsTV == null) {
        break missingId;
      }

      id = R.id.pointsTitleTV;
      TextView pointsTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (pointsTitleTV == null) {
        break missingId;
      }

      id = R.id.purchaseBTN;
      Button purchaseBTN = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBTN == null) {
        break missingId;
      }

      id = R.id.recyclerViewCartProduct;
      StateRecyclerView recyclerViewCartProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCartProduct == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of an ID lookup, so no missing-ID check applies; a
      // root that is not a RelativeLayout throws ClassCastException here, after the earlier
      // lookups have passed.
      RelativeLayout relativeLayoutMain = (RelativeLayout) rootView;

      id = R.id.returnMenuMCV;
      MaterialCardView returnMenuMCV = ViewBindings.findChildViewById(rootView, id);
      if (returnMenuMCV == null) {
        break missingId;
      }

      id = R.id.scrollPrincipalContainer;
      NestedScrollView scrollPrincipalContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollPrincipalContainer == null) {
        break missingId;
      }

      id = R.id.searchBTN;
      // Found as a plain View and passed straight to SearchButtonBinding.bind; the field keeps
      // that binding, not this view.
      View searchBTN = ViewBindings.findChildViewById(rootView, id);
      if (searchBTN == null) {
        break missingId;
      }
      SearchButtonBinding binding_searchBTN = SearchButtonBinding.bind(searchBTN);

      id = R.id.shippingTV;
      TextView shippingTV = ViewBindings.findChildViewById(rootView, id);
      if (shippingTV == null) {
        break missingId;
      }

      id = R.id.shippingTitleTV;
      TextView shippingTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (shippingTitleTV == null) {
        break missingId;
      }

      id = R.id.subTotalTV;
      TextView subTotalTV = ViewBindings.findChildViewById(rootView, id);
      if (subTotalTV == null) {
        break missingId;
      }

      id = R.id.subTotalTitleTV;
      TextView subTotalTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subTotalTitleTV == null) {
        break missingId;
      }

      id = R.id.subtotalLL;
      LinearLayout subtotalLL = ViewBindings.findChildViewById(rootView, id);
      if (subtotalLL == null) {
        break missingId;
      }

      id = R.id.suggestionsListLayout;
      // Found as a plain View only to be wrapped; LayoutCartSuggestionsBinding.bind on the next
      // step decides how the included layout is exposed.
      View suggestionsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsListLayout == null) {
        break missingId;
      }
      LayoutCartSuggestionsBinding binding_suggestionsListLayout = LayoutCartSuggestionsBinding.bind(suggestionsListLayout);

      id = R.id.toolbarCart;
      Toolbar toolbarCart = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCart == null) {
        break missingId;
      }

      id = R.id.totalAmountCartTV;
      TextView totalAmountCartTV = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountCartTV == null) {
        break missingId;
      }

      id = R.id.totalQtyItemTV;
      TextView totalQtyItemTV = ViewBindings.findChildViewById(rootView, id);
      if (totalQtyItemTV == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. rootView is cast again here, so the first
      // argument and relativeLayoutMain are the same object.
      return new ActivityCartBinding((RelativeLayout) rootView, binding_addressInfo,
          binding_backBTN, buyLL, contentCardItems, contentFL, dataCartLL, emptyCartLL,
          goToCheckoutMCV, infoLL, informationCard, loadingRL, minimumAmountTV, noResultsIV,
          pointsTV, pointsTitleTV, purchaseBTN, recyclerViewCartProduct, relativeLayoutMain,
          returnMenuMCV, scrollPrincipalContainer, binding_searchBTN, shippingTV, shippingTitleTV,
          subTotalTV, subTotalTitleTV, subtotalLL, binding_suggestionsListLayout, toolbarCart,
          totalAmountCartTV, totalQtyItemTV);
    }
    // Only reached through a break. getResourceName turns the integer ID into its
    // package:type/entry name, so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, since every field is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
