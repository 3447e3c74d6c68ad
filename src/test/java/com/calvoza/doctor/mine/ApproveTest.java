/*
 * Robolectric tests for pharmacist prescription approval. ApproveActivity holds a ViewPager2 with
 * one fragment per "status" argument. The list and page helpers read the row texts of whichever
 * status pages are attached, and tab switches pages and waits for rows. decide opens the waiting
 * prescription's web page and calls its bridge handler "go" with a decision type and JSON. It then
 * waits until the page finishes, a success toast shows and the waiting list shows only its no-data
 * row. statusOf7001 reads the stored status back from the server.
 */
package com.calvoza.doctor.mine;

import static com.calvoza.doctor.mine.Mine.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.activity.mine.ApproveActivity;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonElement;
import com.lib.config.WebUrlConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pharmacist approval: the seed's CF7001 waits, CF7002 has passed. */
@RunWith(RobolectricTestRunner.class)
public class ApproveTest {
    /**
     * Opened in setUp. Every helper searches its fragment manager.
     */
    private ApproveActivity approve;

    @Before
    public void setUp() {
        start();
        approve = open(ApproveActivity.class, (Bundle) null);
        // Tests start only after the waiting page has loaded at least one row.
        waitFor(() -> !list("1").isEmpty());
    }

    @After
    public void tearDown() {
        Mine.stop();
    }

    /** The rows of the page of this status (1 waiting, 2 passed, 3 rejected). */
    private List<String> list(String status) {
        View page = page(status);
        // A page that is not yet created gives an empty list, so waitFor can poll until its rows
        // appear.
        return page == null ? new ArrayList<>() : rows(page, R.id.rv);
    }

    private View page(String status) {
        for (Fragment f : approve.getSupportFragmentManager().getFragments()) {
            // Returns the fragment's view, which is still null before its view exists. list turns
            // that into an empty list.
            if (status.equals(f.getArguments().getString("status"))) return f.getView();
        }
        return null;
    }

    private void tab(int index, String status) {
        ((ViewPager2) approve.findViewById(R.id.viewpager)).setCurrentItem(index, false);
        waitFor(() -> !list(status).isEmpty());
    }

    /** Opens the waiting prescription's page, which answers through its bridge as the pharmacist decides. */
    private void decide(String type, String desJson) {
        clickText(approve.getWindow().getDecorView(), "处方号：CF7001");
        Intent page = started(WebActivity.class);
        // The detail URL is the prescription details base with the id 7001 appended.
        assertEquals(WebUrlConfig.PRESCRIPTIONDETAILS + "7001", page.getStringExtra(WebExplorerFragment.EXTRA_URL));
        WebActivity web = open(WebActivity.class, page);
        // Invokes the bridge's "go" handler, as the page does when the pharmacist decides. desJson
        // is inserted as raw JSON, not as a quoted string.
        bridge(web.getWindow().getDecorView()).callFromPage("go", "{\"TYPE\":\"" + type + "\",\"desJson\":" + desJson + "}");
        // "暂无数据 " with its trailing space is the whole row text of the empty waiting list, which
        // shows that CF7001 left it.
        waitFor(() -> web.isFinishing() && "审方成功".equals(toast()) && list("1").equals(List.of("暂无数据 ")));
    }

    /**
     * A depth-first search of the view tree that returns the first BridgeWebView, or null if there
     * is none. The loop condition stops at once for a non-group view.
     */
    private static BridgeWebView bridge(View view) {
        if (view instanceof BridgeWebView) return (BridgeWebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BridgeWebView found = bridge(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the status as a string, or null if 7001 is not in the prescriptions table.
     */
    private String statusOf7001() {
        for (JsonElement p : server.rows("prescriptions")) {
            if (p.getAsJsonObject().get("id").getAsInt() == 7001) return p.getAsJsonObject().get("prescriptionStatus").getAsString();
        }
        return null;
    }

    @Test
    public void passingAWaitingPrescriptionMovesItToThePassedList() {
        // A row's text joins the prescription number, the status, the patient, the diagnosis and
        // the drug, separated by spaces.
        assertTrue(list("1").get(0).startsWith("处方号：CF7001 待审核 患者：赵敏 诊断：失眠 药品名称：右佐匹克隆片"));
        tab(1, "2");
        // Before any decision, the passed list holds only CF7002.
        assertEquals(1, list("2").size());
        tab(0, "1");
        decide("onPass", "{\"status\":2,\"prescriptionIdList\":[\"7001\"],\"type\":1,\"advice\":\"\",\"rejectName\":\"\"}");
        assertEquals("2", statusOf7001());
        tab(1, "2");
        ((SmartRefreshLayout) page("2").findViewById(R.id.refresh)).autoRefresh();
        waitFor(() -> list("2").size() == 2);
        assertTrue(list("2").stream().anyMatch(row -> row.startsWith("处方号：CF7001 已通过")));
        assertEquals("审方成功", toast());
    }

    @Test
    public void rejectingAWaitingPrescriptionMovesItToTheRejectedList() {
        // rejectName is sent as the string "1,2", and the next lines show that the server stores
        // it as the array [1,2].
        decide("rejectAdice", "{\"status\":3,\"prescriptionIdList\":[\"7001\"],\"type\":1,\"advice\":\"剂量过大\",\"rejectName\":\"1,2\"}");
        assertEquals("3", statusOf7001());
        // get(0) reads CF7001, which is the first seeded prescription row.
        JsonElement reasons = server.rows("prescriptions").get(0).getAsJsonObject().get("rejectName");
        assertEquals("[1,2]", reasons.toString());
        tab(2, "3");
        assertTrue(list("3").get(0).startsWith("处方号：CF7001 已驳回"));
    }
}
