/*
 * Shows an H5 exam page in an AgentWeb view and turns messages from the page into native actions.
 * The page's calls arrive through the AndroidInterface registered as "android" and are handed to
 * initAndroidJsBridge on the UI thread. That method, keyed by operateType, restyles the title bar,
 * starts downloads, opens other activities, reports events to the server and calls JavaScript
 * callbacks back on the page. Downloads share the mode and dirFile fields between the request and
 * its later callbacks. The back key and back arrow both ask the page whether an exam is running,
 * and may confirm with the user before leaving.
 */
package com.telnetec.tool.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.telnetec.mvvmsmart.http.DownLoadUtil;
import com.telnetec.mvvmsmart.http.download.ProgressCallBack;
import com.telnetec.mvvmsmart.utils.KLog;
import com.telnetec.tool.R;
import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.aop.SingleClickAspect;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.bean.AndroidJsBean;
import com.telnetec.tool.databinding.ActivityWebBinding;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.response.UploadFileResponse;
import com.telnetec.tool.ui.dialog.CommonCenterNoTitleDialog;
import com.telnetec.tool.ui.dialog.DownImageDialog;
import com.telnetec.tool.ui.viewmodel.WebViewModel;
import com.telnetec.tool.upload.UploadConstans;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.MediaSaver;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.view.KeyBoardWorkaround;
import com.telnetec.tool.webview.AndroidInterface;
import com.telnetec.tool.webview.WebViewConifg;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Des 网页加载WebView
 */
public class WebGoToExamineActivity extends BaseActivity<ActivityWebBinding, WebViewModel> implements View.OnClickListener {

    /**
     * Built on the first back press during an exam and reused on later ones.
     */
    private CommonCenterNoTitleDialog.Builder backDialog;
    private AndroidInterface androidInterface;
    /**
     * mode selects how a download is handled: 7 for a document from operateType 2, 1 for an image
     * from the download dialog. It is set before the request and read again in the download
     * callbacks. webType comes from the intent and chooses the page URL.
     */
    private int mode, webType;
    /**
     * Set by each call to uploadImageToPhoto and read again in its callbacks to build the saved
     * file path.
     */
    private File dirFile;
    private String url, title;
    /**
     * code and fodderType are filled by operateType 4; keyword comes from the intent and becomes
     * the sectionId in the page URL.
     */
    private String code, fodderType, keyword;
    /**
     * Sent with the first page load in initWebView.
     */
    private HashMap<String, String> headers;
    /**
     * Package-private so FunClickListener can call page functions through it.
     */
    AgentWeb mAgentWeb;

    private WebViewConifg webViewConifg;

    /**
     * Needs to run before initWebView, which reads headers, webType, keyword and title. Both
     * headers carry the same token text.
     */
    @Override
    public void initParam() {
        super.initParam();
        headers = new HashMap<>();
        headers.put("x-tool-token", UserInfoUtil.getAuthorizationNoBear());
        headers.put("Authorization", UserInfoUtil.getAuthorizationNoBear());
        // With the default 0, initWebUrl matches no case and the page URL stays empty.
        webType = getIntent().getIntExtra("webType", 0);
        keyword = getIntent().getStringExtra("keyword");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initData() {
        super.initData();
        KeyBoardWorkaround keyBoardWorkaround = new KeyBoardWorkaround();
        keyBoardWorkaround.solve(this);
        // The title bar views are looked up first because initWebUrl, called from initWebView,
        // already sets tvCenter.
        initTitleBar();
        initWebView();
    }


    /**
     * Dispatches one message from the page by operateType. For most types content is a JSON
     * string. Type 2 uses content directly as a file id, and type values that match no case are
     * ignored.
     */
    private void initAndroidJsBridge(AndroidJsBean androidJsBean) {
        switch (androidJsBean.operateType) {
            case 1://H5设置标题栏
                String content = androidJsBean.content;
                JSONObject jsonObject = JSONObject.parseObject(content);
                String s_title = jsonObject.getString("title");
                tvCenter.setText(s_title);
                // Only the exact title "案例详情" turns on the right share button, which asks the page
                // for app_getCaseInfo; any other title hides it.
                if (s_title.equals("案例详情")) {//案例详情页面，开启分享功能
                    initRightShareBtn(() -> {
                        mAgentWeb.getJsAccessEntrace().quickCallJs("app_getCaseInfo");
                    });
                } else {
                    hideRightImageView();
                }
                // A missing flag is read as null and treated like false, giving the white bar and
                // dark back icon.
                Boolean bgIsTransparent = jsonObject.getBoolean("bgIsTransparent");//是否透明状态
                if (bgIsTransparent != null && bgIsTransparent) {
                    binding.inclueTabbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_white));
                    tvCenter.setTextColor(getResources().getColor(R.color.white));
                } else {
                    binding.inclueTabbar.setBackgroundColor(getResources().getColor(R.color.white));
                    ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_back));
                    tvCenter.setTextColor(getResources().getColor(R.color.COLOR_FF1F264D));
                }
                String rightText = jsonObject.getString("rightText");//是否开启右上角的功能
                // An empty or missing rightText hides tvRight with INVISIBLE, which keeps its
                // layout space; otherwise a tap calls the page function named by funStr, with
                // repeated taps filtered by FunClickListener.
                if (!TextUtils.isEmpty(rightText)) {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText(rightText);
                    String funStr = jsonObject.getString("funStr");
                    tvRight.setOnClickListener(new FunClickListener(WebGoToExamineActivity.this, funStr));
                } else tvRight.setVisibility(View.INVISIBLE);
                break;
            case 2://下载文档
                // mode is set before the request so the uploadFileLiveData observer downloads into
                // the "meitu" folder and shares the file afterwards.
                mode = 7;
                viewModel.uoloadFileById(new String[]{androidJsBean.content});
                break;
            case 3://下载图片
                String content2 = androidJsBean.content;
                JSONObject jsonObject1 = JSONObject.parseObject(content2);
                String fileId = jsonObject1.getString("fileId");
                String fileUrl = jsonObject1.getString("fileUrl");
                // fileId wins over fileUrl; if both are empty no dialog is shown.
                if (!ObjectUtils.isEmpty(fileId)) showBottomDialog(1, fileId);
                else if (!ObjectUtils.isEmpty(fileUrl)) showBottomDialog(2, fileUrl);
                break;
            case 4://根据页面类型跳转
                // Reports request type 3 before the content is parsed.
                uploadReceiveRequest(3);
                String content3 = androidJsBean.content;
                JSONObject jsonObject2 = JSONObject.parseObject(content3);
                fodderType = jsonObject2.getString("pageType");
                code = jsonObject2.getString("code");
                //推荐关键字选择
                if (fodderType.equals("20")) {
                    startActivity(SelectedRecommendActivity.class);
                    return;
                }
                queryFileIsExpired(code, fodderType);
                break;
            case 5:
                //上报系统信息，并将系统信息回传给H5
                String infoStr = JSON.toJSONString(new UploadConstans.UploadData());
                uploadSystemInfo(infoStr);
                mAgentWeb.getJsAccessEntrace().quickCallJs("app_getSystemInfoCallback", infoStr);
                break;
            case 6:
                //H5通过此方法获取token数据，H5直接调用该方法
                uploadPassToken(UserInfoUtil.getAuthorizationNoBear());//上传H5时获取到的token
                mAgentWeb.getJsAccessEntrace().quickCallJs("getTokenFromApp", UserInfoUtil.getAuthorizationNoBear());
                break;
            case 7://token失效
                uploadReceiveRequest(1);
                // Posts code 401 on the "NetWorkError" bus channel for whatever observes it.
                LiveEventBus.get("NetWorkError").post(401);
                break;
            case 8://查看大图
                uploadReceiveRequest(2);
                String content6 = androidJsBean.content;
                JSONObject jsonObject6 = JSONObject.parseObject(content6);
                String imageId = jsonObject6.getString("imageId");
                String imageUrl = jsonObject6.getString("imageUrl");
                String fodderId = jsonObject6.getString("fodderId");
                Intent intent = new Intent(this, LargeImageActivity.class);
                // Both imageId and fodderId must be non-empty for FROM_H5_IMAGE; otherwise the
                // case-image jump type is used.
                if (!TextUtils.isEmpty(imageId) && !TextUtils.isEmpty(fodderId))
                    intent.putExtra("jumpType", LargeImageActivity.FROM_H5_IMAGE);
                else intent.putExtra("jumpType", LargeImageActivity.FROM_H5_CASE);
                intent.putExtra("imageId", imageId);
                intent.putExtra("imageUrl", imageUrl);
                intent.putExtra("fodderId", fodderId);
                startActivity(intent);
                break;
            case 9://复制内容
                String s = androidJsBean.content;
                JSONObject jsonObject7 = JSONObject.parseObject(s);
                String id = jsonObject7.getString("id");
                initClipboardCopyContent(5, id);
                break;
            case 10://从图片列表中查看大图
                uploadReceiveRequest(2);
                String content9 = androidJsBean.content;
                JSONObject jsonObject9 = JSONObject.parseObject(content9);
                String index = jsonObject9.getString("index");
                String fodderId2 = jsonObject9.getString("fodderId");
                List<String> imgList = jsonObject9.getJSONArray("imgList").toJavaList(String.class);
                Intent intent2 = new Intent(this, LargeImageActivity.class);
                intent2.putExtra("jumpType", LargeImageActivity.FROM_H5_CASE);
                intent2.putStringArrayListExtra("images", (ArrayList<String>) imgList);
                // index from the page is 1-based; e.g. "3" opens the viewer at position 2.
                intent2.putExtra("position", Integer.valueOf(index) - 1);
                intent2.putExtra("fodderId", fodderId2);
                startActivity(intent2);
                break;
            case 11://返回结果并关闭当前页面
                String flag = JSONObject.parseObject(androidJsBean.content).getString("flag");
                Intent intent11 = new Intent();
                intent11.putExtra("flag", flag);
                // Result code 1002 with the page's flag is set first; finish runs 200 ms later on
                // the main thread.
                setResult(1002, intent11);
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
     * Reports the token the page just asked for.
     */
    private void uploadPassToken(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_PASS_TOKEN);
    }

    private void uploadSystemInfo(String data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("systemInfo", data);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_SYSTEM_INFO);
    }

    /**
     * type values used in this class are 1 for token expiry, 2 for opening a large image and 3 for
     * a page jump.
     */
    private void uploadReceiveRequest(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_RECEIVE_H5_REQUEST);
    }

    /**
     * Public entry that only delegates to the inherited checkIsExpired.
     */
    public void queryFileIsExpired(String code, String fodderType) {
        checkIsExpired(code, fodderType);
    }


    /**
     * ivLeft, tvCenter and tvRight are inherited fields taken from the included title bar, so this
     * runs before anything that styles the title.
     */
    private void initTitleBar() {
        ivLeft = binding.inclueTabbar.findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        });
        tvCenter = binding.inclueTabbar.findViewById(R.id.tv_center);
        tvRight = binding.inclueTabbar.findViewById(R.id.tv_right);
    }

    /**
     * Asks the page for app_getExamStatus and decides in the callback. Only the exact text "1"
     * shows the confirm dialog; null, empty or any other value leaves at once through onFinish.
     */
    private void onBack() {

        mAgentWeb.getJsAccessEntrace().quickCallJs("app_getExamStatus", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (!TextUtils.isEmpty(value) && value.equals("1")) {
                    if (backDialog == null) {
                        backDialog = new CommonCenterNoTitleDialog.Builder(WebGoToExamineActivity.this).setMessage("返回将取消考试，不保存考题答题记录哦？").changeConfirmText("确定返回").changeCancelmText("继续考试").changeContentGravity(Gravity.LEFT).setOnCommonListener(new CommonCenterNoTitleDialog.Builder.CommonListener() {
                            @Override
                            public void onComfirm() {
                                onFinish();
                            }

                            // Cancel keeps the user on the exam page.
                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                    backDialog.show();
                } else {
                    onFinish();
                }
            }
        });

    }

    private void onFinish() {
        // Whether the WebView can go back is read before the page is notified, and that snapshot
        // decides the step taken 200 ms later: web history back, or closing the activity.
        boolean canGoBack = mAgentWeb.getWebCreator().getWebView().canGoBack();
        mAgentWeb.getJsAccessEntrace().quickCallJs("app_ViewWillCallback");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (canGoBack) mAgentWeb.back();
                else finish();
            }
        }, 200);
    }

    private void initWebView() {
        webViewConifg = new WebViewConifg(this);
        webViewConifg.onWebViewListener(new WebViewConifg.OnWebViewListener() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

            }

            @Override
            public void onPageFinished(WebView webView, String url) {

            }

            @Override
            public void shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String url, boolean b) {

            }

            @Override
            public void onShowFileChooser(final ValueCallback<Uri[]> filePath, int fileChooserMode) {

            }
        });



        // The WebView fills llContainer (-1 is MATCH_PARENT for both sides), with strict security
        // checks, a prompt before opening other apps, and unknown URLs intercepted.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.llContainer, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(webViewConifg.getWebChromeClient())
                .setWebViewClient(webViewConifg.getWebViewClient())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready().get();

        // initWebUrl also writes title into tvCenter.
        url = initWebUrl();
        mAgentWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);
        // Mixed http/https content is allowed in compatibility mode on API 21 and up, where the
        // setting exists.
        if (Build.VERSION.SDK_INT >= 21) {
            mAgentWeb.getAgentWebSettings().getWebSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The token headers go with this first load.
        mAgentWeb.getUrlLoader().loadUrl(url, headers);

        // WebView calls JavaScript interface methods off the main thread, so each message is
        // posted to the UI thread before initAndroidJsBridge touches views.
        androidInterface = new AndroidInterface(mAgentWeb, this, new AndroidInterface.OnEventListener() {
            @Override
            public void observer(AndroidJsBean androidJsBean) {
                //在主线程中
                WebGoToExamineActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAndroidJsBridge(androidJsBean);
                    }
                });
            }

        });

        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start without a user tap, on API 17 and up.
            mAgentWeb.getWebCreator().getWebView().getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

    }

    /**
     * type 1 treats the value as a file id and asks the view model for its download URL; type 2
     * treats it as a direct URL and saves it as "<current millis>.jpg". Both set mode 1 so the
     * result is added to the gallery.
     */
    private void showBottomDialog(int type, String fileId) {
        DownImageDialog.Builder builder = new DownImageDialog.Builder(this);
        builder.setOnSelectListener(() -> {
            switch (type) {
                case 1:
                    mode = 1;
                    viewModel.uoloadFileById(new String[]{fileId});
                    break;
                case 2:
                    mode = 1;
                    String name = System.currentTimeMillis() + ".jpg";
                    uploadImageToPhoto(fileId, name);
                    break;
            }
        });
        builder.show();
    }


    /**
     * The folder is "meitu" for documents (mode 7) and "media" otherwise, and mkdir creates only
     * the last folder level. mode and dirFile are read again when each callback runs, not fixed at
     * the start, so a later download can change how an earlier one finishes.
     */
    public void uploadImageToPhoto(String url, String name) {
        if (mode == 7) dirFile = MediaSaver.getDestinationDirectory(this, "meitu");
        else dirFile = MediaSaver.getDestinationDirectory(this, "media");
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // The callback is tied to the binding's lifecycle owner and writes the body to
        // dirFile/name.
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
                // Completion hides the loading view and shows the success toast chosen by mode.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDownLoading();
                        if (mode == 7) ToastUtils.showShort("下载文档成功");
                        else ToastUtils.showShort("下载图片成功");
                    }
                });
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                // Images (mode 1) are announced to the gallery; documents (mode 7) are offered for
                // sharing 200 ms later.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //刷新相册
                        if (mode == 1)
                            CommonUtil.notifyDCIMRefresh(WebGoToExamineActivity.this, new File(dirFile, name));
                        else if (mode == 7) {
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    shareFile(dirFile, name);
                                }
                            }, 200);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDownLoading();
                        ToastUtils.showShort("下载失败");
                    }
                });
            }

            @Override
            public void progress(long current, long total) {

            }


        });
    }

    /**
     * Filled by initStaticParts in the static initializer and read by onClick.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = WebGoToExamineActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            onClickAdvice(this, v, joinPoint, aspectOf, (ProceedingJoinPoint) joinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * Only webType 8 builds a URL: e.g. keyword "12" gives base web URL +
     * "/app/meike/exam?sectionId=12". Any other webType returns an empty string. Also sets the
     * title text, so tvCenter is already found by initTitleBar before this runs.
     */
    private String initWebUrl() {
        String url = "";
        switch (webType) {
            case 8://美课小节练习题
                url = RetrofitClient.getBaseWebUrl() + "/app/meike/exam?sectionId=" + keyword;
                break;
        }

        KLog.e("WebActivity", url);
        tvCenter.setText(title);
        return url;
    }


    @Override
    public boolean immersionBarEnabled() {
        return true;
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
    public void initViewObservable() {
        super.initViewObservable();
        // Fires for both document downloads (operateType 2) and image downloads by id. Each
        // returned entry is downloaded under its own file name, and a null or empty data list
        // downloads nothing.
        viewModel.uploadFileLiveData.observe(this, new Observer<UploadFileResponse>() {
            @Override
            public void onChanged(UploadFileResponse uploadFileResponse) {
                if (!ObjectUtils.isEmpty(uploadFileResponse.getData()))
                    for (UploadFileResponse.UploadFileBean data : uploadFileResponse.getData()) {
                        uploadImageToPhoto(data.getSourceUrl(), data.getFileName());
                    }
            }
        });
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down is always consumed so the back logic runs once, from onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true;
        // Any other key goes to AgentWeb first; when it handles the key, the title bar is shown
        // again.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            binding.inclueTabbar.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        // Forwards the activity lifecycle to the WebView so page timers and media pause and resume
        // with it.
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
        // The cache is cleared before the WebView is destroyed.
        mAgentWeb.clearWebCache();
        mAgentWeb.getWebLifeCycle().onDestroy();

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up is consumed; only back triggers onBack.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) onBack();
        return true;
    }


    private static final void onClickBody(WebGoToExamineActivity webGoToExamineActivity, View v, JoinPoint joinPoint) {
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebGoToExamineActivity.java", WebGoToExamineActivity.class);
        // Describes onClick as taking one View parameter v and returning void; each join point
        // built in onClick carries this description.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.telnetec.tool.ui.activity.WebGoToExamineActivity", "android.view.View", "v", "", "void"), 516);
    }

    //防重复点击：同一方法在间隔时间内的重复点击被忽略
    private static final void onClickAdvice(WebGoToExamineActivity webGoToExamineActivity, View view, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        String name = codeSignature.getDeclaringType().getName() + "." + codeSignature.getName();
        StringBuilder sb = new StringBuilder(name);
        sb.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (i == 0) {
                sb.append(obj);
            } else {
                sb.append(", ");
                sb.append(obj);
            }
        }
        String sb2 = sb.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTime(aspectOf) >= singleClick.value() || !sb2.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTag(aspectOf))) {
            SingleClickAspect.ajc$inlineAccessFieldSet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTime(aspectOf, currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTag(aspectOf, sb2);
            onClickBody(webGoToExamineActivity, view, proceedingJoinPoint);
        }
    }

    //不经包装地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site, so any Throwable, checked ones
        // included, is rethrown unwrapped.
        throw (T) throwable;
    }


    private static Annotation singleClickAnnotation;

    static {
        // Prepares onClickJoinPoint when the class loads, before any click.
        initStaticParts();
    }


    
}
