/*
 * Binds the fragment_claims layout: a LinearLayout llClaims, an included toolbar kept as a
 * ToolbarWithTextProfileBinding, and the root RelativeLayout, also exposed as relativeLayoutMain.
 * inflate builds the tree and calls bind. bind finds llClaims and then toolbarProfile, and throws
 * a NullPointerException naming the first one missing.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;

public final class FragmentClaimsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llClaims;

  /**
   * Assigned the root itself in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayoutMain;

  /**
   * Binding over the included toolbar view found at R.id.toolbarProfile, produced by
   * ToolbarWithTextProfileBinding.bind.
   */
  @NonNull
  public final ToolbarWithTextProfileBinding toolbarProfile;

  private FragmentClaimsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llClaims,
      @NonNull RelativeLayout relativeLayoutMain,
      @NonNull ToolbarWithTextProfileBinding toolbarProfile) {
    this.rootView = rootView;
    this.llClaims = llClaims;
    this.relativeLayoutMain = relativeLayoutMain;
    this.toolbarProfile = toolbarProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClaimsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaimsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is what gets bound; with attachToParent true it is
    // added to parent next, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_claims, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaimsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llClaims;
      LinearLayout llClaims = ViewBindings.findChildViewById(rootView, id);
      if (llClaims == null) {
        break missingId;
      }

      // The cast comes between the two lookups; a root that is not a RelativeLayout throws
      // ClassCastException here, after llClaims has been found.
      RelativeLayout relativeLayoutMain = (RelativeLayout) rootView;

      id = R.id.toolbarProfile;
      View toolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }
      ToolbarWithTextProfileBinding binding_toolbarProfile = ToolbarWithTextProfileBinding.bind(toolbarProfile);

      return new FragmentClaimsBinding((RelativeLayout) rootView, llClaims, relativeLayoutMain,
          binding_toolbarProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
