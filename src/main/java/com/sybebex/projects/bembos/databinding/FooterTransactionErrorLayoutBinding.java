/*
 * Binds footer_transaction_error_layout, a LinearLayout root with two MaterialCardViews,
 * cancelPurchaseCV and payCV, and a TextView, payTextTV. inflate creates the view tree and passes
 * it to bind, which looks up each child by id and stops at the first one it cannot find. The
 * private constructor is reached only from bind, so a returned binding always has all three public
 * fields set.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class FooterTransactionErrorLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView cancelPurchaseCV;

    @NonNull
    public final MaterialCardView payCV;

    @NonNull
    public final TextView payTextTV;

    private FooterTransactionErrorLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView cancelPurchaseCV, @NonNull MaterialCardView payCV,
            @NonNull TextView payTextTV) {
        this.rootView = rootView;
        this.cancelPurchaseCV = cancelPurchaseCV;
        this.payCV = payCV;
        this.payTextTV = payTextTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterTransactionErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterTransactionErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation, so parent must be non-null whenever
        // it is true, or addView throws.
        View root = inflater.inflate(R.layout.footer_transaction_error_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterTransactionErrorLayoutBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the one that was not found.
        int id;
        missingId: {
            // Children are checked in this order, so if both cancelPurchaseCV and payTextTV are
            // absent, only cancelPurchaseCV is reported.
            id = R.id.cancelPurchaseCV;
            MaterialCardView cancelPurchaseCV = ViewBindings.findChildViewById(rootView, id);
            if (cancelPurchaseCV == null) {
                break missingId;
            }

            id = R.id.payCV;
            MaterialCardView payCV = ViewBindings.findChildViewById(rootView, id);
            if (payCV == null) {
                break missingId;
            }

            id = R.id.payTextTV;
            TextView payTextTV = ViewBindings.findChildViewById(rootView, id);
            if (payTextTV == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
            return new FooterTransactionErrorLayoutBinding((LinearLayout) rootView,
                    cancelPurchaseCV, payCV, payTextTV);
        }
        // Maps the id to a name like package:id/payCV so that the exception text identifies the
        // absent view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
