/*
 * Wraps a single error code string set by the constructor.
 */
package com.telnetec.tool.bean;

public class VideoErrorBean {
    public String errorCode;

    public VideoErrorBean(String errorCode) {
        this.errorCode = errorCode;
    }
}
