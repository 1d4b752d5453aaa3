/*
 * Ties the dialog_processing_order layout to typed references for its RelativeLayout root, a close
 * card, a content card and a GifView. The inflate methods create the view tree and pass it to
 * bind, and callers holding an existing view can call bind directly. bind looks up each child by
 * id, and the private constructor stores what it found. A successful bind leaves every public
 * field non-null, and a failed one throws instead of returning a partial object.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cunoraz.gifview.library.GifView;
import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class DialogProcessingOrderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialCardView closeCV;

    @NonNull
    public final CardView content;

    @NonNull
    public final GifView gifGV;

    private DialogProcessingOrderBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialCardView closeCV, @NonNull CardView content,
            @NonNull GifView gifGV) {
        this.rootView = rootView;
        this.closeCV = closeCV;
        this.content = content;
        this.gifGV = gifGV;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProcessingOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays detached until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProcessingOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the view is added below only when attachToParent is true,
        // so parent must then be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_processing_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProcessingOrderBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the one that was not found.
        int id;
        missingId: {
            id = R.id.closeCV;
            MaterialCardView closeCV = ViewBindings.findChildViewById(rootView, id);
            if (closeCV == null) {
                break missingId;
            }

            id = R.id.content;
            CardView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.gifGV;
            GifView gifGV = ViewBindings.findChildViewById(rootView, id);
            if (gifGV == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a view of another type throws
            // ClassCastException even if all three children are present.
            return new DialogProcessingOrderBinding((RelativeLayout) rootView, closeCV, content,
                    gifGV);
        }
        // getResourceName returns a name of the form package:id/gifGV, so when gifGV is absent the
        // message reads "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
