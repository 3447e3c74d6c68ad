/*
 * Checks the app's own start path with JUnit and Robolectric. One StubServer serves the whole
 * class, and before each test freshProcessState resets static state that outlives a test in the
 * same process. Tests open screens through open, which records controllers for closeActivities,
 * and act through click and setText. They wait on server answers with waitFor or settle, both
 * built on poll, which alternates running the main looper with short real sleeps. logIn and
 * sendCode hold the login steps that several tests share.
 */
package com.calvoza.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calvoza.doctor.activity.LauncherActivity;
import com.calvoza.doctor.activity.LoginActivity;
import com.calvoza.doctor.common.VerifyCodeHelper;
import com.calvoza.doctor.dialog.AgreementDialog;
import com.calvoza.doctor.dialog.UpdateDialog;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.calvoza.doctor.util.TxSdkUtils;
import com.lib.config.BaseUrlConfig;
import com.lib.config.WebUrlConfig;
import com.lib.other.UserUtil;
import com.lib.utils.AppInfo;
import com.lib.utils.CommonUtil;
import com.lib.utils.SPManager;
import com.lib.utils.ToastUtils;
import android.widget.Toast;
import android.widget.TextView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tencent.imsdk.v2.V2TIMManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The start of the program through its own activities against the stand-in server: first start,
 * login, home, and a start when logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * A number the login screen accepts, unlike the seven digits tried in
     * loginWithTheIssuedCodeOpensHome.
     */
    private static final String MOBILE = "13800000000";
    private static StubServer server;
    /**
     * One list per instance, since JUnit creates a new test object for every test; closeActivities
     * ends what it holds.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        // Only URL_ROOT is pointed at the server here.
        BaseUrlConfig.URL_ROOT = server.url();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshProcessState() throws Exception {
        // The shared preferences are new for each test; these in-memory copies of them are not.
        UserUtil.getInstance().outLogin(RuntimeEnvironment.getApplication());
        // Cleared so the tests can see the app set it, as to "1.0.0" on accepting the agreement or
        // on a cold start.
        AppInfo.versionName = null;
        // A static map, so entries from an earlier test's code request would otherwise still be in
        // it.
        VerifyCodeHelper.timeMap.clear();
        ToastUtils.clearToast();
        // Without this, a click in the previous test's last 800 ms would make the first click here
        // be ignored.
        allowNextClick();
    }

    @After
    public void closeActivities() {
        // Ends each screen's lifecycle so that none keeps running into the next test.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void firstStartShowsAgreementAndAcceptingOpensLogin() {
        Activity launcher = open(LauncherActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be an AgreementDialog and must still be showing.
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());

        dialog.findViewById(R.id.dialog_tv_policy).performClick();
        // Each link starts a web screen. getNextStartedActivity removes what it returns, so each
        // assert sees only the start its own click caused.
        assertEquals(WebUrlConfig.POLICY, shadowOf(launcher).getNextStartedActivity().getStringExtra(WebExplorerFragment.EXTRA_URL));
        dialog.findViewById(R.id.dialog_tv_privacy).performClick();
        assertEquals(WebUrlConfig.PRIVACY, shadowOf(launcher).getNextStartedActivity().getStringExtra(WebExplorerFragment.EXTRA_URL));

        // Accepting stores the agreement in preferences, sets the version and hands off to login
        // while finishing the launcher.
        dialog.findViewById(R.id.dialog_btn_positive).performClick();
        assertTrue(SPManager.sGetBoolean("SP_APP_AGREE"));
        assertEquals("1.0.0", AppInfo.versionName);
        assertEquals(LoginActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void loginWithTheIssuedCodeOpensHome() {
        LoginActivity login = open(LoginActivity.class, null);
        // Seven digits are refused before any request: the toast shows the format error, and the
        // server holds no code for that number.
        setText(login, R.id.ed_phone, "1380000");
        click(login, R.id.btn_send_code);
        assertEquals("手机号格式错误", toast());
        assertNull(server.lastCode("1380000"));

        Intent main = logIn(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(UserUtil.getInstance().isLogin());
        assertFalse(TextUtils.isEmpty(UserUtil.getInstance().getToken()));
    }

    @Test
    public void loginWithAWrongCodeShowsTheServerMessage() {
        LoginActivity login = open(LoginActivity.class, null);
        String code = sendCode(login);
        // Chosen to differ from the issued code whatever it is: 111111 when the server sent
        // 000000, else 000000.
        setText(login, R.id.ed_code, code.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.cbx)).setChecked(true);
        click(login, R.id.login);
        // The toast changes from the code-sent text once the server has answered the login, and
        // that new text is then checked.
        waitFor(() -> !"验证码已发送！".equals(toast()));

        assertFalse(TextUtils.isEmpty(toast()));
        assertFalse(login.isFinishing());
        assertFalse(UserUtil.getInstance().isLogin());
    }

    @Test
    public void sendCodeButtonShowsTheSixtySecondWait() {
        LoginActivity login = open(LoginActivity.class, null);
        // sendCode's waits only run tasks already due and never move the looper clock, so no tick
        // of the countdown has fired yet.
        sendCode(login);
        // The button counts the 60 s wait down from its start.
        assertEquals("60S", ((TextView) login.findViewById(R.id.btn_send_code)).getText().toString());
    }

    @Test
    public void homeShowsFourTabsAndOffersOnlyANewerVersion() {
        Intent home = logIn(open(LoginActivity.class, null));
        // An old version is set before the home screen opens, so one update dialog must appear,
        // and the wait needs exactly one.
        AppInfo.versionName = "0.0.1";
        Activity main = open(MainActivity.class, home);
        waitFor(() -> countUpdateDialogs() == 1);

        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"工作室", "患者", "消息", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTab(i).getText().toString());
        }

        // A newer local version, then a second home screen. After two seconds the count is still
        // the one from before, so this screen offered nothing.
        AppInfo.versionName = "99.0.0";
        open(MainActivity.class, home);
        settle();
        assertEquals(1, countUpdateDialogs());
    }

    @Test
    public void startWhenLoggedInRestoresTheSessionAndSkipsLogin() {
        // The stored agreement lets the later launcher skip the dialog.
        SPManager.sPutBoolean("SP_APP_AGREE", true);
        open(MainActivity.class, logIn(open(LoginActivity.class, null)));
        // The chat SDK is logged out first, so the later wait can only pass if onCreate logs in
        // again.
        TxSdkUtils.logoutUser();
        settle();
        assertTrue(TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser()));

        // A cold start runs the Application again over the saved state.
        ((DoctorApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Holds once the chat login user equals the saved rid, meaning the session was restored
        // from saved state alone.
        waitFor(() -> UserUtil.getInstance().getRid().equals(V2TIMManager.getInstance().getLoginUser()));
        assertEquals("1.0.0", AppInfo.versionName);

        Activity launcher = open(LauncherActivity.class, null);
        // getLatestDialog may return a dialog from earlier in this test, so the check is only that
        // it is not an agreement.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        // Logged in and with the agreement stored, the launcher goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /** Sends a code to MOBILE, logs in with it and returns the intent the login screen started. */
    private Intent logIn(LoginActivity login) {
        // MOBILE gets a code, which is typed back; cbx is ticked before the login click.
        setText(login, R.id.ed_code, sendCode(login));
        ((CheckBox) login.findViewById(R.id.cbx)).setChecked(true);
        click(login, R.id.login);
        // Once the login screen finishes, its started intent is consumed here and returned for the
        // caller to open.
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    private String sendCode(LoginActivity login) {
        setText(login, R.id.ed_phone, MOBILE);
        click(login, R.id.btn_send_code);
        // The code-sent toast follows the server's answer. After it, the button must be disabled
        // and the server must hold the code.
        waitFor(() -> "验证码已发送！".equals(toast()));
        assertFalse(login.findViewById(R.id.btn_send_code).isEnabled());
        assertNotNull(server.lastCode(MOBILE));
        return server.lastCode(MOBILE);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Unlike Screens.open, there is no extra idle after setup; callers do their own waiting.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks as a person would, not within the app's double-tap guard (800 ms of real time). */
    private static void click(Activity activity, int id) {
        allowNextClick();
        activity.findViewById(id).performClick();
    }

    private static void allowNextClick() {
        try {
            // lastClick is static on CommonUtil, and zero makes the next click look long after the
            // last one.
            Field lastClick = CommonUtil.class.getDeclaredField("lastClick");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static long countUpdateDialogs() {
        // Counts every dialog shown so far that is an UpdateDialog and still showing, across all
        // screens opened in this test.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog && d.isShowing()).count();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Lets the main looper run the answers of the server until the condition holds (10 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        // Fails the test if the condition is still false after 400 rounds.
        assertTrue(poll(condition, 400));
    }

    /** Lets the main looper run the answers of the server for two seconds. */
    private static void settle() {
        // A condition that never holds makes poll use all 80 rounds.
        poll(() -> false, 80);
    }

    private static boolean poll(BooleanSupplier condition, int rounds) {
        // The condition is checked before each round, so one already true costs no waiting, and
        // the result is the condition's final value. The 25 ms sleeps give the server's threads
        // time to answer.
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return condition.getAsBoolean();
    }

    /** The text of the app's latest toast (ToastUtils shows its own toast_layout). */
    private static String toast() {
        // Runs due tasks first, so a toast posted to the main looper has been shown; returns null
        // when none has.
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
