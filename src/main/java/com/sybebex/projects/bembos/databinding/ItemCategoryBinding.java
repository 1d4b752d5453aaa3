/*
 * Binds the category grid card. Its root is a MaterialCardView holding two inner cards, a
 * FrameLayout image container, three image views and a MaterialTextView title. inflate creates the
 * tree from item_category and passes it to bind. bind requires all seven children and returns a
 * binding whose fields stay fixed for that tree. iContentMCV shares its name with a field of the
 * cart product binding, but each binding looks it up only under its own root.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.sybebex.projects.bembos.R;

/**
 * Holds the root and seven children of one inflated card; all fields are per-instance finals, so
 * nothing is shared between cards.
 */
public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView contentTitleCV;

  @NonNull
  public final MaterialCardView iContentMCV;

  @NonNull
  public final FrameLayout iImageContainer;

  /**
   * Both imgGridMenu and imgGridMenu2 are required; bind fails if the layout keeps only one of
   * them.
   */
  @NonNull
  public final ImageView imgGridMenu;

  @NonNull
  public final ImageView imgGridMenu2;

  @NonNull
  public final MaterialTextView txtGridTitle;

  @NonNull
  public final ImageView wowIV;

  /**
   * Only bind calls this, once all seven lookups have returned non-null views.
   */
  private ItemCategoryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView contentTitleCV, @NonNull MaterialCardView iContentMCV,
      @NonNull FrameLayout iImageContainer, @NonNull ImageView imgGridMenu,
      @NonNull ImageView imgGridMenu2, @NonNull MaterialTextView txtGridTitle,
      @NonNull ImageView wowIV) {
    this.rootView = rootView;
    this.contentTitleCV = contentTitleCV;
    this.iContentMCV = iContentMCV;
    this.iImageContainer = iImageContainer;
    this.imgGridMenu = imgGridMenu;
    this.imgGridMenu2 = imgGridMenu2;
    this.txtGridTitle = txtGridTitle;
    this.wowIV = wowIV;
  }

  /**
   * The root, contentTitleCV and iContentMCV are all MaterialCardView; getRoot returns the outer
   * card, not either inner one.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the card parent-specific layout params and
    // still returns the card itself for bind.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first failed lookup ends the search: if imgGridMenu2 and wowIV are both missing, the
    // error names imgGridMenu2 and wowIV is never checked.
    missingId: {
      id = R.id.contentTitleCV;
      MaterialCardView contentTitleCV = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleCV == null) {
        break missingId;
      }

      id = R.id.iContentMCV;
      MaterialCardView iContentMCV = ViewBindings.findChildViewById(rootView, id);
      if (iContentMCV == null) {
        break missingId;
      }

      id = R.id.iImageContainer;
      FrameLayout iImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (iImageContainer == null) {
        break missingId;
      }

      id = R.id.imgGridMenu;
      ImageView imgGridMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgGridMenu == null) {
        break missingId;
      }

      id = R.id.imgGridMenu2;
      ImageView imgGridMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (imgGridMenu2 == null) {
        break missingId;
      }

      id = R.id.txtGridTitle;
      MaterialTextView txtGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGridTitle == null) {
        break missingId;
      }

      id = R.id.wowIV;
      ImageView wowIV = ViewBindings.findChildViewById(rootView, id);
      if (wowIV == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView at the layout root; any other type throws
      // ClassCastException after every child was found.
      return new ItemCategoryBinding((MaterialCardView) rootView, contentTitleCV, iContentMCV,
          iImageContainer, imgGridMenu, imgGridMenu2, txtGridTitle, wowIV);
    }
    // A missing title produces "Missing required view with ID:
    // com.sybebex.projects.bembos:id/txtGridTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
