/*
 * Opens the me tab of MainActivity after signing in, finds its MeController view and waits for the
 * doctor's name. It then checks the header and each grid item: the activity it starts, or the web
 * page and title it passes. The dialogs for calling customer service and for authentication are
 * checked too. Grid items are found by their exact text across the three grids and tapped as whole
 * rows; started() takes each resulting intent from the application.
 */
package com.calvoza.doctor.home;

import static com.calvoza.doctor.home.Home.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.MainActivity;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.EvaluationManageActivity;
import com.calvoza.doctor.activity.HolderActivity;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.activity.fllowup.SFManagerActivity;
import com.calvoza.doctor.activity.mine.ApproveActivity;
import com.calvoza.doctor.activity.mine.GroupConsultaActivity;
import com.calvoza.doctor.activity.mine.MineHistoryConsultActivity;
import com.calvoza.doctor.activity.mine.MyReferralActivity;
import com.calvoza.doctor.activity.mine.PersonalAccountActivity;
import com.calvoza.doctor.activity.mine.PersonalAuthenticationActivity;
import com.calvoza.doctor.activity.mine.ScanCodeActivity;
import com.calvoza.doctor.activity.mine.SettingActivity;
import com.calvoza.doctor.fragment.ClinicHomeFragment;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.calvoza.doctor.fragment.home.MeController;
import com.lib.config.WebUrlConfig;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** 我的: the doctor's header and every grid item opening its screen or page. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * Assigned inside setUp's wait once the view is found.
     */
    private MeController me;

    @Before
    public void setUp() {
        startServer();
        signIn(true);
        MainActivity main = open(MainActivity.class, (Bundle) null);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        clickGuardPassed();
        // Tab 3 is the me tab; its MeController is found by polling the window's view tree, since
        // it may not exist until the tab is shown.
        tabs.selectTab(3);
        waitFor(() -> (me = find(main.getWindow().getDecorView(), MeController.class)) != null);
        // The header fills only after the server answers, so waiting for the name here lets the
        // other tests read it directly.
        waitFor(() -> "张明".equals(text(me, R.id.tv_doc_name)));
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void theHeaderShowsTheDoctor() {
        assertEquals("第一人民医院", text(me, R.id.tv_hospotial));
        assertEquals("主任医师", text(me, R.id.tv_zhicheng));
        assertEquals("教授", text(me, R.id.tv_job));
        // The avatar and the settings icon each start their screen.
        click(me.findViewById(R.id.iv_head));
        assertEquals(PersonalAccountActivity.class.getName(), started().getComponent().getClassName());
        click(me.findViewById(R.id.iv_setting));
        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void eachGridItemOpensItsScreen() {
        // Pairs of grid title and expected activity; the title is the assertion message, so a
        // failure names its item, and started() consumes each intent before the next tap.
        String[][] screens = {
                {"个人账号", PersonalAccountActivity.class.getName()}, {"评价管理", EvaluationManageActivity.class.getName()},
                {"我的转诊", MyReferralActivity.class.getName()}, {"历史问诊", MineHistoryConsultActivity.class.getName()},
                {"我的会诊", GroupConsultaActivity.class.getName()}, {"药师审方", ApproveActivity.class.getName()},
                {"扫码登录", ScanCodeActivity.class.getName()}, {"随访管理", SFManagerActivity.class.getName()}};
        for (String[] s : screens) {
            tap(s[0]);
            assertEquals(s[0], s[1], started().getComponent().getClassName());
        }

        // The doctor page item starts HolderActivity with ClinicHomeFragment and the signed-in
        // doctor's id as doctorId in the fragment arguments.
        tap("医生主页");
        Intent home = started();
        assertEquals(HolderActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(ClinicHomeFragment.class.getName(), home.getStringExtra(QMUIFragmentActivity.QMUI_INTENT_DST_FRAGMENT_NAME));
        assertEquals("1001", home.getBundleExtra(QMUIFragmentActivity.QMUI_INTENT_FRAGMENT_ARG).getString("doctorId"));
    }

    @Test
    public void theWebItemsOpenTheirPages() {
        // Expected URL per web item; only the skills page gets the doctor's id as a query, and
        // each page's title extra equals its grid title.
        String[][] pages = {{"我的风采", WebUrlConfig.MY_STYLE}, {"擅长疾病", WebUrlConfig.INTRODUCTION_GOODAT + "?doctorId=1001"},
                {"快捷回复", WebUrlConfig.QUICKREPLY}, {"文章管理", WebUrlConfig.ARTICLE_LIST}, {"邀请医生", WebUrlConfig.INVITE_DOCTOR}};
        for (String[] p : pages) {
            tap(p[0]);
            Intent web = started();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(p[1], web.getStringExtra(WebExplorerFragment.EXTRA_URL));
            assertEquals(p[0], web.getStringExtra(WebExplorerFragment.EXTRA_TITLE));
        }
    }

    @Test
    public void customerServiceDialsAndAuthenticationAsksAnUnsignedDoctor() {
        // Granting CALL_PHONE first lets the tap go straight to the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap("联系客服");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The dialog shown before the tap is kept so the wait can tell when a new one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        tap("我的认证");
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The doctor is not authenticated, so the tap asks first, and its right button opens the
        // authentication screen.
        assertEquals("您还没有进行实名认证是否现在去认证？", text(ask.getWindow().getDecorView(), R.id.tv_msg));
        click(ask.findViewById(R.id.btn_right));
        assertEquals(PersonalAuthenticationActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void customerServiceDeniedForGoodOffersTheSettings() {
        Activity main = (Activity) me.getContext();
        PermissionGroupInfo phone = new PermissionGroupInfo(); // the device's own group, which the host lacks
        phone.name = "android.permission-group.PHONE";
        phone.labelRes = android.R.string.untitled;
        phone.icon = android.R.drawable.ic_menu_call;
        shadowOf(main.getPackageManager()).addPermissionGroupInfo(phone);
        tap("联系客服");
        // Without a grant the tap requests the permission; the test answers that request as denied
        // through the activity, and after idle() the latest dialog offers the settings.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        assertEquals("需要获取电话权限，是否前往设置？", text(settings.getWindow().getDecorView(), R.id.messageText));
    }

    private void tap(String title) {
        // Searches the three grids in order for a row whose visible text equals the title exactly,
        // then taps the whole row; an unknown title fails the test.
        for (int id : new int[]{R.id.rv_info, R.id.rv_service, R.id.rv_medical}) {
            RecyclerView grid = me.findViewById(id);
            for (String row : rows(grid)) {
                if (row.equals(title)) {
                    tapInRow(grid, title, 0);
                    return;
                }
            }
        }
        throw new AssertionError("no item " + title);
    }
}
