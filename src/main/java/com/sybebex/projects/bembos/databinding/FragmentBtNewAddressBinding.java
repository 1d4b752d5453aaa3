/*
 * Binds the fragment_bt_new_address layout: one included sub-layout kept as a
 * LayoutNewAddressBinding, a close icon, a LoadingView and the root RelativeLayout. inflate builds
 * the tree and hands it to bind. bind checks addressLayout, closeIV and loadingRL in that order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

public final class FragmentBtNewAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding over the view found at R.id.addressLayout, built by LayoutNewAddressBinding.bind; the
   * included layout's widgets are reached through it.
   */
  @NonNull
  public final LayoutNewAddressBinding addressLayout;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for an id.
   */
  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final LoadingView loadingRL;

  private FragmentBtNewAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutNewAddressBinding addressLayout,
      @NonNull RelativeLayout bottomSheetContainer, @NonNull ImageView closeIV,
      @NonNull LoadingView loadingRL) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.bottomSheetContainer = bottomSheetContainer;
    this.closeIV = closeIV;
    this.loadingRL = loadingRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtNewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams; attaching happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bt_new_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtNewAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addressLayout;
      View addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }
      // The included view is wrapped before closeIV is looked up, so a missing addressLayout is
      // reported first even if later views are also absent.
      LayoutNewAddressBinding binding_addressLayout = LayoutNewAddressBinding.bind(addressLayout);

      RelativeLayout bottomSheetContainer = (RelativeLayout) rootView;

      id = R.id.closeIV;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      return new FragmentBtNewAddressBinding((RelativeLayout) rootView, binding_addressLayout,
          bottomSheetContainer, closeIV, loadingRL);
    }
    // Converts the int id left by the failed lookup into its resource name; for example, a missing
    // closeIV gives a name ending in id/closeIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
