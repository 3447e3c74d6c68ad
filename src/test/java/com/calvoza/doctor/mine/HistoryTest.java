/*
 * Tests the finished-consult history screen against the server's rows. setUp adds ten more
 * finished consults for patient 2003, opens the screen and checks that the first page holds ten of
 * the twelve matching rows. Each test first pulls the second page and then narrows the list,
 * either by the "本月" date condition or by typing a name into the search field. It then checks the
 * count label, the rows shown and the screen that a tapped row starts. Both tests rely on the seed
 * plus setUp giving exactly twelve finished consults.
 */
package com.calvoza.doctor.mine;

import static com.calvoza.doctor.mine.Mine.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.activity.mine.MineHistoryConsultActivity;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lib.config.WebUrlConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** History of finished consults: the seed's 赵敏 (5003) and 陈刚 (5004), plus ten more of 赵敏's. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Opened in setUp; shown and loadMore both read it, so setUp must have run first.
     */
    private MineHistoryConsultActivity history;

    @Before
    public void setUp() throws Exception {
        start();
        // Ids 5101 to 5110 go to rows i = 1 to 10, so "复诊1" is consult 5101. Status 4 puts every
        // row inside the 3 to 5 range that the date test counts.
        for (int i = 1; i <= 10; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("consultId", 5100 + i);
            c.addProperty("doctorId", "1001");
            c.addProperty("patientId", 2003);
            c.addProperty("consultType", 1);
            c.addProperty("consultStatus", 4);
            c.addProperty("consultContent", "复诊" + i);
            // Row i is i hours old, so row 10 is ten hours back. Near the start of a month some
            // rows fall in the previous month, which is why the date test counts the month from
            // the rows rather than assuming twelve.
            c.addProperty("createTime", System.currentTimeMillis() - i * 3_600_000L);
            addRow("consults", c);
        }
        history = open(MineHistoryConsultActivity.class, (Bundle) null);
        // The label reports all twelve while the adapter holds ten, which shows that a page is ten
        // rows.
        waitFor(() -> shown() == 10);
        assertEquals("12", text(history, R.id.tv_history_num));
    }

    @After
    public void tearDown() {
        Mine.stop();
    }

    /**
     * Counts the adapter's items, not laid-out children, so rows that are off screen still count.
     */
    private int shown() {
        return ((RecyclerView) history.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    private void loadMore() {
        ((SmartRefreshLayout) history.findViewById(R.id.refresh)).autoLoadMore();
        // Twelve is the whole history, so the second page brings the last two rows.
        waitFor(() -> shown() == 12);
    }

    @Test
    public void historyPagesFiltersByDateAndOpensAConsult() {
        loadMore();
        click(history, R.id.iv_history_condition);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本月");
        LocalDate today = LocalDate.now();
        int thisMonth = 0;
        // Recomputes the expected count with the same rule: status 3 to 5 and a createTime in the
        // current month and year in the default zone. Rows with other statuses are left out.
        for (JsonElement e : server.rows("consults")) {
            JsonObject c = e.getAsJsonObject();
            LocalDate day = Instant.ofEpochMilli(c.get("createTime").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
            int status = c.get("consultStatus").getAsInt();
            if (status >= 3 && status <= 5 && day.getMonth() == today.getMonth() && day.getYear() == today.getYear()) thisMonth++;
        }
        String expected = String.valueOf(thisMonth);
        waitFor(() -> expected.equals(text(history, R.id.tv_history_num)));
        // The filtered list starts again at page one, so it shows at most ten rows even if more
        // match.
        assertEquals(Math.min(10, thisMonth), shown());

        ((EditText) history.findViewById(R.id.et_history_name)).setText("赵敏");
        // The trailing space comes from texts, which adds one after each TextView, so "复诊1 "
        // matches 复诊1 and not 复诊10.
        waitFor(() -> rows(history.getWindow().getDecorView(), R.id.rv).get(0).contains("复诊1 "));
        clickText(history.getWindow().getDecorView(), "复诊1");
        // The tapped row opens the web detail page with the consult id as a query parameter; 5101
        // is the row added with i = 1.
        assertEquals(WebUrlConfig.CONSULTDETAIL + "?consultId=5101", started(WebActivity.class).getStringExtra(WebExplorerFragment.EXTRA_URL));
    }

    @Test
    public void aNewSearchStartsAgainAtPageOne() {
        // Loading page two first makes the check meaningful: after a new search the list must hold
        // only the one match, not page-two rows left over.
        loadMore();
        ((EditText) history.findViewById(R.id.et_history_name)).setText("陈刚");
        waitFor(() -> "1".equals(text(history, R.id.tv_history_num)));
        assertEquals(1, shown());
        assertTrue(rows(history.getWindow().getDecorView(), R.id.rv).get(0).startsWith("陈刚"));
    }
}
