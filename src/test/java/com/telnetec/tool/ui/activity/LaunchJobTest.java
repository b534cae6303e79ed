package com.telnetec.tool.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.telnetec.tool.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 1: launch and route. */
public class LaunchJobTest extends AppTestBase {

    @Test
    public void loggedOutSplashLandsOnLoginAfterItsDelay() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(() -> backend.requests("/mtu/user/release/needCheat").size() > 0);
        run(500);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        run(700);
        assertEquals(LoginActivity.class.getName(), startedClass(splash));
    }
}
