/*
 * Shows a full-screen web page inside an AgentWeb view and lets the page drive native features
 * through a JavaScript bridge. The page comes from the "webType" extra and is loaded with two
 * token headers. initParam reads the extras and builds the headers first. initData then sets up
 * the title bar and the web view, in that order, because initWebUrl writes the title into
 * tvCenter. Page messages reach initAndroidJsBridge on the UI thread, which picks an action by
 * operateType: restyling the title bar, downloading, opening image viewers, returning a result,
 * and so on. Downloads share the mutable mode and dirFile fields with uploadImageToPhoto's
 * callbacks, so mode must be set before a download starts.
 */
package com.telnetec.tool.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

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
import com.telnetec.tool.R;
import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.bean.AndroidJsBean;
import com.telnetec.tool.databinding.ActivityFullWebBinding;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.response.UploadFileResponse;
import com.telnetec.tool.ui.dialog.DownImageDialog;
import com.telnetec.tool.ui.viewmodel.WebViewModel;
import com.telnetec.tool.upload.UploadConstans;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.ImageUploadUtil;
import com.telnetec.tool.utils.MediaSaver;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.webview.AndroidInterface;
import com.telnetec.tool.webview.WebViewConifg;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * The title bar views ivLeft, tvCenter and tvRight are not declared here; they are inherited
 * fields that initTitleBar assigns.
 */
public class FullWebStudyCertificateActivity extends BaseActivity<ActivityFullWebBinding, WebViewModel> implements View.OnClickListener {


    /**
     * Only 17 and 18 map to a page URL in initWebUrl; any other value, including the default 0,
     * loads an empty URL.
     */
    private int webType;
    private WebViewConifg webViewConifg;
    /**
     * Created in initWebView; onKeyDown, onFinish and the lifecycle overrides dereference it, so
     * they rely on initData having run.
     */
    AgentWeb mAgentWeb;
    private String keyword;
    private String url;
    private String title;
    private AndroidInterface androidInterface;
    /**
     * Used only for the first loadUrl; pages reached later by navigation are not given these
     * headers from here.
     */
    private HashMap<String, String> headers;

    /**
     * Both this field and code are filled by bridge message 4 and passed on to the expiry check.
     */
    private String fodderType;

    private String code;

    /**
     * Reassigned on every uploadImageToPhoto call and read again when the download callbacks fire,
     * so the callbacks see the directory chosen by the most recent call.
     */
    private File dirFile;
    /**
     * 7 marks a document download (saved to "meitu", then shared) and 1 marks an image download
     * (saved to "media", then the gallery is refreshed). Any other value saves to "media" and does
     * neither.
     */
    private int mode;

    /**
     * Holds the page's pending file-chooser request until the picker returns; it is nulled after
     * one delivery so the same callback is never answered twice.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initParam() {
        super.initParam();
        headers = new HashMap<>();
        // The same token value is sent under two header names.
        headers.put("x-tool-token",UserInfoUtil.getAuthorizationNoBear());
        headers.put("Authorization", UserInfoUtil.getAuthorizationNoBear());

        // Defaults to 0 when the extra is absent, which makes initWebUrl return an empty string.
        webType = getIntent().getIntExtra("webType", 0);
        keyword = getIntent().getStringExtra("keyword");
        title = getIntent().getStringExtra("title");

    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.setStatusBarView(this, binding.statusBarView);
        // Must stay before initWebView: initWebUrl calls tvCenter.setText, and tvCenter is only
        // assigned in initTitleBar.
        initTitleBar();
        initWebView();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_full_web;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @SingleClick
    @Override
    public void onClick(View view) {
    }

    /**
     * Every message carries a JSON string in content, except type 2, whose content is used
     * directly as a file id. The caller has already moved to the UI thread, so each branch can
     * touch views.
     */
    private void initAndroidJsBridge(AndroidJsBean androidJsBean) {
        switch (androidJsBean.operateType) {
            case 1:

                // Type 1 lets the page restyle the title bar: title text, optional share icon,
                // transparent or white theme, and an optional right-hand text button.
                JSONObject jsonObject = JSONObject.parseObject(androidJsBean.content);

                String title = jsonObject.getString("title");
                tvCenter.setText(title);
                if (title.equals("案例详情")) {
                    // Only the case-details title gets a share icon; tapping it asks the page to
                    // run app_getCaseInfo.
                    initRightShareBtn(() -> mAgentWeb.getJsAccessEntrace().quickCallJs("app_getCaseInfo"));
                } else {
                    hideRightImageView();
                }
                // getBoolean can return null, and the null check makes a missing key behave like
                // false, giving the white theme.
                Boolean bgIsTransparent = jsonObject.getBoolean("bgIsTransparent");
                if (null != bgIsTransparent && bgIsTransparent) {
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
                String buttonTitle = jsonObject.getString("rightText");

                // An empty rightText hides the button with INVISIBLE, so it keeps its layout
                // space.
                if (!TextUtils.isEmpty(buttonTitle)) {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText(buttonTitle);
                    // The JS function name is captured now; later taps call whatever name the
                    // latest type 1 message supplied, because each message replaces the listener.
                    String funStr = jsonObject.getString("funStr");
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @SingleClick
                        @Override
                        public void onClick(View view) {
                            mAgentWeb.getJsAccessEntrace().quickCallJs(funStr);
                        }
                    });
                } else {
                    tvRight.setVisibility(View.INVISIBLE);
                }

                break;

            case 2:
                // mode is set to 7 before the request so that, when uploadFileLiveData delivers
                // the file, uploadImageToPhoto saves it to "meitu" and shares it.
                mode = 7;
                //下载公文
                viewModel.uoloadFileById(new String[]{androidJsBean.content});
                break;

            case 3:

                JSONObject previewJsonObject = JSONObject.parseObject(androidJsBean.content);
                String fileId = previewJsonObject.getString("fileId");
                String fileUrl = previewJsonObject.getString("fileUrl");
                // fileId wins when both keys are present. When neither is present, no dialog is
                // shown.
                if (!ObjectUtils.isEmpty(fileId)) {
                    showBottomDialog(1, fileId);
                } else if (!ObjectUtils.isEmpty(fileUrl)) {
                    showBottomDialog(2, fileUrl);
                }


                break;

            case 4:
                // Reports type 3 to the server before acting on the message.
                uploadReceiveRequest(3);

                JSONObject urlJsonObject = JSONObject.parseObject(androidJsBean.content);
                fodderType = urlJsonObject.getString("pageType");
                code = urlJsonObject.getString("code");
                // pageType "20" opens the recommendation screen and ignores code. Every other
                // pageType goes through the expiry check with code.
                if (fodderType.equals("20")) {
                    startActivity(SelectedRecommendActivity.class);
                } else {
                    queryFileIsExpired(code, fodderType);
                }

                break;

            case 5:
                UploadConstans.UploadData uploadData = new UploadConstans.UploadData();
                // The same JSON string is reported to the server and then handed back to the page
                // through app_getSystemInfoCallback.
                String jsonSystemInfo = JSON.toJSONString(uploadData);
                uploadSystemInfo(jsonSystemInfo);
                mAgentWeb.getJsAccessEntrace().quickCallJs("app_getSystemInfoCallback", jsonSystemInfo);
                break;
            case 6:
                uploadPassToken(UserInfoUtil.getAuthorizationNoBear());
                mAgentWeb.getJsAccessEntrace().quickCallJs("getTokenFromApp", UserInfoUtil.getAuthorizationNoBear());
                break;
            case 7:
                uploadReceiveRequest(1);

                // Posts 401 on the "NetWorkError" channel, so any observer of that channel handles
                // it as an unauthorized response.
                LiveEventBus.get("NetWorkError").post(401);

                break;

            case 8:
                uploadReceiveRequest(2);

                //预览案例独立图片
                JSONObject imgJsonObject = JSONObject.parseObject(androidJsBean.content);
                String imageId = imgJsonObject.getString("imageId");
                String imageUrl = imgJsonObject.getString("imageUrl");
                String fodderId = imgJsonObject.getString("fodderId");
                Intent intent = new Intent(this, LargeImageActivity.class);
                // FROM_H5_IMAGE needs both ids. For example, imageId "a" with an empty fodderId
                // falls back to FROM_H5_CASE.
                if(!TextUtils.isEmpty(imageId) && !TextUtils.isEmpty(fodderId)){
                    intent.putExtra("jumpType",LargeImageActivity.FROM_H5_IMAGE);
                }else{
                    intent.putExtra("jumpType",LargeImageActivity.FROM_H5_CASE);
                }
                intent.putExtra("imageId", imageId);
                intent.putExtra("imageUrl", imageUrl);
                intent.putExtra("fodderId", fodderId);
                startActivity(intent);
                break;
            case 9:
                String id = JSONObject.parseObject(androidJsBean.content).getString("id");
                initClipboardCopyContent(5, id);
                break;

                // Type 10 opens a gallery of the page's image list at the tapped image. It is
                // reported as type 2, like type 8.
                case 10:
                    uploadReceiveRequest(2);

                JSONObject imgJson = JSONObject.parseObject(androidJsBean.content);

                String index = imgJson.getString("index");
                String ids = imgJson.getString("fodderId");
                JSONArray jsonArray = imgJson.getJSONArray("imgList");
                List<String> stringList = jsonArray.toJavaList(String.class);
                Intent itemImgintent = new Intent(this, LargeImageActivity.class);
                itemImgintent.putExtra("jumpType",LargeImageActivity.FROM_H5_CASE);
                itemImgintent.putStringArrayListExtra("images", (ArrayList<String>) stringList);
                // The page sends a 1-based index, so "3" becomes position 2. A non-numeric index
                // makes Integer.valueOf throw NumberFormatException.
                itemImgintent.putExtra("position", Integer.valueOf(index) - 1);
                itemImgintent.putExtra("fodderId", ids);
                startActivity(itemImgintent);
                break;
                case 11:
                    // Type 11 returns the page's flag to the caller with result code 1002, then
                    // closes after 200 ms.
                    String  flag = JSONObject.parseObject(androidJsBean.content).getString("flag");

                    Intent i =  new Intent();
                    i.putExtra("flag",flag);
                    setResult(1002,i);
                     postDelayed(new Runnable() {
                         @Override
                         public void run() {
                            FullWebStudyCertificateActivity.this.finish();
                         }
                     },200);
                    break;

                case 12:
                    // Pauses the floating view; the web view's scroll listener shows it again on
                    // the next downward scroll.
                    FloatDragViewManager.getInstance().pauseFloatDragView();
                    break;
                case 13:
                    String fileUrl1 = JSONObject.parseObject(androidJsBean.content).getString("fileUrl");
                    // An empty fileUrl is ignored. Otherwise the image is saved under a timestamp
                    // name with mode 1, so it goes to "media" and refreshes the gallery.
                    if(!TextUtils.isEmpty(fileUrl1)){
                        mode = 1;
                        uploadImageToPhoto(fileUrl1,System.currentTimeMillis()+".jpg");
                    }
                    break;

            default:
                break;


        }
    }

    /**
     * Reports the token to the pass-token target through the inherited uploadJsonData.
     */
    private void uploadPassToken(String token) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", token);
        uploadJsonData(param, UploadConstans.TARGET_UPLOAD_PASS_TOKEN);
    }


    private void uploadSystemInfo(String jsonSystemInfo) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("systemInfo", jsonSystemInfo);
        uploadJsonData(param, UploadConstans.TARGET_UPLOAD_SYSTEM_INFO);
    }

    /**
     * 收到js api 调用
     * @param type
     */
    private void uploadReceiveRequest(int type){
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", type);
        uploadJsonData(param, UploadConstans.TARGET_UPLOAD_RECEIVE_H5_REQUEST);
    }


    /**
     * Delegates to the inherited checkIsExpired.
     */
    public void queryFileIsExpired(String code, String fodderType) {
        checkIsExpired(code, fodderType);
    }

    private void initTitleBar() {
        ivLeft = binding.inclueTabbar.findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(v -> {
            onBack();
        });

        tvCenter = binding.inclueTabbar.findViewById(R.id.tv_center);

        // The bar starts transparent with white icon and text, matching the transparent status bar
        // set in zdyInitImmersionBar, until a type 1 message restyles it.
        binding.inclueTabbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_white));
        tvCenter.setTextColor(getResources().getColor(R.color.white));

        tvRight = binding.inclueTabbar.findViewById(R.id.tv_right);
        binding.inclueTabbar.post(new Runnable() {
            @Override
            public void run() {
                binding.inclueTabbar.getTop();

            }
        });
    }

    /**
     * 退出
     */
    private void onBack() {

        onFinish();
    }

    /**
     * canGoBack is read before the page is notified. The page then gets app_ViewWillCallback and
     * 200 ms to react before the activity either goes back one history entry or finishes.
     */
    private void onFinish() {
        boolean isCanBack = mAgentWeb.getWebCreator().getWebView().canGoBack();
        mAgentWeb.getJsAccessEntrace().quickCallJs("app_ViewWillCallback");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isCanBack) {
                    mAgentWeb.back();
                } else {
                    finish();

                }
            }
        }, 200);
    }

    private void initWebView() {

        // Only onShowFileChooser does any work; the other page callbacks are left empty.
        webViewConifg = new WebViewConifg(this);
        webViewConifg.onWebViewListener(new WebViewConifg.OnWebViewListener() {
            @Override
            public void shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {


            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError errorResponse) {

            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

            }

            @Override
            public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, int capture) {
                // Kept in a field because the picker answers asynchronously in
                // openImageChooserActivity.
                mUploadCallbackAboveL = filePathCallback;
                openImageChooserActivity(capture);
            }
        });

        // Attaches the web view to llContainer at full size with no progress indicator. It uses
        // strict security checks, asks before opening other apps and intercepts unknown URL
        // schemes.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.llContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(webViewConifg.getWebChromeClient())
                .setWebViewClient(webViewConifg.getWebViewClient())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .get();
        // Besides building the URL, this also sets the title text from the "title" extra.
        url = initWebUrl();
        mAgentWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP content, such as images,
            // instead of blocking all of it.
            mAgentWeb.getAgentWebSettings().getWebSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mAgentWeb.getUrlLoader().loadUrl(url, headers);

        // Bridge calls from JavaScript arrive off the main thread, so the message is posted to the
        // UI thread before any views are touched.
        androidInterface = new AndroidInterface(mAgentWeb, this, new AndroidInterface.OnEventListener() {
            @Override
            public void observer(AndroidJsBean androidJsBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAndroidJsBridge(androidJsBean);
                    }
                });

            }
        });
        // The page reaches the bridge as the JavaScript object "android".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);

        mAgentWeb.getWebCreator().getWebView().setOnScrollChangeListener(
                new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
                                               int oldScrollY) {
                        // Shows the floating view only on a downward scroll of more than 20 px in
                        // one step. For example, 100 to 130 shows it, while 100 to 115 and any
                        // upward scroll do not.
                        int distance = Math.abs(scrollY - oldScrollY);
                        if (scrollY > oldScrollY && distance > 20) {
                            FloatDragViewManager.getInstance().showFloatDragView(activity);
                        }
                    }
                });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets media on the page start playing without a user tap.
            mAgentWeb.getWebCreator().getWebView().getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

    }

    private void openImageChooserActivity(int capture) {
        ImageUploadUtil.album(this, capture, 99, new ImageUploadUtil.OnCallBack() {
            @Override
            public void returnPicList(ArrayList<LocalMedia> listPath) {

                // An mp4 video is passed by its real path, and every other type by its compressed
                // path; the resulting URIs keep the order of the selection.
                Uri[] uris = new Uri[listPath.size()];
                for (int i = 0; i < listPath.size(); i++) {
                    switch (listPath.get(i).getMimeType()) {
                        case "video/mp4":
                            uris[i] = Uri.fromFile(new File(listPath.get(i).getRealPath()));
                            break;
                        default:
                            uris[i] = Uri.fromFile(new File(listPath.get(i).getCompressPath()));
                            break;

                    }
                }

                // Skips delivery if no chooser request is pending, for example when the callback
                // was already answered.
                if (null != mUploadCallbackAboveL) {
                    mUploadCallbackAboveL.onReceiveValue(uris);
                    mUploadCallbackAboveL = null;
                }
            }
        });
    }

    /**
     * type 1 downloads through the file-id request with mode 1. type 2 downloads the URL directly
     * with mode 1 too, so an earlier document download does not pick the "meitu" folder.
     */
    private void showBottomDialog(int type, String content) {
        // 显示选择类型弹窗
        new DownImageDialog.Builder(this).setOnSelectListener(new DownImageDialog.Builder.OnSelectIndexListener() {
            @Override
            public void onSelect() {
                switch (type) {
                    case 1:
                        mode = 1;
                        viewModel.uoloadFileById(new String[]{content});
                        break;

                    case 2:
                        //上传图片到相册
                        mode = 1;
                        String name = System.currentTimeMillis() + ".jpg";
                        uploadImageToPhoto(content, name);
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    public void uploadImageToPhoto(String url, String name) {
        // The directory is chosen from mode as it stands now. mode is read again when the
        // callbacks run, so a later change to mode also changes the toast and the post-download
        // step.
        if(mode == 7){
            dirFile = MediaSaver.getDestinationDirectory(this, "meitu");
        }else{
            dirFile = MediaSaver.getDestinationDirectory(this, "media");
        }

        if (!dirFile.exists()) {
            // mkdir creates only the last folder level; it does not create missing parent
            // directories.
            dirFile.mkdir();
        }
        // The response is written to dirFile under the given name. Each callback switches to the
        // UI thread because it updates views or starts activities.
        DownLoadUtil.getInstance().load(url, new ProgressCallBack<ResponseBody>(binding.getLifecycleOwner(), dirFile.getPath(), name) {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDownLoading();
                    }
                });

            }

            @Override
            public void onCompleted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDownLoading();
                        if (mode == 7) {
                            ToastUtils.showShort("下载文档成功");
                        } else {
                            ToastUtils.showShort("下载图片成功");
                        }
                    }
                });

            }

            @Override
            public void onSuccess(ResponseBody responseBody) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Mode 1 asks the gallery to index the new file. Mode 7 shares the file
                        // after a 200 ms delay, and other modes do nothing after the download.
                        if (mode == 1) {
                            CommonUtil.notifyDCIMRefresh(FullWebStudyCertificateActivity.this, new File(dirFile, name));
                        } else if(mode == 7){
                            //分享
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    shareFile(dirFile,name);
                                }
                            }, 200);

                        }

                    }
                });

            }

            @Override
            public void progress(long progress, long total) {

            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDownLoading();
                        ToastUtils.showShort("下载失败");
                    }
                });

            }
        });
    }

    /**
     * Maps webType 17 and 18 to paths under the base web URL; every other value returns "".
     */
    private String initWebUrl() {
        String webUrl = "";
        switch (webType) {
            case 17:
                webUrl = RetrofitClient.getBaseWebUrl() + "/app/meike/medalWall";
                break;
            case 18:
                webUrl = RetrofitClient.getBaseWebUrl() + "/app/meike/studyCertificate";
                break;
            default:
                break;

        }
        tvCenter.setText(title);
        return webUrl;
    }

    /**
     * Reports the token with type 3 to the page-token target.
     */
    private void uploadPageToken(String token) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", token);
        param.put("type", 3);
        uploadJsonData(param, UploadConstans.TARGET_UPLOAD_PAGE_TOKEN);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uploadFileLiveData.observe(this, new Observer<UploadFileResponse>() {
            @Override
            public void onChanged(UploadFileResponse uploadFileResponse) {
                // An empty response is ignored. Otherwise each returned file is downloaded under
                // its server file name, and the mode set before the request decides the folder and
                // the follow-up step.
                if (!ObjectUtils.isEmpty(uploadFileResponse.getData())) {
                    for (UploadFileResponse.UploadFileBean uploadFileBean : uploadFileResponse.getData()) {
                        uploadImageToPhoto(uploadFileBean.getSourceUrl(), uploadFileBean.getFileName());
                    }

                }


            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the key when it can handle it in the page, such as going back in web
        // history; the title bar is shown again in that case.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            binding.inclueTabbar.setVisibility(View.VISIBLE);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key's up event goes to the default handling. All other keys report not handled.
        return keyCode == KeyEvent.KEYCODE_BACK && super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity and resumed before the activity on resume.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web cache is cleared and the web view destroyed after the base class has run its own
        // teardown.
        mAgentWeb.clearWebCache();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    protected void zdyInitImmersionBar() {
        super.zdyInitImmersionBar();
        // Keeps a transparent status bar with dark icons, matching the initial transparent title
        // bar.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).navigationBarColor(R.color.transparent).init();
    }
}
