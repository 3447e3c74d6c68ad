/*
 * Robolectric tests for the messages page of the main screen. setUp starts the test server, signs
 * in and opens MainActivity, then taps the workbench's message entry so that the MsgController
 * page is current for every test. Each test picks a sub-tab and waits for that page's fragment and
 * list to load. It then taps rows and checks the intent that was started, the unread markers and
 * the state the server stored. The list and fragment helpers search the activity's fragment
 * manager for an attached fragment of a given class. readStatus reads a notice's read flag back
 * from the server's notice rows.
 */
package com.calvoza.doctor.home;

import static com.calvoza.doctor.home.Home.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvoza.doctor.MainActivity;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.activity.im.HospitalNoticeActivity;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.calvoza.doctor.fragment.home.HomeController;
import com.calvoza.doctor.fragment.home.MsgController;
import com.calvoza.doctor.fragment.im.HospitalNoticeFragment;
import com.calvoza.doctor.fragment.im.SystemMessageFragment;
import com.google.gson.JsonElement;
import com.lib.config.WebUrlConfig;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 消息: patient conversations, system messages (read on tap) and hospital notices. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * The activity under test, opened fresh in setUp for each test.
     */
    private MainActivity main;
    /**
     * The messages page. It is found in the window after the workbench click, and the tests use it
     * to reach its sub-tab strip.
     */
    private MsgController messages;

    @Before
    public void setUp() {
        // The server is started before sign-in and before MainActivity opens, so the screen's
        // first loads have a server to reach.
        startServer();
        // true is the same guide-seen flag that WorkbenchTest passes, so the first-run guide
        // dialog does not cover the screen.
        signIn(true);
        main = open(MainActivity.class, (Bundle) null);
        // 消息 on the workbench opens the system messages.
        click(find(main.getWindow().getDecorView(), HomeController.class).findViewById(R.id.cc_msg));
        messages = find(main.getWindow().getDecorView(), MsgController.class);
    }

    @After
    public void tearDown() {
        // Stops the server after every test, so each test runs against its own server.
        stop();
    }

    @Test
    public void tappingASystemMessageMarksItReadAndOpensTheConsult() {
        // The click alone must land on page 2 of the main pager, and on sub-tab 1 of the messages
        // strip, which holds the system messages.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(1, ((QMUITabSegment2) messages.findViewById(R.id.tab)).getSelectedIndex());
        // Blocks until the system message fragment exists and its list has at least one row.
        RecyclerView list = list(SystemMessageFragment.class);
        // In the seed data, the first system message is an unread new-consult notice and the
        // second one is already read, as the next two checks show.
        assertTrue(rows(list).get(0).startsWith("新的问诊"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.rc_unread_message_icon).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.rc_unread_message_icon).getVisibility());

        // A third argument of 0 taps the row itself. WorkbenchTest passes a view id there instead,
        // to tap a button inside the row.
        tapInRow(list, "新的问诊", 0);
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The consult id from the message, 5001, is appended to the consult detail URL as the
        // consultId query.
        assertEquals(WebUrlConfig.CONSULTDETAIL + "?consultId=5001", web.getStringExtra(WebExplorerFragment.EXTRA_URL));
        // The unread icon hides right after the tap, while the server update is still
        // asynchronous.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.rc_unread_message_icon).getVisibility());
        // Polls until the server's notice 21 reports readStatus 1, because the mark-read request
        // finishes after the tap returns.
        waitFor(() -> readStatus(21) == 1);
    }

    @Test
    public void aHospitalNoticeOpensOnItsOwnPage() {
        ((QMUITabSegment2) messages.findViewById(R.id.tab)).selectTab(2);
        RecyclerView list = list(HospitalNoticeFragment.class);
        assertTrue(rows(list).get(0).startsWith("五一假期排班通知"));
        tapInRow(list, "五一假期排班通知", 0);
        Intent intent = started();
        // The notice travels to its page only as the string extra "id", here "31".
        assertEquals("31", intent.getStringExtra("id"));
        // Robolectric records started intents without launching them, so the notice page is opened
        // by hand from the captured intent.
        HospitalNoticeActivity notice = open(HospitalNoticeActivity.class, intent);
        // The title is fetched by id after the page opens, so the test waits for it instead of
        // asserting at once.
        waitFor(() -> "五一假期排班通知".equals(text(notice.getWindow().getDecorView(), R.id.tv_notice_title)));
        assertEquals("请各科室于本周五前提交假期排班。", text(notice.getWindow().getDecorView(), R.id.tv_notice_content));
    }

    @Test
    public void patientConversationsAreTheFirstPageAndAnUnreadMessageMarksTheTab() {
        ((QMUITabSegment2) messages.findViewById(R.id.tab)).selectTab(0);
        // Sub-tab 0 holds the conversation list, and its fragment has no view until the tab is
        // selected.
        waitFor(() -> fragment(TUIConversationFragment.class) != null);
        assertEquals("患者会话", ((QMUITabSegment2) messages.findViewById(R.id.tab)).getTab(0).getText().toString());

        // Tab 2 of the bottom bar belongs to messages, and it is the tab whose red point should
        // follow the unread state.
        QMUITab tab = ((QMUITabSegment) main.findViewById(R.id.tabs)).getTab(2);
        // Delivers a text message from user 3003 through the IM SDK's message manager, as an
        // incoming one-to-one message.
        V2TIMManager.getMessageManager().receiveC2CMessage(V2TIMManager.getMessageManager().createTextMessage("医生您好"), "3003", "赵敏");
        // Lets the pending main-thread work run, so the unread count reaches the bottom tab before
        // it is checked.
        idle();
        assertTrue(tab.isRedPointShowing());
        // The conversation fragment's root view is itself the RecyclerView, so no child lookup by
        // id is needed.
        tapInRow((RecyclerView) fragment(TUIConversationFragment.class).getView(), "赵敏", 0);
        open(TUIC2CChatActivity.class, started());
        // Opening the conversation's chat clears the unread count, and with it the red point on
        // the bottom tab.
        assertFalse(tab.isRedPointShowing());
    }

    /**
     * Waits first for the fragment and then for a non-empty adapter, so it never returns for a
     * list that stays empty.
     */
    private RecyclerView list(Class<? extends Fragment> cls) {
        waitFor(() -> fragment(cls) != null);
        RecyclerView list = fragment(cls).getView().findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Returns the first fragment of the class that has a view, or null. Fragments whose view is
     * not yet created are skipped, so callers can poll it.
     */
    private Fragment fragment(Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }

    /**
     * Returns -1 when no notice has this id, which never equals 1, so a waitFor on it keeps
     * polling.
     */
    private static int readStatus(int id) {
        for (JsonElement n : server.rows("notices")) {
            if (n.getAsJsonObject().get("id").getAsInt() == id) return n.getAsJsonObject().get("readStatus").getAsInt();
        }
        return -1;
    }
}
