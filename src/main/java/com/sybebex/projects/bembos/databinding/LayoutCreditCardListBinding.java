/*
 * Wraps the credit-card list layout and exposes its empty-state view, RecyclerView and a card
 * view. The layout is inflated directly into a parent the caller supplies. inflate attaches the
 * layout to parent and then binds parent itself, so getRoot returns that parent. bind requires all
 * three children to be present and checks them in the order emptyView, recyclerView,
 * saveDefaultMCV. It throws with the resource name of the first one missing.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.EmptyView;

public final class LayoutCreditCardListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView saveDefaultMCV;

  private LayoutCreditCardListBinding(@NonNull View rootView, @NonNull EmptyView emptyView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialCardView saveDefaultMCV) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.saveDefaultMCV = saveDefaultMCV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreditCardListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is ignored because the lookups
    // below run against parent anyway.
    inflater.inflate(R.layout.layout_credit_card_list, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreditCardListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveDefaultMCV;
      MaterialCardView saveDefaultMCV = ViewBindings.findChildViewById(rootView, id);
      if (saveDefaultMCV == null) {
        break missingId;
      }

      return new LayoutCreditCardListBinding(rootView, emptyView, recyclerView, saveDefaultMCV);
    }
    // For example, if both recyclerView and saveDefaultMCV are absent, only recyclerView is named,
    // because the search stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
