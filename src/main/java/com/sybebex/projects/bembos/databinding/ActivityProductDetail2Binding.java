/*
 * Gives typed, non-null access to the views of the activity_product_detail2 layout. Both inflate
 * overloads inflate that layout detached, optionally add it to a parent, and hand the root to
 * bind. bind looks up every required id beneath the root in a fixed order. The first lookup that
 * finds nothing ends the search with a NullPointerException naming that resource, so a binding
 * object exists only when every view was found. The toolbar child is wrapped in its own
 * ToolbarProductDetailBinding, and the root itself must be a RelativeLayout.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sybebex.projects.bembos.ui.presentation.utils.views.StepperHorizontalView;

public final class ActivityProductDetail2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; parentLayout refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addCartBTN;

  @NonNull
  public final RelativeLayout backgroundRL;

  @NonNull
  public final Button btnProductTamanoMinus;

  @NonNull
  public final Button btnProductTamanoPlus;

  @NonNull
  public final LinearLayout contentInformation;

  @NonNull
  public final RelativeLayout contentScrollRL;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final LinearLayout firstLL;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final LinearLayout lnLyWelcome;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final LinearLayout optionsLL;

  /**
   * Not found by id: bind fills it by casting the root view, so it and rootView are always the
   * same instance.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView pointsTV;

  @NonNull
  public final ImageView productIV;

  @NonNull
  public final ImageView productSimpleIV;

  @NonNull
  public final NestedScrollView scrollNSV;

  @NonNull
  public final FrameLayout share;

  @NonNull
  public final LinearLayout simpleLL;

  @NonNull
  public final StepperHorizontalView stepperSHV;

  @NonNull
  public final TextView titleTV;

  /**
   * A nested binding rather than a View; bind builds it from the view with id
   * toolbarProductDetail.
   */
  @NonNull
  public final ToolbarProductDetailBinding toolbarProductDetail;

  @NonNull
  public final RelativeLayout totalRL;

  @NonNull
  public final TextView txtProductTamanoCount;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private ActivityProductDetail2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button addCartBTN, @NonNull RelativeLayout backgroundRL,
      @NonNull Button btnProductTamanoMinus, @NonNull Button btnProductTamanoPlus,
      @NonNull LinearLayout contentInformation, @NonNull RelativeLayout contentScrollRL,
      @NonNull TextView descriptionTV, @NonNull LinearLayout firstLL,
      @NonNull MaterialCardView iContentMCV, @NonNull LinearLayout lnLyWelcome,
      @NonNull LoadingView loadingRL, @NonNull LinearLayout optionsLL,
      @NonNull RelativeLayout parentLayout, @NonNull TextView pointsTV,
      @NonNull ImageView productIV, @NonNull ImageView productSimpleIV,
      @NonNull NestedScrollView scrollNSV, @NonNull FrameLayout share,
      @NonNull LinearLayout simpleLL, @NonNull StepperHorizontalView stepperSHV,
      @NonNull TextView titleTV, @NonNull ToolbarProductDetailBinding toolbarProductDetail,
      @NonNull RelativeLayout totalRL, @NonNull TextView txtProductTamanoCount) {
    this.rootView = rootView;
    this.addCartBTN = addCartBTN;
    this.backgroundRL = backgroundRL;
    this.btnProductTamanoMinus = btnProductTamanoMinus;
    this.btnProductTamanoPlus = btnProductTamanoPlus;
    this.contentInformation = contentInformation;
    this.contentScrollRL = contentScrollRL;
    this.descriptionTV = descriptionTV;
    this.firstLL = firstLL;
    this.iContentMCV = iContentMCV;
    this.lnLyWelcome = lnLyWelcome;
    this.loadingRL = loadingRL;
    this.optionsLL = optionsLL;
    this.parentLayout = parentLayout;
    this.pointsTV = pointsTV;
    this.productIV = productIV;
    this.productSimpleIV = productSimpleIV;
    this.scrollNSV = scrollNSV;
    this.share = share;
    this.simpleLL = simpleLL;
    this.stepperSHV = stepperSHV;
    this.titleTV = titleTV;
    this.toolbarProductDetail = toolbarProductDetail;
    this.totalRL = totalRL;
    this.txtProductTamanoCount = txtProductTamanoCount;
  }

  /**
   * Returns the same RelativeLayout that bind received and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout parameters for the root, so its XML
    // layout attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater would otherwise return the
    // parent instead of the layout root that bind needs; the parent still supplies the layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_product_detail2, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException before
      // any binding is made.
      parent.addView(root);
    }
    // Binding happens after attaching, so a bind failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetail2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Every successful path returns from inside this block; only a break reaches the code after
    // it, with id holding the last id tried.
    missingId: {
      // Lookups run in this order, so when several views are absent only the earliest is reported;
      // with both addCartBTN and totalRL missing, the message names addCartBTN.
      id = R.id.addCartBTN;
      // findChildViewById is generic, so its result is cast to the declared type; a view of
      // another class under this id throws ClassCastException rather than reaching the null check.
      Button addCartBTN = ViewBindings.findChildViewById(rootView, id);
      if (addCartBTN == null) {
        break missingId;
      }

      id = R.id.backgroundRL;
      RelativeLayout backgroundRL = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRL == null) {
        break missingId;
      }

      id = R.id.btnProductTamanoMinus;
      Button btnProductTamanoMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnProductTamanoMinus == null) {
        break missingId;
      }

      id = R.id.btnProductTamanoPlus;
      Button btnProductTamanoPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnProductTamanoPlus == null) {
        break missingId;
      }

      id = R.id.contentInformation;
      LinearLayout contentInformation = ViewBindings.findChildViewById(rootView, id);
      if (contentInformation == null) {
        break missingId;
      }

      id = R.id.contentScrollRL;
      RelativeLayout contentScrollRL = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollRL == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.firstLL;
      LinearLayout firstLL = ViewBindings.findChildViewById(rootView, id);
      if (firstLL == null) {
        break missingId;
      }

      id = R.id.iContentMCV;
      MaterialCardView iContentMCV = ViewBindings.findChildViewById(rootView, id);
      if (iContentMCV == null) {
        break missingId;
      }

      id = R.id.lnLyWelcome;
      LinearLayout lnLyWelcome = ViewBindings.findChildViewById(rootView, id);
      if (lnLyWelcome == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.optionsLL;
      LinearLayout optionsLL = ViewBindings.findChildViewById(rootView, id);
      if (optionsLL == null) {
        break missingId;
      }

      // Casts the root itself with no id lookup; a root that is not a RelativeLayout throws
      // ClassCastException here, after the first twelve lookups have passed.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.pointsTV;
      TextView pointsTV = ViewBindings.findChildViewById(rootView, id);
      if (pointsTV == null) {
        break missingId;
      }

      id = R.id.productIV;
      ImageView productIV = ViewBindings.findChildViewById(rootView, id);
      if (productIV == null) {
        break missingId;
      }

      id = R.id.productSimpleIV;
      ImageView productSimpleIV = ViewBindings.findChildViewById(rootView, id);
      if (productSimpleIV == null) {
        break missingId;
      }

      id = R.id.scrollNSV;
      NestedScrollView scrollNSV = ViewBindings.findChildViewById(rootView, id);
      if (scrollNSV == null) {
        break missingId;
      }

      id = R.id.share;
      FrameLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.simpleLL;
      LinearLayout simpleLL = ViewBindings.findChildViewById(rootView, id);
      if (simpleLL == null) {
        break missingId;
      }

      id = R.id.stepperSHV;
      StepperHorizontalView stepperSHV = ViewBindings.findChildViewById(rootView, id);
      if (stepperSHV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.toolbarProductDetail;
      // Kept as a plain View; the typed wrapper is built from it by the next call.
      View toolbarProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProductDetail == null) {
        break missingId;
      }
      // Runs before totalRL and txtProductTamanoCount are checked, so any failure raised by this
      // nested bind propagates ahead of theirs.
      ToolbarProductDetailBinding binding_toolbarProductDetail = ToolbarProductDetailBinding.bind(toolbarProductDetail);

      id = R.id.totalRL;
      RelativeLayout totalRL = ViewBindings.findChildViewById(rootView, id);
      if (totalRL == null) {
        break missingId;
      }

      id = R.id.txtProductTamanoCount;
      TextView txtProductTamanoCount = ViewBindings.findChildViewById(rootView, id);
      if (txtProductTamanoCount == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, giving the same object as parentLayout.
      return new ActivityProductDetail2Binding((RelativeLayout) rootView, addCartBTN, backgroundRL,
          btnProductTamanoMinus, btnProductTamanoPlus, contentInformation, contentScrollRL,
          descriptionTV, firstLL, iContentMCV, lnLyWelcome, loadingRL, optionsLL, parentLayout,
          pointsTV, productIV, productSimpleIV, scrollNSV, share, simpleLL, stepperSHV, titleTV,
          binding_toolbarProductDetail, totalRL, txtProductTamanoCount);
    }
    // The name is resolved only on failure, so a successful bind never reads resources. Example
    // message: "Missing required view with ID: com.sybebex.projects.bembos:id/totalRL".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate passes it to its callers without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
