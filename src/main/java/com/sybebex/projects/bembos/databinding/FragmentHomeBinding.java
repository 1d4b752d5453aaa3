/*
 * Holds a direct reference to every view with an ID in the fragment_home layout, so callers read
 * fields instead of searching the tree themselves. The two inflate methods build the view tree
 * from R.layout.fragment_home and pass its root to bind. bind looks up each required ID in a fixed
 * order, wraps the three included sub-layouts in their own binding types, and passes everything to
 * the private constructor. If any lookup fails, bind stops at that point and throws a
 * NullPointerException naming the missing ID, so a returned instance has every field filled.
 * Beyond these final references the object holds no state.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sybebex.projects.bembos.ui.presentation.main.view.utils.HomeInformationCard;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;
import com.rishabhharit.roundedimageview.RoundedImageView;
import com.smarteist.autoimageslider.SliderView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, since the constructor is private, and every view field is public, final and set once.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The inflated layout root, typed as RelativeLayout because bind casts the view it receives to
   * that class; it is private and reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerRL;

  @NonNull
  public final LinearLayout bannersLL;

  /**
   * Not a raw view but the binding of an included layout. bind finds the view with ID
   * bannersTemplate and passes it to ItemCategoryTemplateBinding.bind, so callers reach its inner
   * views through this object's own fields.
   */
  @NonNull
  public final ItemCategoryTemplateBinding bannersTemplate;

  /**
   * Both cartEmpty and cartNoEmpty are required by bind, so the layout must contain each of them;
   * nothing here decides which one is visible.
   */
  @NonNull
  public final LinearLayout cartEmpty;

  @NonNull
  public final ImageView cartIV;

  @NonNull
  public final MaterialCardView cartMCV;

  @NonNull
  public final LinearLayout cartNoEmpty;

  @NonNull
  public final FrameLayout categoryListFragment;

  @NonNull
  public final LinearLayout contentPromotionLL;

  @NonNull
  public final TextView descriptionPromotionTV;

  @NonNull
  public final ImageView iconLoyaltyIV;

  @NonNull
  public final RoundedImageView iconPromotionRIV;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final ImageView imgMenuLoyaltyNext;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final HomeInformationCard informationCard;

  @NonNull
  public final LinearLayout linearLayoutPuntos;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final MaterialCardView loyaltyMCV;

  @NonNull
  public final ProgressBar menuProgressPB;

  @NonNull
  public final ImageView morePromotionsIV;

  @NonNull
  public final TextView myPointsLoyaltyTV;

  @NonNull
  public final TextView nameLoyaltyTV;

  @NonNull
  public final TextView namePromotionTV;

  @NonNull
  public final LinearLayout noQueuesLL;

  @NonNull
  public final MaterialCardView noQueuesMCV;

  @NonNull
  public final TextView oldPricePromotionTV;

  @NonNull
  public final LinearLayout pricePercentLL;

  @NonNull
  public final TextView pricePercentTV;

  @NonNull
  public final TextView pricePromotionTV;

  @NonNull
  public final MaterialCardView productPromotionMCV;

  @NonNull
  public final MaterialCardView profileMCV;

  @NonNull
  public final TextView promoSubTitleTV;

  @NonNull
  public final TextView promoTitleTV;

  @NonNull
  public final ImageView promoWowIV;

  @NonNull
  public final LinearLayout promotionLL;

  /**
   * Built the same way as bannersTemplate but from the view with ID promotionTemplate, so the two
   * fields are separate ItemCategoryTemplateBinding instances over separate subtrees.
   */
  @NonNull
  public final ItemCategoryTemplateBinding promotionTemplate;

  @NonNull
  public final LinearLayout promotionsLL;

  @NonNull
  public final MaterialCardView promotionsMCV;

  @NonNull
  public final Button purchasePromotionBTN;

  @NonNull
  public final StateRecyclerView recyclerViewMenu;

  /**
   * One of two NestedScrollView fields. scrollPrincipalContainer and scrollView come from distinct
   * IDs and bind requires both, but nothing in this class relates one to the other.
   */
  @NonNull
  public final NestedScrollView scrollPrincipalContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout searchLL;

  @NonNull
  public final MaterialCardView searchMCV;

  /**
   * Binding of the included toolbar layout, produced by ToolbarHomeBinding.bind over the view
   * found with ID toolbar, rather than the View itself.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  @NonNull
  public final RelativeLayout topRelative;

  @NonNull
  public final TextView totalCartTV;

  @NonNull
  public final TextView txtMenuLoyaltyEstadoTitulo;

  @NonNull
  public final TextView txtMenuLoyaltyMedida;

  @NonNull
  public final TextView txtMenuLoyaltyPuntosTitulo;

  /**
   * Only assigns values and checks nothing itself. The non-null promise on every field therefore
   * rests on bind having exited early on any missing view. Adding a field means adding a parameter
   * here, a lookup step in bind and an argument in bind's final call, all in matching positions.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bannerRL,
      @NonNull LinearLayout bannersLL, @NonNull ItemCategoryTemplateBinding bannersTemplate,
      @NonNull LinearLayout cartEmpty, @NonNull ImageView cartIV, @NonNull MaterialCardView cartMCV,
      @NonNull LinearLayout cartNoEmpty, @NonNull FrameLayout categoryListFragment,
      @NonNull LinearLayout contentPromotionLL, @NonNull TextView descriptionPromotionTV,
      @NonNull ImageView iconLoyaltyIV, @NonNull RoundedImageView iconPromotionRIV,
      @NonNull SliderView imageSlider, @NonNull ImageView imgMenuLoyaltyNext,
      @NonNull CircleIndicator indicator, @NonNull HomeInformationCard informationCard,
      @NonNull LinearLayout linearLayoutPuntos, @NonNull LoadingView loadingRL,
      @NonNull MaterialCardView loyaltyMCV, @NonNull ProgressBar menuProgressPB,
      @NonNull ImageView morePromotionsIV, @NonNull TextView myPointsLoyaltyTV,
      @NonNull TextView nameLoyaltyTV, @NonNull TextView namePromotionTV,
      @NonNull LinearLayout noQueuesLL, @NonNull MaterialCardView noQueuesMCV,
      @NonNull TextView oldPricePromotionTV, @NonNull LinearLayout pricePercentLL,
      @NonNull TextView pricePercentTV, @NonNull TextView pricePromotionTV,
      @NonNull MaterialCardView productPromotionMCV, @NonNull MaterialCardView profileMCV,
      @NonNull TextView promoSubTitleTV, @NonNull TextView promoTitleTV,
      @NonNull ImageView promoWowIV, @NonNull LinearLayout promotionLL,
      @NonNull ItemCategoryTemplateBinding promotionTemplate, @NonNull LinearLayout promotionsLL,
      @NonNull MaterialCardView promotionsMCV, @NonNull Button purchasePromotionBTN,
      @NonNull StateRecyclerView recyclerViewMenu,
      @NonNull NestedScrollView scrollPrincipalContainer, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout searchLL, @NonNull MaterialCardView searchMCV,
      @NonNull ToolbarHomeBinding toolbar, @NonNull RelativeLayout topRelative,
      @NonNull TextView totalCartTV, @NonNull TextView txtMenuLoyaltyEstadoTitulo,
      @NonNull TextView txtMenuLoyaltyMedida, @NonNull TextView txtMenuLoyaltyPuntosTitulo) {
    // Plain stores in parameter order; a same-typed pair of arguments passed in the wrong order
    // would still compile and would quietly swap two fields.
    this.rootView = rootView;
    this.bannerRL = bannerRL;
    this.bannersLL = bannersLL;
    this.bannersTemplate = bannersTemplate;
    this.cartEmpty = cartEmpty;
    this.cartIV = cartIV;
    this.cartMCV = cartMCV;
    this.cartNoEmpty = cartNoEmpty;
    this.categoryListFragment = categoryListFragment;
    this.contentPromotionLL = contentPromotionLL;
    this.descriptionPromotionTV = descriptionPromotionTV;
    this.iconLoyaltyIV = iconLoyaltyIV;
    this.iconPromotionRIV = iconPromotionRIV;
    this.imageSlider = imageSlider;
    this.imgMenuLoyaltyNext = imgMenuLoyaltyNext;
    this.indicator = indicator;
    this.informationCard = informationCard;
    this.linearLayoutPuntos = linearLayoutPuntos;
    this.loadingRL = loadingRL;
    this.loyaltyMCV = loyaltyMCV;
    this.menuProgressPB = menuProgressPB;
    this.morePromotionsIV = morePromotionsIV;
    this.myPointsLoyaltyTV = myPointsLoyaltyTV;
    this.nameLoyaltyTV = nameLoyaltyTV;
    this.namePromotionTV = namePromotionTV;
    this.noQueuesLL = noQueuesLL;
    this.noQueuesMCV = noQueuesMCV;
    this.oldPricePromotionTV = oldPricePromotionTV;
    this.pricePercentLL = pricePercentLL;
    this.pricePercentTV = pricePercentTV;
    this.pricePromotionTV = pricePromotionTV;
    this.productPromotionMCV = productPromotionMCV;
    this.profileMCV = profileMCV;
    this.promoSubTitleTV = promoSubTitleTV;
    this.promoTitleTV = promoTitleTV;
    this.promoWowIV = promoWowIV;
    this.promotionLL = promotionLL;
    this.promotionTemplate = promotionTemplate;
    this.promotionsLL = promotionsLL;
    this.promotionsMCV = promotionsMCV;
    this.purchasePromotionBTN = purchasePromotionBTN;
    this.recyclerViewMenu = recyclerViewMenu;
    this.scrollPrincipalContainer = scrollPrincipalContainer;
    this.scrollView = scrollView;
    this.searchLL = searchLL;
    this.searchMCV = searchMCV;
    this.toolbar = toolbar;
    this.topRelative = topRelative;
    this.totalCartTV = totalCartTV;
    this.txtMenuLoyaltyEstadoTitulo = txtMenuLoyaltyEstadoTitulo;
    this.txtMenuLoyaltyMedida = txtMenuLoyaltyMedida;
    this.txtMenuLoyaltyPuntosTitulo = txtMenuLoyaltyPuntosTitulo;
  }

  /**
   * Returns the exact view that was handed to bind, narrowed to RelativeLayout, so every call
   * gives the same instance and callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the inflater has no container to build
   * layout params from, and the root is left detached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegating keeps one code path for inflation and binding, so both overloads fail the same
    // way on a missing view.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is then
   * called on it directly with no check.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // from the root's layout attributes, without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Adding the view here, instead of letting the inflater attach it, keeps root pointing at the
    // layout's own root. If the inflater attached it, inflate would return parent, and bind would
    // search and cast the wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a required view is missing the exception comes only once root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from fragment_home, not only one made by inflate. rootView must be a
   * RelativeLayout, or the cast in the final return throws ClassCastException, and that cast is
   * reached only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so at any break it holds exactly the ID that just
    // failed. Lookups run in the listed order: with bannerRL present and bannersLL absent, id is
    // R.id.bannersLL and no later view is searched at all.
    missingId: {
      id = R.id.bannerRL;
      // findChildViewById returns null rather than throwing when nothing under rootView has this
      // ID; the null check right after turns that into the jump to the error path.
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
      // The included view is wrapped only after its null check passes, so the nested bind never
      // receives null.
      ItemCategoryTemplateBinding binding_bannersTemplate = ItemCategoryTemplateBinding.bind(bannersTemplate);

      id = R.id.cartEmpty;
      LinearLayout cartEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cartEmpty == null) {
        break missingId;
      }

      id = R.id.cartIV;
      ImageView cartIV = ViewBindings.findChildViewById(rootView, id);
      if (cartIV == null) {
        break missingId;
      }

      id = R.id.cartMCV;
      MaterialCardView cartMCV = ViewBindings.findChildViewById(rootView, id);
      if (cartMCV == null) {
        break missingId;
      }

      id = R.id.cartNoEmpty;
      LinearLayout cartNoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cartNoEmpty == null) {
        break missingId;
      }

      id = R.id.categoryListFragment;
      FrameLayout categoryListFragment = ViewBindings.findChildViewById(rootView, id);
      if (categoryListFragment == null) {
        break missingId;
      }

      id = R.id.contentPromotionLL;
      LinearLayout contentPromotionLL = ViewBindings.findChildViewById(rootView, id);
      if (contentPromotionLL == null) {
        break missingId;
      }

      id = R.id.descriptionPromotionTV;
      TextView descriptionPromotionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPromotionTV == null) {
        break missingId;
      }

      id = R.id.iconLoyaltyIV;
      ImageView iconLoyaltyIV = ViewBindings.findChildViewById(rootView, id);
      if (iconLoyaltyIV == null) {
        break missingId;
      }

      id = R.id.iconPromotionRIV;
      RoundedImageView iconPromotionRIV = ViewBindings.findChildViewById(rootView, id);
      if (iconPromotionRIV == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      // The lookup result is cast to the declared type at this assignment. A view that has this ID
      // but another class therefore fails with ClassCastException, not with a break, and the same
      // holds for every typed lookup in this block.
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.imgMenuLoyaltyNext;
      ImageView imgMenuLoyaltyNext = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuLoyaltyNext == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.informationCard;
      // A custom view type is required here; a plain view with the informationCard ID would fail
      // the cast described above instead of reaching the error path.
      HomeInformationCard informationCard = ViewBindings.findChildViewById(rootView, id);
      if (informationCard == null) {
        break missingId;
      }

      id = R.id.linearLayoutPuntos;
      LinearLayout linearLayoutPuntos = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPuntos == null) {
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

      id = R.id.menuProgressPB;
      ProgressBar menuProgressPB = ViewBindings.findChildViewById(rootView, id);
      if (menuProgressPB == null) {
        break missingId;
      }

      id = R.id.morePromotionsIV;
      ImageView morePromotionsIV = ViewBindings.findChildViewById(rootView, id);
      if (morePromotionsIV == null) {
        break missingId;
      }

      id = R.id.myPointsLoyaltyTV;
      TextView myPointsLoyaltyTV = ViewBindings.findChildViewById(rootView, id);
      if (myPointsLoyaltyTV == null) {
        break missingId;
      }

      id = R.id.nameLoyaltyTV;
      TextView nameLoyaltyTV = ViewBindings.findChildViewById(rootView, id);
      if (nameLoyaltyTV == null) {
        break missingId;
      }

      id = R.id.namePromotionTV;
      TextView namePromotionTV = ViewBindings.findChildViewById(rootView, id);
      if (namePromotionTV == null) {
        break missingId;
      }

      id = R.id.noQueuesLL;
      LinearLayout noQueuesLL = ViewBindings.findChildViewById(rootView, id);
      if (noQueuesLL == null) {
        break missingId;
      }

      id = R.id.noQueuesMCV;
      MaterialCardView noQueuesMCV = ViewBindings.findChildViewById(rootView, id);
      if (noQueuesMCV == null) {
        break missingId;
      }

      id = R.id.oldPricePromotionTV;
      TextView oldPricePromotionTV = ViewBindings.findChildViewById(rootView, id);
      if (oldPricePromotionTV == null) {
        break missingId;
      }

      id = R.id.pricePercentLL;
      LinearLayout pricePercentLL = ViewBindings.findChildViewById(rootView, id);
      if (pricePercentLL == null) {
        break missingId;
      }

      id = R.id.pricePercentTV;
      TextView pricePercentTV = ViewBindings.findChildViewById(rootView, id);
      if (pricePercentTV == null) {
        break missingId;
      }

      id = R.id.pricePromotionTV;
      TextView pricePromotionTV = ViewBindings.findChildViewById(rootView, id);
      if (pricePromotionTV == null) {
        break missingId;
      }

      id = R.id.productPromotionMCV;
      MaterialCardView productPromotionMCV = ViewBindings.findChildViewById(rootView, id);
      if (productPromotionMCV == null) {
        break missingId;
      }

      id = R.id.profileMCV;
      MaterialCardView profileMCV = ViewBindings.findChildViewById(rootView, id);
      if (profileMCV == null) {
        break missingId;
      }

      id = R.id.promoSubTitleTV;
      TextView promoSubTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (promoSubTitleTV == null) {
        break missingId;
      }

      id = R.id.promoTitleTV;
      TextView promoTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (promoTitleTV == null) {
        break missingId;
      }

      id = R.id.promoWowIV;
      ImageView promoWowIV = ViewBindings.findChildViewById(rootView, id);
      if (promoWowIV == null) {
        break missingId;
      }

      id = R.id.promotionLL;
      LinearLayout promotionLL = ViewBindings.findChildViewById(rootView, id);
      if (promotionLL == null) {
        break missingId;
      }

      id = R.id.promotionTemplate;
      View promotionTemplate = ViewBindings.findChildViewById(rootView, id);
      if (promotionTemplate == null) {
        break missingId;
      }
      // Same wrapping as bannersTemplate. If any later lookup fails, this binding and
      // binding_bannersTemplate are simply dropped, because nothing else holds them.
      ItemCategoryTemplateBinding binding_promotionTemplate = ItemCategoryTemplateBinding.bind(promotionTemplate);

      id = R.id.promotionsLL;
      LinearLayout promotionsLL = ViewBindings.findChildViewById(rootView, id);
      if (promotionsLL == null) {
        break missingId;
      }

      id = R.id.promotionsMCV;
      MaterialCardView promotionsMCV = ViewBindings.findChildViewById(rootView, id);
      if (promotionsMCV == null) {
        break missingId;
      }

      id = R.id.purchasePromotionBTN;
      Button purchasePromotionBTN = ViewBindings.findChildViewById(rootView, id);
      if (purchasePromotionBTN == null) {
        break missingId;
      }

      id = R.id.recyclerViewMenu;
      StateRecyclerView recyclerViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      id = R.id.scrollPrincipalContainer;
      NestedScrollView scrollPrincipalContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollPrincipalContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchLL;
      LinearLayout searchLL = ViewBindings.findChildViewById(rootView, id);
      if (searchLL == null) {
        break missingId;
      }

      id = R.id.searchMCV;
      MaterialCardView searchMCV = ViewBindings.findChildViewById(rootView, id);
      if (searchMCV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The third and last nested binding, made after its view's null check like the other two, so
      // every wrapped view was found first.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      id = R.id.topRelative;
      RelativeLayout topRelative = ViewBindings.findChildViewById(rootView, id);
      if (topRelative == null) {
        break missingId;
      }

      id = R.id.totalCartTV;
      TextView totalCartTV = ViewBindings.findChildViewById(rootView, id);
      if (totalCartTV == null) {
        break missingId;
      }

      id = R.id.txtMenuLoyaltyEstadoTitulo;
      TextView txtMenuLoyaltyEstadoTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuLoyaltyEstadoTitulo == null) {
        break missingId;
      }

      id = R.id.txtMenuLoyaltyMedida;
      TextView txtMenuLoyaltyMedida = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuLoyaltyMedida == null) {
        break missingId;
      }

      id = R.id.txtMenuLoyaltyPuntosTitulo;
      TextView txtMenuLoyaltyPuntosTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuLoyaltyPuntosTitulo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments follow the constructor's parameter
      // order, with the three nested bindings passed in place of their raw views.
      return new FragmentHomeBinding((RelativeLayout) rootView, bannerRL, bannersLL,
          binding_bannersTemplate, cartEmpty, cartIV, cartMCV, cartNoEmpty, categoryListFragment,
          contentPromotionLL, descriptionPromotionTV, iconLoyaltyIV, iconPromotionRIV, imageSlider,
          imgMenuLoyaltyNext, indicator, informationCard, linearLayoutPuntos, loadingRL,
          loyaltyMCV, menuProgressPB, morePromotionsIV, myPointsLoyaltyTV, nameLoyaltyTV,
          namePromotionTV, noQueuesLL, noQueuesMCV, oldPricePromotionTV, pricePercentLL,
          pricePercentTV, pricePromotionTV, productPromotionMCV, profileMCV, promoSubTitleTV,
          promoTitleTV, promoWowIV, promotionLL, binding_promotionTemplate, promotionsLL,
          promotionsMCV, purchasePromotionBTN, recyclerViewMenu, scrollPrincipalContainer,
          scrollView, searchLL, searchMCV, binding_toolbar, topRelative, totalCartTV,
          txtMenuLoyaltyEstadoTitulo, txtMenuLoyaltyMedida, txtMenuLoyaltyPuntosTitulo);
    }
    // getResourceName turns the int ID into its full resource name, of the form package:id/entry,
    // so the message names the layout ID rather than a bare number. In the bannersLL case above,
    // the name ends in id/bannersLL.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although no null was dereferenced, so callers that want to
    // handle a malformed layout must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
