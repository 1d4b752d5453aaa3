/*
 * Gives typed access to the eight views of the fragment_bt_confirm_address layout, including the
 * root. inflate builds the view tree, optionally adds it to a parent, and hands it to bind. bind
 * resolves each of the seven children by id and throws a NullPointerException naming the first one
 * missing. The root RelativeLayout is exposed twice, through getRoot and through
 * bottomSheetContainer.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ashraf007.expandableselectionview.ExpandableSingleSelectionView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

public final class FragmentBtConfirmAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText autocompleteET;

  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final ImageView btnSearchPlace;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final LinearLayout linearSearch;

  @NonNull
  public final ListView listViewPlaces;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final ExpandableSingleSelectionView regionSSV;

  /**
   * Called only from bind once all lookups have passed. Arguments are positional and several share
   * a type, so their order must match the call in bind.
   */
  private FragmentBtConfirmAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText autocompleteET, @NonNull RelativeLayout bottomSheetContainer,
      @NonNull ImageView btnSearchPlace, @NonNull ImageView closeIV,
      @NonNull LinearLayout linearSearch, @NonNull ListView listViewPlaces,
      @NonNull LoadingView loadingRL, @NonNull ExpandableSingleSelectionView regionSSV) {
    this.rootView = rootView;
    this.autocompleteET = autocompleteET;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnSearchPlace = btnSearchPlace;
    this.closeIV = closeIV;
    this.linearSearch = linearSearch;
    this.listViewPlaces = listViewPlaces;
    this.loadingRL = loadingRL;
    this.regionSSV = regionSSV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtConfirmAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtConfirmAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root rather than the parent, and
    // the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_bt_confirm_address, parent, false);
    // A true attachToParent needs a non-null parent, since parent is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtConfirmAddressBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, break jumps past the return to the error code below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.autocompleteET;
      EditText autocompleteET = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteET == null) {
        break missingId;
      }

      // Not searched for, because findChildViewById looks only at descendants of rootView. The
      // root itself is cast, which throws ClassCastException if the layout's root is not a
      // RelativeLayout.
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

      id = R.id.linearSearch;
      LinearLayout linearSearch = ViewBindings.findChildViewById(rootView, id);
      if (linearSearch == null) {
        break missingId;
      }

      id = R.id.listViewPlaces;
      // Typed as a plain ListView here, so the layout must declare a ListView or a subclass of it
      // under this id.
      ListView listViewPlaces = ViewBindings.findChildViewById(rootView, id);
      if (listViewPlaces == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.regionSSV;
      ExpandableSingleSelectionView regionSSV = ViewBindings.findChildViewById(rootView, id);
      if (regionSSV == null) {
        break missingId;
      }

      // rootView goes in twice, as the private root and as bottomSheetContainer, so both refer to
      // the same view.
      return new FragmentBtConfirmAddressBinding((RelativeLayout) rootView, autocompleteET,
          bottomSheetContainer, btnSearchPlace, closeIV, linearSearch, listViewPlaces, loadingRL,
          regionSSV);
    }
    // For example, if closeIV is absent, id still equals R.id.closeIV, and the message ends with
    // its full resource name of the form package:id/closeIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
