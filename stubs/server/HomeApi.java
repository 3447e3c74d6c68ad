/*
 * Stands in for the app's backend, which can't be had: the workbench and the consult lifecycle —
 * newest consult, counts and lists by status, accept and finish (with referral), details, a
 * patient's consults, referrals, pre-inspection orders, summaries, reservations, hospital
 * admissions and the previously typed inputs.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.StubServer.arr;
import static server.StubServer.eq;
import static server.StubServer.fail;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.pick;
import static server.StubServer.str;
import static server.StubServer.txt;

class HomeApi {
    static final int WAIT = 1, RECEIVED = 2, VISITED = 4, CHARGEBACK = 5, APPOINTMENT = 8;
    private final StubServer s;

    HomeApi(StubServer s) {
        this.s = s;
        s.on("/api/core/consult/newestConsult", r -> {
            List<JsonObject> waiting = status(r, WAIT);
            JsonObject o = waiting.isEmpty() ? obj("consultId", -1) : s.consultItem(waiting.get(0));
            o.addProperty("patientGender2", num(o, "patientGender") == 1 ? "男" : num(o, "patientGender") == 2 ? "女" : "");
            o.addProperty("plan", PlanApi.onDuty(s, str(r.me, "id")));
            o.add("isPlan", o.get("plan"));
            return o;
        });
        s.on("/api/core/consult/listByStatusCount", r -> obj("waitCount", status(r, WAIT).size(),
                "receivedCount", status(r, RECEIVED).size(), "visitedCount", status(r, VISITED).size(),
                "chargebackCount", status(r, CHARGEBACK).size(), "appointmentCount", status(r, APPOINTMENT).size()));
        s.on("/api/core/consult/listByStatus", r -> {
            String st = r.s("consultStatus");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : MineApi.newest(s.mine(r, "consults"), "createTime")) {
                if (st == null || st.isEmpty() || eq(c, "consultStatus", st)) l.add(waited(s.consultItem(c)));
            }
            return s.page(l, r);
        });
        s.on("/api/core/consult/accept", r -> {
            JsonObject c = s.myConsult(r, r.need("consultId", "问诊不存在"));
            if (num(c, "consultStatus") != WAIT && num(c, "consultStatus") != APPOINTMENT) throw fail("该问诊已接诊或已结束");
            c.addProperty("consultStatus", RECEIVED);
            c.addProperty("acceptTime", System.currentTimeMillis());
            return null;
        });
        s.on("/api/core/consult/finish", this::finish);
        s.on("/api/core/consult/details", r -> {
            JsonObject c = s.myConsult(r, r.need("consultId", "问诊不存在"));
            JsonObject o = pick(c, "consultId", "consultType", "diagnosisType", "disease", "consultContent", "useDrugContent",
                    "useDrugDays", "consultImages", "prescriptionImg");
            List<JsonObject> ps = s.where("prescriptions", "consultId", str(c, "consultId"));
            o.addProperty("prescriptionId", ps.isEmpty() ? "" : str(ps.get(ps.size() - 1), "id"));
            return o;
        });
        s.on("/api/core/consult/listByPatientId", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : MineApi.newest(s.mine(r, "consults"), "createTime")) {
                if (!eq(c, "patientId", r.s("id"))) continue;
                JsonObject o = s.consultItem(c);
                o.add("id", c.get("consultId")); // the patient's consult list reads the consult id as "id"
                l.add(o);
            }
            return l;
        });
        s.on("/api/core/consultTransform/list", r -> {
            boolean toMe = "1".equals(r.s("transformType"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : MineApi.newest(s.all("transforms"), "createTime")) {
                if (!eq(t, toMe ? "toDoctorId" : "fromDoctorId", str(r.me, "id"))) continue;
                JsonObject o = s.consultItem(s.get("consults", "consultId", str(t, "consultId"), "问诊不存在"));
                o.add("createTime", t.get("createTime"));
                o.addProperty("transformType", toMe ? 1 : 2);
                o.add("targetDoctorName", s.get("doctors", "id", str(t, toMe ? "fromDoctorId" : "toDoctorId"), "医生不存在").get("name"));
                l.add(o);
            }
            return l;
        });
        s.on("/api/core/consult/checkTransfer", r -> {
            JsonObject c = s.myConsult(r, r.need("id", "问诊不存在"));
            return obj("choice", c.has("transferChoice") ? str(c, "transferChoice") : "0");
        });
        s.on("/api/core/consult/preInspect/checkInspect", r -> {
            JsonObject orders = orders(s.myConsult(r, r.need("id", "问诊不存在")));
            boolean inspect = false;
            for (String type : orders.keySet()) if (!type.equals("1") && orders.getAsJsonArray(type).size() > 0) inspect = true;
            return obj("isCheck", arr(orders, "1").size() > 0, "isInspect", inspect);
        });
        s.on("/api/core/consult/preInspect/add", r -> {
            JsonArray items = r.a("inspectIdList");
            if (items.size() == 0) throw fail("请选择检查单");
            orders(s.myConsult(r, r.need("consultId", "问诊不存在"))).add(r.need("type", "类型不能为空"), items);
            return null;
        });
        s.on("/api/core/consult/preInspect/findByType", r -> {
            JsonObject c = s.myConsult(r, r.need("consultId", "问诊不存在"));
            JsonObject pre = c.has("preInspect") ? c.getAsJsonObject("preInspect") : new JsonObject();
            String type = txt(r.p, "inspectType");
            return pre.has(type) ? pre.get(type) : obj("parentCode", "", "parentName", "", "checkRegion", "", "sonList", new JsonArray());
        });
        s.on("/api/core/consultSummary/isSummary", r -> s.myConsult(r, r.need("consultId", "问诊不存在")).has("summary"));
        s.on("/api/core/consultSummary/addSummary", r -> {
            JsonObject summary = pick(r.p, "consultDescription", "checkAdvice", "verifyAdvice", "doctorAdvice");
            summary.addProperty("createTime", StubServer.now());
            s.myConsult(r, r.need("consultId", "问诊不存在")).add("summary", summary);
            return null;
        });
        s.on("/api/core/consultOnlineReserve/add", r -> {
            JsonObject c = s.myConsult(r, r.need("consultId", "问诊不存在"));
            r.need("reserveTime", "请选择预约时间");
            if (!c.has("reserves")) c.add("reserves", new JsonArray());
            c.getAsJsonArray("reserves").add(pick(r.p, "amount", "deptName", "partTime", "provideId", "provideName", "reserveTime"));
            return null;
        });
        s.on("/api/core/consultHospitalized/add", r -> {
            JsonObject c = s.myConsult(r, r.need("consultId", "问诊不存在"));
            r.need("chiefComplaint", "请填写主诉");
            c.add("hospitalized", pick(r.p, "chiefComplaint", "historyPresentIllness", "patientDisease"));
            return null;
        });
        s.on("/api/core/consultCase/historicalInput", this::historicalInput);
    }

    /** The list rows show how long a consult has waited (ms), not since when. */
    private static JsonObject waited(JsonObject item) {
        long since = StubServer.ms(item, "waitTime");
        if (since > 0) item.addProperty("waitTime", System.currentTimeMillis() - since);
        return item;
    }

    private List<JsonObject> status(StubServer.Req r, int status) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : MineApi.newest(s.mine(r, "consults"), "createTime")) if (num(c, "consultStatus") == status) l.add(c);
        return l;
    }

    /** finishType 5 = refunded (chargeback), else visited; with isTransform the patient is referred to transformDoctorId. */
    private Object finish(StubServer.Req r) {
        JsonObject c = s.myConsult(r, r.need("consultId", "问诊不存在"));
        if (num(c, "consultStatus") != WAIT && num(c, "consultStatus") != RECEIVED) throw fail("问诊已结束");
        if (r.b("isTransform")) {
            String to = r.need("transformDoctorId", "请选择转诊医生");
            s.get("doctors", "id", to, "转诊医生不存在");
            s.insert("transforms", obj("id", s.newId(), "consultId", str(c, "consultId"), "fromDoctorId", str(r.me, "id"),
                    "toDoctorId", to, "createTime", System.currentTimeMillis()));
        }
        boolean refund = r.i("finishType", 1) == 5;
        c.addProperty("consultStatus", refund ? CHARGEBACK : VISITED);
        c.addProperty("finishReason", txt(r.p, "reason"));
        c.addProperty("finishTime", System.currentTimeMillis());
        return null;
    }

    private static JsonObject orders(JsonObject consult) {
        if (!consult.has("orders")) consult.add("orders", new JsonObject());
        return consult.getAsJsonObject("orders");
    }

    /** Where each input type's earlier texts are kept: consult part and field. */
    private static final java.util.Map<String, String[]> INPUTS = java.util.Map.of(
            "11", new String[]{"summary", "consultDescription"}, "12", new String[]{"summary", "doctorAdvice"},
            "1", new String[]{"case", "chiefComplaint"}, "5", new String[]{"case", "doctorAdvice"},
            "21", new String[]{"hospitalized", "chiefComplaint"}, "22", new String[]{"hospitalized", "historyPresentIllness"});

    /** Earlier texts of one input, newest first, without repeats. */
    private Object historicalInput(StubServer.Req r) {
        String[] place = INPUTS.get(txt(r.p, "type"));
        Set<String> texts = new LinkedHashSet<>();
        for (JsonObject c : place == null ? new ArrayList<JsonObject>() : MineApi.newest(s.mine(r, "consults"), "createTime")) {
            JsonElement part = c.get(place[0]);
            String text = part instanceof JsonObject ? str((JsonObject) part, place[1]) : null;
            if (text != null && !text.isEmpty()) texts.add(text);
        }
        return obj("historyList", texts);
    }
}
