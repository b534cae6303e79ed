/*
 * Pairs an integer type with a code; both fields are public.
 */
package com.telnetec.tool.bean;

/**
 * @description: 取消收藏
 */
public class UnCollectBean {
    public int type;
    public String code;

    public UnCollectBean(int type, String code) {
        this.type = type;
        this.code = code;
    }

}
