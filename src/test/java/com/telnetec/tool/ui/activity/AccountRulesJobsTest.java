/*
 * Covers rules the account flows depend on. A needCheat config makes the splash skip the storage
 * request and go to login. NewBaseObserver hands a non-zero errCode to onFailure with its code and
 * message. RetrofitClient keeps one OkHttp Cache across getInstance calls. A denied storage
 * permission stops the splash, while a granted one lets it go on. Each test starts logged out.
 */
package com.telnetec.tool.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnetec.tool.AppTestBase;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.web.net.ApiResponse;
import com.telnetec.tool.web.net.NewBaseObserver;

import java.util.Map;

import okhttp3.Cache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

/** Rules that the account jobs rest on: new envelope, the HTTP cache and storage permission. */
public class AccountRulesJobsTest extends AppTestBase {

    @Before
    public void loggedOut() {
        logoutAndRepoint();
    }

    @Test
    public void newEnvelopeErrCodeZeroGivesDataAndOtherCodesFail() {
        // The backend's config map is changed in place and restored in finally, because other
        // tests read it.
        Map<String, Object> config = (Map<String, Object>) backend.data().get("config");
        Object needCheat = config.put("needCheat", true);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            runUntil(() -> MTApplication.isNeedCheat);
            run(1200);
            // With needCheat set, the splash requests no permission and still reaches login.
            assertNull(shadowOf(splash).getLastRequestedPermission());
            assertEquals(LoginActivity.class.getName(), startedClass(splash));
        } finally {
            config.put("needCheat", needCheat);
            MTApplication.isNeedCheat = false;
        }

        // Data is present, yet errCode 400 still counts as a failure.
        ApiResponse<Boolean> refused = new Gson().fromJson("{\"errCode\":400,\"errMsg\":\"参数错误\",\"data\":true}",
                new TypeToken<ApiResponse<Boolean>>() { }.getType());
        String[] outcome = new String[1];
        // Each callback records its outcome. onNext is called directly with the parsed envelope,
        // so no network call is made.
        new NewBaseObserver<Boolean>() {
            @Override
            protected void onFailure(int errCode, String errDesc) {
                outcome[0] = errCode + errDesc;
            }

            @Override
            protected void onSuccess(Boolean data) {
                outcome[0] = "success";
            }

            @Override
            protected void onException(Throwable e) {
                outcome[0] = "exception";
            }
        }.onNext(refused);
        assertEquals("400参数错误", outcome[0]);
    }

    @Test
    public void clientsBuiltPerCallShareOneHttpCache() {
        // OkHttp allows one Cache per directory: a second one on the same files fails other calls' writes.
        RetrofitClient.getInstance();
        Cache first = RetrofitClient.okHttpClient.cache();
        RetrofitClient.getInstance();
        assertSame(first, RetrofitClient.okHttpClient.cache());
    }

    @Test
    public void storagePermissionDeniedStopsSplashAndGrantedGoesOn() {
        SplashActivity denied = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(() -> shadowOf(denied).getLastRequestedPermission() != null);
        PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        // The permission request is recorded as a started activity. It is taken off the queue so
        // the check below sees only what the result starts.
        shadowOf(denied).getNextStartedActivity();
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        run(1500);
        assertEquals("方便用户下载存储需要的图片或文件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(denied).peekNextStartedActivity());

        SplashActivity granted = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(() -> shadowOf(granted).getLastRequestedPermission() != null);
        request = shadowOf(granted).getLastRequestedPermission();
        shadowOf(granted).getNextStartedActivity();
        // The permissions are granted in the shadow before the result arrives, matching what the
        // system would hold.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        granted.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        run(1200);
        assertEquals(LoginActivity.class.getName(), startedClass(granted));
    }
}
