/*
 * Holds the player's process-wide settings as mutable static fields that other code reads and
 * overwrites directly, plus the play type enum and a relative cache folder name. PlayCacheConfig
 * and PlayConfig keep each tunable next to the DEFAULT_ value it starts from, so a caller can
 * restore a default by copying it back. PlayConfig picks its maximum delay once, when that nested
 * class is first initialized, from mCurrentPlayType and mUrlPath. Those two must therefore be set
 * before any PlayConfig field is first read, and later changes to them do not alter the chosen
 * delay.
 */
package com.telnetec.tool.video.constants;

import com.aliyun.player.IPlayer;

import java.io.File;

public class AliyunConstants {

    /**
     * Selects how a source is given to the player; only URL takes part in the delay choice made in
     * PlayConfig.
     */
    public enum PLAYTYPE {
        DEFAULT,
        URL,    //URL播放
        STS,    //Vidsts播放
        MPS,    //MPS加速播放
        AUTH,    //凭证方式播放
        LIVE_STS,    //视频直播方式播放
    }

    /**
     * Relative path that ends in the platform separator, so a file name can be appended directly.
     */
    public static final String CACHE_DIR_PATH = "cache" + File.separator;

    //渲染的镜像模式
    public static IPlayer.MirrorMode mMirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
    //是否开启硬解码策略，默认关闭
    public static boolean mEnableHardDecodeType = false;
    //播放画面旋转角度
    public static IPlayer.RotateMode mRotateMode = IPlayer.RotateMode.ROTATE_0;

    //播放URL地址
    public static String mUrlPath = "";

    //是否视频,如果不是视频就是music
    public static boolean IS_VIDEO = false;

    //全局的播放模式
    public static PLAYTYPE mCurrentPlayType = PLAYTYPE.URL;


    public static class PlayCacheConfig {
        public static final boolean DEFAULT_ENABLE_CACHE = false;
        public static final int DEFAULT_MAX_DURATION_S = 10;
        public static final int DEFAULT_MAX_SIZE_MB = 20;

        /**
         * 默认不开启缓存。
         */
        public static boolean mEnableCache = DEFAULT_ENABLE_CACHE;
        /**
         * 默认最多缓存10秒。
         */
        public static int mMaxDurationS = DEFAULT_MAX_DURATION_S;
        /**
         * 默认最多缓存20M文件。
         */
        public static int mMaxSizeMB = DEFAULT_MAX_SIZE_MB;

        //缓存文件存储dir
        public static String mDir = "";
    }

    public static class PlayConfig {
        /**
         * Evaluated once during PlayConfig initialization; because && short-circuits, mUrlPath is
         * read only when the play type is URL, and a null mUrlPath at that moment would make
         * startsWith throw.
         */
        private static final boolean IS_ARTC_URL =
                (AliyunConstants.mCurrentPlayType == PLAYTYPE.URL) &&
                        AliyunConstants.mUrlPath.startsWith("artc");

        private static final boolean IS_ARTP_URL =
                (AliyunConstants.mCurrentPlayType == PLAYTYPE.URL) &&
                        AliyunConstants.mUrlPath.startsWith("artp");

        /**
         * Not final because the static block below assigns it; it is read only to seed
         * DEFAULT_MAX_DELAY_TIME.
         */
        private static int MAX_DELAY_TIME_RESULT;

        static {
            // Static initializers run in text order, so this block must stay after the two flags
            // and before DEFAULT_MAX_DELAY_TIME; placed below that constant, the constant would
            // copy the still-unset value 0. Example: with type URL, a path starting with artc
            // gives 0 and one starting with artp gives 100, while any other path, or any type
            // other than URL, gives 5000.
            if (IS_ARTC_URL) {
                MAX_DELAY_TIME_RESULT = 0;
            } else if (IS_ARTP_URL) {
                MAX_DELAY_TIME_RESULT = 100;
            } else {
                MAX_DELAY_TIME_RESULT = 5000;
            }
        }
        //缓冲区时长 默认：500 ms
        public static final int DEFAULT_START_BUFFER_DURATION = 500;
        //最大缓冲区时长 默认：3000 ms
        public static final int DEFAULT_HIGH_BUFFER_DURATION = 3000;
        //最大缓冲区时长 默认：50000 ms
        public static final int DEFAULT_MAX_BUFFER_DURATION = 50000;
        //最大延迟，按播放地址类型决定
        public static final int DEFAULT_MAX_DELAY_TIME = MAX_DELAY_TIME_RESULT;
        //最大分析流 默认：-1
        public static final int DEFAULT_PROBE_SIZE = -1;
        //网络超时 默认：15 * 1000 ms
        public static final int DEFAULT_NETWORK_TIMEOUT = 15 * 1000;
        //网络重试次数 默认：2
        public static final int DEFAULT_NETWORK_RETRY_COUNT = 2;
        //Referrer
        public static String mReferrer = null;
        //http代理字符串
        public static String mHttpProxy = null;

        //缓冲区时长
        public static int mStartBufferDuration = DEFAULT_START_BUFFER_DURATION;
        //最大缓冲区时长
        public static int mHighBufferDuration = DEFAULT_HIGH_BUFFER_DURATION;
        //最大缓冲区时长
        public static int mMaxBufferDuration = DEFAULT_MAX_BUFFER_DURATION;
        //最大延迟
        public static int mMaxDelayTime = DEFAULT_MAX_DELAY_TIME;
        //最大分析流
        public static int mMaxProbeSize = DEFAULT_PROBE_SIZE;
        //网络超时
        public static int mNetworkTimeout = DEFAULT_NETWORK_TIMEOUT;
        //网络重试次数
        public static int mNetworkRetryCount = DEFAULT_NETWORK_RETRY_COUNT;
        //enable SEI data receive.
        public static final boolean DEFAULT_ENABLE_SEI = true;
        public static boolean mEnableSei = DEFAULT_ENABLE_SEI;
        // stop后是否清理渲染view，默认关闭。
        public static final boolean DEFAULT_ENABLE_CLEAR_WHEN_STOP = false;
        public static boolean mEnableClearWhenStop = DEFAULT_ENABLE_CLEAR_WHEN_STOP;
        /**
         * 是否要开启HLS视频源的清晰度自动切换功能，默认关闭。
         */
        public static boolean mAutoSwitchOpen = false;
        /**
         * 启用精准Seek组件，默认开启。
         */
        public static boolean mEnableAccurateSeekModule = true;
        /**
         * 启用后台播放，默认开启。
         */
        public static boolean mEnablePlayBackground = true;
    }
}
