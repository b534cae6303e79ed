/*
 * Lets a ViewPager be pulled past its first or last page. While the finger drags beyond an edge,
 * every child page and the two optional side views are shifted by a damped amount instead of the
 * pager scrolling. On lift or cancel the shift animates back to zero. The shift is measured from
 * the ACTION_DOWN x, so it covers the whole drag, not only the part past the edge.
 */
package com.telnetec.tool.utils.stretch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 可拉伸的 ViewPager：第一页再往右拉、最后一页再往左拉时，页面（和两侧的刷新视图）跟随手指拉开，松手后回弹
 */
public class StretchPager extends ViewPager {

    /**
     * 拉伸阻尼：页面移动手指距离的三分之一
     */
    private static final float DAMPING = 3f;
    /**
     * Shifted by the same offset as the pages.
     */
    private View leftRefreshView, rightRefreshView;
    private float downX;
    /**
     * Current shift in pixels; zero means not stretched, which lets release() and the reset in
     * ACTION_MOVE be skipped.
     */
    private float stretchOffset;

    public StretchPager(Context context) {
        super(context);
    }

    public StretchPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 两侧拉开时露出的视图，可为 null
     */
    public void setRefreshView(View leftView, View rightView) {
        leftRefreshView = leftView;
        rightRefreshView = rightView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // canScrollHorizontally(-1) is false on the first page and
                // canScrollHorizontally(1) on the last, so a rightward drag on the first page or a
                // leftward drag on the last stretches. Example: a 90 px drag gives a 30 px offset.
                // Returning true keeps the move from ViewPager.
                if ((dx > 0 && !canScrollHorizontally(-1)) || (dx < 0 && !canScrollHorizontally(1))) {
                    setStretchOffset(dx / DAMPING);
                    return true;
                }
                // Once the drag turns back into the scrollable range, the shift snaps to zero
                // without animation and the pager scrolls normally.
                if (stretchOffset != 0) {
                    setStretchOffset(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (stretchOffset != 0) {
                    release();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setStretchOffset(float offset) {
        stretchOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(offset);
        }
        if (leftRefreshView != null) {
            leftRefreshView.setTranslationX(offset);
        }
        if (rightRefreshView != null) {
            rightRefreshView.setTranslationX(offset);
        }
    }

    private void release() {
        // Cleared first so the next drag starts from zero while the views animate back over 200
        // ms.
        stretchOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().translationX(0).setDuration(200).start();
        }
        if (leftRefreshView != null) {
            leftRefreshView.animate().translationX(0).setDuration(200).start();
        }
        if (rightRefreshView != null) {
            rightRefreshView.animate().translationX(0).setDuration(200).start();
        }
    }
}
