/*
 * Stands in for the app's backend, which can't be had: the clinical side of a consult — the
 * medical record, pharmacies and cost types, prescriptions (western and herbal, edit, list by
 * consult, review by status and audit), drug search and recommendation, dictionaries, prescription
 * templates, and the WeChat pay order.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import static server.StubServer.GSON;
import static server.StubServer.arr;
import static server.StubServer.eq;
import static server.StubServer.fail;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.pick;
import static server.StubServer.str;
import static server.StubServer.txt;

class ClinicalApi {
    static final int PENDING = 1, PASSED = 2, REJECTED = 3;
    private final StubServer s;

    ClinicalApi(StubServer s) {
        this.s = s;
        s.on("/api/core/doctorTell/getDoctorTellDetail", r -> record(s.myConsult(r, r.need("consultId", "问诊不存在"))));
        s.on("/api/core/doctorTell/add", this::saveRecord);
        s.on("/api/hospital/pharmacy/getDrugRomAndCostList",
                r -> obj("drugRoomList", s.t("drugRooms"), "costFields", s.t("costFields")));
        s.on("/api/core/prescription/prescribingWesternMedicine", this::western);
        s.on("/api/core/prescription/addChineseMedicine", r -> herbal(r, null));
        s.on("/api/core/prescription/update", r -> {
            JsonObject p = s.mine(r, "prescriptions", "prescriptionNo", r.need("prescriptionNo", "处方不存在"), "处方不存在");
            if (num(p, "prescriptionStatus") == PASSED) throw fail("处方已审核通过，不能修改");
            return herbal(r, p);
        });
        s.on("/api/core/prescription/findByConsultId",
                r -> s.where("prescriptions", "consultId", str(s.myConsult(r, r.need("id", "问诊不存在")), "consultId")));
        s.on("/api/core/prescription/findAppMedicPrescriptionPageList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : MineApi.newest(s.all("prescriptions"), "id")) {
                String st = r.s("prescriptionStatus");
                if (st == null || st.isEmpty() || eq(p, "prescriptionStatus", st)) l.add(review(p));
            }
            return s.page(l, r);
        });
        s.on("/api/core/prescription/mobile/audit", this::audit);
        s.on("/api/doctor/recommend/log/insert", r -> {
            JsonObject c = s.myConsult(r, r.need("consultId", "问诊不存在"));
            JsonArray drugs = r.a("drugIdList");
            if (drugs.size() == 0) throw fail("请选择推荐药品");
            if (!c.has("recommendations")) c.add("recommendations", new JsonArray());
            c.getAsJsonArray("recommendations").addAll(drugs);
            return null;
        });
        s.on("/api/hospital/pharmacy/searchDrug", this::searchDrug);
        s.on("/api/base/sys/dict/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : s.all("dicts")) if (txt(d, "dictType").equalsIgnoreCase(txt(r.p, "dictType"))) l.add(d);
            return l;
        });
        s.on("/api/core/template/findTemplateList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : s.mine(r, "templates")) {
                String rom = r.s("drugRomNo");
                if (rom == null || rom.isEmpty() || eq(t, "drugRomNo", rom)) l.add(pick(t, "templateId", "name", "drugRomNo"));
            }
            return s.page(l, r);
        });
        s.on("/api/core/template/findTemplateById", r -> s.mine(r, "templates", "templateId", r.need("id", "模板不存在"), "模板不存在"));
        s.on("/api/core/template/deleteTemplate", r -> {
            JsonObject t = s.mine(r, "templates", "templateId", r.need("id", "模板不存在"), "模板不存在");
            s.remove("templates", x -> x == t);
            return null;
        });
        s.on("/api/base/pay/doWxPay", this::wxPay);
    }

    /** The consult's record, with orders and prescribed drugs; an empty record (caseStatus 0) before one is written. */
    private JsonObject record(JsonObject c) {
        JsonObject o = c.has("case") ? c.getAsJsonObject("case").deepCopy()
                : obj("id", 0, "caseNo", "", "caseStatus", 0, "chiefComplaint", "", "doctorAdvice", "", "patientDisease", new JsonArray());
        o.add("consultId", c.get("consultId"));
        JsonObject orders = c.has("orders") ? c.getAsJsonObject("orders") : new JsonObject();
        JsonArray checks = new JsonArray(), tests = new JsonArray(), western = new JsonArray(), herbs = new JsonArray();
        for (String type : orders.keySet()) {
            for (JsonElement e : orders.getAsJsonArray(type)) {
                // an item picked without its parts counts as one item of its own name
                JsonObject item = e.getAsJsonObject();
                JsonArray sons = arr(item, "sonList");
                if (sons.size() == 0) sons.add(obj("name", txt(item, "parentName"), "price", txt(item, "price"), "checkRegion", txt(item, "checkRegion")));
                (type.equals("1") ? checks : tests).addAll(sons);
            }
        }
        o.add("checkList", checks);
        o.add("testList", tests);
        o.addProperty("prescriptionId", 0);
        for (JsonObject p : s.where("prescriptions", "consultId", str(c, "consultId"))) {
            for (JsonElement d : arr(p, "medicinalMessageList")) {
                // each drug as the record lists it: with its prescription and cost type
                JsonObject drug = d.getAsJsonObject().deepCopy();
                drug.add("costName", p.get("costName"));
                drug.add("prescriptionId", p.get("id"));
                western.add(drug);
            }
            JsonObject chinese = p.get("drugMessages") instanceof JsonObject ? p.getAsJsonObject("drugMessages") : new JsonObject();
            for (JsonElement d : arr(chinese.get("chineseDrugs") instanceof JsonObject ? chinese.getAsJsonObject("chineseDrugs") : null, "chineseDrugDetail")) {
                JsonObject drug = d.getAsJsonObject();
                herbs.add(obj("drugNo", drug.get("id"), "name", drug.get("name"), "dosage", drug.get("dosage"), "unit", drug.get("unit")));
            }
            o.add("prescriptionId", p.get("id"));
            o.add("costName", p.get("costName"));
        }
        o.add("westernDrug", western);
        o.add("grassDrug", herbs);
        boolean open = num(c, "consultStatus") == HomeApi.RECEIVED;
        o.addProperty("enablePrescription", open);
        o.addProperty("enableInspectionCheck", open);
        return o;
    }

    /** Writes the record (caseStatus 1 = written) and answers it with the patient's details. */
    private Object saveRecord(StubServer.Req r) {
        JsonObject c = s.myConsult(r, r.need("consultId", "问诊不存在"));
        String complaint = r.need("chiefComplaint", "请填写主诉");
        JsonObject old = c.has("case") ? c.getAsJsonObject("case") : null;
        int id = old == null ? s.newId() : num(old, "id");
        String caseNo = r.s("caseNo") == null || r.s("caseNo").isEmpty() ? (old == null ? "BL" + id : txt(old, "caseNo")) : r.s("caseNo");
        JsonObject record = obj("id", id, "caseNo", caseNo, "caseStatus", r.i("caseStatus", 1), "chiefComplaint", complaint,
                "doctorAdvice", txt(r.p, "doctorAdvice"), "patientDisease", r.a("patientDisease"), "createTime", StubServer.now());
        c.add("case", record);
        JsonObject p = s.get("patients", "id", str(c, "patientId"), "患者不存在");
        JsonObject health = p.get("health") instanceof JsonObject ? p.getAsJsonObject("health") : new JsonObject();
        JsonObject o = pick(record, "caseNo", "caseStatus", "chiefComplaint", "doctorAdvice", "createTime");
        o.addProperty("caseId", id);
        o.add("consultId", c.get("consultId"));
        o.add("diagnoseDisease", record.get("patientDisease"));
        o.add("doctorId", r.me.get("id"));
        o.add("doctorName", r.me.get("name"));
        o.add("deptName", r.me.get("deptName"));
        for (String[] k : new String[][]{{"patientId", "id"}, {"userId", "userId"}, {"patientName", "name"}, {"age", "age"},
                {"patientMonths", "months"}, {"patientDays", "days"}, {"gender", "gender"}, {"avatar", "avatar"}}) {
            o.add(k[0], p.get(k[1]));
        }
        for (String k : new String[]{"pastHistory", "familyHistory", "personalHistory", "historyPresentIllness"}) o.add(k, health.get(k));
        o.add("allergyHistory", health.get("allergyHistoryStr"));
        return o;
    }

    /** A new or edited prescription of the consult, waiting for review again. */
    private JsonObject prescription(StubServer.Req r, JsonObject c, JsonObject p) {
        if (p == null) {
            int id = s.newId();
            p = s.insert("prescriptions", obj("id", id, "prescriptionId", String.valueOf(id), "prescriptionNo", "CF" + id,
                    "consultId", c.get("consultId"), "doctorId", str(r.me, "id"), "createTime", StubServer.now()));
        }
        JsonObject patient = s.get("patients", "id", str(c, "patientId"), "患者不存在");
        for (String[] k : new String[][]{{"patientName", "name"}, {"patientAge", "age"}, {"patientMonths", "months"},
                {"patientDays", "days"}, {"patientGender", "gender"}}) {
            p.add(k[0], patient.get(k[1]));
        }
        p.add("doctorName", r.me.get("name"));
        p.add("deptName", r.me.get("deptName"));
        p.addProperty("descriptionIllness", txt(c, "consultContent"));
        p.addProperty("costNo", txt(r.p, "costNo"));
        p.addProperty("costName", txt(r.p, "costName"));
        p.addProperty("romNo", txt(r.p, "drugRomNo"));
        p.addProperty("romName", txt(r.p, "drugRomName"));
        p.addProperty("drugRomNo", txt(r.p, "drugRomNo"));
        p.addProperty("drugRomName", txt(r.p, "drugRomName"));
        p.addProperty("type", r.i("type", 1));
        p.addProperty("prescriptionStatus", PENDING);
        p.addProperty("handlingOpinions", "");
        p.addProperty("medicName", "");
        p.addProperty("medicTime", "");
        return p;
    }

    private Object western(StubServer.Req r) {
        JsonObject c = s.myConsult(r, r.need("consultId", "问诊不存在"));
        JsonArray drugs = r.a("medicinalMessage");
        if (drugs.size() == 0) throw fail("请添加药品");
        JsonObject p = null;
        if (r.s("prescriptionId") != null && !r.s("prescriptionId").isEmpty()) {
            p = s.mine(r, "prescriptions", "id", r.s("prescriptionId"), "处方不存在");
            if (num(p, "prescriptionStatus") == PASSED) throw fail("处方已审核通过，不能修改");
        }
        p = prescription(r, c, p);
        p.add("medicinalMessageList", drugs);
        p.add("chineseMedicinalUsage", r.p.get("chineseMedicinalUsage"));
        p.addProperty("isDecoction", r.b("isDecoction"));
        for (String k : new String[]{"symptomDiagnosis", "clinicalDiagnosis", "notes"}) p.addProperty(k, txt(r.p, k));
        p.addProperty("diagnose", txt(r.p, "clinicalDiagnosis"));
        p.add("diagnoseSource", new JsonArray());
        if (r.b("saveModelFlag")) {
            int id = s.newId();
            String name = txt(r.p, "clinicalDiagnosis").isEmpty() ? "模板" + id : txt(r.p, "clinicalDiagnosis");
            s.insert("templates", obj("templateId", id, "doctorId", str(r.me, "id"), "name", name,
                    "drugRomNo", txt(r.p, "drugRomNo"), "chineseDrugSubMessages", drugs));
        }
        return p;
    }

    /** Herbal prescription: drugMessage is the JSON text of the usage message holding the herbs. */
    private Object herbal(StubServer.Req r, JsonObject p) {
        JsonObject c = s.myConsult(r, r.need("consultId", "问诊不存在"));
        String text = r.need("drugMessage", "请添加药品");
        JsonObject message = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        p = prescription(r, c, p);
        JsonArray diagnose = r.a("diagnose");
        List<String> names = new ArrayList<>();
        for (JsonElement d : diagnose) names.add(txt(d.getAsJsonObject(), "diseaseName"));
        p.add("diagnoseSource", diagnose);
        p.addProperty("diagnose", String.join(",", names));
        p.addProperty("drugMessage", text);
        p.add("drugMessages", message);
        p.addProperty("pasteNum", message.get("chineseDrugs") instanceof JsonObject
                ? txt(message.getAsJsonObject("chineseDrugs"), "pasteNum") : txt(message, "pasteNum"));
        return p;
    }

    /** A prescription as the review list shows it (all texts non-null). */
    private JsonObject review(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"prescriptionId", "prescriptionNo", "clinicalDiagnosis", "descriptionIllness", "diagnose",
                "doctorName", "drugRomName", "handlingOpinions", "medicName", "medicTime", "patientAge", "patientName",
                "symptomDiagnosis", "createTime"}) {
            o.addProperty(k, txt(p, k));
        }
        o.addProperty("prescriptionStatus", num(p, "prescriptionStatus"));
        o.addProperty("chineseDrugMessage", txt(p, "drugMessage"));
        o.addProperty("westernMedicineMessage", p.has("medicinalMessageList") ? GSON.toJson(p.get("medicinalMessageList")) : "");
        o.addProperty("decoctionFlag", "true".equals(str(p, "isDecoction")) ? "1" : "0");
        o.addProperty("signPdfUrl", "");
        return o;
    }

    /** status 2 passes, 3 rejects (with a reason); only prescriptions waiting for review can be audited. */
    private Object audit(StubServer.Req r) {
        int status = r.i("status", 0);
        if (status != PASSED && status != REJECTED) throw fail("审核状态错误");
        if (status == REJECTED && txt(r.p, "advice").isEmpty() && r.a("rejectName").size() == 0) throw fail("请填写驳回原因");
        JsonArray ids = r.a("prescriptionIdList");
        if (ids.size() == 0) throw fail("请选择处方");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject p = s.get("prescriptions", "id", id.getAsString(), "处方不存在");
            if (num(p, "prescriptionStatus") != PENDING) throw fail("处方" + str(p, "prescriptionNo") + "已审核");
            list.add(p);
        }
        for (JsonObject p : list) {
            p.addProperty("prescriptionStatus", status);
            p.addProperty("handlingOpinions", txt(r.p, "advice"));
            p.add("rejectName", r.a("rejectName"));
            p.add("medicName", r.me.get("name"));
            p.addProperty("medicTime", StubServer.now());
        }
        return list.size();
    }

    /** Drugs in stock: by pharmacy and a name part, or (isGrassDrug) herbs by exact names. */
    private Object searchDrug(StubServer.Req r) {
        JsonElement q = r.p.get("drugName");
        JsonArray names = q != null && q.isJsonArray() ? q.getAsJsonArray() : null;
        String part = names == null ? txt(r.p, "drugName") : "";
        String rom = txt(r.p, "romNo");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : s.all("drugs")) {
            boolean kind = !r.b("isGrassDrug") || "true".equals(str(d, "grass"));
            boolean place = rom.isEmpty() || eq(d, "drugRomNo", rom);
            boolean named = names != null ? names.contains(d.get("name"))
                    : txt(d, "name").contains(part) || txt(d, "pinyinNo").contains(part.toUpperCase());
            if (kind && place && named && num(d, "stock") > 0) l.add(d);
        }
        return l;
    }

    /** A prepay order for the order number, signed the way the WeChat SDK checks (MD5 of the sorted fields and the key). */
    private Object wxPay(StubServer.Req r) {
        String orderNo = r.need("orderNo", "订单号不能为空");
        JsonObject cfg = s.db.getAsJsonObject("wxPay");
        // The prepay id is made up here from the clock and random hex, with no call to WeChat Pay,
        // whereas a real prepay id is issued by WeChat Pay's unified order API.
        String prepay = "wx" + System.currentTimeMillis() + s.randomHex(4), nonce = s.randomHex(16);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "appid=" + str(cfg, "appId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + str(cfg, "partnerId")
                + "&prepayid=" + prepay + "&timestamp=" + time + "&key=" + str(cfg, "key");
        s.insert("payments", obj("orderNo", orderNo, "prepayid", prepay, "doctorId", str(r.me, "id"), "couponId", r.s("couponId"),
                "createTime", StubServer.now()));
        return obj("appid", str(cfg, "appId"), "partnerid", str(cfg, "partnerId"), "prepayid", prepay, "package", "Sign=WXPay",
                "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", time, "sign", md5(signed));
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
