/*
 * Binds the fragment_tracking_base layout. It exposes the toolbar, the title text, a ComposeView
 * and two nested buttons, each wrapped in its own binding class, ArrowBackButtonBinding and
 * SearchButtonBinding. inflate creates the tree and hands it to bind. bind resolves each id in
 * turn and, for the two buttons, delegates to the nested bind. Only when every lookup succeeds
 * does the private constructor store the results.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class FragmentTrackingBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, so the back button's inner views come from this object rather than from a
   * lookup on the root.
   */
  @NonNull
  public final ArrowBackButtonBinding backBTN;

  /**
   * This class only locates the ComposeView; it sets no content on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final SearchButtonBinding searchBTN;

  @NonNull
  public final TextView titleTV;

  private FragmentTrackingBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowBackButtonBinding backBTN, @NonNull ComposeView composeView,
      @NonNull Toolbar myToolbar, @NonNull SearchButtonBinding searchBTN,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.backBTN = backBTN;
    this.composeView = composeView;
    this.myToolbar = myToolbar;
    this.searchBTN = searchBTN;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no parent and no attachment, so the caller must add getRoot() to a view
   * tree.
   */
  @NonNull
  public static FragmentTrackingBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it after the
   * unattached inflation.
   */
  @NonNull
  public static FragmentTrackingBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tracking_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order backBTN, composeView, myToolbar, searchBTN, titleTV, and the first
   * null decides the message. A nested bind that fails throws its own exception before the later
   * ids here are checked.
   */
  @NonNull
  public static FragmentTrackingBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backBTN;
      View backBTN = ViewBindings.findChildViewById(rootView, id);
      if (backBTN == null) {
        break missingId;
      }
      // The back button is bound right after it is found, so a missing inner view surfaces before
      // composeView is looked up.
      ArrowBackButtonBinding backBTNBinding = ArrowBackButtonBinding.bind(backBTN);

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.searchBTN;
      View searchBTN = ViewBindings.findChildViewById(rootView, id);
      if (searchBTN == null) {
        break missingId;
      }
      // Same nesting as for backBTN: the search button's view is wrapped before titleTV is
      // checked.
      SearchButtonBinding searchBTNBinding = SearchButtonBinding.bind(searchBTN);

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new FragmentTrackingBaseBinding((RelativeLayout) rootView, backBTNBinding, composeView,
          myToolbar, searchBTNBinding, titleTV);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
