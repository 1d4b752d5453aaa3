// Stand-in for the unserved ExpandableSelectionView library: a header that opens and closes the list of item views below it.
package com.ashraf007.expandableselectionview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ashraf007.expandableselectionview.adapter.ExpandableItemAdapter;

import java.util.List;

public abstract class ExpandableSelectionView extends LinearLayout {
    public enum State { Expanded, Collapsed }

    private ExpandableItemAdapter adapter;
    private View headerView;
    private final LinearLayout itemsLayout;
    private State state = State.Collapsed;

    public ExpandableSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
    }

    public void setAdapter(ExpandableItemAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        itemsLayout.removeAllViews();
        headerView = adapter.inflateHeaderView(this);
        headerView.setOnClickListener(v -> {
            if (isEnabled()) setState(state == State.Expanded ? State.Collapsed : State.Expanded);
        });
        addView(headerView);
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            final int index = i;
            View item = adapter.inflateItemView(itemsLayout);
            item.setOnClickListener(v -> onItemClicked(index));
            itemsLayout.addView(item);
        }
        addView(itemsLayout);
        bindViews();
        setState(State.Collapsed);
    }

    protected abstract void onItemClicked(int index);

    protected abstract List<Integer> selectedIndices();

    protected void bindViews() {
        if (adapter == null) return;
        List<Integer> selected = selectedIndices();
        adapter.bindHeaderView(headerView, selected);
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            adapter.bindItemView(itemsLayout.getChildAt(i), i, selected.contains(i));
        }
    }

    protected void setState(State state) {
        this.state = state;
        itemsLayout.setVisibility(state == State.Expanded ? VISIBLE : GONE);
        if (adapter != null) adapter.onViewStateChanged(headerView, state);
    }
}
