/*
 * Tests scan-to-login. The server issues a QR code, and ScanCodeActivity starts a scanner for a
 * result. The test runs the screen that intent resolves to, with the code in its "result_data"
 * extra, and hands that screen's result code and intent back. Once the confirm button shows,
 * tapping it must finish the screen and record doctor 1001 as the code's login on the server.
 */
package com.calvoza.doctor.mine;

import static com.calvoza.doctor.mine.Mine.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.mine.ScanCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest {
    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        Mine.stop();
    }

    @Test
    public void theScannedCodeOfTheWebClientIsConfirmedAsThisDoctorsLogin() throws Exception {
        String code = server.issueQrCode();
        ScanCodeActivity scan = open(ScanCodeActivity.class, (Bundle) null);
        // This is the request the screen made; receiveResult later pairs the result with this same
        // intent.
        ShadowActivity.IntentForResult toScanner = shadowOf(scan).getNextStartedActivityForResult();
        // The scanner screen the intent resolves to "reads" the code the web client shows.
        ComponentName scannerScreen = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(toScanner.intent, 0).getComponentInfo().getComponentName();
        // Copies the request, pins it to the resolved screen and adds the code under "result_data"
        // for that screen to read.
        Intent camera = new Intent(toScanner.intent).setComponent(scannerScreen).putExtra("result_data", code);
        // setup runs the scanner's lifecycle through to resume, so its result is set before the
        // next line reads it.
        Activity scanner = Robolectric.buildActivity(Class.forName(scannerScreen.getClassName()).asSubclass(Activity.class), camera).setup().get();
        shadowOf(scan).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The confirm button is visible once a scanned code has come back.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.qr_but).getVisibility());

        click(scan, R.id.qr_but);
        waitFor(scan::isFinishing);
        // 1001 is the signed-in doctor's id, the same one the history rows carry.
        assertEquals("1001", server.qrLoginOf(code));
    }
}
