/*
 * Wraps the inflated fragment_faq layout in an object giving typed access to its list, its
 * RelativeLayout root and the included profile toolbar. The inflate methods inflate the layout and
 * call bind. bind looks up the list and toolbar by id, wraps the toolbar in its own binding, and
 * throws a NullPointerException naming the first id it cannot find.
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

import com.sybebex.projects.bembos.R;

public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView and getRoot(); bind takes it from the root instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout relativeLayoutMain;

  @NonNull
  public final ToolbarWithTextProfileBinding toolbarProfile;

  private FragmentFaqBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayoutMain,
      @NonNull ToolbarWithTextProfileBinding toolbarProfile) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.relativeLayoutMain = relativeLayoutMain;
    this.toolbarProfile = toolbarProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done by addView, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs between the two lookups, so a root of another type throws
      // ClassCastException before the toolbar is checked.
      RelativeLayout relativeLayoutMain = (RelativeLayout) rootView;

      id = R.id.toolbarProfile;
      View toolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }
      ToolbarWithTextProfileBinding toolbarProfileBinding = ToolbarWithTextProfileBinding.bind(toolbarProfile);

      return new FragmentFaqBinding((RelativeLayout) rootView, recyclerView, relativeLayoutMain,
          toolbarProfileBinding);
    }
    // getResourceName turns the stored int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
