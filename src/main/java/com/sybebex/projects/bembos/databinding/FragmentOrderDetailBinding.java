/*
 * Binds the order detail layout to typed fields for its table, totals, points and repeat-order
 * button. inflate builds the tree from R.layout.fragment_order_detail and hands it to bind. bind
 * looks up each required child in a fixed order, takes relativeLayoutMain from the root itself,
 * and wraps the included toolbar in a nested binding before calling the private constructor. If
 * any lookup fails, bind throws a NullPointerException that names the first missing id, and no
 * instance is created.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class FragmentOrderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dateLL;

  @NonNull
  public final TableLayout orderTL;

  /**
   * Refers to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayoutMain;

  @NonNull
  public final Button repeatOrderBTN;

  /**
   * A nested binding for the included toolbar layout rather than a raw view.
   */
  @NonNull
  public final ToolbarWithTextProfileBinding toolbar;

  @NonNull
  public final TextView txtIncrementId;

  @NonNull
  public final TextView txtPoints;

  @NonNull
  public final TextView txtPointsLabel;

  @NonNull
  public final TextView txtShippingAmount;

  @NonNull
  public final TextView txtShippingLabel;

  @NonNull
  public final TextView txtSubTotal;

  /**
   * Parameter order must match the arguments built in bind; several adjacent TextView parameters
   * share a type, so a swap would still compile.
   */
  private FragmentOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dateLL, @NonNull TableLayout orderTL,
      @NonNull RelativeLayout relativeLayoutMain, @NonNull Button repeatOrderBTN,
      @NonNull ToolbarWithTextProfileBinding toolbar, @NonNull TextView txtIncrementId,
      @NonNull TextView txtPoints, @NonNull TextView txtPointsLabel,
      @NonNull TextView txtShippingAmount, @NonNull TextView txtShippingLabel,
      @NonNull TextView txtSubTotal) {
    this.rootView = rootView;
    this.dateLL = dateLL;
    this.orderTL = orderTL;
    this.relativeLayoutMain = relativeLayoutMain;
    this.repeatOrderBTN = repeatOrderBTN;
    this.toolbar = toolbar;
    this.txtIncrementId = txtIncrementId;
    this.txtPoints = txtPoints;
    this.txtPointsLabel = txtPointsLabel;
    this.txtShippingAmount = txtShippingAmount;
    this.txtShippingLabel = txtShippingLabel;
    this.txtSubTotal = txtSubTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the attach below can happen only once. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every failed lookup a single exit path to the error message. id
    // always holds the id being looked up at that moment, so if txtPoints is absent, id equals
    // R.id.txtPoints when the break lands.
    missingId: {
      id = R.id.dateLL;
      // findChildViewById returns null for an absent id. A view with the id but of another type
      // throws ClassCastException at this typed assignment.
      LinearLayout dateLL = ViewBindings.findChildViewById(rootView, id);
      if (dateLL == null) {
        break missingId;
      }

      id = R.id.orderTL;
      TableLayout orderTL = ViewBindings.findChildViewById(rootView, id);
      if (orderTL == null) {
        break missingId;
      }

      // The root is this view, so it is cast rather than searched. id keeps its previous value,
      // and this view can never be the one reported missing.
      RelativeLayout relativeLayoutMain = (RelativeLayout) rootView;

      id = R.id.repeatOrderBTN;
      Button repeatOrderBTN = ViewBindings.findChildViewById(rootView, id);
      if (repeatOrderBTN == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because the toolbar include is converted into its own binding next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any missing view inside the toolbar layout throws from this nested bind before
      // txtIncrementId and the later ids are checked.
      ToolbarWithTextProfileBinding binding_toolbar = ToolbarWithTextProfileBinding.bind(toolbar);

      id = R.id.txtIncrementId;
      TextView txtIncrementId = ViewBindings.findChildViewById(rootView, id);
      if (txtIncrementId == null) {
        break missingId;
      }

      id = R.id.txtPoints;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      id = R.id.txtPointsLabel;
      TextView txtPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPointsLabel == null) {
        break missingId;
      }

      id = R.id.txtShippingAmount;
      TextView txtShippingAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingAmount == null) {
        break missingId;
      }

      id = R.id.txtShippingLabel;
      TextView txtShippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingLabel == null) {
        break missingId;
      }

      id = R.id.txtSubTotal;
      TextView txtSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTotal == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as relativeLayoutMain, matching the
      // constructor's parameter order.
      return new FragmentOrderDetailBinding((RelativeLayout) rootView, dateLL, orderTL,
          relativeLayoutMain, repeatOrderBTN, binding_toolbar, txtIncrementId, txtPoints,
          txtPointsLabel, txtShippingAmount, txtShippingLabel, txtSubTotal);
    }
    // Produces a name such as "com.sybebex.projects.bembos:id/txtSubTotal" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
