// Stand-in for the Qiyu customer-service SDK (com.qiyukf), not served and native: no chat server, see Unicorn.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public boolean titleCenter;
    /** The user's avatar, shown on the right of the chat. */
    public String rightAvatar;
}
