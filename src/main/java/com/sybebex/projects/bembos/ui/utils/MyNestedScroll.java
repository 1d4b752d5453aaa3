/*
 * A NestedScrollView that, on every scroll change, tells a listener whether the last attached
 * child of a grid layout manager is fully on screen. The screen height is read once at
 * construction. Both setLinearLayoutManager and setIsBottomOfList must be called: without a
 * manager the check reports false, and without a listener nothing is reported.
 */
package com.sybebex.projects.bembos.ui.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import timber.log.Timber;

public class MyNestedScroll extends NestedScrollView {
    private String TAG = "MyNestedScroll";
    private IsBottomOfList isBottomOfList;
    private GridLayoutManager linearLayoutManager;
    /**
     * Screen height in pixels from display metrics, read once in init.
     */
    int SCREEN_HEIGHT;

    public MyNestedScroll(Context context) {
        super(context);
        init();
    }

    public MyNestedScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyNestedScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        SCREEN_HEIGHT = getContext().getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The check runs only when a listener is set, so scrolling costs nothing otherwise.
        if (isBottomOfList != null){
            isBottomOfList.isBottomOfList(isVisible());
        }
    }

    /**
     * True when the last child of the layout manager is fully visible above the bottom of the screen.
     */
    public boolean isVisible(){
        View view = null;
        if (linearLayoutManager != null) {
            int childCount = linearLayoutManager.getChildCount();
            // The last attached child, not necessarily the last item in the adapter.
            view = linearLayoutManager.getChildAt(childCount - 1);
        }else{
            Timber.tag(TAG).v("linearLayoutManager == null");
        }
        if (view == null) {
            Timber.tag(TAG).v("view == null");
            return false;
        }else{
            if (!view.isShown()) {
                Timber.tag(TAG).v("!view.isShown()");
                return false;
            }
            Rect scrollBounds = new Rect();
            view.getGlobalVisibleRect(scrollBounds);
            int height = view.getHeight();
            int innerHeight = scrollBounds.bottom - scrollBounds.top;
            // With SCREEN_HEIGHT 1920 and a 200px child at global top 1700, bottom 1900: bottom is
            // below 1920 and the visible height 200 equals the full height, so the result is true.
            // A bottom at 1920 or more gives false.
            boolean isVisible = (scrollBounds.bottom >= SCREEN_HEIGHT)?false:height==innerHeight;
            return isVisible;
        }
    }

    public void setIsBottomOfList(IsBottomOfList isBottomOfList) {
        this.isBottomOfList = isBottomOfList;
    }

    /**
     * Logs only whether a manager is now set.
     */
    public void setLinearLayoutManager(GridLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
        Timber.tag(TAG).v(this.linearLayoutManager == null?"LM == NULL":"LM != NULL");
    }

    /**
     * Receives the result of isVisible after each scroll change.
     */
    public interface IsBottomOfList {
        void isBottomOfList(boolean isBottom);
    }
}
