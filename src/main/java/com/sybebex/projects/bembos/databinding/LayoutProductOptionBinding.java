/*
 * Holds typed references to the product-option layout: a bottom-sheet container, an expandable
 * option list and a recycler list of options. The inflate methods inflate the layout and hand it
 * to bind. bind reuses the root as bottomSheetContainer and looks up the two lists by ID. If
 * either list is absent, it throws an exception with the name of that ID.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.NonScrollExpandableListView;

public final class LayoutProductOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root view. bind takes it by casting the root, never by searching for it
   * by ID.
   */
  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final NonScrollExpandableListView elvOptionSelection;

  @NonNull
  public final RecyclerView optionRV;

  private LayoutProductOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetContainer,
      @NonNull NonScrollExpandableListView elvOptionSelection, @NonNull RecyclerView optionRV) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.elvOptionSelection = elvOptionSelection;
    this.optionRV = optionRV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout parameters. With attachToParent true,
    // the parent must be non-null because the view is then added to it.
    View root = inflater.inflate(R.layout.layout_product_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductOptionBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout fails with a
    // ClassCastException before the missing-ID check is reached.
    RelativeLayout bottomSheetContainer = (RelativeLayout) rootView;

    int id;
    // The expandable list is checked first, then the recycler list. When both are missing, only
    // the first one is named in the exception.
    missingId: {
      id = R.id.elvOptionSelection;
      NonScrollExpandableListView elvOptionSelection = ViewBindings.findChildViewById(rootView, id);
      if (elvOptionSelection == null) {
        break missingId;
      }

      id = R.id.optionRV;
      RecyclerView optionRV = ViewBindings.findChildViewById(rootView, id);
      if (optionRV == null) {
        break missingId;
      }

      return new LayoutProductOptionBinding((RelativeLayout) rootView, bottomSheetContainer,
          elvOptionSelection, optionRV);
    }
    // The name is resolved from whichever ID was stored last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
