/*
 * Gives typed access to the views of the fragment_make_order layout: a card, a divider view, a
 * header and a list, all under a RelativeLayout root. The inflate methods build the view tree and
 * hand its root to bind. bind looks up each child by id and either returns a filled binding or
 * throws naming the first id it could not find.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class FragmentMakeOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView closeMCV;

  @NonNull
  public final View dividor;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMakeOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView closeMCV, @NonNull View dividor, @NonNull RelativeLayout header,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeMCV = closeMCV;
    this.dividor = dividor;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means bind always gets the
    // layout's own root. The parent is still passed so the root's layout parameters are resolved
    // against it.
    View root = inflater.inflate(R.layout.fragment_make_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order and stop at the first miss. If both dividor and header were
      // absent, the exception would name dividor.
      id = R.id.closeMCV;
      // findChildViewById is generic, so the declared type here acts as a cast. A view with this
      // id but of another type fails with ClassCastException, not through the missing-id path.
      MaterialCardView closeMCV = ViewBindings.findChildViewById(rootView, id);
      if (closeMCV == null) {
        break missingId;
      }

      id = R.id.dividor;
      View dividor = ViewBindings.findChildViewById(rootView, id);
      if (dividor == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so a layout whose top view is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentMakeOrderBinding((RelativeLayout) rootView, closeMCV, dividor, header,
          recyclerView);
    }
    // Turns the numeric id into its name for the message, e.g.
    // "com.sybebex.projects.bembos:id/closeMCV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
