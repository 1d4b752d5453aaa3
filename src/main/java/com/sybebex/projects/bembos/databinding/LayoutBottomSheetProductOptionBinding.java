/*
 * Binds the product-option bottom sheet: a RelativeLayout root containing an information
 * LinearLayout, a description TextView, a divider LinearLayout and an ExpandableListView of
 * options. bind takes the root as bottomSheetContainer and then searches the four children in the
 * order contentInformation, descriptionTV, dividerLL, elvOptionSelection. A missing child ends the
 * search with a NullPointerException naming it. The inflate overloads inflate the layout and reuse
 * bind.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class LayoutBottomSheetProductOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final LinearLayout contentInformation;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final LinearLayout dividerLL;

  @NonNull
  public final ExpandableListView elvOptionSelection;

  /**
   * Receives only views that bind has already verified; the rootView and bottomSheetContainer
   * arguments are the same object.
   */
  private LayoutBottomSheetProductOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetContainer, @NonNull LinearLayout contentInformation,
      @NonNull TextView descriptionTV, @NonNull LinearLayout dividerLL,
      @NonNull ExpandableListView elvOptionSelection) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.contentInformation = contentInformation;
    this.descriptionTV = descriptionTV;
    this.dividerLL = dividerLL;
    this.elvOptionSelection = elvOptionSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, so bind receives the layout itself rather
    // than parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_product_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetProductOptionBinding bind(@NonNull View rootView) {
    // Tracks the id being checked so the failure branch can name it.
    int id;
    missingId: {
      // Cast before any lookup; a root that is not a RelativeLayout throws ClassCastException
      // instead of the NullPointerException below.
      RelativeLayout bottomSheetContainer = (RelativeLayout) rootView;

      id = R.id.contentInformation;
      LinearLayout contentInformation = ViewBindings.findChildViewById(rootView, id);
      if (contentInformation == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.dividerLL;
      LinearLayout dividerLL = ViewBindings.findChildViewById(rootView, id);
      if (dividerLL == null) {
        break missingId;
      }

      id = R.id.elvOptionSelection;
      // Matched anywhere beneath the root's children, not only among the direct children.
      ExpandableListView elvOptionSelection = ViewBindings.findChildViewById(rootView, id);
      if (elvOptionSelection == null) {
        break missingId;
      }

      return new LayoutBottomSheetProductOptionBinding((RelativeLayout) rootView,
          bottomSheetContainer, contentInformation, descriptionTV, dividerLL, elvOptionSelection);
    }
    // For example, if dividerLL is absent, the block breaks with id equal to R.id.dividerLL, and
    // elvOptionSelection is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
