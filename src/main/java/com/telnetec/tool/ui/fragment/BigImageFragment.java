/*
 * Shows one image full size from a URL passed in the arguments, and on long press offers to save
 * it to the device or to share it to WeChat Moments. newInstance packs the URL, name, item id,
 * share text and origin flag into a Bundle, and initParam reads them back and makes sure the media
 * directory exists. initParam has to run before any download, because the download writes into
 * dirFile. Saving goes through initImageName to uploadFileNoShare, whose callbacks switch to the
 * UI thread for the loading indicator, the gallery refresh and the download record.
 */
package com.telnetec.tool.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnetec.mvvmsmart.http.DownLoadUtil;
import com.telnetec.mvvmsmart.http.download.ProgressCallBack;
import com.telnetec.tool.R;
import com.telnetec.tool.aop.Permissions;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.base.BaseFragment;
import com.telnetec.tool.databinding.FragmentBigImageBinding;
import com.telnetec.tool.ui.dialog.DownImageDialog;
import com.telnetec.tool.ui.viewmodel.MeViewModel;
import com.telnetec.tool.upload.UploadManager;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.MediaSaver;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.WxShareUtil;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

public class BigImageFragment extends BaseFragment<FragmentBigImageBinding, MeViewModel> {

    private String content;

    private int from;
    private String downUrl, downName;
    String fodderId;
    private DownImageDialog.Builder downImageDialog;
    File dirFile;

    public static BigImageFragment newInstance(String downUrl, String downName, String fodderId, String content, int from) {
        BigImageFragment fragment = new BigImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("downUrl", downUrl);
        bundle.putString("downName", downName);
        bundle.putString("fodderId", fodderId);
        bundle.putString("content", content);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParam() {
        super.initParam();
        downUrl = getArguments().getString("downUrl");
        downName = getArguments().getString("downName");
        fodderId = getArguments().getString("fodderId");
        fodderId = getArguments().getString("fodderId");
        content = getArguments().getString("content");
        from = getArguments().getInt("from");

        dirFile = MediaSaver.getDestinationDirectory(getActivity(), "media");
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
    }


    /**
     * Builds the target file name from the current millisecond time. The suffix is ".png" only
     * when downName is empty and the URL ends in ".png", and ".jpg" in every other case. For
     * example, an empty downName, a URL ending "a.png" and a time of 123456 give "123456.png".
     */
    private void initImageName() {
        String imagename = "";
        try {
            if (TextUtils.isEmpty(downName)) {
                if (downUrl.endsWith(".png")) {
                    imagename = System.currentTimeMillis() + ".png";
                } else if (downUrl.endsWith(".jpg")) {
                    imagename = System.currentTimeMillis() + ".jpg";
                } else {
                    imagename = System.currentTimeMillis() + ".jpg";
                }
            } else {
                imagename = System.currentTimeMillis() + ".jpg";
            }
        } catch (Exception e) {

        }

        uploadFileNoShare(downUrl, imagename);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_big_image;
    }

    @Override
    public int initVariableId() {
        return 10;
    }


    @Override
    public void initData() {
        super.initData();
        Glide.with(this)
                .load(downUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(binding.imageview);

        binding.imageview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A new dialog is built on every long press. The first option saves the image and
                // the second starts the share flow.
                downImageDialog = new DownImageDialog.Builder(getActivity()).setOnSelectListener(() -> {
                    initImageName();
                }).setOnSelectListener2(() -> {
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(downUrl);
                    // The loading indicator is hidden in the callback whether or not the
                    // conversion returned usable media.
                    showLoading("文案已复制，即将前往微信");
                    viewModel.momentsConvert(content, imageList,2,momentsConvertData -> {
                        // Sharing happens only when at least one media URL came back, and only the
                        // first URL is passed to WeChat.
                        if(momentsConvertData!=null && momentsConvertData.getMediaUrls()!=null && momentsConvertData.getMediaUrls().size()>0) {
                            if (getActivity() instanceof BaseActivity) {
                                if (momentsConvertData.getText() != null) {
                                    ((BaseActivity) getActivity()).clipboardManager.setText(momentsConvertData.getText());
                                }
                            }
                            // Opening WeChat waits 1000 ms. getActivity is checked again because
                            // the fragment may have been detached during the wait.
                            binding.getRoot().postDelayed(()->{
                                if (getActivity() != null) {
                                    WxShareUtil.shareGoodToWxMoment(getActivity(), "", momentsConvertData.getMediaUrls().get(0));
                                }
                            },1000);
                        }
                        hideLoading();
                        return null;
                    });
                });
                // When from is 1, showFQ is called on the builder before show.
                if(from==1){
                    downImageDialog.showFQ();
                }
                downImageDialog.show();
                return true;
            }
        });
    }


    /**
     * Reports a finished download for this item id to UploadManager.
     */
    public void uploadImageDownLoad(String fodderId, String loadUrl) {
        UploadManager.getInstance().uploadDownLoadImageOk(fodderId, loadUrl);
    }


    /**
     * Declares the storage read and write permissions together with a rationale string for this
     * download method.
     */
    @Permissions(
            value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            desc = "方便用户下载存储需要的图片或文件"
    )
    public void uploadFileNoShare(String loadUrl, String fileName) {
        // The callback is given the directory path and the file name. onSuccess rebuilds the same
        // dirFile/fileName path to refresh the gallery, so the two must match.
        DownLoadUtil.getInstance().load(loadUrl, new ProgressCallBack<ResponseBody>(this, dirFile.getPath(), fileName) {
            @Override
            public void onStart() {
                // Each callback returns without doing anything once the fragment has no activity.
                // It then posts its UI work with runOnUiThread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDownLoading();
                        }
                    });
                }
            }

            @Override
            public void onCompleted() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDownLoading();
                            ToastUtils.showShort("下载图片成功");
                        }
                    });
                }
            }

            @Override
            public void onSuccess(ResponseBody o) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            File file = new File(dirFile, fileName);
                            CommonUtil.notifyDCIMRefresh(getActivity(), file);//刷新相册
                            // A download record is sent only when the fragment was created with a
                            // non-null fodderId.
                            if (fodderId != null) {//上传下载记录
                                uploadImageDownLoad(fodderId, loadUrl);
                            }
                        }
                    });
                }
            }

            @Override
            public void progress(final long progress, final long total) {
                // Progress is only logged and is never shown to the user.
                Log.e("=============", "progress===" + String.valueOf(progress));
            }

            @Override
            public void onError(Throwable e) {
                // On failure the download indicator is hidden, but no message is shown to the
                // user.
                e.printStackTrace();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDownLoading();
                        }
                    });
                }
            }
        });
    }
}
