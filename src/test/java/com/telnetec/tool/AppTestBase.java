package com.telnetec.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.media.MediaBrowserServiceCompat;

import backend.Backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrivia.music_player.service.MusicService;
import com.telnetec.tool.constans.DomainUrl;
import com.telnetec.tool.utils.CountDownTimerUtil;
import com.telnetec.tool.utils.UserInfoUtil;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in once and points the app at it, as the launcher does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;

    @Before
    public void pointAppAtBackend() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
        }
        DomainUrl.apiUrl = backend.apiUrl();
        DomainUrl.h5Url = backend.h5Url();
    }

    /**
     * Ends an SMS countdown that a login screen left running: its timer ticks from its own thread
     * into the screen's button, which would lay the old screen out while the next test sets up.
     */
    @After
    public void stopSmsCountdown() {
        CountDownTimerUtil.dropView();
    }

    /**
     * Logs in through the stand-in's password login and saves the user as LoginActivity does, for
     * the jobs that start logged in (the login itself is tested through LoginActivity).
     */
    protected static void loginAs(String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.apiUrl() + "/tu/v1/app/malluser/regular/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject data = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("malluser");
        UserInfoUtil.saveAuthorization(data.get("authorization").getAsString());
        UserInfoUtil.savePhone(user.get("phone").getAsString());
        UserInfoUtil.saveUserID(user.get("id").getAsString());
        UserInfoUtil.saveRealName(user.get("name").getAsString());
    }

    /**
     * Registers the phone through the stand-in's SMS login and saves it as loginAs does: a new agent
     * whose messages are all unread, for the jobs whose state other tests may change.
     */
    protected static void loginNewUser(String phone) throws Exception {
        JsonObject sent = postJson("/notify/v3/app/notify/send/verification/code/new",
                "{\"phone\":\"" + phone + "\",\"type\":1,\"isNewVersion\":true}");
        JsonObject data = postJson("/tu/v2/app/malluser/note/login/regist", "{\"phone\":\"" + phone + "\",\"msgId\":\""
                + sent.get("msgId").getAsString() + "\",\"verificationCode\":\"" + backend.smsCode(phone) + "\"}");
        JsonObject user = data.getAsJsonObject("malluser");
        UserInfoUtil.saveAuthorization(data.get("authorization").getAsString());
        UserInfoUtil.savePhone(user.get("phone").getAsString());
        UserInfoUtil.saveUserID(user.get("id").getAsString());
        UserInfoUtil.saveRealName(user.get("name").getAsString());
    }

    private static JsonObject postJson(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.apiUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Does the host's part of binding MusicManager's MediaBrowser (MainActivity's init) to a created
     * MusicService, whose real binder answers it.
     */
    protected static MusicService bindMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        Intent bind = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(app, MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        return service;
    }

    /** Runs the main looper for the given app time, letting network threads answer in between. */
    protected static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(5);
        }
    }

    /** Runs the app until the condition holds, for at most ten seconds of real time. */
    protected static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        }
    }

    /**
     * Logs out as the app does (the token is also cached in a static field that outlives a test)
     * and points the app at the stand-in again.
     */
    protected static void logoutAndRepoint() {
        UserInfoUtil.logout(RuntimeEnvironment.getApplication());
        DomainUrl.apiUrl = backend.apiUrl();
        DomainUrl.h5Url = backend.h5Url();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String startedClass(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
