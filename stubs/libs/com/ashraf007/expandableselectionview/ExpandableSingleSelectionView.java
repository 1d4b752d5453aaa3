// Stand-in for the unserved ExpandableSelectionView library: an expandable list where one item at a time is selected.
package com.ashraf007.expandableselectionview;

import android.content.Context;
import android.util.AttributeSet;

import com.ashraf007.expandableselectionview.view.ExpandableSelectionView;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ExpandableSingleSelectionView extends ExpandableSelectionView {
    private Integer selectedIndex;
    private Function1<? super Integer, Unit> selectionListener;

    public ExpandableSingleSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectionListener(Function1<? super Integer, Unit> listener) {
        selectionListener = listener;
    }

    public Integer getSelectedIndex() {
        return selectedIndex;
    }

    public void selectIndex(int index, boolean notifyListener) {
        selectedIndex = index;
        bindViews();
        if (notifyListener && selectionListener != null) selectionListener.invoke(index);
    }

    @Override
    protected void onItemClicked(int index) {
        selectIndex(index, true);
        setState(State.Collapsed);
    }

    @Override
    protected List<Integer> selectedIndices() {
        return selectedIndex == null ? Collections.emptyList() : Collections.singletonList(selectedIndex);
    }
}
