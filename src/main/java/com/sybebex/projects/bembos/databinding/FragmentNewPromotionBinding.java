/*
 * Gives typed access to fragment_new_promotion, a RelativeLayout screen with a banner area, an
 * image slider with a circle indicator, a tab layout and view pager, two lists, text views, a
 * progress bar, a toolbar and several included layouts. bind runs twenty lookups in a fixed order.
 * The seven included layouts (back button, banner template, search button, text toolbar and three
 * subcategory cards) are each wrapped in their own binding right after being found. The first id
 * not found ends the search and becomes the name in the NullPointerException; when none is
 * missing, the constructor receives every reference at once and the final fields never change.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;
import com.smarteist.autoimageslider.SliderView;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentNewPromotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowBackButtonBinding backBTN;

  @NonNull
  public final RelativeLayout bannerRL;

  @NonNull
  public final LinearLayout bannersLL;

  @NonNull
  public final ItemCategoryTemplate2Binding bannersTemplate;

  @NonNull
  public final TextView discountMessageTV;

  /**
   * forShareCV, forTwoCV and personalCV share one binding class, but each wraps a different
   * included view found under its own id.
   */
  @NonNull
  public final ItemSubcategoryPromoBinding forShareCV;

  @NonNull
  public final ItemSubcategoryPromoBinding forTwoCV;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final CircleIndicator indicator;

  /**
   * myToolbar is a plain Toolbar view, while the toolbar field below is a binding for an included
   * layout. They are separate views with separate ids.
   */
  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final ItemSubcategoryPromoBinding personalCV;

  @NonNull
  public final ProgressBar progress;

  /**
   * recyclerView is a StateRecyclerView, while subcategoriesRV is a plain RecyclerView. The lookup
   * for each uses its declared type as the cast.
   */
  @NonNull
  public final StateRecyclerView recyclerView;

  @NonNull
  public final SearchButtonBinding searchBTN;

  @NonNull
  public final RecyclerView subcategoriesRV;

  @NonNull
  public final LinearLayout tabButtonsLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final ToolbarWithTextBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private, so instances come only from bind, which has checked every view for
   * null before calling it.
   */
  private FragmentNewPromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowBackButtonBinding backBTN, @NonNull RelativeLayout bannerRL,
      @NonNull LinearLayout bannersLL, @NonNull ItemCategoryTemplate2Binding bannersTemplate,
      @NonNull TextView discountMessageTV, @NonNull ItemSubcategoryPromoBinding forShareCV,
      @NonNull ItemSubcategoryPromoBinding forTwoCV, @NonNull SliderView imageSlider,
      @NonNull CircleIndicator indicator, @NonNull Toolbar myToolbar,
      @NonNull ItemSubcategoryPromoBinding personalCV, @NonNull ProgressBar progress,
      @NonNull StateRecyclerView recyclerView, @NonNull SearchButtonBinding searchBTN,
      @NonNull RecyclerView subcategoriesRV, @NonNull LinearLayout tabButtonsLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView titleTV,
      @NonNull ToolbarWithTextBinding toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backBTN = backBTN;
    this.bannerRL = bannerRL;
    this.bannersLL = bannersLL;
    this.bannersTemplate = bannersTemplate;
    this.discountMessageTV = discountMessageTV;
    this.forShareCV = forShareCV;
    this.forTwoCV = forTwoCV;
    this.imageSlider = imageSlider;
    this.indicator = indicator;
    this.myToolbar = myToolbar;
    this.personalCV = personalCV;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.searchBTN = searchBTN;
    this.subcategoriesRV = subcategoriesRV;
    this.tabButtonsLayout = tabButtonsLayout;
    this.tabLayout = tabLayout;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand after inflation, so bind works on the layout root in
    // both cases. Passing true requires a parent.
    View root = inflater.inflate(R.layout.fragment_new_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPromotionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss. If bannerRL and viewPager were both absent, the message
      // would name bannerRL, since it is checked first.
      id = R.id.backBTN;
      View backBTN = ViewBindings.findChildViewById(rootView, id);
      if (backBTN == null) {
        break missingId;
      }
      // Each included layout is found as a plain View and wrapped at once, before the next id is
      // checked.
      ArrowBackButtonBinding binding_backBTN = ArrowBackButtonBinding.bind(backBTN);

      id = R.id.bannerRL;
      RelativeLayout bannerRL = ViewBindings.findChildViewById(rootView, id);
      if (bannerRL == null) {
        break missingId;
      }

      id = R.id.bannersLL;
      LinearLayout bannersLL = ViewBindings.findChildViewById(rootView, id);
      if (bannersLL == null) {
        break missingId;
      }

      id = R.id.bannersTemplate;
      View bannersTemplate = ViewBindings.findChildViewById(rootView, id);
      if (bannersTemplate == null) {
        break missingId;
      }
      ItemCategoryTemplate2Binding binding_bannersTemplate = ItemCategoryTemplate2Binding.bind(bannersTemplate);

      id = R.id.discountMessageTV;
      TextView discountMessageTV = ViewBindings.findChildViewById(rootView, id);
      if (discountMessageTV == null) {
        break missingId;
      }

      id = R.id.forShareCV;
      View forShareCV = ViewBindings.findChildViewById(rootView, id);
      if (forShareCV == null) {
        break missingId;
      }
      // The same binding class is applied to three included views. Each call gets only the view
      // found under its own id.
      ItemSubcategoryPromoBinding binding_forShareCV = ItemSubcategoryPromoBinding.bind(forShareCV);

      id = R.id.forTwoCV;
      View forTwoCV = ViewBindings.findChildViewById(rootView, id);
      if (forTwoCV == null) {
        break missingId;
      }
      ItemSubcategoryPromoBinding binding_forTwoCV = ItemSubcategoryPromoBinding.bind(forTwoCV);

      id = R.id.imageSlider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The declared type is the cast: the view under R.id.indicator must be a CircleIndicator, or
      // the assignment throws ClassCastException.
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      // The Toolbar with id myToolbar is used directly, while R.id.toolbar below refers to a
      // separate included layout.
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.personalCV;
      View personalCV = ViewBindings.findChildViewById(rootView, id);
      if (personalCV == null) {
        break missingId;
      }
      ItemSubcategoryPromoBinding binding_personalCV = ItemSubcategoryPromoBinding.bind(personalCV);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // This id must resolve to a StateRecyclerView, unlike subcategoriesRV, which accepts any
      // RecyclerView.
      StateRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBTN;
      View searchBTN = ViewBindings.findChildViewById(rootView, id);
      if (searchBTN == null) {
        break missingId;
      }
      SearchButtonBinding binding_searchBTN = SearchButtonBinding.bind(searchBTN);

      id = R.id.subcategoriesRV;
      RecyclerView subcategoriesRV = ViewBindings.findChildViewById(rootView, id);
      if (subcategoriesRV == null) {
        break missingId;
      }

      id = R.id.tabButtonsLayout;
      LinearLayout tabButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonsLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar include is fetched as a View and then wrapped, just like the other included
      // layouts.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTextBinding binding_toolbar = ToolbarWithTextBinding.bind(toolbar);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (three
      // ItemSubcategoryPromoBinding, two LinearLayout, two TextView), so swapping two of them
      // still compiles but binds the wrong views.
      return new FragmentNewPromotionBinding((RelativeLayout) rootView, binding_backBTN, bannerRL,
          bannersLL, binding_bannersTemplate, discountMessageTV, binding_forShareCV, binding_forTwoCV,
          imageSlider, indicator, myToolbar, binding_personalCV, progress, recyclerView,
          binding_searchBTN, subcategoriesRV, tabButtonsLayout, tabLayout, titleTV, binding_toolbar,
          viewPager);
    }
    // Turns the numeric id into its name for the message, e.g.
    // "com.sybebex.projects.bembos:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    // The id named is the last one assigned before the break. If only viewPager were missing,
    // every earlier lookup would have passed and the message would name viewPager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
