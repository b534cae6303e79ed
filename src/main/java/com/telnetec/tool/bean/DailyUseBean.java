/*
 * Wraps a single public isForeground flag set by the constructor.
 */
package com.telnetec.tool.bean;

public class DailyUseBean {
    public boolean isForeground;

    public DailyUseBean(boolean isForeground) {
        this.isForeground = isForeground;
    }

}
