/*
 * Resizes an activity's content view to the visible window area: a global layout listener compares
 * the visible bottom with the root view height and, when the gap looks like a soft keyboard, sets
 * the content height to the visible height, otherwise back to MATCH_PARENT.
 */
package com.telnetec.tool.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏（沉浸式）页面 adjustResize 失效的修正：内容区高度跟随可见区域变化，软键盘弹出时不遮挡输入框
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first layout pass always resizes.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Takes the first child of android.R.id.content, so assistActivity must run after
        // setContentView or this child is null.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Example: root 2000px and visible bottom 1200 give a difference of 800, above 500, so the
        // height becomes 1200; a bottom of 1900 gives 100 and MATCH_PARENT.
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // 高度差超过四分之一屏幕时认为软键盘弹出
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
