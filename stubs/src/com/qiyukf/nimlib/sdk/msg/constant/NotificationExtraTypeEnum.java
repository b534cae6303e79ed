// Stand-in for the Qiyu customer-service SDK (com.qiyukf), not served and native: no chat server, see Unicorn.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum NotificationExtraTypeEnum {
    /** The notification carries the message. */
    MESSAGE
}
