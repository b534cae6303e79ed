/*
 * Robolectric tests that drive whole app flows against a fake backend. They cover music playback
 * through MusicManager and MusicService with progress and use-time reports, keep-alive while a
 * playing video is in the background, and analytics plus the heartbeat from the main screen. Three
 * nested shadows stand in for the system media session and share static fields. The session's
 * setters store each value and post it to every registered controller, and transport controls post
 * their command to the saved session callback. resetHost clears that shared state before each
 * test.
 */
package com.melrivia.music_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrivia.keeplive.KeepLiveManager;
import com.melrivia.keeplive.KeepLiveService;

import com.melrivia.music_player.client.MusicManager;
import com.melrivia.music_player.client.bean.EnvParam;
import com.melrivia.music_player.client.bean.MusicBean;
import com.melrivia.music_player.client.listener.OnAudioStatusChangeListener;
import com.melrivia.music_player.service.MusicService;
import com.telnetec.tool.AppTestBase;
import com.telnetec.tool.R;
import com.telnetec.tool.ui.activity.MainActivity;
import com.telnetec.tool.ui.activity.VideoDetailActivity;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.video.AliyunVodPlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

/** The music service, keep-alive, analytics and the heartbeat. */
public class ServiceJobsTest extends AppTestBase {

    @Before
    public void resetHost() {
        // The shadows' fields are static, so without this a controller or callback left from an
        // earlier test would keep receiving events.
        HostController.all.clear();
        HostSession.callback = null;
        HostSession.metadata = null;
        HostSession.state = null;
        HostSession.queue = null;
    }

    /**
     * Robolectric has no media session service, so the host's part of it is played by the shadows
     * below: a controller's transport controls reach the session's callback, and the session's
     * state, metadata and queue reach every controller.
     */
    @Test
    @Config(shadows = {HostSession.class, HostController.class, HostControls.class})
    public void musicServicePlaysQueueReportsProgressAndStopsAfterPause() throws Exception {
        loginAs("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        String s1 = backend.baseUrl() + "files/F-A1", s3 = backend.baseUrl() + "files/F-A3";
        // Registers durations of 20 s and 15 s, each with a preparation delay of 0, for the two
        // file URLs with the shadow media player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s1), new ShadowMediaPlayer.MediaInfo(20_000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s3), new ShadowMediaPlayer.MediaInfo(15_000, 0));
        MusicService service = bindMusicService();
        MusicManager.INSTANCE.init(app);
        run(200);

        List<Integer> states = new ArrayList<>();
        List<String> completed = new ArrayList<>();
        List<Long> progress = new ArrayList<>();
        MusicManager.INSTANCE.addOnAudioStatusListener(new OnAudioStatusChangeListener() {
            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                // Null states are skipped, so every entry is a real state code.
                if (state != null) states.add(state.getState());
            }

            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
            }

            @Override
            public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            }

            @Override
            public void onUpdateProgress(long p) {
                progress.add(p);
            }

            @Override
            public void onCompletion(String mediaId) {
                completed.add(mediaId);
            }
        });
        String cover = backend.baseUrl() + "files/F-I1";
        // Index 0 is S1001 (20 s) and index 1 is S1003 (15 s).
        List<MusicBean> queue = Arrays.asList(new MusicBean("S1001", s1, "元音练习", 20_000, "张老师", cover, "F-A1"),
                new MusicBean("S1003", s3, "辅音练习", 15_000, "张老师", cover, "F-A3"));
        String reports = "/tu/app/v1/history/video/report";
        // Counting existing requests first lets later checks look only at requests this test
        // caused.
        int before = backend.requests(reports).size();
        // Starts at index 1 with a start position of 5_000 ms and speed 1, so S1003 plays from 5 s
        // with 10 s left.
        MusicManager.INSTANCE.playMusicList(queue, 1, app, 5_000, 1f, new EnvParam(backend.apiUrl(),
                UserInfoUtil.getAuthorizationNoBear(), "1.3.7", "13800000001", "10001", backend.apiUrl()));
        runUntil(MusicManager.INSTANCE::isPlaying);
        assertEquals("S1003", MusicManager.INSTANCE.getCurrentPlayMediaId());
        assertTrue(MusicManager.INSTANCE.getCurrentPosition() >= 5_000);
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("辅音练习", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The second notification action must carry the pause label while playing.
        assertEquals("暂停", shown.actions[1].title.toString());
        // A speed of 0 is not applied: the assertion requires getSpeed to stay 1.
        MusicManager.INSTANCE.updateSpeed(0f);
        assertEquals(1f, MusicManager.INSTANCE.getSpeed(), 0f);

        // Ten seconds of media give a position report, the end the full time; the queue stops there.
        run(10_500);
        // Waits for both the completion of S1003 and exactly two new reports, so the indexed
        // checks below see them in order.
        runUntil(() -> completed.contains("S1003") && backend.requests(reports).size() == before + 2);
        assertTrue(backend.requests(reports).get(before).contains("\"playTime\":14"));
        assertTrue(backend.requests(reports).get(before + 1).contains("\"playTime\":15"));
        assertTrue(progress.size() >= 9);
        // S1003 is the last queue item, so its completion must end in STOPPED rather than moving
        // to another item.
        assertEquals(PlaybackStateCompat.STATE_STOPPED, (int) states.get(states.size() - 1));

        // Back to the first item: twenty seconds of play also report the use time.
        int useTimes = backend.requests("/tu/v1/app/tool/user/uploadUseTime").size();
        MusicManager.INSTANCE.skipToPrevious();
        // Both conditions are checked together: skipToPrevious must select S1001 and also start it
        // playing.
        runUntil(() -> "S1001".equals(MusicManager.INSTANCE.getCurrentPlayMediaId()) && MusicManager.INSTANCE.isPlaying());
        run(19_500);
        runUntil(() -> backend.requests("/tu/v1/app/tool/user/uploadUseTime").size() == useTimes + 1);

        // A seek while paused is where play resumes; sixty seconds after a pause the service stops.
        MusicManager.INSTANCE.pause();
        // Transport commands are posted to the main looper, so the pause is seen only once a
        // PAUSED state has been dispatched.
        runUntil(() -> states.get(states.size() - 1) == PlaybackStateCompat.STATE_PAUSED);
        MusicManager.INSTANCE.seekTo(3_000);
        // seekTo and play are posted in this order on the same looper, so the seek runs before
        // playback resumes.
        MusicManager.INSTANCE.play();
        runUntil(MusicManager.INSTANCE::isPlaying);
        // Integer division means any position from 3_000 to 3_999 ms passes.
        assertEquals(3, MusicManager.INSTANCE.getCurrentPosition() / 1000);
        MusicManager.INSTANCE.pause();
        runUntil(() -> !MusicManager.INSTANCE.isPlaying());
        // The service must still be running 59_000 ms after the pause and must have stopped itself
        // 1_500 ms later, at 60_500 ms in total.
        run(59_000);
        assertFalse(shadowOf(service).isStoppedBySelf());
        run(1_500);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void backgroundingAPlayingVideoStartsKeepAliveAndComingBackStopsIt() throws Exception {
        loginAs("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // setup takes the activity through create, start and resume with videoId V1001.
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent().putExtra("videoId", "V1001")).setup();
        AliyunVodPlayerView player = controller.get().findViewById(R.id.video_view);
        // Waits until getmPlayerState is no longer 0 before the first trip to the background.
        runUntil(() -> player.getmPlayerState() != 0);
        // Not playing: the background keeps nothing alive.
        controller.pause().stop();
        assertEquals(null, shadowOf(app).getNextStartedService());
        controller.restart().resume();
        // Drains the stopped-service queue, so the check after the second trip sees only the
        // keep-alive stop.
        shadowOf(app).getNextStoppedService();
        // The first ImageView with a click listener in the player's view tree serves as the play
        // control.
        firstClickableImage(player).performClick();
        runUntil(player::isPlaying);

        controller.pause().stop();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(KeepLiveService.class.getName(), started.getComponent().getClassName());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Robolectric does not run started services, so the service is built from the captured
        // intent to inspect its foreground notification.
        KeepLiveService service = Robolectric.buildService(KeepLiveService.class, started).create().get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("meiTool_notification", shown.getChannelId());
        assertEquals("美兔课程播放中", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // In the background the screen receiver is registered: screen off locks, unlock clears it.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the main looper delivers the broadcast to the registered receivers before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(KeepLiveManager.INSTANCE.isLockScreen());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(KeepLiveManager.INSTANCE.isLockScreen());

        controller.restart().resume();
        // Coming back to the foreground must stop the keep-alive service and release the wake
        // lock.
        assertEquals(KeepLiveService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // Once back in the foreground, screen off must leave the lock flag unset.
        assertFalse(KeepLiveManager.INSTANCE.isLockScreen());
    }

    @Test
    public void tabClickIsTrackedAndHeartbeatReportsUseTimeOnlyWhileLoggedIn() throws Exception {
        loginAs("13800000001", "123456");
        bindMusicService();
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shell.get();
        String points = "/tracker/statistics/burying/points", useTime = "/tu/v1/app/tool/user/uploadUseTime";
        int before = backend.requests(points).size();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl)).getChildAt(0)).getChildAt(2).performClick();
        runUntil(() -> backend.requests(points).stream().skip(before).anyMatch(b -> b.contains("MT_appTabClick_action")));
        // The body is an object whose content field is a JSON string holding an array, and element
        // 0 of that array is the event.
        JsonObject sent = JsonParser.parseString(backend.requests(points).stream().skip(before)
                .filter(b -> b.contains("MT_appTabClick_action")).findFirst().get()).getAsJsonObject();
        // clientName is a number at the top level, while client_name inside the event is the
        // string "5".
        assertEquals(5, sent.get("clientName").getAsInt());
        JsonObject event = JsonParser.parseString(sent.get("content").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(3, event.getAsJsonObject("data").get("type").getAsInt());
        assertEquals("10001", event.get("user_id").getAsString());
        assertEquals("13800000001", event.get("phone").getAsString());
        assertEquals("5", event.get("client_name").getAsString());
        assertFalse(event.get("device_type").getAsString().isEmpty());

        int beats = backend.requests(useTime).size();
        run(20_500);
        // About 20 s while logged in must bring at least one new use-time request.
        runUntil(() -> backend.requests(useTime).size() > beats);
        // Background, then back: daily use reports type 2, then type 1.
        int daily = backend.requests(points).size();
        shell.pause().stop();
        shell.restart().resume();
        // Compared as a set, so types 1 and 2 may arrive in either order, and any other type makes
        // the wait fail.
        runUntil(() -> backend.requests(points).stream().skip(daily).filter(b -> b.contains("MT_dailyUseTime_action"))
                .map(b -> eventData(b).get("type").getAsInt()).collect(Collectors.toSet()).equals(Set.of(1, 2)));
        UserInfoUtil.saveAuthorization("");
        int loggedOut = backend.requests(useTime).size();
        run(20_500);
        // With the authorization saved as empty, another 20_500 ms must add no use-time request.
        assertEquals(loggedOut, backend.requests(useTime).size());
    }

    /**
     * Unwraps the same two layers as above: the body object, then its content string as an array,
     * returning the data object of element 0. A body missing any layer throws.
     */
    private static JsonObject eventData(String body) {
        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        return JsonParser.parseString(sent.get("content").getAsString()).getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Depth-first in child order: an ImageView with a click listener is returned at once, and
     * otherwise each ViewGroup child is searched before its later siblings. Returns null if none
     * is found.
     */
    private static ImageView firstClickableImage(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView && child.hasOnClickListeners()) {
                return (ImageView) child;
            }
            ImageView found = child instanceof ViewGroup ? firstClickableImage((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Keeps each value the service sets so HostController's getters can return it, and passes the
     * change to every registered controller.
     */
    @Implements(MediaSession.class)
    public static class HostSession extends ShadowMediaSession {
        static MediaSession.Callback callback;
        static MediaMetadata metadata;
        static PlaybackState state;
        static List<MediaSession.QueueItem> queue;

        @Implementation
        protected void setCallback(MediaSession.Callback cb, Handler handler) {
            // The handler is ignored; HostControls always runs commands on the main looper.
            callback = cb;
        }

        @Implementation
        protected void setPlaybackState(PlaybackState s) {
            state = s;
            // each posts the dispatch, so controllers hear the change on a later main-looper turn,
            // not during this call.
            HostController.each(c -> c.onPlaybackStateChanged(s));
        }

        @Implementation
        protected void setMetadata(MediaMetadata m) {
            metadata = m;
            HostController.each(c -> c.onMetadataChanged(m));
        }

        @Implementation
        protected void setQueue(List<MediaSession.QueueItem> q) {
            queue = q;
            HostController.each(c -> c.onQueueChanged(q));
        }
    }

    @Implements(MediaController.class)
    public static class HostController extends ShadowMediaController {
        /**
         * Every controller created while the shadow is active, in creation order; resetHost
         * empties it.
         */
        static final List<HostController> all = new ArrayList<>();

        @Implementation
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            // Registering in the constructor means every controller the app creates receives
            // session events.
            all.add(this);
        }

        static void each(java.util.function.Consumer<MediaController.Callback> event) {
            // Callbacks are copied before iterating, so a callback that unregisters during
            // dispatch does not disturb the loop.
            new Handler(Looper.getMainLooper()).post(() -> all.forEach(c -> new ArrayList<>(c.getCallbacks()).forEach(event)));
        }

        @Implementation
        protected PlaybackState getPlaybackState() {
            // The getters return the session's last stored values, which are null until the
            // service sets them.
            return HostSession.state;
        }

        @Implementation
        protected MediaMetadata getMetadata() {
            return HostSession.metadata;
        }

        @Implementation
        protected List<MediaSession.QueueItem> getQueue() {
            return HostSession.queue;
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class HostControls {
        private static void post(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }

        @Implementation
        protected void play() {
            post(() -> HostSession.callback.onPlay());
        }

        @Implementation
        protected void pause() {
            post(() -> HostSession.callback.onPause());
        }

        @Implementation
        protected void stop() {
            post(() -> HostSession.callback.onStop());
        }

        @Implementation
        protected void skipToPrevious() {
            post(() -> HostSession.callback.onSkipToPrevious());
        }

        @Implementation
        protected void skipToNext() {
            post(() -> HostSession.callback.onSkipToNext());
        }

        @Implementation
        protected void seekTo(long position) {
            post(() -> HostSession.callback.onSeekTo(position));
        }

        @Implementation
        protected void sendCustomAction(String action, Bundle args) {
            post(() -> HostSession.callback.onCustomAction(action, args));
        }
    }
}
