// Stand-in for the Aliyun VOD player SDK (com.aliyun.player), not served and native: a player without decoding, see AliPlayerFactory.
package com.aliyun.player.nativeclass;

/**
 * Player settings. The stand-in uses mPositionTimerIntervalMs, the time between two position
 * reports; the buffer and network values are kept for the caller.
 */
public class PlayerConfig {
    public int mStartBufferDuration;
    public int mHighBufferDuration;
    public int mMaxBufferDuration;
    public int mMaxDelayTime;
    public int mNetworkTimeout;
    public int mMaxProbeSize;
    public String mReferrer;
    public String mHttpProxy;
    public int mNetworkRetryCount;
    public boolean mEnableSEI;
    public boolean mClearFrameWhenStop;
    public boolean mDisableVideo;
    public int mPositionTimerIntervalMs = 500;
}
