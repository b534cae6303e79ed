package com.telnetec.tool.video.constants;

/**
 * 屏幕模式
 */
public enum AliyunScreenMode {
    // 小屏
    SMALL,
    // 全屏 - 横屏
    FULL_LANDSCAPE,
    // 全屏 - 竖屏
    FULL_PORTRAIT
}
