package com.garvorix.max_library;

import com.garvorix.max_library.bank_card.BankCardActivity;
import com.garvorix.max_library.base.GarvoRixMax;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CardScreensTest extends MaxTestBase {

    @Test
    public void bankCardPhotoIsReadAndHandedToTheListener() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.startBankCard(result::set);
        BankCardActivity screen = launchStarted();
        screen.findViewById(R.id.iv_capt).performClick();
        waitFor(() -> result.get() != null);
        JSONObject card = new JSONObject(result.get());
        assertEquals("6222020200012345678", card.getString("card_no"));
        assertTrue(card.getString("imgPath").endsWith(".jpg"));
        assertTrue(screen.isFinishing());
    }
}
