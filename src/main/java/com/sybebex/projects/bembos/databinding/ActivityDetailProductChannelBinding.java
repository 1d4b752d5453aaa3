/*
 * Binds the views of the activity_detail_product_channel layout to typed fields, so callers reach
 * them without repeated id lookups. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up each required id in a fixed order and builds the instance only when
 * every view is found. The toolbar include is wrapped in its own ToolbarNotificationBinding. A
 * missing view aborts with a NullPointerException naming that id, so a returned binding has every
 * field set, and all fields are final.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

public final class ActivityDetailProductChannelBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingPB;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final MaterialCardView loyaltyMCV;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final ImageView productIV;

  @NonNull
  public final TextView regularPriceTV;

  @NonNull
  public final NestedScrollView scrollPrincipalContainer;

  @NonNull
  public final TextView termsTV;

  @NonNull
  public final TextView titleTV;

  /**
   * Nested binding for the included toolbar layout rather than a plain view; the toolbar's own
   * views are reached through this object's fields.
   */
  @NonNull
  public final ToolbarNotificationBinding toolbar;

  /**
   * Private so instances come only from bind, which checks that each argument was found before
   * construction.
   */
  private ActivityDetailProductChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingPB, @NonNull LoadingView loadingRL,
      @NonNull MaterialCardView loyaltyMCV, @NonNull TextView messageTV, @NonNull TextView nameTV,
      @NonNull TextView priceTV, @NonNull ImageView productIV, @NonNull TextView regularPriceTV,
      @NonNull NestedScrollView scrollPrincipalContainer, @NonNull TextView termsTV,
      @NonNull TextView titleTV, @NonNull ToolbarNotificationBinding toolbar) {
    this.rootView = rootView;
    this.loadingPB = loadingPB;
    this.loadingRL = loadingRL;
    this.loyaltyMCV = loyaltyMCV;
    this.messageTV = messageTV;
    this.nameTV = nameTV;
    this.priceTV = priceTV;
    this.productIV = productIV;
    this.regularPriceTV = regularPriceTV;
    this.scrollPrincipalContainer = scrollPrincipalContainer;
    this.termsTV = termsTV;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailProductChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailProductChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; attaching is done by hand below, while a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_detail_product_channel, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; with a null parent this line
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind receives the layout root in every case, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailProductChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break carries exactly the id that failed;
    // for example, if loadingPB is found but loadingRL is not, id holds R.id.loadingRL when
    // control reaches the throw.
    missingId: {
      id = R.id.loadingPB;
      ProgressBar loadingPB = ViewBindings.findChildViewById(rootView, id);
      if (loadingPB == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.loyaltyMCV;
      MaterialCardView loyaltyMCV = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyMCV == null) {
        break missingId;
      }

      id = R.id.messageTV;
      TextView messageTV = ViewBindings.findChildViewById(rootView, id);
      if (messageTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.priceTV;
      TextView priceTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTV == null) {
        break missingId;
      }

      id = R.id.productIV;
      ImageView productIV = ViewBindings.findChildViewById(rootView, id);
      if (productIV == null) {
        break missingId;
      }

      id = R.id.regularPriceTV;
      TextView regularPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (regularPriceTV == null) {
        break missingId;
      }

      id = R.id.scrollPrincipalContainer;
      NestedScrollView scrollPrincipalContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollPrincipalContainer == null) {
        break missingId;
      }

      id = R.id.termsTV;
      TextView termsTV = ViewBindings.findChildViewById(rootView, id);
      if (termsTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because this id marks an included layout, which is then bound as
      // a whole.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, so the nested bind gets a non-null root.
      ToolbarNotificationBinding binding_toolbar = ToolbarNotificationBinding.bind(toolbar);

      // Reached only when all twelve lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityDetailProductChannelBinding((RelativeLayout) rootView, loadingPB,
          loadingRL, loyaltyMCV, messageTV, nameTV, priceTV, productIV, regularPriceTV,
          scrollPrincipalContainer, termsTV, titleTV, binding_toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
