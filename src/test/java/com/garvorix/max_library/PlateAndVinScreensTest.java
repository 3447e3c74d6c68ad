/*
 * Runs the plate and VIN flows end to end. Each test starts a flow with a listener that stores the
 * JSON result, opens the screen the library started, and waits for the result. The plate screen
 * delivers a result from the camera frame alone, while the VIN screen needs its capture button
 * clicked first.
 */
package com.garvorix.max_library;

import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.car_vin.CarVinActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

public class PlateAndVinScreensTest extends MaxTestBase {

    @Test
    public void plateFoundByTheModelIsRead() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.startCarPlate(result::set);
        launchStarted();
        waitFor(() -> result.get() != null);
        JSONObject plate = new JSONObject(result.get());
        // The plate number and type here are the values the seeded server returns for this scan.
        assertEquals("京A12345", plate.getString("number"));
        assertEquals("1", plate.getString("type"));
    }

    @Test
    public void vinPhotoIsRead() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.startCarVin(result::set);
        CarVinActivity screen = launchStarted();
        screen.findViewById(R.id.btn_capat).performClick();
        waitFor(() -> result.get() != null);
        assertEquals("LSVAA4182E2123456", new JSONObject(result.get()).getString("code"));
    }
}
