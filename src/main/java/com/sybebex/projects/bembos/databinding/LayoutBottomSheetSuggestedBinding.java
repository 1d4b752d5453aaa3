/*
 * Binds the suggested-items bottom sheet: a RelativeLayout root with a Button, a LinearLayout and
 * a RecyclerView. bind uses the root as bottomSheetContainer, then requires btnNoTranks,
 * lnLyWelcome and recyclerViewSuggested in that order, and throws on the first absent view. The
 * inflate overloads inflate the layout without attaching it and hand the result to bind.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class LayoutBottomSheetSuggestedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final Button btnNoTranks;

  @NonNull
  public final LinearLayout lnLyWelcome;

  @NonNull
  public final RecyclerView recyclerViewSuggested;

  /**
   * Private; only bind calls it, after all three child lookups have succeeded.
   */
  private LayoutBottomSheetSuggestedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetContainer, @NonNull Button btnNoTranks,
      @NonNull LinearLayout lnLyWelcome, @NonNull RecyclerView recyclerViewSuggested) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnNoTranks = btnNoTranks;
    this.lnLyWelcome = lnLyWelcome;
    this.recyclerViewSuggested = recyclerViewSuggested;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetSuggestedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build LayoutParams, so the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetSuggestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_suggested, parent, false);
    // Attaching is done here rather than in inflate so that the returned view stays the inflated
    // root; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetSuggestedBinding bind(@NonNull View rootView) {
    // Holds the last id searched, which the failure branch reports.
    int id;
    missingId: {
      RelativeLayout bottomSheetContainer = (RelativeLayout) rootView;

      id = R.id.btnNoTranks;
      // A view under this id that is not a Button makes the typed assignment throw
      // ClassCastException.
      Button btnNoTranks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoTranks == null) {
        break missingId;
      }

      id = R.id.lnLyWelcome;
      LinearLayout lnLyWelcome = ViewBindings.findChildViewById(rootView, id);
      if (lnLyWelcome == null) {
        break missingId;
      }

      id = R.id.recyclerViewSuggested;
      // The last required lookup; once it succeeds, no path reaches the exception.
      RecyclerView recyclerViewSuggested = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggested == null) {
        break missingId;
      }

      return new LayoutBottomSheetSuggestedBinding((RelativeLayout) rootView, bottomSheetContainer,
          btnNoTranks, lnLyWelcome, recyclerViewSuggested);
    }
    // For example, if btnNoTranks is found but lnLyWelcome is not, the message names
    // R.id.lnLyWelcome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
