/*
 * Binds the dialog_storeorder_away layout, whose LinearLayout root holds a close card, a content
 * card, a continue button, an icon, a title row and two TextViews for title and message. inflate
 * creates the view tree and hands it to bind, which looks up each child by id in a fixed order and
 * stops at the first one it cannot find. parentLayout is the root itself rather than a separate
 * child, so it and getRoot return the same LinearLayout. Instances come only from bind through the
 * private constructor, with every public field set.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

public final class DialogStoreorderAwayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView closeMCV;

    @NonNull
    public final CardView content;

    @NonNull
    public final Button continueBTN;

    @NonNull
    public final ImageView iconIV;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final TextView messageTV;

    @NonNull
    public final LinearLayout parentLayout;

    @NonNull
    public final TextView titleTV;

    private DialogStoreorderAwayBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView closeMCV, @NonNull CardView content,
            @NonNull Button continueBTN, @NonNull ImageView iconIV,
            @NonNull LinearLayout layoutTitle, @NonNull TextView messageTV,
            @NonNull LinearLayout parentLayout, @NonNull TextView titleTV) {
        this.rootView = rootView;
        this.closeMCV = closeMCV;
        this.content = content;
        this.continueBTN = continueBTN;
        this.iconIV = iconIV;
        this.layoutTitle = layoutTitle;
        this.messageTV = messageTV;
        this.parentLayout = parentLayout;
        this.titleTV = titleTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStoreorderAwayBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent, so the root has no parent layout params and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStoreorderAwayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This always inflates with attachToParent false and then adds the view by hand, so a true
        // flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_storeorder_away, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStoreorderAwayBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the one that was not found.
        int id;
        missingId: {
            // Lookups follow field order, so if several children are absent only the first one
            // checked is reported; with closeMCV and titleTV both gone, the error names closeMCV.
            id = R.id.closeMCV;
            MaterialCardView closeMCV = ViewBindings.findChildViewById(rootView, id);
            if (closeMCV == null) {
                break missingId;
            }

            id = R.id.content;
            CardView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.continueBTN;
            Button continueBTN = ViewBindings.findChildViewById(rootView, id);
            if (continueBTN == null) {
                break missingId;
            }

            id = R.id.iconIV;
            ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
            if (iconIV == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.messageTV;
            TextView messageTV = ViewBindings.findChildViewById(rootView, id);
            if (messageTV == null) {
                break missingId;
            }

            // No lookup is done because this view is the root. id still holds messageTV's id here,
            // but nothing can break out before the next assignment, so the message stays accurate.
            LinearLayout parentLayout = (LinearLayout) rootView;

            id = R.id.titleTV;
            TextView titleTV = ViewBindings.findChildViewById(rootView, id);
            if (titleTV == null) {
                break missingId;
            }

            // Both the rootView and parentLayout arguments are the same object. The cast throws
            // ClassCastException if the bound view is not a LinearLayout.
            return new DialogStoreorderAwayBinding((LinearLayout) rootView, closeMCV, content,
                    continueBTN, iconIV, layoutTitle, messageTV, parentLayout, titleTV);
        }
        // Turns the numeric id into a name such as package:id/titleTV, which is appended to the
        // exception text so that the absent view can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
