package com.calvoza.doctor.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.InvitePatientActivity;
import com.calvoza.doctor.activity.InvitePatientChooseActivity;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.lib.config.WebUrlConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inviting patients: by the QR card page, or from the address book split into contacts who joined
 * and those who did not, searched, and invited by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitePatientTest extends PatientsTestBase {

    /** The phone's address book: two strangers, a patient and a user who is not yet a patient. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"张三", "137 0000 0001"});
            cursor.addRow(new Object[]{"李四", "137-0000-0002"});
            cursor.addRow(new Object[]{"王芳", "13900000001"});
            cursor.addRow(new Object[]{"周杰", "13900000009"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theWechatWayOpensTheQrCard() {
        InvitePatientChooseActivity choose = open(InvitePatientChooseActivity.class, null);
        choose.findViewById(R.id.btn_invite_by_wechat).performClick();
        Intent web = shadowOf(choose).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(WebUrlConfig.QRCODE, web.getStringExtra(WebExplorerFragment.EXTRA_URL));
        assertEquals("invitePatient", web.getStringExtra(WebExplorerFragment.WEB_FLAG));
    }

    @Test
    public void aUserIsAddedAndTheContactTappedInASearchIsInvited() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        InvitePatientChooseActivity choose = open(InvitePatientChooseActivity.class, null);
        choose.findViewById(R.id.btn_invite_by_address_book).performClick();
        settle(Duration.ofMillis(100));
        InvitePatientActivity invite = follow(choose, InvitePatientActivity.class);
        View contacts = invite.findViewById(R.id.coordinator);
        waitFor(() -> withText(contacts, "李四") != null && withText(contacts, "王芳") != null);
        assertNotNull(withText(contacts, "已添加"));
        ((EditText) invite.findViewById(R.id.edit_search)).setText("周");
        waitFor(() -> withText(contacts, "王芳") == null);
        assertEquals("添加", ((TextView) rowOf(withText(contacts, "周杰")).findViewById(R.id.has_joined_add_btn)).getText().toString());
        rowOf(withText(contacts, "周杰")).findViewById(R.id.has_joined_add_btn).performClick();
        waitFor(() -> row("patients", "name", "周杰") != null);

        ((EditText) invite.findViewById(R.id.edit_search)).setText("李");
        waitFor(() -> withText(contacts, "张三") == null && withText(contacts, "李四") != null);
        rowOf(withText(contacts, "李四")).findViewById(R.id.not_joined_invite_btn).performClick();
        waitFor(() -> "已发送邀请！".equals(toast()));
        assertNotNull(row("invites", "mobile", "13700000002"));
        assertNull(row("invites", "mobile", "13700000001"));
    }
}
