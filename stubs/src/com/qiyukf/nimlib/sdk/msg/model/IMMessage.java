// Stand-in for the Qiyu customer-service SDK (com.qiyukf), not served and native: no chat server, see Unicorn.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;

public interface IMMessage {

    /** The text, or null for a message without text. */
    String getContent();

    MsgTypeEnum getMsgType();

    /** When it was sent, in ms since the epoch. */
    long getTime();
}
