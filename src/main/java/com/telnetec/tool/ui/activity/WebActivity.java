/*
 * Hosts a full-screen AgentWeb page and serves the page's script requests through a bridge object
 * registered as "android". The page address comes from the "webType" and "keyword" intent extras,
 * and the first load sends the user token as two request headers. Each bridge event is moved to
 * the UI thread and then dispatched by its operateType in initAndroidJsBridge. Depending on the
 * request, the activity restyles the title bar, copies text, opens image or PDF screens, shows
 * share dialogs, reports statistics or downloads files. Every download goes through
 * uploadImageToPhoto, and the shared downLoadMode field, read when each callback runs, decides the
 * target folder and what happens on completion. initTitleBar must run before initWebView, because
 * building the URL writes to tvCenter and ivShare.
 */
package com.telnetec.tool.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnetec.mvvmsmart.http.DownLoadUtil;
import com.telnetec.mvvmsmart.http.download.ProgressCallBack;
import com.telnetec.mvvmsmart.utils.KLog;
import com.telnetec.tool.R;
import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.bean.AndroidJsBean;
import com.telnetec.tool.databinding.ActivityWebBinding;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.response.UploadFileResponse;
import com.telnetec.tool.ui.dialog.DownImageDialog;
import com.telnetec.tool.ui.dialog.SaveToAlbumDialog;
import com.telnetec.tool.ui.dialog.ShareNoImageDialog;
import com.telnetec.tool.ui.dialog.ShareWithImageDialog;
import com.telnetec.tool.ui.dialog.ShareWithVideoDialog;
import com.telnetec.tool.ui.viewmodel.WebViewModel;
import com.telnetec.tool.upload.UploadConstans;
import com.telnetec.tool.upload.UploadManager;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.ImageUploadUtil;
import com.telnetec.tool.utils.MediaSaver;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.utils.WxShareUtil;
import com.telnetec.tool.webview.AndroidInterface;
import com.telnetec.tool.webview.WebViewConifg;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

public class WebActivity extends BaseActivity<ActivityWebBinding, WebViewModel> implements View.OnClickListener {

    /**
     * Built in initWebView and added to the page under the name "android"; its listener is the
     * only entry into initAndroidJsBridge.
     */
    private AndroidInterface androidInterface;
    /**
     * Filled in initParam with the same token value under both keys, and passed only to the first
     * loadUrl call.
     */
    private HashMap<String, String> headers;
    /**
     * Selects the page path in initWebUrl; 14 also enables the share icon that copies keyword, and
     * 21 forces the white preview title bar. A missing extra gives 0, which matches no URL case.
     */
    private int webType;
    /**
     * Both are set by bridge operateType 4 before the expiry check or the recommend screen is
     * opened.
     */
    private String code, fodderType;
    private WebViewConifg webViewConifg;
    private String url;
    private String title;
    private String keyword;
    /**
     * Batch counters for modes 2 and 5: downLoadNumber is the batch size and hasDownLoadNumber is
     * advanced by each onCompleted. Loading is hidden only when the two are equal; with 3 images,
     * the third completion hides it.
     */
    private int downLoadNumber = 0, hasDownLoadNumber = 0;
    /**
     * Reassigned on every uploadImageToPhoto call; the download callbacks read this field when
     * they run, so they see the folder of the most recent call.
     */
    private File dirFile;
    /**
     * Values used here: 1 single image, 2 grabbed image batch, 3 grabbed video, 5 shared image
     * batch, 6 shared video, 7 document fetched by id. The field is read in the callbacks, so a
     * new request changes the handling of downloads that are still pending.
     */
    private int downLoadMode;// 1 保存图片
    /**
     * Created in initWebView; onKeyDown, the lifecycle overrides and the back button all
     * dereference it.
     */
    AgentWeb mAgentWeb;

    /**
     * Right-hand title bar icon; initWebUrl makes it visible only for webType 14.
     */
    private AppCompatImageView ivShare;

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initParam() {
        super.initParam();
        headers = new HashMap<>();
        headers.put("x-tool-token", UserInfoUtil.getAuthorizationNoBear());
        headers.put("Authorization", UserInfoUtil.getAuthorizationNoBear());
        webType = getIntent().getIntExtra("webType", 0);
        keyword = getIntent().getStringExtra("keyword");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initData() {
        // The title bar comes first because initWebUrl, called from initWebView, writes to
        // tvCenter and ivShare.
        super.initData();
        initTitleBar();
        initWebView();
    }


    // 处理H5通过JS桥发来的请求
    private void initAndroidJsBridge(AndroidJsBean androidJsBean) {
        // content is a JSON string for every handled type except 2, where it is used directly as a
        // file id; operateTypes with no case here, such as 11, are ignored.
        switch (androidJsBean.operateType) {
            // 设置标题栏
            case 1:
                // Keys read: title, bgIsTransparent, rightText and funStr.
                JSONObject jsonObject = JSONObject.parseObject(androidJsBean.content);
                String centerTitle = jsonObject.getString("title");
                tvCenter.setText(centerTitle);
                // Only a page with this exact title gets the right share icon, and tapping it
                // calls the page function app_getCaseInfo with no arguments.
                if (centerTitle.equals("案例详情")) {
                    initRightShareBtn(() -> mAgentWeb.getJsAccessEntrace().quickCallJs("app_getCaseInfo"));
                } else {
                    hideRightImageView();
                }
                // A missing key gives null, which takes the else branch and produces the opaque
                // white bar with dark text.
                Boolean bgIsTransparent = jsonObject.getBoolean("bgIsTransparent");
                if (bgIsTransparent != null && bgIsTransparent) {
                    binding.inclueTabbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_white));
                    tvCenter.setTextColor(getResources().getColor(R.color.white));
                    ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).navigationBarColor(R.color.transparent).init();
                } else {
                    binding.inclueTabbar.setBackgroundColor(getResources().getColor(R.color.white));
                    ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_back));
                    tvCenter.setTextColor(getResources().getColor(R.color.COLOR_FF1F264D));
                    ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.COLOR_FFF5F7FA).init();
                }

                String rightText = jsonObject.getString("rightText");
                // An empty or missing rightText hides the text button; INVISIBLE keeps its layout
                // space. Otherwise a tap calls the page function named by funStr.
                if (!TextUtils.isEmpty(rightText)) {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText(rightText);
                    String funStr = jsonObject.getString("funStr");
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @SingleClick
                        @Override
                        public void onClick(View v) {
                            mAgentWeb.getJsAccessEntrace().quickCallJs(funStr);
                        }
                    });
                } else {
                    tvRight.setVisibility(View.INVISIBLE);
                }
                break;
            // 按文件ID下载文档
            case 2:
                // Mode 7 is set before the request, so the uploadFileLiveData observer downloads
                // into the "meitu" folder and onSuccess then opens or shares the file.
                downLoadMode = 7;
                viewModel.uoloadFileById(new String[]{androidJsBean.content});
                break;
            case 3:
                // fileId wins when both are present; with neither, no dialog appears. The dialog's
                // confirm action either fetches by id or downloads the URL directly, both as mode
                // 1.
                JSONObject bufferObj = JSONObject.parseObject(androidJsBean.content);
                String fileId = bufferObj.getString("fileId");
                String fileUrl = bufferObj.getString("fileUrl");

                if (!ObjectUtils.isEmpty(fileId))
                    showBottomDialog(1, fileId);
                else if (!ObjectUtils.isEmpty(fileUrl))
                    showBottomDialog(2, fileUrl);
                break;
            // 查询文件是否过期
            case 4:
                // Reports receive type 3. A pageType of "20" opens the recommend screen; any other
                // value goes to the expiry check with code.
                uploadReceiveRequest(3);
                JSONObject inforJSONObject = JSONObject.parseObject(androidJsBean.content);
                fodderType = inforJSONObject.getString("pageType");
                code = inforJSONObject.getString("code");
                if (fodderType.equals("20")) {
                    startActivity(SelectedRecommendActivity.class);
                } else {
                    queryFileIsExpired(code, fodderType);
                }
                break;
            // 获取系统信息
            case 5:
                // The same JSON string is both reported and passed back to the page function
                // app_getSystemInfoCallback.
                UploadConstans.UploadData uploadData = new UploadConstans.UploadData();
                String json = JSON.toJSONString(uploadData);
                uploadSystemInfo(json);
                mAgentWeb.getJsAccessEntrace().quickCallJs("app_getSystemInfoCallback", json);
                break;
            // 获取token
            case 6:
                // Reports the token, then hands it to the page function getTokenFromApp.
                uploadPassToken(UserInfoUtil.getAuthorizationNoBear());
                mAgentWeb.getJsAccessEntrace().quickCallJs("getTokenFromApp", UserInfoUtil.getAuthorizationNoBear());
                break;
            // 未登陆
            case 7:
                // Publishes 401 on the "NetWorkError" event channel; the not-logged-in state is
                // handled by whatever observes that channel.
                uploadReceiveRequest(1);
                LiveEventBus.get("NetWorkError").post(401);
                break;
            // 点击回调
            case 8:
                // FROM_H5_CASE is used when either imageId or fodderId is empty and FROM_H5_IMAGE
                // when both are set; all three extras are passed in both cases.
                uploadReceiveRequest(2);
                JSONObject jsb = JSONObject.parseObject(androidJsBean.content);
                String imageId = jsb.getString("imageId");
                String imageUrl = jsb.getString("imageUrl");
                String fodderId = jsb.getString("fodderId");
                Intent intentImage = new Intent(this, LargeImageActivity.class);
                if (TextUtils.isEmpty(imageId) || TextUtils.isEmpty(fodderId)) {
                    intentImage.putExtra("jumpType", LargeImageActivity.FROM_H5_CASE);
                } else {
                    intentImage.putExtra("jumpType", LargeImageActivity.FROM_H5_IMAGE);
                }
                intentImage.putExtra("imageId", imageId);
                intentImage.putExtra("imageUrl", imageUrl);
                intentImage.putExtra("fodderId", fodderId);
                startActivity(intentImage);
                break;
            // 复制口令
            case 9:
                JSONObject commandJo = JSONObject.parseObject(androidJsBean.content);
                String putContent = commandJo.getString("id");
                initClipboardCopyContent(5, putContent);
                break;
            // 大图浏览
            case 10:
                uploadReceiveRequest(2);
                JSONObject bigImageJo = JSONObject.parseObject(androidJsBean.content);
                // index is 1-based on the page and is made 0-based for the image screen; "3"
                // becomes position 2. A big-image click is reported only for a fodderId starting
                // with "M".
                String bitImageIndex = bigImageJo.getString("index");
                String picFodderId = bigImageJo.getString("fodderId"); // 素材ID
                if (null != picFodderId && picFodderId.startsWith("M"))
                    UploadManager.getInstance().uploadClickViewBigImage(picFodderId);
                JSONArray bigImageJsonArray = bigImageJo.getJSONArray("imgList");
                ArrayList<String> imageList = (ArrayList<String>) bigImageJsonArray.toJavaList(String.class);
                Intent intent1 = new Intent(this, LargeImageActivity.class);
                intent1.putExtra("jumpType", LargeImageActivity.FROM_H5_CASE);
                intent1.putStringArrayListExtra("images", imageList);
                intent1.putExtra("position", Integer.valueOf(bitImageIndex) - 1);
                intent1.putExtra("fodderId", picFodderId);
                startActivity(intent1);
                break;
            // 当前页已进入浮窗模式
            case 12:
                FloatDragViewManager.getInstance().pauseFloatDragView();
                break;
            // 下载单张图片到本地
            case 13:
                // Mode 1 download under a millisecond file name; fodderId is null, so no
                // download-ok report is sent.
                JSONObject imageJo = JSONObject.parseObject(androidJsBean.content);
                String onePicUrl = imageJo.getString("fileUrl");
                if (!TextUtils.isEmpty(onePicUrl)) {
                    downLoadMode = 1;
                    uploadImageToPhoto(onePicUrl, System.currentTimeMillis() + ".jpg", null);
                }
                break;
            // 一键抓取
            case 14:
                // The content text goes to the clipboard first. fileType "2" downloads every URL
                // as one mode 2 batch, fileType "3" downloads only the first URL as a video, and
                // any other type only copies the text.
                if (activity != null) {
                    JSONObject jo = JSONObject.parseObject(androidJsBean.content);
                    String grabFodderId = jo.getString("fodderId");
                    String oneStickTextContent = jo.getString("fileType");
                    String oneCommand = jo.getString("content");
                    JSONArray oneStickImageList = jo.getJSONArray("fileUrlList");
                    clipboardManager.setText(oneCommand);
                    switch (oneStickTextContent) {
                        case "2": // 图文
                            downLoadMode = 2;
                            // The counters are reset before any download starts, so completions
                            // are compared with this batch's size.
                            downLoadNumber = oneStickImageList.size();
                            hasDownLoadNumber = 0;
                            ArrayList<String> galleryImages = new ArrayList<>();
                            for (int i = 0; i < oneStickImageList.size(); i++) {
                                String imageUrl1 = (String) oneStickImageList.get(i);
                                galleryImages.add(imageUrl1);
                                // The index part keeps names distinct within one millisecond, and
                                // getNum adds 0 to 99; item 0 becomes "<millis>_0_57.jpg" when the
                                // random value is 57.
                                uploadImageToPhoto(imageUrl1, System.currentTimeMillis() + "_" + i + "_" + getNum(100) + ".jpg", grabFodderId);
                            }
                            UploadManager.getInstance().uploadClickSaveToAlbum(grabFodderId, galleryImages);
                            break;
                        case "3": // 视频
                            downLoadMode = 3;
                            // The random suffix is appended with no separator, so the name is the
                            // millisecond count followed by 0 to 99 digits and ".mp4".
                            uploadImageToPhoto((String) oneStickImageList.get(0), System.currentTimeMillis() + getNum(100) + ".mp4", grabFodderId);
                            break;
                    }
                }
                break;
            // 复制文案
            case 15:
                if (activity != null) {
                    // Copies the page text, reports the copy click for fodderId and confirms with
                    // a toast.
                    JSONObject jo = JSONObject.parseObject(androidJsBean.content);
                    String orderCopy = jo.getString("text");
                    String copySecoend = jo.getString("fodderId");
                    UploadManager.getInstance().uploadClickCopyContent(copySecoend);
                    clipboardManager.setText(orderCopy);
                    ToastUtils.showShort("文案复制成功");
                }
                break;
            //一键分享：{"content": {"content": "随便生成的文案","fileType": "3","fileList": ["http://www.baidu.com","http://www.baidu.com"],"fodderId": "1111"},"operateType": 16}
            case 16:
                if (activity != null) {
                    // The payload is nested under a second "content" key. The share text is copied
                    // and the one-share click reported before any dialog appears. Type "2" with
                    // exactly one file uses ShareNoImageDialog, more files use
                    // ShareWithImageDialog, and "3" uses the video dialog.
                    JSONObject jo = JSONObject.parseObject(androidJsBean.content);
                    JSONObject sharesJo = jo.getJSONObject("content");
                    String shareFodderId = sharesJo.getString("fodderId");// 素材ID
                    String sharesType = sharesJo.getString("fileType"); // 分享类型
                    String shareContent = sharesJo.getString("content");// 分享文案
                    JSONArray shareFileArray = sharesJo.getJSONArray("fileList");
                    clipboardManager.setText(shareContent);
                    UploadManager.getInstance().uploadClickOneShare(shareFodderId);
                    switch (sharesType) {
                        case "2": // 图文
                            if (shareFileArray.size() == 1) {
                                final String image = (String) shareFileArray.get(0);
                                new ShareNoImageDialog.Builder(activity)
                                        .setOnShareDialogListener(new ShareNoImageDialog.Builder.OnShareDialogListener() {
                                            @Override
                                            public void shareWxFriend() {  // 分享到微信好友
                                                showLoading("加载中，请稍后");
                                                UploadManager.getInstance().uploadClickFriendShare(shareFodderId);
                                                List<String> imageList = new ArrayList<>();
                                                imageList.add(image);
                                                // Conversion type 2 is for images. On a non-empty
                                                // result the clipboard gets the converted text and
                                                // the first converted URL is shared; loading is
                                                // hidden in every outcome, and returning null
                                                // satisfies the callback's return type.
                                                viewModel.momentsConvert(shareContent, imageList, 2, data -> {
                                                    if (data != null && data.getMediaUrls() != null && data.getMediaUrls().size() > 0) {
                                                        //文案复制到剪切板
                                                        clipboardManager.setText(data.getText());
                                                        //唤起微信好友
                                                        WxShareUtil.shareGoodToWxMoment(WebActivity.this.activity, "12345", data.getMediaUrls().get(0));
                                                    }
                                                    hideLoading();
                                                    return null;
                                                });
                                            }

                                            @Override
                                            public void onClickCopy() {// 点击复制按钮
                                                // Reports a fast-code click and copies with type 1;
                                                // nothing happens when the payload had no fodderId.
                                                if (null != shareFodderId) {
                                                    UploadManager.getInstance().uploadClickFastCode(shareFodderId);
                                                    initClipboardCopyContent(1, shareFodderId);
                                                }
                                            }
                                        }).show();
                            } else {
                                // Copied into a typed list because the dialog shows these images
                                // and the callbacks index into them.
                                final ArrayList<String> shareImages = new ArrayList<>();
                                for (int i = 0; i < shareFileArray.size(); i++) {
                                    shareImages.add((String) shareFileArray.get(i));
                                }
                                new ShareWithImageDialog.Builder(WebActivity.this.activity)
                                        .initImageList(shareImages)
                                        .setOnShareDialogListener(new ShareWithImageDialog.Builder.OnShareDialogListener() {
                                            // 保存到相册
                                            @Override
                                            public void saveToAlbum() {
                                                showLoading("加载中，请稍后");
                                                UploadManager.getInstance().uploadClickFriendShare(shareFodderId);
                                                // The batch counters are set only when conversion
                                                // returns URLs, so the batch size is the converted
                                                // count, not the number of images selected.
                                                viewModel.momentsConvert(shareContent, shareImages, 2, data -> {
                                                    if (data != null && data.getMediaUrls() != null && data.getMediaUrls().size() > 0) {
                                                        downLoadMode = 5;
                                                        downLoadNumber = data.getMediaUrls().size();
                                                        hasDownLoadNumber = 0;
                                                        //文案复制到剪切板
                                                        clipboardManager.setText(data.getText());
                                                        for (int i = 0; i < data.getMediaUrls().size(); i++) {
                                                            String imageUrl2 = data.getMediaUrls().get(i);
                                                            String fileName = System.currentTimeMillis() + "_" + i + "_" + getNum(100) + ".jpg";
                                                            uploadImageToPhoto(imageUrl2, fileName, shareFodderId);
                                                        }
                                                    }
                                                    hideLoading();
                                                    return null;
                                                });
                                            }

                                            @Override
                                            public void shareWxFriend(final int index) {  // 分享到微信好友
                                                showLoading("加载中，请稍后");
                                                UploadManager.getInstance().uploadClickFriendShare(shareFodderId);
                                                List<String> imageList = new ArrayList<>();
                                                // Only the image at the chosen index is converted
                                                // and shared.
                                                imageList.add(shareImages.get(index));
                                                viewModel.momentsConvert(shareContent, imageList, 2, data -> {
                                                    if (data != null && data.getMediaUrls() != null && data.getMediaUrls().size() > 0) {
                                                        //文案复制到剪切板
                                                        clipboardManager.setText(data.getText());
                                                        //唤起微信好友
                                                        WxShareUtil.shareGoodToWxMoment(WebActivity.this.activity, "12345", data.getMediaUrls().get(0));
                                                    }
                                                    hideLoading();
                                                    return null;
                                                });
                                            }

                                            @Override
                                            public void onClickCopy() {// 点击复制按钮
                                                if (null != shareFodderId) {
                                                    UploadManager.getInstance().uploadClickFastCode(shareFodderId);
                                                    initClipboardCopyContent(1, shareFodderId);
                                                }
                                            }
                                        }).show();
                            }
                            break;
                        case "3": // 视频
                            new ShareWithVideoDialog.Builder(WebActivity.this.activity)
                                    .setOnShareDialogListener(new ShareWithVideoDialog.Builder.OnShareDialogListener() {
                                        @Override
                                        public void shareWxFriend() {  // 分享到微信好友
                                            // The first file is converted as type 3 (video) and
                                            // its first converted URL is downloaded as mode 6,
                                            // whose onCompleted shows the saved-to-phone dialog.
                                            UploadManager.getInstance().uploadClickFriendShare(shareFodderId);
                                            showLoading("加载中，请稍后");
                                            String image = (String) shareFileArray.get(0);
                                            List<String> imageList = new ArrayList<>();
                                            imageList.add(image);
                                            viewModel.momentsConvert(shareContent, imageList, 3, data -> {
                                                if (data != null && data.getMediaUrls() != null && data.getMediaUrls().size() > 0) {
                                                    //文案复制到剪切板
                                                    clipboardManager.setText(data.getText());
                                                    //下载视频
                                                    downLoadMode = 6;
                                                    String fileName = System.currentTimeMillis() + getNum(100) + ".mp4";
                                                    uploadImageToPhoto(data.getMediaUrls().get(0), fileName, shareFodderId);
                                                }
                                                hideLoading();
                                                return null;
                                            });
                                        }

                                        @Override
                                        public void onClickCopy() {
                                            if (null != shareFodderId) {   // 点击复制按钮
                                                // The video copy button reports both a friend-share
                                                // click and a fast-code click.
                                                UploadManager.getInstance().uploadClickFriendShare(shareFodderId);
                                                UploadManager.getInstance().uploadClickFastCode(shareFodderId);
                                                initClipboardCopyContent(1, shareFodderId);
                                            }
                                        }
                                    }).show();
                            break;
                    }
                }
                break;
            // 关闭页面
            case 17:
                // flag "2" sets result code 1002 for the caller; "1" or any other value finishes
                // with no result set.
                JSONObject recommendJO = JSONObject.parseObject(androidJsBean.content);
                String offsetNumber = recommendJO.getString("flag");
                switch (offsetNumber) {
                    case "1":
                        break;
                    case "2":
                        setResult(1002);
                        break;
                }
                finish();
                break;
        }
    }

    /**
     * Returns a value from 0 to end-1, or 0 when end is 0 or less; getNum(100) gives 0 to 99. It
     * is used only to vary file names.
     */
    public static int getNum(int end) {
        if (end > 0) {
            Random rand = new Random();
            int num = rand.nextInt(end);
            return num;
        } else {
            return 0;
        }
    }

    /**
     * Sends the token to the pass-token target through uploadJsonData.
     */
    private void uploadPassToken(String token) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("token", token);
        uploadJsonData(maps, UploadConstans.TARGET_UPLOAD_PASS_TOKEN);
    }

    /**
     * Reports the serialized system-info JSON to the system-info target.
     */
    private void uploadSystemInfo(String json) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("systemInfo", json);
        uploadJsonData(maps, UploadConstans.TARGET_UPLOAD_SYSTEM_INFO);
    }

    // 上报收到的H5请求，type 1:未登陆，2:查看大图
    private void uploadReceiveRequest(int type) {
        // operateType 4 also sends type 3 through this method.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("type", type);
        uploadJsonData(maps, UploadConstans.TARGET_UPLOAD_RECEIVE_H5_REQUEST);
    }


    /**
     * H5传递的FileId判断文件是否过期
     *
     * @param fileId
     */
    public void queryFileIsExpired(String fileId, String pageType) {
        // The first argument receives the page's code from operateType 4 and is handed on with
        // pageType.
        checkIsExpired(fileId, pageType);
    }


    private void initTitleBar() {
        ivLeft = binding.inclueTabbar.findViewById(R.id.iv_left);
        // canGoBack is read before the page callback runs, so the choice reflects history at tap
        // time. The 200 ms delay gives app_ViewWillCallback time to run before the page goes back
        // or the activity finishes.
        ivLeft.setOnClickListener(v -> {
            boolean canGoback = mAgentWeb.getWebCreator().getWebView().canGoBack();
            mAgentWeb.getJsAccessEntrace().quickCallJs("app_ViewWillCallback");
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (canGoback) {
                        mAgentWeb.back();
                    } else {
                        finish();
                    }

                }
            }, 200);
        });
        tvCenter = binding.inclueTabbar.findViewById(R.id.tv_center);
        ivShare = binding.inclueTabbar.findViewById(R.id.iv_right);
        ivShare.setOnClickListener(v -> {
            // The icon has an effect only on the webType 14 page, where it copies keyword with
            // type 10.
            if (webType == 14) { // 学习心得
                String passStudyGood = keyword;
                initClipboardCopyContent(10, passStudyGood);
            }
        });
        tvRight = binding.inclueTabbar.findViewById(R.id.tv_right);
        // The preview page uses the fixed white bar style that operateType 1 otherwise applies,
        // and hides both right-hand controls.
        if (webType == 21) {
            if (title != null) tvCenter.setText(title);
            hideRightImageView();
            binding.inclueTabbar.setBackgroundColor(getResources().getColor(R.color.white));
            ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_back));
            tvCenter.setTextColor(getResources().getColor(R.color.COLOR_FF1F264D));
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.COLOR_FFF5F7FA).init();
            tvRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set by onShowFileChooser and consumed once in openImageChooserActivity; it is nulled after
     * delivery, so a later selection is not delivered to it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    private void initWebView() {
        webViewConifg = new WebViewConifg(WebActivity.this);
        webViewConifg.onWebViewListener(new WebViewConifg.OnWebViewListener() {
            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                // Matches the search page opened by webType 2, so the title bar stays hidden while
                // that page is in history and is restored on other pages.
                if (s.contains("/app/meike/search_result?keyword=")) {
                    binding.llIncludeTabbar.setVisibility(View.GONE);
                } else {
                    binding.llIncludeTabbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

            }

            @Override
            public void shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {

            }

            @Override
            public void onShowFileChooser(ValueCallback<Uri[]> uploadCallbackAboveL, int type) {
                mUploadCallbackAboveL = uploadCallbackAboveL;
                openImageChooserActivity(
                        type);
            }
        });
        // The view fills llContainer (-1 is MATCH_PARENT); unknown URL schemes are intercepted and
        // opening other apps asks the user first.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.llContainer, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(webViewConifg.getWebChromeClient())
                .setWebViewClient(webViewConifg.getWebViewClient())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .get();
        // Built only after mAgentWeb exists; initWebUrl may also hide the title bar or show the
        // share icon.
        url = initWebUrl();
        // 日志中不输出token
        Log.e("===========>>>>", url.split("&token=")[0] + "");
        // DOM storage is enabled for the page's local storage, and compatibility mode lets the
        // page load some http resources on https pages.
        mAgentWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mAgentWeb.getAgentWebSettings().getWebSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The token headers are passed with this initial load; later navigations rely on the token
        // in the URL where initWebUrl added one.
        mAgentWeb.getUrlLoader().loadUrl(url, headers);
        androidInterface = new AndroidInterface(mAgentWeb, WebActivity.this, new AndroidInterface.OnEventListener() {
            @Override
            public void observer(AndroidJsBean androidJsBean) {
                // The bridge handler touches views, so it is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAndroidJsBridge(androidJsBean);
                    }
                });
            }
        });
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);
        mAgentWeb.getWebCreator().getWebView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int changeY = Math.abs(scrollY - oldScrollY);
                // The floating view is shown only when content scrolls down by more than 20 pixels
                // in one event; 100 to 125 shows it, 100 to 115 does not.
                if (scrollY > oldScrollY && changeY > 20) {
                    //向下滑
                    FloatDragViewManager.getInstance().showFloatDragView(WebActivity.this.activity);
                }
            }
        });
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets page media start without a user tap.
            mAgentWeb.getWebCreator().getWebView().getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
    }

    private void openImageChooserActivity(int FILECHOOSER_RESULTCODE) {
        // At most 9 items can be picked. mp4 items use their real path and everything else uses
        // the compressed path, keeping the Uri array the same length and order as the selection.
        ImageUploadUtil.album(WebActivity.this, FILECHOOSER_RESULTCODE, 9, new ImageUploadUtil.OnCallBack() {
            @Override
            public void returnPicList(ArrayList<LocalMedia> selectList) {
                Uri[] uris = new Uri[selectList.size()];
                for (int i = 0; i < selectList.size(); i++) {
                    switch (selectList.get(i).getMimeType()) {
                        case "video/mp4":
                            uris[i] = Uri.fromFile(new File(selectList.get(i).getRealPath()));
                            break;
                        default:
                            uris[i] = Uri.fromFile(new File(selectList.get(i).getCompressPath()));
                            break;
                    }
                }
                // If no chooser callback is pending, the picked files are dropped.
                if (null != mUploadCallbackAboveL) {
                    mUploadCallbackAboveL.onReceiveValue(uris);
                    mUploadCallbackAboveL = null;
                }
            }
        });
    }

    private void showBottomDialog(int postTpe, String post) {
        new DownImageDialog.Builder(this)
                .setOnSelectListener(new DownImageDialog.Builder.OnSelectIndexListener() {
                    @Override
                    public void onSelect() {
                        // postTpe 1 fetches the cloud file by id and 2 downloads the URL directly;
                        // both set mode 1 only when the user confirms.
                        switch (postTpe) {
                            case 1:
                                downLoadMode = 1;
                                // 获取云文件列表，需要做上传处理
                                viewModel.uoloadFileById(new String[]{post});
                                break;
                            case 2:
                                downLoadMode = 1;
                                uploadImageToPhoto(post, System.currentTimeMillis() + ".jpg", null);
                                break;
                        }

                    }
                }).show();
    }

    /**
     * 下载图片到相册
     *
     * @param loadUrl  下载图片的地址
     * @param fodderId 素材ID，用来上报统计用
     */
    public void uploadImageToPhoto(String loadUrl, String fileName, final String fodderId) {
        // Mode 7 documents go to the "meitu" folder and everything else to "media"; mkdir creates
        // just that one level.
        if (downLoadMode == 7) {
            dirFile = MediaSaver.getDestinationDirectory(this, "meitu");
        } else {
            dirFile = MediaSaver.getDestinationDirectory(this, "media");
        }

        if (!dirFile.exists()) {
            dirFile.mkdir();// 创建目录
        }
        // ProgressCallBack saves the body under dirFile with fileName, tied to the binding's
        // lifecycle owner; every callback below moves to the UI thread before touching views.
        DownLoadUtil.getInstance().load(loadUrl, new ProgressCallBack<ResponseBody>(binding.getLifecycleOwner(), dirFile.getPath(), fileName) {
            @Override
            public void onStart() {
                WebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDownLoading();
                    }
                });
            }

            @Override
            public void onCompleted() {
                WebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Single-file modes 7, 1 and 3 hide loading at once; batch modes 2 and 5
                        // wait for the last item; mode 6 shows the saved dialog.
                        if (downLoadMode == 7) {
                            hideDownLoading();
                            ToastUtils.showShort("下载文档成功");
                        } else if (downLoadMode == 1) {
                            hideDownLoading();
                            ToastUtils.showShort("下载图片成功");
                        } else if (downLoadMode == 3) {
                            hideDownLoading();
                            ToastUtils.showShort("视频下载完成");
                        } else if (downLoadMode == 2) {
                            hasDownLoadNumber++;
                            if (hasDownLoadNumber == downLoadNumber) {
                                hideDownLoading();
                                ToastUtils.showShort("图片下载完成");
                            }
                        } else if (downLoadMode == 6) {
                            hideDownLoading();
                            new SaveToAlbumDialog.Builder(WebActivity.this.activity)
                                    .setSaveContent("视频已下载至手机").show();
                        } else if (downLoadMode == 5) { // 朋友圈网络分享到下载
                            hasDownLoadNumber++;
                            if (hasDownLoadNumber == downLoadNumber) {
                                hideDownLoading();
                                new SaveToAlbumDialog.Builder(WebActivity.this.activity)
                                        .setSaveContent("图片已下载至手机").show();
                            }
                        }
                    }
                });
            }

            @Override
            public void progress(long progress, long total) {

            }

            @Override
            public void onSuccess(ResponseBody response) {
                WebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A document whose name ends in "pdf" opens the PDF screen by name and any
                        // other document is shared from dirFile, each after 200 ms. shareFileName
                        // copies fileName for the lambda.
                        if (downLoadMode == 7) {
                            if (fileName.endsWith("pdf")) {
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(WebActivity.this.activity, PreviewPdfActivity.class);
                                        intent.putExtra("fileName", fileName);
                                        startActivity(intent);
                                    }
                                }, 200);
                            } else {
                                String shareFileName = fileName;
                                postDelayed(() -> {
                                    shareFile(dirFile, shareFileName);
                                }, 200);
                            }
                        } else if (downLoadMode == 1) {
                            // Modes 1, 2 and 5 refresh the media store and report the download
                            // only when a fodderId was given; other modes, such as the videos,
                            // only refresh.
                            CommonUtil.notifyDCIMRefresh(WebActivity.this, new File(dirFile, fileName));
                            if (fodderId != null) {
                                UploadManager.getInstance().uploadDownLoadImageOk(fodderId, loadUrl);
                            }
                        } else if (downLoadMode == 2) {
                            CommonUtil.notifyDCIMRefresh(WebActivity.this, new File(dirFile, fileName));
                            if (fodderId != null) {
                                UploadManager.getInstance().uploadDownLoadImageOk(fodderId, loadUrl);
                            }
                        } else if (downLoadMode == 5) {
                            CommonUtil.notifyDCIMRefresh(WebActivity.this, new File(dirFile, fileName));
                            if (fodderId != null) {
                                UploadManager.getInstance().uploadDownLoadImageOk(fodderId, loadUrl);
                            }
                        } else {
                            CommonUtil.notifyDCIMRefresh(WebActivity.this, new File(dirFile, fileName));
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                WebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the exception message and hides the download loader.
                        ToastUtils.showLongSafe("出现异常了:" + e.getMessage());
                        hideDownLoading();
                    }
                });
            }
        });

    }


    /**
     * 根据参数拼接URL
     */
    private String initWebUrl() {
        // Cases 1 to 5 append the token and report it as a page token, case 2 also hides the title
        // bar, and other cases load without a token. An unmatched webType leaves the URL empty.
        String url = "";
        switch (webType) {
            case 1:
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/class_detail?id=" + keyword + "&token=" + UserInfoUtil.getAuthorizationNoBear();
                uploadPageToken(UserInfoUtil.getAuthorizationNoBear());
                break;
            case 2:
                binding.llIncludeTabbar.setVisibility(View.GONE);
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/search_result?keyword=" + keyword + "&token=" + UserInfoUtil.getAuthorizationNoBear();
                uploadPageToken(UserInfoUtil.getAuthorizationNoBear());
                break;
            case 3:
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/case_detail?id=" + keyword + "&token=" + UserInfoUtil.getAuthorizationNoBear();
                uploadPageToken(UserInfoUtil.getAuthorizationNoBear());
                break;
            case 4:
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/video_detail?id=" + keyword + "&token=" + UserInfoUtil.getAuthorizationNoBear();
                uploadPageToken(UserInfoUtil.getAuthorizationNoBear());
                break;
            case 5:
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/template_detail?id=" + keyword + "&token=" + UserInfoUtil.getAuthorizationNoBear();
                uploadPageToken(UserInfoUtil.getAuthorizationNoBear());
                break;
            case 6:
                url = RetrofitClient.getBaseWebUrl() + "/other/userContent.html";
                break;
            case 7:
                url = RetrofitClient.getBaseWebUrl() + "/other/private.html";
                break;
            case 13: // 获取海报
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/poster?id=" + keyword;
                break;
            case 14: // 学习中心
                ivShare.setVisibility(View.VISIBLE);
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/train_detail?id=" + keyword;
                break;
            case 19:
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/medalDetail?type=1&id=" + keyword;
                break;
            case 20:// 素材管理
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/material_management/list";
                break;
            case 21:// 文件预览
                // The "path" extra is placed right after the base URL and followed by "&token=",
                // so it is expected to already carry a query string.
                String filePath = getIntent().getStringExtra("path");
                url = RetrofitClient.getBaseWebUrl() + filePath + "&token=" + UserInfoUtil.getAuthorizationNoBear();
                break;
        }
        // Sets the title from the intent extra, which may be null, for every webType.
        tvCenter.setText(title);
        KLog.e("WebActivity", url.split("&token=")[0]);
        return url;
    }

    private static String baseFileName(String name) {
        // Keeps only the last path segment; "docs/a/report.pdf" becomes "report.pdf" and null
        // stays null.
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    private void uploadPageToken(String token) {
        // Reports the token with type 3 to the page-token target; only the token-carrying cases 1
        // to 5 call this.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("type", 3);
        uploadJsonData(maps, UploadConstans.TARGET_UPLOAD_PAGE_TOKEN);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each returned file is downloaded under its base name with no fodderId, using whatever
        // downLoadMode was set when the fetch was requested: 7 from operateType 2 or 1 from the
        // download dialog.
        viewModel.uploadFileLiveData.observe(this, new Observer<UploadFileResponse>() {
            @Override
            public void onChanged(UploadFileResponse uploadFileResponse) {
                if (!ObjectUtils.isEmpty(uploadFileResponse.getData())) {
                    for (UploadFileResponse.UploadFileBean uploadFileBean : uploadFileResponse.getData()) {
                        uploadImageToPhoto(uploadFileBean.getSourceUrl(), baseFileName(uploadFileBean.getFileName()), null);
                    }
                }
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key, such as back with page history, the title bar view is
        // made visible again and the event goes no further.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            binding.inclueTabbar.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Pausing also hides any loading dialog, so a pending share conversion does not leave it
        // showing.
        mAgentWeb.getWebLifeCycle().onPause(); //  暂停应用内所有WebView ， 调用mWebView.resumeTimers();/mAgentWeb.getWebLifeCycle().onResume(); 恢复
        hideLoading();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();//恢复webview
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web cache is cleared first, then the WebView is torn down through AgentWeb's
        // lifecycle.
        mAgentWeb.clearWebCache();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
