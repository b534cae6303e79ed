/*
 * Drives the account flows end to end through Robolectric against the test backend. It covers
 * splash routing by login state, privacy consent, SMS and password login, environment switching,
 * logout from settings, forced logout on an invalid token or HTTP 401, and the update prompt. Each
 * test starts logged out with the once-per-run update flag cleared. The @After lifts any forced
 * status or captcha requirement before logging out again, so one test's backend settings do not
 * reach the next. Backend calls are checked by counting the bodies recorded per path before and
 * after an action. Private helpers pick started intents, fill fields, tap tabs and find the page's
 * WebView.
 */
package com.telnetec.tool.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.telnetec.tool.AppTestBase;
import com.telnetec.tool.R;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.constans.DomainUrl;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.view.PasswordView;
import com.telnetec.tool.webview.AndroidInterface;

import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Launch and route, privacy consent, both logins, environment, log out, update check. */
public class AccountJobsTest extends AppTestBase {
    private static final String PHONE = "13800000001";
    /**
     * Request paths whose recorded bodies the tests count or read.
     */
    private static final String CONFIG = "/tu/v1/app/tool/user/getConfigUrl";
    private static final String VERSION = "/tu/v1/admin/app/version/getAppVersionMessage";
    private static final String JPUSH = "/tu/v1/app/tool/user/uploadJpushInfo";
    /**
     * Together these flags make the started screen replace the whole task. Tests mask an intent's
     * flags with this value and compare, so other flags on the intent do not affect the check.
     */
    private static final int NEW_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Before
    public void loggedOut() {
        logoutAndRepoint();
        // The once-per-run update flag is cleared, so the optional update dialog can show again in
        // this test.
        MTApplication.setShowUpdateOnce(false);
    }

    @After
    public void resetBackendAndLogOut() {
        // forceStatus(0) turns the forced HTTP status off again, as the 401 test does right after
        // its trigger.
        backend.forceStatus(0);
        backend.requireCaptcha(false);
        logoutAndRepoint();
    }

    @Test
    public void loggedOutSplashLandsOnLoginAfterItsDelay() {
        grantStorage();
        // needCheat calls are counted first, so the wait below stops on this splash's own call and
        // not on one from an earlier test.
        int asked = backend.requests("/mtu/user/release/needCheat").size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(() -> backend.requests("/mtu/user/release/needCheat").size() > asked);
        // The two runs bracket the splash delay: nothing is started after the first 500 ms, and
        // login is started after 700 more.
        run(500);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        run(700);
        assertEquals(LoginActivity.class.getName(), startedClass(splash));
    }

    @Test
    public void loggedInSplashTakesUrlsThenOpensMainAndThirdFailureLogsOut() throws Exception {
        grantStorage();
        loginAs(PHONE, "123456");
        // h5Url is cleared so the assertion below can only pass with the URL the splash took from
        // the config call.
        DomainUrl.h5Url = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(NEW_TASK, main.getFlags() & NEW_TASK);
        assertEquals(backend.h5Url(), DomainUrl.h5Url);

        // With every call forced to 500, the config request is made three times in all. A failure
        // toast follows, and about 2.2 s later the splash sends the user, now logged out, to
        // login.
        backend.forceStatus(500);
        int before = backend.requests(CONFIG).size();
        SplashActivity failing = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(() -> backend.requests(CONFIG).size() == before + 3);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        run(2200);
        Intent login = shadowOf(failing).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(NEW_TASK, login.getFlags() & NEW_TASK);
        assertFalse(UserInfoUtil.isLogin(failing));
    }

    @Test
    public void privacyConsentRefusedTwiceExitsAndAgreedIsSaved() {
        LoginActivity refusing = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each cancel taps whatever dialog is latest, so the loop follows the dialog each refusal
        // brings up. After three taps the activity is finishing and the guide flag is still unset.
        for (int i = 0; i < 3; i++) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        }
        assertTrue(refusing.isFinishing());
        assertFalse(UserInfoUtil.getIsShowPrivatyGuide());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView content = privacy.findViewById(R.id.tv_content);
        // The consent text carries clickable spans. The second span opens WebActivity with webType
        // 7 and the first with webType 6.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[1].onClick(content);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(7, web.getIntExtra("webType", 0));
        links[0].onClick(content);
        assertEquals(6, shadowOf(login).getNextStartedActivity().getIntExtra("webType", 0));

        // Agreeing hides the dialog, saves the guide flag and is followed by a permission request.
        privacy.findViewById(R.id.tv_confirm).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(UserInfoUtil.getIsShowPrivatyGuide());
        assertNotNull(shadowOf(login).getLastRequestedPermission());
    }

    @Test
    public void loginChecksPhoneAgreementAndAccount() {
        LoginActivity login = consentedLogin();
        // Ten digits: the SMS button refuses the number with a toast.
        type(login, R.id.ed_phone, "1380000000");
        login.findViewById(R.id.tv_send_sms).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.ed_phone, "13900000009");
        type(login, R.id.ed_pwd, "123456");
        // A valid phone and password are still refused until the agreement row is ticked.
        login.findViewById(R.id.csb_login).performClick();
        assertEquals("请先阅读并同意《用户服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());

        // Once ticked, the call reaches the backend, which answers this number with the
        // no-permission message.
        login.findViewById(R.id.ll_bottom_layout).performClick();
        login.findViewById(R.id.csb_login).performClick();
        runUntil(() -> "该账号暂无登录权限".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void smsLoginThroughCaptchaOpensMain() {
        // With the captcha required, asking for an SMS first shows the captcha panel. Committing
        // the backend's captcha through the PasswordView's input connection, as a keyboard would,
        // sends the SMS and hides the panel.
        backend.requireCaptcha(true);
        LoginActivity login = consentedLogin();
        type(login, R.id.ed_phone, PHONE);
        login.findViewById(R.id.tv_send_sms).performClick();
        runUntil(() -> login.findViewById(R.id.dialog_root).getVisibility() == View.VISIBLE);
        PasswordView captcha = login.findViewById(R.id.change_login_password_view);
        captcha.onCreateInputConnection(new EditorInfo()).commitText(backend.captcha(PHONE), 1);
        runUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, login.findViewById(R.id.dialog_root).getVisibility());

        // In SMS mode the code is typed into the ed_pwd field.
        type(login, R.id.ed_pwd, backend.smsCode(PHONE));
        login.findViewById(R.id.ll_bottom_layout).performClick();
        login.findViewById(R.id.csb_login).performClick();
        runUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), startedClass(login));
        assertTrue(UserInfoUtil.isLogin(login));
        assertEquals("张老师", UserInfoUtil.getRealName());
        // After login, a JPush upload with status 1 follows without further action.
        runUntil(() -> lastJpush().contains("\"status\":1"));
    }

    @Test
    public void passwordLoginShowsServerMessageThenOpensMain() {
        LoginActivity login = consentedLogin();
        // Tab 1 switches the screen to password login.
        clickTab(login.findViewById(R.id.tl_1), 1);
        login.findViewById(R.id.ll_bottom_layout).performClick();
        type(login, R.id.ed_phone, PHONE);
        type(login, R.id.ed_pwd, "wrong1");
        login.findViewById(R.id.csb_login).performClick();
        runUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInfoUtil.isLogin(login));

        // A password padded with spaces still logs in.
        type(login, R.id.ed_pwd, " 123456 ");
        login.findViewById(R.id.csb_login).performClick();
        runUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), startedClass(login));
        assertEquals(PHONE, UserInfoUtil.getPhone());
    }

    @Test
    public void environmentChoiceSetsBaseUrlsAndLoginShowsItsName() {
        UserInfoUtil.saveIsShowPrivatyGuide(true);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // The switch shows, and the floating player stays off the login screen.
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_change_domain).getVisibility());
        assertEquals(null, login.findViewById(R.id.card_float_big));
        login.findViewById(R.id.tv_change_domain).performClick();
        Activity change = Robolectric.buildActivity(EnvironmentChangeActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView list = change.findViewById(R.id.recycler_view);
        // A short run lets the list lay out before its view holders are looked up.
        run(100);
        // Six environments, at positions 0 to 5.
        assertEquals(6, list.getAdapter().getItemCount());
        // The finally block puts the backend URLs back, so a failed assertion cannot leave later
        // tests pointed at the chosen environment.
        try {
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals(DomainUrl.SERVICE_URLS[1], DomainUrl.apiUrl);
            assertEquals(DomainUrl.WEB_URLS[1], DomainUrl.h5Url);
            // The Local environment's fixed address is only compared, never called.
            list.scrollToPosition(5);
            run(100);
            list.findViewHolderForAdapterPosition(5).itemView.performClick();
            assertEquals(DomainUrl.SERVICE_URLS[5], DomainUrl.apiUrl);
            assertEquals(DomainUrl.WEB_URLS[5], DomainUrl.h5Url);
        } finally {
            DomainUrl.apiUrl = backend.apiUrl();
            DomainUrl.h5Url = backend.h5Url();
        }
        // Pausing and resuming makes the login screen show the environment name again, now the one
        // picked at position 5.
        controller.pause().resume();
        run(50);
        assertEquals("Local环境", ((TextView) login.findViewById(R.id.tv_change_domain)).getText().toString());
        // The name is set back to entry 2 of enviromentNames for the tests that follow.
        RetrofitClient.setEnviromentName(DomainUrl.enviromentNames[2]);
    }

    @Test
    public void logOutFromSettingsAfterConfirmation() throws Exception {
        loginAs(PHONE, "123456");
        // Counts are taken before logout, so the waits below see only the calls the logout makes.
        int pushes = backend.requests("/tu/app/v1/customer/interaction/h5push").size();
        int unbinds = backend.requests(JPUSH).size();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.csb_exit).performClick();
        // The exit button only asks. The confirm button in the dialog does the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        runUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(NEW_TASK, login.getFlags() & NEW_TASK);
        assertFalse(UserInfoUtil.isLogin(settings));
        // Logout clears apiUrl. Both URLs are put back before waiting on the h5push and JPush
        // calls that follow the logout.
        assertNull(DomainUrl.apiUrl);
        DomainUrl.apiUrl = backend.apiUrl();
        DomainUrl.h5Url = backend.h5Url();
        runUntil(() -> backend.requests("/tu/app/v1/customer/interaction/h5push").size() > pushes
                && backend.requests(JPUSH).size() > unbinds);
        // The last JPush upload carries status 0, against the status 1 sent after login.
        assertTrue(lastJpush().contains("\"status\":0"));
    }

    @Test
    public void tokenInvalidPageAndHttp401ForceLogout() throws Exception {
        loginAs(PHONE, "123456");
        bindMusicService();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        run(1000);
        Activity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("webType", 1).putExtra("keyword", "B1001")).setup().get();
        WebView page = findWebView(web.getWindow().getDecorView());
        ((AndroidInterface) shadowOf(page).getJavascriptInterface("android")).app_tokenInvalid("");
        assertForcedToLogin(main);
        assertEquals("token失效!退出登录", ShadowToast.getTextOfLatestToast());

        // The forced logout leaves the URLs cleared, so they are put back before logging in again.
        DomainUrl.apiUrl = backend.apiUrl();
        DomainUrl.h5Url = backend.h5Url();
        loginAs(PHONE, "123456");
        // Only the resume's calls get the 401: the logout's own calls would otherwise answer 401 again.
        backend.forceStatus(401);
        int checks = backend.requests(VERSION).size();
        controller.pause().resume();
        // Sleeps in real time until the resume's version check is recorded, then lifts the forced
        // status.
        while (backend.requests(VERSION).size() == checks) {
            Thread.sleep(10);
        }
        backend.forceStatus(0);
        assertForcedToLogin(main);
    }

    @Test
    public void updatePromptOptionalOncePerRunAndForcedByHttp418() throws Exception {
        loginAs(PHONE, "123456");
        bindMusicService();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // An optional update shows a dialog and the red dot at launch.
        runUntil(() -> main.updateDialog != null && main.updateDialog.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.update_icon_red).getVisibility());
        main.updateDialog.findViewById(R.id.tv_cancel).performClick();
        int checks = backend.requests(VERSION).size();
        // After cancelling, a resume checks the version again, but the dialog stays hidden.
        controller.pause().resume();
        runUntil(() -> backend.requests(VERSION).size() > checks);
        run(500);
        assertFalse(main.updateDialog.isShowing());
        // Tab 2 holds the about entry with its own update icon. Tapping the entry opens the
        // download page through ACTION_VIEW.
        clickTab(main.findViewById(R.id.tl), 2);
        runUntil(() -> main.findViewById(R.id.view_update_icon).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.cl_goto_about).performClick();
        run(100);
        Intent download = started(main, i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals(backend.h5Url() + "/app/download", download.getDataString());
        // Once the download page has been opened, the next resume hides the red dot.
        controller.pause().resume();
        runUntil(() -> main.findViewById(R.id.update_icon_red).getVisibility() == View.GONE);

        // With HTTP 418 the update is forced: the splash's dialog has no cancel button. The @After
        // lifts the status again.
        backend.forceStatus(418);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(() -> splash.updateDialog != null && splash.updateDialog.isShowing());
        assertEquals(View.GONE, splash.updateDialog.findViewById(R.id.tv_cancel).getVisibility());
    }

    /**
     * Waits until the user is logged out and some intent has been started. It then skips intents
     * up to the one for LoginActivity, which must clear the task.
     */
    private void assertForcedToLogin(Activity main) {
        runUntil(() -> !UserInfoUtil.isLogin(main) && shadowOf(main).peekNextStartedActivity() != null);
        Intent login = started(main, i -> i.getComponent() != null
                && LoginActivity.class.getName().equals(i.getComponent().getClassName()));
        assertEquals(NEW_TASK, login.getFlags() & NEW_TASK);
    }

    /** The first intent the activity started that matches, skipping the others. */
    private static Intent started(Activity from, Predicate<Intent> match) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            // assertNotNull fails the test when the queue runs out before a match, instead of
            // looping on null.
            assertNotNull(intent);
        } while (!match.test(intent));
        return intent;
    }

    /**
     * The login screen with consent already saved, so no privacy dialog covers it.
     */
    private static LoginActivity consentedLogin() {
        UserInfoUtil.saveIsShowPrivatyGuide(true);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The body of the latest JPush upload, or an empty string when none was recorded, so
     * contains() checks inside runUntil stay false instead of throwing.
     */
    private static String lastJpush() {
        List<String> bodies = backend.requests(JPUSH);
        return bodies.isEmpty() ? "" : bodies.get(bodies.size() - 1);
    }

    /** Taps the tab's own view, as a finger on the tab bar would. */
    private static void clickTab(CommonTabLayout tabs, int position) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Grants both storage permissions in the shadow application before a splash is built.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null. The loop
     * condition skips views that are not groups.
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
}
