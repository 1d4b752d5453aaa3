/*
 * Holds typed references to every view of the new-address form: text inputs, search view,
 * selectors, check boxes, buttons, both map views, the type list and the scroll container. The
 * inflate methods inflate the layout and hand the new view to bind. bind looks up each required
 * child in a fixed order, and the first missing one stops construction with an exception naming
 * its ID. The included map layout is wrapped in its own LayoutMapBinding, so map views are reached
 * through layoutMap rather than directly. The root is a NestedScrollView and is also exposed as
 * scrollView.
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
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ashraf007.expandableselectionview.ExpandableSingleSelectionView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.CustomHMSMapView;
import com.sybebex.projects.bembos.ui.presentation.utils.views.CustomMapView;
import com.sybebex.projects.bembos.ui.presentation.utils.views.InputEditText;

public final class LayoutNewAddressBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final InputEditText addressLtET;

  @NonNull
  public final InputEditText addressMzET;

  @NonNull
  public final SearchView addressSV;

  @NonNull
  public final TextView adjustPositionTV;

  @NonNull
  public final InputEditText anexoET;

  @NonNull
  public final ExpandableSingleSelectionView areaSSV;

  @NonNull
  public final InputEditText blockET;

  @NonNull
  public final Button confirmBTN;

  @NonNull
  public final Button confirmNumberBTN;

  @NonNull
  public final LinearLayout contentmzltLL;

  @NonNull
  public final InputEditText currentAddressNumberET;

  @NonNull
  public final TextView currentStreetTopTV;

  /**
   * A nested binding for the included child with ID layoutMap. Its marker and radius views are
   * reached through this field.
   */
  @NonNull
  public final LayoutMapBinding layoutMap;

  /**
   * Required in the same way as mMapView. bind succeeds only when both map views exist in the
   * layout.
   */
  @NonNull
  public final CustomHMSMapView mHMSMapView;

  @NonNull
  public final CustomMapView mMapView;

  @NonNull
  public final CheckBox mzltCB;

  @NonNull
  public final InputEditText officeET;

  @NonNull
  public final InputEditText othersET;

  @NonNull
  public final InputEditText othersPlaceET;

  @NonNull
  public final InputEditText phoneET;

  @NonNull
  public final ExpandableSingleSelectionView placeSSV;

  @NonNull
  public final CheckBox predeterminedAddressCBX;

  @NonNull
  public final LinearLayout predeterminedAddressLL;

  @NonNull
  public final CheckBox promsDiscountsCBX;

  @NonNull
  public final LinearLayout promsDiscountsLL;

  @NonNull
  public final InputEditText referenceET;

  @NonNull
  public final RelativeLayout relativeMap;

  /**
   * Not looked up by ID: bind assigns the root itself here. It therefore always matches getRoot.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final InputEditText streetET;

  @NonNull
  public final TextView titleAddress;

  @NonNull
  public final TextView titlePromsDiscountsTV;

  @NonNull
  public final RecyclerView typeAddressRV;

  /**
   * Private, so instances come only from bind. Every argument has already been checked as non-null
   * by bind before it gets here.
   */
  private LayoutNewAddressBinding(@NonNull NestedScrollView rootView,
      @NonNull InputEditText addressLtET, @NonNull InputEditText addressMzET,
      @NonNull SearchView addressSV, @NonNull TextView adjustPositionTV,
      @NonNull InputEditText anexoET, @NonNull ExpandableSingleSelectionView areaSSV,
      @NonNull InputEditText blockET, @NonNull Button confirmBTN, @NonNull Button confirmNumberBTN,
      @NonNull LinearLayout contentmzltLL, @NonNull InputEditText currentAddressNumberET,
      @NonNull TextView currentStreetTopTV, @NonNull LayoutMapBinding layoutMap,
      @NonNull CustomHMSMapView mHMSMapView, @NonNull CustomMapView mMapView,
      @NonNull CheckBox mzltCB, @NonNull InputEditText officeET, @NonNull InputEditText othersET,
      @NonNull InputEditText othersPlaceET, @NonNull InputEditText phoneET,
      @NonNull ExpandableSingleSelectionView placeSSV, @NonNull CheckBox predeterminedAddressCBX,
      @NonNull LinearLayout predeterminedAddressLL, @NonNull CheckBox promsDiscountsCBX,
      @NonNull LinearLayout promsDiscountsLL, @NonNull InputEditText referenceET,
      @NonNull RelativeLayout relativeMap, @NonNull NestedScrollView scrollView,
      @NonNull InputEditText streetET, @NonNull TextView titleAddress,
      @NonNull TextView titlePromsDiscountsTV, @NonNull RecyclerView typeAddressRV) {
    this.rootView = rootView;
    this.addressLtET = addressLtET;
    this.addressMzET = addressMzET;
    this.addressSV = addressSV;
    this.adjustPositionTV = adjustPositionTV;
    this.anexoET = anexoET;
    this.areaSSV = areaSSV;
    this.blockET = blockET;
    this.confirmBTN = confirmBTN;
    this.confirmNumberBTN = confirmNumberBTN;
    this.contentmzltLL = contentmzltLL;
    this.currentAddressNumberET = currentAddressNumberET;
    this.currentStreetTopTV = currentStreetTopTV;
    this.layoutMap = layoutMap;
    this.mHMSMapView = mHMSMapView;
    this.mMapView = mMapView;
    this.mzltCB = mzltCB;
    this.officeET = officeET;
    this.othersET = othersET;
    this.othersPlaceET = othersPlaceET;
    this.phoneET = phoneET;
    this.placeSSV = placeSSV;
    this.predeterminedAddressCBX = predeterminedAddressCBX;
    this.predeterminedAddressLL = predeterminedAddressLL;
    this.promsDiscountsCBX = promsDiscountsCBX;
    this.promsDiscountsLL = promsDiscountsLL;
    this.referenceET = referenceET;
    this.relativeMap = relativeMap;
    this.scrollView = scrollView;
    this.streetET = streetET;
    this.titleAddress = titleAddress;
    this.titlePromsDiscountsTV = titlePromsDiscountsTV;
    this.typeAddressRV = typeAddressRV;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout parameters, then adds the
    // view by hand when asked. With attachToParent true, parent must not be null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_new_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child is only reported once the view has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutNewAddressBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched. It is read after the labeled block to build the error
    // message.
    int id;
    // Breaking out of this block skips the constructor and falls through to the exception. The
    // checks run in a fixed order, and only the first missing ID is reported. For example, if both
    // phoneET and streetET are absent, the message names phoneET because it is checked first.
    missingId: {
      id = R.id.addressLtET;
      // The search covers the descendants of rootView, and the result is assigned through a
      // generic return type. A view with this ID but of an unrelated class would fail with a
      // ClassCastException here rather than with the missing-ID exception.
      InputEditText addressLtET = ViewBindings.findChildViewById(rootView, id);
      if (addressLtET == null) {
        break missingId;
      }

      id = R.id.addressMzET;
      InputEditText addressMzET = ViewBindings.findChildViewById(rootView, id);
      if (addressMzET == null) {
        break missingId;
      }

      id = R.id.addressSV;
      SearchView addressSV = ViewBindings.findChildViewById(rootView, id);
      if (addressSV == null) {
        break missingId;
      }

      id = R.id.adjustPositionTV;
      TextView adjustPositionTV = ViewBindings.findChildViewById(rootView, id);
      if (adjustPositionTV == null) {
        break missingId;
      }

      id = R.id.anexoET;
      InputEditText anexoET = ViewBindings.findChildViewById(rootView, id);
      if (anexoET == null) {
        break missingId;
      }

      id = R.id.areaSSV;
      ExpandableSingleSelectionView areaSSV = ViewBindings.findChildViewById(rootView, id);
      if (areaSSV == null) {
        break missingId;
      }

      id = R.id.blockET;
      InputEditText blockET = ViewBindings.findChildViewById(rootView, id);
      if (blockET == null) {
        break missingId;
      }

      id = R.id.confirmBTN;
      Button confirmBTN = ViewBindings.findChildViewById(rootView, id);
      if (confirmBTN == null) {
        break missingId;
      }

      id = R.id.confirmNumberBTN;
      Button confirmNumberBTN = ViewBindings.findChildViewById(rootView, id);
      if (confirmNumberBTN == null) {
        break missingId;
      }

      id = R.id.contentmzltLL;
      LinearLayout contentmzltLL = ViewBindings.findChildViewById(rootView, id);
      if (contentmzltLL == null) {
        break missingId;
      }

      id = R.id.currentAddressNumberET;
      InputEditText currentAddressNumberET = ViewBindings.findChildViewById(rootView, id);
      if (currentAddressNumberET == null) {
        break missingId;
      }

      id = R.id.currentStreetTopTV;
      TextView currentStreetTopTV = ViewBindings.findChildViewById(rootView, id);
      if (currentStreetTopTV == null) {
        break missingId;
      }

      id = R.id.layoutMap;
      // The included layout's root is found by the include ID and then passed to
      // LayoutMapBinding.bind. That call can throw its own exception naming a missing view inside
      // the map layout, before the remaining checks here run.
      View layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }
      // Built immediately, so a problem inside the map layout is reported ahead of mHMSMapView and
      // every view checked after it.
      LayoutMapBinding binding_layoutMap = LayoutMapBinding.bind(layoutMap);

      id = R.id.mHMSMapView;
      CustomHMSMapView mHMSMapView = ViewBindings.findChildViewById(rootView, id);
      if (mHMSMapView == null) {
        break missingId;
      }

      id = R.id.mMapView;
      CustomMapView mMapView = ViewBindings.findChildViewById(rootView, id);
      if (mMapView == null) {
        break missingId;
      }

      id = R.id.mzltCB;
      CheckBox mzltCB = ViewBindings.findChildViewById(rootView, id);
      if (mzltCB == null) {
        break missingId;
      }

      id = R.id.officeET;
      InputEditText officeET = ViewBindings.findChildViewById(rootView, id);
      if (officeET == null) {
        break missingId;
      }

      id = R.id.othersET;
      InputEditText othersET = ViewBindings.findChildViewById(rootView, id);
      if (othersET == null) {
        break missingId;
      }

      id = R.id.othersPlaceET;
      InputEditText othersPlaceET = ViewBindings.findChildViewById(rootView, id);
      if (othersPlaceET == null) {
        break missingId;
      }

      id = R.id.phoneET;
      InputEditText phoneET = ViewBindings.findChildViewById(rootView, id);
      if (phoneET == null) {
        break missingId;
      }

      id = R.id.placeSSV;
      ExpandableSingleSelectionView placeSSV = ViewBindings.findChildViewById(rootView, id);
      if (placeSSV == null) {
        break missingId;
      }

      id = R.id.predeterminedAddressCBX;
      CheckBox predeterminedAddressCBX = ViewBindings.findChildViewById(rootView, id);
      if (predeterminedAddressCBX == null) {
        break missingId;
      }

      id = R.id.predeterminedAddressLL;
      LinearLayout predeterminedAddressLL = ViewBindings.findChildViewById(rootView, id);
      if (predeterminedAddressLL == null) {
        break missingId;
      }

      id = R.id.promsDiscountsCBX;
      CheckBox promsDiscountsCBX = ViewBindings.findChildViewById(rootView, id);
      if (promsDiscountsCBX == null) {
        break missingId;
      }

      id = R.id.promsDiscountsLL;
      LinearLayout promsDiscountsLL = ViewBindings.findChildViewById(rootView, id);
      if (promsDiscountsLL == null) {
        break missingId;
      }

      id = R.id.referenceET;
      InputEditText referenceET = ViewBindings.findChildViewById(rootView, id);
      if (referenceET == null) {
        break missingId;
      }

      id = R.id.relativeMap;
      RelativeLayout relativeMap = ViewBindings.findChildViewById(rootView, id);
      if (relativeMap == null) {
        break missingId;
      }

      // The root is cast rather than searched for. If the root is not a NestedScrollView, this
      // throws a ClassCastException after all the earlier lookups have already succeeded.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.streetET;
      InputEditText streetET = ViewBindings.findChildViewById(rootView, id);
      if (streetET == null) {
        break missingId;
      }

      id = R.id.titleAddress;
      TextView titleAddress = ViewBindings.findChildViewById(rootView, id);
      if (titleAddress == null) {
        break missingId;
      }

      id = R.id.titlePromsDiscountsTV;
      TextView titlePromsDiscountsTV = ViewBindings.findChildViewById(rootView, id);
      if (titlePromsDiscountsTV == null) {
        break missingId;
      }

      id = R.id.typeAddressRV;
      RecyclerView typeAddressRV = ViewBindings.findChildViewById(rootView, id);
      if (typeAddressRV == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so the same object fills both rootView and
      // scrollView.
      return new LayoutNewAddressBinding((NestedScrollView) rootView, addressLtET, addressMzET,
          addressSV, adjustPositionTV, anexoET, areaSSV, blockET, confirmBTN, confirmNumberBTN,
          contentmzltLL, currentAddressNumberET, currentStreetTopTV, binding_layoutMap, mHMSMapView,
          mMapView, mzltCB, officeET, othersET, othersPlaceET, phoneET, placeSSV,
          predeterminedAddressCBX, predeterminedAddressLL, promsDiscountsCBX, promsDiscountsLL,
          referenceET, relativeMap, scrollView, streetET, titleAddress, titlePromsDiscountsTV,
          typeAddressRV);
    }
    // Converts the numeric ID into its resource name, so the message shows a readable name instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
