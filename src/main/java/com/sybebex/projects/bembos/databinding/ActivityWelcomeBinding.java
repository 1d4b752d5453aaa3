/*
 * Binds the welcome screen: two nested sections, a bottom sheet and a unique-client dialog, plus a
 * loading view. bind looks up each included section as a plain View and wraps it in its own
 * binding. The content field is the root itself, so content and getRoot return the same
 * RelativeLayout. Lookups run in a fixed order, and the first missing id ends binding with an
 * exception.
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
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutBottomSheetWelcomeBinding bottomSheet;

  /**
   * Same object as rootView; bind assigns the root here without a lookup.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LoadingView loadingRL;

  /**
   * Nested binding for the included dialog layout, created in bind from the view under the
   * uniqueClient id.
   */
  @NonNull
  public final UniqueClientDialogBinding uniqueClient;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBottomSheetWelcomeBinding bottomSheet, @NonNull RelativeLayout content,
      @NonNull LoadingView loadingRL, @NonNull UniqueClientDialogBinding uniqueClient) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.content = content;
    this.loadingRL = loadingRL;
    this.uniqueClient = uniqueClient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Wrapped right after its null check, so LayoutBottomSheetWelcomeBinding.bind never receives
      // null from here.
      LayoutBottomSheetWelcomeBinding binding_bottomSheet = LayoutBottomSheetWelcomeBinding.bind(bottomSheet);

      // No id is involved here, so if the root is not a RelativeLayout, this cast throws
      // ClassCastException instead of reaching the missing-id message.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.loadingRL;
      LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.uniqueClient;
      View uniqueClient = ViewBindings.findChildViewById(rootView, id);
      if (uniqueClient == null) {
        break missingId;
      }
      // Same wrapping pattern as the bottom sheet, applied to the dialog section.
      UniqueClientDialogBinding binding_uniqueClient = UniqueClientDialogBinding.bind(uniqueClient);

      return new ActivityWelcomeBinding((RelativeLayout) rootView, binding_bottomSheet, content,
          loadingRL, binding_uniqueClient);
    }
    // id holds whichever of bottomSheet, loadingRL or uniqueClient was checked last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
