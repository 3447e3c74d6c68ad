/*
 * Drives one patient's labels and group through the app's screens against the stub server, and
 * checks both the server's rows and what each screen shows afterwards. The first test goes from
 * the detail screen to the manager screen to the label editor, then to the group picker. Each
 * screen is opened with follow from the intent the screen before it started, so the steps must run
 * in this order. The earlier screens stay alive, so their refreshed text can still be read. The
 * second test opens the chat's management screen directly and checks the report link it starts.
 */
package com.calvoza.doctor.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.im.EditPatientLablesActivity;
import com.calvoza.doctor.activity.im.MovePatientToOtherGroupActivity;
import com.calvoza.doctor.activity.im.PatientDetialImActivity;
import com.calvoza.doctor.activity.im.PatientManagerActivity;
import com.calvoza.doctor.activity.im.PatientManagerActivity2;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.lib.config.WebUrlConfig;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Managing a patient: labels and group, edited from the detail screen's 编辑, kept by the server
 * and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientManageTest extends PatientsTestBase {

    @Test
    public void labelsAndGroupAreEditedAndShownAgain() {
        // Both values are passed as String extras. Once the server answers, the tag list holds the
        // patient's two seeded labels.
        PatientDetialImActivity detail = open(PatientDetialImActivity.class,
                extras(PatientDetialImActivity.class, "type", "1", "id", "2001"));
        RecyclerView tags = detail.findViewById(R.id.rv_tag);
        waitFor(() -> tags.getAdapter().getItemCount() == 2);

        // The top bar's button with this text starts the manager screen, and follow opens that
        // screen with the same intent.
        withText(detail.findViewById(R.id.topbar), "编辑").performClick();
        PatientManagerActivity2 manager = follow(detail, PatientManagerActivity2.class);
        TextView group = manager.findViewById(R.id.tv_group_name);
        waitFor(() -> "默认分组".equals(group.getText().toString()));
        // The manager joins the label names with commas, in the order the server returns them.
        assertEquals("高血压,需复诊", ((TextView) manager.findViewById(R.id.tv_group_name_tab)).getText().toString());

        manager.findViewById(R.id.ll_test_tab).performClick();
        EditPatientLablesActivity labels = follow(manager, EditPatientLablesActivity.class);
        TagFlowLayout added = labels.findViewById(R.id.added_labels);
        waitFor(() -> added.getChildCount() == 2);
        labels.findViewById(R.id.btn_add_new_label).performClick();
        // A name over five characters is refused. The dialog stays open, a toast gives the limit,
        // and the flow still has two children.
        Dialog dialog = answerDialog("超过五个字标签", "确定");
        assertTrue(dialog.isShowing());
        assertEquals("标签不能超过五个字", toast());
        answerDialog("糖尿病", "确定");
        waitFor(() -> added.getChildCount() == 3);
        // Tapping an added label removes it. The first child is the seeded label, so its row
        // leaves the server's labels table.
        added.getChildAt(0).performClick();
        waitFor(() -> row("labels", "labelName", "高血压") == null && added.getChildCount() == 2);
        // The manager screen, still running behind the editor, rewrites its tab text from the
        // labels that remain.
        waitFor(() -> "需复诊,糖尿病".equals(((TextView) manager.findViewById(R.id.tv_group_name_tab)).getText().toString()));
        // The detail screen loads the labels again from the server.
        waitFor(() -> withText(tags, "糖尿病") != null && withText(tags, "高血压") == null);
        // Removing the last two labels one at a time leaves the manager's tab text as an empty
        // string, not a placeholder.
        added.getChildAt(0).performClick();
        waitFor(() -> added.getChildCount() == 1);
        added.getChildAt(0).performClick();
        waitFor(() -> "".equals(((TextView) manager.findViewById(R.id.tv_group_name_tab)).getText().toString()));
        assertEquals(0, added.getChildCount());

        // Tapping the group name starts the group picker. Choosing a row saves the move and
        // finishes the picker.
        group.performClick();
        MovePatientToOtherGroupActivity move = follow(manager, MovePatientToOtherGroupActivity.class);
        RecyclerView groups = move.findViewById(R.id.group_list);
        waitFor(() -> withText(groups, "高血压随访") != null);
        rowOf(withText(groups, "高血压随访")).performClick();
        waitFor(move::isFinishing);
        assertEquals("高血压随访", group.getText().toString());
        // The chosen group is the server's group id 2, and the manager's label already shows it
        // once the picker has finished.
        assertEquals(2, row("patients", "id", "2001").get("groupId").getAsInt());
    }

    @Test
    public void theChatsPatientManagementShowsTheGroupAndOffersTheReport() {
        PatientManagerActivity manager = open(PatientManagerActivity.class,
                extras(PatientManagerActivity.class, "patientId", "2002", "target_id", "3002"));
        // The group name comes from the server, so it is polled rather than read right after
        // setup.
        waitFor(() -> "高血压随访".equals(((TextView) manager.findViewById(R.id.tv_group_name)).getText().toString()));
        manager.findViewById(R.id.ll_btn_report).performClick();
        // The report button starts the web screen at the complaint list URL, with the target_id
        // extra appended as reportTargetId.
        assertEquals(WebUrlConfig.COMPLAIN_LIST + "?reportTargetId=3002",
                shadowOf(manager).getNextStartedActivity().getStringExtra(WebExplorerFragment.EXTRA_URL));
    }
}
