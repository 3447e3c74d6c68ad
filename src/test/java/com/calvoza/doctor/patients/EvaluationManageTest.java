package com.calvoza.doctor.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.EvaluationManageActivity;
import com.google.gson.JsonObject;
import com.lib.other.UserUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The doctor's evaluations: counted by score, listed by the chosen score, hidden and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationManageTest extends PatientsTestBase {

    @Test
    public void evaluationsAreCountedFilteredAndHidden() {
        EvaluationManageActivity evaluations = open(EvaluationManageActivity.class, null);
        TagFlowLayout scores = evaluations.findViewById(R.id.rv_tag);
        RecyclerView list = evaluations.findViewById(R.id.rv);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("全部(3)", ((TextView) scores.getChildAt(0)).getText().toString());
        assertEquals("不满意(1)", ((TextView) scores.getChildAt(2)).getText().toString());
        assertEquals("系统默认(0)", ((TextView) scores.getChildAt(4)).getText().toString());

        scores.getChildAt(2).performClick();
        waitFor(() -> list.getChildCount() == 1 && withText(list, "回复有点慢") != null);
        assertNull(withText(list, "医生很耐心"));
        View row = list.getChildAt(0);
        assertEquals("不满意", ((TextView) row.findViewById(R.id.btn_tag)).getText().toString());
        row.findViewById(R.id.btn_eva_hidden).performClick();
        waitFor(() -> withText(list, "显示") != null);
        assertTrue(row("evaluations", "id", "42").get("isHidden").getAsBoolean());

        list.getChildAt(0).findViewById(R.id.btn_eva_hidden).performClick();
        waitFor(() -> withText(list, "隐藏") != null);
        assertFalse(row("evaluations", "id", "42").get("isHidden").getAsBoolean());

        // 李华's one evaluation, a system default, lands in the row that showed 不满意.
        JsonObject other = server.login("13800000001");
        UserUtil.getInstance().loginSucc(other.get("token").getAsString(), other.get("doctorRcId").getAsString(),
                other.get("rcToken").getAsString());
        scores.getChildAt(0).performClick();
        waitFor(() -> list.getChildCount() == 1 && withText(list, "系统默认好评") != null);
        assertEquals("系统默认", ((TextView) list.getChildAt(0).findViewById(R.id.btn_tag)).getText().toString());
    }
}
