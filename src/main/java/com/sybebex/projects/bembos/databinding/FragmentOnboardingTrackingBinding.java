/*
 * Binds the onboarding tracking layout to typed fields that callers use instead of id lookups.
 * inflate builds the tree from R.layout.fragment_onboarding_tracking and defers to bind. bind
 * checks each required child in turn and converts the two included button layouts into nested
 * bindings before calling the private constructor. The first view it cannot find ends the process
 * with a NullPointerException that names that id.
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

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class FragmentOnboardingTrackingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included back-button layout, not the bare view; its inner views are
   * reached through it.
   */
  @NonNull
  public final ArrowBackButtonBinding backBTN;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Toolbar myToolbar;

  /**
   * Also a nested binding, for the included search-button layout.
   */
  @NonNull
  public final SearchButtonBinding searchBTN;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final MaterialCardView topCard;

  private FragmentOnboardingTrackingBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowBackButtonBinding backBTN, @NonNull ComposeView composeView,
      @NonNull Toolbar myToolbar, @NonNull SearchButtonBinding searchBTN,
      @NonNull TextView titleTV, @NonNull MaterialCardView topCard) {
    this.rootView = rootView;
    this.backBTN = backBTN;
    this.composeView = composeView;
    this.myToolbar = myToolbar;
    this.searchBTN = searchBTN;
    this.titleTV = titleTV;
    this.topCard = topCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get matching layout params; attaching happens below. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingTrackingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the constructor call and lands at the error path with id
    // naming the view that was not found.
    missingId: {
      id = R.id.backBTN;
      // Taken as a plain View because ArrowBackButtonBinding.bind converts it next.
      View backBTN = ViewBindings.findChildViewById(rootView, id);
      if (backBTN == null) {
        break missingId;
      }
      // Runs before composeView is looked up. A view missing inside the back-button layout
      // therefore throws from the nested bind before any later id here is checked.
      ArrowBackButtonBinding binding_backBTN = ArrowBackButtonBinding.bind(backBTN);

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
      // As with backBTN, it is fetched untyped and handed to the nested binding's bind.
      View searchBTN = ViewBindings.findChildViewById(rootView, id);
      if (searchBTN == null) {
        break missingId;
      }
      SearchButtonBinding binding_searchBTN = SearchButtonBinding.bind(searchBTN);

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.topCard;
      MaterialCardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentOnboardingTrackingBinding((RelativeLayout) rootView, binding_backBTN,
          composeView, myToolbar, binding_searchBTN, titleTV, topCard);
    }
    // Produces a name such as "com.sybebex.projects.bembos:id/titleTV" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
