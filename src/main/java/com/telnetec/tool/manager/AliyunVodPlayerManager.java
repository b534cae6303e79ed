/*
 * Wraps one AliyunVodPlayerView taken from an Activity: it configures the view and relays the
 * view's events to a single SimpleAliyunListener. bindToPlayerManager must run first. It stores
 * the activity and view, then applies view settings and listeners, then decoder and buffering
 * config, then cache config, in that order. Each player callback is forwarded only while a
 * listener is set, so the listener can be attached before or after binding. Most public methods
 * check the view for null, and onDestroy clears it, so after teardown they do nothing. The
 * activity pause and stop handling is skipped when background playback is enabled in
 * AliyunConstants.
 */
package com.telnetec.tool.manager;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.telnetec.tool.R;
import com.telnetec.tool.utils.FileUtils;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.video.AliyunVodPlayerView;
import com.telnetec.tool.video.constants.AliyunConstants;
import com.telnetec.tool.video.constants.AliyunScreenMode;
import com.telnetec.tool.video.theme.Theme;
import com.telnetec.tool.video.tipview.TipsView;

/**
 * 播放器的管理类(提供一些接口用来管理 播放器)
 */
public class AliyunVodPlayerManager {

    /**
     * The bound player view. It is null before bindToPlayerManager and after onDestroy, which is
     * why most methods check it first.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * Receives every forwarded player event. It is read when each callback fires, so replacing it
     * through setOnAliyunPlayerListener affects later events without rebinding.
     */
    private SimpleAliyunListener simpleAliyunListener;
    /**
     * Supplies the cache directory in initCacheConfig and the window and bar changes in
     * updatePlayerViewMode, so both need a prior bind.
     */
    private Activity activity;

    public AliyunVodPlayerView getmAliyunVodPlayerView() {
        return mAliyunVodPlayerView;
    }

    /**
     * Fields are assigned before the three init steps because those steps read them. If the view
     * passed in is null, every init step returns early and nothing is configured.
     */
    public void bindToPlayerManager(Activity activity,AliyunVodPlayerView mAliyunVodPlayerView){
        this.activity=activity;
        this.mAliyunVodPlayerView=mAliyunVodPlayerView;
        initAliyunPlayerView();
        // Always passed true here, so mDisableVideo ends up false and video stays enabled after
        // binding.
        initAliyunPlayerConfig(true);
        initCacheConfig();
    }
    /**
     * 初始化阿里云播放器
     */
    private void initAliyunPlayerView() {
        if(mAliyunVodPlayerView==null){
            return;
        }
        //保持屏幕敞亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        //调整主题
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        // 默认非自动播放
        mAliyunVodPlayerView.setAutoPlay(false);
        mAliyunVodPlayerView.enableNativeLog();
        //可以丢帧
        mAliyunVodPlayerView.updateCanDrop(true);

        // 准备完成监听
        mAliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Every forwarding callback in this method follows the same pattern: it does
                // nothing when no listener is set, and otherwise passes the event on unchanged.
                if (simpleAliyunListener!=null)
                simpleAliyunListener.onPrepared();
            }
        });
        // 完成监听
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.onCompletion();
            }
        });
        // 播放状态监听
        mAliyunVodPlayerView.setOnPlayStatusListener(new AliyunVodPlayerView.OnPlayStatusListener() {
            @Override
            public void onStart() {
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.onStart();
            }

            @Override
            public void onPause() {
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.onPause();
            }

            @Override
            public void onStop() {
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.onStop();
            }
        });
        //横竖屏切换监听
        mAliyunVodPlayerView.setOrientationChangeListener(new AliyunVodPlayerView.OnOrientationChangeListener() {
            @Override
            public void orientationChange(boolean isLandscape, AliyunScreenMode currentMode) {
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.orientationChange(isLandscape,currentMode);
            }
        });
        //播放按钮点击监听
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
            @Override
            public void initPlayStateIcon(int mPlayerState) {
                // Passes the view's integer player state straight through, so the listener can
                // pick the matching play or pause icon.
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.initPlayStateIcon(mPlayerState);
            }
        });

        //错误监听
        mAliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.onError(errorInfo);
            }
        });
        //播放信息监听
        mAliyunVodPlayerView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.onInfo(infoBean);
            }
        });
        //提示视图点击监听（出错重试、播放完毕重放）
        mAliyunVodPlayerView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onRetryByError(int errorCode) { // 出错后重试
                // The error code is dropped here. The listener only learns that a retry was
                // requested, through onStartByRetryError.
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.onStartByRetryError();
            }

            @Override
            public void onReplayByComplete() { // 重新播放 (播放结束状态下)
                // A replay tapped after playback finished reaches the listener as
                // onStartByReplayComplete.
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.onStartByReplayComplete();
            }
        });
        //开始视频播放监听，通过声音开关和视频开关进行操作
        mAliyunVodPlayerView.onVideoStartListener(new AliyunVodPlayerView.OnVideoStartListener() {
            @Override
            public void onStartVideo() {
                // A play-button tap in the view arrives as onStartVideo and is passed on as
                // onClickPlayBtn.
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.onClickPlayBtn();
            }

            @Override
            public void onDoubleTap() {
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.onDoubleTap();
            }

            @Override
            public void onSwitchToMusic() {
                // The music and video switch events are only forwarded. The manager changes no
                // player state itself, and updateMusicSwitchIcon is a separate call back into the
                // view.
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.onSwitchToMusic();
            }

            @Override
            public void onSwitchToVideo() {
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.onSwitchToVideo();
            }
        });
        //播放拖动完成监听
        mAliyunVodPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (simpleAliyunListener!=null)
                    simpleAliyunListener.onSeekComplete();
            }
        });
    }

    /**
     * 初始化播放器配置
     */
    private void initAliyunPlayerConfig(boolean enableVideo) {

        // Without a bound view, none of the decoder, speed or buffer settings below are applied.
        if(mAliyunVodPlayerView==null){
            return;
        }
        /******硬解码相关配置 开始******/
        //硬解码设置
        mAliyunVodPlayerView.setEnableHardwareDecoder(AliyunConstants.mEnableHardDecodeType);
        //视频翻转模式
        mAliyunVodPlayerView.setRenderMirrorMode(AliyunConstants.mMirrorMode);
        //设置视频旋转
        mAliyunVodPlayerView.setRenderRotate(AliyunConstants.mRotateMode);
        //设置播放速度
        float audioSpeedStr = UserInfoUtil.getAudioSpeed();
        // The speed comes from the stored user preference, so a value saved earlier through
        // UserInfoUtil is applied again on each bind. updateAliyunPlaySpeed changes the speed
        // without writing it back through UserInfoUtil.
        mAliyunVodPlayerView.setPlayerSpeed(audioSpeedStr);
        /******硬解码相关配置 结束******/

        /******播放器配置相关 开始******/
        PlayerConfig playerConfig = mAliyunVodPlayerView.getPlayerConfig();
        // The config is fetched, edited in place and written back with setPlayerConfig. If the
        // view returns null, this whole block is skipped, but the decoder, mirror, rotation and
        // speed settings above have already been applied.
        if(playerConfig!=null){
            //开始缓冲时长，卡顿后开始播放的时间
            playerConfig.mStartBufferDuration = AliyunConstants.PlayConfig.mStartBufferDuration;
            //高缓冲时长，当缓冲时间大于此时间,播放器结束loading状态
            playerConfig.mHighBufferDuration = AliyunConstants.PlayConfig.mHighBufferDuration;
            //最大缓冲时长
            playerConfig.mMaxBufferDuration = AliyunConstants.PlayConfig.mMaxBufferDuration;
            //最大延时时间，单位毫秒（用于直播追赶）
            playerConfig.mMaxDelayTime = AliyunConstants.PlayConfig.mMaxDelayTime;
            //网络超时时间
            playerConfig.mNetworkTimeout = AliyunConstants.PlayConfig.mNetworkTimeout;
            //探测大小
            playerConfig.mMaxProbeSize = AliyunConstants.PlayConfig.mMaxProbeSize;
            //referrer
            playerConfig.mReferrer = AliyunConstants.PlayConfig.mReferrer;
            //网络代理
            playerConfig.mHttpProxy = AliyunConstants.PlayConfig.mHttpProxy;
            //网络重试次数
            playerConfig.mNetworkRetryCount = AliyunConstants.PlayConfig.mNetworkRetryCount;
            //sei数据
            playerConfig.mEnableSEI = AliyunConstants.PlayConfig.mEnableSei;
            //停止时是否清屏
            playerConfig.mClearFrameWhenStop=AliyunConstants.PlayConfig.mEnableClearWhenStop;
            //更新进度间隔
            playerConfig.mPositionTimerIntervalMs=1000;
            // Progress updates are set to once every 1000 ms just above. Here enableVideo true
            // gives mDisableVideo false, which keeps video output on; false would disable it.
            playerConfig.mDisableVideo=!enableVideo;
            //更新配置
            mAliyunVodPlayerView.setPlayerConfig(playerConfig);
        }
        /******播放器配置相关 结束******/
    }

    public void switchPlayerConfig(boolean enable){
    }

    public void updateAliyunPlaySpeed(float speed){
        mAliyunVodPlayerView.setPlayerSpeed(speed);
    }

    /**
     * Cache setup is skipped entirely when no view is bound. When it runs, it needs the activity
     * stored by bindToPlayerManager.
     */
    private void initCacheConfig() {
        if(mAliyunVodPlayerView==null){
            return;
        }
        //缓存配置
        CacheConfig cacheConfig = new CacheConfig();
        //设置本地缓存的目录
        AliyunConstants.PlayCacheConfig.mDir= FileUtils.getDir(activity)+ AliyunConstants.CACHE_DIR_PATH;
        //开启缓存功能
        cacheConfig.mEnable = AliyunConstants.PlayCacheConfig.mEnableCache;
        //缓存目录的位置
        cacheConfig.mDir = AliyunConstants.PlayCacheConfig.mDir;
        //能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = AliyunConstants.PlayCacheConfig.mMaxDurationS;
        //缓存文件的最大大小
        cacheConfig.mMaxSizeMB = AliyunConstants.PlayCacheConfig.mMaxSizeMB;
        // The directory is first written into the shared static
        // AliyunConstants.PlayCacheConfig.mDir and then copied into cacheConfig. Anything else
        // reading that constant therefore sees the path built from FileUtils.getDir(activity) plus
        // CACHE_DIR_PATH.
        mAliyunVodPlayerView.setCacheConfig(cacheConfig);
    }



    /**
     * Wraps the url in a UrlSource and hands it to setLocalSource. Whether playback then starts
     * depends on the view's auto-play flag, which initAliyunPlayerView sets to false.
     */
    public void initDataSource(String url){
        if(mAliyunVodPlayerView==null){
            return;
        }
        UrlSource localSource = new UrlSource();
        localSource.setUri(url);
        mAliyunVodPlayerView.setLocalSource(localSource);

    }


    public void switchPlayerState() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.switchPlayerState();
        }
    }

    /**
     * Returns 0 when no view is bound, so callers cannot tell that case apart from a view that
     * reports state 0.
     */
    public int getmPlayerState() {
        if (mAliyunVodPlayerView != null) {
            return mAliyunVodPlayerView.getmPlayerState();
        }
        return 0;
    }


    public void setVideoShowDirection(boolean isRefresh){

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setVideoShowDirection(isRefresh);
        }
    }
    /*切换屏幕模式*/
    public void changeVideoShowDirection(AliyunScreenMode mode){

        // Each of the three modes maps to one view call, always passing true. Any other mode, or
        // null, falls through all the branches and does nothing.
        if (mAliyunVodPlayerView != null) {
            if (mode == AliyunScreenMode.SMALL) {
                mAliyunVodPlayerView.changedToPortrait(true);
            } else if (mode == AliyunScreenMode.FULL_PORTRAIT) {
                mAliyunVodPlayerView.changedToPortraitFullScreen(true);
            } else if (mode == AliyunScreenMode.FULL_LANDSCAPE) {

                mAliyunVodPlayerView.changedToLandForwardScape(true);
            }
        }
    }
    public void showReplayTipView() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.showReplay();
        }
    }


    public void onResume() {
        // With background playback enabled, the view is neither resumed nor stopped along with the
        // activity, so playback is left running. Otherwise auto-play is switched off before each
        // lifecycle call.
        if (AliyunConstants.PlayConfig.mEnablePlayBackground){
            return;
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onResume();
        }
    }


    public void onStop() {
        if (AliyunConstants.PlayConfig.mEnablePlayBackground){
            return;
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }
    }


    /**
     * Releases the view and then drops the reference. After this the null-checked methods do
     * nothing, and bindToPlayerManager must run again before the manager can be used.
     */
    public void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
    }



    /* ************************************************ 界面 UI 的布局 ************************************************ */

    /**
     * 更新播放的模式，非全屏，全屏，横屏幕全屏
     * 【1】隐藏或者显示状态栏，清除全屏 Flag
     * 【2】AliyunVodPlayerView 的大小和位置设置
     * 【3】通知监听者当前的模式
     */
    public void updatePlayerViewMode(OnScreenModeChangeListener listener) {
        if(mAliyunVodPlayerView==null){
            return;
        }
        // Reads the mode the view is already in and lays out to match it. The three branches
        // differ mainly in bar visibility and in the height of the player.
        AliyunScreenMode mCurrentScreenMode = mAliyunVodPlayerView.getmCurrentScreenMode();
        if (mCurrentScreenMode == AliyunScreenMode.SMALL) { // 小屏状态
            ImmersionBar.with(activity)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.transparent)
                    .init();

            // The cast requires the view's layout params to be FrameLayout.LayoutParams, otherwise
            // a ClassCastException is thrown. The params object is modified in place rather than
            // replaced.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mAliyunVodPlayerView.setSystemUiVisibility(0);
            // In small mode the player is a full-width strip 180 dp tall, with the status bar
            // shown in white with dark text.
            layoutParams.height = ScreenUtil.dpToPx(180);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = ScreenUtil.dpToPx(0);
            layoutParams.bottomMargin = ScreenUtil.dpToPx(0);
            // The listener is called only after the layout fields are updated, and it must not be
            // null. If the current mode matches none of the branches, the listener is never
            // called.
            listener.changeScreenMode(AliyunScreenMode.SMALL);
        } else if (mCurrentScreenMode == AliyunScreenMode.FULL_LANDSCAPE) { // 全屏横屏状态
            // Both full-screen modes hide the status and navigation bars and make the player fill
            // its parent in both directions.
            ImmersionBar.with(activity)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.transparent)
                    .init();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mAliyunVodPlayerView.setSystemUiVisibility(0);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Only this landscape branch resets topMargin. The small and portrait branches leave
            // whatever top margin was already there.
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = ScreenUtil.dpToPx(0);
            layoutParams.rightMargin = ScreenUtil.dpToPx(0);
            layoutParams.bottomMargin = ScreenUtil.dpToPx(0);
            listener.changeScreenMode(AliyunScreenMode.FULL_LANDSCAPE);
        } else if (mCurrentScreenMode == AliyunScreenMode.FULL_PORTRAIT) { // 全屏竖屏状态
            ImmersionBar.with(activity)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.transparent)
                    .init();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mAliyunVodPlayerView.setSystemUiVisibility(0);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = ScreenUtil.dpToPx(0);
            layoutParams.bottomMargin = ScreenUtil.dpToPx(0);
            listener.changeScreenMode(AliyunScreenMode.FULL_PORTRAIT);

        }
    }

    public void updateMusicSwitchIcon(boolean isMusic){
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.updateMusicSwitchIcon(isMusic);
        }
    }


    /**
     * Can be called at any time, because callbacks read the field when they fire. Passing null
     * stops all forwarding.
     */
    public void setOnAliyunPlayerListener(SimpleAliyunListener simpleAliyunListener){
        this.simpleAliyunListener=simpleAliyunListener;
    }




    /**
     * Called by updatePlayerViewMode with the screen mode whose layout was just applied.
     */
    public interface OnScreenModeChangeListener{
        void changeScreenMode(AliyunScreenMode mode);
    }


    /**
     * The full set of events the manager relays from the view. SimpleAliyunListener supplies empty
     * defaults, so callers override only the ones they need.
     */
    public interface AliyunPlayerViewListener {

        void initPlayStateIcon(int mPlayerState) ;

        void onSwitchToVideo();

        void onSwitchToMusic();

        void onDoubleTap();

        void onClickPlayBtn();

        void orientationChange(boolean isLandscape, AliyunScreenMode currentMode);

        void onStop();
        void onStart();
        void onPause();

        void onError(ErrorInfo errorInfo);

        void onCompletion();

        void onInfo(InfoBean infoBean) ;

        void onPrepared();
        void onSeekComplete();
        /**
         * Sent when the tip view's replay button is tapped after completion. onStartByRetryError
         * is the matching event for retrying after an error.
         */
        void onStartByReplayComplete();

        void onStartByRetryError();
    }

}
