/*
 * Wraps the view tree of the fragment_store_order layout and gives typed references to its twelve
 * views that have ids. One of them, mapLayout, is itself wrapped in a LayoutMapBinding. A caller
 * gets an instance from inflate, which inflates the layout and passes the tree to bind, or from
 * bind on a tree it already has. bind looks up every view before the private constructor runs, so
 * an instance exists only with all fields filled. The fields are final and set once, so the
 * binding reflects the tree as it was when bind ran.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.wang.avi.AVLoadingIndicatorView;

public final class FragmentStoreOrderBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot; bind casts it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button continueBTN;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final LinearLayout enableLocationLL;

  @NonNull
  public final MaterialCardView imageMCV;

  @NonNull
  public final AVLoadingIndicatorView indicatorIV;

  @NonNull
  public final CustomHMSMapView mHMSMapView;

  @NonNull
  public final CustomMapView mMapView;

  @NonNull
  public final LinearLayout mapLL;

  /**
   * Holds the binding of the nested map layout rather than its root view, so that layout's own
   * children are reached through this field.
   */
  @NonNull
  public final LayoutMapBinding mapLayout;

  @NonNull
  public final RelativeLayout relativeMap;

  @NonNull
  public final Button shareLocationBTN;

  @NonNull
  public final TextView welcomeTV;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentStoreOrderBinding(@NonNull FrameLayout rootView, @NonNull Button continueBTN,
      @NonNull TextView descriptionTV, @NonNull LinearLayout enableLocationLL,
      @NonNull MaterialCardView imageMCV, @NonNull AVLoadingIndicatorView indicatorIV,
      @NonNull CustomHMSMapView mHMSMapView, @NonNull CustomMapView mMapView,
      @NonNull LinearLayout mapLL, @NonNull LayoutMapBinding mapLayout,
      @NonNull RelativeLayout relativeMap, @NonNull Button shareLocationBTN,
      @NonNull TextView welcomeTV) {
    this.rootView = rootView;
    this.continueBTN = continueBTN;
    this.descriptionTV = descriptionTV;
    this.enableLocationLL = enableLocationLL;
    this.imageMCV = imageMCV;
    this.indicatorIV = indicatorIV;
    this.mHMSMapView = mHMSMapView;
    this.mMapView = mMapView;
    this.mapLL = mapLL;
    this.mapLayout = mapLayout;
    this.relativeMap = relativeMap;
    this.shareLocationBTN = shareLocationBTN;
    this.welcomeTV = welcomeTV;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to FrameLayout, so callers can use the root
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view tree.
   */
  @NonNull
  public static FragmentStoreOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand, so the inflater
   * returns the layout root itself, which bind needs, rather than the parent. If attachToParent is
   * true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentStoreOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root that suit that container,
    // even though the root is not attached here.
    View root = inflater.inflate(R.layout.fragment_store_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in a fixed order and throws a NullPointerException that names the first
   * view not found. For example, a layout missing both descriptionTV and welcomeTV reports only
   * descriptionTV. The cast to FrameLayout comes after all lookups and throws ClassCastException
   * if the root is another kind of view.
   */
  @NonNull
  public static FragmentStoreOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.continueBTN;
      Button continueBTN = ViewBindings.findChildViewById(rootView, id);
      if (continueBTN == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.enableLocationLL;
      LinearLayout enableLocationLL = ViewBindings.findChildViewById(rootView, id);
      if (enableLocationLL == null) {
        break missingId;
      }

      id = R.id.imageMCV;
      MaterialCardView imageMCV = ViewBindings.findChildViewById(rootView, id);
      if (imageMCV == null) {
        break missingId;
      }

      id = R.id.indicatorIV;
      AVLoadingIndicatorView indicatorIV = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIV == null) {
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

      id = R.id.mapLL;
      LinearLayout mapLL = ViewBindings.findChildViewById(rootView, id);
      if (mapLL == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      // Looked up as a plain View because it is bound as a separate layout; LayoutMapBinding.bind
      // then checks that layout's inner views and can throw before relativeMap is checked.
      View mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }
      LayoutMapBinding mapLayoutBinding = LayoutMapBinding.bind(mapLayout);

      id = R.id.relativeMap;
      RelativeLayout relativeMap = ViewBindings.findChildViewById(rootView, id);
      if (relativeMap == null) {
        break missingId;
      }

      id = R.id.shareLocationBTN;
      Button shareLocationBTN = ViewBindings.findChildViewById(rootView, id);
      if (shareLocationBTN == null) {
        break missingId;
      }

      id = R.id.welcomeTV;
      TextView welcomeTV = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTV == null) {
        break missingId;
      }

      return new FragmentStoreOrderBinding((FrameLayout) rootView, continueBTN, descriptionTV,
          enableLocationLL, imageMCV, indicatorIV, mHMSMapView, mMapView, mapLL, mapLayoutBinding,
          relativeMap, shareLocationBTN, welcomeTV);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
