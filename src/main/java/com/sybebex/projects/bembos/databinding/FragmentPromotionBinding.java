/*
 * Binds the fragment_promotion layout: inflate builds the tree and passes its root to bind, which
 * finds seven children by id in alphabetical field order, wraps the included toolbar in
 * ToolbarWithTextBinding and hands everything to the private constructor. A missing child stops
 * the lookups and throws NullPointerException naming that child's id, so a returned binding always
 * has every field set.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.utils.StateHorizontalInfiniteCycleViewPager;

public final class FragmentPromotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * Typed LinearLayout here, whereas the profile binding's field of the same name is a
   * LoadingView, so the two cannot be handled by the same typed code.
   */
  @NonNull
  public final LinearLayout loadingRL;

  @NonNull
  public final StateHorizontalInfiniteCycleViewPager pagerHCVP;

  @NonNull
  public final Button retryBTN;

  @NonNull
  public final TextView titleTV;

  /**
   * The binding of an included layout, not a view; its children are reached through its own
   * fields.
   */
  @NonNull
  public final ToolbarWithTextBinding toolbar;

  @NonNull
  public final TextView wowPhraseTV;

  private FragmentPromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout errorLayout, @NonNull LinearLayout loadingRL,
      @NonNull StateHorizontalInfiniteCycleViewPager pagerHCVP, @NonNull Button retryBTN,
      @NonNull TextView titleTV, @NonNull ToolbarWithTextBinding toolbar,
      @NonNull TextView wowPhraseTV) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.loadingRL = loadingRL;
    this.pagerHCVP = pagerHCVP;
    this.retryBTN = retryBTN;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
    this.wowPhraseTV = wowPhraseTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches by hand below; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LinearLayout loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.pagerHCVP;
      StateHorizontalInfiniteCycleViewPager pagerHCVP = ViewBindings.findChildViewById(rootView, id);
      if (pagerHCVP == null) {
        break missingId;
      }

      id = R.id.retryBTN;
      Button retryBTN = ViewBindings.findChildViewById(rootView, id);
      if (retryBTN == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is bound before wowPhraseTV is checked; if this nested bind throws, that
      // exception leaves the method and this layout's missing-view message is never built.
      ToolbarWithTextBinding binding_toolbar = ToolbarWithTextBinding.bind(toolbar);

      id = R.id.wowPhraseTV;
      TextView wowPhraseTV = ViewBindings.findChildViewById(rootView, id);
      if (wowPhraseTV == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout passes every lookup and
      // then fails with ClassCastException.
      return new FragmentPromotionBinding((RelativeLayout) rootView, errorLayout, loadingRL,
          pagerHCVP, retryBTN, titleTV, binding_toolbar, wowPhraseTV);
    }
    // Example: with both titleTV and wowPhraseTV absent, id held R.id.titleTV when the break ran,
    // so only titleTV is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
