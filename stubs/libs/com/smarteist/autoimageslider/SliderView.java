// Stand-in for the unserved AutoImageSlider library: a view pager of slides that can cycle on a timer, with a row of indicator dots.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    public interface OnSliderPageListener {
        void onSliderPageChanged(int position);
    }

    private final ViewPager pager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSliderPageListener currentPageListener;
    private boolean indicatorVisible = true;
    private boolean infinite;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private int marginLeft, marginRight, marginBottom;
    private int autoCycleDirection = LAYOUT_DIRECTION_LTR;
    private int scrollTimeInSec = 2;
    private boolean cycling;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                int next = pager.getCurrentItem() + (autoCycleDirection == LAYOUT_DIRECTION_RTL ? -1 : 1);
                if (next < 0 || next >= count) next = infinite ? (next + count) % count : pager.getCurrentItem();
                pager.setCurrentItem(next, true);
            }
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (currentPageListener != null) currentPageListener.onSliderPageChanged(position);
                invalidate();
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        pager.setAdapter(adapter);
        invalidate();
    }

    public void setCurrentPageListener(OnSliderPageListener listener) {
        currentPageListener = listener;
    }

    public void setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        invalidate();
    }

    /**
     * The top margin is ignored in this stub, which only draws its dots near the bottom edge; the
     * library applies all four margins to its indicator.
     */
    public void setIndicatorMarginCustom(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginRight = right;
        marginBottom = bottom;
        invalidate();
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    /**
     * Here this only lets the auto cycle wrap from the last slide to the first, while the
     * library's infinite adapter also lets the user swipe past either end.
     */
    public void setInfiniteAdapterEnabled(boolean enabled) {
        infinite = enabled;
    }

    /**
     * Does nothing in this stub, whose dots do not animate, while the library animates its
     * indicator with the given type.
     */
    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    /**
     * Does nothing here, while the library sets a page transformer for the chosen transition.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public int getAutoCycleDirection() {
        return autoCycleDirection;
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public int getScrollTimeInSec() {
        return scrollTimeInSec;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = Math.max(1, seconds);
    }

    public void startAutoCycle() {
        stopAutoCycle();
        cycling = true;
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public void stopAutoCycle() {
        cycling = false;
        removeCallbacks(cycle);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) startAutoCycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (!indicatorVisible || count < 2) return;
        float radius = 3 * getResources().getDisplayMetrics().density;
        float step = radius * 4;
        float left = marginLeft + (getWidth() - marginLeft - marginRight - step * (count - 1)) / 2f;
        float y = getHeight() - marginBottom - radius * 3;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == pager.getCurrentItem() ? selectedColor : unselectedColor);
            canvas.drawCircle(left + i * step, y, radius, dotPaint);
        }
    }
}
