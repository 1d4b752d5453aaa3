/*
 * Binds fragment_address, whose RelativeLayout root holds a LoadingView, a new-address button, a
 * StateRecyclerView and an included toolbar. The toolbar is wrapped in a
 * ToolbarWithTextProfileBinding, so its inner views are reached through toolbarProfile.
 * relativeLayoutMain is the root cast again rather than a looked-up child, so it and getRoot
 * return the same view. inflate builds the tree and passes it to bind, which resolves children in
 * field order and stops at the first one it cannot find.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.LoadingView;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;

public final class FragmentAddressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LoadingView loadingRL;

    @NonNull
    public final Button newAddressB;

    @NonNull
    public final StateRecyclerView recyclerViewAddress;

    @NonNull
    public final RelativeLayout relativeLayoutMain;

    /**
     * This holds the nested binding for the included toolbar layout rather than the toolbar view
     * itself.
     */
    @NonNull
    public final ToolbarWithTextProfileBinding toolbarProfile;

    private FragmentAddressBinding(@NonNull RelativeLayout rootView,
            @NonNull LoadingView loadingRL, @NonNull Button newAddressB,
            @NonNull StateRecyclerView recyclerViewAddress,
            @NonNull RelativeLayout relativeLayoutMain,
            @NonNull ToolbarWithTextProfileBinding toolbarProfile) {
        this.rootView = rootView;
        this.loadingRL = loadingRL;
        this.newAddressB = newAddressB;
        this.recyclerViewAddress = recyclerViewAddress;
        this.relativeLayoutMain = relativeLayoutMain;
        this.toolbarProfile = toolbarProfile;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no parent layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, and the addView below does so only when requested, so a
        // true flag with a null parent throws there.
        View root = inflater.inflate(R.layout.fragment_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddressBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the one that was not found.
        int id;
        missingId: {
            id = R.id.loadingRL;
            LoadingView loadingRL = ViewBindings.findChildViewById(rootView, id);
            if (loadingRL == null) {
                break missingId;
            }

            id = R.id.newAddressB;
            Button newAddressB = ViewBindings.findChildViewById(rootView, id);
            if (newAddressB == null) {
                break missingId;
            }

            id = R.id.recyclerViewAddress;
            StateRecyclerView recyclerViewAddress = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewAddress == null) {
                break missingId;
            }

            // The root itself fills this field, so no lookup is made and id keeps
            // recyclerViewAddress's id until the next assignment.
            RelativeLayout relativeLayoutMain = (RelativeLayout) rootView;

            id = R.id.toolbarProfile;
            // The toolbar is fetched as a plain View so that its absence takes the same missingId
            // path as the other children before it is wrapped.
            View toolbarProfile = ViewBindings.findChildViewById(rootView, id);
            if (toolbarProfile == null) {
                break missingId;
            }
            // Any exception from this nested bind leaves the method directly rather than through
            // the missingId block below.
            ToolbarWithTextProfileBinding binding_toolbarProfile = ToolbarWithTextProfileBinding.bind(toolbarProfile);

            // rootView is passed twice, as the root and as relativeLayoutMain, and the cast throws
            // ClassCastException for a non-RelativeLayout view.
            return new FragmentAddressBinding((RelativeLayout) rootView, loadingRL, newAddressB,
                    recyclerViewAddress, relativeLayoutMain, binding_toolbarProfile);
        }
        // Produces a name such as package:id/loadingRL for the exception text, naming the first
        // child in lookup order that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
