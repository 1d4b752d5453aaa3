/*
 * Binds the fragment_bt_payment_method layout: a close icon, a StateRecyclerView named
 * methodPaymentRV, and the root RelativeLayout, which also serves as bottomSheetContainer. inflate
 * builds the tree and calls bind, which needs both child ids to be present. Otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;

public final class FragmentBtPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id; bind stores the root itself here, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final StateRecyclerView methodPaymentRV;

  private FragmentBtPaymentMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetContainer, @NonNull ImageView closeIV,
      @NonNull StateRecyclerView methodPaymentRV) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.closeIV = closeIV;
    this.methodPaymentRV = methodPaymentRV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; when attachToParent is
    // true it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_bt_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No id has been set before this cast, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view message.
      RelativeLayout bottomSheetContainer = (RelativeLayout) rootView;

      id = R.id.closeIV;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.methodPaymentRV;
      StateRecyclerView methodPaymentRV = ViewBindings.findChildViewById(rootView, id);
      if (methodPaymentRV == null) {
        break missingId;
      }

      return new FragmentBtPaymentMethodBinding((RelativeLayout) rootView, bottomSheetContainer,
          closeIV, methodPaymentRV);
    }
    // id holds R.id.closeIV or R.id.methodPaymentRV, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
