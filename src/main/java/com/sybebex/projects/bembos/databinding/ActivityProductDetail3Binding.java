/*
 * Gives typed, non-null access to the views of the activity_product_detail3 layout. The inflate
 * overloads inflate that layout without attaching it, add it to the parent on request, and then
 * call bind on the root. bind searches beneath the root for each required id in a fixed sequence.
 * The first miss stops the search and becomes a NullPointerException carrying the resource name.
 * The toolbar is bound through a nested ToolbarProductDetailBinding, and the root must be a
 * RelativeLayout for the casts to succeed.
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

public final class ActivityProductDetail3Binding implements ViewBinding {
  /**
   * Inflated root handed back by getRoot; it is the very object also stored in parentLayout.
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
   * Filled by casting the root rather than by an id search, so it always equals rootView.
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
   * Holds a nested binding, not a View, created in bind from the view with id
   * toolbarProductDetail.
   */
  @NonNull
  public final ToolbarProductDetailBinding toolbarProductDetail;

  @NonNull
  public final RelativeLayout totalRL;

  @NonNull
  public final TextView txtProductTamanoCount;

  /**
   * Only bind calls this, after each view has been checked for null, which is what makes the
   * NonNull fields hold.
   */
  private ActivityProductDetail3Binding(@NonNull RelativeLayout rootView,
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
   * Returns the root exactly as bind received and cast it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetail3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means LayoutInflater builds no layout parameters for the root, so its XML
    // layout attributes apply only after it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetail3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because attaching inside LayoutInflater would return the parent
    // rather than the layout root; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_product_detail3, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException and no
      // binding is returned.
      parent.addView(root);
    }
    // The root is already in parent when bind runs, so a failing bind leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetail3Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Successful binding returns from inside this block; reaching the code after it requires a
    // break, and id then holds the id that failed.
    missingId: {
      // Search order decides what is reported: if share and titleTV are both missing, only share
      // appears in the message, since it is checked first.
      id = R.id.addCartBTN;
      // The generic lookup casts to the declared type, so a view of a different class under this
      // id throws ClassCastException instead of yielding null.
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

      // The root is cast directly with no search; a root of another type fails here with
      // ClassCastException, but only after the twelve earlier lookups succeed.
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
      // Stored as a plain View; the next call wraps it in its typed binding.
      View toolbarProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProductDetail == null) {
        break missingId;
      }
      // This nested bind runs before totalRL and txtProductTamanoCount are searched, so an
      // exception from it surfaces ahead of those checks.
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

      // Casting the root again yields the same object already held as parentLayout.
      return new ActivityProductDetail3Binding((RelativeLayout) rootView, addCartBTN, backgroundRL,
          btnProductTamanoMinus, btnProductTamanoPlus, contentInformation, contentScrollRL,
          descriptionTV, firstLL, iContentMCV, lnLyWelcome, loadingRL, optionsLL, parentLayout,
          pointsTV, productIV, productSimpleIV, scrollNSV, share, simpleLL, stepperSHV, titleTV,
          binding_toolbarProductDetail, totalRL, txtProductTamanoCount);
    }
    // Example message for an absent total view: "Missing required view with ID:
    // com.sybebex.projects.bembos:id/totalRL".
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is looked up only on this failure path; the exception is unchecked, so
    // inflate propagates it without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
