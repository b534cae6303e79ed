/*
 * Plays one lesson of a book as audio or video in an Aliyun player view and moves between the
 * book's lessons. Startup runs as a chain: the lesson-detail result sets currentPlayLesson and
 * requests the book's play list, and that result renders the lesson, loads its data source and
 * finds the lesson's index. Player callbacks, view-model results and UI actions all pass into
 * formatManagerControl as numeric event codes. PLAY_MODE, set before each source loads, decides at
 * the prepared and start events whether to seek and whether to keep playing or pause. Playback
 * moves through the static GlobalPlayerConfig state, either to a global player view on leaving or
 * to MusicManager's background service on screen-off, and onResume takes it back according to
 * resumeMode.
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

public class FloatLessonActivity extends BaseActivity<ActivityLessonDetailBinding, LessonViewModel> implements View.OnLongClickListener, IPlayerControl {

    /**
     * Wraps the player view. Most playback calls go through getmAliyunVodPlayerView(), which can
     * return null, so the code checks it before almost every use.
     */
    private AliyunVodPlayerManager aliyunVodPlayerManager;
    /**
     * The four MODE_PLAY values have two roles: they select the case in initAliPlayerMode, and
     * they are stored in PLAY_MODE for events 40 and 41. Under PLAY_MODE, COVER seeks to the
     * server's saved played time and then pauses. CONTINUE_PLAY and CONTINUE_PAUSE seek to
     * seekToPosition and then play or pause. NORMAL_PLAY neither seeks nor pauses.
     */
    private final int MODE_PLAY_CONTINUE_PLAY = 3;
    private final int MODE_PLAY_CONTINUE_PAUSE = 2;
    private final int MODE_PLAY_NORMAL_PLAY = 1;
    private final int MODE_PLAY_COVER = 0;
    /**
     * Set before each initDataSource call, so that the prepared (40) and start (41) events of the
     * new source know how to treat it.
     */
    private int PLAY_MODE = MODE_PLAY_COVER;

    /**
     * Lessons of the current book in play order. playLessonIndex points into it, and the previous,
     * next and auto-advance events step through it.
     */
    private List<LessonDetailResponse.LessonDetailBean> playLessonList = new ArrayList<>();
    /**
     * Total length of the current lesson, formatted by TimeFormatUtil and drawn after the slash in
     * the seek bar's text.
     */
    private String mediaDurtionNoZh = "";
    private String trainId;
    /**
     * Stays 0 until the play list arrives. If the current sectionId is not in a new list, the
     * index keeps its old value.
     */
    private int playLessonIndex = 0;
    /**
     * Position in milliseconds that event 40 seeks to under CONTINUE_PLAY or CONTINUE_PAUSE. It is
     * read from the player, the music service or the float drag view, depending on where playback
     * comes from.
     */
    private long seekToPosition = 0;
    /**
     * Elapsed-time text drawn on the audio seek bar. It is refreshed on every progress change and
     * seeded from the saved played time.
     */
    private String currentSeekProgress;
    /**
     * When false, forward seeks stop at the player view's max seek position. updateBottomBtn sets
     * it from the examination's progress bar control flag, and it becomes true when the lesson has
     * no examination.
     */
    private boolean canDrop = false;
    private File dirFile;
    private CommonCenterWithTitleDialog.Builder collectDialog;
    /**
     * Whether the exam action may go ahead. updateBottomBtn sets it, and events 6 and 7 check it
     * before asking the view model to create an exam paper.
     */
    private boolean examineClickable = false;
    private ChooseAudioSpeedDialog.Builder audioSpeedDialog;
    private CommonGuideDialog.Builder guideDialog;
    /**
     * Lesson being shown and played. It is set from the detail result, from the list on previous,
     * next or auto-advance, and from the global list on the screen-off resume. Many paths read it
     * without a null check, so they depend on the detail result having arrived.
     */
    private LessonDetailResponse.LessonDetailBean currentPlayLesson;
    private String bookId;
    /**
     * True while the user drags the audio seek bar. During that time, position updates from the
     * player (event 44) stop moving the thumb under the finger.
     */
    private boolean isAudioDrop = false;
    private boolean createDragView = false;
    /**
     * Replaced when a detail result arrives or the lesson changes. getSectionId exposes it, and
     * most queries and records use it.
     */
    String sectionId;
    /**
     * Mirrors the collect icon. It tells the collect button whether to send collect or uncollect.
     */
    boolean favorite = false;
    /**
     * Tells initAliyunPlayerView whether to build a fresh AliyunVodPlayerView or reuse the one
     * held by GlobalPlayerConfig. removeFloatDragView also receives it.
     */
    private boolean createNewAliView = true;
    /**
     * 1 means the activity is coming back from the book detail screen; 2 means it is coming back
     * after the screen-off hand-off to the music service. onResume acts on the value and then
     * resets it to 0.
     */
    private int resumeMode = 0;
    /**
     * When false, the play-list result renders the lesson but loads no data source, as when the
     * reused global player already holds one.
     */
    private boolean autoPlay = true;
    /**
     * Gate for the audio/video switch (event 17). It is cleared when a source is prepared and set
     * again when a seek completes or a NORMAL_PLAY start arrives.
     */
    private boolean canSeekTo = false;
    /**
     * Cleared while a new player or source is being set up, and restored by the start, error,
     * retry and replay callbacks. onFinish refuses to leave while it is false.
     */
    private boolean canBack = true;
    /**
     * Screen mode passed to a newly built player view. Orientation events update it, and the
     * screen-off resume keeps it from the old view.
     */
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.SMALL;
    private long serviceSeekToPosition = 0;
    /**
     * Last whole second at which progress was reported. It stops the several position updates
     * inside one second from each reporting.
     */
    private int lastReportTime = 0;
    private Drawable smallProgressDrawable;

    public String getSectionId(){
        return sectionId;
    }

    /**
     * Toggles the player only when its state is 3, the state event 17 treats as playing, so
     * calling this while paused does not start playback.
     */
    public void onPauseVideo() {
        if(aliyunVodPlayerManager != null && aliyunVodPlayerManager.getmAliyunVodPlayerView() != null
                && aliyunVodPlayerManager.getmPlayerState() == 3){
            aliyunVodPlayerManager.switchPlayerState();
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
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
    public void initParam() {
        super.initParam();
        // trainId may be absent. When it is empty, every clickBookDetailRecord call in this class
        // is skipped.
        sectionId = getIntent().getStringExtra("sectionId");
        trainId = getIntent().getStringExtra("trainId");
        dirFile = MediaSaver.getDestinationDirectory(this, "meitu");
    }

    @Override
    public void initData() {
        // Order matters. The queries go out first, the player mode is chosen from
        // GlobalPlayerConfig's manager mode, the float view is removed, and only then is the
        // manager mode overwritten with MANAGER_MODE_PLAYER.
        super.initData();
        ImmersionBar.setStatusBarView(activity, binding.statusBarView);
        initTitleBar();
        initLiveEvent();
        initMusicProgressDrawable();
        showLoading("加载中,请稍后");
        // Read count, detail and examination are requested before the player manager exists. The
        // observers check for the player view, and the detail result starts the chain that loads
        // the source.
        viewModel.addReadNumber(sectionId, 7);
        viewModel.queryLessonDetail(sectionId);
        viewModel.queryLessonExamination(sectionId);
        aliyunVodPlayerManager = new AliyunVodPlayerManager();
        // In player mode a global player view already exists, so it is reused without autoplay and
        // switching is allowed at once. In service mode a fresh view is built and positioned from
        // the music service or the float view.
        switch (GlobalPlayerConfig.queryManagerPlayMode()) {
            case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                initAliPlayerMode(MODE_PLAY_CONTINUE_PAUSE);
                canSeekTo = true;
                break;
            case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                //先记录需要seek的位置
                initAliPlayerMode(MODE_PLAY_CONTINUE_PLAY);
                break;
        }
        //通知删除悬浮窗
        FloatDragViewManager.getInstance().removeFloatDragView(createNewAliView, this);
        // Overwritten only after initAliPlayerMode and removeFloatDragView have used the previous
        // mode and createNewAliView. From here on, this activity owns playback.
        GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_PLAYER);
        // Each player callback becomes an event code for formatManagerControl. The callbacks that
        // mark a source as running again (start, error, retry, replay) also reopen canBack.
        aliyunVodPlayerManager.setOnAliyunPlayerListener(new SimpleAliyunListener() {
            @Override
            public void onPrepared() {
                // Cleared before event 40 seeks, so the audio/video switch waits until
                // onSeekComplete reports that the seek landed.
                canSeekTo = false;
                formatManagerControl(40, null);
            }

            @Override
            public void onStart() {
                formatManagerControl(41, null);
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

            @Override
            public void onSwitchToMusic() {
                formatManagerControl(17, 1);
            }

            @Override
            public void onSwitchToVideo() {
                formatManagerControl(17, 2);
            }

            @Override
            public void orientationChange(boolean from, AliyunScreenMode currentMode) {
                formatManagerControl(43, currentMode);
            }

            @Override
            public void initPlayStateIcon(int playstate) {
                changePlayIcon(playstate);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // The position is kept and the view is marked with state 7. Event 3 answers state
                // 7 by reloading the source instead of toggling.
                if(aliyunVodPlayerManager.getmAliyunVodPlayerView() != null){
                    seekToPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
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
                canSeekTo = true;
            }
        });
    }

    /**
     * The argument only chooses a case; it is not copied into PLAY_MODE. NORMAL_PLAY builds a new
     * view that will seek to the saved played time and pause (COVER). CONTINUE_PAUSE reuses the
     * global view with no autoplay (NORMAL_PLAY). CONTINUE_PLAY builds a new view positioned from
     * the music side.
     */
    private void initAliPlayerMode(int playmode) {
        switch (playmode){
            //新建播放器并完全重置
            case MODE_PLAY_NORMAL_PLAY:
                canBack = false;
                PLAY_MODE = MODE_PLAY_COVER;
                createNewAliView = true;
                autoPlay = true;
                initAliyunPlayerView();
                break;
            //复用全局播放器
            case MODE_PLAY_CONTINUE_PAUSE:
                PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                createNewAliView = false;
                autoPlay = false;
                initAliyunPlayerView();
                break;
            //先从音频播放器取进度 并继续播放
            case MODE_PLAY_CONTINUE_PLAY:
                canBack = false;
                // If the music service is still playing, the new player continues at the service's
                // position. Otherwise it takes the float drag view's saved position and pauses
                // once started.
                if(MusicManager.INSTANCE.isPlaying()){
                    seekToPosition = MusicManager.INSTANCE.getCurrentPosition();
                    PLAY_MODE = MODE_PLAY_CONTINUE_PLAY;
                } else {
                    seekToPosition = FloatDragViewManager.getInstance().getMusicSeekPosition();
                    PLAY_MODE = MODE_PLAY_CONTINUE_PAUSE;
                }
                createNewAliView = true;
                autoPlay = true;
                initAliyunPlayerView();
                break;
        }
    }

    /**
     * Gives the audio seek bar its progress drawable once, before any lesson is rendered.
     */
    private void initMusicProgressDrawable() {
        smallProgressDrawable = ContextCompat.getDrawable(this, R.drawable.alivc_info_seekbar_bg_blue);
        binding.seekAudio.setProgressDrawable(smallProgressDrawable);
    }

    private void initTitleBar() {
        initCenterTitle("课程详情");
        // Back goes through onFinish, so the canBack guard and the player hand-off apply to the
        // title-bar button as well.
        ivLeft.setOnClickListener(v -> onFinish());
        initRightShareBtn(() -> {
            if (sectionId != null) {
                initClipboardCopyContent(7, sectionId);
            }
        });
        initRightCollectBtn();
        // Sends collect or uncollect depending on favorite. The collect and uncollect observers
        // then update the icon and favorite.
        ivCollect.setOnClickListener(v -> {
            if (!favorite) {
                viewModel.collectBook(sectionId);
            } else {
                viewModel.unCollectBook(sectionId);
            }
        });
    }

    private void initLiveEvent() {
        // Returns the player view to portrait small screen when another component asks, unless it
        // is already SMALL.
        LiveEventBus.get("VideoSmallScreen", VideoPlayStatus.class).observe(this, new Observer<VideoPlayStatus>() {
            @Override
            public void onChanged(VideoPlayStatus play) {
                if (aliyunVodPlayerManager != null && aliyunVodPlayerManager.getmAliyunVodPlayerView() != null && aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentScreenMode() != AliyunScreenMode.SMALL) {
                    aliyunVodPlayerManager.getmAliyunVodPlayerView().changedToPortrait(true);
                }
            }
        });
        LiveEventBus.get("AudioPlaySpeed", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer play) {
                // The posted value is ignored, and the speed is read back from UserInfoUtil. Only
                // audio lessons show it through viewModel.audioSpeed; the player speed changes for
                // both types. currentPlayLesson must already be set.
                float currentPlaySpeed = UserInfoUtil.getAudioSpeed();
                if (currentPlayLesson.getSectionType() == 0) {
                    viewModel.audioSpeed.setValue(currentPlaySpeed);
                }
                aliyunVodPlayerManager.updateAliyunPlaySpeed(currentPlaySpeed);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Wires the view-model results. Detail, play list and examination results drive rendering
        // and playback; the rest handle collecting, downloads, exam papers and loading state.
        viewModel.lessonDetailLiveData.observe(this, new Observer<LessonDetailResponse>() {
            @Override
            public void onChanged(LessonDetailResponse lessonDetail) {
                if (!ObjectUtils.isEmpty(lessonDetail)) {
                    // The detail's section and book ids replace the current ones. onResume's
                    // screen-off path relies on this to make the service's lesson current. The
                    // play-list query this triggers does the rendering.
                    currentPlayLesson = lessonDetail.getData();
                    sectionId = currentPlayLesson.getSectionId();
                    bookId = currentPlayLesson.getBookId();
                    //获取该书可播放的课程
                    viewModel.getBookPlayList(bookId);
                    initCollectStatus(lessonDetail.getData().isFavorite());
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
            public void onChanged(MusicListPlayResponse bookMusicList) {
                //设置当前课程索引
                if (!ObjectUtils.isEmpty(bookMusicList.getData())) {
                    // Rendering and source loading run before the list is stored. They use
                    // currentPlayLesson from the detail result, not a list entry.
                    if (currentPlayLesson != null) {
                        initLessonInfo();
                        if(autoPlay){
                            initDataSource();
                        }
                    }
                    playLessonList.clear();
                    playLessonList.addAll(bookMusicList.getData());
                    //获取当前课程在集合中的位置
                    for (int i = 0; i < playLessonList.size(); i++) {
                        // Example: ids [a, b, c] with sectionId b give playLessonIndex 1. If
                        // sectionId is absent, the loop ends with the index unchanged.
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
            public void onChanged(UploadFileResponse uploadFileResponse) {
                if (!ObjectUtils.isEmpty(uploadFileResponse.getData())) {
                    // Each returned file is downloaded on its own into dirFile through
                    // downLoadFile.
                    for (UploadFileResponse.UploadFileBean bean : uploadFileResponse.getData()) {
                        downLoadFile(bean.getSourceUrl(), bean.getFileName());
                    }

                }
            }
        });

        viewModel.videoDirectionLiveData.observe(this, new Observer<VideoDirectionResponse>() {
            // Applies the returned orientation flag once the player view exists. The value is read
            // back from the live data, which holds the same response as the argument.
            @Override
            public void onChanged(VideoDirectionResponse videoDirectionResponse) {
                //设置视频方向
                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null && videoDirectionResponse != null && videoDirectionResponse.getData() != null)
                    aliyunVodPlayerManager.getmAliyunVodPlayerView().setVideoShowDirection(viewModel.videoDirectionLiveData.getValue().getData().isVertical());
            }
        });

        viewModel.lessonExamineLiveData.observe(this, new Observer<LessonExaminationResponse>() {
            @Override
            public void onChanged(LessonExaminationResponse lessonExamine) {
                // With an examination, buttons and drag limits come from updateBottomBtn. Without
                // one, all three buttons are hidden and dragging is unrestricted both here and in
                // the view.
                if (lessonExamine.getData() != null) {
                    LessonExaminationResponse.LessonExamination examination = lessonExamine.getData();
                    updateBottomBtn(examination);
                } else {
                    binding.csbSingle.setVisibility(View.GONE);
                    binding.csbLeft.setVisibility(View.GONE);
                    binding.csbRight.setVisibility(View.GONE);
                    if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                        //无考试时不限制拖动
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().updateCanDrop(true);
                    }
                    canDrop = true;
                }
            }
        });

        viewModel.stateLiveData.stateEnumMutableLiveData.observe(this, stateEnum -> {
            // Every state other than Loading hides the loading indicator, including failures.
            if (stateEnum.equals(StateLiveData.StateEnum.Loading)) {
                showLoading(null);
            } else {
                hideLoading();
            }
        });

        viewModel.examinePagerLivedata.observe(this, new Observer<ExaminePagerResponse>() {
            @Override
            public void onChanged(ExaminePagerResponse examPagerRes) {
                // If the server allows a paper to be created, event 12 opens the exam page.
                // Otherwise the server's message is shown when it has one, and a missing response
                // shows a generic failure toast.
                if (examPagerRes != null && examPagerRes.getData() != null) {
                    ExaminePagerResponse.ExaminePager examPager = examPagerRes.getData();
                    if (examPager.isExamPaperCanCreate()) {
                        formatManagerControl(12, null);
                    } else if (!TextUtils.isEmpty(examPager.getErrorMsg())) {
                        ToastUtils.showShort(examPager.getErrorMsg());
                    }
                } else {
                    ToastUtils.showShort("试卷生成失败");
                }
            }
        });

        viewModel.collectLiveData.observe(this, new Observer<BaseBooleanResponse>() {
            @Override
            public void onChanged(BaseBooleanResponse response) {
                // The paste-dialog flag is saved as true before the confirmation dialog shows, and
                // set back to false only when the dialog is confirmed.
                if (response != null) {
                    initCollectStatus(response.data);
                    collectDialog = new CommonCenterWithTitleDialog.Builder(activity).setTitle("收藏成功").setMessage("进入「我的」-「我的收藏」找到您收藏的内容").setSingleConfirm("我知道了").setOnCommonListener(new CommonCenterWithTitleDialog.Builder.CommonListener() {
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

        viewModel.unCollectLiveData.observe(this, new Observer<BaseBooleanResponse>() {
            @Override
            public void onChanged(BaseBooleanResponse response) {
                if (response != null) {
                    ToastUtils.showShort("已取消收藏");
                    // The uncollect response's flag is inverted before it reaches the icon. The
                    // collect response's flag is used as is.
                    initCollectStatus(!response.data);
                }
            }
        });

        viewModel.resultLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Lets the view model trigger any event code of formatManagerControl directly.
                formatManagerControl(integer, null);
            }
        });
    }

    public void onScreenOff() {
        // Screen-off maps to event 14, which hands a playing lesson to the music service and sets
        // resumeMode 2.
        formatManagerControl(14, null);
    }

    public void onUserPresent() {
        formatManagerControl(15, null);
    }

    @Override
    public Boolean isNotPlaying() {
        if (aliyunVodPlayerManager != null) {
            // Counts every state other than 3 as not playing. With no manager it reports false.
            return aliyunVodPlayerManager.getmPlayerState() != 3;
        }
        return false;
    }

    /**
     * Central dispatcher keyed by event code. The user playback actions 1 to 5 and 14 return early
     * unless GlobalPlayerConfig is in MANAGER_MODE_PLAYER, so they cannot act while the music
     * service owns playback. value carries an event-specific payload: the switch target for 17,
     * the screen mode for 43, the InfoBean for 44, and the finished section id for 42 in service
     * mode.
     */
    public void formatManagerControl(int event, Object value) {
        Log.e("==============>>>>", event + "");
        switch (event) {
            //快退15秒
            case 1:
                if (GlobalPlayerConfig.queryManagerPlayMode() != GlobalPlayerConfig.MANAGER_MODE_PLAYER) {
                    return;
                }
                // Acts only in states 3 and 4, playing and paused in event 17's terms. Example: at
                // 10,000 ms the target is -5,000, which clamps to 0; at 40,000 ms it is 25,000.
                if (aliyunVodPlayerManager.getmPlayerState() == 3 || aliyunVodPlayerManager.getmPlayerState() == 4) {
                    int historyPosition = (int) aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                    int seekTo = historyPosition - 15 * 1000;
                    if (seekTo < 0) {
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(0);
                    } else {
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(seekTo);
                    }
                }
                break;
            //切换上一课程
            case 2:
                if (GlobalPlayerConfig.queryManagerPlayMode() != GlobalPlayerConfig.MANAGER_MODE_PLAYER) {
                    return;
                }
                // Steps back one lesson. The seek bar resets, and NORMAL_PLAY makes the new source
                // play from its start without the COVER pause. The global index moves with the
                // local one, so GlobalPlayerConfig stays on the same lesson.
                if (playLessonIndex > 0) {
                    createDragView = true;
                    binding.seekAudio.setProgress(0);
                    PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                    GlobalPlayerConfig.updatePlayLessonIndex(--playLessonIndex);
                    currentPlayLesson = playLessonList.get(playLessonIndex);
                    sectionId = currentPlayLesson.getSectionId();
                    initLessonInfo();
                    initDataSource();
                    viewModel.queryLessonCollectStatus(sectionId);
                    viewModel.addReadNumber(sectionId, 7);
                    // Posts the lesson click on the event bus and, inside a training, records it
                    // through the view model.
                    LiveEventBus.get("AudioClickPlay").post(new AudioClickPlayBean(currentPlayLesson.getSectionId(), currentPlayLesson.getFileId(), 7));
                    if (!TextUtils.isEmpty(trainId)) {
                        viewModel.clickBookDetailRecord(currentPlayLesson.getBookId(), currentPlayLesson.getFileId(), currentPlayLesson.getSectionId(), trainId);
                    }
                } else {
                    ToastUtils.showShort("当前已是第一章");
                }
                break;
            //播放/暂停
            case 3:
                if (GlobalPlayerConfig.queryManagerPlayMode() != GlobalPlayerConfig.MANAGER_MODE_PLAYER) {
                    return;
                }
                // State 1 only shows the buffering toast. States 5, 6 and 7 reload the source;
                // onError is what sets 7. Any other state toggles play and pause.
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
                        PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                        createDragView = true;
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().switchPlayerState();
                        }
                        // The state is read again after the toggle. Only when it ends at 4 are the
                        // click event and training record sent.
                        if (aliyunVodPlayerManager.getmPlayerState() == 4) {
                            LiveEventBus.get("AudioClickPlay").post(new AudioClickPlayBean(currentPlayLesson.getSectionId(), currentPlayLesson.getFileId(), 7));
                            if (!TextUtils.isEmpty(trainId)) {
                                viewModel.clickBookDetailRecord(currentPlayLesson.getBookId(), currentPlayLesson.getFileId(), currentPlayLesson.getSectionId(), trainId);
                            }
                        }
                        break;
                }
                break;
            //切换下一课程
            case 4:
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
                    if (!TextUtils.isEmpty(trainId)) {
                        viewModel.clickBookDetailRecord(currentPlayLesson.getBookId(), currentPlayLesson.getFileId(), currentPlayLesson.getSectionId(), trainId);
                    }
                } else {
                    ToastUtils.showShort("当前已是最后一章");
                }
                break;
            //快进15秒
            case 5:
                if (GlobalPlayerConfig.queryManagerPlayMode() != GlobalPlayerConfig.MANAGER_MODE_PLAYER) {
                    return;
                }
                // With free dragging, the cap is the lesson length in ms. Otherwise it is the
                // view's max seek position, with a toast when the jump would pass it. Example: a
                // length of 300 s gives 300,000; from 290,000 the target 305,000 is clamped to
                // 300,000.
                if (canDrop) {
                    if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                        int currentPosition = (int) aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                        int maxPosition = Integer.valueOf(currentPlayLesson.getFilePlayTime() * 1000);
                        int seekto = currentPosition + 15 * 1000;
                        if (seekto > maxPosition) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(maxPosition);
                        } else {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(seekto);
                        }
                    }
                } else {
                    if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                        int currentPosition = (int) aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                        int maxPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getMaxSeekPosition();
                        int seekto = currentPosition + 15 * 1000;
                        if (seekto > maxPosition) {
                            ToastUtils.showShort("请完整学习完一遍课程后才能快进播放哦~");
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(maxPosition);
                        } else {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(seekto);
                        }
                    }
                }
                break;
            //点击生成试卷
            case 6:
                // The single button carries the exam label only when updateBottomBtn set it up for
                // the exam. Any other text means it is the share button, so event 8 runs instead.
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
            //生成试卷
            case 7:
                if (examineClickable) {
                    viewModel.checkCreateExaminePager(sectionId);
                } else {
                    ToastUtils.showShort("请先完整学习课程");
                }
                break;
            //分享课件
            case 8:
                // With no courseware id nothing happens. Otherwise the share is logged and the
                // file list is requested, and uploadFileLiveData then downloads the returned
                // files.
                if (!TextUtils.isEmpty(currentPlayLesson.getCoursewareId())) {
                    UploadManager.getInstance().uploadClickLessonShare(currentPlayLesson.getBookId(), currentPlayLesson.getBookName());
                    viewModel.uoloadFileById(new String[]{currentPlayLesson.getCoursewareId()});
                }
                break;
            case 9:
                // Passes the book id and the literal "6" to checkIsExpired.
                checkIsExpired(currentPlayLesson.getBookId(), "6");
                break;
            case 10:
                // Flips the description between collapsed and expanded, starting from the current
                // value of expandLiveData.
                initExpandDesc(!viewModel.expandLiveData.getValue());
                break;
            case 11:
                // The speed dialog is built once and reused, and each show first loads the current
                // speed. Choosing a speed saves it, updates the live data, the label and the
                // player, and then closes the dialog.
                if(audioSpeedDialog == null){
                    audioSpeedDialog = new ChooseAudioSpeedDialog.Builder(activity);
                    audioSpeedDialog.setOnSpeedListener((speed) -> {
                        UserInfoUtil.saveAudioSpeed(speed);
                        viewModel.audioSpeed.setValue(speed);
                        binding.tvVideoSpeedA.setText("倍速" + speed + "x");
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().setPlayerSpeed(speed);
                        }
                        audioSpeedDialog.dismiss();
                    });
                }
                audioSpeedDialog.initSpeed(viewModel.audioSpeed.getValue());
                audioSpeedDialog.show();
                break;
            //进入考试页
            case 12:
                // Playback is paused before leaving for the exam, and so is the float drag view if
                // one is shown. The exam page returns through onActivityResult with request code
                // 1001.
                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                    if (aliyunVodPlayerManager.getmAliyunVodPlayerView().isPlaying()) {
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().pause();
                        if (currentPlayLesson.getSectionType() == 0) {
                            binding.ivVideoPlay.setImageResource(R.drawable.icon_pause);
                        }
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
            //进入书籍详情
            case 13:
                // When no float view is shown, playback is parked in GlobalPlayerConfig as a float
                // player with the current list, index and position. resumeMode 1 tells onResume to
                // rebuild on return.
                if (GlobalPlayerConfig.queryFloatDragViewShowMode() == GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE && aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                    seekToPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                    GlobalPlayerConfig.updatePlayLessonResources(playLessonIndex, playLessonList);
                    GlobalPlayerConfig.bindToGlobalPlayer(aliyunVodPlayerManager.getmAliyunVodPlayerView());
                    GlobalPlayerConfig.changeFloatDragViewShowMode(GlobalPlayerConfig.FLOAT_MODE_SHOW_PLAYER);
                }
                resumeMode = 1;
                UploadManager.getInstance().uploadGoToBookDetail(currentPlayLesson.getBookId(), currentPlayLesson.getBookName());
                Intent bookDetail = new Intent(activity, BookDetailActivity.class);
                bookDetail.putExtra("bookId", currentPlayLesson.getBookId());
                startActivityForResult(bookDetail, 1003);
                break;
            //锁屏
            case 14:
                if(GlobalPlayerConfig.queryManagerPlayMode() != GlobalPlayerConfig.MANAGER_MODE_PLAYER){
                    return;
                }
                // Only a playing lesson is handed over. The position is saved, the view paused,
                // the manager mode switched to service and the list stored globally. MusicManager
                // then plays the converted list from the same index and position at the saved
                // speed, and resumeMode 2 makes onResume take playback back.
                if(aliyunVodPlayerManager.getmAliyunVodPlayerView() != null){
                    if(aliyunVodPlayerManager.getmPlayerState() == 3){
                        resumeMode = 2;
                        seekToPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().pause();
                        GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_SERVICE);
                        GlobalPlayerConfig.updatePlayLessonResources(playLessonIndex, playLessonList);//保存播放缓存并转入服务播放
                        String baseUrl = RetrofitClient.getBaseUrl();
                        String authorization = UserInfoUtil.getAuthorizationNoBear();
                        String mobilePhone = UserInfoUtil.getPhone();
                        String userId = UserInfoUtil.getUserID();
                        String baseUploadUrl = RetrofitClient.getBaseUploadUrl();
                        ArrayList<MusicBean> playlist = MusicConvertUtil.convertToMusicList(playLessonList);
                        if(playlist != null){
                            KLog.e(playlist.size());
                            MusicManager.INSTANCE.playMusicList(playlist, playLessonIndex, MTApplication.getInstance(),
                                    seekToPosition, UserInfoUtil.getAudioSpeed(), new EnvParam(baseUrl, authorization, "1.3.7", mobilePhone, userId, baseUploadUrl));
                        }
                    }
                }
                break;
            //点击播放按钮
            case 16:
                // Unlike event 3, this event has no manager-mode guard, and it reads the state
                // from the view itself after toggling.
                PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                createDragView = true;
                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                    aliyunVodPlayerManager.getmAliyunVodPlayerView().switchPlayerState();
                    if (currentPlayLesson != null && currentPlayLesson.getSectionId() != null && aliyunVodPlayerManager.getmAliyunVodPlayerView().getmPlayerState() == 4) {
                        LiveEventBus.get("AudioClickPlay").post(new AudioClickPlayBean(currentPlayLesson.getSectionId(), currentPlayLesson.getFileId(), 7));
                        if (!TextUtils.isEmpty(trainId)) {
                            viewModel.clickBookDetailRecord(currentPlayLesson.getBookId(), currentPlayLesson.getFileId(), currentPlayLesson.getSectionId(), trainId);
                        }
                    }
                }
                break;
            //音频/视频切换
            case 17:
                // Refused while a float view is shown, so the shown lesson's player is not
                // reloaded under it.
                if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
                    ToastUtils.showShort("当前有其他课程正开启，暂无法切换播放模式");
                    return;
                }
                // The switch only goes ahead when isNotFastDoubleClick() returns true. Every other
                // result shows the buffering toast.
                if(CommonUtil.isNotFastDoubleClick()){
                    if(canSeekTo){
                        // Requires canSeekTo and a known position; a position of 0 counts as still
                        // buffering. Payload 1 switches to audio (onSwitchToMusic) and anything
                        // else to video.
                        if (value != null && value instanceof Integer) {
                            int switchPlayType = (int) value;
                            int currentPlayState = aliyunVodPlayerManager.getmPlayerState();
                            if(aliyunVodPlayerManager.getmAliyunVodPlayerView() != null){
                                seekToPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                                if (seekToPosition == 0) {
                                    ToastUtils.showShort("当前课程正在缓冲，请稍后");
                                    return;
                                }
                            }
                            // Only playing (3) and paused (4) switch. The new source loads with
                            // CONTINUE_PLAY or CONTINUE_PAUSE, so event 40 seeks back to the saved
                            // position and event 41 restores the same play state. States 1 and 2
                            // show a toast; other states do nothing.
                            switch (currentPlayState) {
                                case 1:
                                case 2:
                                    ToastUtils.showShort("当前课程正在缓冲，请稍后");
                                    break;
                                //播放
                                case 3:
                                    if (switchPlayType == 1) {
                                        if(aliyunVodPlayerManager.getmAliyunVodPlayerView() != null){
                                            aliyunVodPlayerManager.getmAliyunVodPlayerView().onSwitchToMusic();
                                        }
                                    } else {
                                        if(aliyunVodPlayerManager.getmAliyunVodPlayerView() != null){
                                            aliyunVodPlayerManager.getmAliyunVodPlayerView().onSwitchToVideo();
                                        }
                                    }
                                    PLAY_MODE = MODE_PLAY_CONTINUE_PLAY;
                                    initDataSource();
                                    break;
                                //暂停
                                case 4:
                                    if (switchPlayType == 1) {
                                        if(aliyunVodPlayerManager.getmAliyunVodPlayerView() != null){
                                            aliyunVodPlayerManager.getmAliyunVodPlayerView().onSwitchToMusic();
                                        }
                                    } else {
                                        if(aliyunVodPlayerManager.getmAliyunVodPlayerView() != null){
                                            aliyunVodPlayerManager.getmAliyunVodPlayerView().onSwitchToVideo();
                                        }
                                    }
                                    PLAY_MODE = MODE_PLAY_CONTINUE_PAUSE;
                                    initDataSource();
                                    break;
                            }
                        }
                    } else {
                        ToastUtils.showShort("当前课程正在缓冲，请稍后");
                    }
                } else {
                    ToastUtils.showShort("当前课程正在缓冲，请稍后");
                }
                break;
            //出错后重试播放
            case 18:
                // Retry and replay both reload the current source under NORMAL_PLAY. The prepared
                // step then does no seek, and the start is not paused.
                PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                if(aliyunVodPlayerManager.getmAliyunVodPlayerView() != null){
                    seekToPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
                    initDataSource();
                }
                break;
            //重播
            case 19:
                PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                if(aliyunVodPlayerManager.getmAliyunVodPlayerView() != null){
                    initDataSource();
                }
                //重播引起的完成点击  上报最新播放信息
                if(currentPlayLesson.getSectionType() == 0){
                    binding.ivVideoPlay.setImageResource(R.drawable.icon_play);
                }
                if(currentPlayLesson != null && currentPlayLesson.getSectionId() != null){
                    LiveEventBus.get("AudioClickPlay").post(new AudioClickPlayBean(currentPlayLesson.getSectionId(), currentPlayLesson.getFileId(), 7));
                    if (!TextUtils.isEmpty(trainId)) {
                        viewModel.clickBookDetailRecord(currentPlayLesson.getBookId(), currentPlayLesson.getFileId(), currentPlayLesson.getSectionId(), trainId);
                    }
                }
                break;
            //准备完成
            case 40:
                // Example under COVER: a saved played time of 95 s seeks to 95,000 ms. The
                // completed seek then sets canSeekTo through onSeekComplete.
                switch (PLAY_MODE){
                    case MODE_PLAY_COVER:
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(currentPlayLesson.getFilePlayedTime() * 1000);
                        }
                        break;
                    case MODE_PLAY_CONTINUE_PLAY:
                    case MODE_PLAY_CONTINUE_PAUSE:
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo((int) seekToPosition);
                        }
                        break;
                    case MODE_PLAY_NORMAL_PLAY:
                    default:
                        break;
                }
                break;
            //开始播放
            case 41:
                // Under COVER and CONTINUE_PAUSE, the player is paused as soon as it starts, so
                // the lesson waits at its position without playing. NORMAL_PLAY also reopens the
                // audio/video switch.
                switch (PLAY_MODE){
                    case MODE_PLAY_NORMAL_PLAY:
                        canSeekTo = true;
                        changePlayIcon(3);
                        break;
                    case MODE_PLAY_CONTINUE_PLAY:
                        changePlayIcon(3);
                        break;
                    case MODE_PLAY_COVER:
                    case MODE_PLAY_CONTINUE_PAUSE:
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().pause();
                        }
                        changePlayIcon(4);
                        break;
                }
                break;
            //播放完成
            case 42:
                // In player mode the full length is reported, and the cached examination is
                // updated to allow the exam and free dragging. Full screen is left, and then the
                // next lesson starts or, at the end of the list, the replay view appears. Both
                // modes return rather than break.
                switch (GlobalPlayerConfig.queryManagerPlayMode()) {
                    case GlobalPlayerConfig.MANAGER_MODE_PLAYER:
                        if(currentPlayLesson != null && currentPlayLesson.getSectionId() != null){
                            viewModel.uoloadVideoSeek(currentPlayLesson.getSectionId(), Integer.valueOf(currentPlayLesson.getFilePlayTime()), currentPlayLesson.getFileId());
                        }
                        //更新考试按钮文字
                        if (viewModel.lessonExamineLiveData != null) {
                            LessonExaminationResponse response = viewModel.lessonExamineLiveData.getValue();
                            if (response != null && response.getData() != null) {
                                LessonExaminationResponse.LessonExamination examination = response.getData();
                                examination.setExam(true);
                                examination.setProgressBarControl(false);
                                //更新底部按钮方式 是否考试  是否只分享
                                updateBottomBtn(examination);
                            }
                        }

                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            if (aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentScreenMode() != AliyunScreenMode.SMALL) {
                                aliyunVodPlayerManager.getmAliyunVodPlayerView().changedToPortrait(true);
                            }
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
                                if (!TextUtils.isEmpty(trainId)) {
                                    viewModel.clickBookDetailRecord(currentPlayLesson.getBookId(), currentPlayLesson.getFileId(), currentPlayLesson.getSectionId(), trainId);
                                }
                            } else {
                                ToastUtils.showShort("播放结束");
                                if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                                    PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                                    aliyunVodPlayerManager.getmAliyunVodPlayerView().showReplay();
                                }
                                changePlayIcon(3);
                            }
                        }
                        return;
                    case GlobalPlayerConfig.MANAGER_MODE_SERVICE:
                        // In service mode, the finished section id arrives as value. Its entry in
                        // the list is looked up and its full length reported.
                        if(value != null && value instanceof String){
                            String finishedId = (String) value;
                            for (int j = 0; j < playLessonList.size(); j++) {
                                if(finishedId.equals(playLessonList.get(j).getSectionId())){
                                    LessonDetailResponse.LessonDetailBean playBean = playLessonList.get(j);
                                    uoloadVideoSeek(playBean.getSectionId(), Integer.valueOf(playBean.getFilePlayTime()), playBean.getFileId());
                                    break;
                                }
                            }
                        }
                        return;
                }
                break;
            //屏幕方向变化
            case 43:
                if (value != null && value instanceof AliyunScreenMode) {
                    AliyunScreenMode currentScreenMode = (AliyunScreenMode) value;
                    // Only FULL_LANDSCAPE requests landscape. FULL_PORTRAIT and SMALL both request
                    // portrait before the layout is resized.
                    if(currentScreenMode == AliyunScreenMode.FULL_LANDSCAPE){
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    this.currentScreenMode = currentScreenMode;
                    updatePlayerViewMode();
                }
                break;
            case 44:
                if (value != null && value instanceof InfoBean) {
                    InfoBean infoBean = (InfoBean) value;
                    // Example: 20,400 ms gives second 20, a multiple of 10 that differs from
                    // lastReportTime, so 20 is reported and stored. The update at 20,900 ms also
                    // gives 20 and is skipped. Positions under 1,000 ms give 0 and return before
                    // any report.
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {//当前播放位置
                        long currentPosition = infoBean.getExtraValue();
                        if(!isAudioDrop){
                            binding.seekAudio.setProgress((int) currentPosition);
                        }
                        int lessonId = (int) (currentPosition / 1000);
                        if (lessonId == 0) {
                            return;
                        }
                        //每10秒上报一次进度
                        if (lessonId % 10 == 0 && lessonId != lastReportTime) {
                            if (currentPlayLesson != null && currentPlayLesson.getSectionId() != null) {
                                viewModel.uoloadVideoSeek(currentPlayLesson.getSectionId(), lessonId, currentPlayLesson.getFileId());
                            }
                            lastReportTime = lessonId;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Renders currentPlayLesson, which must be set. It binds the lesson, formats its length,
     * applies the saved speed and shows the audio or video layout by section type. The guide
     * dialog for that type appears only the first time. It then sets up description folding and
     * the copy gestures.
     */
    private void initLessonInfo() {
        showLoading("加载中,请稍后");
        binding.setBean(currentPlayLesson);
        // filePlayTime is in seconds and the formatter takes milliseconds. Example: 185 becomes
        // 185,000 ms.
        mediaDurtionNoZh = TimeFormatUtil.stringForAudioTime(currentPlayLesson.getFilePlayTime() * 1000, false);
        float currentPlaySpeed = UserInfoUtil.getAudioSpeed();
        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
            aliyunVodPlayerManager.getmAliyunVodPlayerView().setPlayerSpeed(currentPlaySpeed);
        }
        //替换播放器
        switch (currentPlayLesson.getSectionType()) {
            // Audio lessons push the speed into the live data and bind the seek bar listener,
            // which reads PLAY_MODE and the player's position.
            case 0://音频
                binding.llVideoLayout.setVisibility(View.GONE);
                binding.llAudioLayout.setVisibility(View.VISIBLE);
                viewModel.audioSpeed.setValue(currentPlaySpeed);
                initSeekListener();
                binding.tvLessonTitleA.setOnLongClickListener(this);
                binding.tvLessonBookNameA.setOnLongClickListener(this);
                if (!UserInfoUtil.getIsShowAudioLessontGuide()) {
                    guideDialog = new CommonGuideDialog.Builder(this, R.layout.dialog_lesson_audio_guide);
                    UserInfoUtil.saveIsShowAudioLessontGuide(true);
                    guideDialog.show();
                }
                break;
            case 1://视频
                binding.llVideoLayout.setVisibility(View.VISIBLE);
                binding.llAudioLayout.setVisibility(View.GONE);
                // Video lessons request their orientation from the server. The audio-switch icon
                // is enabled only when the lesson has a converted audio URL.
                viewModel.queryVideoDirection(sectionId, 7);
                binding.tvLessonTitleV.setOnLongClickListener(this);
                binding.tvLessonBookNameV.setOnLongClickListener(this);
                if (!UserInfoUtil.getIsShowVideoLessontGuide()) {
                    guideDialog = new CommonGuideDialog.Builder(this, R.layout.dialog_lesson_video_guide);
                    UserInfoUtil.saveIsShowVideoLessontGuide(true);
                    guideDialog.show();
                }
                updatePlayerViewMode();
                if(TextUtils.isEmpty(currentPlayLesson.getVideoToAudioUrl())){
                    aliyunVodPlayerManager.updateMusicSwitchIcon(false);
                } else {
                    aliyunVodPlayerManager.updateMusicSwitchIcon(true);
                }
                break;
        }
        //点击复制课程亮点
        binding.tvLessonFeatureContent.setOnClickListener(v -> {
            ToastUtils.showShort("课程亮点复制成功");
            clipboardManager.setText(currentPlayLesson.getFeature());
        });
        //判断简介是否折叠
        if (TextUtils.isEmpty(currentPlayLesson.getFeature())) {
            binding.tvDesc.setMaxLines(Integer.MAX_VALUE);
            binding.llExpand.setVisibility(View.GONE);
        } else {
            // The line count is only known after layout, so it is read in a posted runnable. Up to
            // 4 lines show in full with no expand control; longer text starts collapsed to 4
            // lines.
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
                        initExpandDesc(binding.tvDesc.getLineCount() > 4 ? false : true);
                        break;
                }
            });
        }

        //长点击复制操作
        binding.tvDesc.setOnLongClickListener(this);
        hideLoading();
    }

    private void initAliyunPlayerView() {
        if(createNewAliView){
            // Binds either a new view in the current screen mode or the global one, then sets the
            // play icon from the view's state. State 6 also shows the replay tip.
            aliyunVodPlayerManager.bindToPlayerManager(this, new AliyunVodPlayerView(this, currentScreenMode));
        } else {
            aliyunVodPlayerManager.bindToPlayerManager(this, GlobalPlayerConfig.getAliyunVodPlayerView());
        }
        if(aliyunVodPlayerManager.getmAliyunVodPlayerView() != null){
            aliyunVodPlayerManager.getmAliyunVodPlayerView().setmPlayerState(aliyunVodPlayerManager.getmAliyunVodPlayerView().getmPlayerState());
            switch (aliyunVodPlayerManager.getmAliyunVodPlayerView().getmPlayerState()) {
                case 3:
                    binding.ivVideoPlay.setImageResource(R.drawable.icon_play);
                    break;
                case 6:
                    binding.ivVideoPlay.setImageResource(R.drawable.icon_pause);
                    aliyunVodPlayerManager.showReplayTipView();
                    break;
                default:
                    binding.ivVideoPlay.setImageResource(R.drawable.icon_pause);
                    break;
            }
        }
        // A reused view may still be attached elsewhere, and Android's ViewGroup.addView throws
        // when the child already has a parent, so the view is detached before it is added to
        // flVideo.
        if(aliyunVodPlayerManager.getmAliyunVodPlayerView() != null){
            removeView(aliyunVodPlayerManager.getmAliyunVodPlayerView());
        }
        if(aliyunVodPlayerManager.getmAliyunVodPlayerView() != null){
            binding.flVideo.addView(aliyunVodPlayerManager.getmAliyunVodPlayerView());
        }
        updatePlayerViewMode();
    }

    private void initDataSource() {
        //开始获取DataSource
        switch (currentPlayLesson.getSectionType()) {
            case 0://音频
                aliyunVodPlayerManager.initDataSource(currentPlayLesson.getFileUrl());
                break;
            case 1://视频
                if (GlobalPlayerConfig.queryMusicSwitch()) {
                    if(TextUtils.isEmpty(currentPlayLesson.getVideoToAudioUrl())){
                        aliyunVodPlayerManager.initDataSource(currentPlayLesson.getFileUrl());
                    } else {
                        aliyunVodPlayerManager.initDataSource(currentPlayLesson.getVideoToAudioUrl());
                    }
                } else {
                    aliyunVodPlayerManager.initDataSource(currentPlayLesson.getFileUrl());
                }
                break;
        }
        // The examination is queried again after every load, which resets the drag limit, max seek
        // position and bottom buttons for the lesson now playing.
        viewModel.queryLessonExamination(sectionId);
    }

    private void initSeekListener() {
        // The bar works in milliseconds, with max equal to the lesson length times 1000, the same
        // unit as the player's positions.
        currentSeekProgress = TimeFormatUtil.stringForAudioTime(currentPlayLesson.getFilePlayedTime() * 1000, false);
        binding.seekAudio.setSecondaryProgress(0);
        binding.seekAudio.setMax(currentPlayLesson.getFilePlayTime() * 1000);
        // PLAY_MODE 1 is NORMAL_PLAY. With a reused view already playing, the bar starts at that
        // view's current position rather than at 0.
        if(PLAY_MODE == 1 && aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
            seekToPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentPosition();
            binding.seekAudio.setProgress((int) seekToPosition);
        }
        binding.seekAudio.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        currentSeekProgress = TimeFormatUtil.stringForAudioTime(progress, false);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            aliyunVodPlayerManager.getmAliyunVodPlayerView().setmSeekToCurrentPlayerPosition(seekBar.getProgress());
                            isAudioDrop = true;
                        }
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Nothing is seeked once playback has completed. Example without free
                        // dragging: a max seek of 120,000 and a drag to 180,000 give a toast, a
                        // seek to 120,000 and the thumb moved back there.
                        isAudioDrop = false;
                        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                            if (aliyunVodPlayerManager.getmAliyunVodPlayerView().getIsCompleted()) {
                                return;
                            }
                            if (canDrop) {
                                aliyunVodPlayerManager.getmAliyunVodPlayerView().seekTo(seekBar.getProgress());
                            } else {
                                int currentProgress = seekBar.getProgress();
                                //试题未完成 需要限制快进
                                int maxPosition = aliyunVodPlayerManager.getmAliyunVodPlayerView().getMaxSeekPosition();
                                if (currentProgress > maxPosition) {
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

        //显示时间
        binding.seekAudio.setSongTimeCallBack(new SeekBarAndText.SongTimeCallBack() {
            @Override
            public String getSongTime(int progress) {
                return null;
            }

            @Override
            public String getDrawText() {
                // Text drawn on the bar as elapsed/total, with 00:00 before any progress is known.
                if (ObjectUtils.isEmpty(currentSeekProgress)) {
                    return "00:00" + "/" + mediaDurtionNoZh;
                } else {
                    return currentSeekProgress + "/" + mediaDurtionNoZh;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.e("onResume:"+resumeMode);
        // Rebuilds playback after returning from book detail (1) or from the screen-off hand-off
        // (2). Each path builds or reuses a view, chooses PLAY_MODE and queries lesson detail
        // again, so the usual render-and-load chain runs.
        switch (resumeMode) {
            //从书籍详情返回
            case 1:
                showLoading("加载中,请稍后");
                // Both layouts are hidden while the lesson reloads, and the detail result shows
                // the right one again.
                binding.llVideoLayout.setVisibility(View.GONE);
                binding.llAudioLayout.setVisibility(View.GONE);
                int playIndex = GlobalPlayerConfig.getPlayLessonIndex();
                List<LessonDetailResponse.LessonDetailBean> beanList = GlobalPlayerConfig.queryPlayLessonList();
                switch (GlobalPlayerConfig.queryFloatDragViewShowMode()){
                    // With no float view, a new player is built with CONTINUE_PAUSE, so it seeks
                    // to seekToPosition and waits paused.
                    case GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE:
                        canBack = false;
                        createNewAliView = true;
                        autoPlay = true;
                        initAliyunPlayerView();
                        viewModel.queryLessonDetail(sectionId);
                        PLAY_MODE = MODE_PLAY_CONTINUE_PAUSE;
                        break;
                    case GlobalPlayerConfig.FLOAT_MODE_SHOW_PLAYER:
                    case GlobalPlayerConfig.FLOAT_MODE_SHOW_DRAGVIEW:
                        int managerPlayMode = GlobalPlayerConfig.queryManagerPlayMode();
                        if (managerPlayMode == GlobalPlayerConfig.MANAGER_MODE_PLAYER) {
                            // Requires the global list to hold an entry at the saved index. For
                            // the same lesson, the global view is reused without reloading and the
                            // float view removed. A different lesson gets a fresh paused player.
                            if(beanList.get(playIndex).getSectionId().equals(sectionId)){
                                createNewAliView = false;
                                autoPlay = false;
                                PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                                initAliyunPlayerView();
                                viewModel.queryLessonDetail(sectionId);
                                FloatDragViewManager.getInstance().removeFloatDragView(createNewAliView, this);
                            } else {
                                canBack = false;
                                createNewAliView = true;
                                autoPlay = true;
                                PLAY_MODE = MODE_PLAY_CONTINUE_PAUSE;
                                initAliyunPlayerView();
                                viewModel.queryLessonDetail(sectionId);
                            }
                        } else if (managerPlayMode == GlobalPlayerConfig.MANAGER_MODE_SERVICE) {
                            canBack = false;
                            createNewAliView = true;
                            autoPlay = true;
                            String nowPlaySectionId = MusicManager.INSTANCE.getCurrentPlayMediaId();
                            KLog.e(nowPlaySectionId + "------" + UserInfoUtil.getMusicMediaId());
                            if(nowPlaySectionId != null){
                                // If the service plays this very lesson, its position is taken,
                                // the service stopped and playback continues here. For another
                                // lesson the service keeps running, and this view starts paused.
                                if(nowPlaySectionId.equals(sectionId)){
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
                        }
                        break;
                    }
                resumeMode = 0;
                break;
            //锁屏后返回，从服务播放中恢复
            case 2:
                // Acts only when no float view is shown and the music service still owns playback.
                if(GlobalPlayerConfig.queryFloatDragViewShowMode() == GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE && GlobalPlayerConfig.queryManagerPlayMode() == GlobalPlayerConfig.MANAGER_MODE_SERVICE){
                    if(aliyunVodPlayerManager.getmAliyunVodPlayerView() != null){
                        currentScreenMode = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentScreenMode();
                    }
                    String nowPlaySectionId = MusicManager.INSTANCE.getCurrentPlayMediaId();
                    KLog.e(nowPlaySectionId + "------" + UserInfoUtil.getMusicMediaId());
                    List<LessonDetailResponse.LessonDetailBean> playList = GlobalPlayerConfig.queryPlayLessonList();
                    if(nowPlaySectionId != null && playList != null && playList.size() > 0){
                        int serviceNowAt = 0;
                        // If the service's id is not in the list, serviceNowAt stays 0 and the
                        // first lesson becomes current.
                        for (int i = 0; i < playList.size(); i++) {
                            if(nowPlaySectionId.equals(playList.get(i).getSectionId())){
                                serviceNowAt = i;
                                break;
                            }
                        }
                        if(serviceNowAt != -1 && playList != null && playList.size() > serviceNowAt){
                            //update play service index
                            GlobalPlayerConfig.updatePlayLessonIndex(serviceNowAt);
                            currentPlayLesson = playList.get(serviceNowAt);
                            KLog.e("服务当前播放ID：" + nowPlaySectionId + " 当前课程ID:" + currentPlayLesson.getSectionId() + " 当前课程标题:" + currentPlayLesson.getSectionName());
                            canBack = false;
                            createNewAliView = true;
                            autoPlay = true;
                            // The service's playing state decides whether the new player continues
                            // at its position or waits paused. The detail query for the service's
                            // section then makes that lesson current.
                            if (MusicManager.INSTANCE.isPlaying()) {
                                PLAY_MODE = MODE_PLAY_CONTINUE_PLAY;
                                seekToPosition = MusicManager.INSTANCE.getCurrentPosition();
                            } else {
                                PLAY_MODE = MODE_PLAY_CONTINUE_PAUSE;
                            }
                            MusicManager.INSTANCE.stopService(activity);
                            GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_PLAYER);
                            initAliyunPlayerView();
                            viewModel.queryLessonDetail(nowPlaySectionId);
                        }
                    } else {
                        // When there is no service lesson to follow, the current lesson is rebuilt
                        // paused, and its detail is queried after a 50 ms delay.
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
                // MODE_PLAY_COVER equals 0, so this resets resumeMode.
                resumeMode = MODE_PLAY_COVER;
                break;
        }
    }

    private void updatePlayerViewMode() {
        // SMALL gives flVideo a height of 180 dp and shows the status bar, tab bar, info, controls
        // and bottom bar. Both full modes let it fill its parent and hide all of them.
        aliyunVodPlayerManager.updatePlayerViewMode(new AliyunVodPlayerManager.OnScreenModeChangeListener() {
            @Override
            public void changeScreenMode(AliyunScreenMode screenMode) {
                switch (screenMode) {
                    case SMALL:
                        ViewGroup.LayoutParams elp = binding.flVideo.getLayoutParams();
                        elp.height = ScreenUtil.dpToPx(180);
                        binding.flVideo.setLayoutParams(elp);
                        binding.statusBarView.setVisibility(View.VISIBLE);
                        binding.inclueTabbar.setVisibility(View.VISIBLE);
                        binding.clVideoInfo.setVisibility(View.VISIBLE);
                        binding.clVideoControl.setVisibility(View.VISIBLE);
                        binding.llBottom.setVisibility(View.VISIBLE);
                        break;
                    case FULL_LANDSCAPE:
                    case FULL_PORTRAIT:
                        ViewGroup.LayoutParams dlp = binding.flVideo.getLayoutParams();
                        dlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        binding.flVideo.setLayoutParams(dlp);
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

    private void changePlayIcon(int playstate) {
        // States 4 and 6 show icon_music_pause and state 3 shows icon_music_play. Other states
        // leave the icon unchanged.
        switch (playstate) {
            case 4:
            case 6:
                binding.ivVideoPlay.setImageResource(R.drawable.icon_music_pause);
                break;
            case 3:
                binding.ivVideoPlay.setImageResource(R.drawable.icon_music_play);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the layout for the player's screen mode after rotation.
        updatePlayerViewMode();
    }


    private void initExpandDesc(boolean isExpand) {
        // Collapsed shows 4 lines with the down arrow, and expanded shows every line with the up
        // arrow. expandLiveData keeps the state that event 10 flips.
        binding.llExpand.setVisibility(View.VISIBLE);
        binding.tvDesc.setMaxLines(isExpand ? Integer.MAX_VALUE : 4);
        viewModel.lessonDescSwitch.setValue(isExpand ? "点击收起" : "展开全部");
        binding.ivDesc.setImageResource(isExpand ? R.drawable.icon_text_up : R.drawable.icon_text_down);
        viewModel.expandLiveData.setValue(isExpand);
    }

    public void downLoadFile(String url, String fileName) {
        // Hides the download progress and toasts once a file finishes. There is one call per file
        // returned by uploadFileLiveData.
        DownLoadManager.downLoadFile(activity, url, binding.getLifecycleOwner(), dirFile, fileName, new DownLoadManager.OnDownLoadCompletedListener() {
            @Override
            public void onCompleted() {
                hideDownLoading();
                ToastUtils.showShort("下载课件成功");
            }
        });
    }

    private void initCollectStatus(boolean isFavorite) {
        // Keeps favorite in step with the icon, so the next tap on the collect button sends the
        // opposite request.
        favorite = isFavorite;
        ivCollect.setImageDrawable(isFavorite ? getResources().getDrawable(R.drawable.icon_collect) : getResources().getDrawable(R.drawable.icon_uncollect));
    }


    private void updateBottomBtn(LessonExaminationResponse.LessonExamination examination) {
        // Exam and share both shown: left and right buttons, with the right dimmed to 0.5 until
        // the exam is allowed. Exam only: a single exam button, dimmed when not allowed. Share
        // only: a single share button. Neither: all hidden. Afterwards the drag freedom and the
        // last max play time go to the player view.
        if (examination.isExamButtonShow()) {
            if (examination.isShareButtonShow()) {
                binding.csbSingle.setVisibility(View.GONE);
                binding.csbLeft.setVisibility(View.VISIBLE);
                binding.csbRight.setVisibility(View.VISIBLE);
                if (examination.isExam()) {
                    binding.csbRight.setAlpha(1.0f);
                    //可以点击考试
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

        if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
            //更新控制条
            aliyunVodPlayerManager.getmAliyunVodPlayerView().updateCanDrop(!examination.isProgressBarControl());
            //更新可拖动位置
            aliyunVodPlayerManager.getmAliyunVodPlayerView().updateMaxSeekPosition(examination.getLastMaxPlayTime());
        }
        // Kept in the activity as well, because event 5 and the seek bar read canDrop here rather
        // than from the view.
        canDrop = !examination.isProgressBarControl();
    }

    @Override
    public boolean onLongClick(View v) {
        // The title and book-name views of both layouts copy their texts, and the description view
        // copies the subtitle. Every long click is consumed.
        switch (v.getId()) {
            //标题
            case R.id.tv_lesson_title_v:
            case R.id.tv_lesson_title_a:
                pasteContent(currentPlayLesson.getSectionName(), "标题已复制");
                break;
            //所属书籍
            case R.id.tv_lesson_book_name_v:
            case R.id.tv_lesson_book_name_a:
                pasteContent(currentPlayLesson.getBookName(), "副标题已复制");
                break;
            //描述
            case R.id.tv_desc:
                pasteContent(currentPlayLesson.getSubtitle(), "内容已复制");
                break;
            default:
                break;
        }
        return true;
    }

    private void pasteContent(String content, String toast) {
        // Empty content copies nothing and shows no toast.
        if (!TextUtils.isEmpty(content)) {
            clipboardManager.setText(content);
            ToastUtils.showShort(toast);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An exam result of 1002 with flag 1 restarts the lesson from 0; flag 2 moves to the next
        // lesson through event 4. Returning from book detail (1003) sets resumeMode 1, which
        // onResume reads, since Android calls onActivityResult before onResume.
        switch (requestCode) {
            case 1001:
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
                resumeMode = 1;
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // In small screen, back finishes through onFinish; in full screen it returns to portrait.
        // Every key-up is consumed, and with no player view, back does nothing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {
                AliyunScreenMode currentScreenMode = aliyunVodPlayerManager.getmAliyunVodPlayerView().getmCurrentScreenMode();
                switch (currentScreenMode) {
                    case SMALL://结束页面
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
        // While a source is being set up, leaving is refused.
        if(!canBack){
            ToastUtils.showShort("资源切换中，请稍等");
            return;
        }
        // With a float view already shown, the manager is destroyed and the activity finishes 200
        // ms later.
        if(GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE){//悬浮窗开启
            aliyunVodPlayerManager.onDestroy();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    FloatLessonActivity.this.finish();
                }
            }, 200);
        } else {
            if (aliyunVodPlayerManager.getmAliyunVodPlayerView() != null) {//阿里视频存在
                // When the state is not 1, the view is parked in GlobalPlayerConfig as a float
                // player with the list and index, and the activity finishes 200 ms later. In state
                // 1 it retries every second until the state changes.
                if(aliyunVodPlayerManager.getmPlayerState() != 1){
                    GlobalPlayerConfig.updatePlayLessonResources(playLessonIndex, playLessonList);
                    GlobalPlayerConfig.bindToGlobalPlayer(aliyunVodPlayerManager.getmAliyunVodPlayerView());
                    GlobalPlayerConfig.changeFloatDragViewShowMode(GlobalPlayerConfig.FLOAT_MODE_SHOW_PLAYER);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FloatLessonActivity.this.finish();
                        }
                    }, 200);
                } else {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FloatLessonActivity.this.onFinish();
                        }
                    }, 1000);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener set in initData from the manager, so later player callbacks no
        // longer reach this activity.
        aliyunVodPlayerManager.setOnAliyunPlayerListener(null);
    }

    @Override
    protected void zdyInitImmersionBar() {
        super.zdyInitImmersionBar();
        // White status bar with dark text and a transparent navigation bar, with both bars kept
        // visible.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent).init();
    }
}
