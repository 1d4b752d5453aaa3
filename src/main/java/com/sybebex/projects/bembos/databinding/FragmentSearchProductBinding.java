/*
 * Binds the fragment_search_product layout into one object of typed, final view references.
 * inflate builds the tree from that layout and hands its root to bind. bind looks up each required
 * child by id in alphabetical field order, wraps the included back button in
 * ArrowBackButtonBinding, and passes everything to the private constructor. Lookup stops at the
 * first missing id and throws NullPointerException naming it, so a returned binding has every
 * field set. contentParent is the root itself, the same object getRoot returns.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;

public final class FragmentSearchProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding of an included layout, not a view; bind builds it before any other lookup, so a
   * missing include is the first failure reported.
   */
  @NonNull
  public final ArrowBackButtonBinding backBTN;

  @NonNull
  public final FrameLayout categoryListFragment;

  /**
   * Same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout contentParent;

  @NonNull
  public final RelativeLayout emptyRL;

  /**
   * One of three TextInputEditText fields, each bound to its own id, so they can only be told
   * apart by field name, not by type.
   */
  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ProgressBar loadingPB;

  @NonNull
  public final ImageView noResultsIV;

  @NonNull
  public final TextView noResultsTV;

  @NonNull
  public final TextInputEditText search2ET;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final TextInputEditText searchET;

  @NonNull
  public final MaterialCardView searchMCV;

  @NonNull
  public final StateRecyclerView searchRV;

  @NonNull
  public final TextInputLayout searchTIL;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final FrameLayout suggestedListFragment;

  @NonNull
  public final RecyclerView suggestionRV;

  @NonNull
  public final LinearLayout suggestionsLL;

  /**
   * An androidx.appcompat Toolbar found directly by id, whereas the promotion binding's field
   * named toolbar is a nested binding; both use R.id.toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentSearchProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowBackButtonBinding backBTN, @NonNull FrameLayout categoryListFragment,
      @NonNull RelativeLayout contentParent, @NonNull RelativeLayout emptyRL,
      @NonNull TextInputEditText etSearch, @NonNull ProgressBar loadingPB,
      @NonNull ImageView noResultsIV, @NonNull TextView noResultsTV,
      @NonNull TextInputEditText search2ET, @NonNull LinearLayout searchBar,
      @NonNull TextInputEditText searchET, @NonNull MaterialCardView searchMCV,
      @NonNull StateRecyclerView searchRV, @NonNull TextInputLayout searchTIL,
      @NonNull MaterialSearchView searchView, @NonNull FrameLayout suggestedListFragment,
      @NonNull RecyclerView suggestionRV, @NonNull LinearLayout suggestionsLL,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backBTN = backBTN;
    this.categoryListFragment = categoryListFragment;
    this.contentParent = contentParent;
    this.emptyRL = emptyRL;
    this.etSearch = etSearch;
    this.loadingPB = loadingPB;
    this.noResultsIV = noResultsIV;
    this.noResultsTV = noResultsTV;
    this.search2ET = search2ET;
    this.searchBar = searchBar;
    this.searchET = searchET;
    this.searchMCV = searchMCV;
    this.searchRV = searchRV;
    this.searchTIL = searchTIL;
    this.searchView = searchView;
    this.suggestedListFragment = suggestedListFragment;
    this.suggestionRV = suggestionRV;
    this.suggestionsLL = suggestionsLL;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout params; attachToParent true requires a non-null
   * parent because addView is called on it.
   */
  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after an attach, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a tree not built by inflate; rootView must be a RelativeLayout, since it is cast
   * for contentParent partway through and again for the root.
   */
  @NonNull
  public static FragmentSearchProductBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.backBTN;
      // Fetched as a plain View because only its nested binding is stored.
      View backBTN = ViewBindings.findChildViewById(rootView, id);
      if (backBTN == null) {
        break missingId;
      }
      // Any exception from ArrowBackButtonBinding.bind leaves this method at once, before the
      // remaining lookups and without the missing-view message below.
      ArrowBackButtonBinding binding_backBTN = ArrowBackButtonBinding.bind(backBTN);

      id = R.id.categoryListFragment;
      FrameLayout categoryListFragment = ViewBindings.findChildViewById(rootView, id);
      if (categoryListFragment == null) {
        break missingId;
      }

      // Cast with no lookup or null check; a root of another class throws ClassCastException here,
      // after only backBTN and categoryListFragment were checked.
      RelativeLayout contentParent = (RelativeLayout) rootView;

      id = R.id.emptyRL;
      RelativeLayout emptyRL = ViewBindings.findChildViewById(rootView, id);
      if (emptyRL == null) {
        break missingId;
      }

      id = R.id.et_search;
      // The field is etSearch but the id is et_search; the id is what must exist in the layout for
      // this lookup to succeed.
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.loadingPB;
      ProgressBar loadingPB = ViewBindings.findChildViewById(rootView, id);
      if (loadingPB == null) {
        break missingId;
      }

      id = R.id.noResultsIV;
      ImageView noResultsIV = ViewBindings.findChildViewById(rootView, id);
      if (noResultsIV == null) {
        break missingId;
      }

      id = R.id.noResultsTV;
      TextView noResultsTV = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTV == null) {
        break missingId;
      }

      // Lookups follow field-name order, so search2ET comes before searchBar and searchET; for
      // example if both search2ET and searchET are absent, id holds R.id.search2ET at the break
      // and only that id is reported.
      id = R.id.search2ET;
      TextInputEditText search2ET = ViewBindings.findChildViewById(rootView, id);
      if (search2ET == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchET;
      TextInputEditText searchET = ViewBindings.findChildViewById(rootView, id);
      if (searchET == null) {
        break missingId;
      }

      id = R.id.searchMCV;
      MaterialCardView searchMCV = ViewBindings.findChildViewById(rootView, id);
      if (searchMCV == null) {
        break missingId;
      }

      id = R.id.searchRV;
      // The local's declared type sets the generic result type, so a view with this id that is not
      // a StateRecyclerView fails with ClassCastException instead of the missing-view message.
      StateRecyclerView searchRV = ViewBindings.findChildViewById(rootView, id);
      if (searchRV == null) {
        break missingId;
      }

      id = R.id.searchTIL;
      TextInputLayout searchTIL = ViewBindings.findChildViewById(rootView, id);
      if (searchTIL == null) {
        break missingId;
      }

      id = R.id.searchView;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.suggestedListFragment;
      FrameLayout suggestedListFragment = ViewBindings.findChildViewById(rootView, id);
      if (suggestedListFragment == null) {
        break missingId;
      }

      id = R.id.suggestionRV;
      RecyclerView suggestionRV = ViewBindings.findChildViewById(rootView, id);
      if (suggestionRV == null) {
        break missingId;
      }

      id = R.id.suggestionsLL;
      LinearLayout suggestionsLL = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsLL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a Toolbar view directly; no nested binding is built for it.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSearchProductBinding((RelativeLayout) rootView, binding_backBTN,
          categoryListFragment, contentParent, emptyRL, etSearch, loadingPB, noResultsIV,
          noResultsTV, search2ET, searchBar, searchET, searchMCV, searchRV, searchTIL, searchView,
          suggestedListFragment, suggestionRV, suggestionsLL, toolbar);
    }
    // Reached only through a break, since the block ends in a return; id then holds the last id
    // that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
