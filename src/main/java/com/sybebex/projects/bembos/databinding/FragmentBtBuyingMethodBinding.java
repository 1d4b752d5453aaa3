/*
 * Gives typed access to the views of the fragment_bt_buying_method layout, so callers avoid
 * repeated id lookups. Callers get an instance from inflate, which inflates the layout, optionally
 * adds it to a parent and passes the new tree to bind. bind can also be called directly on a view
 * already inflated from this layout. It resolves each required child by id and wraps three
 * included sub-layouts in their own binding classes. It throws a NullPointerException naming the
 * first id it cannot find, and every field is final and set once, so an instance reflects the tree
 * as it was at bind time.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ashraf007.expandableselectionview.ExpandableSingleSelectionView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;
import com.sybebex.projects.bembos.ui.presentation.utils.views.ShimmerLayoutTemplateView;
import com.sybebex.projects.bembos.ui.utils.ScrolleDisabledListView;
import com.wang.avi.AVLoadingIndicatorView;

public final class FragmentBtBuyingMethodBinding implements ViewBinding {
  /**
   * Same object as the public bottomSheetContainer field; it is kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addressRV;

  @NonNull
  public final EditText autocompleteET;

  @NonNull
  public final TextView bottomMessageTV;

  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final ImageView btnSearchPlace;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final Button confirmedAddressBTN;

  @NonNull
  public final LinearLayout contentListPlaces;

  @NonNull
  public final LinearLayout contentSearchLL;

  /**
   * Binding of an included sub-layout rather than a raw view; the views inside it are reached
   * through that binding's own fields.
   */
  @NonNull
  public final LayoutFromCurrrentPositionBinding currentPosition;

  @NonNull
  public final LinearLayout deliveryLL;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LayoutFixAddressMapBinding fixAddressMap;

  @NonNull
  public final AVLoadingIndicatorView indicatorIV;

  @NonNull
  public final LinearLayout linearSearch;

  @NonNull
  public final ScrolleDisabledListView listViewPlaces;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final RecyclerView methodBuyingRV;

  @NonNull
  public final LinearLayout moreOptionsLL;

  @NonNull
  public final Button newAddressBTN;

  @NonNull
  public final LayoutPickupBinding pickupLL;

  @NonNull
  public final ExpandableSingleSelectionView regionSSV;

  @NonNull
  public final ShimmerLayoutTemplateView shimmerLayoutTemplate;

  @NonNull
  public final FragmentContainerView storeorderContainerView;

  @NonNull
  public final FrameLayout storeorderFragment;

  @NonNull
  public final TextView subTitleBuyingTv;

  @NonNull
  public final TextView subtitleDeliveryTV;

  @NonNull
  public final LinearLayout titleDeliveryLL;

  @NonNull
  public final LinearLayout topLL;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   * Parameter order must match the argument list in bind: many parameters share a type, so a
   * swapped pair would still compile but wire the wrong views.
   */
  private FragmentBtBuyingMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addressRV, @NonNull EditText autocompleteET,
      @NonNull TextView bottomMessageTV, @NonNull RelativeLayout bottomSheetContainer,
      @NonNull ImageView btnSearchPlace, @NonNull ImageView closeIV,
      @NonNull Button confirmedAddressBTN, @NonNull LinearLayout contentListPlaces,
      @NonNull LinearLayout contentSearchLL, @NonNull LayoutFromCurrrentPositionBinding currentPosition,
      @NonNull LinearLayout deliveryLL, @NonNull TextView emptyView,
      @NonNull LayoutFixAddressMapBinding fixAddressMap, @NonNull AVLoadingIndicatorView indicatorIV,
      @NonNull LinearLayout linearSearch, @NonNull ScrolleDisabledListView listViewPlaces,
      @NonNull LoadingView loadingRL, @NonNull RecyclerView methodBuyingRV,
      @NonNull LinearLayout moreOptionsLL, @NonNull Button newAddressBTN,
      @NonNull LayoutPickupBinding pickupLL, @NonNull ExpandableSingleSelectionView regionSSV,
      @NonNull ShimmerLayoutTemplateView shimmerLayoutTemplate,
      @NonNull FragmentContainerView storeorderContainerView,
      @NonNull FrameLayout storeorderFragment, @NonNull TextView subTitleBuyingTv,
      @NonNull TextView subtitleDeliveryTV, @NonNull LinearLayout titleDeliveryLL,
      @NonNull LinearLayout topLL) {
    this.rootView = rootView;
    this.addressRV = addressRV;
    this.autocompleteET = autocompleteET;
    this.bottomMessageTV = bottomMessageTV;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnSearchPlace = btnSearchPlace;
    this.closeIV = closeIV;
    this.confirmedAddressBTN = confirmedAddressBTN;
    this.contentListPlaces = contentListPlaces;
    this.contentSearchLL = contentSearchLL;
    this.currentPosition = currentPosition;
    this.deliveryLL = deliveryLL;
    this.emptyView = emptyView;
    this.fixAddressMap = fixAddressMap;
    this.indicatorIV = indicatorIV;
    this.linearSearch = linearSearch;
    this.listViewPlaces = listViewPlaces;
    this.loadingRL = loadingRL;
    this.methodBuyingRV = methodBuyingRV;
    this.moreOptionsLL = moreOptionsLL;
    this.newAddressBTN = newAddressBTN;
    this.pickupLL = pickupLL;
    this.regionSSV = regionSSV;
    this.shimmerLayoutTemplate = shimmerLayoutTemplate;
    this.storeorderContainerView = storeorderContainerView;
    this.storeorderFragment = storeorderFragment;
    this.subTitleBuyingTv = subTitleBuyingTv;
    this.subtitleDeliveryTV = subtitleDeliveryTV;
    this.titleDeliveryLL = titleDeliveryLL;
    this.topLL = topLL;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout type, so callers need no cast to use
   * the root as a RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container from which to generate layout params for the
   * layout's root. Use the three-argument form when the view will be placed in a known container.
   */
  @NonNull
  public static FragmentBtBuyingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtBuyingMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the call
    // returns the layout's own root. That is the view bind expects; inflating with attachment
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_bt_buying_method, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because parent is dereferenced
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtBuyingMethodBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Labeled block acting as a single error exit: a failed lookup breaks to the code after the
    // block, and the constructor call is reached only when every lookup passes. The block ends in
    // a return, so control never falls out of it normally.
    missingId: {
      id = R.id.addressRV;
      RecyclerView addressRV = ViewBindings.findChildViewById(rootView, id);
      if (addressRV == null) {
        break missingId;
      }

      id = R.id.autocompleteET;
      EditText autocompleteET = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteET == null) {
        break missingId;
      }

      id = R.id.bottomMessageTV;
      TextView bottomMessageTV = ViewBindings.findChildViewById(rootView, id);
      if (bottomMessageTV == null) {
        break missingId;
      }

      // This container is not looked up. findChildViewById searches only below rootView, and this
      // view is the root itself. The cast throws ClassCastException if the layout's root is not a
      // RelativeLayout, before any later id is checked.
      RelativeLayout bottomSheetContainer = (RelativeLayout) rootView;

      id = R.id.btnSearchPlace;
      ImageView btnSearchPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchPlace == null) {
        break missingId;
      }

      id = R.id.closeIV;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.confirmedAddressBTN;
      Button confirmedAddressBTN = ViewBindings.findChildViewById(rootView, id);
      if (confirmedAddressBTN == null) {
        break missingId;
      }

      id = R.id.contentListPlaces;
      LinearLayout contentListPlaces = ViewBindings.findChildViewById(rootView, id);
      if (contentListPlaces == null) {
        break missingId;
      }

      id = R.id.contentSearchLL;
      LinearLayout contentSearchLL = ViewBindings.findChildViewById(rootView, id);
      if (contentSearchLL == null) {
        break missingId;
      }

      // Included layouts are fetched as a plain View, because their binding class, not this one,
      // knows the type and the children inside them.
      id = R.id.currentPosition;
      View currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }
      // The included binding's bind checks its own children. If one is missing, that call throws,
      // and the lookups below are never reached.
      LayoutFromCurrrentPositionBinding binding_currentPosition = LayoutFromCurrrentPositionBinding.bind(currentPosition);

      id = R.id.deliveryLL;
      LinearLayout deliveryLL = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLL == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Second included layout, handled the same way as currentPosition: found as a View, then
      // bound by its own class.
      id = R.id.fixAddressMap;
      View fixAddressMap = ViewBindings.findChildViewById(rootView, id);
      if (fixAddressMap == null) {
        break missingId;
      }
      LayoutFixAddressMapBinding binding_fixAddressMap = LayoutFixAddressMapBinding.bind(fixAddressMap);

      id = R.id.indicatorIV;
      AVLoadingIndicatorView indicatorIV = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIV == null) {
        break missingId;
      }

      id = R.id.linearSearch;
      LinearLayout linearSearch = ViewBindings.findChildViewById(rootView, id);
      if (linearSearch == null) {
        break missingId;
      }

      id = R.id.listViewPlaces;
      ScrolleDisabledListView listViewPlaces = ViewBindings.findChildViewById(rootView, id);
      if (listViewPlaces == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.methodBuyingRV;
      RecyclerView methodBuyingRV = ViewBindings.findChildViewById(rootView, id);
      if (methodBuyingRV == null) {
        break missingId;
      }

      id = R.id.moreOptionsLL;
      LinearLayout moreOptionsLL = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsLL == null) {
        break missingId;
      }

      id = R.id.newAddressBTN;
      Button newAddressBTN = ViewBindings.findChildViewById(rootView, id);
      if (newAddressBTN == null) {
        break missingId;
      }

      // Third included layout. The field holds its binding, not the view, so callers reach its
      // inner views through that binding's fields.
      id = R.id.pickupLL;
      View pickupLL = ViewBindings.findChildViewById(rootView, id);
      if (pickupLL == null) {
        break missingId;
      }
      LayoutPickupBinding binding_pickupLL = LayoutPickupBinding.bind(pickupLL);

      id = R.id.regionSSV;
      ExpandableSingleSelectionView regionSSV = ViewBindings.findChildViewById(rootView, id);
      if (regionSSV == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutTemplate;
      ShimmerLayoutTemplateView shimmerLayoutTemplate = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutTemplate == null) {
        break missingId;
      }

      id = R.id.storeorderContainerView;
      FragmentContainerView storeorderContainerView = ViewBindings.findChildViewById(rootView, id);
      if (storeorderContainerView == null) {
        break missingId;
      }

      id = R.id.storeorderFragment;
      FrameLayout storeorderFragment = ViewBindings.findChildViewById(rootView, id);
      if (storeorderFragment == null) {
        break missingId;
      }

      id = R.id.subTitleBuyingTv;
      TextView subTitleBuyingTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleBuyingTv == null) {
        break missingId;
      }

      id = R.id.subtitleDeliveryTV;
      TextView subtitleDeliveryTV = ViewBindings.findChildViewById(rootView, id);
      if (subtitleDeliveryTV == null) {
        break missingId;
      }

      id = R.id.titleDeliveryLL;
      LinearLayout titleDeliveryLL = ViewBindings.findChildViewById(rootView, id);
      if (titleDeliveryLL == null) {
        break missingId;
      }

      id = R.id.topLL;
      LinearLayout topLL = ViewBindings.findChildViewById(rootView, id);
      if (topLL == null) {
        break missingId;
      }

      // rootView is cast a second time and passed both as the private root and as
      // bottomSheetContainer, so both fields refer to one object.
      return new FragmentBtBuyingMethodBinding((RelativeLayout) rootView, addressRV, autocompleteET,
          bottomMessageTV, bottomSheetContainer, btnSearchPlace, closeIV, confirmedAddressBTN,
          contentListPlaces, contentSearchLL, binding_currentPosition, deliveryLL, emptyView,
          binding_fixAddressMap, indicatorIV, linearSearch, listViewPlaces, loadingRL, methodBuyingRV,
          moreOptionsLL, newAddressBTN, binding_pickupLL, regionSSV, shimmerLayoutTemplate,
          storeorderContainerView, storeorderFragment, subTitleBuyingTv, subtitleDeliveryTV,
          titleDeliveryLL, topLL);
    }
    // Only reached after a break. For example, if emptyView is absent, id still equals
    // R.id.emptyView and getResourceName returns a string of the form package:id/emptyView. The
    // views found before the failure are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a layout-specific
    // exception, so callers catching failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
