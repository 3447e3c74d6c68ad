/*
 * Checks the home screen's patient tab against the stub server. It covers the letter-sectioned
 * list with its side bar and per-patient actions, creating and deleting patient groups, and the
 * empty view after a reload as a doctor with no patients. Every test first goes through
 * openPatientTab. That method waits for the home screen, passes the tab click guard and switches
 * to the tab, so later lookups find the tab's views laid out.
 */
package com.calvoza.doctor.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.MainActivity;
import com.calvoza.doctor.R;
import com.calvoza.doctor.Screens;
import com.calvoza.doctor.adaptor.PatientGroupAdapter;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.calvoza.doctor.model.PatientGroupBean;
import com.calvoza.doctor.view.SideBar;
import com.google.gson.JsonObject;
import com.lib.config.WebUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.other.UserUtil;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's 患者 tab: all patients under their letters with the side bar, the chat icon,
 * and the patient groups.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientTabTest extends PatientsTestBase {

    /**
     * The one-second settle lets the home tab finish its first load before the switch, and the
     * index 1 selects this tab.
     */
    private MainActivity openPatientTab() {
        MainActivity main = open(MainActivity.class, null);
        settle(Duration.ofSeconds(1));
        // The tab's handler skips a selection within 800 ms (real time) of the home tab's own.
        Screens.clickGuardPassed();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        // A short settle lets the tab's views lay out before the tests look them up.
        settle(Duration.ofMillis(100));
        return main;
    }

    @Test
    public void allPatientsAreListedByLetterAndTheSideBarJumpsToALetter() {
        MainActivity main = openPatientTab();
        ListView list = main.findViewById(R.id.listView);
        // The four children are letter sections, not single patients. Each section holds its own
        // RecyclerView of patients.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 4);
        assertEquals(View.VISIBLE, main.findViewById(R.id.side_bar).getVisibility());
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            letters.append(((PatientGroupBean) list.getItemAtPosition(i)).getTitle());
        }
        // The section titles come back in letter order, so the list reads C, L, W, Z.
        assertEquals("CLWZ", letters.toString());

        // "W" is the 23rd of the side bar's 27 cells.
        SideBar sideBar = main.findViewById(R.id.side_bar);
        // 22.5 of 27 cell heights is the middle of the 23rd cell (index 22), so the touch lands on
        // W and not on a border between two cells.
        float y = sideBar.getHeight() * 22.5f / 27;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        settle(Duration.ofMillis(100));
        // W is the third section, so the side bar's jump selects list position 2.
        assertEquals(2, list.getSelectedItemPosition());

        RecyclerView wang = list.getChildAt(2).findViewById(R.id.sort_list);
        assertEquals("W", ((TextView) list.getChildAt(2).findViewById(R.id.catalog)).getText().toString());
        // Tapping a patient row starts the web screen at PATIENT_DETAIL with the patient id 2001
        // appended.
        wang.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebUrlConfig.PATIENT_DETAIL + "2001", web.getStringExtra(WebExplorerFragment.EXTRA_URL));

        // The row's send icon starts a chat instead, passing the chat id and the patient's name as
        // extras.
        wang.getChildAt(0).findViewById(R.id.iv_send).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("3001", chat.getStringExtra("chatId"));
        assertEquals("王芳", chat.getStringExtra("chatName"));
    }

    @Test
    public void aGroupNeedsANameAndIsAddedAndDeleted() {
        MainActivity main = openPatientTab();
        // The groups button switches the tab from the letter list to the group list.
        main.findViewById(R.id.btn_group_patient).performClick();
        settle(Duration.ofMillis(100));
        RecyclerView groups = main.findViewById(R.id.my_referral_list);
        // The seed has two groups, and the adapter's data is checked rather than its child count.
        waitFor(() -> groups.getAdapter() != null && ((PatientGroupAdapter) groups.getAdapter()).getData().size() == 2);

        main.findViewById(R.id.btn_add_group).performClick();
        // An empty name is refused. The dialog stays open and a toast asks for a name.
        Dialog dialog = answerDialog("", "确定");
        assertTrue(dialog.isShowing());
        assertEquals("请填入分组", toast());
        answerDialog("糖尿病", "确定");
        waitFor(() -> ((PatientGroupAdapter) groups.getAdapter()).getData().size() == 3);
        // The new group is stored in the server's groups table, not only in the adapter.
        assertNotNull(row("groups", "groupName", "糖尿病"));

        // The settle lets the list bind the new row before it is looked up by its text.
        settle(Duration.ofMillis(100));
        // The delete button is taken from the same row as the new group's text, so a seeded group
        // is never the one removed.
        rowOf(withText(groups, "糖尿病")).findViewById(R.id.patient_group_btn_delete).performClick();
        waitFor(() -> ((PatientGroupAdapter) groups.getAdapter()).getData().size() == 2);
        assertNull(row("groups", "groupName", "糖尿病"));
    }

    @Test
    public void aReloadWithNoPatientsShowsTheEmptyView() {
        MainActivity main = openPatientTab();
        ListView list = main.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getCount() == 4);
        // 李华 has no patients: signed in as him, the tab's reload answers an empty list.
        JsonObject login = server.login("13800000001");
        UserUtil.getInstance().loginSucc(login.get("token").getAsString(), login.get("doctorRcId").getAsString(),
                login.get("rcToken").getAsString());
        // The event's tag selects this tab's reload, which now runs under the new sign-in.
        EventBus.getDefault().post(new RefreshDataEvent("PatientController_tab"));
        // With no patients the side bar is hidden, and the wait ends when that happens.
        waitFor(() -> main.findViewById(R.id.side_bar).getVisibility() == View.GONE);
        settle(Duration.ofMillis(100));
        // After the reload no sections remain and the list's empty view is shown in their place.
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
    }
}
