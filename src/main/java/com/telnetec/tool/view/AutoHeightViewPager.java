/*
 * Lets a ViewPager take the height of one registered page: views are kept by position, and
 * resetHeight chooses which one onMeasure measures, then requests a new layout so the change takes
 * effect.
 */
package com.telnetec.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随当前页内容变化的 ViewPager：各页用 setObjectForPosition 登记根视图，resetHeight 切换到该页的高度
 */
public class AutoHeightViewPager extends ViewPager {

    private final SparseArray<View> mChildrenViews = new SparseArray<>();
    private int mCurrentPosition;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int position) {
        mCurrentPosition = position;
        requestLayout();
    }

    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mChildrenViews.get(mCurrentPosition);
        if (child != null) {
            // The page is measured with an UNSPECIFIED height so it reports its full content
            // height instead of being limited by the pager's own spec.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A measured height of 0, or no view registered for the current position, leaves the
            // incoming spec untouched, so the pager sizes itself as a plain ViewPager would.
            if (child.getMeasuredHeight() > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
