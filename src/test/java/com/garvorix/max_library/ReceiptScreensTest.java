/*
 * Runs the receipt-type flows against the seeded server: a single invoice checked against the
 * register, several invoices uploaded to the invoice platform, generic OCR handed on to a display
 * screen, and a bank receipt. Every test starts its flow through GarvoRixMax, opens the started
 * screen, clicks its capture view, and then waits either for the listener's JSON or for the next
 * started screen.
 */
package com.garvorix.max_library;

import android.content.Intent;
import android.widget.LinearLayout;

import com.garvorix.max_library.bank_receipt.BankReciptScanActivity;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.netlist_other.NetOtherSacnActivity;
import com.garvorix.max_library.netlist_other.NetOtherdisplayActivity;
import com.garvorix.max_library.receipt.ReceiptSacnActivity;
import com.garvorix.max_library.receipt_multiple.ReceiptSacnMultipleActivity;
import com.garvorix.max_library.view.dialog.MsgShargooDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReceiptScreensTest extends MaxTestBase {

    @Test
    public void invoiceIsReadThenCheckedAgainstTheRegister() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.startReceipt(result::set);
        ReceiptSacnActivity screen = launchStarted();
        // Runs the main-looper tasks scheduled within the next seven seconds of looper time before
        // the capture view is tapped. The multiple-invoice test does the same.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        screen.findViewById(R.id.ll_capt).performClick();
        waitFor(() -> result.get() != null);
        JSONObject invoice = new JSONObject(result.get());
        assertEquals("核验一致", invoice.getString("chaeck_receipt_state"));
        assertEquals("12345678", invoice.getJSONArray("result").getJSONObject(0).getJSONObject("details").getString("number"));
    }

    @Test
    public void severalInvoicesAreCheckedAndKeptOnTheInvoicePlatform() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.startReceiptMultiple(result::set, "inv-tok", "dev-1");
        ReceiptSacnMultipleActivity screen = launchStarted();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        screen.findViewById(R.id.ll_capt).performClick();
        // Here the result does not go straight to the listener. A MsgShargooDialog appears first,
        // and the flow goes on only after that dialog's tv_cancel is clicked.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MsgShargooDialog);
        // Idling once more runs work posted while the dialog was being shown, so its views exist
        // before the click.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> result.get() != null);
        // The result is a JSON array whose elements are strings, each holding one invoice object,
        // so the first element is parsed a second time.
        JSONObject invoice = new JSONObject(new JSONArray(result.get()).getString(0));
        assertEquals("UP1", invoice.getString("upLoadId"));
        // invoiceUploads records what reached the server's upload endpoint; the first upload
        // carries the same invoice number as the single-invoice test.
        assertEquals("12345678", server.invoiceUploads.get(0).get("no"));
    }

    @Test
    public void genericOcrShowsWhatWasReadOnTheDisplayScreen() throws Exception {
        // This flow takes no listener; its result travels in the "jsonData" extra of the next
        // screen's intent.
        GarvoRixMax.startOtherOcr("银行回单");
        NetOtherSacnActivity screen = launchStarted();
        screen.findViewById(R.id.btn_capat).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            // getNextStartedActivity consumes the intent, so the first non-null one is kept in
            // next for the assertions below.
            next.set(shadowOf(app).getNextStartedActivity());
            return next.get() != null;
        });
        assertEquals("张三", new JSONObject(next.get().getStringExtra("jsonData")).getString("PN"));
        LinearLayout rows = launch(NetOtherdisplayActivity.class, next.get()).findViewById(R.id.ll_content);
        // Nine rows are built in ll_content from that intent's data.
        assertEquals(9, rows.getChildCount());
    }

    @Test
    public void bankReceiptIsRead() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.startBankReceipt(result::set);
        BankReciptScanActivity screen = launchStarted();
        screen.findViewById(R.id.btn_capat).performClick();
        waitFor(() -> result.get() != null);
        assertEquals("1000.00", new JSONObject(result.get()).getString("M"));
    }
}
