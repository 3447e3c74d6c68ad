package com.garvorix.max_library;

import com.garvorix.max_library.bank_receipt.BankReciptScanActivity;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.receipt.ReceiptSacnActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

public class ReceiptScreensTest extends MaxTestBase {

    @Test
    public void invoiceIsReadThenCheckedAgainstTheRegister() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.startReceipt(result::set);
        ReceiptSacnActivity screen = launchStarted();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        screen.findViewById(R.id.ll_capt).performClick();
        waitFor(() -> result.get() != null);
        JSONObject invoice = new JSONObject(result.get());
        assertEquals("核验一致", invoice.getString("chaeck_receipt_state"));
        assertEquals("12345678", invoice.getJSONArray("result").getJSONObject(0).getJSONObject("details").getString("number"));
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
