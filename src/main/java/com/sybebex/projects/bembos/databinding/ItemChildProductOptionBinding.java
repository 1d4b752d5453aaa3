/*
 * Gives typed access to the views of the item_child_product_option layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required child by resource ID in a fixed order and stops at the first one it cannot
 * find. If all are found, it hands every view to the private constructor. The result holds only
 * final references to one bound tree: getRoot() serves as the item's view, and the public fields
 * reach its children.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.SwipeLockableViewPager;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private; a successful bind means every field refers to a view that was present in the tree.
 */
public final class ItemChildProductOptionBinding implements ViewBinding {
  /**
   * Holds the root given to bind and is returned by getRoot(); it is the same object as
   * linearLayout1.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTabAdd;

  @NonNull
  public final View btnTabAddBottom;

  @NonNull
  public final LinearLayout btnTabBottom;

  @NonNull
  public final LinearLayout btnTabContent;

  @NonNull
  public final Button btnTabRemove;

  @NonNull
  public final View btnTabRemoveBottom;

  @NonNull
  public final SwipeLockableViewPager customBurguerPager;

  @NonNull
  public final ViewPager2 customBurguerPager2;

  @NonNull
  public final TabLayout customBurguerTAB;

  /**
   * Filled by casting the root rather than by an ID lookup, so it and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RecyclerView recyclerViewDrinks;

  @NonNull
  public final RecyclerView recyclerViewOption;

  @NonNull
  public final RecyclerView recyclerViewOptionExtra;

  @NonNull
  public final TextView txtTitleRadioExtra;

  /**
   * Stores the references as given without checks; bind has already confirmed that each one is
   * non-null.
   */
  private ItemChildProductOptionBinding(@NonNull LinearLayout rootView, @NonNull Button btnTabAdd,
      @NonNull View btnTabAddBottom, @NonNull LinearLayout btnTabBottom,
      @NonNull LinearLayout btnTabContent, @NonNull Button btnTabRemove,
      @NonNull View btnTabRemoveBottom, @NonNull SwipeLockableViewPager customBurguerPager,
      @NonNull ViewPager2 customBurguerPager2, @NonNull TabLayout customBurguerTAB,
      @NonNull LinearLayout linearLayout1, @NonNull RecyclerView recyclerViewDrinks,
      @NonNull RecyclerView recyclerViewOption, @NonNull RecyclerView recyclerViewOptionExtra,
      @NonNull TextView txtTitleRadioExtra) {
    this.rootView = rootView;
    this.btnTabAdd = btnTabAdd;
    this.btnTabAddBottom = btnTabAddBottom;
    this.btnTabBottom = btnTabBottom;
    this.btnTabContent = btnTabContent;
    this.btnTabRemove = btnTabRemove;
    this.btnTabRemoveBottom = btnTabRemoveBottom;
    this.customBurguerPager = customBurguerPager;
    this.customBurguerPager2 = customBurguerPager2;
    this.customBurguerTAB = customBurguerTAB;
    this.linearLayout1 = linearLayout1;
    this.recyclerViewDrinks = recyclerViewDrinks;
    this.recyclerViewOption = recyclerViewOption;
    this.recyclerViewOptionExtra = recyclerViewOptionExtra;
    this.txtTitleRadioExtra = txtTitleRadioExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout parameters derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so parent only
    // supplies layout parameters; the attach happens through addView below. If attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_child_product_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildProductOptionBinding bind(@NonNull View rootView) {
    // id always holds the ID being sought. When a lookup fails, the break leaves the labeled block
    // with id still set to that ID, so the error names the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.btnTabAdd;
      // The generic return type of findChildViewById takes the variable's type. A view that has
      // this ID but a different class therefore throws ClassCastException on assignment instead of
      // reaching the missing-ID path.
      Button btnTabAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnTabAdd == null) {
        break missingId;
      }

      id = R.id.btnTabAddBottom;
      View btnTabAddBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnTabAddBottom == null) {
        break missingId;
      }

      id = R.id.btnTabBottom;
      LinearLayout btnTabBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnTabBottom == null) {
        break missingId;
      }

      id = R.id.btnTabContent;
      LinearLayout btnTabContent = ViewBindings.findChildViewById(rootView, id);
      if (btnTabContent == null) {
        break missingId;
      }

      id = R.id.btnTabRemove;
      Button btnTabRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnTabRemove == null) {
        break missingId;
      }

      id = R.id.btnTabRemoveBottom;
      View btnTabRemoveBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnTabRemoveBottom == null) {
        break missingId;
      }

      id = R.id.customBurguerPager;
      SwipeLockableViewPager customBurguerPager = ViewBindings.findChildViewById(rootView, id);
      if (customBurguerPager == null) {
        break missingId;
      }

      id = R.id.customBurguerPager2;
      ViewPager2 customBurguerPager2 = ViewBindings.findChildViewById(rootView, id);
      if (customBurguerPager2 == null) {
        break missingId;
      }

      id = R.id.customBurguerTAB;
      TabLayout customBurguerTAB = ViewBindings.findChildViewById(rootView, id);
      if (customBurguerTAB == null) {
        break missingId;
      }

      // Not looked up: a root that is not a LinearLayout throws ClassCastException here instead of
      // the missing-view error.
      LinearLayout linearLayout1 = (LinearLayout) rootView;

      id = R.id.recyclerViewDrinks;
      RecyclerView recyclerViewDrinks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDrinks == null) {
        break missingId;
      }

      id = R.id.recyclerViewOption;
      RecyclerView recyclerViewOption = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOption == null) {
        break missingId;
      }

      id = R.id.recyclerViewOptionExtra;
      RecyclerView recyclerViewOptionExtra = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOptionExtra == null) {
        break missingId;
      }

      id = R.id.txtTitleRadioExtra;
      TextView txtTitleRadioExtra = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleRadioExtra == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast again for the rootView
      // field.
      return new ItemChildProductOptionBinding((LinearLayout) rootView, btnTabAdd,
          btnTabAddBottom, btnTabBottom, btnTabContent, btnTabRemove, btnTabRemoveBottom,
          customBurguerPager, customBurguerPager2, customBurguerTAB, linearLayout1,
          recyclerViewDrinks, recyclerViewOption, recyclerViewOptionExtra, txtTitleRadioExtra);
    }
    // Turns the numeric ID into its full resource name. For example, if only btnTabAddBottom is
    // absent, id still equals R.id.btnTabAddBottom, and the message ends with that name in
    // package:id/btnTabAddBottom form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
