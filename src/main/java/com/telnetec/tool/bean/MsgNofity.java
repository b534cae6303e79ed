/*
 * Wraps one flag saying whether the red icon should show.
 */
package com.telnetec.tool.bean;

/**
 * @description:  回调显示红点
 */
public class MsgNofity {
    public boolean showRedIcon;

    public MsgNofity(boolean showRedIcon) {
        this.showRedIcon = showRedIcon;
    }
}
