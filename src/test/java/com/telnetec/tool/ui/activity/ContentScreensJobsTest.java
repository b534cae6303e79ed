/*
 * Walks the content screens through Robolectric against the test backend. It covers a book's
 * sheets, sections, floating-player list and one-time win dialog, and the subject list's paging,
 * end and refresh. It also covers video orientation with its two download paths, and a moment
 * template's save, copy, WeChat share and share word. Finally it covers large images with
 * long-press save, and documents from a web page that open as a PDF preview or go to a send
 * chooser. Backend data changed in place is put back in finally blocks. Helpers open screens with
 * one extra, wait for the next started intent, read texts, find views, drive a pull-up gesture and
 * call the backend directly with the saved authorization to set up state.
 */
package com.telnetec.tool.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnetec.tool.AppTestBase;
import com.telnetec.tool.R;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.utils.MediaSaver;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.video.AliyunVodPlayerView;
import com.telnetec.tool.video.constants.GlobalPlayerConfig;
import com.telnetec.tool.webview.AndroidInterface;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Book, subjects, video, moment template, large images, documents. */
@SuppressWarnings("unchecked")
public class ContentScreensJobsTest extends AppTestBase {

    @Test
    public void bookShowsItsSheetsOpensASectionPlaysTheListAndShowsTheGameWinOnce() throws Exception {
        // A new user, so that passing the book here changes no other test's user.
        signUp("13900000015");
        ActivityController<BookDetailActivity> controller = open(BookDetailActivity.class, "bookId", "B1001");
        BookDetailActivity book = controller.get();
        TextView name = book.findViewById(R.id.tv_book_name);
        // The book's details arrive asynchronously, so the test waits for the name before reading
        // the fields filled from the same answer.
        runUntil(() -> "发音入门".equals(name.getText().toString()));
        assertEquals("从零开始练发音", text(book, R.id.tv_book_title));
        assertEquals("共3讲", text(book, R.id.tv_book_amount));
        assertTrue(Integer.parseInt(text(book, R.id.tv_read_amount)) >= 120);
        // Opening the book reports a watch for its id with watchType 6.
        runUntil(() -> backend.requests("/tu/app/v1/class/study/add/watch/number").contains("{\"watchId\":\"B1001\",\"watchType\":6}"));
        assertEquals("三节课带你掌握基础发音。", text(book, R.id.tv_desc));
        assertEquals("0/2", text(book, R.id.tv_game_progress));

        RecyclerView sheets = book.findViewById(R.id.rv_book);
        assertEquals(2, sheets.getAdapter().getItemCount());
        // Tapping a sheet expands its nested section list, which is read after a short run.
        sheets.getChildAt(0).findViewById(R.id.cl_layout).performClick();
        run(100);
        RecyclerView sections = sheets.getChildAt(0).findViewById(R.id.rv_book);
        assertEquals(View.VISIBLE, sections.getVisibility());
        assertEquals("元音练习", ((TextView) sections.getChildAt(0).findViewById(R.id.tv_book_title)).getText().toString());
        sections.getChildAt(0).findViewById(R.id.cl_layout).performClick();
        Intent lesson = next(book);
        assertEquals(NormalLessonActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("S1001", lesson.getStringExtra("sectionId"));

        // The play icon hands the whole book list to the floating player, at the tapped section.
        sections.getChildAt(1).findViewById(R.id.iv_book_pause).performClick();
        run(100);
        // Index 1 is the tapped second section, within a list of all three sections of the book.
        assertEquals(1, GlobalPlayerConfig.getPlayLessonIndex());
        assertEquals(3, GlobalPlayerConfig.queryPlayLessonList().size());
        assertTrue(FloatDragViewManager.getInstance().isSameLessonId("S1002"));
        // The floating view is removed again before the passing step.
        FloatDragViewManager.getInstance().removeFloatDragView(true, book);

        // Once every section is learned the book is passed: the badge, and the win dialog only once.
        for (String[] section : new String[][]{{"S1001", "20", "F-A1"}, {"S1002", "20", "F-V1"}, {"S1003", "15", "F-A3"}}) {
            post("/tu/app/v1/history/video/report",
                    "{\"code\":\"" + section[0] + "\",\"playTime\":" + section[1] + ",\"videoFileId\":\"" + section[2] + "\"}");
        }
        controller.pause().resume();
        // On resume the book counts as passed. The cartoon flag is saved once, the badge shows,
        // the game row hides and the win dialog opens.
        runUntil(() -> backend.requests("/tu/app/v1/class/courseAndFodder/saveCartoonFlag").size() == 1);
        assertEquals(View.VISIBLE, book.findViewById(R.id.iv_game_win).getVisibility());
        assertEquals(View.GONE, book.findViewById(R.id.cl_game_layout).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // A second resume reads the flag again but neither saves it a second time nor shows the
        // dialog.
        int checks = backend.requests("/tu/app/v1/class/courseAndFodder/getCartoonFlag").size();
        controller.pause().resume();
        runUntil(() -> backend.requests("/tu/app/v1/class/courseAndFodder/getCartoonFlag").size() > checks);
        run(300);
        assertEquals(1, backend.requests("/tu/app/v1/class/courseAndFodder/saveCartoonFlag").size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void subjectsPageRefreshAndEndThenASubjectShowsItsBooks() throws Exception {
        loginAs("13800000001", "123456");
        List<Object> subjects = (List<Object>) backend.data().get("subjects");
        List<Object> added = new ArrayList<>();
        // With these 20 added, the backend holds 22 subjects. The first page shows 20, one pull-up
        // loads the last 2, and because that page is short a further pull-up asks for nothing.
        for (int i = 0; i < 20; i++) {
            added.add(Map.of("id", "SUBX" + i, "name", "专题" + i, "cover", "F-I1"));
        }
        subjects.addAll(added);
        try {
            SelectedRecommendActivity list = Robolectric.buildActivity(SelectedRecommendActivity.class).setup().get();
            RecyclerView grid = list.findViewById(R.id.recycler_view);
            SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
            runUntil(() -> grid.getAdapter().getItemCount() == 20);
            pullUp(refresh, grid);
            runUntil(() -> grid.getAdapter().getItemCount() == 22);
            int asked = backend.requests("/tu/app/v1/class/subject/subjectList").size();
            pullUp(refresh, grid);
            run(500);
            assertEquals("fewer than 10 ends the list", asked, backend.requests("/tu/app/v1/class/subject/subjectList").size());
            // autoRefresh reloads from the first page, back to 20 items.
            refresh.autoRefresh();
            runUntil(() -> grid.getAdapter().getItemCount() == 20);

            grid.scrollToPosition(0);
            run(100);
            // The first item is SUB1001, because the added subjects were appended after the
            // existing ones.
            grid.getChildAt(0).performClick();
            Intent subject = next(list);
            assertEquals(SpecialDetailActivity.class.getName(), subject.getComponent().getClassName());
            assertEquals("SUB1001", subject.getStringExtra("subjectId"));
        } finally {
            // removeAll restores the shared subject list even when an assertion fails.
            subjects.removeAll(added);
        }

        SpecialDetailActivity special = open(SpecialDetailActivity.class, "subjectId", "SUB1001").get();
        RecyclerView books = special.findViewById(R.id.rv_book);
        runUntil(() -> books.getAdapter().getItemCount() == 2);
        assertEquals("发音专题", text(special, R.id.tv_book_name));
        assertEquals("发音相关课本合集。", text(special, R.id.tv_desc));
        run(100);
        // The second book of this subject is B2001.
        books.getChildAt(1).performClick();
        Intent book = next(special);
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("B2001", book.getStringExtra("bookId"));
    }

    @Test
    public void videoPlaysItsFileWithItsOrientationAndDownloadsByUploadType() throws Exception {
        loginAs("13800000001", "123456");
        Map<String, Object> video = (Map<String, Object>) ((List<?>) backend.data().get("videos")).get(0);
        // Registers a 12000 ms duration for the video file, so the player's media info reports it
        // once loaded.
        media("F-V2/video1.mp4", "12000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With vertical set, the full-screen button asks for portrait orientation.
        video.put("vertical", true);
        try {
            VideoDetailActivity screen = open(VideoDetailActivity.class, "videoId", "V1001").get();
            AliyunVodPlayerView player = screen.findViewById(R.id.video_view);
            runUntil(() -> "课堂示范".equals(text(screen, R.id.tv_video_name)) && player.getMediaInfo().getDuration() == 12000);
            runUntil(() -> backend.requests("/tu/v1/file/queryFileInfo").size() > 0);
            run(200);
            withText(player, "全屏").performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());

            // uploadType "0": the file URL comes from the id and the .mp4 gets a new name.
            File dir = MediaSaver.getDestinationDirectory(screen, "media");
            screen.findViewById(R.id.csb_login).performClick();
            runUntil(() -> "下载视频成功".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(last("/others/v1/filesystem/batch/batchGetUrlAndFirstSnapShot").contains("F-V2"));
            assertFalse(new File(dir, "video1.mp4").exists());
            assertEquals(1, dir.listFiles((d, n) -> n.endsWith(".mp4")).length);
        } finally {
            video.put("vertical", false);
        }
        // Any other uploadType downloads the file URL under its own name.
        video.put("uploadType", "1");
        try {
            VideoDetailActivity screen = open(VideoDetailActivity.class, "videoId", "V1001").get();
            runUntil(() -> "课堂示范".equals(text(screen, R.id.tv_video_name)));
            // Batch calls are counted before the click, to show that this download path makes
            // none.
            int asked = backend.requests("/others/v1/filesystem/batch/batchGetUrlAndFirstSnapShot").size();
            screen.findViewById(R.id.csb_login).performClick();
            File file = new File(MediaSaver.getDestinationDirectory(screen, "media"), "video1.mp4");
            // Waits until the download has written the file under its own name.
            runUntil(file::exists);
            assertEquals(asked, backend.requests("/others/v1/filesystem/batch/batchGetUrlAndFirstSnapShot").size());
        } finally {
            video.put("uploadType", "0");
        }
    }

    @Test
    public void momentSavesItsImagesCopiesItsTextSharesToWeChatAndGivesItsShareWord() throws Exception {
        loginAs("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A template that is gone leaves nothing to share, and its share button does nothing.
        MomentShareActivity gone = open(MomentShareActivity.class, "templateId", "M404").get();
        run(300);
        gone.findViewById(R.id.iv_right).performClick();
        MomentShareActivity moment = open(MomentShareActivity.class, "templateId", "M1001").get();
        RecyclerView images = moment.findViewById(R.id.rv_image);
        // The adapter may be set only once the template arrives, so it is null-checked.
        runUntil(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 2);
        assertEquals("新课上线，欢迎试听！", text(moment, R.id.tv_desc));

        // One click: edit mode, picture 2, select all, then each image goes to the gallery once.
        moment.findViewById(R.id.csb_download).performClick();
        run(100);
        // After the second picture is picked, the tap goes to the select-all icon's parent view.
        images.getChildAt(1).performClick();
        ((View) moment.findViewById(R.id.iv_share_all).getParent()).performClick();
        moment.findViewById(R.id.csb_share).performClick();
        runUntil(() -> "下载图片成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both image ids go in one batch call, and two .jpg files end up in the media folder.
        assertTrue(last("/others/v1/filesystem/batch/batchGetUrlAndFirstSnapShot").contains("[\"F-I3\",\"F-I4\"]"));
        assertEquals(2, MediaSaver.getDestinationDirectory(moment, "media").listFiles((d, n) -> n.endsWith(".jpg")).length);
        // Saving also copies the description to the clipboard and confirms in a dialog.
        assertEquals("新课上线，欢迎试听！", clipboard().getText().toString());
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_content).startsWith("文字已复制，图片已保存至相册"));
        ShadowDialog.getLatestDialog().dismiss();

        // WeChat is installed as on a phone; one picked image goes to it through the SDK.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // The SDK's expected signature is read by reflection from WXApiImplComm, so the installed
        // package passes the SDK's signature check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        wx.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wx);
        // The share button opens a picker dialog. The second image is picked and sent through the
        // WeChat entry.
        moment.findViewById(R.id.iv_right).performClick();
        run(100);
        Dialog share = ShadowDialog.getLatestDialog();
        ((RecyclerView) share.findViewById(R.id.rv_image)).getChildAt(1).performClick();
        share.findViewById(R.id.cl_goto_wx).performClick();
        Intent[] sent = new Intent[1];
        // The intent is taken from the application's shadow, where the SDK starts WeChat's
        // activity.
        runUntil(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        // The Req is rebuilt from the intent's extras to read the scene and the media type.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent[0].getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        // The picked image's id goes to the moments convert call.
        assertTrue(last("/mtu/user/moments/convert").contains("F-I3"));

        moment.findViewById(R.id.iv_right).performClick();
        // The copy option asks the backend for a share word, and the clipboard then holds the
        // returned text.
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_goto_copy).performClick();
        runUntil(() -> clipboard().getText().toString().contains("美兔"));
        // The share-word request carries classifyType 1 and the template id.
        assertTrue(last("/tu/app/v1/class/share/createShareWord").matches(".*\"classifyType\":1.*M1001.*"));

        // A video template plays its file instead of showing a grid.
        media("F-V3/moment.mp4", "8000");
        MomentShareActivity clip = open(MomentShareActivity.class, "templateId", "M1002").get();
        AliyunVodPlayerView player = clip.findViewById(R.id.video_view);
        // The 8000 ms duration shows the template's video file was loaded into the player.
        runUntil(() -> player.getMediaInfo().getDuration() == 8000);
        assertEquals("看看我们的课堂。", text(clip, R.id.tv_desc));
        assertEquals(View.GONE, clip.findViewById(R.id.rv_image).getVisibility());
    }

    @Test
    public void largeImagesPageByListOrFileIdAndLongPressSavesOne() throws Exception {
        loginAs("13800000001", "123456");
        ArrayList<String> urls = new ArrayList<>();
        // Two image URLs under the backend's files path. Opening at position 1 makes the counter
        // read 2/2.
        urls.add(backend.baseUrl() + "files/F-I3/picture1.png");
        urls.add(backend.baseUrl() + "files/F-I4/picture2.png");
        Intent byList = new Intent(RuntimeEnvironment.getApplication(), LargeImageActivity.class)
                .putExtra("images", urls).putExtra("position", 1).putExtra("jumpType", LargeImageActivity.FROM_H5_MOMENT);
        LargeImageActivity pages = Robolectric.buildActivity(LargeImageActivity.class, byList).setup().get();
        assertEquals("2/2", text(pages, R.id.pos));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // By imageId the screen fetches the one file's URL, which gives a single page.
        LargeImageActivity byId = open(LargeImageActivity.class, "imageId", "F-I3").get();
        ViewPager pager = byId.findViewById(R.id.viewpager);
        runUntil(() -> pager.getAdapter().getCount() == 1 && pager.findViewById(R.id.imageview) != null);
        // The long press opens an options dialog, and tv_three leads to the image being saved.
        pager.findViewById(R.id.imageview).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_three).performClick();
        runUntil(() -> "下载图片成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MediaSaver.getDestinationDirectory(byId, "media").listFiles((d, n) -> n.endsWith(".jpg")).length > 0);
    }

    @Test
    public void documentByFileIdOpensAPdfInThePreviewAndAnotherFileInTheShareChooser() throws Exception {
        loginAs("13800000001", "123456");
        // As on a phone, the public folders lie in the external storage that the FileProvider shares.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("webType", 3).putExtra("keyword", "CASE1001");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        AndroidInterface page = (AndroidInterface) shadowOf(findWebView(web.getWindow().getDecorView()))
                .getJavascriptInterface("android");

        int asked = backend.requests("/others/v1/filesystem/batch/batchGetUrlAndFirstSnapShot").size();
        // Without the permission the call requests it and makes no batch call.
        page.appDownLoadFile("{\"id\":\"F-D1\"}");
        run(100);
        assertEquals("without the storage permission", asked, backend.requests("/others/v1/filesystem/batch/batchGetUrlAndFirstSnapShot").size());
        // Robolectric records the permission request as a started activity, which next() picks up.
        assertTrue(next(web).toString().contains("REQUEST_PERMISSIONS"));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(web).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An empty id is refused with a toast.
        page.appDownLoadFile("{\"id\":\"\"}");
        assertEquals("课件Id不能为空", ShadowToast.getTextOfLatestToast());

        // A PDF file opens the preview with its file name, and the preview loads one page.
        page.appDownLoadFile("{\"id\":\"F-D1\"}");
        Intent preview = next(web);
        assertEquals(PreviewPdfActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("guide.pdf", preview.getStringExtra("fileName"));
        PreviewPdfActivity pdf = Robolectric.buildActivity(PreviewPdfActivity.class, preview).setup().get();
        PDFView view = pdf.findViewById(R.id.pdfView);
        runUntil(() -> view.getPageCount() == 1);

        // A file that is not a PDF is saved under its own name in the meitu folder and offered
        // through a send chooser carrying a stream Uri.
        page.appDownLoadFile("{\"id\":\"F-I3\"}");
        Intent chooser = next(web);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        assertTrue(new File(MediaSaver.getDestinationDirectory(web, "meitu"), "picture1.png").exists());
    }

    /**
     * Builds and sets up a screen whose intent carries one string extra.
     */
    private static <A extends Activity> ActivityController<A> open(Class<A> screen, String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, id);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The length that the media framework reads from a file the stand-in serves. */
    private static void media(String file, String millis) {
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(backend.baseUrl() + "files/" + file, new HashMap<>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, millis);
    }

    /**
     * Waits until the activity has started something, then returns that intent, which
     * getNextStartedActivity takes off the queue.
     */
    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly, or null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The same search as withText, for the first WebView.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the list to its end and pulls the layout up, as a finger would. */
    private static void pullUp(SmartRefreshLayout layout, RecyclerView list) {
        // The list is scrolled and given a short run first, so it sits at its end when the drag
        // begins.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        run(400);
        long t = SystemClock.uptimeMillis();
        // A drag from y 400 up to 0 over 100 ms: down, move and up, fed straight to the layout's
        // onTouchEvent.
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 0, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    /**
     * Expects at least one recorded request for the path: on an empty list, get(-1) throws.
     */
    private static String last(String path) {
        List<String> bodies = backend.requests(path);
        return bodies.get(bodies.size() - 1);
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Registers the phone through the stand-in's SMS login and saves the user as the login screen does. */
    private static void signUp(String phone) throws Exception {
        // Sends a verification code, then registers with its msgId and the backend's SMS code for
        // the phone. It then saves the returned authorization, phone and user id.
        JsonObject sent = post("/notify/v3/app/notify/send/verification/code/new", "{\"phone\":\"" + phone + "\",\"type\":1}");
        JsonObject data = post("/tu/v2/app/malluser/note/login/regist", "{\"phone\":\"" + phone + "\",\"msgId\":\""
                + sent.getAsJsonObject("data").get("msgId").getAsString() + "\",\"verificationCode\":\"" + backend.smsCode(phone) + "\"}")
                .getAsJsonObject("data");
        UserInfoUtil.saveAuthorization(data.get("authorization").getAsString());
        UserInfoUtil.savePhone(phone);
        UserInfoUtil.saveUserID(data.getAsJsonObject("malluser").get("id").getAsString());
    }

    /** Calls the stand-in as the signed-in user, for the state that a job starts from. */
    private static JsonObject post(String path, String body) throws Exception {
        // A plain HttpURLConnection to the backend's API URL, outside the app's Retrofit client.
        // The saved authorization header makes the call as the signed-in user.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.apiUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", UserInfoUtil.getAuthorization());
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Parses the response body as a JSON object. An HTTP error status makes getInputStream
        // throw, which fails the test.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
