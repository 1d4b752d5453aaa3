/*
 * Binds the views of the fragment_loyalty layout, including a nested toolbar layout, to typed
 * public fields. Either inflate overload builds the tree and hands its root to bind; bind checks
 * 37 required ids one after another, binds the toolbar's own layout through
 * ToolbarWithNotificationBinding, and passes everything to the private constructor. Instances hold
 * only final references set once. The first missing view ends binding with an exception naming
 * that view's id, so a layout edit that drops or renames a view fails as soon as the fragment
 * binds.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoyaltyProgressView;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;

public final class FragmentLoyaltyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout benefitsLL;

  /**
   * The list view for this screen, typed as StateRecyclerView, so the layout must declare that
   * class for this id or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final StateRecyclerView categoryLoyaltyRV;

  @NonNull
  public final LinearLayout contentLoyaltyFL;

  @NonNull
  public final TextView descriptionLoyaltyTV;

  /**
   * The description views are grouped by the Nivel digit: two for Nivel2, three for Nivel3 and
   * four for Nivel4, nine in total, and each is required.
   */
  @NonNull
  public final TextView descriptionNivel21TV;

  @NonNull
  public final TextView descriptionNivel22TV;

  @NonNull
  public final TextView descriptionNivel31TV;

  @NonNull
  public final TextView descriptionNivel32TV;

  @NonNull
  public final TextView descriptionNivel33TV;

  @NonNull
  public final TextView descriptionNivel41TV;

  @NonNull
  public final TextView descriptionNivel42TV;

  @NonNull
  public final TextView descriptionNivel43TV;

  @NonNull
  public final TextView descriptionNivel44TV;

  @NonNull
  public final FrameLayout destinadosFrame;

  @NonNull
  public final TextView expiredPointsTV;

  @NonNull
  public final FrameLayout friendzoneFrame;

  @NonNull
  public final FrameLayout gileosFrame;

  @NonNull
  public final MaterialCardView helpMCV;

  @NonNull
  public final ImageView iIconIV;

  @NonNull
  public final TextView iNameTV;

  @NonNull
  public final ImageView iconLoyaltyIV;

  /**
   * Icons exist only for Nivel2 to Nivel4, while the info cards below cover Nivel1 to Nivel4.
   */
  @NonNull
  public final ImageView iconNivel2IV;

  @NonNull
  public final ImageView iconNivel3IV;

  @NonNull
  public final ImageView iconNivel4IV;

  @NonNull
  public final MaterialCardView infoNivel1MC;

  @NonNull
  public final MaterialCardView infoNivel2MC;

  @NonNull
  public final MaterialCardView infoNivel3MC;

  @NonNull
  public final MaterialCardView infoNivel4MC;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final LoyaltyProgressView loyaltyLPV;

  @NonNull
  public final TextView messageLoyaltyTV;

  @NonNull
  public final TextView myPointsTV;

  @NonNull
  public final TextView nameLoyaltyTV;

  @NonNull
  public final LinearLayout nextLevelLL;

  @NonNull
  public final TextView pointsNextLevelTV;

  @NonNull
  public final FrameLayout relationshipFrame;

  /**
   * A nested binding rather than a View: its own fields reach into the included toolbar layout,
   * while the toolbar's root view is found under id R.id.toolbar.
   */
  @NonNull
  public final ToolbarWithNotificationBinding toolbar;

  /**
   * Private so that instances come only from bind; the parameter order matches the order in which
   * bind passes the located views.
   */
  private FragmentLoyaltyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout benefitsLL, @NonNull StateRecyclerView categoryLoyaltyRV,
      @NonNull LinearLayout contentLoyaltyFL, @NonNull TextView descriptionLoyaltyTV,
      @NonNull TextView descriptionNivel21TV, @NonNull TextView descriptionNivel22TV,
      @NonNull TextView descriptionNivel31TV, @NonNull TextView descriptionNivel32TV,
      @NonNull TextView descriptionNivel33TV, @NonNull TextView descriptionNivel41TV,
      @NonNull TextView descriptionNivel42TV, @NonNull TextView descriptionNivel43TV,
      @NonNull TextView descriptionNivel44TV, @NonNull FrameLayout destinadosFrame,
      @NonNull TextView expiredPointsTV, @NonNull FrameLayout friendzoneFrame,
      @NonNull FrameLayout gileosFrame, @NonNull MaterialCardView helpMCV, @NonNull ImageView iIconIV,
      @NonNull TextView iNameTV, @NonNull ImageView iconLoyaltyIV, @NonNull ImageView iconNivel2IV,
      @NonNull ImageView iconNivel3IV, @NonNull ImageView iconNivel4IV,
      @NonNull MaterialCardView infoNivel1MC, @NonNull MaterialCardView infoNivel2MC,
      @NonNull MaterialCardView infoNivel3MC, @NonNull MaterialCardView infoNivel4MC,
      @NonNull LoadingView loadingRL, @NonNull LoyaltyProgressView loyaltyLPV,
      @NonNull TextView messageLoyaltyTV, @NonNull TextView myPointsTV,
      @NonNull TextView nameLoyaltyTV, @NonNull LinearLayout nextLevelLL,
      @NonNull TextView pointsNextLevelTV, @NonNull FrameLayout relationshipFrame,
      @NonNull ToolbarWithNotificationBinding toolbar) {
    this.rootView = rootView;
    this.benefitsLL = benefitsLL;
    this.categoryLoyaltyRV = categoryLoyaltyRV;
    this.contentLoyaltyFL = contentLoyaltyFL;
    this.descriptionLoyaltyTV = descriptionLoyaltyTV;
    this.descriptionNivel21TV = descriptionNivel21TV;
    this.descriptionNivel22TV = descriptionNivel22TV;
    this.descriptionNivel31TV = descriptionNivel31TV;
    this.descriptionNivel32TV = descriptionNivel32TV;
    this.descriptionNivel33TV = descriptionNivel33TV;
    this.descriptionNivel41TV = descriptionNivel41TV;
    this.descriptionNivel42TV = descriptionNivel42TV;
    this.descriptionNivel43TV = descriptionNivel43TV;
    this.descriptionNivel44TV = descriptionNivel44TV;
    this.destinadosFrame = destinadosFrame;
    this.expiredPointsTV = expiredPointsTV;
    this.friendzoneFrame = friendzoneFrame;
    this.gileosFrame = gileosFrame;
    this.helpMCV = helpMCV;
    this.iIconIV = iIconIV;
    this.iNameTV = iNameTV;
    this.iconLoyaltyIV = iconLoyaltyIV;
    this.iconNivel2IV = iconNivel2IV;
    this.iconNivel3IV = iconNivel3IV;
    this.iconNivel4IV = iconNivel4IV;
    this.infoNivel1MC = infoNivel1MC;
    this.infoNivel2MC = infoNivel2MC;
    this.infoNivel3MC = infoNivel3MC;
    this.infoNivel4MC = infoNivel4MC;
    this.loadingRL = loadingRL;
    this.loyaltyLPV = loyaltyLPV;
    this.messageLoyaltyTV = messageLoyaltyTV;
    this.myPointsTV = myPointsTV;
    this.nameLoyaltyTV = nameLoyaltyTV;
    this.nextLevelLL = nextLevelLL;
    this.pointsNextLevelTV = pointsNextLevelTV;
    this.relationshipFrame = relationshipFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that was passed to bind, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params that suit the
    // parent; addView below attaches only when asked. attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is looked up below the root; the search order follows the id names, so the first
      // missing id in that order is the one reported.
      id = R.id.benefitsLL;
      LinearLayout benefitsLL = ViewBindings.findChildViewById(rootView, id);
      if (benefitsLL == null) {
        break missingId;
      }

      id = R.id.categoryLoyaltyRV;
      StateRecyclerView categoryLoyaltyRV = ViewBindings.findChildViewById(rootView, id);
      if (categoryLoyaltyRV == null) {
        break missingId;
      }

      id = R.id.contentLoyaltyFL;
      LinearLayout contentLoyaltyFL = ViewBindings.findChildViewById(rootView, id);
      if (contentLoyaltyFL == null) {
        break missingId;
      }

      id = R.id.descriptionLoyaltyTV;
      TextView descriptionLoyaltyTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLoyaltyTV == null) {
        break missingId;
      }

      // These nine lookups mirror the nine Nivel description fields; any one missing stops binding
      // even if the rest are present.
      id = R.id.descriptionNivel21TV;
      TextView descriptionNivel21TV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNivel21TV == null) {
        break missingId;
      }

      id = R.id.descriptionNivel22TV;
      TextView descriptionNivel22TV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNivel22TV == null) {
        break missingId;
      }

      id = R.id.descriptionNivel31TV;
      TextView descriptionNivel31TV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNivel31TV == null) {
        break missingId;
      }

      id = R.id.descriptionNivel32TV;
      TextView descriptionNivel32TV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNivel32TV == null) {
        break missingId;
      }

      id = R.id.descriptionNivel33TV;
      TextView descriptionNivel33TV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNivel33TV == null) {
        break missingId;
      }

      id = R.id.descriptionNivel41TV;
      TextView descriptionNivel41TV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNivel41TV == null) {
        break missingId;
      }

      id = R.id.descriptionNivel42TV;
      TextView descriptionNivel42TV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNivel42TV == null) {
        break missingId;
      }

      id = R.id.descriptionNivel43TV;
      TextView descriptionNivel43TV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNivel43TV == null) {
        break missingId;
      }

      id = R.id.descriptionNivel44TV;
      TextView descriptionNivel44TV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNivel44TV == null) {
        break missingId;
      }

      // From here the lookups continue through the frames, cards and icons; all 37 lookups are
      // mandatory, none is optional.
      id = R.id.destinadosFrame;
      FrameLayout destinadosFrame = ViewBindings.findChildViewById(rootView, id);
      if (destinadosFrame == null) {
        break missingId;
      }

      id = R.id.expiredPointsTV;
      TextView expiredPointsTV = ViewBindings.findChildViewById(rootView, id);
      if (expiredPointsTV == null) {
        break missingId;
      }

      id = R.id.friendzoneFrame;
      FrameLayout friendzoneFrame = ViewBindings.findChildViewById(rootView, id);
      if (friendzoneFrame == null) {
        break missingId;
      }

      id = R.id.gileosFrame;
      FrameLayout gileosFrame = ViewBindings.findChildViewById(rootView, id);
      if (gileosFrame == null) {
        break missingId;
      }

      id = R.id.helpMCV;
      MaterialCardView helpMCV = ViewBindings.findChildViewById(rootView, id);
      if (helpMCV == null) {
        break missingId;
      }

      id = R.id.iIconIV;
      ImageView iIconIV = ViewBindings.findChildViewById(rootView, id);
      if (iIconIV == null) {
        break missingId;
      }

      id = R.id.iNameTV;
      TextView iNameTV = ViewBindings.findChildViewById(rootView, id);
      if (iNameTV == null) {
        break missingId;
      }

      id = R.id.iconLoyaltyIV;
      ImageView iconLoyaltyIV = ViewBindings.findChildViewById(rootView, id);
      if (iconLoyaltyIV == null) {
        break missingId;
      }

      id = R.id.iconNivel2IV;
      ImageView iconNivel2IV = ViewBindings.findChildViewById(rootView, id);
      if (iconNivel2IV == null) {
        break missingId;
      }

      id = R.id.iconNivel3IV;
      ImageView iconNivel3IV = ViewBindings.findChildViewById(rootView, id);
      if (iconNivel3IV == null) {
        break missingId;
      }

      id = R.id.iconNivel4IV;
      ImageView iconNivel4IV = ViewBindings.findChildViewById(rootView, id);
      if (iconNivel4IV == null) {
        break missingId;
      }

      // The four Nivel info cards are MaterialCardView instances; a layout that declares a plain
      // view under one of these ids fails with a ClassCastException rather than the missing-view
      // exception.
      id = R.id.infoNivel1MC;
      MaterialCardView infoNivel1MC = ViewBindings.findChildViewById(rootView, id);
      if (infoNivel1MC == null) {
        break missingId;
      }

      id = R.id.infoNivel2MC;
      MaterialCardView infoNivel2MC = ViewBindings.findChildViewById(rootView, id);
      if (infoNivel2MC == null) {
        break missingId;
      }

      id = R.id.infoNivel3MC;
      MaterialCardView infoNivel3MC = ViewBindings.findChildViewById(rootView, id);
      if (infoNivel3MC == null) {
        break missingId;
      }

      id = R.id.infoNivel4MC;
      MaterialCardView infoNivel4MC = ViewBindings.findChildViewById(rootView, id);
      if (infoNivel4MC == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.loyaltyLPV;
      LoyaltyProgressView loyaltyLPV = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyLPV == null) {
        break missingId;
      }

      id = R.id.messageLoyaltyTV;
      TextView messageLoyaltyTV = ViewBindings.findChildViewById(rootView, id);
      if (messageLoyaltyTV == null) {
        break missingId;
      }

      id = R.id.myPointsTV;
      TextView myPointsTV = ViewBindings.findChildViewById(rootView, id);
      if (myPointsTV == null) {
        break missingId;
      }

      id = R.id.nameLoyaltyTV;
      TextView nameLoyaltyTV = ViewBindings.findChildViewById(rootView, id);
      if (nameLoyaltyTV == null) {
        break missingId;
      }

      id = R.id.nextLevelLL;
      LinearLayout nextLevelLL = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelLL == null) {
        break missingId;
      }

      id = R.id.pointsNextLevelTV;
      TextView pointsNextLevelTV = ViewBindings.findChildViewById(rootView, id);
      if (pointsNextLevelTV == null) {
        break missingId;
      }

      id = R.id.relationshipFrame;
      FrameLayout relationshipFrame = ViewBindings.findChildViewById(rootView, id);
      if (relationshipFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is the root of an included layout; its typed children
      // are reached through the nested binding created next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after every other lookup succeeded. Any exception from this nested bind is not
      // caught here and propagates out of this method unchanged.
      ToolbarWithNotificationBinding binding_toolbar = ToolbarWithNotificationBinding.bind(toolbar);

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout; it happens only after all child lookups and the toolbar bind.
      return new FragmentLoyaltyBinding((RelativeLayout) rootView, benefitsLL, categoryLoyaltyRV,
          contentLoyaltyFL, descriptionLoyaltyTV, descriptionNivel21TV, descriptionNivel22TV,
          descriptionNivel31TV, descriptionNivel32TV, descriptionNivel33TV, descriptionNivel41TV,
          descriptionNivel42TV, descriptionNivel43TV, descriptionNivel44TV, destinadosFrame,
          expiredPointsTV, friendzoneFrame, gileosFrame, helpMCV, iIconIV, iNameTV, iconLoyaltyIV,
          iconNivel2IV, iconNivel3IV, iconNivel4IV, infoNivel1MC, infoNivel2MC, infoNivel3MC,
          infoNivel4MC, loadingRL, loyaltyLPV, messageLoyaltyTV, myPointsTV, nameLoyaltyTV,
          nextLevelLL, pointsNextLevelTV, relationshipFrame, binding_toolbar);
    }
    // Converts the id of the first missing view into its package:type/entry resource name for the
    // message; an id unknown to the resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
