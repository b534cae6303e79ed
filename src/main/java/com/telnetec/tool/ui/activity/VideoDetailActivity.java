/*
 * Shows one video's details, plays it through an AliyunVodPlayerManager wrapper and downloads its
 * file into a local media directory while showing a percentage overlay. initParam reads the video
 * id and prepares the directory. initData requests the details and a read count, subscribes to bus
 * events and builds the player. When details arrive, initVideoDetailInfo binds them, loads the
 * player source and then asks for the orientation, whose later reply sets vertical or horizontal
 * display. PLAY_MODE decides whether a player start is paused at once, and resultLiveData code 1
 * starts a download either directly or through an upload-file lookup.
 */
package com.telnetec.tool.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melrivia.keeplive.IPlayerControl;
import com.telnetec.mvvmsmart.event.StateLiveData;
import com.telnetec.mvvmsmart.http.DownLoadUtil;
import com.telnetec.mvvmsmart.http.download.ProgressCallBack;
import com.telnetec.tool.R;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.bean.VideoPlayStatus;
import com.telnetec.tool.databinding.ActivityVideoDetailBinding;
import com.telnetec.tool.manager.AliyunVodPlayerManager;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.manager.SimpleAliyunListener;
import com.telnetec.tool.network.response.UploadFileResponse;
import com.telnetec.tool.network.response.VideoDetailResponse;
import com.telnetec.tool.ui.viewmodel.VideoViewModel;
import com.telnetec.tool.upload.UploadManager;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.MediaSaver;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.video.constants.AliyunScreenMode;
import com.telnetec.tool.video.constants.GlobalPlayerConfig;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * description:视频详情
 */
public class VideoDetailActivity extends BaseActivity<ActivityVideoDetailBinding, VideoViewModel> implements View.OnLongClickListener, IPlayerControl {
    /**
     * Taken from the "videoId" intent extra and reused for the detail, read-count and orientation
     * queries, the share copy and the download-success report.
     */
    private String videoId;
    /**
     * Downloads are written here, and the same path is used when asking the gallery to rescan a
     * finished file.
     */
    private File dirFile;
    /**
     * Assigned inside the videoDetail observer's condition, so it stays null until the first
     * response with non-empty data; player callbacks and result code 1 read it.
     */
    private VideoDetailResponse.VideoBean videoBean;
    private AliyunVodPlayerManager aliyunVodPlayerManager;

    /**
     * onStart pauses the player in cover or continue-play mode, so playback only keeps running
     * after onClickPlayBtn or onDoubleTap switch PLAY_MODE to normal.
     */
    private final int MODE_PLAY_CONTINUE_PLAY = 2;
    private final int MODE_PLAY_NORMAL_PLAY = 1;
    private final int MODE_PLAY_COVER = 0;
    private int PLAY_MODE = MODE_PLAY_COVER;//播放模式 0 封面  1 正常播放 2 继续播放

    /**
     * switchPlayerState is also used to start playback in onClickPlayBtn, so the isPlaying guard
     * keeps this call from resuming a paused video.
     */
    public void onPauseVideo() {
        if (aliyunVodPlayerManager != null && aliyunVodPlayerManager.getmAliyunVodPlayerView() != null
                && aliyunVodPlayerManager.getmAliyunVodPlayerView().isPlaying()) {
            aliyunVodPlayerManager.switchPlayerState();
        }
    }

    @Override
    public void initParam() {
        super.initParam();
        videoId = getIntent().getStringExtra("videoId");
        dirFile = MediaSaver.getDestinationDirectory(this, "media");
        // mkdir creates only the last directory level, not missing parents.
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.setStatusBarView(activity, binding.statusBarView);
        initTitleBar();

        // The literal 4 is the same code later passed to the share copy and to
        // queryVideoDirection.
        viewModel.queryVideoDetail(videoId);
        viewModel.addReadNumber(videoId, 4);

        //事件监听
        initLiveEventBus();

        //播放器
        initAliyunPlayerView();
    }

    private void initTitleBar() {
        initCenterTitle("视频详情");
        initRightShareBtn(() -> {
            if (videoId != null)
                initClipboardCopyContent(4, videoId);
        });
        // Back cancels any running download task before closing, so no transfer outlives the
        // screen through this path.
        ivLeft.setOnClickListener(view -> {
            if (DownLoadUtil.getInstance() != null)
                DownLoadUtil.getInstance().cancelTask();
            finish();
        });
    }

    private void initLiveEventBus() {
        // When another source reports isPlay, the video is toggled only if its state is 3, which
        // the code treats as playing, so a paused video is not started by the event.
        LiveEventBus.get("AudioPlayStatus", VideoPlayStatus.class).observe(this, new Observer<VideoPlayStatus>() {
            @Override
            public void onChanged(VideoPlayStatus status) {
                if (status.isPlay) {
                    //播放器状态 3 为播放中
                    if (aliyunVodPlayerManager.getmPlayerState() == 3) {
                        aliyunVodPlayerManager.switchPlayerState();
                    }
                }
            }
        });

        // Any event on this key returns the player to small mode; the payload is not read.
        LiveEventBus.get("VideoSmallScreen", VideoPlayStatus.class).observe(this, new Observer<VideoPlayStatus>() {
            @Override
            public void onChanged(VideoPlayStatus status) {
                aliyunVodPlayerManager.changeVideoShowDirection(AliyunScreenMode.SMALL);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.videoDetail.observe(this, response -> {
            // An empty response leaves the previously stored videoBean and the bound views
            // unchanged.
            if (ObjectUtils.isEmpty(response) || ObjectUtils.isEmpty(videoBean = response.getData())) {
                return;
            }

            //初始化视频信息
            initVideoDetailInfo(videoBean);
        });

        //状态回调
        viewModel.stateLiveData.stateEnumMutableLiveData.observe(this, stateEnum -> {
            // Every state other than Loading hides the dialog, including error and success.
            if (stateEnum.equals(StateLiveData.StateEnum.Loading)) {
                showLoading("加载中,请稍后");
            } else {
                hideLoading();
            }
        });

        // Each returned file is downloaded; a name ending in ".mp4" is replaced by one built from
        // the current time and CommonUtil.getRanDomNum(100), other names are kept as given.
        viewModel.uploadFileLiveData.observe(this, response -> {
            if (ObjectUtils.isEmpty(response.getData()))
                return;
            for (UploadFileResponse.UploadFileBean bean : response.getData()) {
                String url = bean.getSourceUrl();
                String sourceName = bean.getFileName();
                downLoadVideo(url, sourceName.endsWith(".mp4") ?
                        System.currentTimeMillis() + CommonUtil.getRanDomNum(100) + ".mp4" : sourceName);
            }
        });

        viewModel.videoDirectionLiveData.observe(this, response -> {
            if (response == null || response.getData() == null) {
                return;
            }
            //判断是横竖屏
            aliyunVodPlayerManager.setVideoShowDirection(viewModel.videoDirectionLiveData.getValue().getData().isVertical());
        });

        // Code 1 starts a download of the current video; code 2 flips the description between
        // collapsed and expanded.
        viewModel.resultLiveData.observe(this, resultCode -> {
            switch (resultCode) {
                case 1:
                    //点击
                    switch (videoBean.getUploadType()) {
                        // Upload type "0" has no direct URL here: the file id is sent to
                        // uoloadFileById, and its reply reaches the uploadFileLiveData observer,
                        // which downloads each file.
                        case "0":
                            if (videoBean.getVideoInfo() != null)
                                viewModel.uoloadFileById(new String[]{videoBean.getVideoInfo().getFileId()});
                            break;
                        default:
                            if (videoBean.getVideoInfo().getFileUrl() != null && videoBean.getVideoInfo().getFileName() != null)
                                downLoadVideo(videoBean.getVideoInfo().getFileUrl(), videoBean.getVideoInfo().getFileName());
                            break;
                    }
                    break;
                case 2:
                    // A stored false expands the text and true collapses it, so each code 2
                    // toggles.
                    initExpandDesc(viewModel.expandLiveData.getValue() == false);
                    break;
            }
        });
    }


    /**
     * The bean is bound before the description is measured, the source is loaded before the
     * screen-mode listener is attached, and the orientation query is sent last.
     */
    private void initVideoDetailInfo(VideoDetailResponse.VideoBean bean) {
        binding.setBean(bean);
        binding.tvVideoName.setOnLongClickListener(this);
        binding.tvDesc.setOnLongClickListener(this);

        //展开
        initVideoDesc();

        //播放器初始化数据源
        initDataSource(bean.getVideoInfo().getFileUrl());
        //初始化播放器监听
        updatePlayerViewMode();

        //判断是竖直还是水平
        viewModel.queryVideoDirection(videoId, 4);
    }

    private void initVideoDesc() {
        // Posting defers the check until the text has been laid out, because getLineCount returns
        // 0 before layout.
        binding.tvDesc.post(() -> {
            switch (binding.tvDesc.getLineCount()) {
                case 0:
                case 1:
                case 2:
                    binding.tvDesc.setMaxLines(Integer.MAX_VALUE);
                    binding.llExpand.setVisibility(View.GONE);
                    viewModel.expandLiveData.setValue(false);
                    break;
                // Here the text has at least 3 lines, so the argument below is false and the
                // description starts collapsed to 2 lines with the toggle shown.
                default:
                    binding.llExpand.setVisibility(View.VISIBLE);
                    initExpandDesc(binding.tvDesc.getLineCount() <= 2);
                    break;
            }
        });
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns true for every view, so the long press is consumed even for ids not handled
        // below.
        switch (view.getId()) {
            case R.id.tv_video_name:
                ToastUtils.showShort("标题已复制");
                clipboardManager.setText(binding.tvVideoName.getText());
                break;
            case R.id.tv_desc:
                ToastUtils.showShort("内容已复制");
                clipboardManager.setText(binding.tvDesc.getText());
                break;
        }
        return true;
    }

    /**
     * true shows all lines with the up icon, false limits to 2 lines with the down icon; the
     * stored value is what code 2 inverts next time.
     */
    private void initExpandDesc(boolean expend) {
        binding.tvDesc.setMaxLines(expend ? Integer.MAX_VALUE : 2);
        binding.ivDesc.setImageResource(expend ? R.drawable.icon_text_up : R.drawable.icon_text_down);

        viewModel.expandLiveData.setValue(expend);
    }


    /**
     * 主播放器-----------------------------------------------------Start
     */
    private void initAliyunPlayerView() {
        //封装阿里的播放器控制对象
        aliyunVodPlayerManager = new AliyunVodPlayerManager();
        aliyunVodPlayerManager.bindToPlayerManager(this, binding.videoView);

        aliyunVodPlayerManager.setOnAliyunPlayerListener(new SimpleAliyunListener() {
            @Override
            public void onStart() {
                //封面或继续播放状态下暂停播放
                if (PLAY_MODE == MODE_PLAY_COVER || PLAY_MODE == MODE_PLAY_CONTINUE_PLAY) {
                    // The player may start on its own after a source is set; in cover or continue
                    // mode this pause keeps it on its first frame until the user asks to play.
                    aliyunVodPlayerManager.getmAliyunVodPlayerView().pause();
                }
            }

            @Override
            public void onClickPlayBtn() {
                // The floating view is paused before this player takes over, and the mode switch
                // stops onStart from pausing the new playback.
                FloatDragViewManager.getInstance().pauseFloatDragView();
                PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                aliyunVodPlayerManager.switchPlayerState();
            }

            @Override
            public void onDoubleTap() {
                FloatDragViewManager.getInstance().pauseFloatDragView();
                // Unlike the play button, a double tap only changes the mode and does not call
                // switchPlayerState here.
                PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
            }

            @Override
            public void onStartByReplayComplete() {
                // Replay and retry both reload the source from videoBean, which also reapplies any
                // known orientation.
                initDataSource(videoBean.getVideoInfo().getFileUrl());
            }

            @Override
            public void onCompletion() {
                aliyunVodPlayerManager.showReplayTipView();
            }

            @Override
            public void onStartByRetryError() {
                initDataSource(videoBean.getVideoInfo().getFileUrl());
            }

            @Override
            public void orientationChange(boolean from, AliyunScreenMode currentMode) {
                //设置屏幕方向 转为横屏或者转为竖屏
                if (currentMode == AliyunScreenMode.FULL_LANDSCAPE)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                //设置页面UI显示或隐藏
                updatePlayerViewMode();
            }

            // Left empty, so play-state icon updates from the manager are ignored on this screen.
            @Override
            public void initPlayStateIcon(int playState) {
            }
        });
        aliyunVodPlayerManager.updateMusicSwitchIcon(false);
        //修改播放速度
        aliyunVodPlayerManager.updateAliyunPlaySpeed(1.0f);
    }

    //设置视频源
    private void initDataSource(String videoUrl) {
        // On the first load from initVideoDetailInfo the orientation query is sent after this
        // call, so the direction then comes from the videoDirectionLiveData observer instead.
        aliyunVodPlayerManager.initDataSource(videoUrl);

        //横竖屏判断
        if (viewModel.videoDirectionLiveData.getValue() != null && viewModel.videoDirectionLiveData.getValue().getData() != null) {
            aliyunVodPlayerManager.setVideoShowDirection(viewModel.videoDirectionLiveData.getValue().getData().isVertical());
        }
    }

    //设置播放器全屏模型
    private void updatePlayerViewMode() {
        // Called again on every configuration change, window-focus change and orientation change,
        // each time passing a new listener to the manager.
        aliyunVodPlayerManager.updatePlayerViewMode(new AliyunVodPlayerManager.OnScreenModeChangeListener() {
            @Override
            public void changeScreenMode(AliyunScreenMode currentMode) {
                switch (currentMode) {
                    case SMALL:
                        //标题栏
                        binding.statusBarView.setVisibility(View.VISIBLE);
                        binding.inclueTabbar.setVisibility(View.VISIBLE);

                        // With float mode FLOAT_MODE_SHOW_NONE the floating view is left alone;
                        // otherwise small mode passes true and full-screen modes pass false.
                        if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE)
                            FloatDragViewManager.getInstance().tempHideFloatDragView(true);
                        break;
                    case FULL_LANDSCAPE:
                    case FULL_PORTRAIT:
                        //标题栏
                        binding.statusBarView.setVisibility(View.GONE);
                        binding.inclueTabbar.setVisibility(View.GONE);

                        if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE)
                            FloatDragViewManager.getInstance().tempHideFloatDragView(false);
                        break;
                }
            }
        });
    }
    //主播放器-----------------------------------------------------End


    /**
     * 下载视频
     */
    public void downLoadVideo(String url, String sourceName) {
        // A name without a dot is rejected with a toast and nothing is downloaded.
        if (!sourceName.contains("."))
            ToastUtils.showShort("文件格式错误，暂无法下载");
        else {
            // The status bar turns transparent while the progress overlay is shown; completion and
            // error both restore the white setup used by zdyInitImmersionBar.
            ImmersionBar.with(activity)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.transparent)
                    .init();
            binding.rlProgress.setVisibility(View.VISIBLE);
            // The file is written as dirFile/sourceName, the same path onSuccess passes to the
            // gallery refresh.
            DownLoadUtil.getInstance().load(url, new ProgressCallBack<ResponseBody>(binding.getLifecycleOwner(), dirFile.getPath(), sourceName) {
                @Override
                public void onStart() {
                }

                @Override
                public void onCompleted() {
                    // Each callback switches to the UI thread before touching views, since the
                    // download reports progress and results off that thread.
                    VideoDetailActivity.this.runOnUiThread(() -> {
                        ToastUtils.showShort("下载视频成功");
                        // The success report uses the screen's videoId with the saved file name.
                        UploadManager.getInstance().uploadDownLoadVideoSuccess(videoId, sourceName);

                        ImmersionBar.with(activity)
                                .hideBar(BarHide.FLAG_SHOW_BAR)
                                .statusBarColor(R.color.white)
                                .statusBarDarkFont(true)
                                .navigationBarColor(R.color.transparent)
                                .init();
                        binding.rlProgress.setVisibility(View.GONE);
                    });
                }

                @Override
                public void onSuccess(ResponseBody responseBody) {
                    VideoDetailActivity.this.runOnUiThread(() -> {
                        CommonUtil.notifyDCIMRefresh(VideoDetailActivity.this, new File(dirFile, sourceName));
                    });
                }

                @Override
                public void progress(long progress, long total) {
                    VideoDetailActivity.this.runOnUiThread(() -> {
                        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes
                        // gives 51200 / 2048 = 25 percent.
                        int percent = (int) ((progress * 100) / total);
                        binding.cpProgress.setProgress(percent);
                        binding.tvProgress.setText(percent + "%");
                    });
                }

                @Override
                public void onError(Throwable e) {
                    VideoDetailActivity.this.runOnUiThread(() -> {
                        ImmersionBar.with(activity)
                                .hideBar(BarHide.FLAG_SHOW_BAR)
                                .statusBarColor(R.color.white)
                                .statusBarDarkFont(true)
                                .navigationBarColor(R.color.transparent)
                                .init();
                        binding.rlProgress.setVisibility(View.GONE);
                        ToastUtils.showShort("下载视频失败");
                    });
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    @Override
    protected void onDestroy() {
        if (aliyunVodPlayerManager != null) {
            // The player is released first, then any download still running is cancelled, before
            // the base class tears down.
            aliyunVodPlayerManager.onDestroy();
        }

        if (null != DownLoadUtil.getInstance())
            DownLoadUtil.getInstance().cancelTask();

        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining or losing focus re-registers the screen-mode listener so the bars match the
        // current player mode.
        updatePlayerViewMode();
    }

    @Override
    protected void zdyInitImmersionBar() {
        super.zdyInitImmersionBar();
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    @Override
    public Boolean isNotPlaying() {
        // State 3 counts as playing; with no manager the method answers false.
        if (aliyunVodPlayerManager != null) {
            return aliyunVodPlayerManager.getmPlayerState() != 3;
        }
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_video_detail;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public boolean openKeepLive() {
        return true;
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }
}
