/*
 * Binds fragment_tutorial_slide_five, whose only view looked up by id is the card finishMCV under
 * a RelativeLayout root. inflate creates the tree and calls bind. bind finds the card or throws
 * before building the instance.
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

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class FragmentTutorialSlideFiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id under the root in bind, so it is never null once the binding exists.
   */
  @NonNull
  public final MaterialCardView finishMCV;

  private FragmentTutorialSlideFiveBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView finishMCV) {
    this.rootView = rootView;
    this.finishMCV = finishMCV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static FragmentTutorialSlideFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent by addView, so parent cannot be null in
   * that case.
   */
  @NonNull
  public static FragmentTutorialSlideFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_slide_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, a missing finishMCV is the only way to reach the throw below. A root
   * that is not a RelativeLayout fails the cast instead.
   */
  @NonNull
  public static FragmentTutorialSlideFiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.finishMCV;
      MaterialCardView finishMCV = ViewBindings.findChildViewById(rootView, id);
      if (finishMCV == null) {
        break missingId;
      }

      return new FragmentTutorialSlideFiveBinding((RelativeLayout) rootView, finishMCV);
    }
    // The resource name, not the bare integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
