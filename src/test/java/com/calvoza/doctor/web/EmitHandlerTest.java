/*
 * Opens WebActivity pages through the WebPages helper with a given flag and calls the page's
 * "emit" handler with a list payload. Each page then hands that list to the waiting screen under
 * the flag's message name and closes. The exception is the recommend-drug flag, which starts the
 * usage screen and leaves the page open. pages is closed after every test.
 */
package com.calvoza.doctor.web;

import static com.calvoza.doctor.web.WebPages.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.activity.im.ChineseMedicineUsagesActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page's "emit" call hands its result to the screen that opened it, keyed by the page's flag. */
@RunWith(RobolectricTestRunner.class)
public class EmitHandlerTest {
    /**
     * Each test gets its own WebPages, and tearDown closes it so pages do not leak into the next
     * test.
     */
    private final WebPages pages = new WebPages();

    @After
    public void tearDown() {
        pages.close();
    }

    @Test
    public void emitHandsTheListToTheWaitingScreenAndClosesThePage() {
        String[] flags = {"disease", "ADDALLERGY", "ADDHERBAL", "ADDDIAGNOSE0", "ADDDIAGNOSE1", "ADDDIAGNOSE2",
                "IM_ONLINE_RESERVE", "TRANSFER_DOCTORLIST", "TRANSFER_REFUND"};
        for (String flag : flags) {
            // Messages are cleared per flag, so each round checks only what that one emit
            // produced.
            pages.events.clear();
            WebActivity page = pages.open("/doctorApp/pick", flag);
            // The arguments are the page, the handler name, an empty type and the desJson payload
            // whose list is handed on.
            call(page, "emit", "", Map.of("list", List.of(Map.of("id", 3, "name", "高血压"))));
            // Order matters: the flag's own message comes first and web_close second.
            assertEquals(flag + ", web_close", String.join(", ", pages.messages()));
            assertEquals("高血压", JSON.parseArray(pages.data(flag)).getJSONObject(0).getString("name"));
            assertTrue(flag, page.isFinishing());
        }
    }

    @Test
    public void recommendDrugOpensTheUsageScreen() {
        WebActivity page = pages.open("/doctorApp/recommendDrug/recommendDrug", "RECOMMENDDRUG");
        // Here the list and costNo become extras on a new screen instead of a posted message.
        call(page, "emit", "", Map.of("list", List.of(Map.of("drugId", "m1")), "costNo", "F2"));
        Intent intent = pages.nextStarted();
        assertEquals(ChineseMedicineUsagesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("m1", JSON.parseArray(intent.getStringExtra("data")).getJSONObject(0).getString("drugId"));
        assertEquals("F2", intent.getStringExtra("costNo"));
        assertFalse(page.isFinishing());
    }
}
