/*
 * An instance wrapper that hands the activity to the static
 * AndroidBug5497Workaround.assistActivity call.
 */
package com.telnetec.tool.view;

import android.app.Activity;

import com.telnetec.tool.utils.AndroidBug5497Workaround;

/**
 * 全屏网页软键盘遮挡输入框的修正，做法同 AndroidBug5497Workaround
 */
public class KeyBoardWorkaround {

    public void solve(Activity activity) {
        AndroidBug5497Workaround.assistActivity(activity);
    }
}
