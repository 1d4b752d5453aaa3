/*
 * Binds the orders list screen layout to typed fields. inflate builds the tree from
 * R.layout.fragment_order and defers to bind. bind looks up the required children, reuses the root
 * itself as relativeLayoutMain, wraps the included toolbar in a nested binding, and builds the
 * instance. A missing view stops bind with a NullPointerException that names its id.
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
import com.sybebex.projects.bembos.ui.presentation.utils.views.EmptyView;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final StateRecyclerView recyclerViewOrders;

  /**
   * Holds the same object as rootView, so getRoot and this field always refer to one view.
   */
  @NonNull
  public final RelativeLayout relativeLayoutMain;

  /**
   * A nested binding for the included toolbar layout; the views inside it are reached through its
   * fields.
   */
  @NonNull
  public final ToolbarWithTextProfileBinding toolbar;

  private FragmentOrderBinding(@NonNull RelativeLayout rootView, @NonNull EmptyView emptyView,
      @NonNull LoadingView loadingRL, @NonNull StateRecyclerView recyclerViewOrders,
      @NonNull RelativeLayout relativeLayoutMain, @NonNull ToolbarWithTextProfileBinding toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingRL = loadingRL;
    this.recyclerViewOrders = recyclerViewOrders;
    this.relativeLayoutMain = relativeLayoutMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out here with id left at the id that was not found. For example, if
    // recyclerViewOrders is absent, the message names recyclerViewOrders.
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrders;
      StateRecyclerView recyclerViewOrders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrders == null) {
        break missingId;
      }

      // No lookup is made: this id belongs to the root view itself, so it is cast directly and id
      // is not updated. For that reason it can never be the id named in the error message.
      RelativeLayout relativeLayoutMain = (RelativeLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind can throw for views missing inside the toolbar layout, independently of
      // the checks here.
      ToolbarWithTextProfileBinding binding_toolbar = ToolbarWithTextProfileBinding.bind(toolbar);

      return new FragmentOrderBinding((RelativeLayout) rootView, emptyView, loadingRL,
          recyclerViewOrders, relativeLayoutMain, binding_toolbar);
    }
    // Gives a readable name such as "com.sybebex.projects.bembos:id/toolbar" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
