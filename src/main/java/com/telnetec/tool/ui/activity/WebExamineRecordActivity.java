/*
 * Hosts an AgentWeb page whose address is picked by the webType intent extra, then carries out the
 * requests that page sends back through a JavaScript bridge. The page's messages arrive as
 * AndroidJsBean objects that are moved to the UI thread and dispatched in initAndroidJsBridge by
 * operateType: retitling the bar, downloading files, opening other screens, or calling page
 * functions back through quickCallJs. File downloads share the mode and dirFile fields, which
 * decide the save folder, the toast text and what happens after a successful download. The title
 * bar views must be bound before the web view is set up, because building the URL also writes the
 * title.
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
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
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
import com.telnetec.tool.ui.viewmodel.WebViewModel;
import com.telnetec.tool.upload.UploadConstans;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.MediaSaver;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.webview.AndroidInterface;
import com.telnetec.tool.webview.WebViewConifg;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

public class WebExamineRecordActivity extends BaseActivity<ActivityWebBinding, WebViewModel> implements View.OnClickListener {

    /**
     * Chooses the page path in initWebUrl; the default 0 matches no case, which leaves the URL
     * empty.
     */
    private int webType;
    private String keyword;
    private String title;
    private boolean showRightIcon;
    AgentWeb mAgentWeb;
    private String url;
    /**
     * Extra HTTP headers sent with the first page load; both entries carry the same token value.
     */
    private HashMap<String, String> headers;
    private boolean isEdit = false;
    /**
     * Set when the page asks to open another screen (operateType 4), so that onResume can ask the
     * page to refresh once the user returns.
     */
    private boolean isFirstEnter = false;
    private String fodderType;
    private String code;
    /**
     * Shared download mode: 7 means a template download (folder "meitu", then share), and 1 means
     * an image download (folder "media", then a gallery refresh). Callbacks read it when they run,
     * not when the download started.
     */
    private int mode;
    /**
     * Folder chosen at the start of uploadImageToPhoto and read again by onSuccess to find the
     * saved file.
     */
    private File dirFile;
    private WebViewConifg webViewConifg;
    private AndroidInterface androidInterface;

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initParam() {
        super.initParam();
        headers = new HashMap<>();
        // The same token string goes into both headers, without any prefix added here.
        headers.put("x-tool-token", UserInfoUtil.getAuthorizationNoBear());
        headers.put("Authorization", UserInfoUtil.getAuthorizationNoBear());
        Intent intent = getIntent();
        webType = intent.getIntExtra("webType", 0);
        keyword = intent.getStringExtra("keyword");
        title = intent.getStringExtra("title");
        showRightIcon = intent.getBooleanExtra("showRightIcon", false);
    }

    /**
     * 改变状态栏字体颜色
     */
    @Override
    protected void zdyInitImmersionBar() {
        // Makes the status bar transparent with dark text, and fits content to the system windows
        // so the page is not drawn under the bar.
        super.zdyInitImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true)//状态栏字体深色
                .statusBarColor(R.color.transparent)//不写默认透明色
                .navigationBarColor(R.color.transparent)
                .init();

    }

    @Override
    public void initData() {
        super.initData();
        // The title bar must be bound first, because initWebView calls initWebUrl, which writes
        // the title into tvCenter.
        initTitleBar();
        initWebView();
    }

    private void initTitleBar() {
        // ivLeft, tvCenter and tvRight are assigned here and used later by the bridge handler,
        // initWebUrl and onResume; the left icon routes to the same back path as the hardware back
        // key.
        ivLeft = (AppCompatImageView) binding.inclueTabbar.findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        tvCenter = (AppCompatTextView) binding.inclueTabbar.findViewById(R.id.tv_center);
        tvRight = (AppCompatTextView) binding.inclueTabbar.findViewById(R.id.tv_right);
    }

    @SingleClick
    @Override
    public void onClick(View v) {

    }

    private void onBack() {
        onFinish();
    }

    private void onFinish() {
        // Read before the delay, so the decision reflects the web history at the moment back was
        // pressed.
        boolean canGoBack = mAgentWeb.getWebCreator().getWebView().canGoBack();
        // The page is told it is about to be left, and the 200 ms delay gives its script time to
        // run before the page goes back in history or the activity closes.
        mAgentWeb.getJsAccessEntrace().quickCallJs("app_ViewWillCallback");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (canGoBack) {
                    mAgentWeb.back();
                } else {
                    finish();
                }
            }
        }, 200);
    }

    private void initWebView() {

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
                    public void onReceivedError(WebView view, WebResourceRequest request,
                                                WebResourceError error) {
                    }

                    @Override
                    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

                    }

                    @Override
                    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, int mode) {
                    }
                });
        // Builds the web view inside llContainer at full width and height, with the default
        // progress bar hidden. It uses the config's clients and strict security checks, asks the
        // user before leaving for another app, and blocks unknown URL schemes.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(binding.llContainer, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .closeIndicator()//使用默认进度条
                .setWebChromeClient(webViewConifg.getWebChromeClient())
                .setWebViewClient(webViewConifg.getWebViewClient())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()//拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .get();

        // Beyond building the address, initWebUrl sets the bar title and, for the token-carrying
        // page types 1 to 5, reports the token.
        url = initWebUrl();
        mAgentWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content compatibility mode only exists from API 21, so older devices keep the
            // WebView default.
            mAgentWeb.getAgentWebSettings().getWebSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //加载网页
        mAgentWeb.getUrlLoader().loadUrl(url, headers);
        //注册H5返回时的交互
        androidInterface = new AndroidInterface(mAgentWeb, this, new AndroidInterface.OnEventListener() {
            @Override
            public void observer(AndroidJsBean androidJsBean) {
                // The handler changes views, so each bridge event is moved onto the main thread
                // before it is dispatched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAndroidJsBridge(androidJsBean);
                    }
                });


            }
        });
        //注册JavascriptInterface抽象类
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);

        // Only downward scrolls trigger this. For example, a move from 470 to 500 gives 30, which
        // is more than 20, so the floating drag button is shown; a move from 500 to 470 never
        // shows it.
        mAgentWeb.getWebCreator().getWebView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int scrollDistance = Math.abs(scrollY - oldScrollY);
                if (scrollY > oldScrollY && scrollDistance > 20) {
                    // 显示悬浮拖拽按钮
                    FloatDragViewManager.getInstance().showFloatDragView(activity);
                }
            }
        });
        //允许媒体无需用户手势自动播放
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start playing without a tap; this setting exists from API 17.
            mAgentWeb.getWebCreator().getWebView().getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

    }


    /**
     * 处理H5调用
     */
    private void initAndroidJsBridge(AndroidJsBean androidJsBean) {
        // operateType values 1 to 11 are handled, and any other value is ignored. Most cases parse
        // content as a JSON object, so their content must be a JSON string.
        switch (androidJsBean.operateType) {
            case 1: //动态设置顶部
                JSONObject jsonObject = JSONObject.parseObject(androidJsBean.content);
                String title = jsonObject.getString("title");
                tvCenter.setText(title);
                // Only a page whose title equals this fixed string gets a share button, and that
                // button asks the page to run app_getCaseInfo; every other title hides the right
                // image.
                if (title.equals("\u6848\u4f8b\u8be6\u60c5")) {
                    initRightShareBtn(() -> mAgentWeb.getJsAccessEntrace().quickCallJs("app_getCaseInfo"));
                } else {
                    hideRightImageView();
                }
                Boolean bgIsTransparent = jsonObject.getBoolean("bgIsTransparent");
                // A missing bgIsTransparent field counts as false, which gives the white bar with
                // the dark back icon.
                if (bgIsTransparent != null && bgIsTransparent) {
                    binding.inclueTabbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_white));
                    tvCenter.setTextColor(getResources().getColor(R.color.white));
                } else {
                    binding.inclueTabbar.setBackgroundColor(getResources().getColor(R.color.white));
                    ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_back));
                    tvCenter.setTextColor(getResources().getColor(R.color.COLOR_FF1F264D));
                }

                String navRightContent = jsonObject.getString("rightText");
                if (!TextUtils.isEmpty(navRightContent)) {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText(navRightContent);
                    // The page names its own click function; each title message replaces the
                    // previous listener, so the button always calls the most recently sent
                    // function.
                    String funStr = jsonObject.getString("funStr");
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @SingleClick
                        @Override
                        public void onClick(View v) {
                            mAgentWeb.getJsAccessEntrace().quickCallJs(funStr);
                        }
                    });
                } else {
                    // INVISIBLE keeps the button's space in the layout, so the centre title does
                    // not shift.
                    tvRight.setVisibility(View.INVISIBLE);
                }
                break;
            case 2: //下载模板
                // mode is set before the request so that the observer's download goes to the
                // template folder and is shared once it succeeds.
                mode = 7;
                viewModel.uoloadFileById(new String[]{androidJsBean.content});
                break;
            case 3://图片下载
                //判断 url跟Id的区别
                JSONObject jsonObject3 = JSONObject.parseObject(androidJsBean.content);
                String fileId = jsonObject3.getString("fileId");
                String fileUrl = jsonObject3.getString("fileUrl");
                //文件ID不为空走ID
                if (!ObjectUtils.isEmpty(fileId)) {
                    // An ID takes priority over a URL. With an ID the file details are fetched
                    // first; with only a URL it is downloaded directly. If both are empty, no
                    // dialog opens.
                    showBottomDialog(1, fileId);
                } else if (!ObjectUtils.isEmpty(fileUrl)) {
                    showBottomDialog(2, fileUrl);//URL
                }
                break;
            case 4://根据页面类型跳转
                // Marks that the user is leaving for another screen, so onResume can refresh the
                // page afterwards.
                isFirstEnter = true;
                uploadReceiveRequest(3);
                JSONObject jsonObject4 = JSONObject.parseObject(androidJsBean.content);
                fodderType = jsonObject4.getString("pageType");
                code = jsonObject4.getString("code");
                // Page type "20" opens the recommendation screen directly; any other type goes
                // through the expiry check with its code.
                if (fodderType.equals("20")) {
                    startActivity(SelectedRecommendActivity.class);
                } else {
                    queryFileIsExpired(code, fodderType);
                }
                break;

            case 5://获取系统信息
                // The system info is serialised once, and that same JSON string is logged,
                // uploaded and passed to the page callback.
                UploadConstans.UploadData data = new UploadConstans.UploadData();
                String systemInfo = JSON.toJSONString(data);
                KLog.e(systemInfo);
                uploadSystemInfo(systemInfo);
                mAgentWeb.getJsAccessEntrace().quickCallJs("app_getSystemInfoCallback", systemInfo);
                break;
            case 6://获取userToken
                // The token is reported, then handed to the page's getTokenFromApp function.
                uploadPassToken(UserInfoUtil.getAuthorizationNoBear());
                mAgentWeb.getJsAccessEntrace().quickCallJs("getTokenFromApp", UserInfoUtil.getAuthorizationNoBear());
                break;
            case 7://H5回调登录失效
                uploadReceiveRequest(1);
                // Reports the expired login as a 401 on the NetWorkError event channel, so any
                // listener on that channel can react.
                LiveEventBus.get("NetWorkError").post(401);
                break;
            case 8://H5图片预览
                uploadReceiveRequest(2);
                JSONObject jsonObject2 = JSONObject.parseObject(androidJsBean.content);
                String checkImageId = jsonObject2.getString("imageId");
                String imageUrl = jsonObject2.getString("imageUrl");
                String fodderId2 = jsonObject2.getString("fodderId");
                Intent intentLarger = new Intent(this, LargeImageActivity.class);
                // Both imageId and fodderId must be present for the material-image mode; if either
                // is missing, the viewer opens in case mode.
                if (!TextUtils.isEmpty(checkImageId) && !TextUtils.isEmpty(fodderId2)) { //素材集合过来的
                    intentLarger.putExtra("jumpType", LargeImageActivity.FROM_H5_IMAGE);
                } else {//案例过来的
                    intentLarger.putExtra("jumpType", LargeImageActivity.FROM_H5_CASE);
                }
                intentLarger.putExtra("imageId", checkImageId);
                intentLarger.putExtra("imageUrl", imageUrl);
                intentLarger.putExtra("fodderId", fodderId2);
                startActivity(intentLarger);
                break;
            case 9: //H5调用app复制功能
                JSONObject jsonObject5 = JSONObject.parseObject(androidJsBean.content);
                String id = jsonObject5.getString("id");
                initClipboardCopyContent(5, id);
                break;
            case 10://H5 案例详情预览  imgList  fodderId
                uploadReceiveRequest(2);
                JSONObject jsonObject6 = JSONObject.parseObject(androidJsBean.content);
                //H5 返回的图片下标是从1开始
                String positions = jsonObject6.getString("index");
                String fodderId = jsonObject6.getString("fodderId");
                JSONArray jsonArray = jsonObject6.getJSONArray("imgList");
                ArrayList<String> imageList = (ArrayList<String>) jsonArray.toJavaList(String.class);
                Intent intentLargerCase = new Intent(this, LargeImageActivity.class);
                intentLargerCase.putExtra("jumpType", LargeImageActivity.FROM_H5_CASE);
                intentLargerCase.putStringArrayListExtra("images", imageList);
                // The page counts images from 1 and the viewer counts from 0, so an index of "3"
                // opens position 2.
                intentLargerCase.putExtra("position", Integer.valueOf(positions) - 1);
                intentLargerCase.putExtra("fodderId", fodderId);
                startActivity(intentLargerCase);
                break;
            case 11://H5 取消收藏  移除页面
                JSONObject jsonObject7 = JSONObject.parseObject(androidJsBean.content);
                String flag = jsonObject7.getString("flag");
                Intent intent = new Intent();
                intent.putExtra("flag", flag);
                // Result code 1002 returns the page's flag to the caller, and the 200 ms delay
                // lets the result be set before the screen closes.
                setResult(1002, intent);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);

                break;

        }
    }


    /**
     * 用户的token
     *
     * @param token
     */
    private void uploadPassToken(String token) {
        // Reports the token that was handed to the page.
        HashMap hashMap = new HashMap();
        hashMap.put("token", token);
        uploadJsonData(hashMap, UploadConstans.TARGET_UPLOAD_PASS_TOKEN);
    }

    /**
     * 当前系统信息
     *
     * @param systemInfo
     */
    private void uploadSystemInfo(String systemInfo) {
        HashMap hashMap = new HashMap();
        hashMap.put("systemInfo", systemInfo);
        uploadJsonData(hashMap, UploadConstans.TARGET_UPLOAD_SYSTEM_INFO);
    }

    /**
     * Reports which kind of page request arrived: 1 for expired login, 2 for image preview, 3 for
     * opening another screen.
     */
    private void uploadReceiveRequest(int type) {
        HashMap hashMap = new HashMap();
        hashMap.put("type", type);
        uploadJsonData(hashMap, UploadConstans.TARGET_UPLOAD_RECEIVE_H5_REQUEST);
    }


    /**
     * Public entry point that passes the code and page type straight to checkIsExpired.
     */
    public void queryFileIsExpired(String code, String fodderType) {
        checkIsExpired(code, fodderType);
    }

    /**
     * Opens the download dialog, and the download only begins when the user selects in it. Type 1
     * treats the value as a file ID and type 2 as a direct URL; both set mode 1.
     */
    private void showBottomDialog(final int type, final String fileId) {
        new DownImageDialog.Builder(this).setOnSelectListener(new DownImageDialog.Builder.OnSelectIndexListener() {
            @Override
            public void onSelect() {
                switch (type) {
                    case 1:
                        mode = 1;
                        viewModel.uoloadFileById(new String[]{fileId});
                        break;
                    case 2:
                        mode = 1;
                        // The name is the current millisecond count plus ".jpg", so repeated
                        // downloads of the same URL get different names.
                        String fileName = System.currentTimeMillis() + ".jpg";
                        uploadImageToPhoto(fileId, fileName);
                        break;
                }
            }
        }).show();
    }

    /**
     * Downloads url into a folder picked by mode and names the file fileName. Every callback moves
     * to the main thread before touching views or showing toasts.
     */
    public void uploadImageToPhoto(final String url, final String fileName) {
        if (mode == 7) {  //模版的下载
            dirFile = MediaSaver.getDestinationDirectory(this, "meitu"); //缓存数据存储路径
        } else { //单图片的下载
            dirFile = MediaSaver.getDestinationDirectory(this, "media"); //缓存数据存储路径
        }
        // A missing folder is created before the download starts, so the callback has a directory
        // to write into.
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        // The callback is tied to the binding's lifecycle owner and receives the target folder
        // path and file name.
        DownLoadUtil.getInstance().load(url, new ProgressCallBack<ResponseBody>(binding.getLifecycleOwner(), dirFile.getPath(), fileName) {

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
                        // mode 7 shows the document-downloaded message; every other mode shows the
                        // image-downloaded message.
                        if (mode == 7) {
                            ToastUtils.showShort("\u4e0b\u8f7d\u6587\u6863\u6210\u529f");
                        } else {
                            ToastUtils.showShort("\u4e0b\u8f7d\u56fe\u7247\u6210\u529f");
                        }
                    }
                });
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Image downloads ask the media store to rescan the new file so it appears
                        // in the gallery. Template downloads open sharing instead, after a 200 ms
                        // delay.
                        if (mode == 1) {
                            CommonUtil.notifyDCIMRefresh(WebExamineRecordActivity.this, new File(dirFile, fileName));
                        } else if (mode == 7) {
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    shareFile(dirFile, fileName);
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
                        ToastUtils.showShort("\u4e0b\u8f7d\u5931\u8d25");
                    }
                });

            }
        });
    }


    /**
     * Joins the base web URL with a path chosen by webType. The keyword is URL-encoded, so for
     * type 3 with keyword "a b" the result is base + "/app/meike/case_detail?id=a%20b&token=…".
     * Types 1 to 5 also append and report the token, types 6 to 16 do not, and any other type
     * returns an empty string.
     */
    private String initWebUrl() {
        String url = "";
        // Encoded once and used as either the id, keyword or sectionId parameter, depending on the
        // type.
        String keywordParam = Uri.encode(keyword);

        switch (webType) {
            //我的 在学课程
            case 1:
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/class_detail?id=" + keywordParam + "&token=" + UserInfoUtil.getAuthorizationNoBear();
                uploadPageToken(UserInfoUtil.getAuthorizationNoBear());
                break;
            case 2: //首页  搜索
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/search_result?keyword=" + keywordParam + "&token=" + UserInfoUtil.getAuthorizationNoBear();
                uploadPageToken(UserInfoUtil.getAuthorizationNoBear());
                break;
            case 3: //首页  案例详情
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/case_detail?id=" + keywordParam + "&token=" + UserInfoUtil.getAuthorizationNoBear();
                uploadPageToken(UserInfoUtil.getAuthorizationNoBear());
                break;
            case 4: //首页  视频详情
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/video_detail?id=" + keywordParam + "&token=" + UserInfoUtil.getAuthorizationNoBear();
                uploadPageToken(UserInfoUtil.getAuthorizationNoBear());
                break;
            case 5: //首页  模板课详情
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/template_detail?id=" + keywordParam + "&token=" + UserInfoUtil.getAuthorizationNoBear();
                uploadPageToken(UserInfoUtil.getAuthorizationNoBear());
                break;
            case 6:
                url = RetrofitClient.getBaseWebUrl() + "/other/userContent.html";
                break;
            case 7: //隐私政策
                url = RetrofitClient.getBaseWebUrl() + "/other/private.html";
                break;
            case 8: //考试
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/exam?sectionId=" + keywordParam;
                break;
            case 9: //学习记录
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/learn_record ";
                break;
            case 10: //考试记录
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/exam_record";
                break;
            case 15://我的收藏
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/myCollection";
                break;
            case 16://我的学习时长
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/studyDuration";
                break;

        }
        // 日志中不输出token
        int tokenIndex = url.indexOf("&token=");
        // Everything from "&token=" onward is cut before logging. For the type 3 example above,
        // only base + "/app/meike/case_detail?id=a%20b" is logged; URLs without a token are logged
        // whole.
        KLog.e("WebActivity", tokenIndex >= 0 ? url.substring(0, tokenIndex) : url);
        // The intent's title is shown first; a later operateType 1 message from the page can
        // replace it.
        tvCenter.setText(title);
        return url;
    }

    /**
     * 当前页面 用户token
     *
     * @param token
     */
    private void uploadPageToken(String token) {
        // Reports the page token with type 3, for the URL types that embed the token.
        HashMap hashMap = new HashMap();
        hashMap.put("token", token);
        hashMap.put("type", 3);
        uploadJsonData(hashMap, UploadConstans.TARGET_UPLOAD_PAGE_TOKEN);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //根据返回URL 下载文件
        viewModel.uploadFileLiveData.observe(this, new Observer<UploadFileResponse>() {
            @Override
            public void onChanged(UploadFileResponse uploadFileModel) {
                // The result of a file-ID request is handled here, and each returned file is
                // downloaded under its own name from its source URL. The current mode decides the
                // folder, so mode must be set before the request is made.
                if (!ObjectUtils.isEmpty(uploadFileModel.getData())) {
                    for (UploadFileResponse.UploadFileBean uploadFileBean : uploadFileModel.getData()) {
                        uploadImageToPhoto(uploadFileBean.getSourceUrl(), uploadFileBean.getFileName());
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If AgentWeb consumes the key, for example by going back in the page history, the title
        // bar is shown again and the event stops here.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) { //返回键交给AgentWeb处理
            //重新显示导航栏
            binding.inclueTabbar.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is acted on only on release of a tracked press that was not cancelled, so that one
        // press gives exactly one onBack call.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            onBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Pauses the page's timers and media before the activity itself pauses.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
        // After returning from a screen that operateType 4 opened, the page refreshes only when
        // the bar shows this fixed title.
        if (isFirstEnter) {
            String trim = tvCenter.getText().toString().trim();
            switch (trim) {
                case "\u6211\u7684\u6536\u85cf":
                    mAgentWeb.getJsAccessEntrace().quickCallJs("app_collectRefresh");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the web cache, then releases the web view after the activity is torn down.
        mAgentWeb.clearWebCache();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
