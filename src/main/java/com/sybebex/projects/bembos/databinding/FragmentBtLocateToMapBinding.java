/*
 * Turns the fragment_bt_locate_to_map layout into an object whose final fields hold its widgets,
 * two included sub-layouts as their own binding objects, and the root RelativeLayout. Callers
 * either call inflate, which builds the view tree from the layout resource and then calls bind, or
 * call bind on a tree they already have. bind looks up every required id in a fixed order and
 * builds the instance only when all of them are found. The first absent id stops the search and is
 * reported by name in a NullPointerException, and no field changes after construction.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.sybebex.projects.bembos.ui.presentation.utils.views.CustomHMSMapView;
import com.sybebex.projects.bembos.ui.presentation.utils.views.CustomMapView;
import com.sybebex.projects.bembos.ui.presentation.utils.views.InputEditText;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;
import com.sybebex.projects.bembos.ui.utils.ScrolleDisabledListView;
import com.wang.avi.AVLoadingIndicatorView;

public final class FragmentBtLocateToMapBinding implements ViewBinding {
  /**
   * The root of the bound tree; getRoot hands it out, and bind fills it by casting the given root
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InputEditText addressLtET;

  @NonNull
  public final InputEditText addressMzET;

  @NonNull
  public final EditText autocompleteET;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and rootView refer
   * to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final ImageView btnSearchPlace;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final LinearLayout contentListPlaces;

  @NonNull
  public final LinearLayout contentmzltLL;

  @NonNull
  public final InputEditText currentStreeNumbertET;

  @NonNull
  public final TextView currentStreetPrefixTV;

  @NonNull
  public final ImageView editAddressBTN;

  /**
   * Holds a LayoutFixAddressMapBinding built from the view found under R.id.fixAddressMap, so its
   * inner widgets are reached through this object rather than through a plain View.
   */
  @NonNull
  public final LayoutFixAddressMapBinding fixAddressMap;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final AVLoadingIndicatorView indicatorIV;

  @NonNull
  public final LinearLayout informationAddressLL;

  /**
   * Same pattern as fixAddressMap: a LayoutMapBinding over the view with id R.id.layoutMap.
   */
  @NonNull
  public final LayoutMapBinding layoutMap;

  @NonNull
  public final LinearLayout listViewLL;

  @NonNull
  public final ScrolleDisabledListView listViewPlaces;

  @NonNull
  public final LoadingView loadingRL;

  /**
   * bind requires both mHMSMapView and mMapView, so the layout must contain both ids or binding
   * throws.
   */
  @NonNull
  public final CustomHMSMapView mHMSMapView;

  @NonNull
  public final CustomMapView mMapView;

  @NonNull
  public final CheckBox mzltCB;

  @NonNull
  public final Button newAddressBTN;

  @NonNull
  public final RelativeLayout relativeMap;

  @NonNull
  public final TextView titleAddress;

  /**
   * Private, so instances come only from bind, after every view has been found; each argument is
   * stored unchanged in the field of the same name.
   */
  private FragmentBtLocateToMapBinding(@NonNull RelativeLayout rootView,
      @NonNull InputEditText addressLtET, @NonNull InputEditText addressMzET,
      @NonNull EditText autocompleteET, @NonNull RelativeLayout bottomSheetContainer,
      @NonNull ImageView btnSearchPlace, @NonNull ImageView closeIV,
      @NonNull LinearLayout contentListPlaces, @NonNull LinearLayout contentmzltLL,
      @NonNull InputEditText currentStreeNumbertET, @NonNull TextView currentStreetPrefixTV,
      @NonNull ImageView editAddressBTN, @NonNull LayoutFixAddressMapBinding fixAddressMap,
      @NonNull MaterialCardView iContentMCV, @NonNull AVLoadingIndicatorView indicatorIV,
      @NonNull LinearLayout informationAddressLL, @NonNull LayoutMapBinding layoutMap,
      @NonNull LinearLayout listViewLL, @NonNull ScrolleDisabledListView listViewPlaces,
      @NonNull LoadingView loadingRL, @NonNull CustomHMSMapView mHMSMapView,
      @NonNull CustomMapView mMapView, @NonNull CheckBox mzltCB, @NonNull Button newAddressBTN,
      @NonNull RelativeLayout relativeMap, @NonNull TextView titleAddress) {
    this.rootView = rootView;
    this.addressLtET = addressLtET;
    this.addressMzET = addressMzET;
    this.autocompleteET = autocompleteET;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnSearchPlace = btnSearchPlace;
    this.closeIV = closeIV;
    this.contentListPlaces = contentListPlaces;
    this.contentmzltLL = contentmzltLL;
    this.currentStreeNumbertET = currentStreeNumbertET;
    this.currentStreetPrefixTV = currentStreetPrefixTV;
    this.editAddressBTN = editAddressBTN;
    this.fixAddressMap = fixAddressMap;
    this.iContentMCV = iContentMCV;
    this.indicatorIV = indicatorIV;
    this.informationAddressLL = informationAddressLL;
    this.layoutMap = layoutMap;
    this.listViewLL = listViewLL;
    this.listViewPlaces = listViewPlaces;
    this.loadingRL = loadingRL;
    this.mHMSMapView = mHMSMapView;
    this.mMapView = mMapView;
    this.mzltCB = mzltCB;
    this.newAddressBTN = newAddressBTN;
    this.relativeMap = relativeMap;
    this.titleAddress = titleAddress;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater cannot build LayoutParams for the root; its
   * layout_* attributes are dropped and the root is left unattached.
   */
  @NonNull
  public static FragmentBtLocateToMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtLocateToMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because parent only supplies LayoutParams; with true, inflate
    // would return the parent instead of the layout root, and the root must be what bind receives.
    View root = inflater.inflate(R.layout.fragment_bt_locate_to_map, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an existing tree whose root is a RelativeLayout containing every id below; if any is
   * absent, this throws and no binding is returned.
   */
  @NonNull
  public static FragmentBtLocateToMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, then breaks out of this labelled block on null, so
    // afterwards id names the first missing view; the return inside is reached only when every
    // view is present.
    missingId: {
      id = R.id.addressLtET;
      InputEditText addressLtET = ViewBindings.findChildViewById(rootView, id);
      if (addressLtET == null) {
        break missingId;
      }

      id = R.id.addressMzET;
      InputEditText addressMzET = ViewBindings.findChildViewById(rootView, id);
      if (addressMzET == null) {
        break missingId;
      }

      id = R.id.autocompleteET;
      EditText autocompleteET = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteET == null) {
        break missingId;
      }

      // The root itself serves as bottomSheetContainer; the cast throws ClassCastException if the
      // root is some other type.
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

      id = R.id.contentListPlaces;
      LinearLayout contentListPlaces = ViewBindings.findChildViewById(rootView, id);
      if (contentListPlaces == null) {
        break missingId;
      }

      id = R.id.contentmzltLL;
      LinearLayout contentmzltLL = ViewBindings.findChildViewById(rootView, id);
      if (contentmzltLL == null) {
        break missingId;
      }

      id = R.id.currentStreeNumbertET;
      InputEditText currentStreeNumbertET = ViewBindings.findChildViewById(rootView, id);
      if (currentStreeNumbertET == null) {
        break missingId;
      }

      id = R.id.currentStreetPrefixTV;
      TextView currentStreetPrefixTV = ViewBindings.findChildViewById(rootView, id);
      if (currentStreetPrefixTV == null) {
        break missingId;
      }

      id = R.id.editAddressBTN;
      ImageView editAddressBTN = ViewBindings.findChildViewById(rootView, id);
      if (editAddressBTN == null) {
        break missingId;
      }

      // An included layout is found as a plain View and then passed to
      // LayoutFixAddressMapBinding.bind; only the resulting binding is kept.
      id = R.id.fixAddressMap;
      View fixAddressMap = ViewBindings.findChildViewById(rootView, id);
      if (fixAddressMap == null) {
        break missingId;
      }
      LayoutFixAddressMapBinding binding_fixAddressMap = LayoutFixAddressMapBinding.bind(fixAddressMap);

      id = R.id.iContentMCV;
      MaterialCardView iContentMCV = ViewBindings.findChildViewById(rootView, id);
      if (iContentMCV == null) {
        break missingId;
      }

      id = R.id.indicatorIV;
      AVLoadingIndicatorView indicatorIV = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIV == null) {
        break missingId;
      }

      id = R.id.informationAddressLL;
      LinearLayout informationAddressLL = ViewBindings.findChildViewById(rootView, id);
      if (informationAddressLL == null) {
        break missingId;
      }

      id = R.id.layoutMap;
      View layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }
      LayoutMapBinding binding_layoutMap = LayoutMapBinding.bind(layoutMap);

      id = R.id.listViewLL;
      LinearLayout listViewLL = ViewBindings.findChildViewById(rootView, id);
      if (listViewLL == null) {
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

      id = R.id.newAddressBTN;
      Button newAddressBTN = ViewBindings.findChildViewById(rootView, id);
      if (newAddressBTN == null) {
        break missingId;
      }

      id = R.id.relativeMap;
      RelativeLayout relativeMap = ViewBindings.findChildViewById(rootView, id);
      if (relativeMap == null) {
        break missingId;
      }

      id = R.id.titleAddress;
      TextView titleAddress = ViewBindings.findChildViewById(rootView, id);
      if (titleAddress == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; rootView is cast again for the private
      // root field, so root and bottomSheetContainer end up as one object.
      return new FragmentBtLocateToMapBinding((RelativeLayout) rootView, addressLtET, addressMzET,
          autocompleteET, bottomSheetContainer, btnSearchPlace, closeIV, contentListPlaces,
          contentmzltLL, currentStreeNumbertET, currentStreetPrefixTV, editAddressBTN,
          binding_fixAddressMap, iContentMCV, indicatorIV, informationAddressLL, binding_layoutMap,
          listViewLL, listViewPlaces, loadingRL, mHMSMapView, mMapView, mzltCB, newAddressBTN,
          relativeMap, titleAddress);
    }
    // getResourceName turns the int id into its full package:type/entry name: if addressLtET and
    // addressMzET are found but autocompleteET is not, id still holds R.id.autocompleteET and the
    // message ends with id/autocompleteET.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view; a partial binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
