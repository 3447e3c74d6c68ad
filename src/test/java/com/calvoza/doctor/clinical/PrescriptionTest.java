/*
 * Covers writing a prescription end to end. A drug chosen on the web page gets its usage, is saved
 * and is reopened for editing; herbs are searched, weighed, taken from a template, adjusted in the
 * cart, given a usage and saved; and the last template of a drug room is deleted. Drugs arrive
 * through EmitHandler as the web page would send them, and every result is checked in the stub
 * server's rows. The static helpers at the end are also called by class name from the other
 * clinical tests.
 */
package com.calvoza.doctor.clinical;

import static com.calvoza.doctor.clinical.Clinic.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.im.ChineseHerbsActivity;
import com.calvoza.doctor.activity.im.ChineseMedicineActivity;
import com.calvoza.doctor.activity.im.ChineseMedicineUsagesActivity;
import com.calvoza.doctor.activity.im.ChinesePrescriptionActivity;
import com.calvoza.doctor.activity.im.ChineseTemplateActivity;
import com.calvoza.doctor.manager.EmitHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: prescribing drugs (picked on the web page) and herbs (picker, template, cart), their usage, save and edit. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionTest {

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
    public void drugWithItsUsageIsSavedAndReadBack() {
        // C01 with the herbal flag false is the plain drug cost field; the consult JSON from
        // newPrescription carries the diagnosis shown in tv_disease.
        ChineseMedicineActivity page = open(ChineseMedicineActivity.class, newPrescription("C01", "自费", false, "R01", "西药房"));
        assertEquals("高血压", text(page, R.id.tv_disease));
        click(page, R.id.btn_add_drug);
        // The cost and room numbers from the extras are appended to the page URL in this order,
        // after status=1.
        assertTrue(started().getStringExtra("EXTRA_URL").endsWith("?status=1&costNo=C01&romNo=R01"));
        // Sends drug W001 exactly as the server's drugs table holds it, under the RECOMMENDDRUG
        // flag, which makes the prescription screen start the usage screen for it.
        new EmitHandler(page).go("{\"desJson\":{\"costNo\":\"C01\",\"list\":[" + drug("W001") + "]}}", "RECOMMENDDRUG", null);
        ChineseMedicineUsagesActivity usage = next(ChineseMedicineUsagesActivity.class);
        // Spec and unit come from the drug's own row, so changing the seeded W001 breaks these two
        // checks.
        assertEquals("剂型：30mg*7片", text(usage, R.id.tv_spec));
        assertEquals("片", text(usage, R.id.tv_unit));

        click(usage, R.id.btn_post);
        // The route is checked first, and posting without it keeps the screen open.
        assertEquals("请选择给药途经", toast());
        assertFalse(usage.isFinishing());
        pick(usage, R.id.btn_add_tujing, "drug_rout", "口服");
        pick(usage, R.id.btn_pinglv, "drug_freq", "每日三次");
        pick(usage, R.id.btn_yizhu, "drug_adi", "饭后服用");
        click(usage, R.id.btn_tishi);
        // The reminder dialog takes a tapped row and is closed with btn_ok, unlike the single-tap
        // dictionary picks above.
        tapRow(dialogList(usage, "drug_remd", R.id.rv), R.id.rv, "睡前服用");
        click(latestDialog().findViewById(R.id.btn_ok));
        type(usage, R.id.ed_jiliang, "2");
        // Child 2 of the amount_day group picks the duration that the saved drug reports as 2
        // days.
        click(((ViewGroup) usage.findViewById(R.id.amount_day)).getChildAt(2));
        click(usage, R.id.btn_post);
        assertTrue(usage.isFinishing());
        assertEquals("硝苯地平缓释片 1片", text(row(page, R.id.rv_drug, 0), R.id.tv_drug_info));
        // The content line follows this order: route, single dose 2, frequency, days, reminder,
        // advice.
        assertEquals("用法用量：口服,单次剂量2片,每日三次,用药2天,睡前服用,饭后服用", text(row(page, R.id.rv_drug, 0), R.id.tv_drug_content));

        click(page, R.id.ll_cbx);
        click(page, R.id.btn_post);
        waitFor(page::isFinishing);
        JsonObject saved = last("prescriptions");
        assertEquals("5002", saved.get("consultId").getAsString());
        JsonObject drug = saved.getAsJsonArray("medicinalMessageList").get(0).getAsJsonObject();
        // The frequency picked by its label is stored as code TID with number 3.
        assertEquals("TID", drug.get("drugUsingFreqCode").getAsString());
        assertEquals("3", drug.get("drugUsingFreqNumber").getAsString());
        assertEquals("2", drug.get("drugDose").getAsString());
        assertEquals("2", drug.get("drugDuration").getAsString());

        // Edit mode is entered with the saved id under addressId, type 1 and edit set, and must
        // rebuild the same content line from the server.
        Bundle revise = new Bundle();
        revise.putString("consultId", "5002");
        revise.putString("addressId", saved.get("id").getAsString());
        revise.putInt("type", 1);
        revise.putString("edit", "edit");
        ChineseMedicineActivity edit = open(ChineseMedicineActivity.class, revise);
        // Loading is asynchronous, so the test waits for the adapter before reading row 0.
        waitFor(() -> ((RecyclerView) edit.findViewById(R.id.rv_drug)).getAdapter() != null);
        assertEquals("高血压", text(edit, R.id.tv_disease));
        assertEquals("用法用量：口服,单次剂量2片,每日三次,用药2天,睡前服用,饭后服用", text(row(edit, R.id.rv_drug, 0), R.id.tv_drug_content));
    }

    @Test
    public void herbsSearchedPickedAndTakenFromATemplate() {
        ChineseMedicineActivity page = open(ChineseMedicineActivity.class, newPrescription("C02", "中草药", true, "R02", "中药房"));
        // With the herbal flag true, the symptom section is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.lay_symptom).getVisibility());
        click(page, R.id.btn_add_drug);
        ChineseHerbsActivity herbs = next(ChineseHerbsActivity.class);
        // The herb list shows 3 herbs before searching, and the DG search narrows it to 1.
        waitFor(() -> count(herbs, R.id.rv_drug) == 3);
        type(herbs, R.id.et_search, "DG");
        waitFor(() -> count(herbs, R.id.rv_drug) == 1);
        tapRow(herbs.findViewById(R.id.rv_drug), R.id.rv_drug, "当归");
        // An amount of 5000 exceeds the stock and is refused with a toast while the dialog stays
        // open, so the next amount is typed into the same dialog.
        type(latestDialog(), R.id.et_herbs, "5000");
        click(latestDialog().findViewById(R.id.btn_right));
        assertEquals("当前药材库存不足", toast());
        type(latestDialog(), R.id.et_herbs, "10");
        click(latestDialog().findViewById(R.id.btn_right));
        // tv_herbs_num counts herbs in the cart, not grams: 1 after one herb is added.
        assertEquals("1", text(herbs, R.id.tv_herbs_num));
        type(herbs, R.id.et_search, "");
        waitFor(() -> count(herbs, R.id.rv_drug) == 3);

        click(herbs, R.id.tv_template);
        ChineseTemplateActivity templates = next(ChineseTemplateActivity.class);
        waitFor(() -> count(templates, R.id.rv_template) == 1);
        // Taking the template closes the template screen, raises the cart count to 2 and starts
        // the cart screen.
        tapRow(templates.findViewById(R.id.rv_template), R.id.rv_template, "补气养血方");
        waitFor(templates::isFinishing);
        assertEquals("2", text(herbs, R.id.tv_herbs_num));
        ChinesePrescriptionActivity cart = next(ChinesePrescriptionActivity.class);
        assertEquals(2, count(cart, R.id.rv_herbs));
        // Row 1's amount becomes 12, which the saved list later shows for the second herb.
        click(row(cart, R.id.rv_herbs, 1).findViewById(R.id.tv_num));
        type(latestDialog(), R.id.et_herbs, "12");
        click(latestDialog().findViewById(R.id.btn_right));
        click(cart, R.id.tv_create);
        // Creating from the cart closes both the cart and the herb search, leaving two drug rows
        // on the prescription page.
        assertTrue(cart.isFinishing() && herbs.isFinishing());
        assertEquals(2, count(page, R.id.rv_drug));

        click(page, R.id.tv_prescription);
        ChineseMedicineUsagesActivity usage = next(ChineseMedicineUsagesActivity.class);
        pick(usage, R.id.btn_add_tujing, "drug_rout", "水煎服");
        pick(usage, R.id.btn_pinglv, "drug_freq", "每日两次");
        pick(usage, R.id.btn_yizhu, "drug_adi", "忌食辛辣");
        click(usage, R.id.btn_tishi);
        tapRow(dialogList(usage, "drug_remd", R.id.rv), R.id.rv, "多饮水");
        click(latestDialog().findViewById(R.id.btn_ok));
        // Child 2 again picks the count, stored as chineseDrugCount 2 and shown as a total of 2
        // doses.
        click(((ViewGroup) usage.findViewById(R.id.amount_day)).getChildAt(2));
        click(usage, R.id.btn_post);
        assertEquals("共2剂", text(page, R.id.tv_sum_dosage));
        click(page, R.id.btn_symptom);
        // The symptom diagnosis comes from the web page under the disease flag and is stored as
        // symptomDiagnosis.
        webAnswer(page, "disease", "[{\"diseaseName\":\"气血两虚\"}]");
        // ly_gen_model is tapped before posting, and the templates table is expected to hold 2
        // rows afterwards.
        click(page, R.id.ly_gen_model);
        click(page, R.id.ll_cbx);
        click(page, R.id.btn_post);
        waitFor(page::isFinishing);

        JsonObject saved = last("prescriptions");
        assertEquals("中草药", saved.get("costName").getAsString());
        assertEquals("气血两虚", saved.get("symptomDiagnosis").getAsString());
        assertEquals("每日两次", saved.getAsJsonObject("chineseMedicinalUsage").get("drugUsingFreq").getAsString());
        assertEquals("2", saved.getAsJsonObject("chineseMedicinalUsage").get("chineseDrugCount").getAsString());
        JsonArray drugs = saved.getAsJsonArray("medicinalMessageList");
        assertEquals("当归 10 黄芪 12", name(drugs, 0) + " " + name(drugs, 1));
        assertEquals(2, server.rows("templates").size());
    }

    @Test
    public void deletingTheLastTemplateEmptiesTheList() {
        // The only template of its own drug room, so the seeded one stays for the other cases.
        JsonObject only = new JsonObject();
        only.addProperty("templateId", 8101);
        only.addProperty("doctorId", "1001");
        only.addProperty("name", "单味方");
        only.addProperty("drugRomNo", "R09");
        addRow("templates", only);
        Bundle extras = new Bundle();
        extras.putString("romNo", "R09");
        // Opening with romNo R09 lists that drug room's templates, so the list starts with just
        // the row added above.
        ChineseTemplateActivity templates = open(ChineseTemplateActivity.class, extras);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) templates.findViewById(R.id.rv_template)).getAdapter();
        waitFor(() -> list.getData().size() == 1);
        click(row(templates, R.id.rv_template, 0).findViewById(R.id.tv_delete));
        // The delete asks for confirmation, and the tap on dialog_btn_negative1 is what carries it
        // out.
        click(latestDialog().findViewById(R.id.dialog_btn_negative1));
        // The empty layout appears once the list reloads after the deletion, and by then no data
        // remains.
        waitFor(() -> list.getEmptyLayout() != null);
        assertEquals(0, list.getData().size());
    }

    /** The extras WriteRecordsActivity sends for a new prescription of consult 5002. */
    static Bundle newPrescription(String costNo, String costName, boolean herbal, String romNo, String romName) {
        Bundle bundle = new Bundle();
        // Fixes consult 5002 with one diagnosis; costNo, costName, romNo and romName are spliced
        // in unescaped, so they must not contain quotes, and grassFlag takes the herbal flag.
        bundle.putString("consultResultBean", "{\"consultId\":5002,\"patientName\":\"李强\",\"age\":62,\"gender\":1,\"deptName\":\"心内科\","
                + "\"diagnoseDisease\":[{\"id\":7,\"diseaseName\":\"高血压\",\"diseaseSource\":1}]}");
        bundle.putString("costFieldsBean", "{\"costNo\":\"" + costNo + "\",\"name\":\"" + costName + "\",\"grassFlag\":" + herbal + "}");
        bundle.putString("drugRoomListBean", "{\"romNo\":\"" + romNo + "\",\"name\":\"" + romName + "\"}");
        return bundle;
    }

    /** A drug as the pharmacy lists it. */
    static String drug(String drugNo) {
        // Linear search of the server's drugs table; an unknown number fails the test instead of
        // returning null.
        for (JsonElement d : server.rows("drugs")) if (d.getAsJsonObject().get("drugNo").getAsString().equals(drugNo)) return d.toString();
        throw new AssertionError(drugNo);
    }

    static JsonObject last(String table) {
        JsonArray rows = server.rows(table);
        // Takes the final element of the table's array; an empty table makes get(-1) throw.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    static String name(JsonArray drugs, int i) {
        JsonObject d = drugs.get(i).getAsJsonObject();
        // Formats one saved herb as name, a space and count, giving a pair such as the name
        // followed by 10.
        return d.get("name").getAsString() + " " + d.get("count").getAsString();
    }

    /** Opens a dictionary pick list and taps the entry. */
    static void pick(FragmentActivity page, int button, String tag, String entry) {
        click(page, button);
        // The dialog under the tag must show a filled list before the entry is tapped, so the
        // entry has to be one of its rows.
        tapRow(dialogList(page, tag, R.id.rv), R.id.rv, entry);
    }

    static int count(Activity page, int list) {
        // Counts adapter items rather than laid-out rows, so no layout pass is needed first; a
        // list without an adapter throws.
        return ((RecyclerView) page.findViewById(list)).getAdapter().getItemCount();
    }

    static View row(Activity page, int list, int i) {
        RecyclerView rv = page.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // findViewByPosition returns null for a position that is not laid out; the full-width,
        // unbounded-height layout before it lets every row be bound.
        return rv.getLayoutManager().findViewByPosition(i);
    }
}
