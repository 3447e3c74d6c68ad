/*
 * Checks the clinic home page, ClinicHomeFragment hosted in HolderActivity, against the StubServer
 * using Home's static helpers. Each test starts the server, signs in, opens the page with a
 * fragment argument and waits for the server's data to fill it. Rows are compared as the visible
 * texts of each row joined by spaces, so startsWith checks both the field values and their order.
 */
package com.calvoza.doctor.home;

import static com.calvoza.doctor.home.Home.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.HolderActivity;
import com.calvoza.doctor.fragment.ClinicHomeFragment;
import com.calvoza.doctor.fragment.ClinicIndexDoctorFragment;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 医生主页: the room, its doctors, evaluations page by page, follow, dial, more doctors and leaving the room. */
@RunWith(RobolectricTestRunner.class)
public class DoctorPageTest {
    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void theRoomItsDoctorsAndTheDoctorsEvaluationsLoad() {
        signIn(true);
        // A doctorId argument opens the page of that doctor's room.
        View page = openPage("doctorId", "1001");
        waitFor(() -> "张明心血管工作室".equals(text(page, R.id.tv_clinic_name)));
        assertEquals("专注高血压与冠心病的长期管理", text(page, R.id.tv_clini_summary));
        RecyclerView doctors = page.findViewById(R.id.rv_doctor_list);
        // The room has three doctors; the first row lists name, title, department, hospital,
        // skills and both prices in that order.
        List<String> rows = rows(doctors);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("张明 主任医师 心内科 第一人民医院 高血压、冠心病 图文¥30.00 视频¥50.00"));

        RecyclerView evaluations = page.findViewById(R.id.rv_evaluate);
        waitFor(() -> rows(evaluations).size() >= 2);
        assertTrue(rows(evaluations).get(0).startsWith("王** 满意"));
        assertTrue(rows(evaluations).get(1).startsWith("李** 不满意"));
    }

    @Test
    public void evaluationsLoadTenAtATime() {
        for (int i = 0; i < 23; i++) {
            // 23 rows, each createTime one second further back, added straight to the server's
            // table; with the 2 seeded evaluations for this doctor that makes 25.
            addRow("evaluations", "{\"id\":" + (900 + i) + ",\"doctorId\":\"1001\",\"roomId\":\"1\",\"username\":\"患者" + i
                    + "\",\"content\":\"好\",\"createTime\":" + (System.currentTimeMillis() - i * 1000L) + ",\"score\":3,\"tags\":[],\"isHidden\":false}");
        }
        signIn(true);
        View page = openPage("doctorId", "1001");
        RecyclerView evaluations = page.findViewById(R.id.rv_evaluate);
        // The list shows its first page, then the next each time its end is reached: 25 in all.
        waitFor(() -> evaluations.getAdapter().getItemCount() >= 10);
        // Each poll calls rows(), which lays the list out at unbounded height so its last row is
        // always laid out; rows with no visible text are left out of the count, and the last row
        // is a seeded one, older than those added.
        waitFor(() -> rows(evaluations).stream().filter(r -> !r.isEmpty()).count() == 25);
        assertTrue(rows(evaluations).get(24).startsWith("李**"));
    }

    @Test
    public void followDialAndMoreDoctors() {
        signIn(true);
        View page = openPage("doctorId", "1001");
        waitFor(() -> "张明心血管工作室".equals(text(page, R.id.tv_clinic_name)));

        click(page.findViewById(R.id.btn_follow));
        // Following stores one row on the server whose targetId is the doctor.
        waitFor(() -> server.rows("follows").size() == 1);
        assertEquals("1001", server.rows("follows").get(0).getAsJsonObject().get("targetId").getAsString());

        click(page.findViewById(R.id.iv_clinic_phone));
        // ACTION_DIAL only opens the dialer, so no phone permission is granted in this test.
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());

        click(page.findViewById(R.id.btn_doc_more));
        Intent more = started();
        // The more button starts HolderActivity with the doctors list fragment named in the QMUI
        // extra; opening that intent shows all three doctors.
        assertEquals(ClinicIndexDoctorFragment.class.getName(), more.getStringExtra(QMUIFragmentActivity.QMUI_INTENT_DST_FRAGMENT_NAME));
        View all = open(HolderActivity.class, more).getWindow().getDecorView();
        RecyclerView list = all.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(rows(list).get(1).startsWith("李华 副主任医师"));
    }

    @Test
    public void aMemberLeavesTheRoom() {
        signIn(true);
        // Switches the session to a second doctor after the first sign-in, so the page is opened
        // as that doctor.
        com.google.gson.JsonObject other = server.login("13800000001");
        com.lib.other.UserUtil.getInstance().loginSucc(other.get("token").getAsString(), other.get("doctorRcId").getAsString(),
                other.get("rcToken").getAsString());
        Bundle args = new Bundle();
        args.putString("roomId", "1");
        // isOut "1" with a roomId shows the leave button; leaving removes a doctor id from the
        // room's doctorIds on the server, then the activity finishes.
        args.putString("isOut", "1");
        HolderActivity holder = open(HolderActivity.class, HolderActivity.of(RuntimeEnvironment.getApplication(), ClinicHomeFragment.class, args));
        View page = holder.getWindow().getDecorView();
        waitFor(() -> "张明心血管工作室".equals(text(page, R.id.tv_clinic_name)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_out_room).getVisibility());
        click(page.findViewById(R.id.btn_out_room));
        waitFor(() -> !server.rows("rooms").get(0).getAsJsonObject().getAsJsonArray("doctorIds").toString().contains("1002"));
        waitFor(holder::isFinishing);
    }

    private static View openPage(String key, String value) {
        // The page gets this key and value as its only argument.
        Bundle args = new Bundle();
        args.putString(key, value);
        return open(HolderActivity.class, HolderActivity.of(RuntimeEnvironment.getApplication(), ClinicHomeFragment.class, args))
                .getWindow().getDecorView();
    }
}
