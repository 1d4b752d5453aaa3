/*
 * Binds the row_detail_order layout, whose root is a TableRow, to four TextView fields. The
 * inflate overloads create the row and pass it to bind. bind looks up the four views in field
 * order and throws a NullPointerException naming the first missing id. getRoot is typed as
 * TableRow, so callers receive the row without a cast.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class RowDetailOrderBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView iNameTV;

  @NonNull
  public final TextView iPriceTV;

  @NonNull
  public final TextView iQuantityTV;

  @NonNull
  public final TextView iSubtotalTV;

  private RowDetailOrderBinding(@NonNull TableRow rootView, @NonNull TextView iNameTV,
      @NonNull TextView iPriceTV, @NonNull TextView iQuantityTV, @NonNull TextView iSubtotalTV) {
    this.rootView = rootView;
    this.iNameTV = iNameTV;
    this.iPriceTV = iPriceTV;
    this.iQuantityTV = iQuantityTV;
    this.iSubtotalTV = iSubtotalTV;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the intended table as parent lets the inflater build layout parameters of that
    // parent's type even though attachToRoot is false. The row is then added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_detail_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetailOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the error names the first missing TextView; with
    // iQuantityTV absent, the message ends in id/iQuantityTV.
    missingId: {
      id = R.id.iNameTV;
      TextView iNameTV = ViewBindings.findChildViewById(rootView, id);
      if (iNameTV == null) {
        break missingId;
      }

      id = R.id.iPriceTV;
      TextView iPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (iPriceTV == null) {
        break missingId;
      }

      id = R.id.iQuantityTV;
      TextView iQuantityTV = ViewBindings.findChildViewById(rootView, id);
      if (iQuantityTV == null) {
        break missingId;
      }

      id = R.id.iSubtotalTV;
      TextView iSubtotalTV = ViewBindings.findChildViewById(rootView, id);
      if (iSubtotalTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a TableRow.
      return new RowDetailOrderBinding((TableRow) rootView, iNameTV, iPriceTV, iQuantityTV,
          iSubtotalTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
