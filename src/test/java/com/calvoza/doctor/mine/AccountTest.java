/*
 * Robolectric test for the personal account page. setUp starts the test server through Mine and
 * points FileManager.UPLOAD_HOST at the server's /upload path. The test checks the profile fields,
 * the default avatar resource, and the pages opened by the license and signature rows. It then
 * drives a gallery pick with a generated PNG and waits until the server's doctor row and
 * DoctorInfoCenter hold the same new avatar URL, and the ImageView shows a loaded bitmap instead
 * of the resource.
 */
package com.calvoza.doctor.mine;

import static com.calvoza.doctor.mine.Mine.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.activity.mine.PersonalAccountActivity;
import com.calvoza.doctor.activity.mine.PersonalAuthenticationActivity;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.calvoza.doctor.manager.FileManager;
import com.calvoza.doctor.model.DoctorInfoCenter;
import com.lib.config.WebUrlConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        start();
        FileManager.UPLOAD_HOST = server.url().substring("http://".length()) + "/upload";
    }

    @After
    public void tearDown() {
        Mine.stop();
    }

    @Test
    public void theProfileShowsItsRowsOpenTheirPagesAndANewAvatarIsUploaded() throws Exception {
        PersonalAccountActivity account = open(PersonalAccountActivity.class, (Bundle) null);
        waitFor(() -> "张明".equals(text(account, R.id.tv_personal_name)));
        assertEquals("13800000000", text(account, R.id.tv_personal_phone));
        assertEquals("心内科", text(account, R.id.tv_personal_department));
        assertEquals("医师", text(account, R.id.tv_personal_work));

        ImageView head = account.findViewById(R.id.iv_personal_head);
        waitFor(() -> head.getDrawable() != null);
        // Before any upload, the avatar is the ic_touxiang placeholder resource.
        assertEquals(R.mipmap.ic_touxiang, shadowOf(head.getDrawable()).getCreatedFromResId());

        click(account, R.id.ll_btn_license);
        // started(WebActivity.class) takes the next started intent and expects it to target that
        // class.
        assertEquals(WebUrlConfig.PERFECTUSER_DETAIL, started(WebActivity.class).getStringExtra(WebExplorerFragment.EXTRA_URL));
        click(account, R.id.ll_btn_sign);
        started(PersonalAuthenticationActivity.class);

        // Camera and storage permissions are granted before the tap, so the photo source chooser
        // opens straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(account, R.id.ll_btn_personal_head);
        // Chooses the gallery option in the dialog that was just shown.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图库");
        // The gallery is started for a result, and its intent is captured here so the result can
        // be fed back to it.
        ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // An 8×6 PNG in the cache dir acts as the picked photo, so the upload has real image
        // bytes.
        File photo = new File(account.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file URI as the gallery's answer to the captured request.
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The wait covers both ends: the server's avatar field must be filled and the in-memory
        // doctor bean must have an avatar.
        waitFor(() -> !server.rows("doctors").get(0).getAsJsonObject().get("avatar").getAsString().isEmpty()
                && DoctorInfoCenter.getInstance().getDoctorInfoBean().getAvatar() != null);
        String avatar = server.rows("doctors").get(0).getAsJsonObject().get("avatar").getAsString();
        // The stored avatar URL points into the server's /files path, with a cyhospital_ file
        // prefix.
        assertTrue(avatar, avatar.startsWith(server.url() + "/files/cyhospital_"));
        assertEquals(avatar, DoctorInfoCenter.getInstance().getDoctorInfoBean().getAvatar());
        // getCreatedFromResId is -1 once the drawable no longer comes from a resource, which shows
        // the uploaded image was loaded.
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable && shadowOf(head.getDrawable()).getCreatedFromResId() == -1);
    }
}
