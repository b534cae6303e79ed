/*
 * Shows the detail page of one lesson, which is either audio or video, and plays it in an embedded
 * player view. The lesson list of the whole book sits behind it for previous/next navigation and
 * auto-advance. initData fires the view-model queries and builds the player manager. The
 * lesson-detail observer then requests the book play list, and that observer binds the lesson and
 * loads the media source. Player callbacks, button codes from the view model and lifecycle events
 * are all routed as integer codes through formatManagerControl, which reads and writes shared
 * state such as PLAY_MODE, seekToPosition, canDrop and playLessonIndex. On leaving, playback can
 * be handed to the global floating player or to the background music service; onResume, keyed by
 * resumeMode, takes it back.
 */
package com.telnetec.tool.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melrivia.keeplive.IPlayerControl;
import com.melrivia.music_player.client.MusicManager;
import com.melrivia.music_player.client.bean.EnvParam;
import com.melrivia.music_player.client.bean.MusicBean;
import com.telnetec.mvvmsmart.event.StateLiveData;
import com.telnetec.mvvmsmart.utils.KLog;
import com.telnetec.tool.R;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.bean.AudioClickPlayBean;
import com.telnetec.tool.bean.VideoPlayStatus;
import com.telnetec.tool.databinding.ActivityLessonDetailBinding;
import com.telnetec.tool.manager.AliyunVodPlayerManager;
import com.telnetec.tool.manager.DownLoadManager;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.manager.SimpleAliyunListener;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.response.BaseBooleanResponse;
import com.telnetec.tool.network.response.ExaminePagerResponse;
import com.telnetec.tool.network.response.LessonDetailResponse;
import com.telnetec.tool.network.response.LessonExaminationResponse;
import com.telnetec.tool.network.response.MusicListPlayResponse;
import com.telnetec.tool.network.response.UploadFileResponse;
import com.telnetec.tool.network.response.VideoDirectionResponse;
import com.telnetec.tool.ui.dialog.ChooseAudioSpeedDialog;
import com.telnetec.tool.ui.dialog.CommonCenterWithSureCancel2Dialog;
import com.telnetec.tool.ui.dialog.CommonCenterWithTitleDialog;
import com.telnetec.tool.ui.dialog.CommonGuideDialog;
import com.telnetec.tool.ui.viewmodel.LessonViewModel;
import com.telnetec.tool.upload.UploadManager;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.MediaSaver;
import com.telnetec.tool.utils.MusicConvertUtil;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.TimeFormatUtil;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.video.AliyunVodPlayerView;
import com.telnetec.tool.video.constants.AliyunScreenMode;
import com.telnetec.tool.video.constants.GlobalPlayerConfig;
import com.telnetec.tool.view.SeekBarAndText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for a single lesson; the long-click listener copies lesson texts to the clipboard, and
 * IPlayerControl exposes isNotPlaying to the keep-alive side.
 */
public class NormalLessonActivity extends BaseActivity<ActivityLessonDetailBinding, LessonViewModel> implements View.OnLongClickListener, IPlayerControl {


    /**
     * Package-visible and reassigned whenever the shown lesson changes, including from the
     * server's lesson detail, so it does not always equal the intent extra.
     */
    String sectionId;


    /**
     * Book of the current lesson, taken from the lesson detail and used to fetch the book's play
     * list.
     */
    private String bookId;


    /**
     * Play modes read when the player reports prepared (code 40) and started (code 41): COVER
     * seeks to the server's saved played time and pauses; NORMAL_PLAY starts with no seek;
     * CONTINUE_PAUSE seeks to seekToPosition and pauses; CONTINUE_PLAY seeks to seekToPosition and
     * keeps playing.
     */
    private final int MODE_PLAY_CONTINUE_PLAY = 3;
    private final int MODE_PLAY_CONTINUE_PAUSE = 2;
    private final int MODE_PLAY_NORMAL_PLAY = 1;
    private final int MODE_PLAY_COVER = 0;
    /**
     * Set before each initDataSource call so the next prepare/start callbacks know how to resume;
     * starts as COVER for the first load.
     */
    private int PLAY_MODE = MODE_PLAY_COVER;


    /**
     * Speed dialog, created lazily on the first code 11 and reused afterwards.
     */
    private ChooseAudioSpeedDialog.Builder audioSpeedDialog;
    private CommonCenterWithTitleDialog.Builder collectDialog;
    private CommonGuideDialog.Builder guideDialog;

    /**
     * Lessons of the current book in play order; refilled by the play-list observer and indexed by
     * playLessonIndex.
     */
    private List<LessonDetailResponse.LessonDetailBean> playLessonList = new ArrayList<>();

    //音频播放业务处理配置对象
    private AliyunVodPlayerManager aliyunVodPlayerManager;
    /**
     * Lesson currently bound to the page; most control codes dereference it, so they assume the
     * lesson detail has arrived.
     */
    private LessonDetailResponse.LessonDetailBean currentPlayLesson;
    /**
     * Total duration text of the current lesson, used as the right half of the audio seek bar
     * label.
     */
    private String mediaDurtionNoZh = "";
    /**
     * Formatted time of the seek bar thumb, updated as the progress changes.
     */
    private String currentSeekProgress;
    /**
     * Position of currentPlayLesson in playLessonList; moved by previous/next and auto-advance and
     * pushed into GlobalPlayerConfig.
     */
    private int playLessonIndex = 0;
    /**
     * Position in milliseconds to restore after a reload; filled from the player, the music
     * service or an error, and consumed by code 40.
     */
    private long seekToPosition = 0;
    /**
     * When true the user may seek anywhere; when false seeking is capped at the player's max seek
     * position. It mirrors the exam's progressBarControl flag.
     */
    private boolean canDrop = false;
    /**
     * Whether the exam button may open an exam; set by updateBottomBtn from the exam's isExam
     * flag.
     */
    private boolean examineClickable = false;
    /**
     * Current collect state; decides whether the collect icon collects or un-collects.
     */
    boolean favorite = false;

    /**
     * True while the user drags the audio seek bar, so progress ticks (code 44) don't move the
     * thumb under the finger.
     */
    private boolean isAudioDrop = false;


    private boolean createDragView = false;    //是否可以启动悬浮窗
    private boolean createNewAliView = true;        //是否使用新的播放器view
    private int resumeMode = 0;            //跳转Activity 返回值   0表示不跳转 1表示书籍详情 2表示音乐播放

    /**
     * When false, the play-list observer binds the lesson but does not load a new source, as
     * happens when the global player is reused.
     */
    private boolean autoPlay = true;

    private boolean canSeekTo = false;             //播放器在开始播放后才可以切换
    private boolean canBack = true;    //若资源切换中防止用户退出
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.SMALL;            //当前view的展现模型   小屏幕大屏幕

    /**
     * Directory that downloaded courseware files are written into.
     */
    private File dirFile;

    private Drawable smallProgressDrawable;

    /**
     * Second of the last progress report, so one ten-second mark is sent only once even though
     * several ticks fall inside it.
     */
    private int lastReportTime = 0;



    //课程数据上传 所需  bookId  trainId

    private String trainId;

    public String getSectionId() {
        return sectionId;
    }

    /**
     * Pauses from outside the activity: switchPlayerState is only called in state 3, the state
     * isNotPlaying treats as playing, so an already paused player is not restarted.
     */
    public void onPauseVideo() {
        if (aliyunVodPlayerManager != null && aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
            if (aliyunVodPlayerManager.getmPlayerState() == 3) {
                aliyunVodPlayerManager.switchPlayerState();
            }
        }
    }

    @Override
    public boolean openKeepLive() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_lesson_detail;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initParam() {
        super.initParam();
        sectionId = getIntent().getStringExtra("sectionId");
        trainId = getIntent().getStringExtra("trainId");
        dirFile = MediaSaver.getDestinationDirectory(this, "meitu");
    }

    @Override
    public void initData() {
        // Order matters: the title bar, events and seek drawable are set up and the queries fired
        // before the player manager exists. The listener is attached after initAliPlayerMode(1)
        // has bound a fresh view.
        super.initData();
        ImmersionBar.setStatusBarView(activity, binding.statusBarView);
        initTitleBar();
        initLiveEvent();
        initMusicProgressDrawable();
        showLoading("加载中,请稍后");
        viewModel.addReadNumber(sectionId, 7);
        viewModel.queryLessonDetail(sectionId);
        viewModel.queryLessonExamination(sectionId);
        // The manager must exist before any observer or callback touches it, because most of them
        // dereference it without a null check.
        aliyunVodPlayerManager = new AliyunVodPlayerManager();
        initAliPlayerMode(1);
        // Each player callback is translated into a control code so all playback rules live in
        // formatManagerControl.
        aliyunVodPlayerManager.setOnAliyunPlayerListener(new SimpleAliyunListener() {
            @Override
            public void onPrepared() {
                // Seeking and mode switching stay blocked until the player reports onSeekComplete.
                canSeekTo = false;
                formatManagerControl(40, null);
            }

            @Override
            public void onStart() {
                formatManagerControl(41, null);
                // Back navigation, blocked during loading, is released once playback has actually
                // started.
                canBack = true;
            }

            @Override
            public void onClickPlayBtn() {
                formatManagerControl(16, null);
            }

            @Override
            public void onDoubleTap() {
                formatManagerControl(16, null);
            }

            //音频转换

            @Override
            public void onSwitchToMusic() {
                formatManagerControl(17, 1);
            }

            //视频转换
            @Override
            public void onSwitchToVideo() {
                formatManagerControl(17, 2);
            }

            @Override
            public void orientationChange(boolean from, AliyunScreenMode currentMode) {
                formatManagerControl(43, currentMode);

            }

            @Override
            public void initPlayStateIcon(int state) {
                changePlayIcon(state);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                    seekToPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                    // Keeps the reached position and puts the view in state 7, which code 3 treats
                    // as needing a fresh data source, and releases the back guard so the user is
                    // not stuck on a failed load.
                    aliyunVodPlayerManager.getmAliyunVodPlayerView().setmPlayerState(7);
                    binding.ivVideoPlay.setImageResource(R.drawable.icon_pause);
                }
                canBack = true;
            }

            @Override
            public void onInfo(InfoBean infoBean) {
                formatManagerControl(44, infoBean);
            }

            @Override
            public void onStartByRetryError() {
                formatManagerControl(18, null);
                canBack = true;
            }

            @Override
            public void onStartByReplayComplete() {
                formatManagerControl(19, null);
                canBack = true;
            }

            @Override
            public void onCompletion() {
                formatManagerControl(42, null);
            }

            @Override
            public void onSeekComplete() {
                // Only now may code 17 switch between audio and video, since the initial resume
                // seek has finished.
                canSeekTo = true;
            }
        });
    }

    /**
     * Mode 1 loads with a new view and auto play and resumes at the saved played time (COVER).
     * Mode 2 reuses the global player view without reloading. Mode 3 continues from the music
     * service's current position with a new view. Only modes 1 and 3 block back navigation,
     * because they start a load.
     */
    private void initAliPlayerMode(int mode) {
        switch (mode) {
            case 1:
                canBack = false;
                PLAY_MODE = MODE_PLAY_COVER;
                createNewAliView = true;
                autoPlay = true;
                initAliyunPlayerView();
                break;
            case 2:
                PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                createNewAliView = false;
                autoPlay = false;
                initAliyunPlayerView();
                break;
            case 3:
                canBack = false;
                seekToPosition = MusicManager.INSTANCE.getCurrentPosition();
                PLAY_MODE = MODE_PLAY_CONTINUE_PLAY;
                createNewAliView = true;
                autoPlay = true;
                initAliyunPlayerView();
                break;
        }
    }


    private void initMusicProgressDrawable() {
        // A single progress drawable is loaded once and kept so the audio seek bar look doesn't
        // depend on the theme default.
        smallProgressDrawable = ContextCompat.getDrawable(this, R.drawable.alivc_info_seekbar_bg_blue);
        binding.seekAudio.setProgressDrawable(smallProgressDrawable);
    }

    private void initTitleBar() {
        initCenterTitle("课程详情");
        // Back goes through onFinish so the canBack guard and the hand-off to the floating player
        // also apply to the title bar arrow.
        ivLeft.setOnClickListener(view -> {
            onFinish();
        });
        initRightShareBtn(() -> {
            // Sharing needs a section id; until one is known the share button does nothing.
            if (sectionId != null) {
                initClipboardCopyContent(7, sectionId);
            }
        });
        initRightCollectBtn();

        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Un-collecting needs no confirmation. Collecting skips the confirm dialog only
                // while the stored paste-dialog flag is true; that flag is set when a collect
                // succeeds and cleared when the user confirms the success dialog.
                if (favorite) {
                    viewModel.unCollectList(sectionId, 7);
                } else {
                    if (UserInfoUtil.getIsOpenPasteDialog()) {
                        viewModel.collectList(sectionId, 7);
                    } else {
                        new CommonCenterWithSureCancel2Dialog.Builder(activity).setTitle("是否确认收藏")
                                .setLeftMessage("我知道了")
                                .setLeftMessageBgId(R.drawable.white_gradient_shape_full)
                                .setLeftMessageTextColotId(R.color.color_secondary)
                                .setRightMessage("确认收藏")
                                .setRightMessageTextColotId(R.color.white)
                                .setRightMessageBgId(R.drawable.green_gradient_shape_full)
                                .setOnCommonListener(new CommonCenterWithSureCancel2Dialog.Builder.CommonListener() {
                                    @Override
                                    public void onComfirm() {
                                        viewModel.collectList(sectionId, 7);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();

                    }

                }
            }
        });


    }

    private void initLiveEvent() {
        // When another page signals small-screen playback, a full-screen player is turned back to
        // portrait.
        LiveEventBus
                .get("VideoSmallScreen", VideoPlayStatus.class).observe(this, new Observer<VideoPlayStatus>() {
            @Override
            public void onChanged(VideoPlayStatus videoPlayStatus) {
                if (aliyunVodPlayerManager != null && aliyunVodPlayerManager.getmAliyunVodPlayerView() != null && aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentScreenMode() != AliyunScreenMode.SMALL) {
                    aliyunVodPlayerManager.getmAliyunVodPlayerView().changedToPortrait(true);
                }
            }
        });
        //播放速度改变
        LiveEventBus
                .get("AudioPlaySpeed", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The speed is read again from storage rather than from the posted integer. It is
                // applied to the manager for both lesson types, but the bound speed label only
                // changes for audio lessons. currentPlayLesson must already be loaded here.
                float audioSpeed = UserInfoUtil.getAudioSpeed();
                if (currentPlayLesson.getSectionType() == 0) {
                    viewModel.audioSpeed.setValue(audioSpeed);
                }
                aliyunVodPlayerManager.updateAliyunPlaySpeed(audioSpeed);
            }
        });
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The server's lesson detail replaces sectionId and bookId. Playback does not start here:
        // it waits for the book play list requested next, so the lesson index can be located
        // first.
        viewModel.lessonDetailLiveData.observe(this, new Observer<LessonDetailResponse>() {
            @Override
            public void onChanged(LessonDetailResponse lessonDetailResponse) {
                if (!ObjectUtils.isEmpty(lessonDetailResponse)) {
                    currentPlayLesson = lessonDetailResponse.getData();
                    sectionId = currentPlayLesson.getSectionId();
                    bookId = currentPlayLesson.getBookId();
                    viewModel.getBookPlayList(bookId);
                    initCollectStatus(lessonDetailResponse.getData().isFavorite());
                }
            }
        });
        viewModel.collectStatusLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                initCollectStatus(aBoolean);

            }
        });

        viewModel.bookPlayListLiveData.observe(this, new Observer<MusicListPlayResponse>() {
            @Override
            public void onChanged(MusicListPlayResponse musicListPlayResponse) {
                // The lesson is bound and its source loaded before the list is refilled. If
                // sectionId is not in the new list, playLessonIndex keeps its earlier value.
                if (!ObjectUtils.isEmpty(musicListPlayResponse.getData())) {
                    if (currentPlayLesson != null) {
                        initLessonInfo();
                        if (autoPlay) {
                            initDataSource();
                        }
                    }

                    //更新播放列表相关数据
                    playLessonList.clear();
                    playLessonList.addAll(musicListPlayResponse.getData());
                    for (int i = 0; i < playLessonList.size(); i++) {
                        // Linear search by section id; for example, with ids A, B, C and sectionId
                        // B, the index becomes 1.
                        if (sectionId.equals(playLessonList.get(i).getSectionId())) {
                            playLessonIndex = i;
                            break;
                        }
                    }
                }
            }
        });
        viewModel.uploadFileLiveData.observe(this, new Observer<UploadFileResponse>() {
            @Override
            public void onChanged(UploadFileResponse urlResponse) {
                // Each returned courseware file is downloaded on its own into dirFile.
                if (!ObjectUtils.isEmpty(urlResponse.getData())) {
                    for (UploadFileResponse.UploadFileBean uploadBean : urlResponse.getData()) {
                        downLoadFile(uploadBean.getSourceUrl(), uploadBean.getFileName());
                    }
                }
            }
        });
        viewModel.videoDirectionLiveData.observe(this, new Observer<VideoDirectionResponse>() {
            @Override
            public void onChanged(VideoDirectionResponse videoDirectionResponse) {
                // Tells the player view whether the video is vertical once the server answers the
                // direction query made for video lessons.
                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null && videoDirectionResponse != null && videoDirectionResponse.getData() != null) {
                    aliyunVodPlayerManager.getmAliyunVodPlayerView().setVideoShowDirection(viewModel.videoDirectionLiveData.getValue().getData().isVertical());
                }
            }
        });
        viewModel.lessonExamineLiveData.observe(this, new Observer<LessonExaminationResponse>() {
            @Override
            public void onChanged(LessonExaminationResponse lessonExaminationResponse) {
                // With exam data the bottom buttons and drag limits follow it. Without it all exam
                // and share buttons are hidden and seeking is left free.
                if (lessonExaminationResponse.getData() != null) {
                    LessonExaminationResponse.LessonExamination examination = lessonExaminationResponse.getData();
                    updateBottomBtn(examination);
                } else {
                    binding.csbSingle.setVisibility(View.GONE);
                    binding.csbLeft.setVisibility(View.GONE);
                    binding.csbRight.setVisibility(View.GONE);
                    if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().updateCanDrop(true);
                    }
                    canDrop = true;
                }
            }
        });
        viewModel.stateLiveData.stateEnumMutableLiveData.observe(this, state -> {
            // Any state other than Loading hides the spinner, so errors and success both end the
            // loading overlay.
            if (state.equals(StateLiveData.StateEnum.Loading)) {
                showLoading(null);
            } else {
                hideLoading();
            }
        });
        viewModel.examinePagerLivedata.observe(this, new Observer<ExaminePagerResponse>() {
            @Override
            public void onChanged(ExaminePagerResponse examinePagerResponse) {
                if (examinePagerResponse != null && examinePagerResponse.getData() != null) {
                    ExaminePagerResponse.ExaminePager examinePager = examinePagerResponse.getData();
                    // Only a paper the server says can be created opens the exam page through code
                    // 12; otherwise the server's message, if any, is shown.
                    if (examinePager.isExamPaperCanCreate()) {
                        formatManagerControl(12, null);
                    } else {
                        if (!TextUtils.isEmpty(examinePager.getErrorMsg())) {
                            ToastUtils.showShort(examinePager.getErrorMsg());
                        }
                    }
                } else {
                    ToastUtils.showShort("试卷生成失败");
                }

            }
        });
        //收藏
        viewModel.collectLiveData.observe(this, new Observer<BaseBooleanResponse>() {
            @Override
            public void onChanged(BaseBooleanResponse response) {
                if (response != null) {
                    // A successful collect shows the success dialog every time. The paste-dialog
                    // flag is set before showing, so the next collect skips the confirmation
                    // unless the user taps the dialog's confirm button, which clears it.
                    initCollectStatus(response.data);
                    collectDialog = new CommonCenterWithTitleDialog.Builder(NormalLessonActivity.this)
                            .setTitle("收藏成功")
                            .setMessage("进入「我的」-「我的收藏」找到您收藏的内容")
                            .setSingleConfirm("我知道了")
                            .setOnCommonListener(new CommonCenterWithTitleDialog.Builder.CommonListener() {
                                @Override
                                public void onComfirm() {
                                    UserInfoUtil.saveIsOpenPasteDialog(false);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    UserInfoUtil.saveIsOpenPasteDialog(true);
                    collectDialog.show();
                }
            }
        });
        //取消收藏
        viewModel.unCollectLiveData.observe(this, new Observer<BaseBooleanResponse>() {
            @Override
            public void onChanged(BaseBooleanResponse response) {
                if (response != null) {
                    ToastUtils.showShort("已取消收藏");
                    // The icon shows the negation of the response flag, so a true un-collect
                    // result leaves the item shown as not collected.
                    initCollectStatus(!response.data);
                }
            }
        });

        viewModel.resultLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(final Integer controlCode) {

                Log.e("------------", controlCode + "");
                // Codes posted by the view model take the same path as player callbacks, so one
                // dispatcher handles both.
                formatManagerControl(controlCode, null);

            }
        });
    }


    public void onScreenOff() {
        // Screen off hands a playing lesson over to the music service (code 14).
        formatManagerControl(14, null);
    }

    public void onUserPresent() {
        formatManagerControl(15, null);
    }

    //播放进度管理
    public void formatManagerControl(int controlCode, Object object) {
        // Central dispatcher for every playback and UI action, keyed by controlCode, with object
        // carrying an extra value for codes 17, 42, 43 and 44. Several codes return early unless
        // GlobalPlayerConfig is in player mode, because in service mode the music service, not
        // this page, owns playback.
        Log.e("------------", controlCode + "");

        switch (controlCode) {
            case 1:
                // Code 1 rewinds 15 seconds.
                if (GlobalPlayerConfig.queryManagerPlayMode() != GlobalPlayerConfig.MANAGER_MODE_PLAYER) {
                    return;
                }

                if ((aliyunVodPlayerManager.getmAliyunVodPlayerView() != null && aliyunVodPlayerManager.getmPlayerState() == 3)
                        || aliyunVodPlayerManager.getmPlayerState() == 4) {
                    int currentPosition = (int) aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                    // Clamped at zero: at 12000 ms the player seeks to 0; at 40000 ms it seeks to
                    // 25000.
                    if (currentPosition <= 15 * 1000) {
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(0);
                    } else {
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(currentPosition - 15 * 1000);
                    }
                }
                break;
            // Code 2 moves to the previous lesson. The floating view is removed first, even when
            // the mode check then returns.
            case 2:
                FloatDragViewManager.getInstance().removeFloatDragView(Boolean.valueOf(createNewAliView), this);
                if (GlobalPlayerConfig.queryManagerPlayMode() != GlobalPlayerConfig.MANAGER_MODE_PLAYER) {
                    return;
                }
                if (playLessonIndex > 0) {
                    createDragView = true;
                    binding.seekAudio.setProgress(0);
                    // The progress bar is reset, the index is decremented and published, and the
                    // lesson is rebound and reloaded in NORMAL_PLAY so it starts from the
                    // beginning. Collect status and read count are then refreshed for the new
                    // section.
                    PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                    GlobalPlayerConfig.updatePlayLessonIndex(--playLessonIndex);
                    createDragView = true;
                    currentPlayLesson = playLessonList.get(playLessonIndex);
                    sectionId = currentPlayLesson.getSectionId();
                    initLessonInfo();
                    initDataSource();
                    viewModel.queryLessonCollectStatus(sectionId);
                    viewModel.addReadNumber(sectionId, 7);
                    // The AudioClickPlay event and, with a training id, a click record are sent
                    // for every lesson change so other listeners and the training record follow
                    // the new lesson.
                    LiveEventBus.get("AudioClickPlay").post(new AudioClickPlayBean(currentPlayLesson.getSectionId(), currentPlayLesson.getFileId(), 7));
                    //课程数据上传
                    if (!TextUtils.isEmpty(trainId)) {
                        viewModel.clickBookDetailRecord(currentPlayLesson.getBookId(), currentPlayLesson.getFileId(), currentPlayLesson.getSectionId(), trainId);
                    }
                } else {
                    ToastUtils.showShort("当前已是第一章");
                }
                break;
            // Code 3 toggles play/pause. State 1 only shows a buffering toast; states 5, 6 and 7
            // reload the source; any other state toggles the view and, if the result is state 4,
            // reports the lesson as clicked.
            case 3:
                if (GlobalPlayerConfig.queryManagerPlayMode() != GlobalPlayerConfig.MANAGER_MODE_PLAYER) {
                    return;
                }
                switch (aliyunVodPlayerManager.getmPlayerState()) {
                    case 1:
                        ToastUtils.showShort("当前课程正在缓冲，请稍后");
                        break;
                    case 5:
                    case 6:
                    case 7:
                        initDataSource();
                        break;
                    default:
                        // Taking control here removes any floating view and marks that leaving the
                        // page may create one.
                        FloatDragViewManager.getInstance().removeFloatDragView(Boolean.valueOf(createNewAliView), activity);
                        PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                        createDragView = true;
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().switchPlayerState();
                        }
                        if (aliyunVodPlayerManager.getmPlayerState() == 4) {
                            LiveEventBus.get("AudioClickPlay").post(new AudioClickPlayBean(currentPlayLesson.getSectionId(), currentPlayLesson.getFileId(), 7));
                            if (!TextUtils.isEmpty(trainId)) {
                                viewModel.clickBookDetailRecord(currentPlayLesson.getBookId(), currentPlayLesson.getFileId(), currentPlayLesson.getSectionId(), trainId);
                            }
                        }
                        break;
                }
                break;
            // Code 4 moves to the next lesson, mirroring code 2. When already on the last index it
            // only shows a toast.
            case 4:
                FloatDragViewManager.getInstance().removeFloatDragView(Boolean.valueOf(createNewAliView), this);
                if (GlobalPlayerConfig.queryManagerPlayMode() != GlobalPlayerConfig.MANAGER_MODE_PLAYER) {
                    return;
                }
                if (playLessonIndex < playLessonList.size() - 1) {
                    createDragView = true;
                    binding.seekAudio.setProgress(0);
                    PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                    GlobalPlayerConfig.updatePlayLessonIndex(++playLessonIndex);
                    currentPlayLesson = playLessonList.get(playLessonIndex);
                    sectionId = currentPlayLesson.getSectionId();
                    initLessonInfo();
                    viewModel.queryLessonCollectStatus(sectionId);
                    initDataSource();
                    viewModel.addReadNumber(sectionId, 7);
                    LiveEventBus.get("AudioClickPlay").post(new AudioClickPlayBean(currentPlayLesson.getSectionId(), currentPlayLesson.getFileId(), 7));
                    //课程数据上传
                    if (!TextUtils.isEmpty(trainId)) {
                        viewModel.clickBookDetailRecord(currentPlayLesson.getBookId(), currentPlayLesson.getFileId(), currentPlayLesson.getSectionId(), trainId);
                    }

                } else {
                    ToastUtils.showShort("当前已是最后一章");
                }
                break;
            // Code 5 fast-forwards 15 seconds; without a player view nothing happens.
            case 5:
                if (GlobalPlayerConfig.queryManagerPlayMode() != GlobalPlayerConfig.MANAGER_MODE_PLAYER) {
                    return;
                }
                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() == null) {
                    return;
                }

                if (canDrop) {
                    int currentPosition = (int) aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                    // With free seeking the target is clamped to the lesson's length: for a 300 s
                    // lesson (300000 ms) at 290000 ms, 305000 is over the limit, so it seeks to
                    // 300000.
                    Integer duration = Integer.valueOf(currentPlayLesson.getFilePlayTime() * 1000);
                    if ((currentPosition + 15 * 1000) > duration) {
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(duration);
                    } else {
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(currentPosition + 15 * 1000);
                    }
                } else {
                    // With limited seeking the cap is the player's max seek position: at 50000 ms
                    // with a max of 60000, 65000 is over it, so a toast is shown and the player
                    // seeks to 60000.
                    int currentPosition = (int) aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                    int maxPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getMaxSeekPosition();
                    if ((currentPosition + 15 * 1000) > maxPosition) {
                        ToastUtils.showShort("请完整学习完一遍课程后才能快进播放哦~");
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(maxPosition);
                    } else {
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(currentPosition + 15 * 1000);
                    }
                }
                break;
            // Code 6 is the single bottom button, whose text is set by updateBottomBtn: "去考试"
            // means exam, anything else means share courseware (code 8).
            case 6:
                if (binding.csbSingle.getText().toString().equals("去考试")) {
                    if (examineClickable) {
                        viewModel.checkCreateExaminePager(sectionId);
                    } else {
                        ToastUtils.showShort("请先完整学习课程");
                    }
                } else {
                    formatManagerControl(8, null);
                }
                break;
            // Code 7 is the right button of the two-button layout; it asks the server whether a
            // paper can be created, and that answer may lead to code 12.
            case 7:
                if (examineClickable) {
                    viewModel.checkCreateExaminePager(sectionId);
                } else {
                    ToastUtils.showShort("请先完整学习课程");
                }
                break;
            case 8:
                // Code 8 logs a share event and requests the courseware file URLs, which
                // uploadFileLiveData then downloads; lessons without a courseware id are skipped.
                if (!TextUtils.isEmpty(currentPlayLesson.getCoursewareId())) {
                    UploadManager.getInstance().uploadClickLessonShare(currentPlayLesson.getBookId(), currentPlayLesson.getBookName());
                    viewModel.uoloadFileById(new String[]{currentPlayLesson.getCoursewareId()});
                }
                break;
            case 9:
                checkIsExpired(currentPlayLesson.getBookId(), "6");
                break;
            case 10:
                // Code 10 flips the description between collapsed and expanded; unboxing the
                // LiveData value requires it to be non-null.
                initExpandDesc(!viewModel.expandLiveData.getValue());
                break;
            case 11:
                // Code 11 opens the speed dialog. The chosen speed is stored, bound, shown and
                // applied to the player; each showing is seeded with the current speed.
                if (audioSpeedDialog == null) {
                    audioSpeedDialog = new ChooseAudioSpeedDialog.Builder(this);
                    audioSpeedDialog.setOnSpeedListener(speedValue -> {
                        UserInfoUtil.saveAudioSpeed(speedValue);
                        viewModel.audioSpeed.setValue(speedValue);
                        binding.tvVideoSpeedA.setText("倍速" + speedValue + "x");
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().setPlayerSpeed(speedValue);
                        }
                        audioSpeedDialog.dismiss();
                    });
                }
                audioSpeedDialog.initSpeed(viewModel.audioSpeed.getValue());
                audioSpeedDialog.show();
                break;
            case 12:
                // Code 12 opens the exam page after pausing the embedded player (and the floating
                // view if shown); the result comes back with request code 1001.
                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null && aliyunVodPlayerManager.getmAliyunVodPlayerView().isPlaying()) {
                    aliyunVodPlayerManager.getmAliyunVodPlayerView().pause();
                    if (currentPlayLesson.getSectionType() == 0) {
                        binding.ivVideoPlay.setImageResource(R.drawable.icon_pause);
                    }
                }

                if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
                    FloatDragViewManager.getInstance().pauseFloatDragView();
                }

                Intent intent = new Intent(activity, WebGoToExamineActivity.class);
                intent.putExtra("webType", 8);
                intent.putExtra("keyword", sectionId);
                intent.putExtra("title", "考试题");
                intent.putExtra("showRightIcon", false);
                startActivityForResult(intent, 1001);
                break;


            case 13:
                // Code 13 opens the book detail. With no floating view yet, a lesson that was
                // played or is playing is handed to the global player and shown as a floating
                // player so it survives leaving the page.
                if (GlobalPlayerConfig.queryFloatDragViewShowMode() == GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
                    boolean needMusicDrop = false;
                    if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null && aliyunVodPlayerManager.getmPlayerState() == 3) {
                        needMusicDrop = true;
                    }
                    if (createDragView || needMusicDrop) {
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            seekToPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                            GlobalPlayerConfig.updatePlayLessonResources(playLessonIndex, playLessonList);
                            GlobalPlayerConfig.bindToGlobalPlayer(aliyunVodPlayerManager.getmAliyunVodPlayerView());
                            GlobalPlayerConfig.changeFloatDragViewShowMode(GlobalPlayerConfig.FLOAT_MODE_SHOW_PLAYER);
                        }
                    }
                }
                // resumeMode 1 tells onResume to rebuild the player from the global state when the
                // user comes back.
                resumeMode = 1;
                UploadManager.getInstance().uploadGoToBookDetail(currentPlayLesson.getBookId(), currentPlayLesson.getBookName());
                intent = new Intent(this, BookDetailActivity.class);
                intent.putExtra("bookId", currentPlayLesson.getBookId());
                startActivityForResult(intent, 1003);
                break;
            case 14:
                // Code 14 moves a playing lesson into the music service. It needs player mode, a
                // view and state 3, else it returns.
                if (GlobalPlayerConfig.queryManagerPlayMode() != GlobalPlayerConfig.MANAGER_MODE_PLAYER) {
                    return;
                }
                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() == null) {
                    return;
                }
                if (aliyunVodPlayerManager.getmPlayerState() != 3) {
                    return;
                }
                // resumeMode 2 makes onResume take playback back from the service. The position is
                // saved before pausing and passed as the service's start position, together with
                // the stored speed and the request environment.
                resumeMode = 2;
                seekToPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                aliyunVodPlayerManager.getmAliyunVodPlayerView().pause();
                GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_SERVICE);
                GlobalPlayerConfig.updatePlayLessonResources(playLessonIndex, playLessonList);
                String baseUrl = RetrofitClient.getBaseUrl();
                String authorizationNoBear = UserInfoUtil.getAuthorizationNoBear();
                String phone = UserInfoUtil.getPhone();
                String userID = UserInfoUtil.getUserID();
                String baseUploadUrl = RetrofitClient.getBaseUploadUrl();
                ArrayList<MusicBean> musicBeans = MusicConvertUtil.convertToMusicList(playLessonList);
                // The conversion result may be null, in which case the manager mode is already
                // switched to service but no music is started.
                if (musicBeans != null) {
                    KLog.e(musicBeans.size());
                    MusicManager.INSTANCE.playMusicList(musicBeans, playLessonIndex, MTApplication.getInstance(), seekToPosition, UserInfoUtil.getAudioSpeed(), new EnvParam(baseUrl, authorizationNoBear, "1.3.7", phone, userID, baseUploadUrl));
                }
                break;
            // Code 16 comes from the player's own play button or a double tap: state 6 reloads,
            // states 3 and 4 toggle, and other states only clear the floating view and set flags.
            case 16:
                FloatDragViewManager.getInstance().removeFloatDragView(Boolean.valueOf(createNewAliView), activity);
                PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                createDragView = true;
                int currentPlayerState = aliyunVodPlayerManager.getmPlayerState();
                switch (currentPlayerState) {
                    case 6:
                        initDataSource();
                        break;
                    case 3:
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().switchPlayerState();
                        }
                        break;
                    case 4:
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().switchPlayerState();
                        }
                        break;
                }


                // The lesson is reported as clicked only when the toggle ended in state 4.
                if (currentPlayLesson != null && currentPlayLesson.getSectionId() != null && aliyunVodPlayerManager.getmPlayerState() == 4) {
                    LiveEventBus.get("AudioClickPlay").post(new AudioClickPlayBean(currentPlayLesson.getSectionId(), currentPlayLesson.getFileId(), 7));
                    if (!TextUtils.isEmpty(trainId)) {
                        viewModel.clickBookDetailRecord(currentPlayLesson.getBookId(), currentPlayLesson.getFileId(), currentPlayLesson.getSectionId(), trainId);
                    }
                }

                break;
            // Code 17 switches the video lesson between its audio and video sources; object is 1
            // for audio and 2 for video. It is refused while a floating view is shown.
            case 17:
                if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
                    ToastUtils.showShort("当前有其他课程正开启，暂无法切换播放模式");
                    return;
                }

                // The switch goes ahead only when CommonUtil.isNotFastDoubleClick() returns true and
                // the initial seek has finished (canSeekTo). Otherwise the buffering toast is
                // shown.
                if (CommonUtil.isNotFastDoubleClick() && canSeekTo) {
                    if (object != null && object instanceof Integer) {
                        int modeType = (int) object;
                        int playerState = aliyunVodPlayerManager.getmPlayerState();
                        switch (playerState) {
                            case 1:
                            case 2:
                                ToastUtils.showShort("当前课程正在缓冲，请稍后");
                                break;
                            // In state 4 the position is kept and the lesson reloaded in
                            // CONTINUE_PAUSE, so after the switch it resumes at the same point but
                            // stays paused.
                            case 4:
                                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                                    seekToPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                                    KLog.e(playerState + "----------" + modeType + "--------" + seekToPosition + "---------" + canSeekTo);

                                    if (modeType == 1) {
                                        aliyunVodPlayerManager.getmAliyunVodPlayerView().onSwitchToMusic();
                                    } else {
                                        aliyunVodPlayerManager.getmAliyunVodPlayerView().onSwitchToVideo();
                                    }
                                    PLAY_MODE = MODE_PLAY_CONTINUE_PAUSE;
                                    initDataSource();
                                }
                                break;
                            // In state 3 the manager is stopped before the reload and
                            // CONTINUE_PLAY keeps it playing from the saved position after the
                            // switch.
                            case 3:
                                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                                    seekToPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                                    KLog.e(playerState + "----------" + modeType + "--------" + seekToPosition + "---------" + canSeekTo);
                                    if (modeType == 1) {
                                        aliyunVodPlayerManager.getmAliyunVodPlayerView().onSwitchToMusic();
                                    } else {
                                        aliyunVodPlayerManager.getmAliyunVodPlayerView().onSwitchToVideo();
                                    }
                                    PLAY_MODE = MODE_PLAY_CONTINUE_PLAY;
                                    aliyunVodPlayerManager.onStop();
                                    initDataSource();
                                }
                                break;
                        }
                    }
                } else {
                    ToastUtils.showShort("当前课程正在缓冲，请稍后");
                }
                break;
            // Code 18 follows a retry after an error: the current position is saved and the source
            // reloaded so playback resumes there.
            case 18:
                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                    PLAY_MODE = MODE_PLAY_CONTINUE_PLAY;
                    seekToPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                    initDataSource();
                }

                break;
            case 19:
                // Code 19 follows a replay after completion: NORMAL_PLAY reloads from the start
                // and the lesson is reported as clicked again.
                PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                    initDataSource();
                }
                if (currentPlayLesson.getSectionType() == 0) {
                    binding.ivVideoPlay.setImageResource(R.drawable.icon_play);
                }

                //当前播放课程 开始播放时 上传课程进度到数据中台
                if (currentPlayLesson != null && currentPlayLesson.getSectionId() != null) {
                    LiveEventBus.get("AudioClickPlay").post(new AudioClickPlayBean(currentPlayLesson.getSectionId(), currentPlayLesson.getFileId(), 7));
                    //课程数据上传
                    if (!TextUtils.isEmpty(trainId)) {
                        viewModel.clickBookDetailRecord(currentPlayLesson.getBookId(), currentPlayLesson.getFileId(), currentPlayLesson.getSectionId(), trainId);
                    }
                }

                break;
            // Code 40 (prepared) applies the play mode's seek. COVER converts the server's played
            // seconds to milliseconds, so 95 s seeks to 95000; NORMAL_PLAY does not seek.
            case 40:

                switch (PLAY_MODE) {
                    case MODE_PLAY_CONTINUE_PAUSE:
                    case MODE_PLAY_CONTINUE_PLAY:
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo((int) seekToPosition);
                        }
                        break;
                    case MODE_PLAY_COVER:
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(currentPlayLesson.getFilePlayedTime() * 1000);
                        }
                        break;
                }
                break;
            // Code 41 (started) pauses again for COVER and CONTINUE_PAUSE, so a page that opens or
            // switches source waits for the user. NORMAL_PLAY also unblocks seeking, since there
            // is no resume seek to wait for.
            case 41:

                switch (PLAY_MODE) {
                    case MODE_PLAY_CONTINUE_PAUSE:
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().pause();
                        }
                        changePlayIcon(4);
                        break;
                    case MODE_PLAY_COVER:
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().pause();
                        }
                        changePlayIcon(4);
                        break;
                    case MODE_PLAY_NORMAL_PLAY:
                        canSeekTo = true;
                        changePlayIcon(3);
                        break;
                    case MODE_PLAY_CONTINUE_PLAY:
                        changePlayIcon(3);
                        break;
                }

                break;
            // Code 42 (completion). In player mode the full play time is reported and the cached
            // exam data is changed locally to allow the exam and free seeking. The player then
            // returns to portrait and either advances to the next lesson or, on the last one,
            // shows replay.
            case 42:
                switch (GlobalPlayerConfig.queryManagerPlayMode()) {
                    case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            long currentPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                            int totalTime = aliyunVodPlayerManager.getmAliyunVodPlayerView().getMediaInfo().getDuration();
                            String formatCurrentPosition = TimeFormatUtil.stringForAudioTime(currentPosition, false);
                            String fromatAllTime = TimeFormatUtil.stringForAudioTime(totalTime, false);
                            KLog.e("当前进度：" + formatCurrentPosition + "------总时长：" + fromatAllTime);
                            //当前播放课程 播放完毕后 上传课程进度到数据中台
                            if (currentPlayLesson != null && currentPlayLesson.getSectionId() != null) {
                                viewModel.uoloadVideoSeek(currentPlayLesson.getSectionId(), currentPlayLesson.getFilePlayTime(), currentPlayLesson.getFileId());
                            }
                            //更改滑动条设置
                            if (viewModel.lessonExamineLiveData != null) {
                                LessonExaminationResponse response = viewModel.lessonExamineLiveData.getValue();
                                if (response != null && response.getData() != null) {
                                    LessonExaminationResponse.LessonExamination examination = response.getData();
                                    examination.setExam(true);
                                    examination.setProgressBarControl(false);
                                    updateBottomBtn(examination);
                                }
                            }

                            if (aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentScreenMode() != AliyunScreenMode.SMALL) {
                                aliyunVodPlayerManager.getmAliyunVodPlayerView().changedToPortrait(true);
                            }

                            if (playLessonList != null) {
                                if (playLessonIndex < playLessonList.size() - 1) {
                                    createDragView = true;
                                    PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                                    GlobalPlayerConfig.updatePlayLessonIndex(++playLessonIndex);
                                    currentPlayLesson = playLessonList.get(playLessonIndex);
                                    sectionId = currentPlayLesson.getSectionId();
                                    initLessonInfo();
                                    viewModel.queryLessonCollectStatus(sectionId);
                                    initDataSource();
                                    viewModel.addReadNumber(sectionId, 7);
                                    LiveEventBus.get("AudioClickPlay").post(new AudioClickPlayBean(currentPlayLesson.getSectionId(), currentPlayLesson.getFileId(), 7));
                                    //课程数据上传
                                    if (!TextUtils.isEmpty(trainId)) {
                                        viewModel.clickBookDetailRecord(currentPlayLesson.getBookId(), currentPlayLesson.getFileId(), currentPlayLesson.getSectionId(), trainId);
                                    }
                                } else {
                                    ToastUtils.showShort("播放结束");
                                    if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                                        PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                                        aliyunVodPlayerManager.getmAliyunVodPlayerView().showReplay();
                                    }
                                    changePlayIcon(6);
                                }
                            }
                        }
                        break;
                    // In service mode object is the finished section id from the service; its full
                    // play time is reported for the matching list entry, and nothing happens if it
                    // is not found.
                    case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                        if (object != null && object instanceof String) {
                            String sectionId = (String) object;
                            for (int i = 0; i < playLessonList.size(); i++) {
                                if (sectionId.equals(playLessonList.get(i).getSectionId())) {
                                    LessonDetailResponse.LessonDetailBean bean = playLessonList.get(i);
                                    uoloadVideoSeek(bean.getSectionId(), bean.getFilePlayTime(), bean.getFileId());
                                    break;
                                }
                            }
                        }
                        break;
                }
                break;
            case 43:
                // Code 43 follows the player's screen mode: full landscape forces landscape
                // orientation, any other mode portrait, and the layout is resized to match.
                if (object != null && object instanceof AliyunScreenMode) {
                    AliyunScreenMode currentMode = (AliyunScreenMode) object;
                    if (currentMode == AliyunScreenMode.FULL_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    currentScreenMode = currentMode;
                    updatePlayerViewMode();
                }
                break;
            case 44:
                if (object != null && object instanceof InfoBean) {
                    InfoBean infoBean = (InfoBean) object;
                    // Code 44 handles position ticks: the seek bar follows unless the user is
                    // dragging, and progress is reported every ten seconds.
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        long currentPosition = infoBean.getExtraValue();
                        String strCurrentPosition = TimeFormatUtil.stringForAudioTime(currentPosition, false);
                        if (!isAudioDrop) {
                            binding.seekAudio.setProgress((int) currentPosition);
                        }
                        // Milliseconds become whole seconds: 20345 ms gives 20, which is reported
                        // once; a later tick at 20800 ms also gives 20 and is skipped because
                        // lastReportTime is 20. Second 0 is never reported.
                        int currentSecond = (int) (currentPosition / 1000);
                        if (currentSecond == 0) {
                            return;
                        }
                        //每10秒上报一次播放进度
                        if (currentSecond % 10 == 0 && currentSecond != lastReportTime) {
                            if (currentPlayLesson != null && currentPlayLesson.getSectionId() != null) {
                                viewModel.uoloadVideoSeek(currentPlayLesson.getSectionId(), currentSecond, currentPlayLesson.getFileId());
                            }
                            lastReportTime = currentSecond;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Binds the current lesson to the layout and prepares the audio or video section. It does not
     * load media; initDataSource does.
     */
    private void initLessonInfo() {
        showLoading("加载中,请稍后");
        binding.setBean(currentPlayLesson);
        // filePlayTime is in seconds; 300 s becomes 300000 ms before formatting the duration
        // label.
        mediaDurtionNoZh = TimeFormatUtil.stringForAudioTime(currentPlayLesson.getFilePlayTime() * 1000, false);
        float lastAudioSpeed = UserInfoUtil.getAudioSpeed();
        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
            aliyunVodPlayerManager.getmAliyunVodPlayerView().setPlayerSpeed(lastAudioSpeed);
        }
        switch (currentPlayLesson.getSectionType()) {
            case 0:
                //音频
                binding.llVideoLayout.setVisibility(View.GONE);
                binding.llAudioLayout.setVisibility(View.VISIBLE);
                viewModel.audioSpeed.setValue(lastAudioSpeed);
                initSeekListener();
                binding.tvLessonTitleA.setOnLongClickListener(this);
                binding.tvLessonBookNameA.setOnLongClickListener(this);

                // Each first-use guide is shown once per lesson type; the flag is saved before
                // showing, so closing the app during the guide still counts it as shown.
                if (!UserInfoUtil.getIsShowAudioLessontGuide()) {
                    guideDialog = new CommonGuideDialog.Builder(this, R.layout.dialog_lesson_audio_guide);
                    UserInfoUtil.saveIsShowAudioLessontGuide(true);
                    guideDialog.show();
                }

                break;
            case 1:
                //视频
                binding.llVideoLayout.setVisibility(View.VISIBLE);
                binding.llAudioLayout.setVisibility(View.GONE);
                viewModel.queryVideoDirection(sectionId, 7);

                binding.tvLessonTitleV.setOnLongClickListener(this);
                binding.tvLessonBookNameV.setOnLongClickListener(this);

                if (!UserInfoUtil.getIsShowVideoLessontGuide()) {
                    guideDialog = new CommonGuideDialog.Builder(this, R.layout.dialog_lesson_video_guide);
                    UserInfoUtil.saveIsShowVideoLessontGuide(true);
                    guideDialog.show();
                }

                updatePlayerViewMode();
                // The audio switch icon is enabled only when the video has a converted audio URL.
                if (TextUtils.isEmpty(currentPlayLesson.getVideoToAudioUrl())) {
                    aliyunVodPlayerManager.updateMusicSwitchIcon(false);
                } else {
                    aliyunVodPlayerManager.updateMusicSwitchIcon(true);
                }


                break;

        }

        binding.tvLessonFeatureContent.setOnClickListener(view -> {
            ToastUtils.showShort("课程亮点复制成功");
            clipboardManager.setText(currentPlayLesson.getFeature());
        });

        // Without a feature text the description is fully expanded with no toggle. Otherwise the
        // line count is only known after layout, hence the post.
        if (TextUtils.isEmpty(currentPlayLesson.getFeature())) {
            binding.tvDesc.setMaxLines(Integer.MAX_VALUE);
            binding.llExpand.setVisibility(View.GONE);
        } else {
            binding.tvDesc.post(() -> {
                int lineCount = binding.tvDesc.getLineCount();
                switch (lineCount) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        binding.tvDesc.setMaxLines(Integer.MAX_VALUE);
                        binding.llExpand.setVisibility(View.GONE);
                        break;
                    default:
                        // Over four lines the description starts collapsed: 6 lines give
                        // initExpandDesc(!(6 > 4)), that is false, a 4-line view with the expand
                        // toggle.
                        initExpandDesc(!(binding.tvDesc.getLineCount() > 4));
                        break;
                }
            });
        }
        binding.tvDesc.setOnLongClickListener(this);
        hideLoading();
    }

    /**
     * Binds either a new player view in the current screen mode or the shared global view, and
     * copies the manager's state into the view so the icons and callbacks agree.
     */
    private void initAliyunPlayerView() {
        if (createNewAliView) {
            aliyunVodPlayerManager.bindToPlayerManager(this, new AliyunVodPlayerView(this, currentScreenMode));
        } else {
            aliyunVodPlayerManager.bindToPlayerManager(this, GlobalPlayerConfig.getAliyunVodPlayerView());
        }
        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
            aliyunVodPlayerManager.getmAliyunVodPlayerView().setmPlayerState(aliyunVodPlayerManager.getmPlayerState());
        }

        // The small play icon is picked from state 3 at bind time; later changes go through
        // changePlayIcon.
        if (aliyunVodPlayerManager.getmPlayerState() == 3) {
            binding.ivVideoPlay.setImageResource(R.drawable.icon_play);
        } else {
            binding.ivVideoPlay.setImageResource(R.drawable.icon_pause);
        }

        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
            // A view that already has a parent makes addView throw IllegalStateException, and the
            // global view may still sit in another container, so it goes through removeView before
            // being added to flVideo.
            removeView(aliyunVodPlayerManager.getmAliyunVodPlayerView());
        }
        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
            binding.flVideo.addView(aliyunVodPlayerManager.getmAliyunVodPlayerView());
        }


        this.updatePlayerViewMode();
    }


    /**
     * Loads the current lesson's media into the manager. switchPlayerConfig(true) is used only
     * when a video picture is played; audio lessons and converted video-to-audio sources use
     * false.
     */
    private void initDataSource() {
        switch (currentPlayLesson.getSectionType()) {
            case 0:
                aliyunVodPlayerManager.switchPlayerConfig(false);
                aliyunVodPlayerManager.initDataSource(currentPlayLesson.getFileUrl());
                break;
            case 1:
                //视频 是否开启音频
                if (GlobalPlayerConfig.queryMusicSwitch()) {
                    //判断是否存在音频转换地址
                    if (TextUtils.isEmpty(currentPlayLesson.getVideoToAudioUrl())) {
                        aliyunVodPlayerManager.switchPlayerConfig(true);
                        aliyunVodPlayerManager.initDataSource(currentPlayLesson.getFileUrl());
                    } else {
                        aliyunVodPlayerManager.switchPlayerConfig(false);
                        aliyunVodPlayerManager.initDataSource(currentPlayLesson.getVideoToAudioUrl());
                    }
                } else {
                    aliyunVodPlayerManager.switchPlayerConfig(true);
                    aliyunVodPlayerManager.initDataSource(currentPlayLesson.getFileUrl());
                }
                break;
        }
        // The examination is queried again on every load so the bottom buttons and drag limits
        // match the lesson just loaded.
        viewModel.queryLessonExamination(sectionId);
    }

    /**
     * Sets up the audio seek bar in milliseconds: max is filePlayTime × 1000, so a 300 s lesson
     * gives 300000. The first label uses the server's played time.
     */
    private void initSeekListener() {
        currentSeekProgress = TimeFormatUtil.stringForAudioTime((currentPlayLesson.getFilePlayedTime()) * 1000, false);
        binding.seekAudio.setSecondaryProgress(0);
        binding.seekAudio.setMax(currentPlayLesson.getFilePlayTime() * 1000);
        // In NORMAL_PLAY, as when a running player is reused, the bar starts at the player's
        // actual position instead of 0.
        if (PLAY_MODE == MODE_PLAY_NORMAL_PLAY && aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
            seekToPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
            binding.seekAudio.setProgress((int) seekToPosition);
        }
        binding.seekAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                currentSeekProgress = TimeFormatUtil.stringForAudioTime((progress), false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                    // The drag start position is handed to the view and isAudioDrop stops progress
                    // ticks from moving the thumb.
                    aliyunVodPlayerManager.getmAliyunVodPlayerView().setmSeekToCurrentPlayerPosition(seekBar.getProgress());
                    isAudioDrop = true;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isAudioDrop = false;
                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                    // Once playback has completed, drags are ignored, and the player does not
                    // seek.
                    if (aliyunVodPlayerManager.getmAliyunVodPlayerView().getIsCompleted()) {
                        return;
                    }

                    if (canDrop) {
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(seekBar.getProgress());
                    } else {
                        int seekPosition = seekBar.getProgress();
                        int maxPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getMaxSeekPosition();
                        // Drags beyond the allowed point snap back: with a max of 60000 a drop at
                        // 90000 seeks to 60000 and moves the thumb there.
                        if (seekPosition > maxPosition) {
                            ToastUtils.showShort("请完整学习完一遍课程后才能快进播放哦~");
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(maxPosition);
                            seekBar.setProgress(maxPosition);
                        } else {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(seekBar.getProgress());
                        }
                    }
                }
            }
        });

        binding.seekAudio.setSongTimeCallBack(new SeekBarAndText.SongTimeCallBack() {
            @Override
            public String getSongTime(int progress) {
                // Only the combined label from getDrawText is used; per-progress text is not
                // supplied.
                return null;
            }

            @Override
            public String getDrawText() {
                // The label reads "position/total", falling back to 00:00 for the position before
                // any progress is known.
                if (ObjectUtils.isEmpty(currentSeekProgress)) {
                    return "00:00/" + mediaDurtionNoZh;
                } else {
                    return currentSeekProgress + "/" + mediaDurtionNoZh;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // resumeMode is set only when leaving for the book detail (1) or handing off to the music
        // service (2); 0 leaves the page untouched. Each branch resets it after use.
        super.onResume();
        switch (resumeMode) {
            //从书籍详情返回
            case 1:
                showLoading("加载中,请稍后");
                // Both layouts are hidden while the player is rebuilt; initLessonInfo makes the
                // right one visible again.
                binding.llVideoLayout.setVisibility(View.GONE);
                binding.llAudioLayout.setVisibility(View.GONE);
                int lessonIndex = GlobalPlayerConfig.getPlayLessonIndex();
                List<LessonDetailResponse.LessonDetailBean> lessonList = GlobalPlayerConfig.queryPlayLessonList();
                switch (GlobalPlayerConfig.queryFloatDragViewShowMode()) {
                    case GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE:
                        //悬浮窗未开启
                        canBack = false;
                        createNewAliView = true;
                        autoPlay = true;
                        initAliyunPlayerView();
                        viewModel.queryLessonDetail(sectionId);
                        PLAY_MODE = MODE_PLAY_CONTINUE_PAUSE;
                        break;
                    case GlobalPlayerConfig.FLOAT_MODE_SHOW_PLAYER:
                    case GlobalPlayerConfig.FLOAT_MODE_SHOW_DRAGVIEW:
                        switch (GlobalPlayerConfig.queryManagerPlayMode()) {
                            case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                                // The global index and list must be filled here, as code 13 or
                                // onFinish does before a floating view exists.
                                if (lessonList.get(lessonIndex).getSectionId().equals(sectionId)) {
                                    //悬浮窗中正是当前课程  沿用全局播放器
                                    createNewAliView = false;
                                    autoPlay = false;
                                    PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                                    initAliyunPlayerView();
                                    viewModel.queryLessonDetail(sectionId);
                                    FloatDragViewManager.getInstance().removeFloatDragView(Boolean.valueOf(createNewAliView), this);
                                } else {
                                    canBack = false;
                                    createNewAliView = true;
                                    autoPlay = true;
                                    PLAY_MODE = MODE_PLAY_CONTINUE_PAUSE;
                                    initAliyunPlayerView();
                                    viewModel.queryLessonDetail(sectionId);
                                }
                                break;
                            case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                                //音乐服务播放中  当前章节恰好在播放时接续播放
                                canBack = false;
                                createNewAliView = true;
                                autoPlay = true;
                                String musicMediaId = MusicManager.INSTANCE.getCurrentPlayMediaId();
                                KLog.e(musicMediaId + "------" + UserInfoUtil.getMusicMediaId());
                                if (musicMediaId != null) {
                                    if (musicMediaId.equals(sectionId)) {
                                        seekToPosition = MusicManager.INSTANCE.getCurrentPosition();
                                        PLAY_MODE = MODE_PLAY_CONTINUE_PLAY;
                                        FloatDragViewManager.getInstance().stopMusicService();
                                        GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_PLAYER);
                                    } else {
                                        PLAY_MODE = MODE_PLAY_CONTINUE_PAUSE;
                                        GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_SERVICE);
                                    }
                                } else {
                                    PLAY_MODE = MODE_PLAY_CONTINUE_PAUSE;
                                }
                                initAliyunPlayerView();
                                viewModel.queryLessonDetail(sectionId);
                                break;
                        }
                        break;
                    default:
                        break;
                }
                resumeMode = 0;
                break;

            case 2:
                // Taking playback back from the service applies only when no floating view is
                // shown and the manager is still in service mode.
                if (GlobalPlayerConfig.queryFloatDragViewShowMode() == GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE && GlobalPlayerConfig.queryManagerPlayMode() == GlobalPlayerConfig.MANAGER_MODE_SERVICE) {
                    showLoading("加载中,请稍后");
                    binding.llVideoLayout.setVisibility(View.GONE);
                    binding.llAudioLayout.setVisibility(View.GONE);
                    if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                        currentScreenMode = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentScreenMode();
                    }
                    String musicMediaId = MusicManager.INSTANCE.getCurrentPlayMediaId();
                    KLog.e(musicMediaId + "------" + UserInfoUtil.getMusicMediaId());
                    // This local list shadows the field and is the global list handed to the
                    // service.
                    List<LessonDetailResponse.LessonDetailBean> playLessonList = GlobalPlayerConfig.queryPlayLessonList();
                    //判断当前播放的是列表中的哪部分
                    if (musicMediaId != null && playLessonList != null && playLessonList.size() > 0) {
                        int currentPlayIndex = -1;
                        for (int i = 0; i < playLessonList.size(); i++) {
                            if (musicMediaId.equals(playLessonList.get(i).getSectionId())) {
                                currentPlayIndex = i;
                                break;
                            }
                        }
                        if (currentPlayIndex != -1) {
                            GlobalPlayerConfig.updatePlayLessonIndex(currentPlayIndex);
                            currentPlayLesson = playLessonList.get(currentPlayIndex);
                            KLog.e("服务当前播放ID：" + musicMediaId + " 当前课程ID:" + currentPlayLesson.getSectionId() + " 当前课程标题:" + currentPlayLesson.getSectionName());
                            canBack = false;
                            createNewAliView = true;
                            autoPlay = true;
                            if (MusicManager.INSTANCE.isPlaying()) {
                                PLAY_MODE = MODE_PLAY_CONTINUE_PLAY;
                                seekToPosition = MusicManager.INSTANCE.getCurrentPosition();
                            } else {
                                PLAY_MODE = MODE_PLAY_CONTINUE_PAUSE;
                            }
                            MusicManager.INSTANCE.stopService(activity);
                            GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_PLAYER);
                            initAliyunPlayerView();
                            // The detail is requested for the service's media id, so the page
                            // follows the lesson the service ended on.
                            viewModel.queryLessonDetail(musicMediaId);
                        }
                    } else {
                        //播放服务无当前媒体或全局播放列表为空
                        canBack = false;
                        createNewAliView = true;
                        autoPlay = true;
                        GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_PLAYER);
                        PLAY_MODE = MODE_PLAY_CONTINUE_PAUSE;
                        initAliyunPlayerView();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewModel.queryLessonDetail(sectionId);
                            }
                        }, 50);
                    }
                }
                resumeMode = 0;
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After rotation the container size and visible chrome are recomputed from the player's
        // screen mode.
        this.updatePlayerViewMode();
    }


    /**
     * Maps player states to the small play button icon; states other than 3, 4 and 6 leave the
     * icon unchanged.
     */
    private void changePlayIcon(int state) {
        switch (state) {
            case 3:
                binding.ivVideoPlay.setImageResource(R.drawable.icon_music_play);
                break;
            case 4:
            case 6:
                binding.ivVideoPlay.setImageResource(R.drawable.icon_music_pause);
                break;
        }
    }

    /**
     * Collapses the description to four lines or expands it fully and keeps the toggle text, arrow
     * icon and expandLiveData in step, since code 10 reads expandLiveData to flip it.
     */
    private void initExpandDesc(boolean expand) {
        binding.llExpand.setVisibility(View.VISIBLE);
        binding.tvDesc.setMaxLines(expand ? Integer.MAX_VALUE : 4);
        viewModel.lessonDescSwitch.setValue(expand ? "点击收起" : "展开全部");
        binding.ivDesc.setImageResource(expand ? R.drawable.icon_text_up : R.drawable.icon_text_down);
        viewModel.expandLiveData.setValue(expand);
    }


    public void downLoadFile(String url, String fileName) {
        // Downloads into dirFile, tied to the binding's lifecycle owner; completion hides the
        // download overlay and shows a toast.
        DownLoadManager.downLoadFile(this, url, binding.getLifecycleOwner(), dirFile, fileName, new DownLoadManager.OnDownLoadCompletedListener() {
            @Override
            public void onCompleted() {
                hideDownLoading();
                ToastUtils.showShort("下载课件成功");
            }
        });
    }


    /**
     * Resizes the video container from the manager's screen mode: 180 dp with all page chrome
     * shown in small mode, full height with the status bar, title bar, info, controls and bottom
     * bar hidden in either full mode.
     */
    private void updatePlayerViewMode() {
        aliyunVodPlayerManager.updatePlayerViewMode(new AliyunVodPlayerManager.OnScreenModeChangeListener() {
            @Override
            public void changeScreenMode(AliyunScreenMode screenMode) {
                //0 小屏  1、2 全屏
                switch (screenMode.ordinal()) {
                    case 0:
                        ViewGroup.LayoutParams layoutParams = binding.flVideo.getLayoutParams();
                        layoutParams.height = ScreenUtil.dpToPx(180);
                        binding.flVideo.setLayoutParams(layoutParams);
                        binding.statusBarView.setVisibility(View.VISIBLE);
                        binding.inclueTabbar.setVisibility(View.VISIBLE);
                        binding.clVideoInfo.setVisibility(View.VISIBLE);
                        binding.clVideoControl.setVisibility(View.VISIBLE);
                        binding.llBottom.setVisibility(View.VISIBLE);
                        break;

                    case 1:
                    case 2:
                        ViewGroup.LayoutParams layoutParams2 = binding.flVideo.getLayoutParams();
                        layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        binding.flVideo.setLayoutParams(layoutParams2);
                        binding.statusBarView.setVisibility(View.GONE);
                        binding.inclueTabbar.setVisibility(View.GONE);
                        binding.clVideoInfo.setVisibility(View.GONE);
                        binding.clVideoControl.setVisibility(View.GONE);
                        binding.llBottom.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }


    /**
     * Chooses the bottom buttons. Exam and share shown give two buttons, the right one at half
     * alpha until the exam is unlocked. Exam alone gives a single "去考试" button. Share alone gives
     * a single "分享课件" button. Neither hides them all.
     */
    private void updateBottomBtn(LessonExaminationResponse.LessonExamination examination) {
        if (examination.isExamButtonShow()) {
            if (examination.isShareButtonShow()) {
                binding.csbSingle.setVisibility(View.GONE);
                binding.csbLeft.setVisibility(View.VISIBLE);
                binding.csbRight.setVisibility(View.VISIBLE);
                if (examination.isExam()) {
                    binding.csbRight.setAlpha(1.0f);
                    examineClickable = true;
                } else {
                    binding.csbRight.setAlpha(0.5f);
                    examineClickable = false;
                }
            } else {
                if (examination.isExam()) {
                    binding.csbSingle.setText("去考试");
                    binding.csbSingle.setVisibility(View.VISIBLE);
                    binding.csbSingle.setAlpha(1.0f);
                    examineClickable = true;
                } else {
                    binding.csbSingle.setText("去考试");
                    binding.csbSingle.setVisibility(View.VISIBLE);
                    binding.csbSingle.setAlpha(0.5f);
                    examineClickable = false;
                }
                binding.csbLeft.setVisibility(View.GONE);
                binding.csbRight.setVisibility(View.GONE);
            }
        } else {
            if (examination.isShareButtonShow()) {
                binding.csbSingle.setText("分享课件");
                binding.csbSingle.setVisibility(View.VISIBLE);
            } else {
                binding.csbSingle.setVisibility(View.GONE);
            }
            binding.csbLeft.setVisibility(View.GONE);
            binding.csbRight.setVisibility(View.GONE);

        }
        // Drag limits come from the same response: progressBarControl true means limited seeking,
        // capped at lastMaxPlayTime.
        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
            aliyunVodPlayerManager.getmAliyunVodPlayerView().updateCanDrop(!examination.isProgressBarControl());
            aliyunVodPlayerManager.getmAliyunVodPlayerView().updateMaxSeekPosition(examination.getLastMaxPlayTime());
        }
        canDrop = !examination.isProgressBarControl();
    }


    private void initCollectStatus(boolean status) {
        // Keeps the flag and icon together so the next collect tap picks the right request.
        favorite = status;
        ivCollect.setImageDrawable(status ? getResources().getDrawable(R.drawable.icon_collect) : getResources().getDrawable(R.drawable.icon_uncollect));
    }

    @Override
    public boolean onLongClick(View view) {
        // Long-pressing the description, title or book name copies the matching lesson field;
        // returning true consumes the long press for any view.
        switch (view.getId()) {
            case R.id.tv_desc:
                pasteContent(currentPlayLesson.getSubtitle(), "内容已复制");
                break;
            case R.id.tv_lesson_title_v:
            case R.id.tv_lesson_title_a:
                pasteContent(currentPlayLesson.getSectionName(), "标题已复制");
                break;
            case R.id.tv_lesson_book_name_v:
            case R.id.tv_lesson_book_name_a:
                pasteContent(currentPlayLesson.getBookName(), "副标题已复制");
                break;
        }
        return true;
    }

    private void pasteContent(String content, String toastContent) {
        // Empty texts are neither copied nor announced.
        if (!TextUtils.isEmpty(content)) {
            clipboardManager.setText(content);
            ToastUtils.showShort(toastContent);
        }
    }


    @Override
    public Boolean isNotPlaying() {
        // With no manager yet this reports false, that is "playing"; otherwise only state 3 counts
        // as playing.
        if (aliyunVodPlayerManager != null) {
            return aliyunVodPlayerManager.getmPlayerState() != 3;
        } else {
            return false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // After the exam page, flag "1" restarts the lesson from zero and "2" moves to the
                // next lesson via code 4; data and its flag must be present for result 1002.
                if (resultCode == 1002) {
                    String flag = data.getStringExtra("flag");
                    if (flag.equals("1")) {
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(0);
                            binding.seekAudio.setProgress(0);
                        }
                    } else if (flag.equals("2")) {
                        formatManagerControl(4, null);
                    }
                }
                break;
            case 1003:
                // Returning from the book detail again sets resumeMode 1 so onResume rebuilds the
                // player.
                resumeMode = 1;
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back in small mode leaves through onFinish; in either full mode it only returns to
        // portrait. Every key-up is consumed because true is returned for all keys.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                switch (aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentScreenMode()) {

                    case SMALL:
                        onFinish();
                        break;
                    case FULL_LANDSCAPE:
                    case FULL_PORTRAIT:
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().changedToPortrait(true);
                        break;
                }

            }

        }
        return true;
    }


    public void onFinish() {
        // Leaving is refused while a source is loading, since canBack is cleared at the start of
        // each load and set again on start or error.
        if (!canBack) {
            ToastUtils.showShort("资源切换中，请稍等");
            return;
        }
        // When a floating view is already shown, this page's player is destroyed and the page
        // finishes 200 ms later.
        if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
            aliyunVodPlayerManager.onDestroy();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);

        } else {
            if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                int playerState = aliyunVodPlayerManager.getmPlayerState();
                KLog.e(playerState + "");
                switch (playerState) {
                    // In state 1 leaving is retried every second until the state changes.
                    case 1:
                        //准备中
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onFinish();
                            }
                        }, 1000);
                        break;
                    default:
                        // A lesson that was played here becomes the global floating player, with
                        // the list and index it needs; otherwise the player is destroyed. The
                        // finish is posted 200 ms later.
                        if (createDragView) {
                            GlobalPlayerConfig.updatePlayLessonResources(playLessonIndex, playLessonList);
                            GlobalPlayerConfig.bindToGlobalPlayer(aliyunVodPlayerManager.getmAliyunVodPlayerView());
                            GlobalPlayerConfig.changeFloatDragViewShowMode(GlobalPlayerConfig.FLOAT_MODE_SHOW_PLAYER);
                        } else {
                            aliyunVodPlayerManager.onDestroy();
                        }
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 200);
                        break;
                }

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared so callbacks from a player that outlives this page, such as the
        // global one, no longer reach it.
        aliyunVodPlayerManager.setOnAliyunPlayerListener(null);
    }

    @Override
    protected void zdyInitImmersionBar() {
        super.zdyInitImmersionBar();
        // White status bar with dark icons and a transparent navigation bar, with bars shown.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .init();
    }
}
