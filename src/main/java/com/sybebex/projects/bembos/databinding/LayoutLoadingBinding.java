/*
 * Binds the loading layout, exposing an image view and a title text view found beneath it. The
 * layout is inflated directly into a parent the caller supplies. inflate attaches the layout and
 * binds the parent itself. bind checks loadingIV then titleTV and throws with the name of the
 * first missing id.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class LayoutLoadingBinding implements ViewBinding {
  /**
   * Whatever view was bound; when created through inflate, this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView loadingIV;

  @NonNull
  public final TextView titleTV;

  private LayoutLoadingBinding(@NonNull View rootView, @NonNull ImageView loadingIV,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.loadingIV = loadingIV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // Fails fast with a named exception, since the @NonNull annotation does not stop a null
      // argument at runtime.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loadingIV;
      ImageView loadingIV = ViewBindings.findChildViewById(rootView, id);
      if (loadingIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new LayoutLoadingBinding(rootView, loadingIV, titleTV);
    }
    // If both views are absent, only loadingIV is named, since the search stops at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
