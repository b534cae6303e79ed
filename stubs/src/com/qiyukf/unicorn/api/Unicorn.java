// Stand-in for the Qiyu customer-service SDK (com.qiyukf), not served and native: no chat server, see Unicorn.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.ui.ServiceMessageActivity;

/**
 * The customer-service entry. The stand-in has no chat server: its service screen says that no
 * agent can be reached, and no message ever arrives, so there is no last message, the unread
 * count stays 0 and its listeners are never called.
 */
public class Unicorn {

    private static boolean initialized;

    private Unicorn() {
    }

    public static void init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }

    /**
     * The options style the chat screen, which the stand-in does not have.
     */
    public static void updateOptions(YSFOptions options) {
    }

    /**
     * Sets the user whose chats are shown; fails before init.
     */
    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        if (initialized) {
            callback.onSuccess(null);
        } else {
            callback.onFailed(-1);
        }
    }

    public static void logout() {
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }

    public static IMMessage queryLastMessage() {
        return null;
    }

    public static int getUnreadCount() {
        return 0;
    }

    /**
     * Opens the service screen under the title.
     */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceMessageActivity.class)
                .putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
