/*
 * Binds the dialog_confirm_storeorder layout: a LinearLayout root holding address and name text
 * views, a close image, a continue button and a RecyclerView. Both inflate overloads lead to bind,
 * which resolves the five children by ID in sequence. A successful bind yields a binding with
 * every view present; the first missing ID ends the search with a NullPointerException that names
 * it.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class DialogConfirmStoreorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressStoreTV;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final Button continueBTN;

  @NonNull
  public final TextView nameStoreTV;

  /**
   * Typed as the androidx RecyclerView, so the view with ID recyclerView must be that class or a
   * subclass of it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments arrive from bind only after each lookup has returned non-null, which is what the
   * NonNull fields rely on.
   */
  private DialogConfirmStoreorderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressStoreTV, @NonNull ImageView closeIV, @NonNull Button continueBTN,
      @NonNull TextView nameStoreTV, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addressStoreTV = addressStoreTV;
    this.closeIV = closeIV;
    this.continueBTN = continueBTN;
    this.nameStoreTV = nameStoreTV;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmStoreorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmStoreorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to produce layout params; attaching is handled separately, so
    // inflate returns the dialog's own root.
    View root = inflater.inflate(R.layout.dialog_confirm_storeorder, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmStoreorderBinding bind(@NonNull View rootView) {
    int id;
    // The order is addressStoreTV, closeIV, continueBTN, nameStoreTV, recyclerView. If closeIV and
    // recyclerView are both absent, the break happens at closeIV, and that is the ID reported.
    missingId: {
      id = R.id.addressStoreTV;
      TextView addressStoreTV = ViewBindings.findChildViewById(rootView, id);
      if (addressStoreTV == null) {
        break missingId;
      }

      id = R.id.closeIV;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.continueBTN;
      // A view with this ID that is not a Button causes a ClassCastException on assignment, not a
      // null result, so it bypasses the missing-ID message.
      Button continueBTN = ViewBindings.findChildViewById(rootView, id);
      if (continueBTN == null) {
        break missingId;
      }

      id = R.id.nameStoreTV;
      TextView nameStoreTV = ViewBindings.findChildViewById(rootView, id);
      if (nameStoreTV == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new DialogConfirmStoreorderBinding((LinearLayout) rootView, addressStoreTV, closeIV,
          continueBTN, nameStoreTV, recyclerView);
    }
    // Reached only by a break, with id naming the failed lookup; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
