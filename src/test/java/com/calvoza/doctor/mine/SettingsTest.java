/*
 * Tests the settings screen and its child screens with the signed-in seed. It covers the version
 * label, the cache size and clearing, the update check against a server that offers 9.9.0, the
 * notice switch kept on the server, the push switch kept in SPManager, and logout. The notice part
 * redirects System.out to count the app's request logs and restores it in finally. The logout test
 * opens MainActivity first, so it can check that both screens finish, then starts the launcher to
 * confirm the session is gone.
 */
package com.calvoza.doctor.mine;

import static com.calvoza.doctor.mine.Mine.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.calvoza.doctor.MainActivity;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.LauncherActivity;
import com.calvoza.doctor.activity.LoginActivity;
import com.calvoza.doctor.activity.mine.AcceptSettingActivity;
import com.calvoza.doctor.activity.mine.PushSettingActivity;
import com.calvoza.doctor.activity.mine.SettingActivity;
import com.calvoza.doctor.dialog.UpdateDialog;
import com.lib.other.UserUtil;
import com.lib.utils.AppInfo;
import com.lib.utils.SPManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        Mine.stop();
    }

    @Test
    public void settingsShowTheVersionClearTheCacheOfferTheNewerVersionAndKeepTheSwitches() throws Exception {
        // 2048 zero bytes in the cache dir make the size label read 2.00KB, since 2048 / 1024 =
        // 2.00.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin").toPath(), new byte[2048]);
        SettingActivity settings = open(SettingActivity.class, (Bundle) null);
        assertEquals("v1.0.0", text(settings, R.id.set_version));
        assertEquals("2.00KB", text(settings, R.id.tv_set_cache));
        waitFor(() -> "新版本：9.9.0".equals(text(settings, R.id.tv_set_update)));
        // Opening the screen only updates the label; no update dialog shows until the button is
        // tapped.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        click(settings, R.id.set_btn_update);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // With the app's own version raised to the offered 9.9.0, the second check finds nothing
        // newer, so a toast shows instead of a dialog.
        AppInfo.versionName = "9.9.0";
        click(settings, R.id.set_btn_update);
        waitFor(() -> "暂无新版本".equals(toast()));
        // Counts across every dialog shown so far: exactly one update dialog, the one from the
        // first tap.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).count());
        click(settings, R.id.set_btn_clear_cache);
        // Clearing reports the freed 2.00KB and resets the label.
        assertEquals("已清理缓存2.00KB", toast());
        assertEquals("0.00KB", text(settings, R.id.tv_set_cache));

        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush sends each printed line to the buffer at once, so the waits below can see it.
        System.setOut(new PrintStream(log, true));
        try {
            click(settings, R.id.set_btn_accept_remind);
            AcceptSettingActivity notice = open(AcceptSettingActivity.class, started(AcceptSettingActivity.class));
            CompoundButton onOff = notice.findViewById(R.id.sb_switch);
            // Waits both for the status request in the log and for the switch to show the server's
            // on state, so the tap below turns it off rather than racing the first load.
            waitFor(() -> log.toString().contains("getDoctorNoticeStatus") && onOff.isChecked());
            click(onOff);
            // The first doctors row is the signed-in doctor; the wait ends when its
            // noticeOpenStatus is false.
            waitFor(() -> !server.rows("doctors").get(0).getAsJsonObject().get("noticeOpenStatus").getAsBoolean());
        } finally {
            System.setOut(out);
        }
        // A split limit of -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of "modifyNoticeStatus" lines: exactly one for one tap.
        assertEquals(1, log.toString().split("modifyNoticeStatus", -1).length - 1);

        click(settings, R.id.set_btn_push_set);
        PushSettingActivity push = open(PushSettingActivity.class, started(PushSettingActivity.class));
        assertTrue(((CompoundButton) push.findViewById(R.id.sb_switch)).isChecked());
        click(push, R.id.sb_switch);
        // The read defaults to true when the key is absent, so false proves the tap stored it.
        assertFalse(SPManager.sGetBoolean("push", true));
        // A freshly opened push screen reads the stored value and shows the switch off.
        assertFalse(((CompoundButton) open(PushSettingActivity.class, (Bundle) null).findViewById(R.id.sb_switch)).isChecked());
    }

    @Test
    public void logoutClearsTheSessionAndALaterStartLandsOnLogin() {
        SPManager.sPutBoolean("SP_APP_AGREE", true);
        Activity main = open(MainActivity.class, (Bundle) null);
        SettingActivity settings = open(SettingActivity.class, (Bundle) null);
        click(settings, R.id.set_btn_exit);
        // Confirms the logout dialog by its button text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        assertFalse(UserUtil.getInstance().isLogin());
        assertTrue(TextUtils.isEmpty(UserUtil.getInstance().getToken()));
        assertTrue(main.isFinishing() && settings.isFinishing());
        started(LoginActivity.class);

        // With the session cleared, the launcher's next start must be the login screen.
        Activity launcher = open(LauncherActivity.class, (Bundle) null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
