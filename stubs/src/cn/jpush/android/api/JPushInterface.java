// Stand-in for the JPush / JCore push SDK (cn.jpush, cn.jiguang), not served and native: no push server, see JPushInterface.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The push entry. The stand-in has no push server, so no notification ever arrives. init gives
 * the install a registration id once; the id, the alias and the tags are kept in the "jpush"
 * preferences, where the server would keep them.
 */
public class JPushInterface {

    private static final String PREFS = "jpush";

    private JPushInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stand-in logs nothing either way.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        if (!prefs(context).contains("registration_id")) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(context).edit().putString("registration_id", id).apply();
        }
    }

    /**
     * The install's id, or "" before the first init.
     */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", new HashSet<>(tags)).apply();
    }

    public static void cleanTags(Context context, int sequence) {
        prefs(context).edit().remove("tags").apply();
    }

    /**
     * Opening a notification is counted on the push server, which the stand-in lacks.
     */
    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }
}
