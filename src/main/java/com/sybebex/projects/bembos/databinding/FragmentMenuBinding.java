/*
 * Gives typed access to the fragment_menu layout: a RelativeLayout root holding a progress bar, a
 * scroll container, a StateRecyclerView and two included layouts, each wrapped in its own binding
 * class. bind looks up five ids in turn and wraps each included view by calling that binding's
 * bind. It throws a NullPointerException naming the first id it does not find; otherwise it hands
 * every reference to the private constructor at once.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutDetailOrderBinding infoAddressL;

  @NonNull
  public final ProgressBar menuProgressPB;

  @NonNull
  public final StateRecyclerView recyclerViewMenu;

  @NonNull
  public final RelativeLayout relativeLayoutMain;

  @NonNull
  public final NestedScrollView scrollPrincipalContainer;

  @NonNull
  public final ToolbarSecondaryMain2Binding toolbarMain;

  private FragmentMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutDetailOrderBinding infoAddressL, @NonNull ProgressBar menuProgressPB,
      @NonNull StateRecyclerView recyclerViewMenu, @NonNull RelativeLayout relativeLayoutMain,
      @NonNull NestedScrollView scrollPrincipalContainer,
      @NonNull ToolbarSecondaryMain2Binding toolbarMain) {
    this.rootView = rootView;
    this.infoAddressL = infoAddressL;
    this.menuProgressPB = menuProgressPB;
    this.recyclerViewMenu = recyclerViewMenu;
    this.relativeLayoutMain = relativeLayoutMain;
    this.scrollPrincipalContainer = scrollPrincipalContainer;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches the view, bind always receives the layout's own root,
    // whichever way attachToParent is set. With true, the view is added by hand, so a parent must
    // be supplied.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoAddressL;
      // Included layouts are fetched as plain View, and only their own binding class resolves the
      // views inside them.
      View infoAddressL = ViewBindings.findChildViewById(rootView, id);
      if (infoAddressL == null) {
        break missingId;
      }
      // Wrapping happens right after the null check. A later missing id still makes this method
      // throw, and this wrapper is then dropped.
      LayoutDetailOrderBinding binding_infoAddressL = LayoutDetailOrderBinding.bind(infoAddressL);

      id = R.id.menuProgressPB;
      ProgressBar menuProgressPB = ViewBindings.findChildViewById(rootView, id);
      if (menuProgressPB == null) {
        break missingId;
      }

      id = R.id.recyclerViewMenu;
      StateRecyclerView recyclerViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      // No lookup here: relativeLayoutMain is the root itself, so it and getRoot return the same
      // RelativeLayout object.
      RelativeLayout relativeLayoutMain = (RelativeLayout) rootView;

      id = R.id.scrollPrincipalContainer;
      NestedScrollView scrollPrincipalContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollPrincipalContainer == null) {
        break missingId;
      }

      id = R.id.toolbarMain;
      View toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }
      ToolbarSecondaryMain2Binding binding_toolbarMain = ToolbarSecondaryMain2Binding.bind(toolbarMain);

      // The root is cast again for the rootView field. Both casts see the same object, so a
      // non-RelativeLayout root has already failed at relativeLayoutMain above.
      return new FragmentMenuBinding((RelativeLayout) rootView, binding_infoAddressL, menuProgressPB,
          recyclerViewMenu, relativeLayoutMain, scrollPrincipalContainer, binding_toolbarMain);
    }
    // getResourceName turns the id last assigned before the break into its resource name. If
    // toolbarMain were missing, the name would come from R.id.toolbarMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
