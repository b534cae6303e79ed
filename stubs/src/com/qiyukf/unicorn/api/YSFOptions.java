// Stand-in for the Qiyu customer-service SDK (com.qiyukf), not served and native: no chat server, see Unicorn.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    /** Whether earlier chats are fetched from the server, and how many messages. */
    public boolean isPullMessageFromServer;
    public int pullMessageCount;
    public UICustomization uiCustomization;
}
