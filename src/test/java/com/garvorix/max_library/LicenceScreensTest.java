/*
 * Runs the licence-reading screens against the test server. The vehicle licence and business
 * licence flows deliver their JSON result to the listener given to GarvoRixMax, and the driver
 * licence flow is also checked for an expired token. Results arrive asynchronously, so each test
 * waits for the listener or the dialog.
 */
package com.garvorix.max_library;

import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.business_license.BusinessLicenseActivity;
import com.garvorix.max_library.car_driver.CarDriverActivity;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LicenceScreensTest extends MaxTestBase {

    @Test
    public void vehicleLicenceFaceIsFoundByTheModelAndRead() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        // No tap is made for the vehicle licence: the face is found and read on its own, and
        // config_str reports face.
        GarvoRixMax.startCarDriving(result::set);
        launchStarted();
        waitFor(() -> result.get() != null);
        JSONObject licence = new JSONObject(result.get());
        assertEquals("face", licence.getString("config_str"));
        assertEquals("京A12345", licence.getString("plate_num"));
    }

    @Test
    public void driverLicenceBackPageIsRead() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.startCarDriver(result::set);
        CarDriverActivity screen = launchStarted();
        // The back-page button is reported as type 1 in the result.
        screen.findViewById(R.id.btn_capt_back).performClick();
        waitFor(() -> result.get() != null);
        JSONObject licence = new JSONObject(result.get());
        assertEquals("1", licence.getString("type"));
        assertEquals("110000123456", licence.getString("ArchivesCode"));
    }

    @Test
    public void refusedTokenShowsTheTokenInvalidDialogWhoseCancelClosesTheScreen() throws Exception {
        // An expired gaussToken, set before the screen starts, makes the capture fail with the
        // token-invalid dialog.
        GarvoRixMax.gaussToken = "expired";
        GarvoRixMax.startCarDriver(data -> { });
        CarDriverActivity screen = launchStarted();
        screen.findViewById(R.id.btn_capt).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("token无效", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels, and once the looper has run the screen is finishing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void businessLicenceIsRead() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.startBusinessLicense(result::set);
        BusinessLicenseActivity screen = launchStarted();
        // tv_capt starts the capture, and RegNum in the result carries the registration number.
        screen.findViewById(R.id.tv_capt).performClick();
        waitFor(() -> result.get() != null);
        assertEquals("91110108000000000X", new JSONObject(result.get()).getString("RegNum"));
    }
}
