// Stand-in for the Aliyun VOD player SDK (com.aliyun.player), not served and native: a player without decoding, see AliPlayerFactory.
package com.aliyun.player.bean;

public class ErrorInfo {

    /** No source was set, or its uri is empty. */
    public static final int SOURCE_EMPTY = 4001;
    /** The source could not be opened. */
    public static final int SOURCE_UNREADABLE = 4002;

    private final int code;
    private final String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
