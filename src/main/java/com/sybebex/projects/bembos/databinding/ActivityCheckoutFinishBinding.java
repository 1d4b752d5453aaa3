/*
 * Finds the eight views of the checkout finish screen by ID under a RelativeLayout root and keeps
 * them in final fields. inflate creates the layout without letting the inflater attach it,
 * optionally adds it to the parent, and hands the root to bind. bind tries the IDs in field order,
 * congratTV first and wonTV last, and either returns a binding with every field set or throws
 * NullPointerException naming the first ID that was absent. None of the entries here are nested
 * bindings, so each field is the found view itself.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ActivityCheckoutFinishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView congratTV;

  @NonNull
  public final Button goToHomeBTN;

  @NonNull
  public final ImageView heartIV;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final TextView orderNumberTV;

  @NonNull
  public final TextView pointsTV;

  @NonNull
  public final LinearLayout titlePointLL;

  @NonNull
  public final TextView wonTV;

  /**
   * Called only from bind, and only with views that were all found, so no field is ever null.
   */
  private ActivityCheckoutFinishBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView congratTV, @NonNull Button goToHomeBTN, @NonNull ImageView heartIV,
      @NonNull TextView messageTV, @NonNull TextView orderNumberTV, @NonNull TextView pointsTV,
      @NonNull LinearLayout titlePointLL, @NonNull TextView wonTV) {
    this.rootView = rootView;
    this.congratTV = congratTV;
    this.goToHomeBTN = goToHomeBTN;
    this.heartIV = heartIV;
    this.messageTV = messageTV;
    this.orderNumberTV = orderNumberTV;
    this.pointsTV = pointsTV;
    this.titlePointLL = titlePointLL;
    this.wonTV = wonTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment; the result is not added to any container, and the
   * caller must place it.
   */
  @NonNull
  public static ActivityCheckoutFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind expects to cast.
    View root = inflater.inflate(R.layout.activity_checkout_finish, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: calling with attachToParent true and a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutFinishBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing required view.
    int id;
    // Each lookup assigns id first, so a break leaves id on the failed lookup. For example, a
    // layout lacking orderNumberTV stops right after messageTV is found, and pointsTV,
    // titlePointLL and wonTV are never checked.
    missingId: {
      id = R.id.congratTV;
      TextView congratTV = ViewBindings.findChildViewById(rootView, id);
      if (congratTV == null) {
        break missingId;
      }

      id = R.id.goToHomeBTN;
      Button goToHomeBTN = ViewBindings.findChildViewById(rootView, id);
      if (goToHomeBTN == null) {
        break missingId;
      }

      id = R.id.heartIV;
      ImageView heartIV = ViewBindings.findChildViewById(rootView, id);
      if (heartIV == null) {
        break missingId;
      }

      id = R.id.messageTV;
      TextView messageTV = ViewBindings.findChildViewById(rootView, id);
      if (messageTV == null) {
        break missingId;
      }

      id = R.id.orderNumberTV;
      TextView orderNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTV == null) {
        break missingId;
      }

      id = R.id.pointsTV;
      TextView pointsTV = ViewBindings.findChildViewById(rootView, id);
      if (pointsTV == null) {
        break missingId;
      }

      id = R.id.titlePointLL;
      LinearLayout titlePointLL = ViewBindings.findChildViewById(rootView, id);
      if (titlePointLL == null) {
        break missingId;
      }

      id = R.id.wonTV;
      TextView wonTV = ViewBindings.findChildViewById(rootView, id);
      if (wonTV == null) {
        break missingId;
      }

      // The root is cast without a type check, so a root that is not a RelativeLayout throws
      // ClassCastException here, after all eight lookups pass.
      return new ActivityCheckoutFinishBinding((RelativeLayout) rootView, congratTV, goToHomeBTN,
          heartIV, messageTV, orderNumberTV, pointsTV, titlePointLL, wonTV);
    }
    // getResourceName converts the numeric ID back to its resource name, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
