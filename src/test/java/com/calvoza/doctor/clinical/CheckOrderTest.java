/*
 * Drives the check-detail fragment, the check-order screen and the hospitalisation application
 * fragment in Robolectric against the stub server, then reads the stored consult back through
 * RecordTest.consult to prove what each screen submitted. The server is started once for the class
 * and stopped after it, while each test signs in first and closes its screens afterwards, so tests
 * share server rows but not screens. The first test needs consult 5002 to have two bought items
 * totalling 205.00 and no check order yet; the second saves a chief complaint and then finds it
 * again in the input history.
 */
package com.calvoza.doctor.clinical;

import static com.calvoza.doctor.clinical.Clinic.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.HolderActivity;
import com.calvoza.doctor.activity.im.HistoryEditInputActivity;
import com.calvoza.doctor.activity.im.InspectCheckActivity;
import com.calvoza.doctor.fragment.im.CheckDetailFragment;
import com.calvoza.doctor.fragment.im.HospitalHouseApplyFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the items the patient bought, the check order submitted for them; the hospitalisation application with its input history. */
@RunWith(RobolectricTestRunner.class)
public class CheckOrderTest {
    /**
     * One check group with one child item, shaped like the web page's list entries; it is sent
     * twice, so the second answer repeats parentCode X01 and must be refused.
     */
    private static final String ECG = "{\"parentCode\":\"X01\",\"parentName\":\"心脏检查\",\"sonList\":[{\"name\":\"心电图\",\"price\":\"25.00\"}]}";

    @BeforeClass
    public static void up() {
        startServer();
    }

    @AfterClass
    public static void down() {
        server.stop();
    }

    @Before
    public void signedIn() {
        signIn();
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void boughtItemsListedThenCheckOrderSubmitted() {
        Bundle args = new Bundle();
        args.putString("consultId", "5002");
        args.putString("inspectSource", "1");
        args.putString("inspectType", "1");
        // The fragment is hosted by HolderActivity with these arguments; the same Bundle is reused
        // at the end to reopen it once the order exists.
        HolderActivity detail = open(HolderActivity.class, HolderActivity.of(RuntimeEnvironment.getApplication(), CheckDetailFragment.class, args));
        // The items load asynchronously, so the test waits on the item count text before it reads
        // the total.
        waitFor(() -> text(detail, R.id.tv_itemcount).equals("合计项目：2个"));
        assertEquals("合计总价：¥205.00", text(detail, R.id.tv_totalamcount));
        click(detail, R.id.btn_post);
        // btn_post starts the order screen asynchronously, so the test waits for a started intent
        // before next consumes it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        InspectCheckActivity order = next(InspectCheckActivity.class);
        assertEquals("添加建议检查", text(order, R.id.no1));

        // Posting with no check picked is refused with a toast and leaves the screen open.
        click(order, R.id.tv_post);
        assertEquals("请选择检查单", toast());
        click(order, R.id.btn_add_check);
        // status=1 in the page URL marks the check picker, while RecordTest sees the diagnosis
        // picker opened with status=2.
        assertTrue(started().getStringExtra("EXTRA_URL").contains("status=1"));
        // The first answer adds two groups (X01 and X02); the second repeats X01, which the screen
        // refuses by name, so the list still holds two rows.
        webAnswer(order, "ADDDIAGNOSE1", "[" + ECG + ",{\"parentCode\":\"X02\",\"parentName\":\"胸片\"}]");
        webAnswer(order, "ADDDIAGNOSE1", "[" + ECG + "]");
        assertEquals("重复添加：心脏检查", toast());
        assertEquals(2, PrescriptionTest.count(order, R.id.rv_check));
        // Row 1 is the X02 group; deleting it leaves only X01, which the stored order must then
        // hold alone under key "1".
        click(PrescriptionTest.row(order, R.id.rv_check, 1).findViewById(R.id.iv_del));
        click(order, R.id.tv_post);
        waitFor(order::isFinishing);
        JsonObject orders = RecordTest.consult("5002").getAsJsonObject("orders");
        assertEquals("心脏检查", orders.getAsJsonArray("1").get(0).getAsJsonObject().get("parentName").getAsString());
        assertEquals(1, orders.getAsJsonArray("1").size());

        // Reopening the same consult once an order exists: the post is now refused with a toast
        // saying a check order was already issued for this consult.
        HolderActivity again = open(HolderActivity.class, HolderActivity.of(RuntimeEnvironment.getApplication(), CheckDetailFragment.class, args));
        waitFor(() -> text(again, R.id.tv_itemcount).equals("合计项目：2个"));
        click(again, R.id.btn_post);
        waitFor(() -> "本次咨询已为患者开具了检查单".equals(toast()));
    }

    @Test
    public void hospitalisationApplicationWithInputHistory() {
        Bundle args = new Bundle();
        args.putString("consultId", "5002");
        HolderActivity apply = open(HolderActivity.class, HolderActivity.of(RuntimeEnvironment.getApplication(), HospitalHouseApplyFragment.class, args));
        type(apply, R.id.et_zhushu_input, "胸闷加重两天");
        type(apply, R.id.et_xianbings_input, "活动后胸痛");
        click(apply, R.id.btn_jibingzhenduan);
        webAnswer(apply, "ADDDIAGNOSE2", "[{\"id\":\"3\",\"diseaseId\":3,\"diseaseName\":\"冠心病\",\"diseaseSource\":1}]");
        assertEquals("冠心病", text(apply, R.id.tv_jibingzhenduan));
        click(apply, R.id.btn_post);
        // Posting is asynchronous; waiting for the hospitalized key keeps the test from reading
        // the consult before the server has stored it.
        waitFor(() -> RecordTest.consult("5002").has("hospitalized"));
        assertEquals("胸闷加重两天", RecordTest.consult("5002").getAsJsonObject("hospitalized").get("chiefComplaint").getAsString());

        // A fresh fragment for the same consult, whose history button must offer the complaint
        // just saved.
        HolderActivity next = open(HolderActivity.class, HolderActivity.of(RuntimeEnvironment.getApplication(), HospitalHouseApplyFragment.class, args));
        click(next, R.id.btn_history_zhushu);
        Intent request = shadowOf(next).getNextStartedActivityForResult().intent;
        // The request is only captured, so the history screen is opened by hand with the same
        // intent and its result is fed back through receiveResult.
        assertEquals(21, request.getIntExtra("type", 0));
        HistoryEditInputActivity history = open(HistoryEditInputActivity.class, request);
        waitFor(() -> PrescriptionTest.count(history, R.id.rv) == 1);
        tapRow(history.findViewById(R.id.rv), R.id.rv, "胸闷加重两天");
        // 13 is the result code the history screen sets when a row is tapped; the test passes
        // exactly that code and intent back to the fragment.
        assertEquals(13, shadowOf(history).getResultCode());
        shadowOf(next).receiveResult(request, 13, shadowOf(history).getResultIntent());
        assertEquals("胸闷加重两天", text(next, R.id.et_zhushu_input));
    }
}
