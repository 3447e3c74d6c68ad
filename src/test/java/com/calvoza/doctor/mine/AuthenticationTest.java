/*
 * Robolectric tests for doctor authentication and the electronic signature. openForm goes from the
 * account page's signature row to the authentication form, checks that the form is filled from the
 * profile, requests an SMS code and waits until the server has issued one. The main test submits
 * that code and goes on to SignatureInputActivity, drawing one stroke with touch events. It then
 * goes to SignatureCommitActivity, whose upload the server stores, and checks the stored bytes
 * against the saved PNG before reopening the page in view mode. The other test submits a wrong
 * code and checks that nothing proceeds.
 */
package com.calvoza.doctor.mine;

import static com.calvoza.doctor.mine.Mine.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.activity.mine.PersonalAccountActivity;
import com.calvoza.doctor.activity.mine.PersonalAuthenticationActivity;
import com.calvoza.doctor.activity.mine.SignatureCommitActivity;
import com.calvoza.doctor.activity.mine.SignatureInputActivity;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.manager.FileManager;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Real-name authentication (SMS code, face verification) and the electronic signature. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {
    /**
     * The seeded doctor's mobile number. It is used both to check the form and to look up the
     * issued code on the server.
     */
    private static final String MOBILE = "13800000000";

    @Before
    public void setUp() {
        start();
        // As in AccountTest, the host is given without its scheme, so the signature upload reaches
        // this server.
        FileManager.UPLOAD_HOST = server.url().substring("http://".length()) + "/upload";
    }

    @After
    public void tearDown() {
        Mine.stop();
    }

    /** From the account's signature row: the form comes filled from the profile. */
    private PersonalAuthenticationActivity openForm() {
        PersonalAccountActivity account = open(PersonalAccountActivity.class, (Bundle) null);
        waitFor(() -> "张明".equals(text(account, R.id.tv_personal_name)));
        click(account, R.id.ll_btn_sign);
        PersonalAuthenticationActivity form = open(PersonalAuthenticationActivity.class, started(PersonalAuthenticationActivity.class));
        assertEquals("张明", text(form, R.id.ed_name));
        assertEquals("110101198001010010", text(form, R.id.ed_id_card));
        assertEquals(MOBILE, text(form, R.id.ed_phone));
        click(form, R.id.btn_send_code);
        // Waits until the server has issued a code for this mobile number. The tests read the code
        // from the server instead of an SMS.
        waitFor(() -> server.lastCode(MOBILE) != null);
        return form;
    }

    @Test
    public void theDoctorIsVerifiedSignsAndTheSignatureIsKeptAndShown() throws Exception {
        PersonalAuthenticationActivity form = openForm();
        ((EditText) form.findViewById(R.id.ed_code)).setText(server.lastCode(MOBILE));
        click(form, R.id.btn_next);
        // On success the form closes itself and starts the signature pad.
        waitFor(form::isFinishing);
        Intent toSign = started(SignatureInputActivity.class);
        assertEquals("110101198001010010", toSign.getStringExtra("idCard"));

        SignatureInputActivity pad = open(SignatureInputActivity.class, toSign);
        click(pad, R.id.btn_sure);
        // Confirming an empty pad only shows this toast. The stroke below is what lets the second
        // confirm continue.
        assertEquals("请先签名", toast());
        View board = pad.findViewById(R.id.sign_view);
        long t = SystemClock.uptimeMillis();
        // One stroke: a press, a move and a release at 0, 50 and 90 ms, enough to mark the pad as
        // signed.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 200, 30, 0));
        click(pad, R.id.btn_sure);
        Intent toCommit = started(SignatureCommitActivity.class);
        File png = new File(toCommit.getStringExtra("signImgPath"));
        // The "commit" extra puts the next page into commit mode, and the signature PNG saved at
        // signImgPath must not be empty.
        assertTrue(toCommit.hasExtra("commit") && png.length() > 0);

        SignatureCommitActivity commit = open(SignatureCommitActivity.class, toCommit);
        click(commit, R.id.btn_commit);
        waitFor(() -> commit.findViewById(R.id.btn_look_certificate).getVisibility() == View.VISIBLE);
        // After the commit, the local signature flag is set.
        assertTrue(AppPreferenceManager.getSignature());
        JsonObject kept = server.rows("doctors").get(0).getAsJsonObject().getAsJsonObject("signature");
        assertEquals(MOBILE, kept.get("mobile").getAsString());
        String url = kept.get("electronicSignatureUrl").getAsString();
        // The stored URL is downloaded and compared byte for byte with the local PNG, which shows
        // the upload kept the file unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }

        // Opening the page with only signImgPath, without the "commit" extra, shows the saved
        // signature in view mode with the commit button hidden.
        Bundle view = new Bundle();
        view.putString("signImgPath", url);
        SignatureCommitActivity shown = open(SignatureCommitActivity.class, view);
        assertEquals(View.GONE, shown.findViewById(R.id.btn_commit).getVisibility());
        waitFor(() -> ((ImageView) shown.findViewById(R.id.img_sign)).getDrawable() != null);
        click(shown, R.id.btn_look_certificate);
        String certificate = started(WebActivity.class).getStringExtra(WebExplorerFragment.EXTRA_URL);
        try (InputStream in = new URL(certificate).openStream()) {
            // The certificate page is fetched and must name the doctor.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("医生：张明"));
        }
    }

    @Test
    public void aWrongSmsCodeStopsBeforeFaceVerification() {
        PersonalAuthenticationActivity form = openForm();
        // Chooses a code that differs from the real one: 111111 if the issued code is 000000,
        // otherwise 000000.
        String wrong = server.lastCode(MOBILE).equals("000000") ? "111111" : "000000";
        ((EditText) form.findViewById(R.id.ed_code)).setText(wrong);
        click(form, R.id.btn_next);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(form.isFinishing());
        // No activity was started, so face verification never began.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
