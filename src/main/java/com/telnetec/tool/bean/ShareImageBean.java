/*
 * Holds an image url and a mutable checked flag; url is a public field, while the flag is read and
 * set through isCheck and setCheck.
 */
package com.telnetec.tool.bean;

/**
 * 分享弹窗中的一张图片及其勾选状态
 */
public class ShareImageBean {

    public String url;
    private boolean check;

    public ShareImageBean(String url, boolean check) {
        this.url = url;
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
