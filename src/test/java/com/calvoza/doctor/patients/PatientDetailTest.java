package com.calvoza.doctor.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.ActivityImagePreview;
import com.calvoza.doctor.activity.HolderActivity;
import com.calvoza.doctor.activity.im.PatientDetialImActivity;
import com.calvoza.doctor.activity.im.PatientFollowListActivity;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.calvoza.doctor.fragment.im.InterrogationRecordListFragment;
import com.calvoza.doctor.fragment.im.PatientConsultDetaiFragment;
import com.calvoza.doctor.fragment.im.PatientFollowListFragment;
import com.calvoza.doctor.fragment.im.PatientHealthDetaiFragment;
import com.calvoza.doctor.fragment.im.PatientRecordListFragment;
import com.lib.config.BaseUrlConfig;
import com.lib.config.WebUrlConfig;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The patient detail screen's panels, the patient's follow-ups and the image preview.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailTest extends PatientsTestBase {

    private static View panel(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void detailShowsHealthRecordsAndConsults() {
        PatientDetialImActivity detail = open(PatientDetialImActivity.class,
                extras(PatientDetialImActivity.class, "type", "1", "id", "2002"));
        waitFor(() -> "李强".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("男", ((TextView) detail.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("手机号：13900000002", ((TextView) detail.findViewById(R.id.tv_phone)).getText().toString());
        View health = panel(detail, PatientHealthDetaiFragment.class);
        waitFor(() -> withText(health, "冠心病") != null);
        assertNotNull(withText(health, "175"));
        assertEquals("异常", ((TextView) rowOf(withText(health, "肾功能")).findViewById(R.id.tv_content)).getText().toString());

        detail.findViewById(R.id.btn_patient_inquiry).performClick();
        settle(Duration.ofMillis(100));
        RecyclerView consults = panel(detail, InterrogationRecordListFragment.class).findViewById(R.id.rv_list);
        waitFor(() -> withText(consults, "胸闷一周，活动后加重") != null);
        rowOf(withText(consults, "胸闷一周，活动后加重")).performClick();
        assertEquals(WebUrlConfig.CONSULTDETAIL + "?consultId=5002",
                shadowOf(detail).getNextStartedActivity().getStringExtra(WebExplorerFragment.EXTRA_URL));

        detail.findViewById(R.id.tv_patient_visit).performClick();
        assertEquals("2002", follow(detail, PatientFollowListActivity.class).getIntent().getStringExtra("patientId"));
    }

    @Test
    public void recordsOfAPatientOpenTheCaseHistory() {
        PatientDetialImActivity detail = open(PatientDetialImActivity.class,
                extras(PatientDetialImActivity.class, "type", "1", "id", "2003"));
        detail.findViewById(R.id.btn_patient_record).performClick();
        settle(Duration.ofMillis(100));
        RecyclerView records = panel(detail, PatientRecordListFragment.class).findViewById(R.id.rv_list);
        waitFor(() -> records.getAdapter().getItemCount() == 1 && records.getChildCount() == 1);
        records.getChildAt(0).performClick();
        assertEquals(WebUrlConfig.CASEHISTORY + "?consultId=5003",
                shadowOf(detail).getNextStartedActivity().getStringExtra(WebExplorerFragment.EXTRA_URL));
    }

    @Test
    public void unreachableHealthAndRecordsEndTheirLoading() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            BaseUrlConfig.URL_ROOT = "http://localhost:" + closed.getLocalPort();
        }
        try {
            PatientDetialImActivity detail = open(PatientDetialImActivity.class,
                    extras(PatientDetialImActivity.class, "type", "1", "id", "2003"));
            View health = panel(detail, PatientHealthDetaiFragment.class);
            waitFor(() -> withText(health, "暂无数据") != null);
            detail.findViewById(R.id.btn_patient_record).performClick();
            settle(Duration.ofMillis(100));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            BaseUrlConfig.URL_ROOT = server.url();
        }
    }

    @Test
    public void aConsultsDetailIsShownForItsConsult() {
        PatientDetialImActivity detail = open(PatientDetialImActivity.class,
                extras(PatientDetialImActivity.class, "type", "2", "id", "2002", "consultId", "5002"));
        detail.findViewById(R.id.btn_patient_inquiry).performClick();
        settle(Duration.ofMillis(100));
        View consult = panel(detail, PatientConsultDetaiFragment.class);
        waitFor(() -> withText(consult, "胸闷一周，活动后加重") != null);
        assertNotNull(withText(consult, "病历资料："));
    }

    @Test
    public void theFollowUpsOfAPatientAreListedByTheScreenAndTheFragment() {
        PatientFollowListActivity follows = open(PatientFollowListActivity.class,
                extras(PatientFollowListActivity.class, "patientId", "2002"));
        waitFor(() -> withText(follows.findViewById(R.id.rv_list), "高血压用药随访") != null);

        Bundle args = new Bundle();
        args.putString("patientId", "2001");
        HolderActivity holder = open(HolderActivity.class, HolderActivity.of(follows, PatientFollowListFragment.class, args));
        waitFor(() -> withText(holder.findViewById(R.id.rv_list), "高血压用药随访") != null);
    }

    @Test
    public void thePreviewPagesThroughTheImagesFromTheGivenOne() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(server.url() + "/a.png", server.url() + "/b.png", server.url() + "/c.png"));
        Activity preview = open(ActivityImagePreview.class, new Intent().putStringArrayListExtra("list", urls).putExtra("position", 1));
        TextView index = preview.findViewById(R.id.tv_index);
        assertEquals("2/3", index.getText().toString());
        ((ViewPager) preview.findViewById(R.id.vp_image)).setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());

        // Chat cards reach it by name.
        com.tencent.qcloud.tuikit.tuichat.util.AppManager.getInstance().imagePreview(preview, urls);
        Intent byName = shadowOf(preview).getNextStartedActivity();
        assertEquals(ActivityImagePreview.class.getName(), byName.getComponent().getClassName());
        assertEquals(urls, byName.getStringArrayListExtra("list"));
    }
}
