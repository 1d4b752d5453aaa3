/*
 * Binds footer_checkout_layout, whose LinearLayout root holds an add-new card, a show-all card, a
 * CustomCheckBox, the LinearLayouts saveCardCheck, saveCardCheckLL and stepperLL, and an included
 * stepper layout. bind resolves each child by id in field order and stops at the first one it
 * cannot find. The stepper view is wrapped in its own LayoutStepperCardBinding, so its inner views
 * are reached through the stepper field rather than directly. inflate builds the tree and passes
 * it to bind, and only bind calls the private constructor.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

import net.igenius.customcheckbox.CustomCheckBox;

public final class FooterCheckoutLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView addNewCheckoutCV;

    @NonNull
    public final CustomCheckBox saveCardCBX;

    @NonNull
    public final LinearLayout saveCardCheck;

    @NonNull
    public final LinearLayout saveCardCheckLL;

    @NonNull
    public final MaterialCardView showAllCV;

    /**
     * This is the binding object for the included stepper layout rather than a view, and its own
     * fields give access to the views inside it.
     */
    @NonNull
    public final LayoutStepperCardBinding stepper;

    @NonNull
    public final LinearLayout stepperLL;

    private FooterCheckoutLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView addNewCheckoutCV, @NonNull CustomCheckBox saveCardCBX,
            @NonNull LinearLayout saveCardCheck, @NonNull LinearLayout saveCardCheckLL,
            @NonNull MaterialCardView showAllCV, @NonNull LayoutStepperCardBinding stepper,
            @NonNull LinearLayout stepperLL) {
        this.rootView = rootView;
        this.addNewCheckoutCV = addNewCheckoutCV;
        this.saveCardCBX = saveCardCBX;
        this.saveCardCheck = saveCardCheck;
        this.saveCardCheckLL = saveCardCheckLL;
        this.showAllCV = showAllCV;
        this.stepper = stepper;
        this.stepperLL = stepperLL;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterCheckoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root has no parent layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterCheckoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added manually afterward, so passing attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.footer_checkout_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterCheckoutLayoutBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the one that was not found.
        int id;
        missingId: {
            id = R.id.addNewCheckoutCV;
            MaterialCardView addNewCheckoutCV = ViewBindings.findChildViewById(rootView, id);
            if (addNewCheckoutCV == null) {
                break missingId;
            }

            id = R.id.saveCardCBX;
            // findChildViewById is generic, so if a view of another class has this id, the
            // assignment throws ClassCastException rather than returning null.
            CustomCheckBox saveCardCBX = ViewBindings.findChildViewById(rootView, id);
            if (saveCardCBX == null) {
                break missingId;
            }

            id = R.id.saveCardCheck;
            LinearLayout saveCardCheck = ViewBindings.findChildViewById(rootView, id);
            if (saveCardCheck == null) {
                break missingId;
            }

            id = R.id.saveCardCheckLL;
            LinearLayout saveCardCheckLL = ViewBindings.findChildViewById(rootView, id);
            if (saveCardCheckLL == null) {
                break missingId;
            }

            id = R.id.showAllCV;
            MaterialCardView showAllCV = ViewBindings.findChildViewById(rootView, id);
            if (showAllCV == null) {
                break missingId;
            }

            id = R.id.stepper;
            // The stepper is fetched as a plain View so that its absence can be caught by the null
            // check before it is handed to LayoutStepperCardBinding.bind.
            View stepper = ViewBindings.findChildViewById(rootView, id);
            if (stepper == null) {
                break missingId;
            }
            // Any exception thrown by this nested bind propagates directly from the call rather
            // than through the missingId block, so the message built below does not cover it.
            LayoutStepperCardBinding binding_stepper = LayoutStepperCardBinding.bind(stepper);

            id = R.id.stepperLL;
            LinearLayout stepperLL = ViewBindings.findChildViewById(rootView, id);
            if (stepperLL == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of another type throws
            // ClassCastException even when every child is found.
            return new FooterCheckoutLayoutBinding((LinearLayout) rootView, addNewCheckoutCV,
                    saveCardCBX, saveCardCheck, saveCardCheckLL, showAllCV, binding_stepper,
                    stepperLL);
        }
        // Yields a name like package:id/stepperLL, which is appended to the exception text to name
        // the first view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
