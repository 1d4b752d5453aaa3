/*
 * Inflates the layout_top_sheet_contacts layout and binds its RelativeLayout root and three
 * children: a LinearLayout, a StateRecyclerView and a TextView. The root is exposed twice, as
 * getRoot and as the public bottomSheetContainer field, and both point to one object. inflate
 * builds the tree, bind finds the children by id in a fixed order, and the private constructor
 * stores them in final fields. A child that cannot be found stops bind with a NullPointerException
 * naming its id, so a binding is never returned with a child left empty.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;

public final class LayoutTopSheetContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final LinearLayout lnLyWelcome;

  @NonNull
  public final StateRecyclerView recyclerView;

  @NonNull
  public final TextView titleTV;

  private LayoutTopSheetContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetContainer, @NonNull LinearLayout lnLyWelcome,
      @NonNull StateRecyclerView recyclerView, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.lnLyWelcome = lnLyWelcome;
    this.recyclerView = recyclerView;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopSheetContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopSheetContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_top_sheet_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopSheetContactsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // bottomSheetContainer is the root itself, cast rather than searched, so it can never be the
      // id reported as missing. A root of any other type fails here with ClassCastException,
      // before any id is assigned.
      RelativeLayout bottomSheetContainer = (RelativeLayout) rootView;

      id = R.id.lnLyWelcome;
      LinearLayout lnLyWelcome = ViewBindings.findChildViewById(rootView, id);
      if (lnLyWelcome == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      StateRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root is passed both as rootView and as bottomSheetContainer, which is why those two
      // fields always hold the same object.
      return new LayoutTopSheetContactsBinding((RelativeLayout) rootView, bottomSheetContainer,
          lnLyWelcome, recyclerView, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
