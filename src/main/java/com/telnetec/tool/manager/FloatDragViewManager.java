/*
 * Keeps one floating mini-player laid over each allowed activity's decor view and plays a list of
 * lesson sections through either a shared Aliyun video player or a separate music service. Each
 * activity gets its own inflated overlay, stored in a map keyed by the activity's toString().
 * Whichever overlay was looked up last becomes rootView, and every view field and UI method works
 * on it. The lesson list, the current index, the show mode and the play mode live in
 * GlobalPlayerConfig, and formatManagerControl is the single integer-coded dispatcher that clicks,
 * player callbacks and service progress all go through. For each activity, addFloatDragView must
 * come first, then updateFloatDragView (which binds the views and listeners), then the show/play
 * calls, and finally removeFloatDragView.
 */
package com.telnetec.tool.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melrivia.music_player.client.MusicManager;
import com.melrivia.music_player.client.bean.EnvParam;
import com.melrivia.music_player.client.bean.MusicBean;
import com.telnetec.mvvmsmart.base.AppManagerMVVM;
import com.telnetec.mvvmsmart.utils.KLog;
import com.telnetec.tool.R;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.bean.VideoPlayStatus;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.LessonModel;
import com.telnetec.tool.network.response.BaseEmptyResponse;
import com.telnetec.tool.network.response.LessonDetailResponse;
import com.telnetec.tool.ui.activity.FloatLessonActivity;
import com.telnetec.tool.ui.activity.MomentShareActivity;
import com.telnetec.tool.ui.activity.VideoDetailActivity;
import com.telnetec.tool.utils.CornerTransform;
import com.telnetec.tool.utils.MusicConvertUtil;
import com.telnetec.tool.utils.RxUtils;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.TimeFormatUtil;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.video.AliyunVodPlayerView;
import com.telnetec.tool.video.constants.GlobalPlayerConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatDragViewManager {

    /**
     * Eager singleton: the constructor is private and this field holds the only instance, so all
     * activities share the same view fields, lesson copies and player manager.
     */
    private static FloatDragViewManager instance = new FloatDragViewManager();
    /**
     * Simple class names of activities that checkActivity rejects, so the overlay is never added,
     * updated, removed or shown there. checkActivity strips only the
     * com.telnetec.tool.ui.activity. prefix, so an activity in any other package keeps its full
     * name and can never match this list.
     */
    private List<String> notShowActList = new ArrayList<>(Arrays.asList(
            "SplashActivity",
            "LoginActivity",
            "X5WebCustomerServiceActivity",
            "WebGoToExamineActivity"
    ));

    /**
     * Returns the last position pushed through updateServiceProgress, in milliseconds, because the
     * progress branch divides it by 1000 to get seconds.
     */
    public long getMusicSeekPosition() {
        return musicSeekPosition;
    }

    /**
     * Written only by updateServiceProgress and read by initPlayerViewUI to fill the time label
     * while in service mode.
     */
    private long musicSeekPosition = 0;

    public static FloatDragViewManager getInstance() {
        return instance;
    }

    private FloatDragViewManager() {

    }

    /**
     * The overlay of the activity looked up most recently. initViewId finds its children here and
     * updateFloatDragViewUI toggles its visibility, so it must point at the right activity's
     * overlay before either of them runs.
     */
    private View rootView;
    /**
     * One overlay per activity, keyed by Activity.toString(). Add, update, show and remove must
     * therefore receive the same activity instance to find the same entry.
     */
    private ArrayMap<String, View> viewaArrayMap = new ArrayMap<>();
    /**
     * Sends clicks from the bubble, the time row, the cover, the name, the prev/play/next
     * controls, the close icon and the speed row to the one shared listener. It reads the cached
     * view fields, so initViewId must run first.
     */
    private void initViewListener() {
        mDragFloatView.setOnClickListener(onClickListener);
        llTime.setOnClickListener(onClickListener);
        ivLessonCover.setOnClickListener(onClickListener);
        tvLessonName.setOnClickListener(onClickListener);
        llPrevIcon.setOnClickListener(onClickListener);
        llPlayIcon.setOnClickListener(onClickListener);
        llNextIcon.setOnClickListener(onClickListener);
        ivCloseIcon.setOnClickListener(onClickListener);
        llSpeed.setOnClickListener(onClickListener);
    }

    /**
     * Clears click listeners by looking the ids up again inside the given overlay instead of using
     * the cached fields, so it works on an overlay that is not the current rootView.
     * removeFloatDragView calls it before detaching the overlay.
     */
    private void removeViewListener(View rootView) {
        rootView.findViewById(R.id.drag_view).setOnClickListener(null);
        rootView.findViewById(R.id.iv_anim).setOnClickListener(null);
        rootView.findViewById(R.id.card_float_big).setOnClickListener(null);
        rootView.findViewById(R.id.iv_cover).setOnClickListener(null);
        rootView.findViewById(R.id.tv_name).setOnClickListener(null);
        rootView.findViewById(R.id.ll_time).setOnClickListener(null);
        rootView.findViewById(R.id.tv_time).setOnClickListener(null);
        rootView.findViewById(R.id.ll_speed).setOnClickListener(null);
        rootView.findViewById(R.id.tv_speed).setOnClickListener(null);
        rootView.findViewById(R.id.tv_speed).setOnClickListener(null);
        rootView.findViewById(R.id.ll_prev).setOnClickListener(null);
        rootView.findViewById(R.id.ll_play).setOnClickListener(null);
        rootView.findViewById(R.id.ll_next).setOnClickListener(null);
        rootView.findViewById(R.id.iv_play).setOnClickListener(null);
        rootView.findViewById(R.id.iv_close).setOnClickListener(null);
    }


    /**
     * Maps a clicked view's id to a CLICK_* code and hands it to formatManagerControl with no
     * extra argument. The time row, the cover and the name all open the lesson page, and the
     * bubble and its animation view expand the full player. Ids not listed here are ignored.
     */
    private View.OnClickListener onClickListener = v -> {
        switch (v.getId()) {
            case R.id.iv_close:
                formatManagerControl(this.CLICK_CONTROL_CLOSE, null);
                break;
            case R.id.ll_prev:
                formatManagerControl(this.CLICK_CONTROL_PREV, null);
                break;
            case R.id.ll_next:
                formatManagerControl(this.CLICK_CONTROL_NEXT, null);
                break;
            case R.id.ll_play:
                formatManagerControl(this.CLICK_CONTROL_PLAY, null);
                break;
            case R.id.ll_speed:
                formatManagerControl(this.CLICK_CONTROL_SPEED, null);
                break;
            case R.id.ll_time:
            case R.id.iv_cover:
            case R.id.tv_name:
                formatManagerControl(this.CLICK_GOTO_LESSON, null);
                break;
            case R.id.drag_view:
            case R.id.iv_anim:
                formatManagerControl(this.CLICK_SHOW_PLAYER, null);
                break;
        }

    };


    /**
     * The collapsed bubble, shown in FLOAT_MODE_SHOW_DRAGVIEW; mPlayerView below is the expanded
     * card, shown in FLOAT_MODE_SHOW_PLAYER. updateFloatDragViewUI keeps exactly one of the two
     * visible.
     */
    private View mDragFloatView;
    private View mPlayerView;
    /**
     * Shows "position｜duration", written by the progress branches and by initPlayerViewUI.
     */
    private AppCompatTextView tvPlayTime;
    private AppCompatTextView tvSpeed;

    private View llPrevIcon;
    private View llPlayIcon;
    private View llNextIcon;

    private AppCompatImageView ivPlayIcon;
    private AppCompatImageView ivCloseIcon;
    private AppCompatImageView ivLessonCover;
    private AppCompatTextView tvLessonName;

    private View llTime;

    private View llSpeed;
    private AppCompatTextView tvLessonSpeed;

    private View ivAnim;

    /**
     * Glide transform for the cover image, rebuilt with a 12dp radius every time initViewId runs.
     */
    private CornerTransform roundTransFrom;

    /**
     * Formatted total length of the current lesson, computed in initPlayerViewUI and appended
     * after the current position by every time-label update.
     */
    private String mediaDurtion;
    /**
     * Local copies of the lesson list, index and current lesson from GlobalPlayerConfig.
     * formatManagerControl refreshes them on entry, while other callbacks such as
     * onMetadataChanged read whatever that last refresh left behind.
     */
    private List<LessonDetailResponse.LessonDetailBean> playLessonList;

    private int playLessonIndex;
    private LessonDetailResponse.LessonDetailBean currentPlayLesson;
    /**
     * The last activity passed to add or update. It serves as the Glide context, the player host
     * and the context for starting the lesson page and the music service.
     */
    private Activity activity;

    /**
     * Network model, used only by uoloadVideoSeek to report playback progress.
     */
    private final LessonModel model = new LessonModel();

    /**
     * 正常播放
     */
    private final int MODE_PLAY_NORMAL_PLAY = 1;
    /**
     * 默认
     */
    private final int MODE_PLAY_COVER = 0;

    private final int MODE_PLAY_CONTINUE_PLAY = 2;
    /**
     * 服务版回到阿里播放的时候进行续播
     */
    private final int MODE_SERIVCE_CONTINUE_PLAY = 3;

    /**
     * 播放模式
     * 0 默认
     * 1 阿里播放
     * 3 转换配置的时候
     */
    private int PLAY_MODE = 0;

    /**
     * Codes 1 to 7 come from clicks, 8 to 11 from the Aliyun listener, 12 from service progress,
     * and the literal 14 from switchToService. They all share one switch in formatManagerControl,
     * so a new code must not reuse any of these values.
     */
    private final int CLICK_CONTROL_SPEED = 1;
    private final int CLICK_CONTROL_PREV = 2;
    private final int CLICK_CONTROL_NEXT = 3;
    private final int CLICK_CONTROL_PLAY = 4;
    private final int CLICK_GOTO_LESSON = 5;
    private final int CLICK_CONTROL_CLOSE = 6;
    private final int CLICK_SHOW_PLAYER = 7;

    /**
     * Raised by simpleAliyunListener. ALI_PLAYER_COMPLETE is public static, so code outside this
     * class can also report a completion, passing the finished media id as the extra argument in
     * service mode.
     */
    private final int ALI_PLAYER_PROGRESS = 8;
    private final int ALI_PLAYER_PREPARED = 9;
    private final int ALI_PLAYER_START = 10;
    public final static int ALI_PLAYER_COMPLETE = 11;

    /**
     * Raised by updateServiceProgress, carrying the service position as a Long in milliseconds.
     */
    private final int SERVICE_PLAYER_PROGRESS = 12;

    /**
     * 服务从后台播放进行续播的时长
     */
    private long serviceNotOpenPosition;


    /**
     * 添加悬浮播放器
     */
    public void addFloatDragView(Activity mainActivity) {
        // Skips excluded activities. The layout is inflated with a null parent, so the
        // match-parent FrameLayout params built next are the only ones it gets. This does not bind
        // views or listeners; updateFloatDragView has to follow before any UI call.
        if (checkActivity(mainActivity)){
            this.activity = mainActivity;
            rootView = LayoutInflater.from(mainActivity).inflate(R.layout.inculde_float_dragview, null);
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Stored before being attached, keyed by the same toString() that the later update and
            // remove calls use to find it.
            viewaArrayMap.put(mainActivity.toString(), rootView);
            // Casts the decor view to FrameLayout and adds the overlay as its last child, so it
            // draws over the activity's content and fills the whole window.
            FrameLayout frameLayout = ((FrameLayout) mainActivity.getWindow().getDecorView());
            frameLayout.addView(rootView, layoutParams);
        }

    }

    /**
     * 配置悬浮播放器
     */
    public void updateFloatDragView(Activity activity) {
        // Points rootView at this activity's overlay and then binds in a fixed order: initViewId
        // reads rootView, initViewListener needs the bound fields, initFloatDragViewListener uses
        // ivPlayIcon and mDragFloatView, and updateFloatDragViewUI toggles visibility on all of
        // them.
        if (checkActivity(activity)){
            rootView = viewaArrayMap.get(activity.toString());
            this.activity = activity;
            initViewId();
            initViewListener();
            initFloatDragViewListener();
            updateFloatDragViewUI();
        }

    }

    public void removeFloatDragView(Activity activity) {
        if (checkActivity(activity)){
            View view = viewaArrayMap.get(activity.toString());
            removeViewListener(view);
            FrameLayout frameLayout = ((FrameLayout) activity.getWindow().getDecorView());
            frameLayout.removeView(view);
            viewaArrayMap.remove(activity.toString());
        }
    }

    /**
     * 开始播放一个悬浮播放器
     *
     * @param playLessonIndex    第一次播放的课程下标
     * @param playLessonResoures 播放的课程列表
     */
    public void playFloatDragView(Activity activity, int playLessonIndex, List<LessonDetailResponse.LessonDetailBean> playLessonResoures) {
        // The index and list go into GlobalPlayerConfig first, because updateFloatDragViewUI →
        // initPlayerViewUI reads them from there to set currentPlayLesson, which initDataSource
        // then plays. The method uses the view fields bound by an earlier updateFloatDragView call
        // and does not call checkActivity.
        GlobalPlayerConfig.updatePlayLessonResources(playLessonIndex, playLessonResoures);
        GlobalPlayerConfig.changeFloatDragViewShowMode(GlobalPlayerConfig.FLOAT_MODE_SHOW_PLAYER);
        rootView = viewaArrayMap.get(activity.toString());
        updateFloatDragViewUI();


        switch (GlobalPlayerConfig.queryFloatDragViewShowMode()) {
            case GlobalPlayerConfig.FLOAT_MODE_SHOW_PLAYER:
                switch (GlobalPlayerConfig.queryManagerPlayMode()) {
                    case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                        // Reuses the global player view when one exists, so playback continues
                        // across activities. Otherwise it creates a view for this activity and
                        // publishes it globally so later binds find it.
                        if (GlobalPlayerConfig.getAliyunVodPlayerView() == null) {
                            aliyunVodPlayerManager.bindToPlayerManager(activity, new AliyunVodPlayerView(activity));
                            GlobalPlayerConfig.bindToGlobalPlayer(aliyunVodPlayerManager.getmAliyunVodPlayerView());
                        } else {
                            aliyunVodPlayerManager.bindToPlayerManager(activity, GlobalPlayerConfig.getAliyunVodPlayerView());
                        }

                        aliyunVodPlayerManager.setOnAliyunPlayerListener(simpleAliyunListener);
                        // initDataSource reads currentPlayLesson, which updateFloatDragViewUI set
                        // a few lines above, so the UI update must stay before this call.
                        initDataSource();
                        ivPlayIcon.setImageResource(R.drawable.icon_play);
                        break;
                    case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                        // Coming from the music service, the service is stopped and the mode is
                        // switched back to player. Unlike the player branch, a fresh
                        // AliyunVodPlayerView is always created here instead of reusing the global
                        // one.
                        MusicManager.INSTANCE.stopService(MTApplication.getInstance());
                        GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_PLAYER);
                         {
                            aliyunVodPlayerManager.bindToPlayerManager(activity, new AliyunVodPlayerView(activity));
                            GlobalPlayerConfig.bindToGlobalPlayer(aliyunVodPlayerManager.getmAliyunVodPlayerView());
                            aliyunVodPlayerManager.setOnAliyunPlayerListener(simpleAliyunListener);
                            initDataSource();
                            ivPlayIcon.setImageResource(R.drawable.icon_play);
                        }
                        break;
                }
                break;
            case GlobalPlayerConfig.FLOAT_MODE_SHOW_DRAGVIEW:
                // A stored Y of 0 means nothing has been saved yet, so half the screen height is
                // saved as the default position.
                int mTopPadding = UserInfoUtil.getLastFloatPosY();
                if (mTopPadding == 0) {
                    UserInfoUtil.saveLastFloatPosY(ScreenUtil.getHeight(activity) / 2);
                }
                mDragFloatView.setPivotY(mTopPadding);
                break;
        }


    }

    public void switchToService() {
        // Hands playback off to the service only in player mode and only when the Aliyun state is
        // 3. Code 14 in formatManagerControl checks state 3 again, captures the position, destroys
        // the player and starts the service from that position.
        if (GlobalPlayerConfig.queryManagerPlayMode() == GlobalPlayerConfig.MANAGER_MODE_PLAYER && aliyunVodPlayerManager.getmPlayerState() == 3) {
            formatManagerControl(14, null);
        }
    }

    public void updateServiceUI() {
        // Acts only in service mode. A playing service shows icon_play and a stopped one shows
        // icon_pause, the same mapping that initFloatDragViewListener and CLICK_SHOW_PLAYER use.
        switch (GlobalPlayerConfig.queryManagerPlayMode()) {
            case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                boolean isPlaying = MusicManager.INSTANCE.isPlaying();
                ivPlayIcon.setImageResource(isPlaying ? R.drawable.icon_play : R.drawable.icon_pause);
                break;
        }
    }

    private void initDataSource() {
        // Loads media only in player mode. Section type 1 plays the video-to-audio URL when the
        // music switch is on and that URL is non-empty, and the file URL otherwise. Type 0 always
        // plays the file URL. Example: type 1, switch on, audio URL "" → the file URL is played.
        // Any other type loads nothing but still gets the icon change.
        switch (GlobalPlayerConfig.queryManagerPlayMode()) {
            case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                switch (currentPlayLesson.getSectionType()) {
                    case 1:
                        if (GlobalPlayerConfig.queryMusicSwitch()) {
                            if (TextUtils.isEmpty(currentPlayLesson.getVideoToAudioUrl())) {
                                aliyunVodPlayerManager.initDataSource(currentPlayLesson.getFileUrl());
                            } else {
                                aliyunVodPlayerManager.initDataSource(currentPlayLesson.getVideoToAudioUrl());
                            }
                        } else {
                            aliyunVodPlayerManager.initDataSource(currentPlayLesson.getFileUrl());
                        }
                        break;
                    case 0:
                        aliyunVodPlayerManager.initDataSource(currentPlayLesson.getFileUrl());
                        break;
                }
                // Shows state 3's icon as soon as a source is set, before the player reports its
                // own state.
                changePlayIcon(3);
                break;
        }

    }

    /**
     * 显示播放器
     */
    public void showFloatDragView(Activity activity) {
        if (checkActivity(activity)){
            // Returns when the show mode is NONE, so an overlay closed through CLICK_CONTROL_CLOSE
            // or removeFloatDragView stays hidden. Otherwise it always collapses to the bubble,
            // not the full card.
            if (GlobalPlayerConfig.queryFloatDragViewShowMode() == GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) return;

            rootView = viewaArrayMap.get(activity.toString());
            int position = UserInfoUtil.getLastFloatPosY();
            // The mode is changed before updateFloatDragViewUI runs, so that call shows the bubble
            // and hides the card.
            GlobalPlayerConfig.changeFloatDragViewShowMode(GlobalPlayerConfig.FLOAT_MODE_SHOW_DRAGVIEW);
            updateFloatDragViewUI();
            if (position == 0) {
                UserInfoUtil.saveLastFloatPosY(ScreenUtil.getHeight(activity) / 2);
            }

            mDragFloatView.setPivotY(position);
        }

    }


    /**
     * 初始化悬浮播放器的监听用于接收数据移动View
     */
    private void initFloatDragViewListener() {
        // Reattaches the newly bound overlay to whatever is already playing. In player mode it
        // rebinds the shared Aliyun view and listener and copies the icon from the player's state.
        // In service mode it syncs the icon and finds the lesson whose section id matches the
        // service's current media id.
        switch (GlobalPlayerConfig.queryFloatDragViewShowMode()) {
            case GlobalPlayerConfig.FLOAT_MODE_SHOW_PLAYER:
                switch (GlobalPlayerConfig.queryManagerPlayMode()) {
                    case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                        if (GlobalPlayerConfig.getAliyunVodPlayerView() == null) {
                            aliyunVodPlayerManager.bindToPlayerManager(activity, new AliyunVodPlayerView(activity));
                            GlobalPlayerConfig.bindToGlobalPlayer(aliyunVodPlayerManager.getmAliyunVodPlayerView());
                        } else {
                            aliyunVodPlayerManager.bindToPlayerManager(activity, GlobalPlayerConfig.getAliyunVodPlayerView());
                        }
                        aliyunVodPlayerManager.setOnAliyunPlayerListener(simpleAliyunListener);
                        changePlayIcon(aliyunVodPlayerManager.getmPlayerState());
                        break;
                    case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                        boolean isPlaying = MusicManager.INSTANCE.isPlaying();
                        ivPlayIcon.setImageResource(isPlaying ? R.drawable.icon_play : R.drawable.icon_pause);
                        String mediaId = MusicManager.INSTANCE.getCurrentPlayMediaId();
                        List<LessonDetailResponse.LessonDetailBean> playList = GlobalPlayerConfig.queryPlayLessonList();
                        // Linear search by section id. When no entry matches, playLessonIndex
                        // keeps its previous value.
                        if (mediaId != null && playList != null && playList.size() > 0) {
                            for (int i = 0; i < playList.size(); i++) {
                                if (mediaId.equals(playList.get(i).getSectionId())) {
                                    playLessonIndex = i;
                                    break;
                                }
                            }
                            GlobalPlayerConfig.updatePlayLessonResources(playLessonIndex, playLessonList);
                            currentPlayLesson = playLessonList.get(playLessonIndex);
                        } else {
                            GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_PLAYER);
                            GlobalPlayerConfig.switchAliMusic(false);
                            updateFloatDragViewUI();

                            if (GlobalPlayerConfig.getAliyunVodPlayerView() == null) {
                                aliyunVodPlayerManager.bindToPlayerManager(activity, new AliyunVodPlayerView(activity));
                                GlobalPlayerConfig.bindToGlobalPlayer(aliyunVodPlayerManager.getmAliyunVodPlayerView());
                            } else {
                                aliyunVodPlayerManager.bindToPlayerManager(activity, GlobalPlayerConfig.getAliyunVodPlayerView());
                            }

                            aliyunVodPlayerManager.setOnAliyunPlayerListener(simpleAliyunListener);
                            PLAY_MODE = MODE_SERIVCE_CONTINUE_PLAY;
                            initDataSource();
                            ivPlayIcon.setImageResource(R.drawable.icon_play);
                        }
                        break;
                }
                break;
            case GlobalPlayerConfig.FLOAT_MODE_SHOW_DRAGVIEW:
                // Same default-Y handling as in playFloatDragView. In player mode the existing
                // global player view is rebound without creating a new one.
                int mTopPadding = UserInfoUtil.getLastFloatPosY();
                if (mTopPadding == 0) {
                    UserInfoUtil.saveLastFloatPosY(ScreenUtil.getHeight(activity) / 2);
                }
                mDragFloatView.setPivotY(mTopPadding);
                switch (GlobalPlayerConfig.queryManagerPlayMode()) {
                    case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                        aliyunVodPlayerManager.bindToPlayerManager(activity, GlobalPlayerConfig.getAliyunVodPlayerView());
                        aliyunVodPlayerManager.setOnAliyunPlayerListener(simpleAliyunListener);
                        changePlayIcon(aliyunVodPlayerManager.getmPlayerState());
                        break;
                    case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                        // Same icon sync and media-id lookup as the player-card branch, but
                        // without the fallback to the Aliyun player when the id or the list is
                        // missing.
                        boolean isPlayingForce = MusicManager.INSTANCE.isPlaying();
                        ivPlayIcon.setImageResource(isPlayingForce ? R.drawable.icon_play : R.drawable.icon_pause);
                        String mediaId = MusicManager.INSTANCE.getCurrentPlayMediaId();
                        List<LessonDetailResponse.LessonDetailBean> playList = GlobalPlayerConfig.queryPlayLessonList();
                        if (mediaId != null && playList != null && playList.size() > 0) {
                            for (int i = 0; i < playList.size(); i++) {
                                if (mediaId.equals(playList.get(i).getSectionId())) {
                                    playLessonIndex = i;
                                    break;
                                }
                            }
                            GlobalPlayerConfig.updatePlayLessonResources(playLessonIndex, playLessonList);
                            currentPlayLesson = playLessonList.get(playLessonIndex);
                        }
                        break;
                }

                break;
        }


    }

    /**
     * 管理统一点击回调
     */
    public void formatManagerControl(int playMode, Object extral) {
        // Reloads the index and list from GlobalPlayerConfig on every call and ignores the event
        // when the index is out of range. Example: after a close stores index 0 with an empty
        // list, 0 <= -1 is false, so every code, including progress and completion callbacks,
        // returns here until a new list is played.
        playLessonIndex = GlobalPlayerConfig.getPlayLessonIndex();
        playLessonList = GlobalPlayerConfig.queryPlayLessonList();
        if (playLessonIndex <= playLessonList.size() - 1) {
            currentPlayLesson = playLessonList.get(playLessonIndex);
        } else {
            return;
        }
        switch (playMode) {
            case CLICK_CONTROL_SPEED:
                // Cycles 0.5 → 0.75 → 1.0 → 1.25 → 1.5 → 2.0 → 0.5. Any other stored value, for
                // example 3.0, restarts at 0.5. The new speed is saved, shown, and sent to
                // whichever backend is active.
                float speed = UserInfoUtil.getAudioSpeed();
                float newSpeed = 0.5f;
                if (speed == 0.5f) {
                    newSpeed = 0.75f;
                } else if (speed == 0.75f) {
                    newSpeed = 1.0f;
                } else if (speed == 1.0f) {
                    newSpeed = 1.25f;
                } else if (speed == 1.25f) {
                    newSpeed = 1.5f;
                } else if (speed == 1.5f) {
                    newSpeed = 2.0f;
                } else {
                    newSpeed = 0.5f;
                }
                UserInfoUtil.saveAudioSpeed(newSpeed);
                // tvSpeed and tvLessonSpeed are both bound to R.id.tv_speed in initViewId, so this
                // text and the one set in initPlayerViewUI land on the same view.
                tvSpeed.setText("倍速" + newSpeed + "x");

                switch (GlobalPlayerConfig.queryManagerPlayMode()) {
                    case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().setPlayerSpeed(newSpeed);
                        }
                        break;
                    case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                        MusicManager.INSTANCE.updateSpeed(newSpeed);
                        break;

                }
                // Broadcasts on the "AudioPlaySpeed" channel with a constant payload of 1, so
                // listeners must read the new speed from UserInfoUtil themselves.
                LiveEventBus.get("AudioPlaySpeed").post(1);
                break;
            case CLICK_CONTROL_PREV:
                // At the first lesson a toast is shown and nothing changes. Otherwise the index is
                // stored globally before initPlayerViewUI, because that method reads the global
                // index to pick currentPlayLesson.
                if (playLessonIndex > 0) {
                    playLessonIndex--;
                    GlobalPlayerConfig.updatePlayLessonIndex(playLessonIndex);
                } else {
                    ToastUtils.showShort("当前已是第一章");
                    return;
                }

                currentPlayLesson = playLessonList.get(playLessonIndex);
                initPlayerViewUI();

                switch (GlobalPlayerConfig.queryManagerPlayMode()) {
                    case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                        initDataSource();
                        break;
                    case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                        // In service mode the service is only told to skip. The index change above
                        // just updates the UI, and the service's own media change arrives later
                        // through onMetadataChanged.
                        MusicManager.INSTANCE.skipToPrevious();
                        break;
                }
                if (currentPlayLesson != null && currentPlayLesson.getSectionId() != null)
                    LiveEventBus.get("AudioPlayStatus").post(new VideoPlayStatus(currentPlayLesson.getSheetId(), currentPlayLesson.getSectionId(), true));
                break;
            case CLICK_CONTROL_NEXT:
                // Mirror of the prev branch. At the last index it shows a toast and returns
                // without touching the player.
                if (playLessonIndex < playLessonList.size() - 1) {
                    playLessonIndex++;
                    GlobalPlayerConfig.updatePlayLessonIndex(playLessonIndex);
                } else {
                    ToastUtils.showShort("当前已是最后一章");
                    return;
                }
                currentPlayLesson = playLessonList.get(playLessonIndex);
                initPlayerViewUI();
                switch (GlobalPlayerConfig.queryManagerPlayMode()) {
                    case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                        initDataSource();
                        break;
                    case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                        MusicManager.INSTANCE.skipToNext();
                        break;
                }
                if (currentPlayLesson != null && currentPlayLesson.getSectionId() != null)
                    LiveEventBus.get("AudioPlayStatus").post(new VideoPlayStatus(currentPlayLesson.getSheetId(), currentPlayLesson.getSectionId(), true));
                break;
            case CLICK_CONTROL_PLAY:
                switch (GlobalPlayerConfig.queryManagerPlayMode()) {
                    case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                        // 记录最后一次播放状态
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            // Before toggling, posts the status flag computed from the current
                            // state (true for state 4 or 6) for the current lesson.
                            LiveEventBus.get("AudioPlayStatus").post(new VideoPlayStatus(currentPlayLesson.getSheetId(), currentPlayLesson.getSectionId(), aliyunVodPlayerManager.getmPlayerState() == 4 || aliyunVodPlayerManager.getmPlayerState() == 6));
                        }

                        // State 1 refuses with a toast. States 5 and 7 seek to the current
                        // position, reload the source and then fall through to the toggle below.
                        // State 6 reloads and returns without toggling. Every other state goes
                        // straight to the toggle.
                        switch (aliyunVodPlayerManager.getmPlayerState()) {
                            case 1:
                                ToastUtils.showShort("当前课程正在缓冲，请稍后");
                                return;
                            case 5:
                            case 7:
                                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                                    aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo((int) aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition());
                                    if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                                        initDataSource();
                                        changePlayIcon(3);
                                    }

                                }
                                break;
                            case 6:
                                // 播放完成后重新加载，不再切换播放状态
                                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                                    initDataSource();
                                    changePlayIcon(3);
                                }
                                return;
                        }
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            // After the toggle, the status is posted again with the flag read
                            // fresh from the player (state 4).
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().switchPlayerState();
                            // 记录最后一次播放状态
                            if (currentPlayLesson != null && currentPlayLesson.getSectionId() != null)
                                LiveEventBus.get("AudioPlayStatus").post(new VideoPlayStatus(currentPlayLesson.getSheetId(), currentPlayLesson.getSectionId(), aliyunVodPlayerManager.getmPlayerState() == 4));
                        }
                        break;
                    case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                        // The icon is chosen from the state before toggling: a playing service is
                        // paused and shows icon_pause, a stopped one is started and shows
                        // icon_play. The play status is posted only when starting.
                        boolean isPlaying = MusicManager.INSTANCE.isPlaying();
                        if (isPlaying) {
                            MusicManager.INSTANCE.pause();
                        } else {
                            MusicManager.INSTANCE.play();
                            // 记录最后一次播放状态
                            if (currentPlayLesson != null && currentPlayLesson.getSectionId() != null)
                                LiveEventBus.get("AudioPlayStatus").post(new VideoPlayStatus(currentPlayLesson.getSheetId(), currentPlayLesson.getSectionId(), true));
                        }
                        ivPlayIcon.setImageResource(isPlaying ? R.drawable.icon_pause : R.drawable.icon_play);
                        break;
                }
                break;
            case CLICK_GOTO_LESSON:
                // Pauses the video on the foreground MomentShareActivity or VideoDetailActivity,
                // if one of them is on top, then opens FloatLessonActivity for the current section
                // and book with FLAG_ACTIVITY_NEW_TASK.
                Activity dynamicActivity = AppManagerMVVM.getAppManager().currentActivity();
                if (dynamicActivity != null && dynamicActivity instanceof MomentShareActivity) {
                    ((MomentShareActivity) dynamicActivity).onPauseVideo();
                }
                if (dynamicActivity != null && dynamicActivity instanceof VideoDetailActivity) {
                    ((VideoDetailActivity) dynamicActivity).onPauseVideo();
                }
                Intent intent = new Intent(activity, FloatLessonActivity.class);
                intent.putExtra("sectionId", currentPlayLesson.getSectionId());
                intent.putExtra("bookId", currentPlayLesson.getBookId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            case CLICK_CONTROL_CLOSE:
                // Releases whichever backend is active, then stores an empty list at index 0 so
                // that later dispatcher calls return early. It also hides the overlay, resets the
                // play mode and the music switch, and broadcasts "AudioClickClose".
                switch (GlobalPlayerConfig.queryManagerPlayMode()) {
                    case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                        aliyunVodPlayerManager.setOnAliyunPlayerListener(null);
                        aliyunVodPlayerManager.onDestroy();
                        GlobalPlayerConfig.bindToGlobalPlayer(null);
                        break;
                    case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                        MusicManager.INSTANCE.stopService(MTApplication.getInstance());
                        break;
                }
                //停止播放
                GlobalPlayerConfig.updatePlayLessonResources(0, new ArrayList<>());
                GlobalPlayerConfig.changeFloatDragViewShowMode(GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE);
                GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_PLAYER);

                GlobalPlayerConfig.switchAliMusic(false);
                updateFloatDragViewUI();
                LiveEventBus.get("AudioClickClose").post(1);
                break;
            case CLICK_SHOW_PLAYER:
                // Expands to the full card. The icon then shows icon_play when the Aliyun state is
                // 3 or the service is playing, and icon_pause otherwise.
                GlobalPlayerConfig.changeFloatDragViewShowMode(GlobalPlayerConfig.FLOAT_MODE_SHOW_PLAYER);
                initPlayerViewUI();
                updateFloatDragViewUI();

                switch (GlobalPlayerConfig.queryManagerPlayMode()) {
                    case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null && aliyunVodPlayerManager.getmPlayerState() == 3) {
                            ivPlayIcon.setImageResource(R.drawable.icon_play);
                        } else {
                            ivPlayIcon.setImageResource(R.drawable.icon_pause);
                        }
                        break;
                    case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                        boolean isPlaying = MusicManager.INSTANCE.isPlaying();
                        ivPlayIcon.setImageResource(isPlaying ? R.drawable.icon_play : R.drawable.icon_pause);
                        break;
                }
                break;
            case ALI_PLAYER_PROGRESS:
                // Only CurrentPosition infos are handled. The position is in milliseconds.
                // Example: 20500 → 20 s → 20 % 10 == 0 → uploaded. 15000 → 15 s → not uploaded.
                // Anything under 1000 gives 0 and returns before the label is updated.
                if (extral instanceof InfoBean) {
                    InfoBean infoBean = (InfoBean) extral;
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        long curPos = infoBean.getExtraValue();
                        int curTime = (int) (curPos / 1000);
                        if (curTime == 0) return;
                        if (curTime % 10 == 0) {
                            if (currentPlayLesson != null && currentPlayLesson.getSectionId() != null)
                                uoloadVideoSeek(currentPlayLesson.getSectionId(), curTime, currentPlayLesson.getFileId());
                        }

                        String dur = TimeFormatUtil.stringForAudioTime(curPos, false);

                        tvPlayTime.setText(dur + "｜" + mediaDurtion);
                    }

                }
                break;
            case ALI_PLAYER_PREPARED:
                // Pairs with the fallback in initFloatDragViewListener: once the reloaded source
                // is prepared, it seeks to the position code 14 captured when playback moved to
                // the service.
                if (PLAY_MODE == MODE_SERIVCE_CONTINUE_PLAY) {
                    if (aliyunVodPlayerManager != null) {
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo((int) serviceNotOpenPosition);
                    }
                }
                break;
            case ALI_PLAYER_START:
                // MODE_PLAY_COVER does nothing. Normal play shows state 3's icon. The
                // service-resume mode is a one-shot that becomes normal, so only later starts
                // change the icon.
                switch (PLAY_MODE) {
                    case MODE_PLAY_COVER:

                        break;
                    case MODE_PLAY_NORMAL_PLAY:
                        changePlayIcon(3);
                        break;
                    case MODE_SERIVCE_CONTINUE_PLAY:
                        PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                        break;
                }
                break;
            case ALI_PLAYER_COMPLETE:
                switch (GlobalPlayerConfig.queryManagerPlayMode()) {
                    // Reports the lesson's full duration as the watched position, then advances
                    // the global index by 1. initPlayerViewUI picks up the next lesson from that
                    // index and initDataSource plays it. At the last lesson a toast is shown and
                    // the icon is set to state 6.
                    case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                        uoloadVideoSeek(currentPlayLesson.getSectionId(), currentPlayLesson.getFilePlayTime(), currentPlayLesson.getFileId());
                        if (playLessonIndex < playLessonList.size() - 1) {
                            GlobalPlayerConfig.updatePlayLessonIndex(playLessonIndex + 1);
                            initPlayerViewUI();
                            initDataSource();
                            if (currentPlayLesson != null && currentPlayLesson.getSectionId() != null)
                                LiveEventBus.get("AudioPlayStatus").post(new VideoPlayStatus(currentPlayLesson.getSheetId(), currentPlayLesson.getSectionId(), true));
                        } else {
                            ToastUtils.showShort("没有下一章节");
                            changePlayIcon(6);
                        }
                        break;
                    case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                        // In service mode the extra argument is the finished media id. The
                        // matching lesson's full duration is reported, and a missing or non-String
                        // extra reports nothing.
                        if (extral != null && extral instanceof String) {
                            String mediaId = (String) extral;
                            for (int i = 0; i < playLessonList.size(); i++) {
                                if (mediaId.equals(playLessonList.get(i).getSectionId())) {
                                    LessonDetailResponse.LessonDetailBean lessonDetail = playLessonList.get(i);
                                    uoloadVideoSeek(lessonDetail.getSectionId(), lessonDetail.getFilePlayTime(), lessonDetail.getFileId());
                                    break;
                                }
                            }
                        }
                        break;
                }


                break;
            case SERVICE_PLAYER_PROGRESS:
                // The service position is a Long in milliseconds. A value of 0, or anything that
                // rounds down to 0 seconds, leaves the label unchanged. There is no upload here,
                // unlike the Aliyun progress branch.
                if (extral != null && extral instanceof Long) {
                    Long service_position = (Long) extral;
                    if (service_position != 0) {
                        int curTime = (int) (service_position / 1000);
                        if (curTime == 0) return;
                        String dur = TimeFormatUtil.stringForAudioTime(service_position, false);
                        tvPlayTime.setText(dur + "｜" + mediaDurtion);
                    }
                }
                break;
            case 14:
                // 从阿里播放器切换到音频服务继续播放
                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null && aliyunVodPlayerManager.getmPlayerState() == 3) {
                    // The position is captured before the player view is destroyed. It then
                    // becomes the service's start position and is kept for a later resume through
                    // ALI_PLAYER_PREPARED.
                    serviceNotOpenPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                    aliyunVodPlayerManager.getmAliyunVodPlayerView().onDestroy();
                    GlobalPlayerConfig.bindToGlobalPlayer(null);
                    GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_SERVICE);
                    //开始音频播放
                    String baseUrl = RetrofitClient.getBaseUrl();
                    String jwt = UserInfoUtil.getAuthorizationNoBear();
                    String phone = UserInfoUtil.getPhone();
                    String uid = UserInfoUtil.getUserID();
                    String picUrl = RetrofitClient.getBaseUploadUrl();

                    ArrayList<MusicBean> musicBeans = MusicConvertUtil.convertToMusicList(playLessonList);
                    if (musicBeans != null) {
                        KLog.e(musicBeans.size());
                        MusicManager.INSTANCE.playMusicList(
                                musicBeans,
                                playLessonIndex,
                                activity,
                                serviceNotOpenPosition,
                                UserInfoUtil.getAudioSpeed(),
                                new EnvParam(baseUrl, jwt, "1.3.7", phone, uid, picUrl)
                        );
                    }

                }
                break;
        }

    }


    /**
     * Caches the position for initPlayerViewUI before dispatching, so the cache updates even when
     * formatManagerControl returns early on an empty list.
     */
    public void updateServiceProgress(long playPosition) {
        musicSeekPosition = playPosition;
        formatManagerControl(SERVICE_PLAYER_PROGRESS, playPosition);
    }


    /**
     * 音频请求进行播放回调
     */
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        // Handles only PLAYING and PAUSED, using the same icon pair as changePlayIcon, and posts a
        // status for currentPlayLesson as it was last set. Other playback states are ignored.
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                ivPlayIcon.setImageResource(R.drawable.icon_music_play);
                // 记录最后一次播放状态
                if (currentPlayLesson != null && currentPlayLesson.getSectionId() != null)
                    LiveEventBus.get("AudioPlayStatus").post(new VideoPlayStatus(currentPlayLesson.getSheetId(), currentPlayLesson.getSectionId(), true));
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                ivPlayIcon.setImageResource(R.drawable.icon_music_pause);
                // 记录最后一次播放状态
                if (currentPlayLesson != null && currentPlayLesson.getSectionId() != null)
                    LiveEventBus.get("AudioPlayStatus").post(new VideoPlayStatus(currentPlayLesson.getSheetId(), currentPlayLesson.getSectionId(), false));
                break;
        }
    }

    public void onMetadataChanged(MediaMetadataCompat mediaMetadata) {
        // When the service reports a media id different from the current lesson, that id is looked
        // up in the cached list. Example: list [A, B, C] with A current and C reported → index 2.
        // An id not found falls back to index 0. The index is stored globally and the card is
        // refreshed.
        if (mediaMetadata != null) {
            Bundle bundle = mediaMetadata.getBundle();
            if (bundle != null) {
                String mediaId = bundle.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
                if (!currentPlayLesson.getSectionId().equals(mediaId)) {
                    playLessonIndex = 0;
                    for (int i = 0; i < playLessonList.size(); i++) {
                        if (mediaId.equals(playLessonList.get(i).getSectionId())) {
                            playLessonIndex = i;
                            break;
                        }
                    }
                    currentPlayLesson = playLessonList.get(playLessonIndex);
                    KLog.e("服务当前播放ID：" + mediaId + " 当前课程ID:" + currentPlayLesson.getSectionId() + " 当前课程标题:" + currentPlayLesson.getSectionName());
                    GlobalPlayerConfig.updatePlayLessonIndex(playLessonIndex);
                    initPlayerViewUI();
                }
            }
        }
    }


    public void removeFloatDragView(Boolean isAliyunDestroy, Activity activity) {
        // Clears the show mode and the list first, so the hide helpers render NONE and later
        // dispatcher calls return early. In player mode the flag chooses between releasing the
        // player and only hiding it, and a null Boolean throws on unboxing. The music service is
        // stopped in both modes.
        GlobalPlayerConfig.changeFloatDragViewShowMode(GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE);
        GlobalPlayerConfig.updatePlayLessonResources(0, new ArrayList<>());
        switch (GlobalPlayerConfig.queryManagerPlayMode()) {
            case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                if (isAliyunDestroy) {
                    hideAndReleaseFloatDragView(activity);
                } else {
                    hideNotReleaseFloatDragView(activity);
                }
                MusicManager.INSTANCE.stopService(MTApplication.getInstance());

                break;
            case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                hideAndReleaseFloatDragView(activity);
                MusicManager.INSTANCE.stopService(MTApplication.getInstance());
                GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_PLAYER);
                break;
        }

    }

    /**
     * 手动停止音频服务
     */
    public void stopMusicService() {
        // Hides the overlay before stopping the service and returning to player mode. The global
        // lesson list is left in place, unlike in removeFloatDragView.
        GlobalPlayerConfig.changeFloatDragViewShowMode(GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE);
        updateFloatDragViewUI();
        MusicManager.INSTANCE.stopService(MTApplication.getInstance());
        GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_PLAYER);
    }



    public void pauseFloatDragView() {
        // In player mode it pauses through GlobalPlayerConfig's static player view field rather
        // than through the manager. Both modes show state 4's icon.
        switch (GlobalPlayerConfig.queryManagerPlayMode()) {
            case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                if (GlobalPlayerConfig.aliyunVodPlayerView != null) {
                    GlobalPlayerConfig.aliyunVodPlayerView.pause();
                    changePlayIcon(4);
                }
                break;
            case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                MusicManager.INSTANCE.pause();
                changePlayIcon(4);
                break;
        }
    }

    public void tempHideFloatDragView(boolean isShow) {
        // Changes only rootView's visibility, not the show mode, so the next updateFloatDragViewUI
        // call restores visibility according to the mode.
        rootView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void hideNotReleaseFloatDragView(Activity activity) {
        // Hides the overlay but leaves the Aliyun player and its listener untouched.
        rootView = viewaArrayMap.get(activity.toString());
        GlobalPlayerConfig.changeFloatDragViewShowMode(GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE);
        updateFloatDragViewUI();
    }

    private void hideAndReleaseFloatDragView(Activity activity) {
        // After hiding, the listener is detached before destroy, so teardown callbacks do not
        // reach formatManagerControl.
        rootView = viewaArrayMap.get(activity.toString());
        GlobalPlayerConfig.changeFloatDragViewShowMode(GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE);
        updateFloatDragViewUI();
        aliyunVodPlayerManager.setOnAliyunPlayerListener(null);
        aliyunVodPlayerManager.onDestroy();
    }

    private void updateFloatDragViewUI() {
        // Renders the stored show mode: NONE hides the whole overlay, PLAYER shows only the card
        // and DRAGVIEW shows only the bubble. The last two also refresh the card's content.
        switch (GlobalPlayerConfig.queryFloatDragViewShowMode()) {
            case GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE:
                rootView.setVisibility(View.GONE);
                break;
            case GlobalPlayerConfig.FLOAT_MODE_SHOW_PLAYER:
                rootView.setVisibility(View.VISIBLE);
                mDragFloatView.setVisibility(View.GONE);
                mPlayerView.setVisibility(View.VISIBLE);
                initPlayerViewUI();
                break;
            case GlobalPlayerConfig.FLOAT_MODE_SHOW_DRAGVIEW:
                rootView.setVisibility(View.VISIBLE);
                mDragFloatView.setVisibility(View.VISIBLE);
                mPlayerView.setVisibility(View.GONE);
                initPlayerViewUI();
                break;
        }
    }

    private void initPlayerViewUI() {
        // Uses the same index range check as formatManagerControl. getFilePlayTime is in seconds
        // and is multiplied by 1000 for the millisecond formatter, so 125 → 125000 ms. The cover
        // is loaded with rounded corners and falls back to icon_mt on error.
        List<LessonDetailResponse.LessonDetailBean> playLessonList = GlobalPlayerConfig.queryPlayLessonList();
        if (GlobalPlayerConfig.getPlayLessonIndex() <= playLessonList.size() - 1) {
            currentPlayLesson = GlobalPlayerConfig.queryPlayLessonList().get(GlobalPlayerConfig.getPlayLessonIndex());
            Glide.with(activity)
                    .load(currentPlayLesson.getThumbnail())
                    .transform(roundTransFrom)
                    .error(R.mipmap.icon_mt)
                    .into(ivLessonCover);

            tvLessonName.setText(currentPlayLesson.getSectionName());

            float speed = UserInfoUtil.getAudioSpeed();
            tvLessonSpeed.setText("倍速" + speed + "x");

            mediaDurtion = TimeFormatUtil.stringForAudioTime(currentPlayLesson.getFilePlayTime() * 1000, false);

            switch (GlobalPlayerConfig.queryManagerPlayMode()) {
                case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                    // In player mode the shown position comes from the live player view, or 00:00
                    // when no view is bound. In service mode it is musicSeekPosition, and any
                    // exception from formatting also yields 00:00.
                    if (aliyunVodPlayerManager != null && aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                        String curPos = TimeFormatUtil.stringForAudioTime(aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition(), false);
                        tvPlayTime.setText(curPos + "｜" + mediaDurtion);
                    } else {
                        tvPlayTime.setText("00:00" + "｜" + mediaDurtion);
                    }
                    break;
                case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                    try {
                        String dur = TimeFormatUtil.stringForAudioTime(musicSeekPosition, false);
                        tvPlayTime.setText(dur + "｜" + mediaDurtion);
                    } catch (Exception e) {
                        tvPlayTime.setText("00:00" + "｜" + mediaDurtion);
                    }

                    break;

            }
        }

    }

    private void changePlayIcon(int state) {
        // State 3 shows the play icon, and states 4 and 6 the pause icon. Any other state leaves
        // the current icon unchanged.
        switch (state) {
            case 3:
                ivPlayIcon.setImageResource(R.drawable.icon_music_play);
                break;
            case 4:
            case 6:
                ivPlayIcon.setImageResource(R.drawable.icon_music_pause);
                break;

        }
    }

    public boolean isPlaying() {
        // In player mode, playing means the Aliyun state is 3. In service mode it means the
        // service's own flag. Any other mode returns false.
        boolean isPlay = false;
        switch (GlobalPlayerConfig.queryManagerPlayMode()) {
            case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                isPlay = 3 == aliyunVodPlayerManager.getmPlayerState();
                break;
            case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                isPlay = MusicManager.INSTANCE.isPlaying();
                break;
        }

        return isPlay;
    }

    public boolean isSameLessonId(String lessonId) {
        // Compares the given id with the section id at the global index. An out-of-range index
        // returns false: with an empty list, 0 <= -1 fails.
        int curPlayIndex = GlobalPlayerConfig.getPlayLessonIndex();
        List<LessonDetailResponse.LessonDetailBean> playLessonList = GlobalPlayerConfig.queryPlayLessonList();
        if (curPlayIndex <= playLessonList.size() - 1) {
            return playLessonList.get(curPlayIndex).getSectionId().equals(lessonId);


        }
        return false;

    }


    /**
     * Converts player callbacks into dispatcher codes. initPlayStateIcon goes straight to
     * changePlayIcon, so icon updates still happen when the dispatcher would return early.
     */
    private SimpleAliyunListener simpleAliyunListener = new SimpleAliyunListener() {

        @Override
        public void onInfo(InfoBean infoBean) {
            formatManagerControl(ALI_PLAYER_PROGRESS, infoBean);
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            formatManagerControl(ALI_PLAYER_PREPARED, null);
        }

        @Override
        public void onStart() {
            super.onStart();
            formatManagerControl(ALI_PLAYER_START, null);
        }

        @Override
        public void onCompletion() {
            super.onCompletion();
            formatManagerControl(ALI_PLAYER_COMPLETE, null);
        }

        @Override
        public void initPlayStateIcon(int state) {
            super.initPlayStateIcon(state);
            changePlayIcon(state);
        }
    };

    /**
     * One manager for the whole app. It is rebound to each activity's player view through
     * bindToPlayerManager rather than being recreated.
     */
    private AliyunVodPlayerManager aliyunVodPlayerManager = new AliyunVodPlayerManager();


    private void uoloadVideoSeek(String sectionId, int position, String fileId) {
        // Sends the section id as "code", the position in whole seconds as "playTime" and the file
        // id as "videoFileId". The result is observed on the main thread, a failure is only
        // logged, success does nothing, and the subscription is not kept.
        Map<String, Object> map = new HashMap<>();
        map.put("code", sectionId);
        map.put("playTime", position);
        map.put("videoFileId", fileId);
        model.uoloadVideoSeek(map)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(new BaseObserver<BaseEmptyResponse>() {
                    @Override
                    protected void onFailure(int errorCode, String message) {
                        KLog.e("音视频进度上报失败");
                    }

                    @Override
                    protected void onSuccess(BaseEmptyResponse responseData) {

                    }
                });
    }


    private void initViewId() {
        // Must run after rootView points at the target overlay. The corner transform is rebuilt
        // here because it needs the activity as its context.
        roundTransFrom = new CornerTransform(activity, ScreenUtil.dpToPx(12));
        roundTransFrom.setExceptCorner(false, true, false, true);
        mDragFloatView = rootView.findViewById(R.id.drag_view);
        ivAnim = rootView.findViewById(R.id.iv_anim);
        // The touch listener returns false, so touches on the animation view are not consumed and
        // go on to normal handling.
        ivAnim.setOnTouchListener((v, event) -> false);
        mPlayerView = rootView.findViewById(R.id.card_float_big);
        ivLessonCover = (AppCompatImageView) rootView.findViewById(R.id.iv_cover);
        tvLessonName = (AppCompatTextView) rootView.findViewById(R.id.tv_name);
        llTime = rootView.findViewById(R.id.ll_time);
        tvPlayTime = (AppCompatTextView) rootView.findViewById(R.id.tv_time);
        llSpeed = rootView.findViewById(R.id.ll_speed);
        tvSpeed = (AppCompatTextView) rootView.findViewById(R.id.tv_speed);
        // Bound to the same id as tvSpeed, so both fields refer to one TextView.
        tvLessonSpeed = (AppCompatTextView) rootView.findViewById(R.id.tv_speed);

        llPrevIcon = rootView.findViewById(R.id.ll_prev);
        llPlayIcon = rootView.findViewById(R.id.ll_play);
        llNextIcon = rootView.findViewById(R.id.ll_next);
        ivPlayIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_play);
        ivCloseIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_close);
    }

    public boolean checkActivity(Activity activity) {
        // Strips the package prefix and checks the result against the exclusion list, returning
        // true when the overlay is allowed. Example: com.telnetec.tool.ui.activity.LoginActivity →
        // LoginActivity → listed → false.
        String activityName = activity.getComponentName().getClassName().replace("com.telnetec.tool.ui.activity.", "");
        boolean flag = notShowActList.contains(activityName);
        return !flag;
    }

}
