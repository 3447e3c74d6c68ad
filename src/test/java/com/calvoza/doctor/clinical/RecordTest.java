/*
 * Covers the consult's medical record and its summary. The record is filled from a history dialog,
 * a web-page diagnosis and typed advice; a prescription order type with pharmacy and fee is then
 * picked, and the record is saved and submitted. The summary is filled from history and from
 * checks chosen on the web page, saved, and then reported back through OperaManager. Both tests
 * read consult 5002 from the stub server through consult and caseOf, which CheckOrderTest also
 * uses.
 */
package com.calvoza.doctor.clinical;

import static com.calvoza.doctor.clinical.Clinic.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.im.ChineseMedicineActivity;
import com.calvoza.doctor.activity.im.WriteRecordsActivity;
import com.calvoza.doctor.activity.im.WriteSummarizeActivity;
import com.calvoza.doctor.model.ConsultResultBean;
import com.calvoza.doctor.model.DrugRomBean;
import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.calvoza.doctor.manager.OperaManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Jobs 1 and 3: the consult's record with its pickers, then the prescription; the consult summary. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    @BeforeClass
    public static void up() {
        startServer();
    }

    @AfterClass
    public static void down() {
        server.stop();
    }

    @Before
    public void signedIn() {
        signIn();
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void writeRecordThenOpenThePrescription() {
        Bundle extras = new Bundle();
        extras.putString("consultId", "5002");
        extras.putInt("diagnosisType", 2);
        WriteRecordsActivity page = open(WriteRecordsActivity.class, extras);
        // lay_type becoming visible shows that the screen has loaded the consult; diagnosisType 2
        // is passed in the extras.
        waitFor(() -> page.findViewById(R.id.lay_type).getVisibility() == View.VISIBLE);

        click(page, R.id.btn_history_describe);
        View history = dialogList(page, "history", R.id.recyclerView);
        // The history dialog is found by its "history" tag once its list is filled, and the tapped
        // entry is copied into the description field.
        tapRow(history, R.id.recyclerView, "入睡困难两周");
        assertEquals("入睡困难两周", text(page, R.id.et_describe_input));
        click(page, R.id.btn_jibingzhenduan);
        assertTrue(started().getStringExtra("EXTRA_URL").contains("status=2"));
        webAnswer(page, "ADDDIAGNOSE2", "[{\"id\":\"7\",\"diseaseId\":7,\"diseaseName\":\"高血压\",\"diseaseSource\":1}]");
        assertEquals(View.VISIBLE, page.findViewById(R.id.flow_disease).getVisibility());
        type(page, R.id.et_chuliyijian_input, "低盐饮食");

        click(page, R.id.btn_add_advice);
        // Adding advice before its type is chosen is refused with a toast.
        assertEquals("请先选择医嘱类型！", toast());
        tapRow(page.findViewById(R.id.rv), R.id.rv, "处方");
        click(page, R.id.sp_pharmacy);
        tapRow(latestDialog(), R.id.recyclerView, "西药房");
        click(page, R.id.sp_fee);
        // The fee list opens as a BottomSheetDialog; the pharmacy text is checked after both picks
        // to show that the fee pick left it unchanged.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        tapRow(latestDialog(), R.id.recyclerView, "自费");
        assertEquals("西药房", text(page, R.id.sp_pharmacy));
        // This second add saves the record with caseStatus 2 and starts the prescription screen,
        // with cost field C01 and consult 5002 in its extras, parsed here with fastjson.
        click(page, R.id.btn_add_advice);

        waitFor(() -> caseOf("5002") != null);
        JsonObject record = caseOf("5002");
        assertEquals("入睡困难两周", record.get("chiefComplaint").getAsString());
        assertEquals(2, record.get("caseStatus").getAsInt());
        assertEquals("高血压", record.getAsJsonArray("patientDisease").get(0).getAsJsonObject().get("diseaseName").getAsString());
        android.content.Intent prescribe = started();
        assertEquals(ChineseMedicineActivity.class.getName(), prescribe.getComponent().getClassName());
        assertEquals("C01", JSON.parseObject(prescribe.getStringExtra("costFieldsBean"), DrugRomBean.CostFieldsBean.class).getCostNo());
        assertEquals(5002, JSON.parseObject(prescribe.getStringExtra("consultResultBean"), ConsultResultBean.class).getConsultId());

        click(page, R.id.ll_cbx);
        click(page, R.id.btn_post);
        // Posting asks for confirmation through btn_right; after that, caseStatus moves from 2 to
        // 1.
        click(latestDialog().findViewById(R.id.btn_right));
        waitFor(page::isFinishing);
        assertEquals(1, caseOf("5002").get("caseStatus").getAsInt());
    }

    @Test
    public void summaryIsSaved() {
        Bundle extras = new Bundle();
        extras.putString("consultId", "5002");
        WriteSummarizeActivity page = open(WriteSummarizeActivity.class, extras);
        click(page, R.id.btn_history_zixunmiaoshu);
        tapRow(dialogList(page, "history", R.id.recyclerView), R.id.recyclerView, "入睡困难，睡眠浅");
        click(page, R.id.btn_jianyijiancha);
        webAnswer(page, "ADDDIAGNOSE1", "[{\"parentCode\":\"X01\",\"parentName\":\"心电图\"},{\"parentCode\":\"X02\",\"parentName\":\"胸片\"}]");
        // The two checks are joined with a comma and no space, in the order they were sent.
        assertEquals("心电图,胸片", text(page, R.id.tv_jianyijiancha));
        type(page, R.id.et_chuliyijian_input, "复查血压");
        click(page, R.id.btn_post);
        waitFor(page::isFinishing);
        JsonObject summary = consult("5002").getAsJsonObject("summary");
        assertEquals("入睡困难，睡眠浅", summary.get("consultDescription").getAsString());
        assertEquals("心电图,胸片", summary.get("checkAdvice").getAsString());
        assertEquals("复查血压", summary.get("doctorAdvice").getAsString());
        // A one-element array lets the lambda store the listener's answer; null means no answer
        // yet, so the wait ends at the first callback.
        Boolean[] written = new Boolean[1];
        OperaManager.getInstance().setOnFindSummaryListener((OperaManager.OnFindSummaryListener) isSummary -> written[0] = isSummary);
        // The result arrives through the listener set above, which has to be registered before
        // this request is made.
        OperaManager.getInstance().requestConsultSummmary("5002");
        waitFor(() -> written[0] != null);
        assertTrue(written[0]);
    }

    static JsonObject consult(String id) {
        // Linear search by consultId string; a missing consult fails the test instead of returning
        // null.
        for (com.google.gson.JsonElement c : server.rows("consults")) {
            if (c.getAsJsonObject().get("consultId").getAsString().equals(id)) return c.getAsJsonObject();
        }
        throw new AssertionError("no consult " + id);
    }

    static JsonObject caseOf(String id) {
        // Returns null while the consult has no case key, which lets the wait in the record test
        // poll for it.
        return consult(id).getAsJsonObject("case");
    }
}
