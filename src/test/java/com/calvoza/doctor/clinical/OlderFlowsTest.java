package com.calvoza.doctor.clinical;

import static com.calvoza.doctor.clinical.Clinic.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.CBuildTripriteActivity;
import com.calvoza.doctor.activity.GrassMedicineActivity;
import com.calvoza.doctor.activity.im.ComplainActivity;
import com.calvoza.doctor.activity.im.HerbsMedicineActivity;
import com.calvoza.doctor.activity.im.HerbsMedicineUsagesActivity;
import com.google.gson.JsonObject;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.SPManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the older herbal flow, the three-party consult, the complaint entry and the empty herbal screen, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class OlderFlowsTest {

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
    public void herbalPrescriptionOfTheOlderFlow() {
        HerbsMedicineActivity page = open(HerbsMedicineActivity.class, PrescriptionTest.newPrescription("C02", "中草药", true, "R02", "中药房"));
        click(page, R.id.btn_add_herbs);
        assertEquals("选择成药类型", toast());
        PrescriptionTest.pick(page, R.id.btn_drug_type, "gr_type", "中药饮片");
        click(page, R.id.btn_add_herbs);
        webAnswer(page, "ADDHERBAL", "[{\"drugId\":\"H001\",\"drugName\":\"黄芪\"},{\"drugId\":\"H002\",\"drugName\":\"当归\"}]");
        assertEquals("共2味 2.0克", text(page, R.id.tv_drug_num));
        click(page, R.id.ll_cbx);
        click(page, R.id.btn_post);

        HerbsMedicineUsagesActivity usage = next(HerbsMedicineUsagesActivity.class);
        tapRow(usage.findViewById(R.id.rv_medical), R.id.rv_medical, "服用时间");
        tapRow(dialogList(usage, "GRASS_TAKE_DATE", R.id.rv), R.id.rv, "饭后");
        // Opened again, the taboo list checks what was chosen and not the options within its text.
        tapRow(usage.findViewById(R.id.rv_medical), R.id.rv_medical, "服用禁忌");
        View taboos = dialogList(usage, "GRASS_TAKE_TABOO", R.id.rv);
        tapRow(taboos, R.id.rv, "忌生冷油腻");
        click(taboos.findViewById(R.id.btn_ok));
        tapRow(usage.findViewById(R.id.rv_medical), R.id.rv_medical, "服用禁忌");
        click(dialogList(usage, "GRASS_TAKE_TABOO", R.id.rv).findViewById(R.id.btn_ok));
        click(usage, R.id.btn_post);
        waitFor(usage::isFinishing);
        JsonObject saved = PrescriptionTest.last("prescriptions");
        assertEquals(6, saved.get("type").getAsInt());
        JsonObject message = saved.getAsJsonObject("drugMessages");
        assertEquals("饭后", message.get("medicineTime").getAsString());
        assertEquals("忌生冷油腻", message.get("taboo").getAsString());
        assertEquals("代煎", message.get("waitDecoct").getAsString());
        assertEquals(2, message.getAsJsonObject("chineseDrugs").getAsJsonArray("chineseDrugDetail").size());
    }

    @Test
    public void herbalPrescriptionSendsTheChosenWayOfTaking() {
        HerbsMedicineActivity page = open(HerbsMedicineActivity.class, PrescriptionTest.newPrescription("C02", "中草药", true, "R02", "中药房"));
        PrescriptionTest.pick(page, R.id.btn_drug_type, "gr_type", "中药饮片");
        click(page, R.id.btn_add_herbs);
        webAnswer(page, "ADDHERBAL", "[{\"drugId\":\"H001\",\"drugName\":\"黄芪\"}]");
        click(page, R.id.ll_cbx);
        click(page, R.id.btn_post);

        HerbsMedicineUsagesActivity usage = next(HerbsMedicineUsagesActivity.class);
        tapRow(usage.findViewById(R.id.rv_medical), R.id.rv_medical, "服用方式");
        tapRow(dialogList(usage, "GRASS_PIECES_TYPE", R.id.rv), R.id.rv, "自定义");
        type(latestDialog(), R.id.qmui_dialog_edit_input, "温服");
        // The free-text dialog's actions are 取消 then 确定, the last.
        ViewGroup actions = latestDialog().findViewById(R.id.qmui_dialog_operator_layout_id);
        click(actions.getChildAt(actions.getChildCount() - 1));
        click(usage, R.id.btn_post);
        waitFor(usage::isFinishing);
        assertEquals("温服", PrescriptionTest.last("prescriptions").getAsJsonObject("drugMessages").get("medicineWay").getAsString());
    }

    @Test
    public void threePartyConsultCreated() {
        SPManager.sPutString("CDOTOR_DETAIL_INFO", "{\"targetId\":\"1001\",\"name\":\"张明\",\"deptName\":\"心内科\"}");
        SPManager.sPutString("SP_PATIENT_ID", "2002");
        SPManager.sPutString("SP_CONSULTID", "5002");
        SPManager.sPutString("SP_PATIENT_NAME", "李强");
        CBuildTripriteActivity page = open(CBuildTripriteActivity.class, (Bundle) null);
        assertEquals("李强", text(page, R.id.tv_matchPName));
        SPManager.sPutString("SP_ADD_CDOCTOR", "{\"targetId\":\"1002\",\"name\":\"李华\",\"deptName\":\"内分泌科\"}");
        EventBus.getDefault().post(new RefreshDataEvent("CBUILD_CLINIC_DOCTOR_INFO"));
        type(page, R.id.et_cbuildGroupName, "李强三方会诊");
        click(page, R.id.tv_cBuildTime);
        ((com.lib.wheelview.WheelView) latestDialog().findViewById(R.id.wheel_day)).setCurrentItem(1);
        click(latestDialog().findViewById(R.id.tv_confirm));
        assertTrue(text(page, R.id.tv_cBuildTime).endsWith("00:00"));
        click(page, R.id.qmbtn_buildG);
        waitFor(page::isFinishing);
        JsonObject group = PrescriptionTest.last("tripartites");
        assertEquals("李强三方会诊", group.get("groupName").getAsString());
        assertTrue(group.getAsJsonArray("doctorIds").toString().contains("1002"));
    }

    @Test
    public void threePartyConsultOpensWithoutAStoredMainDoctor() {
        SPManager.sPutString("CDOTOR_DETAIL_INFO", "");
        SPManager.sPutString("SP_PATIENT_NAME", "李强");
        CBuildTripriteActivity page = open(CBuildTripriteActivity.class, (Bundle) null);
        assertEquals("李强", text(page, R.id.tv_matchPName));
    }

    @Test
    public void complaintOpensTheComplaintPageAndTheHerbalScreenStarts() {
        Bundle extras = new Bundle();
        extras.putString("reportTargetId", "5002");
        ComplainActivity page = open(ComplainActivity.class, extras);
        tapRow(page.findViewById(R.id.rv_complain), R.id.rv_complain, "投诉");
        assertTrue(started().getStringExtra("EXTRA_URL").endsWith("?reportTargetId=5002"));
        assertTrue(open(GrassMedicineActivity.class, (Bundle) null) != null);
    }
}
