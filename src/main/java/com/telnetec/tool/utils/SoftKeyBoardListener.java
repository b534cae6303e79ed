/*
 * Infers soft keyboard show and hide from the visible window height. The constructor attaches a
 * global layout listener to the decor view. That listener compares each visible height with the
 * last recorded one and calls the listener set through setListener.
 */
package com.telnetec.tool.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘弹出与收起监听：根据根视图可见高度的变化判断
 */
public class SoftKeyBoardListener {

    /**
     * 可见高度变化超过这个值（像素）才算键盘变化
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;
    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (rootViewVisibleHeight == 0) {
                // The first layout only records the baseline height.
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            // Example: a baseline of 2000 px and a visible height of 1200 px give
            // keyBoardShow(800) and a new baseline of 1200; going back to 2000 gives
            // keyBoardHide(800).
            if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                // A change of 200 px or less keeps the old baseline, so several small changes add
                // up until together they pass 200.
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
