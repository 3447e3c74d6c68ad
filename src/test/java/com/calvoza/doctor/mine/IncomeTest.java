/*
 * Tests the income screen. It opens on the current month, shows the seed's totals and passes the
 * month's daily amounts to the packaged chart page as a javascript: URL. Picking the month of
 * forty days ago through the date dialog's wheels then reloads both the totals and the chart.
 * chartCall builds the exact URL the test expects, and collect finds the picker's wheels.
 */
package com.calvoza.doctor.mine;

import static com.calvoza.doctor.mine.Mine.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.mine.MyIncomeActivity;
import com.contrarywind.view.WheelView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Income: the seed has 30.00 personal and 50.00 room share today, 30.00 personal 40 days ago, 20.00 withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        Mine.stop();
    }

    /** The chart page's call for a month with this amount on this day. */
    private static String chartCall(LocalDate month, int day, String amount) {
        StringBuilder x = new StringBuilder(), y = new StringBuilder();
        // Builds one x label and one y value per day of the month, each followed by a comma, the
        // last one included. For example, a 30-day June with 80.00 on day 3 gives x
        // "6.01,6.02,…,6.30," and y "0,0,80.00,0,…,0,".
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            x.append(month.getMonthValue()).append('.').append(String.format("%02d", d)).append(',');
            y.append(d == day ? amount : "0").append(',');
        }
        return "javascript:getXYData('" + x + "','" + y + "')";
    }

    @Test
    public void incomeShowsTheMonthsTotalsAndDrawsItsDays() throws Exception {
        MyIncomeActivity income = open(MyIncomeActivity.class, (Bundle) null);
        waitFor(() -> "90.00".equals(text(income, R.id.tv_fee)));
        assertEquals("¥30.00", text(income, R.id.tv_income_fee));
        assertEquals("¥50.00", text(income, R.id.tv_clinic_fee));
        WebView chart = income.findViewById(R.id.webview1);
        assertTrue(chart.getSettings().getJavaScriptEnabled());
        // Checking the title confirms that the asset is the chart page itself and not just any
        // file at that path.
        try (InputStream page = income.getAssets().open("chart/line.html")) { // the page is packaged with the app
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>收入走势</title>"));
        }
        LocalDate today = LocalDate.now();
        // Today's single non-zero point is 80.00, the personal 30.00 plus the room share 50.00,
        // placed on today's day.
        assertEquals(chartCall(today, today.getDayOfMonth(), "80.00"), shadowOf(chart).getLastLoadedUrl());

        // No month is longer than 31 days, so forty days back always lands in an earlier month.
        LocalDate earlier = today.minusDays(40);
        click(income, R.id.tv_income_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        // The year wheel's index is the year minus 1900, so the wheel starts at 1900; the month
        // wheel is zero-based.
        wheels.get(0).setCurrentItem(earlier.getYear() - 1900);
        wheels.get(1).setCurrentItem(earlier.getMonthValue() - 1);
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals(String.format("%d年%02d月", earlier.getYear(), earlier.getMonthValue()), text(income, R.id.tv_income_date));
        // The room share for that month reads 0.00 while the personal 30.00 from forty days ago
        // remains, so the chart shows 30.00 on that day only.
        waitFor(() -> "¥0.00".equals(text(income, R.id.tv_clinic_fee)));
        assertEquals("¥30.00", text(income, R.id.tv_income_fee));
        assertEquals(chartCall(earlier, earlier.getDayOfMonth(), "30.00"), shadowOf(chart).getLastLoadedUrl());
    }

    /**
     * Walks the tree depth-first and adds wheels in view order; the test relies on that order to
     * take the first wheel as the year and the second as the month.
     */
    private static void collect(View view, List<WheelView> wheels) {
        if (view instanceof WheelView) wheels.add((WheelView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), wheels);
    }
}
