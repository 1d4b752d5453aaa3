/*
 * Gives typed access to fragment_new_address: a RelativeLayout root and one included toolbar
 * layout wrapped in ToolbarWithTextProfileBinding. Only toolbarProfile is searched for, so bind
 * either returns a binding or throws a NullPointerException naming that id.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class FragmentNewAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayoutMain;

  @NonNull
  public final ToolbarWithTextProfileBinding toolbarProfile;

  private FragmentNewAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayoutMain,
      @NonNull ToolbarWithTextProfileBinding toolbarProfile) {
    this.rootView = rootView;
    this.relativeLayoutMain = relativeLayoutMain;
    this.toolbarProfile = toolbarProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so bind receives the layout root rather than the
    // parent. Attaching with true then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewAddressBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before id is set. The only break comes after id is assigned, which keeps it definitely
      // assigned for the code after the block.
      RelativeLayout relativeLayoutMain = (RelativeLayout) rootView;

      id = R.id.toolbarProfile;
      View toolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }
      ToolbarWithTextProfileBinding binding_toolbarProfile = ToolbarWithTextProfileBinding.bind(toolbarProfile);

      // relativeLayoutMain and the rootView argument are the same object, cast twice.
      return new FragmentNewAddressBinding((RelativeLayout) rootView, relativeLayoutMain,
          binding_toolbarProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
