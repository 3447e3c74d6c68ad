/*
 * Checks that the registration-certificate flow stops at an intermediate screen: SuccessActivity
 * when the scan is accepted, ErrorActivity when the token is refused. Clicking that screen's back
 * view then delivers the outcome to the same CarMVRCResult listener. The shared helper starts the
 * flow, taps capture and returns the next screen's intent, and each test launches that intent and
 * clicks text_back.
 */
package com.garvorix.max_library;

import android.content.Intent;

import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.carverify.CarIdScanActivity;
import com.garvorix.max_library.common.ErrorActivity;
import com.garvorix.max_library.common.SuccessActivity;
import com.garvorix.max_library.interfaces.CarMVRCResult;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ResultRoutingTest extends MaxTestBase {
    /**
     * Both listener methods write here, so a single assertion can check either outcome.
     */
    private final AtomicReference<String> result = new AtomicReference<>();

    private Intent scanRegistrationCertificate() throws Exception {
        GarvoRixMax.startCarMVRC(new CarMVRCResult() {
            @Override
            public void onSuccess(String data) {
                result.set(data);
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Errors are flattened to "code message", for example "10009 token无效" in the
                // refused-token test.
                result.set(code + " " + errorMsg);
            }
        });
        CarIdScanActivity screen = launchStarted();
        screen.findViewById(R.id.btn_capat).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            // Polling consumes each started intent, so the first one found is kept and returned.
            next.set(shadowOf(app).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    @Test
    public void registrationCertificateResultGoesThroughTheSuccessScreenByTitle() throws Exception {
        Intent success = scanRegistrationCertificate();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        launch(SuccessActivity.class, success).findViewById(R.id.text_back).performClick();
        assertEquals("110012345678", new JSONObject(result.get()).getJSONObject("res").getString("jdcdjzsbh"));
    }

    @Test
    public void refusedTokenGoesThroughTheErrorScreenToTheSameListener() throws Exception {
        // Replacing the static token before the flow starts makes the server refuse the request.
        GarvoRixMax.token = "expired";
        Intent error = scanRegistrationCertificate();
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        launch(ErrorActivity.class, error).findViewById(R.id.text_back).performClick();
        assertEquals("10009 token无效", result.get());
    }
}
