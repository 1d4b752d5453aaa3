/*
 * Binds the views of the fragment_locate_address_to_map layout to typed public fields so callers
 * reach them without their own id lookups. Both inflate overloads build the view tree and then
 * pass its root to bind, which can also be called directly on a tree inflated elsewhere. bind
 * looks up every required child and passes them to the private constructor. An instance holds only
 * final references fixed at construction, and a layout lacking any required view fails inside bind
 * rather than later at first use.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.CustomHMSMapView;
import com.sybebex.projects.bembos.ui.presentation.utils.views.CustomMapView;
import com.sybebex.projects.bembos.ui.presentation.utils.views.InputEditText;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

public final class FragmentLocateAddressToMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InputEditText addressLtET;

  @NonNull
  public final InputEditText addressMzET;

  /**
   * Not a child view: bind assigns the root itself here, so this field and getRoot() return the
   * same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final LinearLayout contentmzltLL;

  @NonNull
  public final InputEditText currentStreetET;

  @NonNull
  public final LoadingView loadingRL;

  /**
   * Both map views, this one and mMapView, are required together; bind throws if the inflated
   * layout carries only one of them.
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

  /**
   * Private so that instances come only from bind, which has already rejected every null argument.
   */
  private FragmentLocateAddressToMapBinding(@NonNull RelativeLayout rootView,
      @NonNull InputEditText addressLtET, @NonNull InputEditText addressMzET,
      @NonNull RelativeLayout bottomSheetContainer, @NonNull ImageView closeIV,
      @NonNull LinearLayout contentmzltLL, @NonNull InputEditText currentStreetET,
      @NonNull LoadingView loadingRL, @NonNull CustomHMSMapView mHMSMapView,
      @NonNull CustomMapView mMapView, @NonNull CheckBox mzltCB, @NonNull Button newAddressBTN,
      @NonNull RelativeLayout relativeMap) {
    this.rootView = rootView;
    this.addressLtET = addressLtET;
    this.addressMzET = addressMzET;
    this.bottomSheetContainer = bottomSheetContainer;
    this.closeIV = closeIV;
    this.contentmzltLL = contentmzltLL;
    this.currentStreetET = currentStreetET;
    this.loadingRL = loadingRL;
    this.mHMSMapView = mHMSMapView;
    this.mMapView = mMapView;
    this.mzltCB = mzltCB;
    this.newAddressBTN = newAddressBTN;
    this.relativeMap = relativeMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocateAddressToMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is attached to
    // nothing; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocateAddressToMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params for
    // the parent's type without attaching; the optional attach happens through addView just below.
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_locate_address_to_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocateAddressToMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order of their id names, so if, say, both closeIV and mzltCB are
      // absent, the exception names closeIV.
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

      // The cast throws ClassCastException when the root is not a RelativeLayout, and it runs
      // before the remaining lookups, so a wrong root type is reported even if later views are
      // also missing.
      RelativeLayout bottomSheetContainer = (RelativeLayout) rootView;

      id = R.id.closeIV;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.contentmzltLL;
      LinearLayout contentmzltLL = ViewBindings.findChildViewById(rootView, id);
      if (contentmzltLL == null) {
        break missingId;
      }

      id = R.id.currentStreetET;
      InputEditText currentStreetET = ViewBindings.findChildViewById(rootView, id);
      if (currentStreetET == null) {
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

      // Reached only after all eleven child lookups returned non-null views.
      return new FragmentLocateAddressToMapBinding((RelativeLayout) rootView, addressLtET,
          addressMzET, bottomSheetContainer, closeIV, contentmzltLL, currentStreetET, loadingRL,
          mHMSMapView, mMapView, mzltCB, newAddressBTN, relativeMap);
    }
    // getResourceName gives the qualified package:type/entry name, so the message identifies the
    // view exactly; an id unknown to the resources would throw Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
