/*
 * Hosts the app's home web page in an AgentWeb view and connects it to native features.
 * initWebView builds the view, loads the home URL with the user's token both in the query string
 * and in request headers, and registers an AndroidInterface under the name "android". Messages the
 * page sends through it reach initAndroidJsBridge on the UI thread, which dispatches them by
 * operateType to title changes, image viewers, clipboard copies, share dialogs and downloads.
 * Every download goes through uploadImageToPhoto, whose callbacks branch on the shared
 * downLoadMode field and the downLoadNumber/hasDownLoadNumber counters, so these are set before a
 * download starts. Native code calls back into the page by JavaScript function name through
 * quickCallJs.
 */
package com.telnetec.tool.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnetec.mvvmsmart.http.DownLoadUtil;
import com.telnetec.mvvmsmart.http.download.ProgressCallBack;
import com.telnetec.tool.R;
import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.base.BaseFragment;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.bean.AndroidJsBean;
import com.telnetec.tool.databinding.FragmentTabHomeBinding;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.response.UploadFileResponse;
import com.telnetec.tool.network.response.UserPermissionResponse;
import com.telnetec.tool.ui.activity.LargeImageActivity;
import com.telnetec.tool.ui.activity.MainActivity;
import com.telnetec.tool.ui.activity.PreviewPdfActivity;
import com.telnetec.tool.ui.activity.SearchActivity;
import com.telnetec.tool.ui.activity.SelectedRecommendActivity;
import com.telnetec.tool.ui.activity.SettingActivity;
import com.telnetec.tool.ui.dialog.CommonCenterNoTitleDialog;
import com.telnetec.tool.ui.dialog.CommonGuideDialog;
import com.telnetec.tool.ui.dialog.DownImageDialog;
import com.telnetec.tool.ui.dialog.SaveToAlbumDialog;
import com.telnetec.tool.ui.dialog.ShareNoImageDialog;
import com.telnetec.tool.ui.dialog.ShareWithImageDialog;
import com.telnetec.tool.ui.dialog.ShareWithVideoDialog;
import com.telnetec.tool.ui.viewmodel.HomeViewModel;
import com.telnetec.tool.upload.UploadConstans;
import com.telnetec.tool.upload.UploadManager;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.ImageUploadUtil;
import com.telnetec.tool.utils.MediaSaver;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.SoftKeyBoardListener;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.utils.WxShareUtil;
import com.telnetec.tool.video.util.NetWatchdog;
import com.telnetec.tool.web.WebNewActivity;
import com.telnetec.tool.webview.AndroidInterface;
import com.telnetec.tool.webview.WebViewConifg;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

/**
 * Implements View.OnClickListener only for the search bar, whose clicks land in onClick; the other
 * title-bar buttons use their own anonymous listeners.
 */
public class HomeWebViewFragment extends BaseFragment<FragmentTabHomeBinding, HomeViewModel> implements View.OnClickListener {

    private String sectionId;
    private AgentWeb mAgentWeb;
    private String url;
    /**
     * Filled in initParam with one token under two header names; reused for the first load and for
     * every reload started by a user pull.
     */
    private HashMap<String, String> headers;
    private WebViewConifg webViewConifg;
    private Boolean isFirst = true;
    private boolean homeTapRefresh = true;//是否是点底部首页的刷新，如果是，就刷新一下页面

    /**
     * tvTitle shows the title sent by bridge type 1, and its text also decides what the share icon
     * does; ivShare is that share icon in the back title bar.
     */
    private AppCompatTextView tvTitle;
    private AppCompatImageView ivShare;
    /**
     * Code copied by the share icon outside the case-detail page; set from the id query parameter
     * whenever a train_detail URL is visited.
     */
    private String shareCode;
    /**
     * These three values are kept from the last bridge type 4 message; queryFileIsExpired reads
     * fodderType from this field rather than from a parameter.
     */
    private String fodderType;
    private String code;
    private String trainId;
    /**
     * Written by the scroll listener while the home page shows, so a tab-triggered refresh can
     * restore the enable state it had before refreshCurrentPage forced it on.
     */
    private boolean currentRefreshSwitch = true;//当前页面的下拉刷新开关,默认打开
    /**
     * Set from the visited URL in doUpdateVisitedHistory; the scroll listener only toggles
     * pull-to-refresh while this is true.
     */
    private boolean isCurrentHomePage;//是否是首页
    private AppCompatTextView tvRight;
    /**
     * Five guide steps shown one after another; each builder's listener shows the next, so all
     * five are assigned before the first one is shown.
     */
    private CommonGuideDialog.Builder guideDialog1, guideDialog2, guideDialog3, guideDialog4, guideDialog5;
    private CommonCenterNoTitleDialog.Builder commonDialog;

    /**
     * Number of files in the current multi-image download; onCompleted compares hasDownLoadNumber
     * with it in modes 2 and 5 to know when the last file has finished.
     */
    private int downLoadNumber = 0;
    private int hasDownLoadNumber = 0;//已经下载的图片数目
    private AndroidInterface androidInterface;
    /**
     * Download callbacks read this field when they fire rather than capturing it at start, so the
     * mode in force at completion decides toasts, gallery refresh and reporting.
     */
    private int downLoadMode;//0：默认， 1，保存图片，2，下载图片，3：下载视频，5下载图片，6下载视频，7，下载pdf
    /**
     * Target directory of the latest download; onSuccess builds the saved file's path and the PDF
     * preview path from this field.
     */
    private File dirFile;
    /**
     * Last value passed to setUserVisibleHint; onResume only asks the page to refresh while this
     * is true.
     */
    private boolean isVisibleToUser;

    @Override
    public void initParam() {
        super.initParam();
        // Both headers carry the same token value.
        headers = new HashMap<>();
        headers.put("x-tool-token", UserInfoUtil.getAuthorizationNoBear());//存入token
        headers.put("Authorization", UserInfoUtil.getAuthorizationNoBear());
    }

    @Override
    public void initData() {
        // Wires the title bar, then the web view, then the refresh listener, and finally the guide
        // dialogs when they have not been shown before.
        super.initData();
        initTitleBar();
        initWebView();
        // The spinner is finished at once and reloading is left to the page or the WebView. A
        // refresh started by refreshCurrentPage (homeTapRefresh true) restores the enable state
        // the scroll listener last chose and asks the page to refresh itself through
        // app_refreshHomeCallback; a user pull reloads the home URL with headers. Because the
        // field starts true, the first refresh after creation also takes the JavaScript path.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            binding.refreshLayout.finishRefresh();
            if (homeTapRefresh) {//底部点击tab才去刷新页面
                binding.refreshLayout.setEnableRefresh(currentRefreshSwitch);
                mAgentWeb.getJsAccessEntrace().quickCallJs("app_refreshHomeCallback", "");
            } else {
                mAgentWeb.getUrlLoader().loadUrl(url, headers);
            }
            // Cleared after every refresh, so only the next tab-triggered refresh takes the
            // JavaScript path.
            homeTapRefresh = false;//重置一下
        });
        // The guide flag is saved as soon as the first step is confirmed, so the guide does not
        // come back later even if the remaining steps are never finished.
        if (!UserInfoUtil.getIsShowHomeGuide()) {
            guideDialog1 = new CommonGuideDialog.Builder(getActivity(), R.layout.dialog_home_guide_1);
            guideDialog1.setOnCommonListener(() -> {
                UserInfoUtil.saveIsShowHomeGuide(true);
                guideDialog2.show();
            });
            guideDialog2 = new CommonGuideDialog.Builder(getActivity(), R.layout.dialog_home_guide_2);
            guideDialog2.setOnCommonListener(() -> {
                guideDialog3.show();
            });
            guideDialog3 = new CommonGuideDialog.Builder(getActivity(), R.layout.dialog_home_guide_3);
            guideDialog3.setOnCommonListener(() -> {
                guideDialog4.show();
            });
            guideDialog4 = new CommonGuideDialog.Builder(getActivity(), R.layout.dialog_home_guide_4);
            guideDialog4.setOnCommonListener(() -> {
                guideDialog5.show();
            });
            guideDialog5 = new CommonGuideDialog.Builder(getActivity(), R.layout.dialog_home_guide_5);
            // Only the last step marks the whole guide as done and goes on to the mobile-data
            // prompt.
            guideDialog5.setOnCommonListener(() -> {
                UserInfoUtil.saveShowAllHomeGuide(true);
                //说明引导已经完成了，我需要去检测授权
                checkPermissson();
            });
            guideDialog1.show();
        }
    }

    /**
     * Runs after the guide. When playback over mobile data is not yet allowed and the device is on
     * 4G, it shows a prompt whose two buttons both continue to checkWindowPermisson and set the
     * show-once flag in MTApplication; the cancel button, labelled for going to settings, also
     * opens SettingActivity. In every other case it goes straight to checkWindowPermisson.
     */
    private void checkPermissson() {
        if (UserInfoUtil.getIs4gPlay() == false && NetWatchdog.is4GConnected(getActivity())) {
            new CommonCenterNoTitleDialog.Builder(getContext()).setMessage("为了保证您的使用体验，允许使用流量播放").changeCancelmText("去设置").changeConfirmText("我知道了").setOnCommonListener(new CommonCenterNoTitleDialog.Builder.CommonListener() {
                @Override
                public void onCancel() {
                    checkWindowPermisson();
                    startActivity(SettingActivity.class);
                    MTApplication.setShow4gPlayOnce(true);
                }

                @Override
                public void onComfirm() {
                    checkWindowPermisson();
                    MTApplication.setShow4gPlayOnce(true);
                }
            }).show();
        } else {
            checkWindowPermisson();
        }
    }

    private void initTitleBar() {
        // Controls come from two included bars: the back bar (inclueBack) with title, share icon
        // and right text, and the search bar (inclueSearch), whose clicks go to onClick.
        binding.inclueBack.findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only walks the WebView history; on the first page of the history it does
                // nothing.
                if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                    mAgentWeb.back();
                }
            }
        });
        binding.inclueSearch.findViewById(R.id.iv_right).setOnClickListener(this);
        binding.inclueSearch.findViewById(R.id.ll_search_layout).setOnClickListener(this);
        tvTitle = (AppCompatTextView) binding.inclueBack.findViewById(R.id.tv_center);
        ivShare = (AppCompatImageView) binding.inclueBack.findViewById(R.id.iv_right);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the case-detail page the share icon asks the page for its case data through
                // app_getCaseInfo; elsewhere it copies shareCode with copy type 10.
                if (tvTitle != null && tvTitle.getText().equals("案例详情")) {
                    mAgentWeb.getJsAccessEntrace().quickCallJs("app_getCaseInfo");
                } else {
                    //粘贴到剪切板的短码
                    ((BaseActivity) getActivity()).initClipboardCopyContent(10, shareCode);
                }
            }
        });
        tvRight = (AppCompatTextView) binding.inclueBack.findViewById(R.id.tv_right);
    }

    /**
     * The WebViewConifg clients exist before AgentWeb is built from them, and the settings and
     * user agent are applied before the first loadUrl so the first request already uses them.
     */
    private void initWebView() {
        webViewConifg = new WebViewConifg(getActivity());
        webViewConifg.onWebViewListener(new WebViewConifg.OnWebViewListener() {
            @Override
            public void onPageStarted(WebView mAgentWeb, String url, Bitmap favicon) {
                // Every page start shows the loading view; it is hidden on finish, on error, and
                // in onPause.
                showLoading("加载中,请稍后");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest mAgentWeb, WebResourceError error) {
                hideLoading();
            }

            @Override
            public void onPageFinished(WebView mAgentWeb, String url) {
                hideLoading();
            }

            @Override
            public void shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl() != null && request.getUrl().toString().startsWith("melrivia://")) {
                    int schemeEnd = request.getUrl().toString().indexOf("melrivia://");
                    if (schemeEnd >= 0) {
                        //截取得到path
                        String path = request.getUrl().toString().substring(schemeEnd + "melrivia://".length()).trim();
                        Intent intent = new Intent(getActivity(), WebNewActivity.class);
                        intent.putExtra("path", URLDecoder.decode(path));
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView mAgentWeb, String url, boolean isReload) {
                // The home page is recognised by the URL containing /app/meike/index. There the
                // back bar hides, the search bar and tab layout show, and pull-to-refresh is
                // enabled. On any other URL refresh is switched off and the tab layout is left as
                // it is.
                if (url.contains("/app/meike/index")) {
                    isCurrentHomePage = true;
                    viewModel.showBack.setValue(false);
                    viewModel.showSearch.setValue(true);
                    binding.refreshLayout.setEnableRefresh(true);//首页的时候开启下拉刷新
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).switchTabLayout(true);
                    }
                } else {
                    isCurrentHomePage = false;
                    binding.refreshLayout.setEnableRefresh(false);//其他页面的时候，是不需要开启刷新的，因为h5那边可能会刷新
                }
                // For a train_detail URL the id query parameter becomes shareCode; on other URLs
                // shareCode keeps its previous value.
                if (url.contains("app/meike/train_detail")) {//如果是训练详情
                    Uri uri = Uri.parse(url);
                    shareCode = uri.getQueryParameter("id");
                }
            }

            @Override
            public void onShowFileChooser(ValueCallback<Uri[]> filePathCallBack, int mode) {
                // The page's file-chooser callback is kept in a field so the album result can
                // answer it later.
                mUploadCallbackAboveL = filePathCallBack;
                openImageChooserActivity(mode);
            }
        });

        // Bridge messages are posted to the UI thread because initAndroidJsBridge changes views
        // and calls LiveData.setValue, which must run on the main thread; an exception from one
        // message is logged instead of thrown.
        androidInterface = new AndroidInterface(mAgentWeb, getActivity(), new AndroidInterface.OnEventListener() {
            @Override
            public void observer(AndroidJsBean androidJsBean) {
                // When the fragment has no activity there is nothing to post to, so the message is
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            initAndroidJsBridge(androidJsBean);
                        } catch (Exception e) {
                            Log.e("HomeWebViewFragment", "initAndroidJsBridge failed", e);
                        }
                    }
                });
            }
        });

        // AgentWeb fills llContainer (-1 is MATCH_PARENT for both sides) and uses the clients from
        // webViewConifg, which is how the listener above receives its page events.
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
        // The same URL, token included, is reused for reloads from a user pull.
        url = RetrofitClient.getBaseWebUrl() + "/app/meike/index?token=" + UserInfoUtil.getAuthorizationNoBear();
        // Reports the token used for this page load with type 1 through
        // MainActivity.uploadJsonData.
        uploadPageToken(UserInfoUtil.getAuthorizationNoBear());
        mAgentWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);//这里，开启js
        //辅助WebView设置处理关于页面长度的首次渲染的优化
        mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        // Mixed-content mode exists from API 21; compatibility mode lets an HTTPS page load some
        // HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            mAgentWeb.getAgentWebSettings().getWebSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        // Keeps the default user agent and appends a fixed app marker after a space.
        String userAgent = mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(userAgent + " melrivia-mt/1.3.7");
        mAgentWeb.getUrlLoader().loadUrl(url, headers);

        // Exposes androidInterface to page scripts as window.android; its calls reach the observer
        // above.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);

        // Allows pull-to-refresh on the home page only while it sits at the very top. When either
        // position is 0, leaving the top (oldScrollY 0) disables it and returning to the top
        // (scrollY 0, old non-zero) enables it; currentRefreshSwitch records the choice. Any
        // scroll that starts and ends away from the top also disables it.
        mAgentWeb.getWebCreator().getWebView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0 || oldScrollY == 0) {
                    if (isCurrentHomePage) {//如果是首页
                        if (oldScrollY == 0) {//说明此时原先的距离是0
                            currentRefreshSwitch = false;//表示当前首页需要关闭下拉刷新
                            binding.refreshLayout.setEnableRefresh(false);
                        } else {
                            currentRefreshSwitch = true;//表示当前首页需要开启下拉刷新
                            binding.refreshLayout.setEnableRefresh(true);
                        }
                    }
                } else {
                    if (isCurrentHomePage) {//如果是首页
                        currentRefreshSwitch = false;//表示当前首页需要关闭下拉刷新
                        binding.refreshLayout.setEnableRefresh(false);
                    }

                    // Floating views are shown only for a downward scroll of more than 20 pixels
                    // in one event: 100 to 130 (delta 30) shows them, 100 to 110 or 130 to 100
                    // does not. This part runs on every page, not only the home page.
                    int delta_y = Math.abs(scrollY - oldScrollY);//y轴移动距离
                    if (scrollY > oldScrollY && delta_y > 20) {
                        //显示其他悬浮窗
                        FloatDragViewManager.getInstance().showFloatDragView(getActivity());
                    }
                }
            }
        });
        // The config receives the built AgentWeb only here, after loading has started.
        webViewConifg.setmAgentWeb(mAgentWeb);


        new SoftKeyBoardListener(getActivity()).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软件盘弹开的事件
            }

            @Override
            public void keyBoardHide(int height) {
                //软件盘关闭事件
            }
        });

    }

    /**
     * Opens the album picker with the chooser mode from the page and answers the stored WebView
     * callback with one file Uri per selected item.
     */
    private void openImageChooserActivity(int mode) {
        ImageUploadUtil.album(getActivity(), mode, 99, new ImageUploadUtil.OnCallBack() {
            @Override
            public void returnPicList(ArrayList<LocalMedia> selectList) {
                Uri[] uris = new Uri[selectList.size()];
                for (int i = 0; i < selectList.size(); i++) {
                    // MP4 videos are passed from their real path and every other type from its
                    // compressed path, so non-video items reach the page in compressed form.
                    switch (selectList.get(i).getMimeType()) {
                        case "video/mp4":
                            uris[i] = Uri.fromFile(new File(selectList.get(i).getRealPath()));
                            break;
                        default:
                            uris[i] = Uri.fromFile(new File(selectList.get(i).getCompressPath()));
                            break;
                    }
                }
                // The WebView callback is answered once and then cleared, so a later result is not
                // delivered to it.
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(uris);
                    mUploadCallbackAboveL = null;
                }
            }
        });
    }

    /**
     * Pending file-chooser callback from onShowFileChooser; null when no chooser is waiting.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    private void uploadPageToken(String token) {
        // Like the other upload helpers, this sends a map through MainActivity.uploadJsonData
        // under its own target constant, here with the fixed type 1.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", token);
        hashMap.put("type", 1);
        ((MainActivity) getActivity()).uploadJsonData(hashMap, UploadConstans.TARGET_UPLOAD_PAGE_TOKEN);
    }

    /**
     * Dispatches one page message by operateType; content is a JSON string whose fields differ per
     * type, and types without a case, such as 11 or 13, are ignored. Cases that start downloads
     * set downLoadMode first because the download callbacks branch on it.
     */
    private void initAndroidJsBridge(AndroidJsBean androidJsBean) {
        Log.e("===========", androidJsBean.operateType + androidJsBean.content);
        switch (androidJsBean.operateType) {
            // Type 1 switches to an inner-page title bar: search bar off, back bar on, title from
            // content, tab layout hidden. The share icon shows for the case-detail title or when
            // the current URL contains train_detail.
            case 1://隐藏标题栏
                viewModel.showSearch.setValue(false);
                viewModel.showBack.setValue(true);
                JSONObject titleObject = JSONObject.parseObject(androidJsBean.content);
                String title = titleObject.getString("title");
                tvTitle.setText(title);
                ((MainActivity) getActivity()).switchTabLayout(false);
                if (title.equals("案例详情")) {
                    ivShare.setVisibility(View.VISIBLE);
                } else {
                    if (mAgentWeb.getWebCreator().getWebView().getUrl().contains("train_detail")) {
                        ivShare.setVisibility(View.VISIBLE);
                    } else {
                        ivShare.setVisibility(View.GONE);
                    }
                }
                break;
            // Type 2 only asks for file info by id; the download itself starts when
            // uploadFileLiveData delivers that info, and runs in mode 7 (document).
            case 2://详页，底部弹框，下载pdf
                downLoadMode = 7;//下载文档
                viewModel.uoloadFileById(new String[]{androidJsBean.content});
                break;
            // Type 3 offers a save dialog: fileId wins over fileUrl, giving dialog type 1 (look up
            // by id) or 2 (download the URL). If both are empty nothing is shown.
            case 3://底部弹框，下载或者分享
                downLoadMode = 1;//分享材料图
                JSONObject object = JSONObject.parseObject(androidJsBean.content);
                String fileId = object.getString("fileId");
                String fileUrl = object.getString("fileUrl");
                if (!ObjectUtils.isEmpty(fileId)) {
                    showBottomDialog(1, fileId);
                } else if (!ObjectUtils.isEmpty(fileUrl)) {
                    showBottomDialog(2, fileUrl);
                }
                break;
            // Type 4 reports the request with type 3, then pageType "20" opens
            // SelectedRecommendActivity and any other value runs the expiry check with code and
            // trainId.
            case 4://所有电子书列表
                uploadReceiveRequest(3);
                JSONObject object2 = JSONObject.parseObject(androidJsBean.content);
                fodderType = object2.getString("pageType");
                code = object2.getString("code");
                trainId = object2.getString("trainId");
                if (fodderType.equals("20")) {
                    startActivity(SelectedRecommendActivity.class);
                } else {
                    queryFileIsExpired(code, trainId);
                }
                break;
            // Type 5 serialises a new UploadConstans.UploadData, reports it, and passes the same
            // JSON to app_getSystemInfoCallback.
            case 5://获取系统信息
                Object uploadData = new UploadConstans.UploadData();
                String json = JSON.toJSONString(uploadData);
                uploadSystemInfo(json);
                mAgentWeb.getJsAccessEntrace().quickCallJs("app_getSystemInfoCallback", json);
                break;
            // Type 6 reports the current token and hands it to the page through getTokenFromApp.
            case 6://获取token
                uploadPassToken(UserInfoUtil.getAuthorizationNoBear());//上传当前token
                mAgentWeb.getJsAccessEntrace().quickCallJs("getTokenFromApp", UserInfoUtil.getAuthorizationNoBear());
                break;
            // Type 7 acts only when a token is stored: it reports type 1 and posts the code 401 on
            // the NetWorkError LiveEventBus channel for that channel's subscribers.
            case 7://补充token
                if (!TextUtils.isEmpty(UserInfoUtil.getAuthorizationNoBear())) {
                    uploadReceiveRequest(1);
                    LiveEventBus.get("NetWorkError").post(401);
                }
                break;
            // Type 8 opens one image; FROM_H5_IMAGE is used only when both imageId and fodderId
            // are non-empty, otherwise FROM_H5_CASE. All three values are passed on even when
            // empty.
            case 8://单图查看
                uploadReceiveRequest(2);
                JSONObject object3 = JSONObject.parseObject(androidJsBean.content);
                String imageId = object3.getString("imageId");
                String imageUrl = object3.getString("imageUrl");
                String fodderId = object3.getString("fodderId");
                Intent intent = new Intent(getActivity(), LargeImageActivity.class);
                if (!TextUtils.isEmpty(imageId) && !TextUtils.isEmpty(fodderId)) {
                    intent.putExtra("jumpType", LargeImageActivity.FROM_H5_IMAGE);
                } else {
                    intent.putExtra("jumpType", LargeImageActivity.FROM_H5_CASE);
                }
                intent.putExtra("imageId", imageId);
                intent.putExtra("imageUrl", imageUrl);
                intent.putExtra("fodderId", fodderId);
                startActivity(intent);
                break;
            // Type 9 copies the id from content with copy type 5.
            case 9://复制到粘贴板（文字）
                JSONObject textObject = JSONObject.parseObject(androidJsBean.content);
                String id = textObject.getString("id");
                //粘贴到剪切板
                ((MainActivity) getActivity()).initClipboardCopyContent(5, id);
                break;
            // Type 10 opens a gallery. The index from the page is 1-based, so "3" becomes position
            // 2. Only fodderIds starting with M are reported as a big-image view.
            case 10://多图查看
                uploadReceiveRequest(2);
                JSONObject object4 = JSONObject.parseObject(androidJsBean.content);
                String index = object4.getString("index");
                String fodderId2 = object4.getString("fodderId");
                if (fodderId2 != null) {
                    if (fodderId2.startsWith("M")) {
                        UploadManager.getInstance().uploadClickViewBigImage(fodderId2);
                    }
                }
                JSONArray jsonArray = object4.getJSONArray("imgList");
                ArrayList<String> imgList = (ArrayList) jsonArray.toJavaList(String.class);
                Intent intent2 = new Intent(getActivity(), LargeImageActivity.class);
                intent2.putExtra("jumpType", LargeImageActivity.FROM_H5_CASE);
                intent2.putStringArrayListExtra("images", imgList);
                intent2.putExtra("position", Integer.valueOf(index) - 1);
                intent2.putExtra("fodderId", fodderId2);
                startActivity(intent2);
                break;
            // Type 12 pauses the floating drag views through FloatDragViewManager.
            case 12://隐藏所有的悬浮
                FloatDragViewManager.getInstance().pauseFloatDragView();
                break;
            // Type 14 copies the share text, then downloads the files: fileType "3" saves the
            // first URL as a video (mode 3), "2" saves every URL as an image (mode 2). Any other
            // file type only copies the text.
            case 14://普通分享
                if (getActivity() != null) {
                    JSONObject downLoadMaterialObj = JSONObject.parseObject(androidJsBean.content);
                    String downLoadMaterialFodderId = downLoadMaterialObj.getString("fodderId");
                    String downLoadMaterialFileType = downLoadMaterialObj.getString("fileType");
                    String downLoadMaterialContent = downLoadMaterialObj.getString("content");
                    JSONArray downLoadMaterialFileArray = downLoadMaterialObj.getJSONArray("fileUrlList");
                    ((MainActivity) getActivity()).clipboardManager.setText(downLoadMaterialContent);
                    switch (downLoadMaterialFileType) {
                        case "3"://视频
                            downLoadMode = 3;//下载视频
                            // The millis and the 0 to 99 random number are added as numbers before
                            // ".mp4" is appended: 1000 plus 42 gives "1042.mp4".
                            uploadImageToPhoto((String) downLoadMaterialFileArray.get(0), System.currentTimeMillis() + getNum(100) + ".mp4", downLoadMaterialFodderId);
                            break;
                        case "2"://图文
                            downLoadMode = 2;//下载图片
                            // Counters are reset before the loop starts any download, so
                            // onCompleted counts this batch: with three URLs the third completion
                            // hides the loading view.
                            downLoadNumber = downLoadMaterialFileArray.size();
                            hasDownLoadNumber = 0;
                            ArrayList<String> downLoadList = new ArrayList<>();
                            for (int i = 0; i < downLoadMaterialFileArray.size(); i++) {
                                String downLoadUrl = (String) downLoadMaterialFileArray.get(i);
                                downLoadList.add(downLoadUrl);
                                // Image names join millis, an underscore and the index, e.g.
                                // "1000_0.jpg" and "1000_1.jpg", so files of one batch get
                                // distinct names even within the same millisecond.
                                uploadImageToPhoto((String) downLoadMaterialFileArray.get(i), System.currentTimeMillis() + "_" + i + ".jpg", downLoadMaterialFodderId);
                            }
                            // Reported once per batch with all URLs, right after the downloads are
                            // started and before any of them finishes.
                            UploadManager.getInstance().uploadClickSaveToAlbum(downLoadMaterialFodderId, downLoadList);
                            break;
                    }
                }
                break;
            // Type 15 reports the copy, puts the text on the clipboard and confirms with a toast.
            case 15://保存文字
                if (getActivity() != null) {
                    JSONObject copyShareMaterialObj = JSONObject.parseObject(androidJsBean.content);
                    String copyShareMaterialText = copyShareMaterialObj.getString("text");
                    String copyShareMaterialFodderId = copyShareMaterialObj.getString("fodderId");
                    UploadManager.getInstance().uploadClickCopyContent(copyShareMaterialFodderId);
                    ((MainActivity) getActivity()).clipboardManager.setText(copyShareMaterialText);
                    ToastUtils.showShort("文案复制成功");
                }
                break;
            // Type 16 opens a share dialog chosen by fileType; here the fields sit in a nested
            // content object, unlike type 14. The text is copied and a one-click share is reported
            // before any dialog appears.
            case 16://去分享
                if (getActivity() != null) {
                    JSONObject goShareMaterialObj = JSONObject.parseObject(androidJsBean.content);
                    JSONObject goShareMaterialContentObj = goShareMaterialObj.getJSONObject("content");
                    String shareFodderId = goShareMaterialContentObj.getString("fodderId");
                    String shareFileType = goShareMaterialContentObj.getString("fileType");
                    String shareContent = goShareMaterialContentObj.getString("content");
                    JSONArray shareFileArray = goShareMaterialContentObj.getJSONArray("fileList");
                    ((MainActivity) getActivity()).clipboardManager.setText(shareContent);
                    UploadManager.getInstance().uploadClickOneShare(shareFodderId);
                    switch (shareFileType) {
                        case "3"://视频
                            // Video: sharing converts the first file URL through momentsConvert,
                            // copies the returned text and downloads the first returned URL in
                            // mode 6, which ends with a saved-to-phone dialog. If the conversion
                            // returns no URLs, only the loading view is hidden.
                            new ShareWithVideoDialog.Builder(getActivity()).setOnShareDialogListener(new ShareWithVideoDialog.Builder.OnShareDialogListener() {
                                @Override
                                public void shareWxFriend() {
                                    showLoading("加载中，请稍后");
                                    UploadManager.getInstance().uploadClickFriendShare(shareFodderId);
                                    //调用接口，转换视频地址
                                    String videoUrl = (String) shareFileArray.get(0);
                                    List<String> videoList1 = new ArrayList<>();
                                    videoList1.add(videoUrl);
                                    viewModel.momentsConvert(shareContent, videoList1, 3, data -> {
                                        if (data != null && data.getMediaUrls() != null && data.getMediaUrls().size() > 0) {
                                            downLoadMode = 6;//下载视频向微信分享
                                            ((MainActivity) getActivity()).clipboardManager.setText(data.getText());
                                            String fileName = System.currentTimeMillis() + getNum(100) + ".mp4";
                                            uploadImageToPhoto(data.getMediaUrls().get(0), fileName, shareFodderId);//这个下载成功后，请注意回调
                                        }
                                        hideLoading();
                                        return null;
                                    });
                                }

                                @Override
                                public void onClickCopy() {
                                    // Copying the share code needs a fodderId; without one the
                                    // button does nothing.
                                    if (shareFodderId != null) {
                                        ((MainActivity) getActivity()).initClipboardCopyContent(1, shareFodderId);
                                        UploadManager.getInstance().uploadClickFastCode(shareFodderId);
                                    }
                                }
                            }).show();
                            break;
                        case "2"://图文
                            // A single image is shared straight from the converted URL without
                            // downloading it first.
                            if (shareFileArray.size() == 1) {//说明只有一张图片
                                String url1 = (String) shareFileArray.get(0);
                                new ShareNoImageDialog.Builder(getActivity()).setOnShareDialogListener(new ShareNoImageDialog.Builder.OnShareDialogListener() {
                                    @Override
                                    public void shareWxFriend() {
                                        showLoading("加载中，请稍后");
                                        UploadManager.getInstance().uploadClickFriendShare(shareFodderId);
                                        List<String> imageList2 = new ArrayList<>();
                                        imageList2.add(url1);
                                        viewModel.momentsConvert(shareContent, imageList2, 2, data -> {
                                            if (data != null && data.getMediaUrls() != null && data.getMediaUrls().size() > 0) {
                                                ((MainActivity) getActivity()).clipboardManager.setText(data.getText());
                                                WxShareUtil.shareGoodToWxMoment(getActivity(), "12345", data.getMediaUrls().get(0));//单图直接去分享，没做图片下载，注意透传一下获取的文字
                                            }
                                            hideLoading();
                                            return null;
                                        });
                                    }

                                    @Override
                                    public void onClickCopy() {
                                        if (shareFodderId != null) {
                                            UploadManager.getInstance().uploadClickFastCode(shareFodderId);
                                            ((MainActivity) getActivity()).initClipboardCopyContent(1, shareFodderId);
                                        }
                                    }
                                }).show();
                            } else {
                                // Several images: saveToAlbum converts all of them and downloads
                                // each returned URL in mode 5, while shareWxFriend converts and
                                // shares only the image at the chosen index.
                                ArrayList<String> imageList = new ArrayList<>();
                                for (int i = 0; i < shareFileArray.size(); i++) {
                                    imageList.add((String) shareFileArray.get(i));
                                }
                                new ShareWithImageDialog.Builder(getActivity()).initImageList(imageList).setOnShareDialogListener(new ShareWithImageDialog.Builder.OnShareDialogListener() {
                                    @Override
                                    public void saveToAlbum() {
                                        showLoading("加载中，请稍后");
                                        UploadManager.getInstance().uploadClickFriendShare(shareFodderId);
                                        viewModel.momentsConvert(shareContent, imageList, 2, data -> {
                                            if (data != null && data.getMediaUrls() != null && data.getMediaUrls().size() > 0) {
                                                ((MainActivity) getActivity()).clipboardManager.setText(data.getText());
                                                //只需要下载就行了
                                                downLoadMode = 5;//下载图片朋友圈
                                                // The counters come from the converted list, which
                                                // is the list actually downloaded and may differ in
                                                // size from imageList.
                                                downLoadNumber = data.getMediaUrls().size();
                                                hasDownLoadNumber = 0;
                                                for (int i = 0; i < data.getMediaUrls().size(); i++) {//多图只需要下载，不需要去分享
                                                    String imageUrl = data.getMediaUrls().get(i);
                                                    String fileName = System.currentTimeMillis() + "_" + i + ".jpg";
                                                    uploadImageToPhoto(imageUrl, fileName, shareFodderId);//这个下载成功后，请注意回调
                                                }
                                            }
                                            hideLoading();
                                            return null;
                                        });
                                    }

                                    @Override
                                    public void shareWxFriend(int index) {
                                        showLoading("加载中，请稍后");
                                        UploadManager.getInstance().uploadClickFriendShare(shareFodderId);
                                        List<String> imageList3 = new ArrayList<>();
                                        imageList3.add(imageList.get(index));
                                        viewModel.momentsConvert(shareContent, imageList3, 2, data -> {
                                            if (data != null && data.getMediaUrls() != null && data.getMediaUrls().size() > 0) {
                                                ((MainActivity) getActivity()).clipboardManager.setText(data.getText());
                                                WxShareUtil.shareGoodToWxMoment(getActivity(), "12345", data.getMediaUrls().get(0));//单图直接去分享，没做图片下载，注意透传一下获取的文字
                                            }
                                            hideLoading();
                                            return null;
                                        });
                                    }

                                    @Override
                                    public void onClickCopy() {
                                        if (shareFodderId != null) {
                                            ((MainActivity) getActivity()).initClipboardCopyContent(1, shareFodderId);
                                            UploadManager.getInstance().uploadClickFastCode(shareFodderId);
                                        }
                                    }
                                }).show();
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Returns a random int from 0 to max minus 1, or 0 when max is 0 or negative; getNum(100)
     * yields 0 to 99. A new Random is created on each call.
     */
    public static int getNum(int max) {
        Random random = new Random();
        if (max > 0) {
            return random.nextInt(max);
        } else {
            return 0;
        }
    }

    /**
     * Runs the refresh listener through autoRefresh with homeTapRefresh set, so the page is asked
     * to refresh itself through JavaScript instead of being reloaded. Refresh is enabled first
     * because the scroll listener may have disabled it; the listener then restores
     * currentRefreshSwitch.
     */
    public void refreshCurrentPage() {
        if (getActivity() != null && binding.refreshLayout != null) {
            homeTapRefresh = true;//打开点底部tab下拉刷新逻辑
            binding.refreshLayout.setEnableRefresh(true);
            binding.refreshLayout.autoRefresh();
        }
    }

    /**
     * Reports which kind of page request arrived; initAndroidJsBridge passes 1 for the token
     * top-up, 2 for image viewing and 3 for the file list.
     */
    private void uploadReceiveRequest(int type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", type);
        ((MainActivity) getActivity()).uploadJsonData(hashMap, UploadConstans.TARGET_UPLOAD_RECEIVE_H5_REQUEST);
    }

    /**
     * Sends the serialised system info as a string under systemInfo, not as a nested object.
     */
    private void uploadSystemInfo(String uploadData) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("systemInfo", uploadData);
        ((MainActivity) getActivity()).uploadJsonData(hashMap, UploadConstans.TARGET_UPLOAD_SYSTEM_INFO);
    }

    /**
     * Sends the token under TARGET_UPLOAD_PASS_TOKEN; unlike uploadPageToken no type is added.
     */
    private void uploadPassToken(String token) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", token);
        ((MainActivity) getActivity()).uploadJsonData(hashMap, UploadConstans.TARGET_UPLOAD_PASS_TOKEN);
    }

    /**
     * 获取资料是否过期
     *
     * @param code   资料的code
     * @param trinId
     */
    public void queryFileIsExpired(String code, String trinId) {
        // With no trainId the two-argument check is used; fodderType comes from the field set by
        // bridge type 4.
        if (TextUtils.isEmpty(trinId)) {
            ((BaseActivity) getActivity()).checkIsExpired(code, fodderType);
        } else {
            ((BaseActivity) getActivity()).checkIsExpired(code, fodderType, trinId);
        }
    }

    /**
     * Shows the download dialog; selecting it starts either an id lookup (type 1) or a direct
     * download of the URL passed as fileId (type 2), both in mode 1.
     */
    private void showBottomDialog(int type, String fileId) {
        new DownImageDialog.Builder(getActivity()).setOnSelectListener(new DownImageDialog.Builder.OnSelectIndexListener() {
            @Override
            public void onSelect() {
                switch (type) {
                    case 1://按文件id获取后下载
                        downLoadMode = 1;
                        viewModel.uoloadFileById(new String[]{fileId});
                        break;
                    case 2://保存到相册
                        downLoadMode = 1;
                        // The file name is the last path segment: a/b/pic.jpg saves as pic.jpg,
                        // while a URL ending in / yields an empty name that isInsideDirectory
                        // rejects, so nothing is downloaded.
                        String[] downLoads = fileId.split("/");
                        String downLoadName = downLoads[downLoads.length - 1];
                        uploadImageToPhoto(fileId, downLoadName, null);
                        break;
                }
            }
        }).show();
    }

    @Override
    public void initViewObservable() {
        // Two results arrive from viewModel: file info, which starts the downloads, and the search
        // permission asked for by onClick.
        super.initViewObservable();
        //获取到文件信息后下载
        viewModel.uploadFileLiveData.observe(this, new Observer<UploadFileResponse>() {
            @Override
            public void onChanged(UploadFileResponse uploadFileResponse) {
                // Empty data starts nothing; each returned file gets its own download under its
                // server file name with no fodderId, all in the mode set before the request.
                if (!ObjectUtils.isEmpty(uploadFileResponse.getData())) {
                    for (UploadFileResponse.UploadFileBean uploadFileBean : uploadFileResponse.getData()) {
                        uploadImageToPhoto(uploadFileBean.getSourceUrl(), uploadFileBean.getFileName(), null);
                    }
                }
            }
        });
        viewModel.userPermissionLiveData.observe(this, new Observer<UserPermissionResponse>() {
            @Override
            public void onChanged(UserPermissionResponse userPermissionResponse) {
                // A limited user is handed back to the page through app_checkNew; everyone else
                // gets SearchActivity marked as opened from the home page.
                if (userPermissionResponse.getData().isLimit()) {
                    mAgentWeb.getJsAccessEntrace().quickCallJs("app_checkNew");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromPage", SearchActivity.FROM_HOME);
                    startActivity(SearchActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 下载图片
     *
     * @param loadUrl
     */
    public void uploadImageToPhoto(String loadUrl, String fileName, String fodderId) {//是下载到相册
        // Downloads one URL and reacts per downLoadMode when done. Documents (mode 7) go to the
        // "meitu" directory and everything else to "media".
        Log.e("----------------", "uploadImageToPhoto=" + downLoadMode + "===" + loadUrl);
        if (downLoadMode == 7) {
            dirFile = MediaSaver.getDestinationDirectory(getActivity(), "meitu");
        } else {
            dirFile = MediaSaver.getDestinationDirectory(getActivity(), "media");
        }
        // mkdir creates only the last directory level; a missing parent is not created here.
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // A non-null name that would resolve outside dirFile ends the call before any download
        // starts.
        if (fileName != null && !isInsideDirectory(dirFile, fileName)) {
            return;
        }
        // Each callback is moved to the UI thread and skipped once the fragment has no activity,
        // so nothing touches views after it is detached.
        DownLoadUtil.getInstance().load(loadUrl, new ProgressCallBack<ResponseBody>(binding.getLifecycleOwner(), dirFile.getPath(), fileName) {
            @Override
            public void onStart() {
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
                            // In modes 2 and 5 each completion increments hasDownLoadNumber and
                            // the loading view stays until it equals downLoadNumber; the other
                            // modes hide it at once. Mode 3 ends with a toast and mode 6 with a
                            // saved-to-phone dialog, and both report the video when fodderId is
                            // non-null.
                            if (downLoadMode == 7) {//资料的pdf下载完毕
                                hideDownLoading();
                                ToastUtils.showShort("下载文档成功");
                            } else if (downLoadMode == 1) {// 保存到相册
                                hideDownLoading();
                                ToastUtils.showShort("下载图片成功");
                            } else if (downLoadMode == 3) {//下载视频
                                hideDownLoading();
                                ToastUtils.showShort("视频下载完成");
                                if (fodderId != null) {//视频下载成功回调
                                    UploadManager.getInstance().uploadDownLoadVideoSuccess(fodderId);
                                }
                            } else if (downLoadMode == 2) {//下载了图片成功
                                hasDownLoadNumber++;
                                if (hasDownLoadNumber == downLoadNumber) {//说明下载完了
                                    hideDownLoading();
                                    ToastUtils.showShort("图片下载完成");
                                }
                            } else if (downLoadMode == 6) {//下载完视频，走到了这里
                                hideDownLoading();
                                if (fodderId != null) {//视频下载成功回调
                                    UploadManager.getInstance().uploadDownLoadVideoSuccess(fodderId);
                                }
                                new SaveToAlbumDialog.Builder(getActivity()).setSaveContent("视频已下载至手机").show();
                            } else if (downLoadMode == 5) {//下载图片朋友圈
                                hasDownLoadNumber++;
                                if (hasDownLoadNumber == downLoadNumber) {//说明下载完了
                                    hideDownLoading();
                                    new SaveToAlbumDialog.Builder(getActivity()).setSaveContent("图片已下载至手机").show();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Documents open 200 ms later: names ending in pdf (checked without a
                            // dot) in PreviewPdfActivity with the absolute path, anything else
                            // through the activity's shareFile.
                            if (downLoadMode == 7) {//资料的pdf下载完毕
                                if (fileName.endsWith("pdf")) {//如果是pdf，用自己的界面预览
                                    postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(getActivity(), PreviewPdfActivity.class);
                                            intent.putExtra("fileName", fileName);
                                            intent.putExtra("absoluteFilePath", new File(dirFile, fileName).getAbsolutePath());
                                            startActivity(intent);
                                        }
                                    }, 200);
                                } else {
                                    postDelayed(() -> {
                                        ((BaseActivity) getActivity()).shareFile(dirFile, fileName);
                                    }, 200);
                                }
                            } else if (downLoadMode == 1) {// 保存到相册
                                if (getActivity() != null) {
                                    CommonUtil.notifyDCIMRefresh(getActivity(), new File(dirFile, fileName));
                                }
                                if (fodderId != null) {//保存了图片
                                    UploadManager.getInstance().uploadDownLoadImageOk(fodderId, loadUrl);
                                }
                            } else if (downLoadMode == 2) {//下载了图片
                                if (getActivity() != null) {
                                    CommonUtil.notifyDCIMRefresh(getActivity(), new File(dirFile, fileName));
                                }
                                if (fodderId != null) {//保存了图片
                                    UploadManager.getInstance().uploadDownLoadImageOk(fodderId, loadUrl);
                                }
                            } else if (downLoadMode == 5) {//下载图片朋友圈
                                if (getActivity() != null) {
                                    CommonUtil.notifyDCIMRefresh(getActivity(), new File(dirFile, fileName));
                                }
                                if (fodderId != null) {//保存了图片
                                    UploadManager.getInstance().uploadDownLoadImageOk(fodderId, loadUrl);
                                }
                            } else {//视频
                                if (getActivity() != null) {
                                    CommonUtil.notifyDCIMRefresh(getActivity(), new File(dirFile, fileName));
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any failure shows the error message in a long toast and hides the loading view.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLongSafe("出现异常：" + e.getMessage());
                            hideDownLoading();
                        }
                    });
                }
            }

            @Override
            public void progress(final long progress, final long total) {

            }
        });
    }


    /**
     * Only the search layout is handled: it asks viewModel for the search permission, whose answer
     * arrives through userPermissionLiveData.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_layout:
                viewModel.checkUserPermisson();
                break;
        }
    }

    private void checkWindowPermisson() {
    }

    /**
     * Resolves both paths canonically and accepts the name only if the result lies strictly below
     * dir. With dir /data/media, "a.jpg" passes, "../a.jpg" resolves to /data/a.jpg and fails, and
     * "" resolves to dir itself and fails because the trailing separator is required. An
     * IOException also counts as outside.
     */
    private static boolean isInsideDirectory(File dir, String fileName) {
        try {
            String base = dir.getCanonicalPath();
            String target = new File(dir, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab_home;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment asks the page for a partial refresh, and not while
        // MainActivity's update dialog is showing.
        if (isVisibleToUser) {
            isFirst = false;
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                if (activity.updateDialog != null && activity.updateDialog.isShowing()) {//只要dialog弹出了，就直接return
                    return;
                }
            }
            //只有等到fragment可见了，才去刷新一下
            mAgentWeb.getJsAccessEntrace().quickCallJs("app_refreshPartCallback");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (mAgentWeb != null) {
                mAgentWeb.getJsAccessEntrace().quickCallJs("app_refreshPartCallback");
            }
        }
    }


    @Override
    public void onDestroy() {
        // Clears the web cache and ends the AgentWeb lifecycle after the base destroy; mAgentWeb
        // is used without a check, so initData has to have run by now.
        super.onDestroy();
        mAgentWeb.clearWebCache();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    /**
     * Injects a script that limits every img element to the page width (max-width 100%) and lets
     * its height follow the image's aspect ratio.
     */
    private void imgReset(WebView view) {
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{"
                + "var img = objs[i];  "
                + "img.style.maxWidth = '100%'; img.style.height = 'auto'; "
                + "}" +
                "})()");
    }

    @Override
    public void onPause() {
        // Hides the loading view so one started by onPageStarted does not stay over another
        // screen.
        super.onPause();
        hideLoading();
    }
}
