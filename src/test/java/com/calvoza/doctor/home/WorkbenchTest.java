/*
 * Robolectric tests for the workbench (home) page. openHome signs in, with or without the
 * first-run guide marked as seen, opens MainActivity and finds the HomeController and its four-tab
 * status strip. Each tab shows a WorkFragment whose "status" argument selects the consults: tab 0
 * is status 2, tab 1 is 1, tab 2 is 4 and tab 3 is 5, as the expected and empty tables show.
 * workList and workFragment find the attached fragment by that argument and wait for its rows. The
 * tests check tab titles with their counts, row text, started intents, server state and the
 * dialogs shown on first run.
 */
package com.calvoza.doctor.home;

import static com.calvoza.doctor.home.Home.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.MainActivity;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.AppointmentManageActivity;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.activity.mine.PersonalAuthenticationActivity;
import com.calvoza.doctor.dialog.HomeGuideDialog;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.calvoza.doctor.fragment.WorkFragment;
import com.calvoza.doctor.fragment.home.HomeController;
import com.google.gson.JsonObject;
import com.lib.config.WebUrlConfig;
import com.lib.other.UserUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.SPManager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 工作室: the doctor header, the newest consult, the four lists by status and their counts, accepting. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {
    /**
     * Set by openHome, or set by hand in the test that signs in as another doctor.
     */
    private MainActivity main;
    private HomeController home;
    private QMUITabSegment2 tabs;

    @Before
    public void setUp() {
        // Only the server starts here. Sign-in is left to each test, because some need the guide
        // unseen or need a different doctor.
        startServer();
    }

    /**
     * guideSeen goes to signIn. With false the first-run guide dialog appears, and the guide test
     * relies on that.
     */
    private void openHome(boolean guideSeen) {
        signIn(guideSeen);
        main = open(MainActivity.class, (Bundle) null);
        home = find(main.getWindow().getDecorView(), HomeController.class);
        tabs = home.findViewById(R.id.tab);
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void listsConsultsByStatusWithTheCountsInTheTabTitles() {
        openHome(true);
        // The counts arrive with their own load, so the test waits on the title text: a label
        // followed by the count in parentheses, for example 2 waiting consults.
        waitFor(() -> "待接诊(2)".equals(tabs.getTab(1).getText().toString()));
        assertEquals("处理中(1)", tabs.getTab(0).getText().toString());
        // The header and the newest consult card load asynchronously, so the test waits for the
        // doctor's name before reading the patient fields.
        waitFor(() -> "张明".equals(text(home, R.id.tv_doc_name)));
        assertEquals("王芳", text(home, R.id.tv_patient_name));
        assertEquals("头晕三天，血压偏高", text(home, R.id.tv_disease_detail));

        // Each inner array starts with the status code of a tab, followed by the expected row
        // prefixes in order. Tab 1 maps to status "1" with two rows, so length − 1 = 2 is the
        // expected item count.
        String[][] expected = {{"2", "李强"}, {"1", "王芳", "陈刚"}, {"4", "赵敏"}, {"5", "陈刚"}};
        for (int tab = 0; tab < 4; tab++) {
            tabs.selectTab(tab);
            RecyclerView list = workList(expected[tab][0]);
            assertEquals(expected[tab].length - 1, list.getAdapter().getItemCount());
            for (int i = 1; i < expected[tab].length; i++) {
                assertTrue(rows(list).get(i - 1).startsWith(expected[tab][i]));
            }
        }
        // The first waiting row shows its creation time as a relative age in minutes.
        assertTrue(rows(workList("1")).get(0).contains("30分钟前"));
    }

    @Test
    public void acceptingAWaitingConsultMovesItToInProgressAndOpensItsChat() {
        openHome(true);
        tabs.selectTab(1);
        // Passing R.id.btn_jiezhen taps the accept button inside the seeded patient's row, not the
        // row itself.
        tapInRow(workList("1"), "王芳", R.id.btn_jiezhen);
        // Accepting is confirmed by the server: consult 5001 moves from status 1 (waiting) to 2
        // (in progress).
        waitFor(() -> consultStatus("5001") == 2);

        Intent chat = started();
        assertTrue(chat.getComponent().getClassName().endsWith("TUIC2CChatActivity"));
        // The chat is opened with the patient's id (3001) and name as extras.
        assertEquals("3001", chat.getStringExtra("chatId"));
        assertEquals("王芳", chat.getStringExtra("chatName"));

        // Back from the chat the lists and the counts are reloaded.
        leaveAndReturn(main);
        // After the reload, one consult has moved between the counts: in progress goes from 1 to 2
        // and waiting goes from 2 to 1.
        waitFor(() -> "处理中(2)".equals(tabs.getTab(0).getText().toString()));
        assertEquals("待接诊(1)", tabs.getTab(1).getText().toString());
        RecyclerView inProgress = workList("2");
        // The in-progress list can still hold its old single row when the titles update, so the
        // test waits separately for two rows.
        waitFor(() -> inProgress.getAdapter().getItemCount() == 2);
        // The consult that was just accepted is listed first.
        assertTrue(rows(inProgress).get(0).startsWith("王芳"));
    }

    @Test
    public void aRowOpensTheConsultPageWithThePatientDetailsButton() {
        openHome(true);
        tabs.selectTab(2);
        tapInRow(workList("4"), "赵敏", 0);
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(WebUrlConfig.CONSULTDETAIL + "?consultId=5003", web.getStringExtra(WebExplorerFragment.EXTRA_URL));
        // Rows opened from the workbench also ask the web page to show the patient details button.
        assertTrue(web.getBooleanExtra(WebExplorerFragment.SHOW_DETAIL, false));
    }

    @Test
    public void firstRunShowsTheGuideThenAsksAnUnsignedDoctorToSign() {
        openHome(false);
        // The update offer (the server has a newer version) may come before or after these dialogs.
        Dialog guide = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HomeGuideDialog).findFirst().get();
        assertTrue(guide.isShowing());
        // Clicking the four step images in order goes through the guide, and the last step closes
        // it.
        for (int step : new int[]{R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4}) click(guide.findViewById(step));
        assertFalse(guide.isShowing());
        // The guide records that it was seen under SP_HOME_GUIDE, the flag that signIn(true) and
        // the empty-list test set up front.
        assertTrue(SPManager.sGetBoolean("SP_HOME_GUIDE"));

        String ask = "您还未认证电子签名，无法开具病历、处方，请先认证电子签名";
        // A one-element array lets the lambda in waitFor keep the dialog it finds.
        Dialog[] sign = new Dialog[1];
        // Dialogs are matched by their message text, skipping any that lack tv_msg, so an update
        // dialog that also uses tv_msg but carries other text is not taken.
        waitFor(() -> (sign[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_msg) != null
                && ask.equals(text(d.getWindow().getDecorView(), R.id.tv_msg))).findFirst().orElse(null)) != null);
        // The right button of the signature prompt leads to the authentication form.
        click(sign[0].findViewById(R.id.btn_right));
        assertEquals(PersonalAuthenticationActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void appointmentsOpenFromTheWorkbench() {
        openHome(true);
        click(home.findViewById(R.id.tv_yygl));
        AppointmentManageActivity appointments = open(AppointmentManageActivity.class, started());
        RecyclerView list = appointments.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rows(list).get(0).startsWith("王芳"));
        assertTrue(rows(list).get(0).contains("复诊预约"));
    }

    @Test
    public void aSilentPushOfANewConsultPutsTheRedPointOnTheWorkbench() {
        openHome(true);
        QMUITabSegment bottom = main.findViewById(R.id.tabs);
        assertFalse(bottom.getTab(0).isRedPointShowing());
        // Posts the refresh event with the key newConsultSilentPush straight onto the default bus.
        EventBus.getDefault().post(new RefreshDataEvent("newConsultSilentPush"));
        idle();
        assertTrue(bottom.getTab(0).isRedPointShowing());
    }

    @Test
    public void aLongListLoadsTenAtATimeAndStopsAtTheLastPage() {
        // Eleven extra waiting consults for the signed-in doctor, on top of the two in the seed
        // data, make 13. With pages of 10, that gives one full page plus 3 rows.
        for (int i = 0; i < 11; i++) {
            // Each createTime is 1000 + i. The row with i = 0 is the oldest and is expected at
            // index 12, the last row, after the second page loads.
            addRow("consults", "{\"consultId\":" + (6100 + i) + ",\"doctorId\":\"1001\",\"patientId\":2003,\"consultType\":1,"
                    + "\"consultStatus\":1,\"consultContent\":\"复诊" + i + "\",\"createTime\":" + (1000 + i) + "}");
        }
        openHome(true);
        waitFor(() -> "待接诊(13)".equals(tabs.getTab(1).getText().toString()));
        tabs.selectTab(1);
        RecyclerView list = workList("1");
        assertEquals(10, list.getAdapter().getItemCount());

        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertTrue(rows(list).get(12).contains("复诊0"));
        // Advances the main looper two seconds, so the load-more cycle has finished before another
        // one is attempted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // autoLoadMore returns false, because the last page has already been reached.
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void aDoctorWithoutConsultsSeesTheEmptyTextOfEachList() {
        // Logs in as a second doctor who has no consults. openHome is not used because its signIn
        // uses the default doctor.
        JsonObject other = server.login("13800000001");
        UserUtil.getInstance().loginSucc(other.get("token").getAsString(), other.get("doctorRcId").getAsString(), other.get("rcToken").getAsString());
        // Marks the guide as seen, as signIn(true) does, so no guide dialog covers the lists.
        SPManager.sPutBoolean("SP_HOME_GUIDE", true);
        main = open(MainActivity.class, (Bundle) null);
        home = find(main.getWindow().getDecorView(), HomeController.class);
        tabs = home.findViewById(R.id.tab);
        // Pairs of status code and tab label. The expected empty text is built from the label, for
        // example the waiting label inside the fixed empty-order sentence.
        String[][] empty = {{"2", "处理中"}, {"1", "待接诊"}, {"4", "已就诊"}, {"5", "已退号"}};
        for (int tab = 0; tab < 4; tab++) {
            tabs.selectTab(tab);
            String[] e = empty[tab];
            // An empty list still has exactly one item, the empty-text row. workList's wait for
            // more than zero items would pass on that row, so this test waits for exactly one.
            waitFor(() -> workFragment(e[0]) != null && ((RecyclerView) workFragment(e[0]).getView()).getAdapter().getItemCount() == 1);
            assertEquals("目前还没有" + e[1] + "订单哦~", text(workFragment(e[0]).getView(), R.id.tv1));
        }
        // With a count of zero, the title has no parenthesized count.
        assertEquals("待接诊", tabs.getTab(1).getText().toString());
        // The newest-consult card's no-data view becomes visible when the doctor has no consult to
        // show.
        waitFor(() -> home.findViewById(R.id.cc_no_data).getVisibility() == View.VISIBLE);
    }

    /**
     * Returns the fragment's root view, which is the RecyclerView itself. It returns only after at
     * least one row, which may be the empty-text row.
     */
    private RecyclerView workList(String status) {
        waitFor(() -> workFragment(status) != null);
        RecyclerView list = (RecyclerView) workFragment(status).getView();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Picks the WorkFragment whose "status" argument matches and that has a view, or returns null
     * so callers can poll.
     */
    private Fragment workFragment(String status) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkFragment && status.equals(f.getArguments().getString("status")) && f.getView() != null) return f;
        }
        return null;
    }
}
