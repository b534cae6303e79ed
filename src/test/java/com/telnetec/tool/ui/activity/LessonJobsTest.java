/*
 * Drives the lesson screen end to end under Robolectric, against the backend kept by AppTestBase.
 * Each test builds MainActivity first, then opens NormalLessonActivity for a section id. It clicks
 * views, waits with run or runUntil, and checks player state, toasts and the request bodies the
 * backend recorded. The helpers below find the player and its controls in the view tree, register
 * media durations and parse reported play times. The @Before method registers every media file the
 * sections use, so it runs before any activity is built.
 */
package com.telnetec.tool.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.melrivia.music_player.client.MusicManager;
import com.melrivia.music_player.ServiceJobsTest;
import com.telnetec.tool.AppTestBase;
import com.telnetec.tool.R;
import com.telnetec.tool.utils.MediaSaver;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.video.AliyunVodPlayerView;
import com.telnetec.tool.video.constants.GlobalPlayerConfig;
import com.telnetec.tool.webview.AndroidInterface;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Play a lesson, take its exam, download its courseware, floating player and background hand-off. */
@SuppressWarnings("unchecked")
public class LessonJobsTest extends AppTestBase {
    /**
     * Path of the progress report request; reported() parses each recorded body for its code and
     * playTime.
     */
    private static final String REPORT = "/tu/app/v1/history/video/report";

    @Before
    public void lessonUserAndMedia() throws Exception {
        // 李新人: no other job plays book B1001 for this user, so its progress starts from this class alone.
        loginAs("13800000002", "654321");
        bindMusicService();
        // Durations are in ms and keyed by the backend file URL; the 15000 for lesson3 is what the
        // exam test's run(15500) and its wait for 15 rely on.
        media("F-A1/lesson1.wav", 20000);
        media("F-V1/lesson2.mp4", 20000);
        media("F-A2/lesson2-audio.wav", 20000);
        media("F-A3/lesson3.wav", 15000);
    }

    @Test
    public void lessonLoadsPlaysReportsSeeksStepsSwitchesAndCompletes() {
        Robolectric.buildActivity(MainActivity.class).setup();
        NormalLessonActivity lesson = open("S1001").get();
        AliyunVodPlayerView player = player(lesson);
        // A freshly opened audio section is awaited in state 4, before any play click; later steps
        // wait for state 3 after playback starts.
        runUntil(() -> player.getmPlayerState() == 4);
        assertEquals("元音练习", text(lesson, R.id.tv_lesson_title_a));
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.ll_audio_layout).getVisibility());
        // Opening the screen alone records a watch count for the section with watchType 7.
        assertTrue(backend.requests("/tu/app/v1/class/study/add/watch/number").stream()
                .anyMatch(b -> b.contains("S1001") && b.contains("\"watchType\":7")));
        assertFalse(backend.requests("/tu/app/v1/class/courseAndFodder/getBookInfo").isEmpty());

        lesson.findViewById(R.id.iv_video_play).performClick();
        // The play click is confirmed through a checkVideoPlay body that names the section, the
        // file F-A1 and type 7.
        runUntil(() -> backend.requests("/tu/app/v1/class/study/checkVideoPlay").stream()
                .anyMatch(b -> b.contains("S1001") && b.contains("F-A1") && b.contains("\"type\":7")));
        // About 10.5 s of playback, then a report of 10 is awaited, so playTime is counted in
        // whole seconds.
        run(10500);
        runUntil(() -> reported("S1001").contains(10));
        // The saved position is read back: a second opening starts there, paused.
        List<Integer> saved = reported("S1001");
        NormalLessonActivity again = open("S1001").get();
        // The last reported seconds times 1000 give the expected start in ms; for example, 10
        // becomes 10000.
        runUntil(() -> player(again).getmPlayerState() == 4
                && player(again).getmCurrentPosition() == saved.get(saved.size() - 1) * 1000L);

        // −15 s stops at 0; +15 s is capped at the furthest point played while progressBarControl is on.
        lesson.findViewById(R.id.iv_time_back).performClick();
        // From about 10.5 s, going back 15 s would be negative, so the position is clamped to 0.
        assertEquals(0, player.getmCurrentPosition());
        lesson.findViewById(R.id.iv_time_forward).performClick();
        assertEquals("请完整学习完一遍课程后才能快进播放哦~", ShadowToast.getTextOfLatestToast());
        // From 0, +15 s would reach 15000; the bound shows it stopped at the furthest point
        // played, at least 10000 and under 15000.
        assertTrue(player.getmCurrentPosition() >= 10000 && player.getmCurrentPosition() < 15000);
        // Index 1 of the control row is previous; on the first section it only shows the toast.
        audioControl(lesson, 1).performClick();
        assertEquals("当前已是第一章", ShadowToast.getTextOfLatestToast());

        lesson.findViewById(R.id.tv_video_speed_a).performClick();
        RecyclerView speeds = ShadowDialog.getLatestDialog().findViewById(R.id.rv_audio_speed);
        // The dialog's list is measured and laid out by hand so that getChildAt has item views to
        // click.
        speeds.measure(0, 0);
        speeds.layout(0, 0, 1000, 2000);
        // The fifth item sets 1.5, which is stored through UserInfoUtil and shown on the speed
        // label.
        speeds.getChildAt(4).performClick();
        assertEquals(1.5f, UserInfoUtil.getAudioSpeed(), 0f);
        assertEquals("倍速1.5x", text(lesson, R.id.tv_video_speed_a));

        // Next: the video section, which plays at once and can switch to its audio and back.
        audioControl(lesson, 5).performClick();
        // Next moves from S1001 to S1002, whose video layout becomes visible and which is awaited
        // in state 3 without a play click.
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.ll_video_layout).getVisibility());
        runUntil(() -> player.getmPlayerState() == 3 && backend.requests("/tu/app/v1/class/study/checkVideoPlay").stream()
                .anyMatch(b -> b.contains("S1002")));
        run(1500);
        // The position is sampled just before each toggle; assertContinuedFrom then allows under
        // 1000 ms of drift, so a switch that restarted from 0 would fail.
        long before = player.getmCurrentPosition();
        withText(player, "音频").performClick();
        run(300);
        assertContinuedFrom(before, player);
        // After the switch, the visible toggle label changes; withText finds it only because it
        // skips hidden views.
        assertTrue(withText(player, "视频") != null);
        // A real sleep of the test thread, not run(), before the toggle is switched back.
        sleep(1100);
        before = player.getmCurrentPosition();
        withText(player, "视频").performClick();
        run(300);
        assertContinuedFrom(before, player);

        // Completion reports the full time and moves on to the next section.
        run(14000);
        // After run(14000), a report of 20 is awaited, matching the full 20000 ms duration; then
        // the next section's title and its checkVideoPlay for S1003.
        runUntil(() -> reported("S1002").contains(20));
        runUntil(() -> "辅音练习".equals(text(lesson, R.id.tv_lesson_title_a)) && backend.requests(
                "/tu/app/v1/class/study/checkVideoPlay").stream().anyMatch(b -> b.contains("S1003")));
        audioControl(lesson, 5).performClick();
        assertEquals("当前已是最后一章", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void examIsRefusedUntilTheLessonIsCompleteThenOpensAndItsResultRestartsOrMovesOn() {
        Robolectric.buildActivity(MainActivity.class).setup();
        NormalLessonActivity lesson = open("S1003").get();
        AliyunVodPlayerView player = player(lesson);
        TextView exam = lesson.findViewById(R.id.csb_single);
        // The exam button is visible while the lesson is unfinished, but the click below only
        // toasts and starts no activity.
        runUntil(() -> player.getmPlayerState() == 4 && exam.getVisibility() == View.VISIBLE);
        assertEquals("去考试", exam.getText().toString());
        exam.performClick();
        assertEquals("请先完整学习课程", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(lesson).getNextStartedActivity());

        lesson.findViewById(R.id.iv_video_play).performClick();
        // 15.5 s passes lesson3's 15000 ms duration, which gives a report of 15 and the
        // end-of-play toast.
        run(15500);
        runUntil(() -> reported("S1003").contains(15) && "播放结束".equals(ShadowToast.getTextOfLatestToast()));
        // Full alpha once the section is complete; openExam then checks the request 1001 intent.
        assertEquals(1f, exam.getAlpha(), 0f);
        Intent page = openExam(lesson, exam);
        WebGoToExamineActivity web = Robolectric.buildActivity(WebGoToExamineActivity.class, page).setup().get();
        WebView webView = find(web.getWindow().getDecorView(), WebView.class);
        // The web page loads the exam URL from backend.h5Url() with the section id as sectionId.
        assertEquals(backend.h5Url() + "/app/meike/exam?sectionId=S1003", shadowOf(webView).getLastLoadedUrl());
        ((AndroidInterface) shadowOf(webView).getJavascriptInterface("android")).app_studySection("{\"flag\":\"1\"}");
        run(300);
        assertEquals(1002, shadowOf(web).getResultCode());
        // The result is handed to the lesson by hand through receiveResult; flag 1 brings the
        // section back to position 0.
        shadowOf(lesson).receiveResult(page, 1002, shadowOf(web).getResultIntent());
        run(200);
        assertEquals(0, player.getmCurrentPosition());

        // Flag 2 moves on, but S1003 is the last section, so only the toast appears.
        shadowOf(lesson).receiveResult(openExam(lesson, exam), 1002, new Intent().putExtra("flag", "2"));
        assertEquals("当前已是最后一章", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareCoursewareDownloadsTheFileFromItsUrlAndRefusesANameWithoutExtension() {
        Robolectric.buildActivity(MainActivity.class).setup();
        NormalLessonActivity lesson = open("S1001").get();
        View share = lesson.findViewById(R.id.csb_left);
        runUntil(() -> share.getVisibility() == View.VISIBLE);
        share.performClick();
        runUntil(() -> "下载课件成功".equals(ShadowToast.getTextOfLatestToast()));
        // The download gets file F-D1's URL through the batch filesystem request.
        assertTrue(backend.requests("/others/v1/filesystem/batch/batchGetUrlAndFirstSnapShot").stream().anyMatch(b -> b.contains("F-D1")));
        // The file is saved in MediaSaver's meitu directory under the name from the backend data.
        File file = new File(MediaSaver.getDestinationDirectory(lesson, "meitu"), "guide.pdf");
        assertTrue(file.length() > 0);

        // Edits the shared backend file entry in place; the finally block puts the name back so
        // later tests see guide.pdf again.
        Map<String, Object> courseware = ((List<?>) backend.data().get("files")).stream().map(f -> (Map<String, Object>) f)
                .filter(f -> "F-D1".equals(f.get("id"))).findFirst().get();
        // A name with no extension is refused with a toast, and nothing is downloaded.
        courseware.put("name", "guide");
        try {
            share.performClick();
            runUntil(() -> "文件格式错误，暂无法下载".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            courseware.put("name", "guide.pdf");
        }
    }

    @Test
    public void leavingAPlayingLessonHandsItToTheFloatingPlayerWithItsControls() {
        // Home is paused and stopped now and restarted later, which is when its overlay is
        // checked.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        ActivityController<NormalLessonActivity> screen = open("S1001");
        AliyunVodPlayerView player = player(screen.get());
        runUntil(() -> player.getmPlayerState() == 4);
        screen.get().findViewById(R.id.iv_video_play).performClick();
        run(2000);
        // The back arrow on a playing lesson finishes the screen while the same player stays in
        // GlobalPlayerConfig, still in state 3.
        screen.get().findViewById(R.id.iv_left).performClick();
        run(300);
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        MainActivity main = home.restart().resume().get();
        View overlay = main.getWindow().getDecorView().findViewById(R.id.card_float_big);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("元音练习", ((TextView) overlay.findViewById(R.id.tv_name)).getText().toString());
        // The overlay holds the very same player object the lesson created, not a copy.
        assertEquals(player, GlobalPlayerConfig.getAliyunVodPlayerView());
        assertEquals(3, player.getmPlayerState());
        // Every activity opened next gets the floating player too; its controls drive the same player.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        overlay = settings.getWindow().getDecorView().findViewById(R.id.card_float_big);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("元音练习", ((TextView) overlay.findViewById(R.id.tv_name)).getText().toString());

        // A speed click from the overlay updates both the stored speed and the overlay label to
        // 1.25.
        overlay.findViewById(R.id.ll_speed).performClick();
        assertEquals(1.25f, UserInfoUtil.getAudioSpeed(), 0f);
        assertEquals("倍速1.25x", ((TextView) overlay.findViewById(R.id.tv_speed)).getText().toString());
        // Previous on the first section toasts; next loads S1002, whose title shows, and the
        // player stays in state 3.
        overlay.findViewById(R.id.ll_prev).performClick();
        assertEquals("当前已是第一章", ShadowToast.getTextOfLatestToast());
        overlay.findViewById(R.id.ll_next).performClick();
        assertEquals("口型示范", ((TextView) overlay.findViewById(R.id.tv_name)).getText().toString());
        run(500);
        assertEquals(3, player.getmPlayerState());
        // The play control toggles the shared player between states 4 and 3.
        overlay.findViewById(R.id.ll_play).performClick();
        runUntil(() -> player.getmPlayerState() == 4);
        overlay.findViewById(R.id.ll_play).performClick();
        runUntil(() -> player.getmPlayerState() == 3);

        // Tapping the name starts FloatLessonActivity for the current section S1002 and its book
        // B1001.
        overlay.findViewById(R.id.tv_name).performClick();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(FloatLessonActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("S1002", back.getStringExtra("sectionId"));
        assertEquals("B1001", back.getStringExtra("bookId"));

        // Close sets the show mode to 0, drops the global player and hides the overlay's parent;
        // the position then stays fixed over 1000 ms.
        overlay.findViewById(R.id.iv_close).performClick();
        run(200);
        assertEquals(0, GlobalPlayerConfig.queryFloatDragViewShowMode());
        assertEquals(null, GlobalPlayerConfig.getAliyunVodPlayerView());
        assertEquals(View.GONE, ((View) overlay.getParent()).getVisibility());
        long stoppedAt = player.getmCurrentPosition();
        run(1000);
        assertEquals(stoppedAt, player.getmCurrentPosition());
    }

    /** The host's media session service is played by the music service jobs' shadows. */
    @Test
    @Config(shadows = {ServiceJobsTest.HostSession.class, ServiceJobsTest.HostController.class, ServiceJobsTest.HostControls.class})
    public void screenOffHandsTheLessonToMusicServiceAndUnlockTakesItBackAtItsPosition() {
        // The music service plays the same file by URL, so ShadowMediaPlayer needs its info, 20000
        // ms, to prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "files/F-A1/lesson1.wav"),
                new ShadowMediaPlayer.MediaInfo(20000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<NormalLessonActivity> screen = open("S1001");
        NormalLessonActivity lesson = screen.get();
        AliyunVodPlayerView player = player(lesson);
        runUntil(() -> player.getmPlayerState() == 4);
        lesson.findViewById(R.id.iv_video_play).performClick();
        run(3000);

        // Screen off hands playback to MusicManager with the section id as media id; the lesson
        // player goes to state 4 and the manager mode to 2.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        runUntil(() -> MusicManager.INSTANCE.isPlaying() && "S1001".equals(MusicManager.INSTANCE.getCurrentPlayMediaId()));
        screen.pause().stop();
        assertEquals(4, player.getmPlayerState());
        assertEquals(2, GlobalPlayerConfig.queryManagerPlayMode());
        run(2000);
        // After 3 s in the lesson and 2 s more in the service, the service position should be at
        // least 4000 ms.
        long servicePosition = MusicManager.INSTANCE.getCurrentPosition();
        assertTrue(servicePosition >= 4000);

        // Unlock plus restart take playback back: the lesson resumes no earlier than the service
        // position, the mode returns to 1 and the service stops playing.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        screen.restart().resume();
        // The player is looked up again after the restart instead of reusing the earlier
        // reference.
        AliyunVodPlayerView resumed = player(lesson);
        runUntil(() -> resumed.getmPlayerState() == 3);
        assertTrue(resumed.getmCurrentPosition() >= servicePosition);
        assertEquals(1, GlobalPlayerConfig.queryManagerPlayMode());
        assertFalse(MusicManager.INSTANCE.isPlaying());
    }

    /**
     * Passes only when the player is in state 3 and its position is within [position, position +
     * 1000) ms.
     */
    private static void assertContinuedFrom(long position, AliyunVodPlayerView player) {
        assertEquals(3, player.getmPlayerState());
        assertTrue(player.getmCurrentPosition() >= position && player.getmCurrentPosition() < position + 1000);
    }

    /**
     * Clicks the exam button and waits for an intent started for result, then checks request code
     * 1001, the target, webType 8, keyword and title. Returns the intent so a test can send a
     * result back for it.
     */
    private Intent openExam(NormalLessonActivity lesson, TextView exam) {
        exam.performClick();
        runUntil(() -> shadowOf(lesson).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(lesson).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        assertEquals(WebGoToExamineActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(8, started.intent.getIntExtra("webType", 0));
        assertEquals("S1003", started.intent.getStringExtra("keyword"));
        assertEquals("考试题", started.intent.getStringExtra("title"));
        return started.intent;
    }

    /**
     * Builds a new NormalLessonActivity with sectionId as the only extra and runs it through
     * setup; every call gives a fresh screen.
     */
    private static ActivityController<NormalLessonActivity> open(String sectionId) {
        return Robolectric.buildActivity(NormalLessonActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NormalLessonActivity.class).putExtra("sectionId", sectionId)).setup();
    }

    private static AliyunVodPlayerView player(NormalLessonActivity lesson) {
        ViewGroup frame = lesson.findViewById(R.id.fl_video);
        // The player is taken as the last child of fl_video, so a view added later to that frame
        // would be picked instead.
        return (AliyunVodPlayerView) frame.getChildAt(frame.getChildCount() - 1);
    }

    /** The audio layout's control row: 1 previous, 5 next. */
    private static View audioControl(NormalLessonActivity lesson, int index) {
        // Index into the children of the row that holds the back button, counted from 0.
        return ((ViewGroup) lesson.findViewById(R.id.iv_time_back).getParent()).getChildAt(index);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void media(String file, int millis) {
        // Registers the duration in ms as string metadata for the URL backend.baseUrl() + files/ +
        // file, with an empty header map.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(backend.baseUrl() + "files/" + file, new HashMap<>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
    }

    /** The play times (s) the stand-in received for the section. */
    private static List<Integer> reported(String sectionId) {
        // Parses each recorded report body as JSON and keeps those whose code equals the section
        // id. Returns their playTime values in request order, or an empty list when none match.
        return backend.requests(REPORT).stream().map(b -> JsonParser.parseString(b).getAsJsonObject())
                .filter(o -> sectionId.equals(o.get("code").getAsString())).map(o -> o.get("playTime").getAsInt())
                .collect(Collectors.toList());
    }

    private static TextView withText(View root, String text) {
        // Matches text and visibility together, so of two labels only the shown one counts; the
        // search is depth first, the first match wins and it returns null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search for the first view of the given type, the root included; it returns
        // null when none is found.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void sleep(long millis) {
        // Blocks the test thread in real time; on interrupt it sets the interrupt flag again
        // rather than dropping it.
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
