/*
 * Gives typed access to the views of the notifications screen layout, so callers don't repeat id
 * lookups. Both inflate overloads build the tree from R.layout.fragment_notifications and pass it
 * to bind. bind finds each required child by id, wraps the included toolbar in its own nested
 * binding, and hands everything to the private constructor. The instance only holds references
 * into that one view tree. If any required view is missing, bind throws a NullPointerException
 * that names the id, so no instance is ever built with an absent view.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.EmptyView;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind. It is kept private and exposed only through getRoot, as the
   * ViewBinding interface expects.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LoadingView loadingRL;

  @NonNull
  public final RecyclerView recyclerViewNotification;

  @NonNull
  public final DragDropSwipeRecyclerView recyclerViewSRV;

  @NonNull
  public final NestedScrollView scrollPrincipalContainer;

  /**
   * A nested binding for the included toolbar layout rather than a raw view; the views inside the
   * include are reached through its own fields.
   */
  @NonNull
  public final ToolbarNotificationBinding toolbarNotification;

  private FragmentNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull LoadingView loadingRL,
      @NonNull RecyclerView recyclerViewNotification,
      @NonNull DragDropSwipeRecyclerView recyclerViewSRV,
      @NonNull NestedScrollView scrollPrincipalContainer,
      @NonNull ToolbarNotificationBinding toolbarNotification) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingRL = loadingRL;
    this.recyclerViewNotification = recyclerViewNotification;
    this.recyclerViewSRV = recyclerViewSRV;
    this.scrollPrincipalContainer = scrollPrincipalContainer;
    this.toolbarNotification = toolbarNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is attached nowhere and its layout params are not derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be created against it; attaching
    // is always false here and is done by hand below. When attachToParent is true the parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does every lookup, so both inflate overloads fail in the same way when a view is
    // missing.
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout, not only one made by inflate. rootView must be a
   * RelativeLayout because the result is built with a cast.
   */
  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of the labelled block straight to the error path, with id still
    // holding the id being searched. For example, if loadingRL is absent, id equals R.id.loadingRL
    // when the break lands.
    missingId: {
      id = R.id.emptyView;
      // findChildViewById returns null when no view with this id sits under rootView. A view that
      // has the id but another type throws ClassCastException at this assignment instead.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.recyclerViewNotification;
      RecyclerView recyclerViewNotification = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotification == null) {
        break missingId;
      }

      id = R.id.recyclerViewSRV;
      DragDropSwipeRecyclerView recyclerViewSRV = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSRV == null) {
        break missingId;
      }

      id = R.id.scrollPrincipalContainer;
      NestedScrollView scrollPrincipalContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollPrincipalContainer == null) {
        break missingId;
      }

      id = R.id.toolbarNotification;
      // Fetched as a plain View because the included layout is wrapped by its own binding just
      // below.
      View toolbarNotification = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotification == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks, so it can throw for a view missing
      // inside the toolbar layout.
      ToolbarNotificationBinding binding_toolbarNotification = ToolbarNotificationBinding.bind(toolbarNotification);

      return new FragmentNotificationsBinding((RelativeLayout) rootView, emptyView, loadingRL,
          recyclerViewNotification, recyclerViewSRV, scrollPrincipalContainer,
          binding_toolbarNotification);
    }
    // Turns the numeric id into a name such as "com.sybebex.projects.bembos:id/loadingRL" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in order, so only the first missing id is reported even when several views are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
