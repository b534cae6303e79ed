/*
 * Player color themes; each constant holds one color int that the control bar tints its seek bar
 * with.
 */
package com.telnetec.tool.video.theme;

import android.graphics.Color;

/**
 * 播放器主题：决定进度条等控件的颜色
 */
public enum Theme {
    Blue(Color.parseColor("#FF0080FF"));

    private final int color;

    Theme(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
