/*
 * Drives the main shell, its home web page, the search screen and the monthly top-ten lists
 * through Robolectric, with a logged-in user and the inherited backend recording every request.
 * Each test first starts an activity through startMain or startSearch. It then acts on views or on
 * the page's JavaScript interface, and waits with runUntil until the expected effect shows up in
 * the backend's recorded requests, a started intent, a toast or a view's state. tracked reads
 * tracking events back out of the recorded JSON bodies. waitStarted, fragment, list, find and tags
 * locate what the assertions inspect, and layout has to run on a RecyclerView before its rows can
 * be looked up by position.
 */
package com.telnetec.tool.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telnetec.tool.AppTestBase;
import com.telnetec.tool.R;
import com.telnetec.tool.network.response.AgentInfoResponse;
import com.telnetec.tool.ui.fragment.HomeWebViewFragment;
import com.telnetec.tool.ui.fragment.MeFragment;
import com.telnetec.tool.ui.fragment.MsgFragment;
import com.telnetec.tool.utils.DataInfoCache;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.web.WebNewActivity;
import com.telnetec.tool.webview.AndroidInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Main shell, home page H5, search, monthly top 10. */
public class MainShellJobsTest extends AppTestBase {

    /**
     * Checks in order the three tab fragments, the newcomer lesson code, the cached agent info,
     * the tracking event for the third tab, the use-time upload on a countdown tick and the
     * two-press exit rule.
     */
    @Test
    public void mainShellShowsThreeTabsBadgeCachesTracksHeartbeatAndExitsOnDoubleBack() throws Exception {
        MainActivity main = startMain("13800000001", "123456");
        // The data loaded after login arrives asynchronously, so this waits for the lesson code,
        // the red badge and exactly one cached agent entry together before any assertion reads
        // them.
        runUntil(() -> UserInfoUtil.getNewGuyLesson() != null && main.findViewById(R.id.icon_red).getVisibility() == View.VISIBLE
                && DataInfoCache.loadListCache(main, "agentInfo").size() == 1);
        ViewPager vp = main.findViewById(R.id.vp);
        // instantiateItem returns the fragment the adapter keeps for a position, so these three
        // lines pin the tab order as home page, messages, me.
        assertTrue(vp.getAdapter().instantiateItem(vp, 0) instanceof HomeWebViewFragment);
        assertTrue(vp.getAdapter().instantiateItem(vp, 1) instanceof MsgFragment);
        assertTrue(vp.getAdapter().instantiateItem(vp, 2) instanceof MeFragment);
        assertEquals("B2001", UserInfoUtil.getNewGuyLesson());
        assertTrue(DataInfoCache.loadListCache(main, "agentInfo").get(0) instanceof AgentInfoResponse.AgentInfoBean);

        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl)).getChildAt(0)).getChildAt(2).performClick();
        // The tab strip's first child holds the tab views, so clicking its child 2 selects the
        // third tab and the pager moves with it.
        assertEquals(2, vp.getCurrentItem());
        // The click at index 2 is tracked as type 3, so the event data counts tabs from one.
        runUntil(() -> tracked("MT_appTabClick_action").contains("{\"type\":3}"));

        // The count is taken before the post so that the wait below is satisfied only by an upload
        // that the post caused.
        int uses = backend.requests("/tu/v1/app/tool/user/uploadUseTime").size();
        // Posting any value on the "CountDownTimer" channel of the event bus is what makes the
        // shell upload its use time.
        LiveEventBus.get("CountDownTimer").post(1);
        runUntil(() -> backend.requests("/tu/v1/app/tool/user/uploadUseTime").size() > uses);

        // The second back press counts only within 2 s of the first.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Exit trace: this press shows the toast; after 2100 ms the window has lapsed, so the
        // press at 86 counts as a new first press and only toasts again; the press at 90, 200 ms
        // later, falls inside the window and finishes the activity.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        run(2100);
        // Clearing the toasts means the assertion at 88 can only pass on a toast shown by the
        // second press.
        ShadowToast.reset();
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        run(200);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        run(200);
        assertTrue(main.isFinishing());
    }

    /**
     * Covers the index URL and token headers, the token tracking event, the page's calls through
     * its JavaScript interface, a custom-scheme link, pull to refresh and the search bar for a
     * user who isn't limited.
     */
    @Test
    public void homePageLoadsIndexWithTokenAndHandlesThePageCallsLinksRefreshAndSearch() throws Exception {
        MainActivity main = startMain("13800000001", "123456");
        HomeWebViewFragment home = fragment(main, HomeWebViewFragment.class);
        WebView web = find(home.getView(), WebView.class);
        String token = UserInfoUtil.getAuthorizationNoBear();
        // The token without a bearer prefix is used both in the query and as the value of both
        // extra headers.
        String index = backend.h5Url() + "/app/meike/index?token=" + token;
        assertEquals(index, shadowOf(web).getLastLoadedUrl());
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("x-tool-token"));
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        // Both key orders are accepted because the test checks the serialized data as a string and
        // does not depend on the order of type and token.
        runUntil(() -> tracked("MT_appPushLinkToken_action").contains("{\"type\":1,\"token\":\"" + token + "\"}")
                || tracked("MT_appPushLinkToken_action").contains("{\"token\":\"" + token + "\",\"type\":1}"));

        // The page's calls through the "android" interface.
        AndroidInterface android = (AndroidInterface) shadowOf(web).getJavascriptInterface("android");
        // A title call shows the in-page back bar with that title and its right icon, and hides
        // the shell's bottom bar.
        android.app_userChangeNavigationTitle("{\"title\":\"案例详情\"}");
        View back = home.getView().findViewById(R.id.inclue_back);
        assertEquals("案例详情", ((TextView) back.findViewById(R.id.tv_center)).getText().toString());
        assertEquals(View.VISIBLE, back.findViewById(R.id.iv_right).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_bottom).getVisibility());
        // app_getToken answers by evaluating getTokenFromApp in the page, with the token passed as
        // a quoted string.
        android.app_getToken("");
        assertEquals("getTokenFromApp(\"" + token + "\")", shadowOf(web).getLastEvaluatedJavascript());
        // The text field goes to the system clipboard and produces a toast; fodderId is not
        // checked here.
        android.app_copyText("{\"text\":\"今日文案\",\"fodderId\":\"M1001\"}");
        assertEquals("文案复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今日文案", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Switching page checks the shelf first; a second identical call at once is dropped (SingleClickAspect).
        int checks = backend.requests("/tu/app/v1/class/courseAndFodder/queryStatusByCode").size();
        android.app_switchAppPage("{\"pageType\":\"6\",\"code\":\"B1001\"}");
        android.app_switchAppPage("{\"pageType\":\"6\",\"code\":\"B1001\"}");
        // The book only opens after the shelf check is answered, so this polls for the intent
        // instead of reading it at once.
        Intent book = waitStarted(main);
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("B1001", book.getStringExtra("bookId"));
        assertEquals(checks + 1, backend.requests("/tu/app/v1/class/courseAndFodder/queryStatusByCode").size());

        // melrivia:// links open WebNewActivity with their path.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("melrivia://case/case-list"));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(WebNewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("case/case-list", link.getStringExtra("path"));

        // Pull to refresh first calls the page's refresh; a later pull reloads the index.
        pull(main.findViewById(R.id.refreshLayout));
        // The first pull does not reload the page. It only evaluates the page's refresh callback
        // with an empty string.
        assertEquals("app_refreshHomeCallback(\"\")", shadowOf(web).getLastEvaluatedJavascript());
        run(400);
        // Loading about:blank replaces the last loaded URL, so the index URL checked at 142 can
        // only come from the second pull.
        web.loadUrl("about:blank");
        pull(main.findViewById(R.id.refreshLayout));
        assertEquals(index, shadowOf(web).getLastLoadedUrl());

        // The search bar: a user who isn't limited goes to SearchActivity from the home page.
        home.getView().findViewById(R.id.ll_search_layout).performClick();
        // For account 13800000001 the search bar opens SearchActivity directly, with FROM_HOME as
        // the fromPage extra.
        Intent search = waitStarted(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(SearchActivity.FROM_HOME, search.getIntExtra("fromPage", 0));
    }

    /**
     * For account 13800000002 a tap on the search bar is handed to the page as app_checkNew() and
     * starts no activity.
     */
    @Test
    public void limitedNewcomerSearchBarAsksThePageToCheckTheNewbieLesson() throws Exception {
        MainActivity main = startMain("13800000002", "654321");
        HomeWebViewFragment home = fragment(main, HomeWebViewFragment.class);
        WebView web = find(home.getView(), WebView.class);
        home.getView().findViewById(R.id.ll_search_layout).performClick();
        // The page call can follow a backend reply, so this polls until it is the last script
        // evaluated.
        runUntil(() -> "app_checkNew()".equals(shadowOf(web).getLastEvaluatedJavascript()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void searchShowsHotWordsChecksTheKeywordSavesItOpensResultsAndClearsHistory() throws Exception {
        loginAs("13800000001", "123456");
        ActivityController<SearchActivity> controller = startSearch();
        SearchActivity search = controller.get();
        ViewGroup hot = search.findViewById(R.id.tag_hot);
        // The hot words come from the backend, so the test waits for their section to become
        // visible before reading the tags.
        runUntil(() -> search.findViewById(R.id.cl_hot_search_layout).getVisibility() == View.VISIBLE);
        List<String> words = new ArrayList<>();
        for (View tag : tags(hot)) {
            words.add(((TextView) tag.findViewById(R.id.tv_tag)).getText().toString());
        }
        assertEquals(List.of("发音", "新人", "海报"), words);
        // Only the first hot tag shows the hot icon; the second one hides it.
        assertEquals(View.VISIBLE, tags(hot).get(0).findViewById(R.id.iv_hot).getVisibility());
        assertEquals(View.GONE, tags(hot).get(1).findViewById(R.id.iv_hot).getVisibility());

        EditText box = search.findViewById(R.id.ed_center);
        box.setText("发音 练习");
        // A keyword containing a space is refused with the input toast and starts nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入中英文或数字搜索", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // A keyword of Chinese characters and a digit passes the check, opens WebActivity with
        // webType 2 and empties the box.
        box.setText("口语2");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("口语2", result.getStringExtra("keyword"));
        assertEquals(2, result.getIntExtra("webType", 0));
        assertEquals("", box.getText().toString());
        // The history is saved asynchronously. Typed searches are saved with isHotSearch false,
        // and the hot-tag tap at 192 with true; the body key is spelled "searchWorld" exactly as
        // the backend records it.
        runUntil(() -> backend.requests("/tu/app/search/v1/saveSearchHistory").stream()
                .anyMatch(b -> b.contains("\"searchWorld\":\"口语2\"") && b.contains("\"isHotSearch\":false")));

        tags(hot).get(0).performClick();
        Intent tagged = shadowOf(search).getNextStartedActivity();
        assertEquals("发音", tagged.getStringExtra("keyword"));
        assertEquals(2, tagged.getIntExtra("webType", 0));
        runUntil(() -> backend.requests("/tu/app/search/v1/saveSearchHistory").stream()
                .anyMatch(b -> b.contains("\"searchWorld\":\"发音\"") && b.contains("\"isHotSearch\":true")));

        // Back from the results, the history lists the newest first; clearing it after confirming empties it.
        controller.pause().resume();
        // Pausing and resuming the search screen reloads the history section, which lists the
        // newest search first.
        ViewGroup history = search.findViewById(R.id.tag_history);
        // The wait asks for at least two tags with "发音" first, because the list may still hold the
        // previous content until the reload lands.
        runUntil(() -> tags(history).size() >= 2
                && "发音".equals(((TextView) tags(history).get(0).findViewById(R.id.tv_tag)).getText().toString()));
        assertEquals("口语2", ((TextView) tags(history).get(1).findViewById(R.id.tv_tag)).getText().toString());
        search.findViewById(R.id.iv_history_clear).performClick();
        // The clear icon only asks for confirmation. Nothing is cleared until the dialog's confirm
        // button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        runUntil(() -> search.findViewById(R.id.cl_history_layout).getVisibility() == View.GONE);
        assertEquals(0, tags(history).size());
        // A second pause and resume reloads the history, and the section staying hidden shows that
        // the cleared history does not come back.
        controller.pause().resume();
        run(500);
        assertEquals(View.GONE, search.findViewById(R.id.cl_history_layout).getVisibility());
    }

    @Test
    public void topTenTabsListRankedItemsAndTapChecksTheShelfBeforeOpening() throws Exception {
        loginAs("13800000001", "123456");
        SearchActivity search = startSearch().get();
        TabLayout tabs = search.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // The tab order fixes the page indexes used below: 0 courses, 1 books, 3 images, 5
        // documents.
        assertEquals(List.of("课程", "课本", "朋友圈模版", "图片", "案例", "文档"), titles);
        ViewPager pager = search.findViewById(R.id.viewpager);

        // 课程: the four sections, most clicked first, the first three with image badges.
        RecyclerView lessons = list(pager, 0);
        runUntil(() -> lessons.getAdapter().getItemCount() == 4);
        // Rows only exist after a layout pass, so findViewByPosition would return null without
        // this call.
        layout(lessons);
        View fourth = lessons.getLayoutManager().findViewByPosition(3);
        assertEquals(View.VISIBLE, lessons.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_hot).getVisibility());
        // Ranks are shown from 1, so the row at position 3 reads "4.".
        assertEquals("4.", ((TextView) fourth.findViewById(R.id.tv_hot)).getText().toString());

        // 课本 opens the book; 图片 off the shelf gives its toast.
        RecyclerView books = list(pager, 1);
        runUntil(() -> books.getAdapter().getItemCount() == 2);
        layout(books);
        books.getLayoutManager().findViewByPosition(0).performClick();
        // The book opens only after the shelf check is answered, so the test waits for the intent.
        Intent book = waitStarted(search);
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("B1001", book.getStringExtra("bookId"));
        // Book titles are shown wrapped in 《》.
        assertEquals("《发音入门》", ((TextView) books.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_hot_word)).getText().toString());

        RecyclerView images = list(pager, 3);
        runUntil(() -> images.getAdapter().getItemCount() == 2);
        layout(images);
        // The second image is off the shelf, so the tap only shows a toast and no activity starts.
        images.getLayoutManager().findViewByPosition(1).performClick();
        runUntil(() -> "图片已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(search).getNextStartedActivity());

        // 文档 counts the view, fetches the file and previews the downloaded PDF.
        RecyclerView documents = list(pager, 5);
        runUntil(() -> documents.getAdapter().getItemCount() == 1);
        layout(documents);
        // The count is taken before the tap, so get(views) at 260 is the first watch-number
        // request the tap sent.
        int views = backend.requests("/tu/app/v1/class/study/add/watch/number").size();
        documents.getLayoutManager().findViewByPosition(0).performClick();
        // The preview starts only after the file is fetched, hence the wait. The file name it gets
        // ends in "pdf".
        Intent pdf = waitStarted(search);
        assertEquals(PreviewPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(pdf.getStringExtra("fileName").endsWith("pdf"));
        // Documents are counted with watchType 3.
        assertTrue(backend.requests("/tu/app/v1/class/study/add/watch/number").get(views).contains("\"watchType\":3"));
    }

    private static MainActivity startMain(String phone, String password) throws Exception {
        // Logging in and binding the music service come before the activity is built, so
        // MainActivity is created with a logged-in user; setup runs it through create, start and
        // resume.
        loginAs(phone, password);
        bindMusicService();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ActivityController<SearchActivity> startSearch() {
        // The storage permissions are granted before the activity is built, and the intent marks
        // it as started from the home page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("fromPage", SearchActivity.FROM_HOME);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup();
    }

    /** The data of the tracking events with this target sent so far, each as compact JSON. */
    private static List<String> tracked(String target) {
        List<String> out = new ArrayList<>();
        for (String body : backend.requests("/tracker/statistics/burying/points")) {
            // Each recorded body is a JSON object whose "content" is itself a JSON array encoded
            // as a string, so it is parsed twice.
            String content = JsonParser.parseString(body).getAsJsonObject().get("content").getAsString();
            for (JsonElement e : JsonParser.parseString(content).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (target.equals(o.get("target").getAsString())) {
                    // toString on the parsed "data" element re-serializes it without spaces, which
                    // is the form the contains checks compare against.
                    out.add(o.get("data").toString());
                }
            }
        }
        return out;
    }

    private static Intent waitStarted(android.app.Activity from) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores the one it
        // consumed in the one-element array instead of fetching again.
        runUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        // Only the fragments the activity's fragment manager lists are searched, and the first
        // instance of the class is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        // The error carries the class name, so a missing fragment fails the test with that name.
        throw new AssertionError(cls.getSimpleName());
    }

    private static RecyclerView list(ViewPager pager, int page) {
        // The fragment's view must already exist. Every top-ten page keeps its list under rv_hot.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return f.getView().findViewById(R.id.rv_hot);
    }

    private static void layout(RecyclerView list) {
        // measure(0, 0) passes UNSPECIFIED specs, and layout then fixes the bounds at 1080 by 4000
        // px, tall enough for the rows these tests look up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
    }

    private static <T extends View> T find(View root, Class<T> cls) {
        // Search is depth first in child order, and the root itself is checked first; null means
        // no match anywhere below.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The tag views of a TagFlowLayout, in order. */
    private static List<View> tags(ViewGroup flow) {
        // The children are copied at call time, so a list taken before a reload does not change;
        // the tests call tags again after each wait.
        List<View> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            out.add(flow.getChildAt(i));
        }
        return out;
    }

    private static void pull(View layout) {
        // All four events share the down time t. The gesture presses at y 10, drags to 200 and
        // then 600 over 100 ms, and lifts at 600, a 590-pixel downward drag.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    private static WebResourceRequest request(String url) {
        // Only getUrl carries data. The other methods describe a main-frame, user-initiated GET
        // with no headers that is not a redirect.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
