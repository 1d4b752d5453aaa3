/*
 * Binds the banner bottom sheet, a RelativeLayout root holding a close ImageView and a
 * RoundedImageView banner image. bind uses the root as bottomSheetContainer and then verifies both
 * images in order, the close button first. The inflate overloads inflate the layout resource
 * detached and pass the result to bind.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

public final class LayoutBottomSheetBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as rootView, obtained from the cast in bind.
   */
  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final ImageView imgClosePopup;

  @NonNull
  public final RoundedImageView imgHomeBanner;

  private LayoutBottomSheetBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetContainer, @NonNull ImageView imgClosePopup,
      @NonNull RoundedImageView imgHomeBanner) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.imgClosePopup = imgClosePopup;
    this.imgHomeBanner = imgHomeBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return parent, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById starts from the root's children, so the container is taken directly by
      // casting the root.
      RelativeLayout bottomSheetContainer = (RelativeLayout) rootView;

      id = R.id.imgClosePopup;
      ImageView imgClosePopup = ViewBindings.findChildViewById(rootView, id);
      if (imgClosePopup == null) {
        break missingId;
      }

      id = R.id.imgHomeBanner;
      // The generic result is assigned to RoundedImageView, so a different widget type under this
      // id fails here with ClassCastException.
      RoundedImageView imgHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeBanner == null) {
        break missingId;
      }

      return new LayoutBottomSheetBannerBinding((RelativeLayout) rootView, bottomSheetContainer,
          imgClosePopup, imgHomeBanner);
    }
    // Skipped when both images are found; otherwise id names whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
