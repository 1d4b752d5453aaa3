/*
 * Wraps the inflated fragment_delete_account layout in an object with fields for its cancel and
 * delete buttons, a title text view and the included profile toolbar. The inflate methods inflate
 * the layout and call bind. bind finds each child by id, wraps the toolbar include in
 * ToolbarWithTextProfileBinding, and throws a NullPointerException naming the first missing id.
 * The constructor is private, so each field of an instance came from a successful lookup.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBTN;

  @NonNull
  public final Button deleteBTN;

  @NonNull
  public final TextView titleTermsConditionsTV;

  /**
   * Binding of the included toolbar layout rather than its root view, so the toolbar's children
   * are reached through it.
   */
  @NonNull
  public final ToolbarWithTextProfileBinding toolbarProfile;

  private FragmentDeleteAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelBTN, @NonNull Button deleteBTN,
      @NonNull TextView titleTermsConditionsTV,
      @NonNull ToolbarWithTextProfileBinding toolbarProfile) {
    this.rootView = rootView;
    this.cancelBTN = cancelBTN;
    this.deleteBTN = deleteBTN;
    this.titleTermsConditionsTV = titleTermsConditionsTV;
    this.toolbarProfile = toolbarProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Order of lookups decides the message: with both buttons absent, it names cancelBTN.
    missingId: {
      id = R.id.cancelBTN;
      Button cancelBTN = ViewBindings.findChildViewById(rootView, id);
      if (cancelBTN == null) {
        break missingId;
      }

      id = R.id.deleteBTN;
      Button deleteBTN = ViewBindings.findChildViewById(rootView, id);
      if (deleteBTN == null) {
        break missingId;
      }

      id = R.id.titleTermsConditionsTV;
      TextView titleTermsConditionsTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTermsConditionsTV == null) {
        break missingId;
      }

      id = R.id.toolbarProfile;
      // The include is found as a plain View, and only its presence is checked here before
      // ToolbarWithTextProfileBinding.bind wraps it.
      View toolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }
      ToolbarWithTextProfileBinding toolbarProfileBinding = ToolbarWithTextProfileBinding.bind(toolbarProfile);

      // The root is cast to RelativeLayout only here, after every lookup has passed.
      return new FragmentDeleteAccountBinding((RelativeLayout) rootView, cancelBTN, deleteBTN,
          titleTermsConditionsTV, toolbarProfileBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
