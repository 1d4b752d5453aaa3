/*
 * Gives the product-detail screen typed, non-null references to every widget it uses, so screen
 * code needs no lookups of its own. inflate builds the tree from R.layout.activity_product_detail
 * and hands its root to bind, and bind can also be called directly on a tree inflated elsewhere.
 * bind searches for each required id in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. Otherwise it passes every found view to the private
 * constructor, which stores them in public final fields. backBTN, productOptionL and searchBTN are
 * stored as nested binding objects rather than raw views, and parentLayout is the root itself
 * rather than a looked-up child.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;
import com.sybebex.projects.bembos.ui.presentation.utils.views.StepperHorizontalView;

import me.grantland.widget.AutofitTextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private,
 * so every field is filled before any caller sees the object.
 */
public final class ActivityProductDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes this same object for parentLayout, so both fields refer to
   * one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under its own id TermsTV, separate from termsConditionsTV further down, which is a
   * different id and a different lookup.
   */
  @NonNull
  public final TextView TermsTV;

  @NonNull
  public final MaterialCardView addCartBTN;

  @NonNull
  public final TextView addCartText;

  /**
   * Holds an ArrowBackButtonBinding wrapped around the view with id backBTN, so that view's inner
   * widgets are reached through this object rather than through a plain View.
   */
  @NonNull
  public final ArrowBackButtonBinding backBTN;

  @NonNull
  public final LinearLayout backgroundBarView;

  @NonNull
  public final RelativeLayout backgroundRL;

  /**
   * Forms a group with btnProductTamanoPlus and txtProductTamanoCount. Each is a separate lookup,
   * so a layout lacking any one of the three makes bind fail.
   */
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

  /**
   * Typed as plain View. Its id is focus_view, the only looked-up id whose spelling differs from
   * its field name, so an error for it names focus_view.
   */
  @NonNull
  public final View focusView;

  @NonNull
  public final LinearLayout headerSheetLL;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final CheckBox iFavouriteCBX;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout lnLyWelcome;

  @NonNull
  public final ProgressBar loadingPB;

  /**
   * Typed as the project's LoadingView even though the name ends in RL. The view under this id
   * must match the field type, not the name, or the cast in bind fails.
   */
  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final LinearLayout moreInformationLL;

  @NonNull
  public final TextView newDescription2TV;

  @NonNull
  public final TextView newDescriptionTV;

  /**
   * The four price fields use AutofitTextView from an external widget library. The views at those
   * ids must be of that class for bind's assignments to succeed.
   */
  @NonNull
  public final AutofitTextView newPrice2TV;

  @NonNull
  public final AutofitTextView newPriceTV;

  @NonNull
  public final TextView newTitle2TV;

  @NonNull
  public final TextView newTitleTV;

  @NonNull
  public final LinearLayout optionsLL;

  /**
   * Never looked up by id. bind assigns the root view cast to RelativeLayout, so this equals
   * getRoot() and cannot be missing.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final LinearLayout pointsLayout;

  @NonNull
  public final TextView pointsTV;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final AutofitTextView pricePromotion2TV;

  @NonNull
  public final AutofitTextView pricePromotionTV;

  @NonNull
  public final TextView priceWowTV;

  @NonNull
  public final ImageView productIV;

  @NonNull
  public final LinearLayout productInformationBottom;

  /**
   * Holds a LayoutProductOptionBinding built from the view with id productOptionL. The raw view
   * itself is not kept as a field.
   */
  @NonNull
  public final LayoutProductOptionBinding productOptionL;

  @NonNull
  public final ImageView productSimpleIV;

  @NonNull
  public final NestedScrollView scrollNSV;

  /**
   * Holds a SearchButtonBinding built from the view with id searchBTN, in the same way as backBTN.
   */
  @NonNull
  public final SearchButtonBinding searchBTN;

  @NonNull
  public final StepperHorizontalView stepperSHV;

  @NonNull
  public final TextView termsConditionsTV;

  @NonNull
  public final LinearLayout titleLL;

  @NonNull
  public final TextView titleTV;

  /**
   * Uses the androidx.appcompat Toolbar, not android.widget.Toolbar. The view at
   * toolbarProductDetail must be the appcompat class or the assignment in bind throws.
   */
  @NonNull
  public final Toolbar toolbarProductDetail;

  @NonNull
  public final RelativeLayout totalRL;

  @NonNull
  public final TextView txtProductTamanoCount;

  @NonNull
  public final ImageView wowIV;

  @NonNull
  public final LinearLayout wowLL;

  private ActivityProductDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView TermsTV,
      @NonNull MaterialCardView addCartBTN, @NonNull TextView addCartText,
      @NonNull ArrowBackButtonBinding backBTN, @NonNull LinearLayout backgroundBarView,
      @NonNull RelativeLayout backgroundRL, @NonNull Button btnProductTamanoMinus,
      @NonNull Button btnProductTamanoPlus, @NonNull LinearLayout contentInformation,
      @NonNull RelativeLayout contentScrollRL, @NonNull TextView descriptionTV,
      @NonNull LinearLayout firstLL, @NonNull View focusView, @NonNull LinearLayout headerSheetLL,
      @NonNull MaterialCardView iContentMCV, @NonNull CheckBox iFavouriteCBX,
      @NonNull RelativeLayout imageLayout, @NonNull LinearLayout lnLyWelcome,
      @NonNull ProgressBar loadingPB, @NonNull LoadingView loadingRL,
      @NonNull LinearLayout moreInformationLL, @NonNull TextView newDescription2TV,
      @NonNull TextView newDescriptionTV, @NonNull AutofitTextView newPrice2TV,
      @NonNull AutofitTextView newPriceTV, @NonNull TextView newTitle2TV,
      @NonNull TextView newTitleTV, @NonNull LinearLayout optionsLL,
      @NonNull RelativeLayout parentLayout, @NonNull LinearLayout pointsLayout,
      @NonNull TextView pointsTV, @NonNull LinearLayout priceLayout,
      @NonNull AutofitTextView pricePromotion2TV, @NonNull AutofitTextView pricePromotionTV,
      @NonNull TextView priceWowTV, @NonNull ImageView productIV,
      @NonNull LinearLayout productInformationBottom, @NonNull LayoutProductOptionBinding productOptionL,
      @NonNull ImageView productSimpleIV, @NonNull NestedScrollView scrollNSV,
      @NonNull SearchButtonBinding searchBTN, @NonNull StepperHorizontalView stepperSHV,
      @NonNull TextView termsConditionsTV, @NonNull LinearLayout titleLL,
      @NonNull TextView titleTV, @NonNull Toolbar toolbarProductDetail,
      @NonNull RelativeLayout totalRL, @NonNull TextView txtProductTamanoCount,
      @NonNull ImageView wowIV, @NonNull LinearLayout wowLL) {
    // Each field is assigned exactly once here. Because the fields are public final, screen code
    // can read these references but never replace them.
    this.rootView = rootView;
    this.TermsTV = TermsTV;
    this.addCartBTN = addCartBTN;
    this.addCartText = addCartText;
    this.backBTN = backBTN;
    this.backgroundBarView = backgroundBarView;
    this.backgroundRL = backgroundRL;
    this.btnProductTamanoMinus = btnProductTamanoMinus;
    this.btnProductTamanoPlus = btnProductTamanoPlus;
    this.contentInformation = contentInformation;
    this.contentScrollRL = contentScrollRL;
    this.descriptionTV = descriptionTV;
    this.firstLL = firstLL;
    this.focusView = focusView;
    this.headerSheetLL = headerSheetLL;
    this.iContentMCV = iContentMCV;
    this.iFavouriteCBX = iFavouriteCBX;
    this.imageLayout = imageLayout;
    this.lnLyWelcome = lnLyWelcome;
    this.loadingPB = loadingPB;
    this.loadingRL = loadingRL;
    this.moreInformationLL = moreInformationLL;
    this.newDescription2TV = newDescription2TV;
    this.newDescriptionTV = newDescriptionTV;
    this.newPrice2TV = newPrice2TV;
    this.newPriceTV = newPriceTV;
    this.newTitle2TV = newTitle2TV;
    this.newTitleTV = newTitleTV;
    this.optionsLL = optionsLL;
    this.parentLayout = parentLayout;
    this.pointsLayout = pointsLayout;
    this.pointsTV = pointsTV;
    this.priceLayout = priceLayout;
    this.pricePromotion2TV = pricePromotion2TV;
    this.pricePromotionTV = pricePromotionTV;
    this.priceWowTV = priceWowTV;
    this.productIV = productIV;
    this.productInformationBottom = productInformationBottom;
    this.productOptionL = productOptionL;
    this.productSimpleIV = productSimpleIV;
    this.scrollNSV = scrollNSV;
    this.searchBTN = searchBTN;
    this.stepperSHV = stepperSHV;
    this.termsConditionsTV = termsConditionsTV;
    this.titleLL = titleLL;
    this.titleTV = titleTV;
    this.toolbarProductDetail = toolbarProductDetail;
    this.totalRL = totalRL;
    this.txtProductTamanoCount = txtProductTamanoCount;
    this.wowIV = wowIV;
    this.wowLL = wowLL;
  }

  /**
   * Satisfies ViewBinding by returning the RelativeLayout root, the view to attach or set as
   * content. It is the same object as parentLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment. With a null parent, LayoutInflater does not resolve the
   * root's layout parameters against any container, so the caller attaches the returned root
   * itself.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the returned view is the layout's own root rather
   * than parent, then adds it by hand when asked. parent still shapes the root's layout parameters
   * during inflation. When attachToParent is true, parent must be non-null because addView is
   * called on it.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate, so a layout missing any required id fails here with bind's
    // exception, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout containing every id below. A root of another
   * class makes the RelativeLayout casts throw ClassCastException rather than the
   * NullPointerException used for missing ids.
   */
  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported below.
    int id;
    // The first null ends the search and only that id is reported. For example, if loadingPB is
    // absent, id stays R.id.loadingPB, and loadingRL and every later id are never checked, so a
    // fix may reveal the next missing view on the next run.
    missingId: {
      id = R.id.TermsTV;
      // findChildViewById is generic in its return type, so each assignment to a typed local casts
      // the found view. A view of another class at this id throws ClassCastException instead of
      // reaching the null check.
      TextView TermsTV = ViewBindings.findChildViewById(rootView, id);
      if (TermsTV == null) {
        break missingId;
      }

      id = R.id.addCartBTN;
      MaterialCardView addCartBTN = ViewBindings.findChildViewById(rootView, id);
      if (addCartBTN == null) {
        break missingId;
      }

      id = R.id.addCartText;
      TextView addCartText = ViewBindings.findChildViewById(rootView, id);
      if (addCartText == null) {
        break missingId;
      }

      id = R.id.backBTN;
      // Looked up as a plain View because only the nested binding built from it is stored. Its
      // concrete class is not checked here.
      View backBTN = ViewBindings.findChildViewById(rootView, id);
      if (backBTN == null) {
        break missingId;
      }
      // Built only after the null check, so bind never receives null. backBTNBinding, not backBTN,
      // is what reaches the constructor.
      ArrowBackButtonBinding backBTNBinding = ArrowBackButtonBinding.bind(backBTN);

      id = R.id.backgroundBarView;
      LinearLayout backgroundBarView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBarView == null) {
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

      // The resource id is focus_view while the local and field are named focusView. If this
      // lookup fails, the message ends in id/focus_view.
      id = R.id.focus_view;
      View focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.headerSheetLL;
      LinearLayout headerSheetLL = ViewBindings.findChildViewById(rootView, id);
      if (headerSheetLL == null) {
        break missingId;
      }

      id = R.id.iContentMCV;
      MaterialCardView iContentMCV = ViewBindings.findChildViewById(rootView, id);
      if (iContentMCV == null) {
        break missingId;
      }

      id = R.id.iFavouriteCBX;
      CheckBox iFavouriteCBX = ViewBindings.findChildViewById(rootView, id);
      if (iFavouriteCBX == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.lnLyWelcome;
      LinearLayout lnLyWelcome = ViewBindings.findChildViewById(rootView, id);
      if (lnLyWelcome == null) {
        break missingId;
      }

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

      id = R.id.moreInformationLL;
      LinearLayout moreInformationLL = ViewBindings.findChildViewById(rootView, id);
      if (moreInformationLL == null) {
        break missingId;
      }

      id = R.id.newDescription2TV;
      TextView newDescription2TV = ViewBindings.findChildViewById(rootView, id);
      if (newDescription2TV == null) {
        break missingId;
      }

      id = R.id.newDescriptionTV;
      TextView newDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (newDescriptionTV == null) {
        break missingId;
      }

      id = R.id.newPrice2TV;
      AutofitTextView newPrice2TV = ViewBindings.findChildViewById(rootView, id);
      if (newPrice2TV == null) {
        break missingId;
      }

      id = R.id.newPriceTV;
      AutofitTextView newPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (newPriceTV == null) {
        break missingId;
      }

      id = R.id.newTitle2TV;
      TextView newTitle2TV = ViewBindings.findChildViewById(rootView, id);
      if (newTitle2TV == null) {
        break missingId;
      }

      id = R.id.newTitleTV;
      TextView newTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (newTitleTV == null) {
        break missingId;
      }

      id = R.id.optionsLL;
      LinearLayout optionsLL = ViewBindings.findChildViewById(rootView, id);
      if (optionsLL == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is reused. This cast runs after the optionsLL
      // check and before pointsLayout, so a non-RelativeLayout root fails here with
      // ClassCastException once the earlier ids have been found.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.pointsLayout;
      LinearLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.pointsTV;
      TextView pointsTV = ViewBindings.findChildViewById(rootView, id);
      if (pointsTV == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.pricePromotion2TV;
      AutofitTextView pricePromotion2TV = ViewBindings.findChildViewById(rootView, id);
      if (pricePromotion2TV == null) {
        break missingId;
      }

      id = R.id.pricePromotionTV;
      AutofitTextView pricePromotionTV = ViewBindings.findChildViewById(rootView, id);
      if (pricePromotionTV == null) {
        break missingId;
      }

      id = R.id.priceWowTV;
      TextView priceWowTV = ViewBindings.findChildViewById(rootView, id);
      if (priceWowTV == null) {
        break missingId;
      }

      id = R.id.productIV;
      ImageView productIV = ViewBindings.findChildViewById(rootView, id);
      if (productIV == null) {
        break missingId;
      }

      id = R.id.productInformationBottom;
      LinearLayout productInformationBottom = ViewBindings.findChildViewById(rootView, id);
      if (productInformationBottom == null) {
        break missingId;
      }

      id = R.id.productOptionL;
      // Kept as a plain View because only the LayoutProductOptionBinding built from it is passed
      // on.
      View productOptionL = ViewBindings.findChildViewById(rootView, id);
      if (productOptionL == null) {
        break missingId;
      }
      // Created between two lookups, so it exists only when productOptionL was found, and it is
      // stored in place of the raw view.
      LayoutProductOptionBinding productOptionLBinding = LayoutProductOptionBinding.bind(productOptionL);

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

      id = R.id.searchBTN;
      // Same pattern as backBTN: a null check, then wrapping in SearchButtonBinding, whose result
      // is what the constructor gets.
      View searchBTN = ViewBindings.findChildViewById(rootView, id);
      if (searchBTN == null) {
        break missingId;
      }
      SearchButtonBinding searchBTNBinding = SearchButtonBinding.bind(searchBTN);

      id = R.id.stepperSHV;
      StepperHorizontalView stepperSHV = ViewBindings.findChildViewById(rootView, id);
      if (stepperSHV == null) {
        break missingId;
      }

      id = R.id.termsConditionsTV;
      TextView termsConditionsTV = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTV == null) {
        break missingId;
      }

      id = R.id.titleLL;
      LinearLayout titleLL = ViewBindings.findChildViewById(rootView, id);
      if (titleLL == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.toolbarProductDetail;
      Toolbar toolbarProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProductDetail == null) {
        break missingId;
      }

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

      id = R.id.wowIV;
      ImageView wowIV = ViewBindings.findChildViewById(rootView, id);
      if (wowIV == null) {
        break missingId;
      }

      id = R.id.wowLL;
      LinearLayout wowLL = ViewBindings.findChildViewById(rootView, id);
      if (wowLL == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments follow the constructor's parameter
      // order, which is the case-sensitive alphabetical order of the fields. Swapping two
      // arguments of the same type, such as two TextViews, would still compile but would bind the
      // wrong widgets.
      return new ActivityProductDetailBinding((RelativeLayout) rootView, TermsTV, addCartBTN,
          addCartText, backBTNBinding, backgroundBarView, backgroundRL, btnProductTamanoMinus,
          btnProductTamanoPlus, contentInformation, contentScrollRL, descriptionTV, firstLL,
          focusView, headerSheetLL, iContentMCV, iFavouriteCBX, imageLayout, lnLyWelcome, loadingPB,
          loadingRL, moreInformationLL, newDescription2TV, newDescriptionTV, newPrice2TV,
          newPriceTV, newTitle2TV, newTitleTV, optionsLL, parentLayout, pointsLayout, pointsTV,
          priceLayout, pricePromotion2TV, pricePromotionTV, priceWowTV, productIV,
          productInformationBottom, productOptionLBinding, productSimpleIV, scrollNSV,
          searchBTNBinding, stepperSHV, termsConditionsTV, titleLL, titleTV, toolbarProductDetail,
          totalRL, txtProductTamanoCount, wowIV, wowLL);
    }
    // Reached only through a break, so id is always a real layout id and the lookup resolves. The
    // name has the form "package:id/entry", e.g. "com.sybebex.projects.bembos:id/wowLL".
    String missingId = rootView.getResources().getResourceName(id);
    // The only failure signal for an absent view. A caller that catches it can read which id was
    // missing from the text after the colon, and nothing is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
