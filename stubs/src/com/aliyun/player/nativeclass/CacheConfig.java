// Stand-in for the Aliyun VOD player SDK (com.aliyun.player), not served and native: a player without decoding, see AliPlayerFactory.
package com.aliyun.player.nativeclass;

/**
 * Where and how much the player may cache. The stand-in plays nothing and so caches nothing.
 */
public class CacheConfig {
    public boolean mEnable;
    public String mDir;
    public long mMaxDurationS;
    public int mMaxSizeMB;
}
