/*
 * Shows one moment template, whose id comes from the intent, and lets the user copy its text,
 * share it or download its media. The detail query result drives the page: file type 3 builds a
 * video player, and other types fill a three-column image grid. Share dialogs first convert the
 * text and media through momentsConvert, then either share the first returned media or download
 * all of it into dirFile. Every download goes through downLoadFile, whose completion step reads
 * actionMode, downLoadNumber and hasDownLoadNumber, so callers must set these before starting.
 * Result codes from the view model drive single share, batch share, select-all and image edit
 * mode.
 */
package com.telnetec.tool.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melrivia.keeplive.IPlayerControl;
import com.telnetec.mvvmsmart.event.StateLiveData;
import com.telnetec.mvvmsmart.http.DownLoadUtil;
import com.telnetec.tool.R;
import com.telnetec.tool.adapter.GridPicAdapter;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.bean.VideoPlayStatus;
import com.telnetec.tool.databinding.ActivityMomentShareBinding;
import com.telnetec.tool.manager.AliyunVodPlayerManager;
import com.telnetec.tool.manager.DownLoadManager;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.manager.SimpleAliyunListener;
import com.telnetec.tool.network.response.MomentResponse;
import com.telnetec.tool.network.response.UploadFileResponse;
import com.telnetec.tool.network.response.VideoDirectionResponse;
import com.telnetec.tool.ui.dialog.CommonCenterNoTitleDialog;
import com.telnetec.tool.ui.dialog.SaveToAlbumDialog;
import com.telnetec.tool.ui.dialog.ShareNoImageDialog;
import com.telnetec.tool.ui.dialog.ShareWithImageDialog;
import com.telnetec.tool.ui.dialog.ShareWithVideoDialog;
import com.telnetec.tool.ui.viewmodel.MomentViewModel;
import com.telnetec.tool.upload.UploadManager;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.MediaSaver;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.WxShareUtil;
import com.telnetec.tool.video.constants.AliyunScreenMode;
import com.telnetec.tool.video.constants.GlobalPlayerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The two IPlayerControl methods at the end answer from momentBean's file type and the player
 * state, so they depend on the detail having loaded.
 */
public class MomentShareActivity extends BaseActivity<ActivityMomentShareBinding, MomentViewModel> implements IPlayerControl {
    //播放器管理器
    private AliyunVodPlayerManager aliyunVodPlayerManager;
    //视频默认三种播放模式，0 默认情况下进入播放详情页进入的播放方式，点击播放切换为1 ，播放时再进入列表返回播放状态为2未播放状态 1正常播放模式
    private final int MODE_PLAY_CONTINUE_PLAY = 2;
    private final int MODE_PLAY_NORMAL_PLAY = 1;
    private final int MODE_PLAY_COVER = 0;
    /**
     * PLAY_MODE starts in cover mode, so onStart pauses the player at once. Only a play-button tap
     * or a double tap switches it to normal mode, after which playback is left running.
     */
    private int PLAY_MODE = MODE_PLAY_COVER;
    /**
     * Read from the "templateId" extra in initParam. It is used for the detail, read-count and
     * direction queries, for copying text and for the video download report.
     */
    private String templateId;
    /**
     * Stays null until momentDetailLiveData delivers a non-empty bean, and the share button,
     * keep-live and playing checks all test for that.
     */
    private MomentResponse.MomentBean momentBean;
    /**
     * 下载保存目录
     */
    private File dirFile;

    /**
     * 需要下载数量
     */
    private int downLoadNumber = 0;
    /**
     * 已下载数量
     */
    private int hasDownLoadNumber = 0;

    /**
     * Chooses what downLoadFile's completion does: 5 counts a batch saved to the album, 6 handles
     * the single shared video, and 8 counts share downloads. It is read when each download
     * completes, not when it starts.
     */
    private int actionMode;

    /**
     * File ids picked in grid edit mode. It is created only in the image branch of initMomentInfo,
     * so video templates never fill it.
     */
    private ArrayList<String> sharePics;
    private GridPicAdapter gridPicAdapter;
    /**
     * The same list instance is handed to GridPicAdapter, so adding to it and calling
     * notifyDataSetChanged updates the grid.
     */
    private List<MomentResponse.MomentBean.FileListBean> moments;
    /**
     * File urls in the same order as moments, so a grid or dialog position indexes both lists
     * alike.
     */
    private ArrayList<String> images = new ArrayList();
    /**
     * Only result code 5 changes this flag. It records whether the last select-all action selected
     * every image or cleared them all.
     */
    private Boolean picSelectAll = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_moment_share;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    /**
     * The isPlaying check matters because switchPlayerState is also what starts playback (see
     * onClickPlayBtn). Calling it on a paused player would start the video instead of keeping it
     * paused.
     */
    public void onPauseVideo() {
        if (aliyunVodPlayerManager != null && aliyunVodPlayerManager.getmAliyunVodPlayerView() != null)
            if (aliyunVodPlayerManager.getmAliyunVodPlayerView().isPlaying()) {
                aliyunVodPlayerManager.switchPlayerState();
            }
    }

    /**
     * Passes dirFile and the binding's lifecycle owner to DownLoadManager. The listener decides
     * the follow-up from actionMode and the counters as they stand at completion time.
     */
    public void downLoadFile(String url, String fileName) {
        DownLoadManager.downLoadFile(this, url, binding.getLifecycleOwner(), dirFile, fileName, new DownLoadManager.OnDownLoadCompletedListener() {
            @Override
            public void onCompleted() {
                // There is no default branch, so a completion under any other actionMode does
                // nothing.
                switch (actionMode) {
                    case 5:
                        hasDownLoadNumber++;
                        // Each completion counts up, and the dialog appears once the count equals
                        // the number started. With 4 urls, for example, it shows after the fourth
                        // completion.
                        if (hasDownLoadNumber == downLoadNumber) {
                            hideDownLoading();
                            new SaveToAlbumDialog.Builder(MomentShareActivity.this).setSaveContent("图片已下载至手机").show();
                        }
                        break;
                    case 6:
                        // This mode downloads a single video, so the first completion already
                        // closes the loading view and shows the dialog.
                        hideDownLoading();
                        new SaveToAlbumDialog.Builder(MomentShareActivity.this).setSaveContent("视频已下载至手机").show();
                        break;
                    case 8:
                        hasDownLoadNumber++;
                        if (hasDownLoadNumber == downLoadNumber) {
                            hideDownLoading();
                            // File type 3 is the video case, and only that path also reports the
                            // download to UploadManager with templateId.
                            if (momentBean.getFileType() == 3) {
                                ToastUtils.showShort("下载视频成功");
                                UploadManager.getInstance().uploadDownLoadVideoSuccess(templateId);
                            } else ToastUtils.showShort("下载图片成功");
                            // Tells the user the text is on the clipboard and the media is in the
                            // album. Both callbacks are empty, so the dialog only informs.
                            new CommonCenterNoTitleDialog.Builder(MomentShareActivity.this).setMessage("文字已复制，" + (momentBean.getFileType() == 3 ? "视频" : "图片") + "已保存至相册，分享朋友圈时请粘贴文字").setSingleConfirm("我知道了").setOnCommonListener(new CommonCenterNoTitleDialog.Builder.CommonListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onComfirm() {

                                }
                            }).show();
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        // This is null when the extra is missing, and every copy action checks for null before
        // use.
        templateId = getIntent().getStringExtra("templateId");
        dirFile = MediaSaver.getDestinationDirectory(this, "media");
        // mkdir creates only the last level of the path, not missing parents.
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Sizes the placeholder status bar view through ImmersionBar, since immersionBarEnabled
        // returns false for this page.
        ImmersionBar.setStatusBarView(activity, binding.statusBarView);
        //初始化导航栏
        initTitleBar();
        //查询模板详情
        viewModel.queryMomentDetail(templateId);
        // The detail query and the read count are both sent at start. The detail arrives later
        // through momentDetailLiveData, which initViewObservable observes.
        viewModel.addReadNumber(templateId, 1);
        initLiveEventBus();
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        String title = "模板详情";
        initCenterTitle(title);
        //分享
        initRightShareBtn(() -> {
            initShareLayout();
        });
        // The back button cancels any running DownLoadUtil task before finishing, as onDestroy
        // also does.
        ivLeft.setOnClickListener(view -> {
            if (DownLoadUtil.getInstance() != null) {
                DownLoadUtil.getInstance().cancelTask();
            }
            finish();
        });
    }

    /**
     * 初始化LiveEventBus监听消息
     */
    private void initLiveEventBus() {
        //暂停视频播放
        LiveEventBus.get("AudioPlayStatus", VideoPlayStatus.class).observe(this, new Observer<VideoPlayStatus>() {
            @Override
            public void onChanged(VideoPlayStatus isPlay) {
                // Acts only on messages with isPlay true and only once a player exists. A message
                // with isPlay false leaves the video as it is.
                if (isPlay.isPlay && aliyunVodPlayerManager != null) {
                    //视频正在播放时，收到消息后视频暂停
                    if (aliyunVodPlayerManager.getmPlayerState() == 3) {
                        aliyunVodPlayerManager.switchPlayerState();
                    }
                }
            }
        });
        //点击视频小屏
        LiveEventBus.get("VideoSmallScreen", VideoPlayStatus.class).observe(this, new Observer<VideoPlayStatus>() {
            @Override
            public void onChanged(VideoPlayStatus isSmallScreen) {
                // Any VideoSmallScreen message switches the player to small mode, whatever its
                // payload holds.
                if (aliyunVodPlayerManager != null) {
                    aliyunVodPlayerManager.changeVideoShowDirection(AliyunScreenMode.SMALL);
                }
            }
        });
    }

    /**
     * 初始化分享弹窗
     */
    private void initShareLayout() {
        // Before the detail arrives, the share button does nothing.
        if (momentBean == null) return;
        // Type 2 opens an image dialog and type 3 a video dialog. Any other file type opens no
        // dialog.
        switch (momentBean.getFileType()) {
            case 2:
                // A template with one image gets the dialog without an image picker, and one with
                // more images gets the picker dialog.
                if (momentBean.getFileList().size() == 1) {
                    new ShareNoImageDialog.Builder(MomentShareActivity.this).setOnShareDialogListener(new ShareNoImageDialog.Builder.OnShareDialogListener() {
                        @Override
                        public void onClickCopy() {
                            if (templateId != null)
                                initClipboardCopyContent(1, templateId);
                        }

                        @Override
                        public void shareWxFriend() {
                            showLoading("加载中，请稍后");
                            List<String> images = new ArrayList<>();
                            // The outer field is named explicitly because the local list shadows
                            // it. Only the first url is sent.
                            images.add(MomentShareActivity.this.images.get(0));
                            // Type 2 marks images for conversion. The callback must return a
                            // value, so it returns null.
                            viewModel.momentsConvert(momentBean.getTemplateText(), images, 2, data -> {
                                if (data != null && data.getMediaUrls() != null && data.getMediaUrls().size() > 0) {
                                    clipboardManager.setText(data.getText());
                                    // The loop breaks after one pass, so only the first converted
                                    // url is shared.
                                    for (String code : data.getMediaUrls()) {
                                        WxShareUtil.shareGoodToWxMoment(MomentShareActivity.this, "12345", code);
                                        break;
                                    }
                                }
                                // Loading is hidden whether or not the conversion returned any
                                // media.
                                hideLoading();
                                return null;
                            });
                        }
                    }).show();
                } else {
                    new ShareWithImageDialog.Builder(MomentShareActivity.this).initImageList(images).setOnShareDialogListener(new ShareWithImageDialog.Builder.OnShareDialogListener() {
                        @Override
                        public void onClickCopy() {
                            if (templateId != null)
                                initClipboardCopyContent(1, templateId);
                        }

                        @Override
                        public void shareWxFriend(int position) {
                            showLoading("加载中，请稍后");
                            List<String> images = new ArrayList<>();
                            // The dialog's position indexes the activity's images list, which
                            // follows the file list order.
                            images.add(MomentShareActivity.this.images.get(position));
                            viewModel.momentsConvert(momentBean.getTemplateText(), images, 2, data -> {
                                if (data != null && data.getMediaUrls() != null && data.getMediaUrls().size() > 0) {
                                    clipboardManager.setText(data.getText());
                                    for (String code : data.getMediaUrls()) {
                                        WxShareUtil.shareGoodToWxMoment(MomentShareActivity.this, "12345", code);
                                        break;
                                    }
                                }
                                hideLoading();
                                return null;
                            });
                        }


                        @Override
                        public void saveToAlbum() {
                            //弹窗
                            showLoading("加载中，请稍后");
                            // Converts every image of the template, not just one, and downloads
                            // each url returned.
                            viewModel.momentsConvert(momentBean.getTemplateText(), images, 2, data -> {
                                if (data != null && data.getMediaUrls() != null && data.getMediaUrls().size() > 0) {
                                    // The mode and counters are reset before any download starts,
                                    // so completions count from zero toward the new total.
                                    actionMode = 5;
                                    downLoadNumber = data.getMediaUrls().size();
                                    hasDownLoadNumber = 0;
                                    clipboardManager.setText(data.getText());
                                    for (int i = 0; i < data.getMediaUrls().size(); i++) {
                                        String url = data.getMediaUrls().get(i);
                                        // Each name joins the current time, the index and a random
                                        // value, so files saved in the same batch never share a
                                        // name.
                                        String filename = System.currentTimeMillis() + "_" + i + "_" + CommonUtil.getRanDomNum(100) + ".jpg";
                                        // Each call starts its own download, and completions may
                                        // arrive in any order; only their count matters.
                                        downLoadFile(url, filename);
                                    }
                                }
                                hideLoading();
                                return null;
                            });
                        }
                    }).show();
                }
                break;
            case 3:
                //分享视频
                new ShareWithVideoDialog.Builder(MomentShareActivity.this).setOnShareDialogListener(new ShareWithVideoDialog.Builder.OnShareDialogListener() {
                    @Override
                    public void onClickCopy() {
                        if (templateId != null)
                            initClipboardCopyContent(1, templateId);
                    }

                    @Override
                    public void shareWxFriend() {
                        showLoading("加载中，请稍后");
                        // The first entry of the file list holds the video.
                        String shareUrl = momentBean.getFileList().get(0).getFileUrl();
                        List<String> videos = new ArrayList<>();
                        videos.add(shareUrl);
                        viewModel.momentsConvert(momentBean.getTemplateText(), videos, 3, data -> {
                            if (data != null && data.getMediaUrls() != null && data.getMediaUrls().size() > 0) {
                                // Mode 6 shows the saved dialog after this single download
                                // completes.
                                actionMode = 6;
                                String filename = System.currentTimeMillis() + CommonUtil.getRanDomNum(100) + ".mp4";
                                clipboardManager.setText(data.getText());
                                downLoadFile(data.getMediaUrls().get(0), filename);
                            }
                            hideLoading();
                            return null;
                        });
                    }
                }).show();
                break;
        }
    }

    /**
     * Builds the grid over a new moments list. It is called only from the image branch of
     * initMomentInfo, which then fills that list.
     */
    private void initPicConifg() {
        moments = new ArrayList<>();
        gridPicAdapter = new GridPicAdapter(R.layout.item_moment_pic, moments);
        binding.rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvImage.setAdapter(gridPicAdapter);
        gridPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            //判断是否是可编辑状态
            if (gridPicAdapter.getEditMode()) {
                if (moments.get(position).getSelect()) {
                    moments.get(position).setSelect(false);
                    // Removal is by file id string, matching how ids are added below.
                    sharePics.remove(moments.get(position).getFileId());
                } else {
                    moments.get(position).setSelect(true);
                    // The contains guard keeps ids unique, so comparing sharePics.size() with
                    // moments.size() tells whether every image is chosen.
                    if (!sharePics.contains(moments.get(position).getFileId()))
                        sharePics.add(moments.get(position).getFileId());

                }
                // With nothing selected, the share button is half transparent. With 9 images and
                // all 9 selected, the check icon shows.
                binding.csbShare.setAlpha(sharePics.size() == 0 ? 0.5f : 1);
                binding.ivShareAll.setImageResource(sharePics.size() == moments.size() ? R.drawable.icon_share_check : R.drawable.icon_share_uncheck);
                gridPicAdapter.notifyDataSetChanged();
            } else {
                // Passes the tapped file id and position together with the full url list, so the
                // viewer can page through all images.
                Intent intent = new Intent(MomentShareActivity.this, LargeImageActivity.class);
                intent.putExtra("imageId", moments.get(position).getFileId());
                intent.putExtra("position", position);
                intent.putExtra("fodderId", templateId);
                intent.putStringArrayListExtra("images", images);
                intent.putExtra("jumpType", LargeImageActivity.FROM_H5_MOMENT);
                startActivity(intent);
            }

        });
    }


    /**
     * 视图层观察者，自动销毁
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.momentDetailLiveData.observe(this, new Observer<MomentResponse>() {
            @Override
            public void onChanged(MomentResponse momentResponse) {
                // Both the response and its data must be non-empty before the page is built.
                if (!ObjectUtils.isEmpty(momentResponse)) {
                    momentBean = momentResponse.getData();
                    if (!ObjectUtils.isEmpty(momentBean)) {
                        initMomentInfo(momentBean);
                    }
                }
            }
        });
        // Any state other than Loading hides the loading view.
        viewModel.stateLiveData.stateEnumMutableLiveData.observe(this, stateEnum -> {
            if (stateEnum.equals(StateLiveData.StateEnum.Loading)) {
                showLoading("加载中,请稍后");
            } else {
                hideLoading();
            }
        });
        // Delivers source urls for the ids sent through uoloadFileById. Each url is downloaded,
        // and completions are counted under the actionMode set by the requester.
        viewModel.uploadFileLiveData.observe(this, new Observer<UploadFileResponse>() {
            @Override
            public void onChanged(UploadFileResponse filesResponse) {
                if (!ObjectUtils.isEmpty(filesResponse.getData())) {
                    for (UploadFileResponse.UploadFileBean fileBean : filesResponse.getData()) {
                        if (momentBean.getFileType() == 3) {
                            String fileName = fileBean.getFileName();
                            // Names ending in .mp4 are replaced by a generated name, and other
                            // names keep the server's file name.
                            if (fileName.endsWith(".mp4"))
                                fileName = System.currentTimeMillis() + CommonUtil.getRanDomNum(100) + ".mp4";
                            downLoadFile(fileBean.getSourceUrl(), fileName);
                        } else
                            downLoadFile(fileBean.getSourceUrl(), System.currentTimeMillis() + "_" + filesResponse.getData().indexOf(fileBean) + ".jpg");
                    }
                }
            }
        });
        viewModel.videoDirectionLiveData.observe(this, new Observer<VideoDirectionResponse>() {
            @Override
            public void onChanged(VideoDirectionResponse videoDirectionResponse) {
                // The live data's current value is the response just delivered, so reading it
                // again gives the same direction.
                if (videoDirectionResponse != null && videoDirectionResponse.getData() != null)
                    aliyunVodPlayerManager.setVideoShowDirection(viewModel.videoDirectionLiveData.getValue().getData().isVertical());
            }
        });
        viewModel.resultLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                // Result codes: 1 shares the first file, 2 only reports a video download click, 3
                // enters image edit mode, 4 shares the selected images and 5 toggles select-all.
                switch (index) {
                    case 1://单个分享
                        UploadManager.getInstance().uploadClickOneShare(momentBean.getTemplateId(), momentBean.getTemplateName());
                        actionMode = 8;
                        downLoadNumber = 1;
                        hasDownLoadNumber = 0;
                        // Single share always downloads the first file. With downLoadNumber set to
                        // 1, the dialog shows after that one completion.
                        viewModel.uoloadFileById(new String[]{momentBean.getFileList().get(0).getFileId()});
                        if (!ObjectUtils.isEmpty(momentBean.getTemplateText())) {
                            // The template text is copied right away, before the download
                            // finishes.
                            clipboardManager.setText(momentBean.getTemplateText());
                        }
                        break;
                    case 2://下载视频
                        UploadManager.getInstance().uploadClickDownLoad(momentBean.getTemplateId(), momentBean.getTemplateName());
                        break;
                    case 3://下载图片
                        UploadManager.getInstance().uploadClickDownLoad(momentBean.getTemplateId(), momentBean.getTemplateName());
                        // Once edit mode is on, grid taps select images instead of opening the
                        // viewer.
                        gridPicAdapter.startEditMode(true);
                        gridPicAdapter.notifyDataSetChanged();
                        break;
                    case 5:
                        // Each result 5 flips between clearing and selecting every image. The
                        // selection list is rebuilt from scratch either way.
                        if (picSelectAll) {
                            picSelectAll = false;
                            binding.ivShareAll.setImageResource(R.drawable.icon_share_uncheck);
                            binding.csbShare.setAlpha(0.5f);
                            sharePics.clear();
                            for (MomentResponse.MomentBean.FileListBean fileBean : moments) {
                                fileBean.setSelect(false);
                            }
                        } else {
                            picSelectAll = true;
                            binding.ivShareAll.setImageResource(R.drawable.icon_share_check);
                            binding.csbShare.setAlpha(1f);
                            sharePics.clear();
                            for (MomentResponse.MomentBean.FileListBean fileBean : moments) {
                                fileBean.setSelect(true);
                                sharePics.add(fileBean.getFileId());
                            }
                        }
                        gridPicAdapter.notifyDataSetChanged();
                        break;
                    case 4://批量分享
                        // An empty selection is ignored and nothing is reported or downloaded.
                        if (sharePics.size() > 0) {
                            UploadManager.getInstance().uploadClickOneShare(momentBean.getTemplateId(), momentBean.getTemplateName());
                            String[] sharePicsArr = sharePics.toArray(new String[sharePics.size()]);
                            actionMode = 8;
                            // With 3 images selected, for example, 3 ids are requested and the
                            // dialog appears after the third download.
                            downLoadNumber = sharePicsArr.length;
                            hasDownLoadNumber = 0;
                            viewModel.uoloadFileById(sharePicsArr);
                            if (!ObjectUtils.isEmpty(momentBean.getTemplateText())) {
                                clipboardManager.setText(momentBean.getTemplateText());
                            }
                        }
                        break;
                }
            }
        });
    }

    private void initMomentInfo(MomentResponse.MomentBean momentBean) {
        // Binding the bean fills the layout's text fields from the template.
        binding.setBean(momentBean);
        // A long press on the description copies the full template text.
        binding.tvDesc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                clipboardManager.setText(momentBean.getTemplateText());
                ToastUtils.showShort("文案已复制");
                return true;
            }
        });
        // For video, the player is created before the data source is set. The direction query's
        // result is applied when it arrives, or by the next initDataSource.
        if (momentBean.getFileType() == 3) {
            initAliyunPlayerView();
            initDataSource(momentBean.getFileList().get(0).getFileUrl());
            //初始化播放视图的大小
            updatePlayerViewMode();
            viewModel.queryVideoDirection(templateId, 1);
        } else {
            // sharePics is created before the grid so that taps in edit mode always have a list to
            // update.
            sharePics = new ArrayList<>();
            initPicConifg();
            moments.addAll(momentBean.getFileList());
            // images is rebuilt so its order matches moments.
            images.clear();
            for (MomentResponse.MomentBean.FileListBean picBean : moments)
                images.add(picBean.getFileUrl());
            gridPicAdapter.notifyDataSetChanged();
        }

    }

    private void initAliyunPlayerView() {
        aliyunVodPlayerManager = new AliyunVodPlayerManager();
        aliyunVodPlayerManager.bindToPlayerManager(this, binding.videoView);
        aliyunVodPlayerManager.setOnAliyunPlayerListener(new SimpleAliyunListener() {

            //开始播放
            @Override
            public void onStart() {
                // Normal mode leaves playback alone. Cover and continue modes pause at once so the
                // page shows the cover.
                switch (PLAY_MODE) {
                    case MODE_PLAY_NORMAL_PLAY:
                        break;
                    case MODE_PLAY_COVER://第一次进入直接展示封面，播放点击直接播放了,第一次播放点击时，手动停止展示封面，否则默认展示封面
                    case MODE_PLAY_CONTINUE_PLAY:
                        aliyunVodPlayerManager.getmAliyunVodPlayerView().pause();
                        break;
                }
            }

            //播放按钮点击
            @Override
            public void onClickPlayBtn() {
                //播放点击，需要暂停萝卜快跑，播放视频
                FloatDragViewManager.getInstance().pauseFloatDragView();
                // The mode is set before switching so that the onStart this triggers does not
                // pause again.
                PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
                aliyunVodPlayerManager.switchPlayerState();
            }

            //双击屏幕，暂停萝卜快跑
            @Override
            public void onDoubleTap() {
                FloatDragViewManager.getInstance().pauseFloatDragView();
                //播放状态切换为正常播放模式
                PLAY_MODE = MODE_PLAY_NORMAL_PLAY;
            }

            //点击重播按钮后，从头播放
            @Override
            public void onStartByReplayComplete() {
                // Replay reloads the same first url, which also reapplies any known display
                // direction.
                initDataSource(momentBean.getFileList().get(0).getFileUrl());
            }

            //播放完成后，显示重播按钮
            @Override
            public void onCompletion() {
                aliyunVodPlayerManager.showReplayTipView();
            }

            //出错重试后，从头播放
            @Override
            public void onStartByRetryError() {
                initDataSource(momentBean.getFileList().get(0).getFileUrl());
            }

            //实现屏幕方向变化
            @Override
            public void orientationChange(boolean from, AliyunScreenMode currentMode) {
                // Only FULL_LANDSCAPE requests landscape, and every other mode requests portrait.
                if (currentMode == AliyunScreenMode.FULL_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                updatePlayerViewMode();
            }

            @Override
            public void initPlayStateIcon(int state) {
            }
        });
        //隐藏音乐按钮
        aliyunVodPlayerManager.updateMusicSwitchIcon(false);
        //设置播放速度为1.0
        aliyunVodPlayerManager.updateAliyunPlaySpeed(1f);
    }

    /**
     * 初始化数据
     */
    private void initDataSource(String playUrl) {
        aliyunVodPlayerManager.initDataSource(playUrl);
        //设置视频显示方向
        if (viewModel.videoDirectionLiveData.getValue() != null && viewModel.videoDirectionLiveData.getValue().getData() != null)
            aliyunVodPlayerManager.setVideoShowDirection(viewModel.videoDirectionLiveData.getValue().getData().isVertical());
    }

    /**
     * 切换屏幕显示模式
     */
    private void updatePlayerViewMode() {
        // The guard limits this to video pages, the only ones where aliyunVodPlayerManager is
        // created.
        if (momentBean != null && momentBean.getFileType() == 3) {
            aliyunVodPlayerManager.updatePlayerViewMode(new AliyunVodPlayerManager.OnScreenModeChangeListener() {
                @Override
                public void changeScreenMode(AliyunScreenMode currentMode) {
                    //按显示模式的序号区分：0 显示页面控件，1、2 隐藏页面控件
                    switch (currentMode.ordinal()) {
                        case 0:
                            binding.statusBarView.setVisibility(View.VISIBLE);
                            binding.inclueTabbar.setVisibility(View.VISIBLE);
                            binding.tvDesc.setVisibility(View.VISIBLE);
                            binding.clBottomLayout.setVisibility(View.VISIBLE);
                            // The floating drag view is adjusted only when its show mode is not
                            // FLOAT_MODE_SHOW_NONE.
                            if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
                                FloatDragViewManager.getInstance().tempHideFloatDragView(true);
                            }
                            break;
                        case 1:
                        case 2:
                            binding.statusBarView.setVisibility(View.GONE);
                            binding.inclueTabbar.setVisibility(View.GONE);
                            binding.tvDesc.setVisibility(View.GONE);
                            binding.clBottomLayout.setVisibility(View.GONE);
                            if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
                                FloatDragViewManager.getInstance().tempHideFloatDragView(false);
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * 配置改变后，页面横竖屏发生变化，竖屏显示相应控件、横屏隐藏相应控件
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the screen mode, so page controls are shown or hidden again to match.
        updatePlayerViewMode();
    }

    @Override
    protected void onDestroy() {
        // The player exists only for video templates, hence the null check.
        if (aliyunVodPlayerManager != null) {
            aliyunVodPlayerManager.onDestroy();
        }
        if (DownLoadUtil.getInstance() != null) {
            DownLoadUtil.getInstance().cancelTask();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes also recompute the view mode, for example after returning from another
        // screen.
        updatePlayerViewMode();
    }

    @Override
    protected void zdyInitImmersionBar() {
        super.zdyInitImmersionBar();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).statusBarColor(R.color.white).statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    /**
     * 是否开启后台播放模式，视频模板时开启
     */
    @Override
    public boolean openKeepLive() {
        // Keep-live is requested only for video templates once the detail has loaded.
        return momentBean != null && momentBean.getFileType() == 3;
    }

    /**
     * 视频模板的播放器是否未在播放
     */
    @Override
    public Boolean isNotPlaying() {
        // Returns false when the page is not a video or the player does not exist yet.
        if (momentBean != null && momentBean.getFileType() == 3) {
            if (aliyunVodPlayerManager != null) {
                return aliyunVodPlayerManager.getmPlayerState() != 3;
            }
        }
        return false;
    }

    /**
     * 是否启用沉浸式状态栏
     */
    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

}
