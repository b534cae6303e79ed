package com.telnetec.tool.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.telnetec.tool.AppTestBase;
import com.telnetec.tool.R;
import com.telnetec.tool.bean.AndroidJsBean;
import com.telnetec.tool.ui.activity.FullWebStudyCertificateActivity;
import com.telnetec.tool.ui.activity.LargeImageActivity;
import com.telnetec.tool.ui.activity.PreviewPdfActivity;
import com.telnetec.tool.ui.activity.SelectedRecommendActivity;
import com.telnetec.tool.ui.activity.UploadMomentWebActivity;
import com.telnetec.tool.ui.activity.WebActivity;
import com.telnetec.tool.ui.activity.WebExamineRecordActivity;
import com.telnetec.tool.ui.activity.WebGoToExamineActivity;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.webview.AndroidInterface;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The H5 hosts and their `android` interface, WebNewActivity and uploads. */
public class WebJobsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured at login. assertLoaded expects it in both the x-tool-token and Authorization
     * headers.
     */
    private String token;
    /**
     * Backs the callback ids "cb_1", "cb_2" and so on. JUnit 4 creates a fresh instance per test,
     * so numbering restarts in each test.
     */
    private int callbackIds;

    @Before
    public void logIn() throws Exception {
        loginAs("13800000001", "123456");
        token = UserInfoUtil.getAuthorizationNoBear();
        // The storage permissions are granted before each test, so the download and picker calls
        // below run with them in place.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void webActivityLoadsItsPageWithTheTokenAndAnswersTheAndroidInterface() throws Exception {
        // webType 14 with keyword "TR1001" is expected to load the training detail path, with the
        // keyword as its id.
        WebActivity web = start(WebActivity.class, 14, "TR1001", "培训详情");
        ShadowWebView sw = shadowOf(webView(web));
        assertLoaded(sw, "/app/meike/train_detail?id=TR1001");
        // The object registered under "android" is called directly, as a page script would call
        // it.
        AndroidInterface page = (AndroidInterface) sw.getJavascriptInterface("android");

        // The JSON sets the centre title. Clicking the right-hand text then evaluates the funStr
        // name followed by "()".
        page.app_userChangeNavigationTitle("{\"title\":\"案例详情\",\"rightText\":\"编辑\",\"funStr\":\"app_edit\"}");
        run(100);
        assertEquals("案例详情", ((TextView) web.findViewById(R.id.tv_center)).getText().toString());
        web.findViewById(R.id.tv_right).performClick();
        assertEquals("app_edit()", sw.getLastEvaluatedJavascript());
        // Each run(100) lets queued main-looper work finish before the evaluated script or toast
        // is read.
        page.app_getToken(null);
        run(100);
        // The token is returned inside getTokenFromApp, wrapped in double quotes.
        assertEquals("getTokenFromApp(\"" + token + "\")", sw.getLastEvaluatedJavascript());
        page.app_getSystemInfo(null);
        run(100);
        assertTrue(sw.getLastEvaluatedJavascript().startsWith("app_getSystemInfoCallback("));
        page.app_copyText("{\"text\":\"好文案\",\"fodderId\":\"M1001\"}");
        run(100);
        assertEquals("文案复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("好文案", clipboard());
        // Worked example: index "2" from the page arrives as position extra 1, so the page counts
        // images from 1 and the started screen from 0.
        page.app_viewBigImgList("{\"index\":\"2\",\"fodderId\":\"M1001\",\"imgList\":[\"a.png\",\"b.png\"]}");
        run(100);
        Intent big = shadowOf(web).getNextStartedActivity();
        assertEquals(LargeImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra("position", -1));
        page.app_switchAppPage("{\"pageType\":\"20\"}");
        run(100);
        assertEquals(SelectedRecommendActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        page.app_getCaseId("{\"id\":\"CASE1001\"}");
        // Two waits: first for the share-word request naming the case id, then for the clipboard
        // to hold the text the backend returned.
        runUntil(() -> backend.requests("/tu/app/v1/class/share/createShareWord").stream().anyMatch(b -> b.contains("CASE1001")));
        runUntil(() -> String.valueOf(clipboard()).contains("美兔"));
        page.app_downloadImg("{\"fileUrl\":\"" + backend.baseUrl() + "files/F-I3/picture1.png\"}");
        runUntil(() -> "下载图片成功".equals(ShadowToast.getTextOfLatestToast()));
        // The earlier success toast has the same text, so it is cleared to keep the next wait from
        // passing early.
        ShadowToast.reset();
        // A long-press by file id opens a dialog whose tv_three option downloads. The batch URL
        // lookup must name that id.
        page.app_longpressDownload("{\"fileId\":\"F-I2\"}");
        runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_three) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_three).performClick();
        runUntil(() -> "下载图片成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.requests("/others/v1/filesystem/batch/batchGetUrlAndFirstSnapShot").stream().anyMatch(b -> b.contains("F-I2")));
        // The empty-id error toast is read without running the looper.
        page.appDownLoadFile("{\"id\":\"\"}");
        assertEquals("课件Id不能为空", ShadowToast.getTextOfLatestToast());
        page.appDownLoadFile("{\"id\":\"F-D1\"}");
        runUntil(() -> PreviewPdfActivity.class.getName().equals(startedClass(web)));
        // Kept so the next wait can tell the new long-press dialog from the one showing after the
        // document step.
        Dialog documentDialog = ShadowDialog.getLatestDialog();
        page.app_longpressDownload("{\"fileUrl\":\"" + backend.baseUrl() + "files/F-I3/picture1.png\"}");
        runUntil(() -> ShadowDialog.getLatestDialog() != documentDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_three).performClick();
        runUntil(() -> "下载图片成功".equals(ShadowToast.getTextOfLatestToast()));
        List<AndroidJsBean> collectStatus = new ArrayList<>();
        // A separate AndroidInterface, built with a callback that collects into a list, lets the
        // test read the bean the call passes on.
        new AndroidInterface(null, web, collectStatus::add).app_specialCollectStatus("{\"status\":1}");
        run(100);
        assertEquals(AndroidJsBean.OPERATE_SPECIAL_COLLECT_STATUS, collectStatus.get(0).operateType);
        String picture = backend.baseUrl() + "files/F-I4/picture2.png";
        // The same picture appears twice in the list. The wait ends on the completion toast, and
        // the content text is copied to the clipboard.
        page.app_downloadImgList("{\"fodderId\":\"M1001\",\"fileType\":\"2\",\"content\":\"朋友圈文案\",\"fileUrlList\":[\""
                + picture + "\",\"" + picture + "\"]}");
        runUntil(() -> "图片下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("朋友圈文案", clipboard());
        page.app_shareTemplete("{\"content\":{\"content\":\"分享文案\",\"fileType\":\"2\",\"fileList\":[\"" + picture
                + "\"],\"fodderId\":\"IMG1001\"}}");
        run(100);
        // Clicking this item is expected to send the picture URL to the moments convert endpoint.
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_goto_wx).performClick();
        runUntil(() -> backend.requests("/mtu/user/moments/convert").stream().anyMatch(b -> b.contains(picture)));
        // Flag "2" sets result code 1002 and finishes the screen.
        page.app_closeSearch("{\"flag\":\"2\"}");
        run(100);
        assertEquals(1002, shadowOf(web).getResultCode());
        assertTrue(web.isFinishing());

        // 素材管理: the page's file input goes through the picker, whose files the page receives.
        UploadMomentWebActivity material = start(UploadMomentWebActivity.class, 20, null, "素材管理");
        // webType 20 loads the material management list.
        WebView materialView = webView(material);
        assertLoaded(shadowOf(materialView), "/app/meike/material_management/list");
        List<Uri[]> chosen = new ArrayList<>();
        // The chooser callback appends to chosen. pick(0, ...) skips the source sheet, and the
        // page receives the compressed path as a file Uri.
        shadowOf(materialView).getWebChromeClient().onShowFileChooser(materialView, chosen::add, null);
        LocalMedia photo = media("pic_3.png", "image/png", "p".getBytes());
        pick(0, photo);
        assertArrayEquals(new Uri[] {Uri.fromFile(new File(photo.getCompressPath()))}, chosen.get(0));

        // Last, as it logs out where a main screen listens.
        List<Integer> events = new ArrayList<>();
        // Token-invalid is expected to post exactly one event, code 401.
        LiveEventBus.get("NetWorkError", Integer.class).observeForever(events::add);
        page.app_tokenInvalid(null);
        run(100);
        assertEquals(List.of(401), events);
    }

    @Test
    public void recordExamAndMedalHostsReportResultsAndAskThePageBeforeLeaving() {
        WebExamineRecordActivity collection = start(WebExamineRecordActivity.class, 15, null, "我的收藏");
        ShadowWebView sw = shadowOf(webView(collection));
        assertLoaded(sw, "/app/meike/myCollection");
        ((AndroidInterface) sw.getJavascriptInterface("android")).app_studySection("{\"flag\":\"1\"}");
        // Flag "1" from app_studySection comes back as code 1002 with the same flag in the result
        // intent, and the screen finishes.
        run(300);
        assertEquals(1002, shadowOf(collection).getResultCode());
        assertEquals("1", shadowOf(collection).getResultIntent().getStringExtra("flag"));
        assertTrue(collection.isFinishing());

        WebExamineRecordActivity record = start(WebExamineRecordActivity.class, 9, null, "学习记录");
        assertLoaded(shadowOf(webView(record)), "/app/meike/learn_record ");
        // Back first evaluates app_ViewWillCallback(). The screen is still open right after, and
        // it finishes only once run(300) has advanced the looper.
        record.findViewById(R.id.iv_left).performClick();
        assertEquals("app_ViewWillCallback()", shadowOf(webView(record)).getLastEvaluatedJavascript());
        assertFalse(record.isFinishing());
        run(300);
        assertTrue(record.isFinishing());

        WebGoToExamineActivity exam = start(WebGoToExamineActivity.class, 8, "S1001", "课后练习");
        ShadowWebView examWeb = shadowOf(webView(exam));
        assertEquals(backend.h5Url() + "/app/meike/exam?sectionId=S1001", examWeb.getLastLoadedUrl());
        exam.findViewById(R.id.iv_left).performClick();
        // Back asks the page for its exam status. Answering "1" through the evaluate callback
        // shows a confirm dialog instead of leaving.
        assertEquals("app_getExamStatus()", examWeb.getLastEvaluatedJavascript());
        examWeb.getLastEvaluatedJavascriptCallback().onReceiveValue("1");
        assertEquals("返回将取消考试，不保存考题答题记录哦？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertFalse(exam.isFinishing());
        // Confirming ends the exam screen after the looper runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        run(300);
        assertTrue(exam.isFinishing());

        FullWebStudyCertificateActivity medals = start(FullWebStudyCertificateActivity.class, 17, null, "勋章墙");
        ShadowWebView medalWeb = shadowOf(webView(medals));
        assertLoaded(medalWeb, "/app/meike/medalWall");
        AndroidInterface medalPage = (AndroidInterface) medalWeb.getJavascriptInterface("android");
        medalPage.app_downloadImg("{\"fileUrl\":\"" + backend.baseUrl() + "files/F-I4/picture2.png\"}");
        runUntil(() -> "下载图片成功".equals(ShadowToast.getTextOfLatestToast()));
        // On this host the same document id ends in a success toast. On WebActivity it started
        // PreviewPdfActivity.
        medalPage.appDownLoadFile("{\"id\":\"F-D1\"}");
        runUntil(() -> "下载文档成功".equals(ShadowToast.getTextOfLatestToast()));
        Dialog documentDialog = ShadowDialog.getLatestDialog();
        medalPage.app_longpressDownload("{\"fileUrl\":\"" + backend.baseUrl() + "files/F-I4/picture2.png\"}");
        runUntil(() -> ShadowDialog.getLatestDialog() != documentDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_three).performClick();
        runUntil(() -> "下载图片成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void webNewActivityLoadsItsPathAnswersTheBridgeAndAsksThePageBeforeLeaving() throws Exception {
        WebNewActivity icp = Robolectric.buildActivity(WebNewActivity.class, new Intent(app, WebNewActivity.class)
                .putExtra("path", "https://beian.miit.gov.cn/").putExtra("title", "ICP备案")).setup().get();
        // An absolute URL is loaded unchanged. The relative path below is appended to the H5 base
        // URL.
        assertEquals("https://beian.miit.gov.cn/", shadowOf(icp.getWebView().getWebView()).getLastLoadedUrl());
        ActivityController<WebNewActivity> shareScreen = Robolectric.buildActivity(WebNewActivity.class,
                new Intent(app, WebNewActivity.class).putExtra("path", "/mt/share-page").putExtra("title", "分享")).setup();
        WebNewActivity share = shareScreen.get();
        WebView wv = share.getWebView().getWebView();
        assertEquals(backend.h5Url() + "/mt/share-page", shadowOf(wv).getLastLoadedUrl());
        pageFinished(wv);

        // h52App returns the app's reply object: errCode 0 and a positive status_height.
        JsonObject height = h52App(wv, "get_status_ui_height", "{}");
        assertEquals(0, height.get("errCode").getAsInt());
        assertTrue(height.getAsJsonObject("data").get("status_height").getAsInt() > 0);
        h52App(wv, "copy_text", "{\"resultText\":\"#ABCD#\"}");
        assertEquals("#ABCD#", clipboard());
        h52App(wv, "show_message_toast", "{\"message\":\"已保存\"}");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // app_to_index opens WebActivity with webType 21.
        h52App(wv, "app_to_index", "{\"path\":\"/app/meike/file?id=F-D1\",\"title\":\"文件\"}");
        Intent index = shadowOf(share).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), index.getComponent().getClassName());
        assertEquals(21, index.getIntExtra("webType", 0));
        h52App(wv, "app_viewBigImg", "{\"imageUrl\":\"a.png\",\"content\":\"文案\",\"isShowShare\":true}");
        Intent big = shadowOf(share).getNextStartedActivity();
        assertEquals(LargeImageActivity.FROM_H5_CASE, big.getIntExtra("jumpType", 0));
        assertEquals(1, big.getIntExtra("from", 0));
        // Without an index the list opens at its first image, counted from 1.
        h52App(wv, "app_viewBigImgList", "{\"imgList\":[\"a.png\",\"b.png\"]}");
        Intent list = shadowOf(share).getNextStartedActivity();
        // Starting the screen from that intent shows "1/2": the first of two images.
        assertEquals("1/2", ((TextView) Robolectric.buildActivity(LargeImageActivity.class, list).setup().get()
                .findViewById(R.id.pos)).getText().toString());
        h52App(wv, "app_switchAppPage", "{\"pageType\":\"20\"}");
        assertEquals(SelectedRecommendActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        h52App(wv, "app_to_start_pyq", "{}");
        assertEquals("com.tencent.mm", shadowOf(share).getNextStartedActivity().getComponent().getPackageName());
        h52App(wv, "app_to_copy_kd", "{\"content\":\"【美兔】#WXYZ#\"}");
        assertEquals("【美兔】#WXYZ#", clipboard());
        h52App(wv, "app_save_to_photo", "{\"fodderId\":\"IMG1001\",\"fileType\":\"2\",\"fileList\":[\""
                + backend.baseUrl() + "files/F-I3/picture1.png\",\"" + backend.baseUrl() + "files/F-I4/picture2.png\"]}");
        runUntil(() -> "图片下载完成".equals(ShadowToast.getTextOfLatestToast()));
        h52App(wv, "appDownLoadFile", "{\"id\":\"\"}");
        assertEquals("课件Id不能为空", ShadowToast.getTextOfLatestToast());
        h52App(wv, "app_to_share_pyq", "{\"fileList\":[\"" + backend.baseUrl() + "files/F-I3/picture1.png\"],\"content\":\"配文\",\"fileType\":\"2\"}");
        assertEquals("配文", clipboard());
        // Advances the clock past a delay before the reply is awaited, which is then expected to
        // carry data "success".
        run(2100);
        assertEquals("success", replyTo(wv).get("data").getAsString());
        h52App(wv, "appDownLoadFile", "{\"id\":\"F-D1\"}");
        runUntil(() -> PreviewPdfActivity.class.getName().equals(startedClass(share)));
        // Sent with send rather than h52App because the reply comes only after the download
        // broadcast below.
        send(wv, "h52App", "{\"path\":\"download_video\",\"params\":{\"url\":\"" + backend.baseUrl() + "files/F-V2/video1.mp4\"}}");
        // The page hears the result once the system download has finished.
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        runUntil(() -> shadowOf(downloads).getRequestCount() == 1);
        // The single recorded request is marked successful, and completion is broadcast for
        // download id 0.
        shadowOf(shadowOf(downloads).getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        assertEquals(1, replyTo(wv).getAsJsonObject("data").get("status").getAsInt());

        // The keyboard comes up: ImmersionBar, which watches it, tells the listener the screen gave it.
        Field keyboard = BarParams.class.getDeclaredField("onKeyboardListener");
        keyboard.setAccessible(true);
        ((OnKeyboardListener) keyboard.get(ImmersionBar.with(share).getBarParams())).onKeyboardChange(true, 840);
        JsonObject up = lastMessage(wv);
        assertEquals("onKeyboard", up.get("handlerName").getAsString());
        // Compared as parsed JSON, so key order and spacing do not matter.
        assertEquals(JsonParser.parseString("{\"isPopup\":true,\"keyboardHeight\":840}"), JsonParser.parseString(up.get("data").getAsString()));
        // With the side gesture switch on, back goes to the page as side_gesture_ob_callback and
        // the screen stays open.
        h52App(wv, "switch_side_gesture_ob", "{\"isOpen\":true}");
        share.onBackPressed();
        assertTrue(shadowOf(wv).getLastEvaluatedJavascript().contains("side_gesture_ob_callback"));
        assertFalse(share.isFinishing());
        // Resuming tells the page it has returned from another page.
        shareScreen.pause().resume();
        assertTrue(shadowOf(wv).getLastEvaluatedJavascript().contains("switch_back_from_previous_page"));

        // backParam describes the leave dialog. The started intent carries the url as its path
        // extra.
        h52App(wv, "open_webview", "{\"url\":\"/case/case-detail?id=CASE1001\",\"title\":\"案例\",\"backParam\":{\"msg\":\"内容还没保存\","
                + "\"title\":\"提示\",\"btnTitles\":[{\"text\":\"离开\",\"action\":\"leave\"},{\"text\":\"继续编辑\",\"action\":\"stay\"}]}}");
        Intent opened = shadowOf(share).getNextStartedActivity();
        assertEquals("/case/case-detail?id=CASE1001", opened.getStringExtra("path"));
        WebNewActivity edit = Robolectric.buildActivity(WebNewActivity.class, opened).setup().get();
        WebView editView = edit.getWebView().getWebView();
        pageFinished(editView);
        // Back on a screen with backParam asks the page ask_need_save before doing anything else.
        edit.onBackPressed();
        JsonObject ask = lastMessage(editView);
        assertEquals("ask_need_save", ask.get("handlerName").getAsString());
        // With a null handler the JSON goes out verbatim. A responseId equal to the ask's
        // callbackId makes it the answer, with data 1.
        send(editView, null, "{\"responseId\":\"" + ask.get("callbackId").getAsString() + "\",\"responseData\":\"{\\\"data\\\":1}\"}");
        run(100);
        // The dialog is taken as the last fragment in the manager.
        DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager().getFragments().get(
                edit.getSupportFragmentManager().getFragments().size() - 1);
        assertEquals("内容还没保存", ((TextView) dialog.requireView().findViewById(R.id.content)).getText().toString());
        // Here the sure button reports the "stay" action from backParam, and the screen stays
        // open.
        dialog.requireView().findViewById(R.id.sure).performClick();
        JsonObject action = lastMessage(editView);
        assertEquals("dialog_action", action.get("handlerName").getAsString());
        assertEquals("{\"action\":\"stay\"}", action.get("data").getAsString());
        assertFalse(edit.isFinishing());

        // pop_controller finishes the original share screen.
        h52App(wv, "pop_controller", "{}");
        assertTrue(share.isFinishing());
    }

    @Test
    public void uploadsPutEachPickedFileToTheSinkAndAnswerThePageWithItsUrl() throws Exception {
        WebNewActivity web = Robolectric.buildActivity(WebNewActivity.class, new Intent(app, WebNewActivity.class)
                .putExtra("path", "/mt/moment-edit").putExtra("title", "发布")).setup().get();
        WebView wv = web.getWebView().getWebView();
        pageFinished(wv);
        byte[] photo = "photo bytes".getBytes();
        // 1536 KiB of zeros with a nonzero last byte. An upload missing its end would therefore
        // not match when the bytes are compared.
        byte[] clip = new byte[1536 * 1024];
        clip[clip.length - 1] = 7;

        send(wv, "h52App", "{\"path\":\"upload_imgs\"}");
        // Cancelling in the source sheet answers status 3.
        pick(R.id.tv_cancel);
        assertEquals(3, replyTo(wv).getAsJsonObject("data").get("status").getAsInt());
        send(wv, "h52App", "{\"path\":\"upload_imgs\"}");
        pick(R.id.tv_album, media("pic_1.png", "image/png", photo));
        JsonObject imgs = replyTo(wv).getAsJsonObject("data");
        assertEquals(1, imgs.get("status").getAsInt());
        // The bytes stored at the returned URL must equal the picked file, and the upload-info
        // request must carry source 2.
        assertArrayEquals(photo, backend.uploaded(imgs.getAsJsonArray("imgs").get(0).getAsString()));
        assertTrue(backend.requests("/file/user/getUploadInfo").get(0).contains("\"source\":2"));
        // A file gone before its upload: the page is told that it failed.
        LocalMedia gone = media("pic_gone.png", "image/png", photo), lost = media("clip_2.mp4", "video/mp4", clip);
        // The LocalMedia objects still point at these paths after the files are deleted.
        new File(gone.getRealPath()).delete();
        new File(lost.getRealPath()).delete();
        send(wv, "h52App", "{\"path\":\"upload_imgs\"}");
        pick(R.id.tv_album, gone);
        // Status 2 is the failure answer for a missing file.
        assertEquals(2, replyTo(wv).getAsJsonObject("data").get("status").getAsInt());

        send(wv, "h52App", "{\"path\":\"upload_files_start\",\"params\":{\"files_sum\":3,\"video_sum\":2,\"time_duction\":60}}");
        pick(R.id.tv_album, media("pic_2.png", "image/png", photo), media("clip_1.mp4", "video/mp4", clip), lost);
        JsonObject started = reply(wv).getAsJsonObject("data");
        // The immediate reply counts all three picks, the deleted one included, and lists their
        // file names as ids in pick order.
        assertEquals(3, started.get("selected_files_sum").getAsInt());
        assertEquals("[\"pic_2.png\",\"clip_1.mp4\",\"clip_2.mp4\"]", started.get("file_ids").toString());
        List<JsonObject> ends = new ArrayList<>();
        // Only the latest evaluated script is visible. The loop therefore runs one main-looper
        // task at a time and samples after each, sleeping briefly while idle so background work
        // can post, up to a 10-second cap.
        long deadline = System.currentTimeMillis() + 10_000;
        while (ends.size() < 3) {
            assertTrue("three upload_files_end messages", System.currentTimeMillis() < deadline);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            JsonObject m = lastMessage(wv);
            // contains uses JsonObject equality, so an unchanged last message is not counted
            // twice.
            if (m.has("handlerName") && "upload_files_end".equals(m.get("handlerName").getAsString()) && !ends.contains(m)) {
                ends.add(m);
            }
        }
        for (JsonObject end : ends) {
            // The data field is a JSON string whose object holds its own "data" object.
            JsonObject d = JsonParser.parseString(end.get("data").getAsString()).getAsJsonObject().getAsJsonObject("data");
            assertEquals(!d.get("file_id").getAsString().equals("clip2.mp4"), d.get("success").getAsBoolean());
            if (!d.get("success").getAsBoolean()) {
                continue;
            }
            // file_type 1 is compared with the photo bytes, and any other type with the clip
            // bytes.
            assertArrayEquals(d.get("file_type").getAsInt() == 1 ? photo : clip, backend.uploaded(d.get("file_url").getAsString()));
        }
        assertTrue(backend.requests("/file/user/getUploadInfos").get(0).contains("\"fileName\":\"clip1.mp4\""));
    }

    // ---- the host's part: starting the screens, the page's bridge script, the picker ----

    private <A extends Activity> A start(Class<A> host, int webType, String keyword, String title) {
        // All three extras go into the intent, and keyword and title may be null.
        return Robolectric.buildActivity(host, new Intent(app, host).putExtra("webType", webType)
                .putExtra("keyword", keyword).putExtra("title", title)).setup().get();
    }

    private void assertLoaded(ShadowWebView sw, String path) {
        assertEquals(backend.h5Url() + path, sw.getLastLoadedUrl());
        assertEquals(token, sw.getLastAdditionalHttpHeaders().get("x-tool-token"));
        assertEquals(token, sw.getLastAdditionalHttpHeaders().get("Authorization"));
    }

    private static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order. Returns the first WebView found, or null if there is
     * none.
     */
    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String clipboard() {
        // Throws NullPointerException when nothing has been copied yet, since getPrimaryClip then
        // returns null.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The page has loaded: the WebView's client is told, and the bridge script goes in. */
    private static void pageFinished(WebView wv) {
        shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());
    }

    /** A message from the page's bridge, as its script sends it: a navigation to jsbridge://message/. */
    private void send(WebView wv, String handler, String data) {
        // Example: with the counter at 0, handler "h52App" and data {"path":"x"} give
        // {"handlerName":"h52App","data":"{\"path\":\"x\"}","callbackId":"cb_1"}. JsonPrimitive
        // turns data into an escaped JSON string. A null handler sends data as it is, the form
        // used for answers.
        String json = handler == null ? data : "{\"handlerName\":\"" + handler + "\",\"data\":" + new JsonPrimitive(data)
                + ",\"callbackId\":\"cb_" + (++callbackIds) + "\"}";
        // Uri.encode escapes the JSON for the URL. The client's shouldOverrideUrlLoading receives
        // it as a page navigation would.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "jsbridge://message/" + Uri.encode(json));
        run(50);
    }

    /** Calls the app's h52App handler with {path, params} and returns its answer. */
    private JsonObject h52App(WebView wv, String path, String params) {
        send(wv, "h52App", "{\"path\":\"" + path + "\",\"params\":" + params + "}");
        JsonObject last = lastMessage(wv);
        // Returns null when the last message is no answer to this call's id, for example when the
        // app replies later.
        return last.has("responseId") && last.get("responseId").getAsString().equals("cb_" + callbackIds) ? reply(wv) : null;
    }

    /** The last message the app sent to the page. */
    private static JsonObject lastMessage(WebView wv) {
        String js = shadowOf(wv).getLastEvaluatedJavascript();
        // Any other evaluated script, or none, gives an empty object, so callers' has() checks are
        // false instead of throwing.
        if (js == null || !js.startsWith("WebViewJavascriptBridge._handleMessageFromNative(")) {
            return new JsonObject();
        }
        // The argument between the first '(' and the last ')' is a quoted JSON string. The first
        // parse unquotes it, and the second parses the message.
        String quoted = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        return JsonParser.parseString(JsonParser.parseString(quoted).getAsString()).getAsJsonObject();
    }

    /** Waits for the app's answer to the page's last call. */
    private JsonObject replyTo(WebView wv) {
        runUntil(() -> lastMessage(wv).has("responseId") && lastMessage(wv).get("responseId").getAsString().equals("cb_" + callbackIds));
        return reply(wv);
    }

    private static JsonObject reply(WebView wv) {
        // responseData is itself a JSON string and needs its own parse.
        return JsonParser.parseString(lastMessage(wv).get("responseData").getAsString()).getAsJsonObject();
    }

    private LocalMedia media(String name, String mime, byte[] bytes) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), bytes);
        LocalMedia m = new LocalMedia();
        m.setFileName(name);
        m.setMimeType(mime);
        m.setSize(bytes.length);
        m.setRealPath(file.getPath());
        // Images are marked compressed, with the compress path equal to the file path. Videos get
        // a file Uri as their path instead.
        if (mime.startsWith("image")) {
            m.setPath(file.getPath());
            m.setCompressPath(file.getPath());
            m.setCompressed(true);
        } else {
            m.setPath(Uri.fromFile(file).toString());
        }
        return m;
    }

    /** The user taps the source in the bottom sheet (if any), and the picker hands back these files. */
    private static void pick(int source, LocalMedia... files) throws Exception {
        // Lets the bottom sheet or picker open before it is used.
        run(700);
        // The picker's double-tap guard keeps the time of a tap in an earlier test, whose clock ran ahead of this one's.
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // Setting the stored time to 0 makes the next tap count, whatever clock an earlier test
        // left behind.
        lastTap.setLong(null, 0);
        if (source != 0) {
            // The sheet is the latest popup window, and source is the id of the view to click in
            // it.
            PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            sheet.getContentView().findViewById(source).performClick();
        }
        // With no files only the sheet is used, as in the cancel case.
        if (files.length == 0) {
            return;
        }
        ArrayList<LocalMedia> list = new ArrayList<>(List.of(files));
        // Calls the picker's result listener directly, as finishing a selection would.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(list);
    }
}
