/*
 * Binds the item_header_select_view_checkout layout: a LinearLayout root with a header text and an
 * indicator image. The inflate overloads create the root detached and attach it only on request,
 * then call bind. bind finds both children beneath the root and either returns the populated
 * holder or throws for the first view it cannot find.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class ItemHeaderSelectViewCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTV;

  @NonNull
  public final ImageView listIndicatorIV;

  private ItemHeaderSelectViewCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTV, @NonNull ImageView listIndicatorIV) {
    this.rootView = rootView;
    this.headerTV = headerTV;
    this.listIndicatorIV = listIndicatorIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderSelectViewCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderSelectViewCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. If attachToParent is true with a null parent, the
    // addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.item_header_select_view_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderSelectViewCheckoutBinding bind(@NonNull View rootView) {
    // id is reassigned just before each lookup, which keeps it equal to the view being tested when
    // a break jumps to the throw.
    int id = R.id.headerTV;
    missingId: {
      TextView headerTV = ViewBindings.findChildViewById(rootView, id);
      if (headerTV == null) {
        break missingId;
      }

      id = R.id.listIndicatorIV;
      ImageView listIndicatorIV = ViewBindings.findChildViewById(rootView, id);
      if (listIndicatorIV == null) {
        break missingId;
      }

      return new ItemHeaderSelectViewCheckoutBinding((LinearLayout) rootView, headerTV,
          listIndicatorIV);
    }

    // For example, if headerTV resolves but listIndicatorIV does not, id is R.id.listIndicatorIV
    // and the message ends with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
