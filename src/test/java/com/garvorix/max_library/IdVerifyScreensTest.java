/*
 * Covers the identity-verification input screen. The tests check that bad input is refused with
 * toasts and starts nothing, that valid input leads to a details screen with masked values, and
 * that the web variant opens the page address the service returns or shows its refusal. next fills
 * both fields, taps next and returns the newest toast, which the validation assertions compare.
 */
package com.garvorix.max_library;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.idverifyFromh5.IdInputInfoActivity;
import com.garvorix.max_library.idverifyFromh5.IdInputInfoDetialsActivity;
import com.garvorix.max_library.idverifyFromh5.IdVerifyWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IdVerifyScreensTest extends MaxTestBase {

    /**
     * Fills both fields, taps next and runs pending main-looper work so any toast is already
     * shown. It returns the newest toast, which can be left over from an earlier call if this tap
     * shows none.
     */
    private String next(IdInputInfoActivity screen, String name, String idno) {
        ((EditText) screen.findViewById(R.id.edit_name)).setText(name);
        ((EditText) screen.findViewById(R.id.edit_idno)).setText(idno);
        screen.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void inputIsCheckedBeforeTheLivenessStep() throws Exception {
        GarvoRixMax.startIdVerify();
        IdInputInfoActivity screen = launchStarted();
        // Each bad input gets its own toast: an empty name, a one-character name, and a ten-digit
        // ID number.
        assertEquals("姓名不能为空", next(screen, "", "110101199003071234"));
        assertEquals("姓名格式错误", next(screen, "张", "110101199003071234"));
        assertEquals("身份证号格式错误", next(screen, "张三", "1101011990"));
        // None of the refused attempts started an activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
        next(screen, "张三", "110101199003071234");
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(IdInputInfoDetialsActivity.class.getName(), details.getComponent().getClassName());
        IdInputInfoDetialsActivity masked = launch(IdInputInfoDetialsActivity.class, details);
        // Masking keeps the last character of the name and the first two and last two of the 18
        // digits, so 2 + 14 stars + 2, joined by a comma and a space.
        assertEquals("*三, 11**************34", ((TextView) masked.findViewById(R.id.tv_name_mubner)).getText().toString());
    }

    @Test
    public void webVerifyOpensThePageTheServiceReturns() throws Exception {
        GarvoRixMax.startIdVerifyWeb();
        IdInputInfoActivity input = launchStarted();
        next(input, "张三", "110101199003071234");
        // The web flow starts IdVerifyWebActivity for a result, so the Intent is taken from the
        // for-result queue and not the plain one.
        Intent web = shadowOf(input).getNextStartedActivityForResult().intent;
        WebView page = launch(IdVerifyWebActivity.class, web).findViewById(R.id.webview);
        // The address comes from the service, so the test waits until the page has loaded one.
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.url() + "h5/verify?"));
        // The last request the server recorded carries the entered ID number as idCard.
        assertEquals("110101199003071234", server.calls.get(server.calls.size() - 1).get("idCard"));
    }

    @Test
    public void webVerifyShowsTheServicesRefusal() throws Exception {
        // Re-initialising with platform P999 is expected to make the service refuse, and the
        // screen reports that refusal as a toast.
        GarvoRixMax.init(app, "tok-1", "tok-1", "P999", "OUT-1", clientKey);
        GarvoRixMax.startIdVerifyWeb();
        IdInputInfoActivity input = launchStarted();
        next(input, "张三", "110101199003071234");
        launch(IdVerifyWebActivity.class, shadowOf(input).getNextStartedActivityForResult().intent);
        waitFor(() -> "签名或平台号错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
