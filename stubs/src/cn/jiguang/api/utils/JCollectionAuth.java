// Stand-in for the JPush / JCore push SDK (cn.jpush, cn.jiguang), not served and native: no push server, see JPushInterface.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    /**
     * Whether the SDK may collect device data; the stand-in collects none.
     */
    public static void setAuth(Context context, boolean auth) {
    }
}
