/*
 * Fills the business-connect form, taps the submit button and waits until the screen finishes. It
 * then checks the success toast and that the first message the server recorded carries the company
 * name as companyName. GarvoRixMax.startBusinessConnect only starts the screen; launchStarted
 * turns that started Intent into the running activity.
 */
package com.garvorix.max_library;

import android.widget.EditText;

import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.businessconnect.BusinessConnectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class BusinessConnectScreenTest extends MaxTestBase {

    @Test
    public void contactFormReachesTheService() throws Exception {
        GarvoRixMax.startBusinessConnect();
        BusinessConnectActivity screen = launchStarted();
        ((EditText) screen.findViewById(R.id.edit_name)).setText("王五");
        ((EditText) screen.findViewById(R.id.edit_mobile)).setText("13900000000");
        ((EditText) screen.findViewById(R.id.edit_company)).setText("示例医院");
        screen.findViewById(R.id.btn_ensure).performClick();
        // Submission finishes only after the service answers, so the test waits for the screen to
        // finish before reading the toast and the server's messages.
        waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("示例医院", server.messages.get(0).get("companyName"));
    }
}
