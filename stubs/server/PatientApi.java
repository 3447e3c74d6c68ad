/*
 * Stands in for the app's backend, which can't be had: the doctor's patients — the index and group
 * lists, groups (add, delete, move), a patient's details, labels, records and health information,
 * and inviting patients (address book match, add friend, invitation SMS).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.StubServer.eq;
import static server.StubServer.fail;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.pick;
import static server.StubServer.str;
import static server.StubServer.txt;

class PatientApi {
    private static final String[] PATIENT = {"id", "userId", "name", "age", "months", "days", "gender", "mobile",
            "nameInitial", "relation", "isDefault", "identifyCard", "medicalCard", "healthCareCard", "healthCareVoucher",
            "guardianName", "guardianIdentifyCard"};
    private final StubServer s;

    PatientApi(StubServer s) {
        this.s = s;
        s.on("/api/core/patient/listByDoctor", this::byInitial);
        s.on("/api/core/patient/groupPatient", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : groups(r)) {
                JsonArray patients = new JsonArray();
                for (JsonObject p : s.mine(r, "patients")) if (eq(p, "groupId", str(g, "id"))) patients.add(pick(p, PATIENT));
                l.add(obj("groupVo", group(g), "patientVoList", patients));
            }
            return l;
        });
        s.on("/api/core/patientGroup/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : groups(r)) l.add(group(g));
            return l;
        });
        s.on("/api/core/patientGroup/add", r -> {
            String name = r.need("groupName", "请输入分组名称");
            for (JsonObject g : groups(r)) if (eq(g, "groupName", name)) throw fail("分组名称已存在");
            int id = s.newId();
            s.insert("groups", obj("id", id, "doctorId", str(r.me, "id"), "groupName", name, "sort", groups(r).size()));
            return id;
        });
        s.on("/api/core/patientGroup/delete", r -> {
            JsonObject g = s.mine(r, "groups", "id", r.need("id", "分组不存在"), "分组不存在");
            JsonObject first = groups(r).get(0);
            if (g == first) throw fail("默认分组不能删除");
            for (JsonObject p : s.mine(r, "patients")) if (eq(p, "groupId", str(g, "id"))) p.add("groupId", first.get("id"));
            s.remove("groups", x -> x == g);
            return null;
        });
        s.on("/api/core/patientGroup/move", r -> {
            JsonObject to = s.mine(r, "groups", "id", r.need("newGroupId", "请选择分组"), "分组不存在");
            JsonArray ids = r.a("patientIdList");
            if (ids.size() == 0) throw fail("请选择患者");
            for (JsonElement id : ids) s.myPatient(r, id.getAsString()).add("groupId", to.get("id"));
            return null;
        });
        s.on("/api/core/patient/findGroup", r -> group(s.mine(r, "groups", "id",
                str(s.myPatient(r, r.need("id", "患者不存在")), "groupId"), "分组不存在")));
        s.on("/api/core/patient/findById", r -> {
            JsonObject p = s.myPatient(r, r.need("id", "患者不存在"));
            JsonObject o = pick(p, PATIENT);
            o.add("labelList", labels(r, str(p, "id")));
            return o;
        });
        s.on("/api/core/patient/doctor/label/findList", r -> labels(r, str(s.myPatient(r, r.need("patientId", "患者不存在")), "id")));
        s.on("/api/core/patient/doctor/label/add", r -> {
            String pid = str(s.myPatient(r, r.need("patientId", "患者不存在")), "id"), name = r.need("labelName", "请输入标签");
            for (JsonElement l : labels(r, pid)) if (eq(l.getAsJsonObject(), "labelName", name)) throw fail("标签已存在");
            int id = s.newId();
            s.insert("labels", obj("id", id, "doctorId", str(r.me, "id"), "patientId", pid, "labelName", name));
            return id;
        });
        s.on("/api/core/patient/doctor/label/delete", r -> {
            JsonObject label = s.mine(r, "labels", "id", r.need("id", "标签不存在"), "标签不存在");
            s.remove("labels", x -> x == label);
            return null;
        });
        s.on("/api/core/consultCase/caseList", r -> {
            String pid = str(s.myPatient(r, r.need("patientId", "患者不存在")), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : MineApi.newest(s.where("consults", "patientId", pid), "createTime")) {
                if (!c.has("case")) continue;
                JsonObject d = s.get("doctors", "id", str(c, "doctorId"), "医生不存在");
                JsonObject o = pick(c.getAsJsonObject("case"), "chiefComplaint", "doctorAdvice");
                o.add("consultId", c.get("consultId"));
                o.add("createTime", c.get("createTime"));
                o.add("doctorName", d.get("name"));
                o.add("doctorAvatar", d.get("avatar"));
                for (String k : new String[]{"deptName", "hospitalName", "technicalTitles"}) o.add(k, d.get(k));
                l.add(o);
            }
            return s.page(l, r);
        });
        s.on("/api/core/patientHealthInfo/findInfo", r -> {
            JsonElement health = s.myPatient(r, r.need("patientId", "患者不存在")).get("health");
            return health instanceof JsonObject ? health : new JsonObject();
        });
        s.on("/api/core/patient/addressBook", this::addressBook);
        s.on("/api/core/patient/addFriend", r -> {
            String mobile = mobile(r.need("mobile", "手机号不能为空"));
            JsonObject user = s.get("users", "mobile", mobile, "该用户未注册");
            if (patientOf(r, user) != null) throw fail("已是您的患者");
            JsonObject p = pick(user, "userId", "name", "age", "months", "days", "gender", "mobile", "identifyCard");
            p.addProperty("id", s.newId());
            p.addProperty("doctorId", str(r.me, "id"));
            p.add("groupId", groups(r).get(0).get("id"));
            p.addProperty("nameInitial", txt(user, "nameInitial"));
            p.addProperty("relation", "本人");
            p.addProperty("isDefault", true);
            s.insert("patients", p);
            return null;
        });
        s.on("/api/doctor/sendInvoiceSms", r -> {
            String mobile = mobile(r.need("mobile", "手机号不能为空"));
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式错误");
            s.insert("invites", obj("doctorId", str(r.me, "id"), "mobile", mobile, "time", StubServer.now()));
            System.out.println("[server] invitation SMS from doctor " + str(r.me, "name") + " to " + mobile);
            return null;
        });
    }

    /** Patients under their index letter, each with the statuses of their open consults (1 waiting, 2 received, 8 appointment). */
    private Object byInitial(StubServer.Req r) {
        Map<String, JsonArray> letters = new TreeMap<>();
        for (JsonObject p : s.mine(r, "patients")) {
            JsonObject o = pick(p, "id", "userId", "name", "age", "months", "days", "gender");
            JsonArray open = new JsonArray();
            for (JsonObject c : s.mine(r, "consults")) {
                int st = num(c, "consultStatus");
                boolean isOpen = st == HomeApi.WAIT || st == HomeApi.RECEIVED || st == HomeApi.APPOINTMENT;
                if (eq(c, "patientId", str(p, "id")) && isOpen && !open.contains(c.get("consultStatus"))) open.add(c.get("consultStatus"));
            }
            o.add("consultStatusList", open);
            String letter = txt(p, "nameInitial").isEmpty() ? "#" : txt(p, "nameInitial").substring(0, 1).toUpperCase();
            letters.computeIfAbsent(letter, k -> new JsonArray()).add(o);
        }
        List<JsonObject> l = new ArrayList<>();
        letters.forEach((title, list) -> l.add(obj("title", title, "patientList", list)));
        return l;
    }

    /** Contacts split into platform users (isFriend = already the doctor's patient) and those not registered. */
    private Object addressBook(StubServer.Req r) {
        JsonArray platform = new JsonArray(), unregistered = new JsonArray();
        for (JsonElement e : r.a("addressBookList")) {
            JsonObject contact = e.getAsJsonObject();
            String mobile = mobile(contact.has("mobile") ? txt(contact, "mobile") : txt(contact, "phone"));
            JsonObject user = s.find("users", "mobile", mobile);
            if (user == null) {
                unregistered.add(obj("name", txt(contact, "name"), "mobile", mobile, "userAvatar", ""));
            } else {
                platform.add(obj("name", txt(contact, "name"), "nickName", user.get("nickName"), "mobile", mobile,
                        "userAvatar", user.get("avatar"), "createTime", user.get("createTime"), "isFriend", patientOf(r, user) != null));
            }
        }
        return obj("platformList", platform, "unregisteredList", unregistered);
    }

    private JsonObject patientOf(StubServer.Req r, JsonObject user) {
        for (JsonObject p : s.mine(r, "patients")) if (eq(p, "userId", str(user, "userId"))) return p;
        return null;
    }

    /** The doctor's groups, the default group (lowest sort) first. */
    private List<JsonObject> groups(StubServer.Req r) {
        List<JsonObject> l = s.mine(r, "groups");
        l.sort(Comparator.comparingInt((JsonObject g) -> num(g, "sort")).thenComparingInt(g -> num(g, "id")));
        return l;
    }

    private static JsonObject group(JsonObject g) {
        return pick(g, "id", "groupName", "sort");
    }

    private JsonArray labels(StubServer.Req r, String patientId) {
        JsonArray a = new JsonArray();
        for (JsonObject l : s.mine(r, "labels")) if (eq(l, "patientId", patientId)) a.add(pick(l, "id", "labelName"));
        return a;
    }

    /** The last 11 digits of a phone number as contacts store it ("+86 139-0000-0001"). */
    private static String mobile(String raw) {
        String digits = raw.replaceAll("\\D", "");
        return digits.length() > 11 ? digits.substring(digits.length() - 11) : digits;
    }
}
