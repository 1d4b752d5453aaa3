/*
 * Gives typed access to fragment_new_tutorial: a FrameLayout root with a background image, title
 * and message texts, an action card with its label, and a spacer. bind looks up six ids in order
 * and treats the root itself as contentParent. A missing id stops the search and throws a
 * NullPointerException naming it; otherwise all references go to the private constructor.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class FragmentNewTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * actionMCV and actionTextTV are looked up separately from the root. findChildViewById searches
   * every descendant, so actionTextTV is found even if it sits inside the card.
   */
  @NonNull
  public final MaterialCardView actionMCV;

  @NonNull
  public final TextView actionTextTV;

  @NonNull
  public final ImageView backgroundIV;

  @NonNull
  public final Space bottomSpace;

  /**
   * contentParent is not a child but the root FrameLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout contentParent;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final TextView titleTV;

  private FragmentNewTutorialBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView actionMCV, @NonNull TextView actionTextTV,
      @NonNull ImageView backgroundIV, @NonNull Space bottomSpace,
      @NonNull FrameLayout contentParent, @NonNull TextView messageTV,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.actionMCV = actionMCV;
    this.actionTextTV = actionTextTV;
    this.backgroundIV = backgroundIV;
    this.bottomSpace = bottomSpace;
    this.contentParent = contentParent;
    this.messageTV = messageTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand after inflation keeps the returned view the layout root, which bind
    // casts to FrameLayout. attachToParent set to true needs a parent.
    View root = inflater.inflate(R.layout.fragment_new_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTutorialBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The checks run in this order. With actionTextTV and titleTV both absent, the message would
      // name actionTextTV.
      id = R.id.actionMCV;
      MaterialCardView actionMCV = ViewBindings.findChildViewById(rootView, id);
      if (actionMCV == null) {
        break missingId;
      }

      id = R.id.actionTextTV;
      TextView actionTextTV = ViewBindings.findChildViewById(rootView, id);
      if (actionTextTV == null) {
        break missingId;
      }

      id = R.id.backgroundIV;
      ImageView backgroundIV = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIV == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      // The view under bottomSpace must be an android.widget.Space, or the assignment throws
      // ClassCastException.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // This cast comes after four lookups, so a non-FrameLayout root passes those checks and only
      // fails here. The constructor call below casts the same object again.
      FrameLayout contentParent = (FrameLayout) rootView;

      id = R.id.messageTV;
      TextView messageTV = ViewBindings.findChildViewById(rootView, id);
      if (messageTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // messageTV and titleTV share the TextView type, so swapping them in this call still
      // compiles but would show each text in the other view.
      return new FragmentNewTutorialBinding((FrameLayout) rootView, actionMCV, actionTextTV,
          backgroundIV, bottomSpace, contentParent, messageTV, titleTV);
    }
    // Turns the numeric id into its name for the message, e.g.
    // "com.sybebex.projects.bembos:id/titleTV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
