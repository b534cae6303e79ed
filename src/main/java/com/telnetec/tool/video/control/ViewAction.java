package com.telnetec.tool.video.control;

import com.telnetec.tool.video.constants.AliyunScreenMode;

/**
 * 控制界面显示与隐藏 动作 的通知接口类
 */
public interface ViewAction {

    /**
     * End marks hiding caused by playback finishing, as opposed to an ordinary hide.
     */
    enum HideType {
        Normal, //所有界面元素隐藏 如：操作栏和中间按钮
        End, //播放结束导致的隐藏所有界面元素隐藏
    }

    /**
     * 界面隐藏
     */
    void hide(HideType type);

    /**
     * 界面显示
     */
    void show();

    /**
     * 重置界面
     */
    void reset();

    /**
     * 当前屏幕模式状态
     *
     * @param screenMode 屏幕模式
     */
    void setScreenModeStatus(AliyunScreenMode screenMode);
}
