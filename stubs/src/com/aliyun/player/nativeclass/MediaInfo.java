// Stand-in for the Aliyun VOD player SDK (com.aliyun.player), not served and native: a player without decoding, see AliPlayerFactory.
package com.aliyun.player.nativeclass;

public class MediaInfo {

    private final int duration;

    public MediaInfo(int duration) {
        this.duration = duration;
    }

    /** In ms; 0 when the source does not tell its length. */
    public int getDuration() {
        return duration;
    }
}
