/*
 * Starts bank-card reading through GarvoRixMaxExample with a token, ids and the client key, then
 * launches the started BankCardActivity and taps capture. The callback passed to readBankCard must
 * receive the card number, and the screen must finish.
 */
package com.garvorix.max_library;

import com.garvorix.max_library.bank_card.BankCardActivity;
import com.garvorix.max_library.example.GarvoRixMaxExample;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CardScreensTest extends MaxTestBase {

    @Test
    public void bankCardPhotoIsReadAndTheNumberReachesTheHost() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMaxExample.INSTANCE.readBankCard(app, "tok-1", "P001", "OUT-1", clientKey, cardNo -> {
            result.set(cardNo);
            // The callback is a Kotlin function that returns Unit, so the Java lambda has to
            // return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        BankCardActivity screen = launchStarted();
        screen.findViewById(R.id.iv_capt).performClick();
        waitFor(() -> result.get() != null);
        assertEquals("6222020200012345678", result.get());
        assertTrue(screen.isFinishing());
    }
}
