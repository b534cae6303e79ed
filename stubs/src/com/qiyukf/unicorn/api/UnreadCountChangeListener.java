// Stand-in for the Qiyu customer-service SDK (com.qiyukf), not served and native: no chat server, see Unicorn.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {

    void onUnreadCountChange(int count);
}
