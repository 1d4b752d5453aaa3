/*
 * Binds the item_list_error layout, a LinearLayout with a retry button and a title text. It can be
 * inflated on its own, or bound to an existing subtree; ItemHeaderCategoryLoyaltyBinding does the
 * latter for its embedded error layout. bind searches only beneath the given root, so nested use
 * finds this layout's own title and not the outer one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ItemListErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button retryBTN;

  @NonNull
  public final TextView titleTV;

  private ItemListErrorBinding(@NonNull LinearLayout rootView, @NonNull Button retryBTN,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.retryBTN = retryBTN;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only provides layout params. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_list_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListErrorBinding bind(@NonNull View rootView) {
    // retryBTN is looked up first, so it is the one reported when both children are absent.
    int id = R.id.retryBTN;
    missingId: {
      Button retryBTN = ViewBindings.findChildViewById(rootView, id);
      if (retryBTN == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new ItemListErrorBinding((LinearLayout) rootView, retryBTN, titleTV);
    }

    // The error names the missing view's resource name. When this bind is called from an enclosing
    // binding, the exception passes up through that caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
