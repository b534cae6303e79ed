// Stand-in for the Qiyu customer-service SDK (com.qiyukf), not served and native: no chat server, see Unicorn.
package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;

/**
 * How a new message would be notified: the activity that the notification opens and what it
 * carries. The stand-in receives no messages and so posts no notification.
 */
public class StatusBarNotificationConfig {
    public Class<?> notificationEntrance;
    public NotificationExtraTypeEnum notificationExtraType;
}
