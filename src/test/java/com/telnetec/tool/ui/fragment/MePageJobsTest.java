/*
 * Exercises the me tab and the settings screen with Robolectric, using the inherited backend.
 * startMainOnMeTab builds MainActivity, cancels the update dialog when one shows and selects the
 * third tab, and meView returns the MeFragment's view for text and withText to read. The figures
 * the page should show are fetched straight from the backend through api with the user's token, so
 * assertions compare against whatever it answers rather than fixed numbers. One test swaps the
 * MEDAL_START entry in the backend's dictionary data and restores it in a finally block, so later
 * tests see the earlier value.
 */
package com.telnetec.tool.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnetec.tool.AppTestBase;
import com.telnetec.tool.R;
import com.telnetec.tool.ui.activity.FullWebStudyCertificateActivity;
import com.telnetec.tool.ui.activity.MainActivity;
import com.telnetec.tool.ui.activity.SettingActivity;
import com.telnetec.tool.ui.activity.UploadMomentWebActivity;
import com.telnetec.tool.ui.activity.WebActivity;
import com.telnetec.tool.ui.activity.WebExamineRecordActivity;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.web.WebNewActivity;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The me page and settings. */
public class MePageJobsTest extends AppTestBase {

    @Test
    public void meTabShowsTheStandInsFiguresAndOpensEachEntry() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = startMainOnMeTab();
        View me = meView(main);
        JsonObject record = api("/tu/app/v1/class/study/queryRecordsCount").getAsJsonObject();
        JsonObject prize = api("/tu/app/v1/class/study/recentStudyCountSum").getAsJsonObject();
        JsonObject medal = api("/tu/app/v1/class/study/unReachedMedalList").getAsJsonArray().get(0).getAsJsonObject();
        // The whitelist entries and figures arrive asynchronously, so the wait covers every one of
        // them before any assertion runs.
        runUntil(() -> me.findViewById(R.id.pyq).getVisibility() == View.VISIBLE
                && text(me, R.id.tv_learn_record_count).equals(record.get("studyCount").getAsString())
                && text(me, R.id.tv_degree_count).equals(prize.get("medalsCount").getAsString() + "枚")
                && me.findViewById(R.id.cl_material_management).getVisibility() == View.VISIBLE
                && me.findViewById(R.id.cl_goto_gpt).getVisibility() == View.VISIBLE
                && text(me, R.id.tv_next_meadl_word).length() > 0);

        assertEquals("张老师", text(me, R.id.tv_name));
        assertEquals(record.get("studyCount").getAsString(), text(me, R.id.tv_learn_record_count));
        assertEquals(record.get("examCount").getAsString(), text(me, R.id.tv_examime_record_count));
        assertEquals(record.get("favoriteCount").getAsString(), text(me, R.id.tv_collect_record_count));
        assertEquals(prize.get("sumStudy").getAsString(), text(me, R.id.tv_learn_time));
        // The medal count is shown with the suffix 枚 and the certificate count with 张.
        assertEquals(prize.get("medalsCount").getAsString() + "枚", text(me, R.id.tv_degree_count));
        assertEquals(prize.get("certsCount").getAsString() + "张", text(me, R.id.tv_certificate_count));
        // The next-medal line is built from the first unreached medal's gapValue and medalName.
        assertEquals("再完成" + medal.get("gapValue").getAsInt() + "节课程即可获得“" + medal.get("medalName").getAsString() + "”勋章",
                text(me, R.id.tv_next_meadl_word));
        assertEquals("AI助手", text(me, R.id.ai_name));

        // Each row holds the tapped view's id, the activity expected to start and its webType. The
        // next-medal line reuses 17, the same value as the medal count.
        Object[][] entries = {
                {R.id.tv_learn_record_count, WebExamineRecordActivity.class, 9},
                {R.id.tv_examime_record_count, WebExamineRecordActivity.class, 10},
                {R.id.tv_collect_record_count, WebExamineRecordActivity.class, 15},
                {R.id.tv_learn_time, WebExamineRecordActivity.class, 16},
                {R.id.tv_degree_count, FullWebStudyCertificateActivity.class, 17},
                {R.id.tv_certificate_count, FullWebStudyCertificateActivity.class, 18},
                {R.id.tv_next_meadl_word, FullWebStudyCertificateActivity.class, 17},
                {R.id.cl_material_management, UploadMomentWebActivity.class, 20},
        };
        for (Object[] e : entries) {
            // Count text views are tapped through their grandparent container, while the
            // next-medal line is tapped itself.
            View v = me.findViewById((Integer) e[0]);
            (v instanceof TextView && v.getId() != R.id.tv_next_meadl_word ? (View) v.getParent().getParent() : v).performClick();
            // Each tap's intent is consumed here, so every loop pass sees only the activity its
            // own tap started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
            assertEquals(e[2], started.getIntExtra("webType", 0));
        }
        me.findViewById(R.id.cl_goto_gpt).performClick();
        Intent ai = shadowOf(main).getNextStartedActivity();
        // The AI entry passes a full URL on the H5 host and sets the bulanjie flag.
        assertEquals(backend.h5Url() + "/robot", ai.getStringExtra("path"));
        assertTrue(ai.getBooleanExtra("bulanjie", false));
        me.findViewById(R.id.pyq).performClick();
        // The moments share entry passes a path relative to the H5 host.
        assertEquals("/mt/share-page", shadowOf(main).getNextStartedActivity().getStringExtra("path"));
        me.findViewById(R.id.cl_goto_new_webview).performClick();
        Intent cases = shadowOf(main).getNextStartedActivity();
        assertEquals(WebNewActivity.class.getName(), cases.getComponent().getClassName());
        assertEquals("/case/case-list", cases.getStringExtra("path"));
        me.findViewById(R.id.cl_goto_agreement).performClick();
        assertEquals(6, shadowOf(main).getNextStartedActivity().getIntExtra("webType", 0));
        me.findViewById(R.id.cl_goto_private_agreement).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(7, privacy.getIntExtra("webType", 0));
        me.findViewById(R.id.cl_goto_about).performClick();
        // The about entry starts an intent whose data URI is the H5 download page.
        assertEquals(backend.h5Url() + "/app/download", shadowOf(main).getNextStartedActivity().getDataString());
        me.findViewById(R.id.cl_goto_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void entriesOutsideTheWhitelistsStayHiddenAndTheMedalSwitchGuardsTheWall() throws Exception {
        Map<String, Object> dict = (Map<String, Object>) backend.data().get("dict");
        // put returns the previous entry, which is kept so the finally block can put it back.
        Object medalStart = dict.put("MEDAL_START", List.of(Map.of("label", "勋章墙", "value", "0")));
        try {
            loginAs("13800000002", "654321");
            // The count is taken before the screen is built, so the wait at 482 sees the whitelist
            // request this screen sent.
            int asked = backend.requests("/mtu/user/moments/isInWhitelist").size();
            MainActivity main = startMainOnMeTab();
            View me = meView(main);
            runUntil(() -> backend.requests("/mtu/user/moments/isInWhitelist").size() > asked);
            // The visibility is set from the reply, not from the request, so 500 ms more lets the
            // reply be handled before the assertions that the entries stay hidden.
            run(500);
            assertEquals(View.GONE, me.findViewById(R.id.cl_material_management).getVisibility());
            assertEquals(View.GONE, me.findViewById(R.id.cl_goto_gpt).getVisibility());
            assertEquals(View.GONE, me.findViewById(R.id.pyq).getVisibility());
            assertEquals(View.GONE, me.findViewById(R.id.cl_medal_layout).getVisibility());
            ((View) me.findViewById(R.id.tv_degree_count).getParent().getParent()).performClick();
            // With the switch at "0", a tap on the medal count shows the in-development toast and
            // starts nothing.
            assertEquals("功能开发中，敬请期待", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            dict.put("MEDAL_START", medalStart);
        }
    }

    @Test
    public void settingsSaveThe4gSwitchClearTheCacheAndOpenTheIcpPage() throws Exception {
        loginAs("13800000001", "123456");
        // Writing a 2048-byte file under the cache directory makes the shown cache size read
        // "2.0K".
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages/a.bin");
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), new byte[2048]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        boolean before = UserInfoUtil.getIs4gPlay();
        settings.findViewById(R.id.cl_wifi).performClick();
        // Tapping the row flips the stored 4G playback flag, whatever its starting value.
        assertEquals(!before, UserInfoUtil.getIs4gPlay());

        // The size text is the second child of the row holding the "清除缓存" label. The tap goes to
        // that row's parent.
        ViewGroup clearRow = (ViewGroup) withText(root, "清除缓存").getParent();
        TextView size = (TextView) clearRow.getChildAt(1);
        assertEquals("2.0K", size.getText().toString());
        ((View) clearRow.getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // After confirming, 50 ms is enough here for the toast, the "0M" label and the deleted
        // file to appear.
        run(50);
        assertEquals("已清理", ShadowToast.getTextOfLatestToast());
        assertEquals("0M", size.getText().toString());
        assertFalse(cache.exists());

        settings.findViewById(R.id.beian).performClick();
        Intent icp = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebNewActivity.class.getName(), icp.getComponent().getClassName());
        assertEquals("https://beian.miit.gov.cn/", icp.getStringExtra("path"));
    }

    /** Starts the main screen as after a login, answers the optional-update dialog and taps the me tab. */
    private static MainActivity startMainOnMeTab() {
        // The music service is bound before the activity is built, the same order startMain uses
        // in the main shell tests.
        bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting 1500 ms lets an optional update dialog show. It is cancelled only if it is
        // showing and has a cancel button, so a run without the dialog goes straight to the tab
        // tap.
        run(1500);
        Dialog update = ShadowDialog.getLatestDialog();
        if (update != null && update.isShowing() && update.findViewById(R.id.tv_cancel) != null) {
            update.findViewById(R.id.tv_cancel).performClick();
        }
        // The tab strip's first child holds the tab views; child 2 is the me tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        return main;
    }

    private static View meView(MainActivity main) {
        // get throws if no MeFragment is attached, and requireView throws if it has no view yet.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MeFragment)
                .findFirst().get().requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View withText(View v, String text) {
        // Works like a depth-first search, matching on the exact displayed text and checking the
        // root first; returns null if no text view matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the stand-in answers the logged-in user on this path (the envelope's data). */
    private static JsonElement api(String path) throws Exception {
        // The token is sent without a bearer prefix in the Authorization header, and the reply is
        // read as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.apiUrl() + path).openConnection();
        c.setRequestProperty("Authorization", UserInfoUtil.getAuthorizationNoBear());
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("data");
    }
}
