/*
 * Shows a shimmer placeholder built from a fixed template whose inner LinearLayout receives
 * inflated copies of any layout given to setView. init inflates the template and keeps the
 * container and an inflater, so it must run before setView. Visibility changes are deferred to the
 * view's message queue.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.sybebex.projects.bembos.R;

public class ShimmerLayoutTemplateView extends ShimmerFrameLayout {
    LayoutInflater inflater;
    private LinearLayout shimmerLinearLayout;

    public ShimmerLayoutTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ShimmerLayoutTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShimmerLayoutTemplateView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_shimmer_template, this);
        shimmerLinearLayout = findViewById(R.id.shimmerLinearLayout);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setView(int idLayout){
        addChild(shimmerLinearLayout, idLayout);
    }

    public void setView(int idLayout, int howMuch){
        // Zero or negative counts add nothing.
        if (howMuch < 1) return;
        for (int i = 0; i < howMuch; i++) {
            addChild(shimmerLinearLayout, idLayout);
        }
    }

    private void addChild(ViewGroup parent, int idLayout)
    {
        // A null parent means the layout_* attributes on the item's root are not applied.
        View layout = inflater.inflate(idLayout, null);
        // Placeholders take no clicks or focus, so touches and keyboard navigation pass them by.
        layout.setClickable(false);
        layout.setFocusable(false);
        parent.addView(layout);
    }

    @Override
    public void setVisibility(int visibility) {
        // Posting applies the change after the current message finishes, and calls made one after
        // another are applied in the same order.
        post(()->{
            super.setVisibility(visibility);
        });
    }
}
