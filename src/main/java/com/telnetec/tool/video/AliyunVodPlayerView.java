/*
 * Wraps one AliPlayer in a FrameLayout that stacks the video surface, a cover shown in sound mode,
 * a bottom control bar and a tips overlay, and forwards player callbacks to listeners the host
 * sets. setLocalSource resets the progress UI and prepares the source, and the prepared callback
 * starts playback. Position info updates mCurrentPosition and maxSeekPosition, which the inner
 * control bar reads to draw progress and to limit seeking while free seeking is off. State changes
 * are posted to the main thread and kept in mPlayerState, which drives the play icon, pause and
 * resume; onDestroy releases the player.
 */
package com.telnetec.tool.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telnetec.tool.R;
import com.telnetec.tool.bean.VideoErrorBean;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.TimeFormatUtil;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.video.constants.AliyunScreenMode;
import com.telnetec.tool.video.constants.GlobalPlayerConfig;
import com.telnetec.tool.video.control.MusicCoverView;
import com.telnetec.tool.video.control.ViewAction;
import com.telnetec.tool.video.theme.Theme;
import com.telnetec.tool.video.tipview.TipsView;

/**
 * 阿里云播放器的播放视图：画面、声音模式封面、提示层和底部控制栏。
 * 播放器状态沿用 IPlayer 的取值：1 初始化(缓冲中) 2 准备完成 3 播放中 4 暂停 5 停止 6 播放完成 7 出错
 */
public class AliyunVodPlayerView extends FrameLayout {

    private static final String TAG = "AliyunVodPlayerView";
    /**
     * Only the playing value is named; pause (4) and stop (5) appear as literals in
     * onPlayerStateChanged and onResume.
     */
    private static final int STATE_PLAYING = 3;

    /**
     * Created in initAliPlayer and used by every control and config method; onDestroy stops and
     * releases it.
     */
    private AliPlayer mAliyunVodPlayer;
    private SurfaceView mSurfaceView;
    private MusicCoverView mMusicCoverView;
    private TipsView mTipsView;
    private ControlView mControlView;
    /**
     * Carries state changes onto the main thread; onDestroy clears its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The screen-mode constructor sets this before init, so the first updateScreenModeViews
     * already uses it; the other constructors keep SMALL.
     */
    private AliyunScreenMode mCurrentScreenMode = AliyunScreenMode.SMALL;
    //播放器状态
    private int mPlayerState = 0;
    //当前播放进度 ms
    private long mCurrentPosition;
    //拖动开始时的进度 ms
    private int mSeekToCurrentPlayerPosition;
    //是否可以自由拖动进度
    private boolean canDrop = true;
    //不可自由拖动时，最远可拖动到的进度 ms（已学习到的最远位置）
    private int maxSeekPosition;
    /**
     * Set by the completion callback and cleared by setLocalSource and by the start branch of
     * switchPlayerState; while set, releasing the seek bar does not seek.
     */
    private boolean isCompleted;
    //视频是否是竖屏视频，决定全屏时横屏还是竖屏
    private boolean isVertical;
    /**
     * Read only by onResume.
     */
    private boolean mAutoPlay;
    private boolean mEnableLog;
    /**
     * Chooses which switch callback the control bar fires; flipped by onSwitchToMusic and
     * onSwitchToVideo.
     */
    private boolean isMusicMode;

    /**
     * Host listeners, each null-checked before use; the prepared one runs before the player is
     * started, the others after this view's own updates for the same event.
     */
    private IPlayer.OnPreparedListener mOutPreparedListener;
    private IPlayer.OnCompletionListener mOutCompletionListener;
    private IPlayer.OnErrorListener mOutErrorListener;
    private IPlayer.OnInfoListener mOutInfoListener;
    private IPlayer.OnSeekCompleteListener mOutSeekCompleteListener;
    private OnPlayStatusListener mPlayStatusListener;
    private OnOrientationChangeListener mOrientationChangeListener;
    private OnPlayStateBtnClickListener mPlayStateBtnClickListener;
    private OnVideoStartListener mVideoStartListener;

    public AliyunVodPlayerView(Context context) {
        this(context, AliyunScreenMode.SMALL);
    }

    public AliyunVodPlayerView(Context context, AliyunScreenMode screenMode) {
        super(context);
        mCurrentScreenMode = screenMode;
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Children are added bottom to top, so the tips overlay covers the control bar and the visible
     * cover hides the surface. initAliPlayer and updateScreenModeViews run after all children
     * exist because they reference them.
     */
    private void init() {
        setBackgroundColor(Color.BLACK);
        mSurfaceView = new SurfaceView(getContext());
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mMusicCoverView = new MusicCoverView(getContext());
        mMusicCoverView.setVisibility(GONE);
        addView(mMusicCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mControlView = new ControlView(getContext());
        addView(mControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mTipsView = new TipsView(getContext());
        addView(mTipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 封面上的"回到视频"
        mMusicCoverView.setOnSwitchListener(() -> {
            if (mVideoStartListener != null) {
                mVideoStartListener.onSwitchToVideo();
            }
        });
        initAliPlayer();
        initGesture();
        updateScreenModeViews();
    }

    private void initAliPlayer() {
        // Built with the application context rather than the view's context.
        mAliyunVodPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player renders only while the surface exists; it is detached when the
                // surface is destroyed and attached again when a new one is created.
                mAliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mAliyunVodPlayer.setDisplay(null);
            }
        });
        mAliyunVodPlayer.setOnPreparedListener(() -> {
            log("onPrepared");
            if (mOutPreparedListener != null) {
                mOutPreparedListener.onPrepared();
            }
            // 准备完成后开始播放，由调用方在 onStart 中决定是否暂停（封面模式）
            mAliyunVodPlayer.start();
        });
        // 状态在主线程稍后更新：调用方在切换播放状态后立即读取到的仍是切换前的状态
        mAliyunVodPlayer.setOnStateChangedListener(newState -> mHandler.post(() -> onPlayerStateChanged(newState)));
        // For CurrentPosition info the extra value is stored as the position in ms and can raise
        // the seek limit: with a limit of 60000 and a position of 61000 the limit becomes 61000.
        // The host info listener still receives every info, positions included.
        mAliyunVodPlayer.setOnInfoListener(infoBean -> {
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                mCurrentPosition = infoBean.getExtraValue();
                // 播放到的最远位置也可以拖动到
                if (mCurrentPosition > maxSeekPosition) {
                    maxSeekPosition = (int) mCurrentPosition;
                }
                mControlView.updateProgress();
            }
            if (mOutInfoListener != null) {
                mOutInfoListener.onInfo(infoBean);
            }
        });
        mAliyunVodPlayer.setOnCompletionListener(() -> {
            log("onCompletion");
            isCompleted = true;
            if (mOutCompletionListener != null) {
                mOutCompletionListener.onCompletion();
            }
        });
        // The tips view keeps the error code for its retry callback, and the code is posted as a
        // string on the bus before the host listener runs.
        mAliyunVodPlayer.setOnErrorListener(errorInfo -> {
            log("onError " + errorInfo.getCode() + " " + errorInfo.getMsg());
            mTipsView.showErrorTipView(errorInfo.getCode(), errorInfo.getMsg());
            //音频 视频播放异常的埋点
            LiveEventBus.get("AudioError").post(new VideoErrorBean(String.valueOf(errorInfo.getCode())));
            if (mOutErrorListener != null) {
                mOutErrorListener.onError(errorInfo);
            }
        });
        mAliyunVodPlayer.setOnSeekCompleteListener(() -> {
            if (mOutSeekCompleteListener != null) {
                mOutSeekCompleteListener.onSeekComplete();
            }
        });
    }

    /**
     * Runs on the main thread through mHandler. mPlayerState is set first so the button and the
     * listeners see the new value; initPlayStateIcon gets every state, while the status listener
     * hears only 3, 4 and 5, so completion (6) and error (7) never reach it.
     */
    private void onPlayerStateChanged(int newState) {
        log("onStateChanged " + newState);
        mPlayerState = newState;
        mControlView.updatePlayStateBtn();
        if (mPlayStateBtnClickListener != null) {
            mPlayStateBtnClickListener.initPlayStateIcon(newState);
        }
        if (mPlayStatusListener == null) {
            return;
        }
        switch (newState) {
            case STATE_PLAYING:
                mPlayStatusListener.onStart();
                break;
            case 4:
                mPlayStatusListener.onPause();
                break;
            case 5:
                mPlayStatusListener.onStop();
                break;
            default:
                break;
        }
    }

    /**
     * onDown returns true so the detector keeps receiving the gesture; a single tap is confirmed
     * only when no second tap follows, so a double tap goes to the host without toggling the
     * control bar.
     */
    private void initGesture() {
        GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mControlView.getVisibility() == VISIBLE) {
                    mControlView.hide(ViewAction.HideType.Normal);
                } else {
                    mControlView.show();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mVideoStartListener != null) {
                    mVideoStartListener.onDoubleTap();
                }
                return true;
            }
        });
        setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    private void log(String msg) {
        if (mEnableLog) {
            Log.d(TAG, msg);
        }
    }

    /* ************************************ 配置 ************************************ */

    public void setTheme(Theme theme) {
        mControlView.setTheme(theme);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.mAutoPlay = autoPlay;
    }

    public void enableNativeLog() {
        mEnableLog = true;
    }

    public PlayerConfig getPlayerConfig() {
        return mAliyunVodPlayer.getConfig();
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        mAliyunVodPlayer.setConfig(playerConfig);
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
        mAliyunVodPlayer.setCacheConfig(cacheConfig);
    }

    public void setEnableHardwareDecoder(boolean enable) {
        mAliyunVodPlayer.enableHardwareDecoder(enable);
    }

    public void setRenderMirrorMode(IPlayer.MirrorMode mode) {
        mAliyunVodPlayer.setMirrorMode(mode);
    }

    public void setRenderRotate(IPlayer.RotateMode rotate) {
        mAliyunVodPlayer.setRotateMode(rotate);
    }

    public void setPlayerSpeed(float speed) {
        mAliyunVodPlayer.setSpeed(speed);
    }

    /**
     * 设置播放地址并开始准备，准备完成后开始播放
     */
    public void setLocalSource(UrlSource source) {
        // Resets completion, position, tips and the control bar before loading; canDrop and
        // maxSeekPosition are kept from before.
        isCompleted = false;
        mCurrentPosition = 0;
        mTipsView.hideAll();
        mControlView.reset();
        mAliyunVodPlayer.setDataSource(source);
        mAliyunVodPlayer.prepare();
    }

    public void updateCanDrop(boolean canDrop) {
        this.canDrop = canDrop;
    }

    /**
     * @param maxPlayTime 已学习到的最远位置（秒，服务端的 lastMaxPlayTime）
     */
    public void updateMaxSeekPosition(int maxPlayTime) {
        // Converts seconds to ms so it can be compared with player positions: 90 gives 90000.
        this.maxSeekPosition = maxPlayTime * 1000;
    }

    /**
     * In ms; position info raises it as playback moves forward.
     */
    public int getMaxSeekPosition() {
        return maxSeekPosition;
    }

    public void setVideoShowDirection(boolean isVertical) {
        // Read only when the full-screen button picks between portrait and landscape full screen.
        this.isVertical = isVertical;
    }

    /**
     * 是否显示音频/视频切换按钮
     */
    public void updateMusicSwitchIcon(boolean show) {
        mControlView.tvMusicSwitch.setVisibility(show ? VISIBLE : GONE);
    }

    /* ************************************ 控制 ************************************ */

    public void switchPlayerState() {
        // Decides from mPlayerState, which trails the player by one posted message, so a second
        // call made right after the first still sees the old state. Starting clears isCompleted so
        // the seek bar seeks again after completion.
        if (mPlayerState == STATE_PLAYING) {
            mAliyunVodPlayer.pause();
        } else {
            isCompleted = false;
            mAliyunVodPlayer.start();
        }
    }

    public void pause() {
        mAliyunVodPlayer.pause();
    }

    public void seekTo(int position) {
        // Position and bar are updated before the player seeks, so the bar shows the target at
        // once instead of waiting for the next position info.
        mCurrentPosition = position;
        mControlView.updateProgress();
        mAliyunVodPlayer.seekTo(position);
    }

    public void showReplay() {
        mTipsView.showReplayTipView();
    }

    public void onResume() {
        // Resumes only when auto play is on and the last state was paused (4), whether that pause
        // came from onStop or from the user.
        if (mAutoPlay && mPlayerState == 4) {
            mAliyunVodPlayer.start();
        }
    }

    public void onStop() {
        // Pauses only from the playing state, so a later onResume with auto play on starts it
        // again.
        if (mPlayerState == STATE_PLAYING) {
            mAliyunVodPlayer.pause();
        }
    }

    public void onDestroy() {
        mAliyunVodPlayer.stop();
        mAliyunVodPlayer.release();
        // 释放后不再通知状态变化
        mHandler.removeCallbacksAndMessages(null);
    }

    public void changedToPortrait(boolean fromPort) {
        changeScreenMode(AliyunScreenMode.SMALL);
    }

    public void changedToLandForwardScape(boolean fromPort) {
        changeScreenMode(AliyunScreenMode.FULL_LANDSCAPE);
    }

    public void changedToPortraitFullScreen(boolean fromPort) {
        changeScreenMode(AliyunScreenMode.FULL_PORTRAIT);
    }

    /**
     * Updates the cover and the button label, then tells the host; isLandscape is true only for
     * FULL_LANDSCAPE. The view does not resize or rotate itself here.
     */
    private void changeScreenMode(AliyunScreenMode mode) {
        mCurrentScreenMode = mode;
        updateScreenModeViews();
        if (mOrientationChangeListener != null) {
            mOrientationChangeListener.orientationChange(mode == AliyunScreenMode.FULL_LANDSCAPE, mode);
        }
    }

    private void updateScreenModeViews() {
        mMusicCoverView.updateScreenMode(mCurrentScreenMode);
        mControlView.setScreenModeStatus(mCurrentScreenMode);
    }

    /**
     * 切换为声音模式：显示封面，之后加载的是课程的音频地址
     */
    public void onSwitchToMusic() {
        isMusicMode = true;
        // Sets a global flag through GlobalPlayerConfig and relabels the switch with the mode it
        // leads to; the current source is not changed here.
        GlobalPlayerConfig.switchAliMusic(true);
        mMusicCoverView.setVisibility(VISIBLE);
        mControlView.tvMusicSwitch.setText("视频");
    }

    public void onSwitchToVideo() {
        isMusicMode = false;
        GlobalPlayerConfig.switchAliMusic(false);
        mMusicCoverView.setVisibility(GONE);
        mControlView.tvMusicSwitch.setText("音频");
    }

    /* ************************************ 状态 ************************************ */

    public boolean isPlaying() {
        return mPlayerState == STATE_PLAYING;
    }

    public int getmPlayerState() {
        return mPlayerState;
    }

    /**
     * Overwrites the cached state and redraws the button; the next posted state change replaces
     * it.
     */
    public void setmPlayerState(int playerState) {
        this.mPlayerState = playerState;
        mControlView.updatePlayStateBtn();
    }

    public long getmCurrentPosition() {
        return mCurrentPosition;
    }

    public AliyunScreenMode getmCurrentScreenMode() {
        return mCurrentScreenMode;
    }

    public boolean getIsCompleted() {
        return isCompleted;
    }

    public MediaInfo getMediaInfo() {
        return mAliyunVodPlayer.getMediaInfo();
    }

    public void setmSeekToCurrentPlayerPosition(int position) {
        this.mSeekToCurrentPlayerPosition = position;
    }

    /* ************************************ 监听 ************************************ */

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mOutPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOutCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOutErrorListener = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        mOutInfoListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        mOutSeekCompleteListener = listener;
    }

    public void setOnTipClickListener(TipsView.OnTipClickListener listener) {
        mTipsView.setOnTipClickListener(listener);
    }

    public void setOnPlayStatusListener(OnPlayStatusListener listener) {
        mPlayStatusListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        mOrientationChangeListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        mPlayStateBtnClickListener = listener;
    }

    public void onVideoStartListener(OnVideoStartListener listener) {
        mVideoStartListener = listener;
    }

    public interface OnPlayStatusListener {
        void onStart();

        void onPause();

        void onStop();
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean isLandscape, AliyunScreenMode currentMode);
    }

    public interface OnPlayStateBtnClickListener {
        void initPlayStateIcon(int playerState);
    }

    public interface OnVideoStartListener {
        //点击播放按钮
        void onStartVideo();

        //双击画面
        void onDoubleTap();

        void onSwitchToMusic();

        void onSwitchToVideo();
    }

    /**
     * 底部控制栏：播放按钮、进度、音频/视频切换、全屏
     */
    private class ControlView extends LinearLayout implements ViewAction {
        private final ImageView ivPlay;
        private final TextView tvTime;
        private final SeekBar seekBar;
        private final TextView tvMusicSwitch;
        private final TextView tvScreenMode;
        /**
         * True while the finger is on the seek bar; updateProgress then leaves the thumb and the
         * time text alone.
         */
        private boolean isDragging;

        /**
         * Lays out the bar left to right: play icon, time, stretching seek bar, audio/video switch
         * (hidden until updateMusicSwitchIcon shows it), screen mode button.
         */
        ControlView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundColor(Color.parseColor("#66000000"));
            int padding = ScreenUtil.dpToPx(8);
            setPadding(padding, padding, padding, padding);
            ivPlay = new ImageView(context);
            addView(ivPlay, new LayoutParams(ScreenUtil.dpToPx(24), ScreenUtil.dpToPx(24)));
            tvTime = newText(context);
            addView(tvTime);
            seekBar = new SeekBar(context);
            addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tvMusicSwitch = newText(context);
            tvMusicSwitch.setText("音频");
            tvMusicSwitch.setVisibility(GONE);
            addView(tvMusicSwitch);
            tvScreenMode = newText(context);
            addView(tvScreenMode);

            // The play icon only notifies the host; starting or pausing is left to the listener.
            ivPlay.setOnClickListener(v -> {
                if (mVideoStartListener != null) {
                    mVideoStartListener.onStartVideo();
                }
            });
            tvMusicSwitch.setOnClickListener(v -> {
                if (mVideoStartListener == null) {
                    return;
                }
                if (isMusicMode) {
                    mVideoStartListener.onSwitchToVideo();
                } else {
                    mVideoStartListener.onSwitchToMusic();
                }
            });
            // From any full-screen mode it returns to SMALL; from SMALL it goes to portrait full
            // screen for vertical videos and to landscape otherwise.
            tvScreenMode.setOnClickListener(v -> {
                if (mCurrentScreenMode != AliyunScreenMode.SMALL) {
                    changedToPortrait(true);
                } else if (isVertical) {
                    changedToPortraitFullScreen(true);
                } else {
                    changedToLandForwardScape(true);
                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // User drags only update the time text; the player seeks once the finger
                    // lifts.
                    if (fromUser) {
                        updateTime(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isDragging = true;
                    mSeekToCurrentPlayerPosition = seekBar.getProgress();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isDragging = false;
                    // After completion a release seeks nothing, and the thumb stays where it was
                    // dropped until the next progress update.
                    if (isCompleted) {
                        return;
                    }
                    // Example with canDrop false and a limit of 60000: dropping at 90000 shows the
                    // toast and seeks to 60000, and seekTo then moves the thumb back to 60000;
                    // dropping at 30000 seeks there, since seeking backwards is never limited.
                    int position = seekBar.getProgress();
                    // 不能自由拖动时，最远只能拖到已学习到的位置
                    if (!canDrop && position > maxSeekPosition) {
                        ToastUtils.showShort("请完整学习完一遍课程后才能快进播放哦~");
                        position = maxSeekPosition;
                    }
                    seekTo(position);
                }
            });
            updatePlayStateBtn();
        }

        private TextView newText(Context context) {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(12);
            int padding = ScreenUtil.dpToPx(6);
            textView.setPadding(padding, 0, padding, 0);
            return textView;
        }

        void setTheme(Theme theme) {
            seekBar.getProgressDrawable().setColorFilter(theme.getColor(), PorterDuff.Mode.SRC_IN);
            seekBar.getThumb().setColorFilter(theme.getColor(), PorterDuff.Mode.SRC_IN);
        }

        void updatePlayStateBtn() {
            ivPlay.setImageResource(mPlayerState == STATE_PLAYING ? R.drawable.icon_play : R.drawable.icon_pause);
        }

        void updateProgress() {
            // The max is refreshed from the media duration on every call, so it is right once
            // media info exists; the long position is cast to int for the bar.
            MediaInfo mediaInfo = mAliyunVodPlayer.getMediaInfo();
            if (mediaInfo != null) {
                seekBar.setMax(mediaInfo.getDuration());
            }
            if (!isDragging) {
                seekBar.setProgress((int) mCurrentPosition);
                updateTime(mCurrentPosition);
            }
        }

        private void updateTime(long position) {
            // The total comes from the bar's max, so it shows the media duration only after
            // updateProgress has set it.
            tvTime.setText(TimeFormatUtil.stringForAudioTime(position, false) + "/"
                    + TimeFormatUtil.stringForAudioTime(seekBar.getMax(), false));
        }

        @Override
        public void hide(HideType type) {
            setVisibility(GONE);
        }

        @Override
        public void show() {
            setVisibility(VISIBLE);
        }

        @Override
        public void reset() {
            // Also clears the drag state and shows the bar, so progress updates for the new source
            // are drawn.
            isDragging = false;
            seekBar.setProgress(0);
            updateTime(0);
            show();
        }

        @Override
        public void setScreenModeStatus(AliyunScreenMode screenMode) {
            tvScreenMode.setText(screenMode == AliyunScreenMode.SMALL ? "全屏" : "小屏");
        }
    }
}
