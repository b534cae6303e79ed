// Stand-in for the Aliyun VOD player SDK (com.aliyun.player), not served and native: a player without decoding, see AliPlayerFactory.
package com.aliyun.player.bean;

public enum InfoCode {
    /** The extra value is the play position in ms. */
    CurrentPosition
}
