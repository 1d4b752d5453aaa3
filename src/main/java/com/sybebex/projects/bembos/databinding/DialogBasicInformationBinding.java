/*
 * Binds the dialog_basic_information layout: a LinearLayout root holding a close image, a
 * description text view and a title text view. Inflating creates the view tree and passes it to
 * bind, which finds the three children by ID. bind returns a binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first absent ID.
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

public final class DialogBasicInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDialogClose;

  @NonNull
  public final TextView txtDialogDescription;

  @NonNull
  public final TextView txtDialogTitle;

  /**
   * The constructor is private, so bind is the only way to build an instance and the NonNull
   * contract on these fields holds.
   */
  private DialogBasicInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDialogClose, @NonNull TextView txtDialogDescription,
      @NonNull TextView txtDialogTitle) {
    this.rootView = rootView;
    this.imgDialogClose = imgDialogClose;
    this.txtDialogDescription = txtDialogDescription;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value is the inflated root rather than parent, and that
    // root is what bind expects.
    View root = inflater.inflate(R.layout.dialog_basic_information, parent, false);
    // Callers passing true must also pass a parent, because addView is called on it without a null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasicInformationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure exit; because id is updated before
    // each search, it names the view being sought when the break occurs.
    missingId: {
      id = R.id.imgDialogClose;
      ImageView imgDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogClose == null) {
        break missingId;
      }

      id = R.id.txtDialogDescription;
      TextView txtDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogDescription == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after all three
      // children were found.
      return new DialogBasicInformationBinding((LinearLayout) rootView, imgDialogClose,
          txtDialogDescription, txtDialogTitle);
    }
    // For example, if imgDialogClose is missing, both text lookups are skipped and the message
    // reports imgDialogClose's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
