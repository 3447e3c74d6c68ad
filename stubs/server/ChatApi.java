/*
 * Stands in for the app's backend, which can't be had: what the chat screens ask about — the
 * people behind IM ids (a patient's IM id is their userId, a doctor's is their rid), the consult
 * of a one-to-one chat, group consultations (create, list, group and member info; each group is made in
 * the IM stand-in with its name, as the backend does through the IM's server API) and quick replies.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

import static server.StubServer.arr;
import static server.StubServer.eq;
import static server.StubServer.fail;
import static server.StubServer.ms;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.pick;
import static server.StubServer.str;
import static server.StubServer.txt;

class ChatApi {
    private static final long DAY = 86_400_000L;
    private final StubServer s;

    ChatApi(StubServer s) {
        this.s = s;
        for (JsonObject g : s.all("tripartites")) imGroup(g);
        s.on("/api/base/im/userInfo", r -> {
            String target = r.need("targetRcId", "用户不存在");
            JsonObject d = s.find("doctors", "rid", target);
            if (d != null) {
                return obj("targetId", d.get("id"), "rcId", target, "name", d.get("name"), "avatar", d.get("avatar"),
                        "deptName", d.get("deptName"), "professionType", str(d, "professionType"), "source", 2, "isUserToUser", false);
            }
            JsonObject p = patientOf(r, target);
            return obj("targetId", p.get("id"), "rcId", target, "name", p.get("name"), "avatar", txt(p, "avatar"),
                    "deptName", "", "professionType", "", "source", 1, "isUserToUser", false);
        });
        s.on("/api/base/im/imInfo", r -> {
            JsonObject p = patientOf(r, r.need("targetRcId", "用户不存在"));
            JsonObject c = null;
            for (JsonObject x : MineApi.newest(s.mine(r, "consults"), "createTime")) {
                int st = num(x, "consultStatus");
                if (c == null && eq(x, "patientId", str(p, "id")) && (st == HomeApi.WAIT || st == HomeApi.RECEIVED)) c = x;
            }
            return obj("consultInfo", consultInfo(c), "doctorInfo", doctor(r.me), "patientInfo", patient(p), "buttons", buttons(c));
        });
        s.on("/api/base/im/group/groupInfo", r -> {
            JsonObject g = group(r, r.need("targetRcId", "群组不存在"));
            JsonArray users = new JsonArray();
            JsonObject p = s.find("patients", "id", str(g, "patientId"));
            if (p != null) users.add(p.get("userId"));
            JsonObject o = pick(g, "id", "groupId", "groupName", "doctorIds", "createTime");
            o.add("consultId", g.get("createConsultId"));
            o.addProperty("groupAvatar", "");
            o.add("userIds", users);
            return o;
        });
        s.on("/api/base/im/group/imGroupInfo", r -> {
            JsonObject g = group(r, r.need("targetRcId", "群组不存在"));
            JsonObject c = s.find("consults", "consultId", str(g, "createConsultId"));
            JsonObject p = s.get("patients", "id", str(g, "patientId"), "患者不存在");
            JsonArray doctors = new JsonArray();
            for (JsonObject d : members(g)) {
                JsonObject o = doctor(d);
                o.addProperty("mainDoctor", eq(g, "mainDoctorId", str(d, "id")));
                doctors.add(o);
            }
            return obj("busImGroup", obj("consultId", str(g, "createConsultId"), "groupId", g.get("groupId"), "groupName", g.get("groupName")),
                    "consultInfo", consultInfo(c), "patientInfo", patient(p), "buttons", buttons(c), "doctorInfoList", doctors,
                    "userInfoList", List.of(obj("name", p.get("name"), "avatar", txt(p, "avatar"))), "doctorGroup", true,
                    "memberCount", doctors.size() + 1);
        });
        s.on("/api/doctor/doctorgroup/groupDetail", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : members(group(r, r.need("id", "群组不存在")))) {
                l.add(obj("doctorId", d.get("id"), "doctorName", d.get("name"), "avatar", d.get("avatar"), "professionType", d.get("professionType")));
            }
            return obj("memberList", l);
        });
        s.on("/api/base/quickReply/findList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject q : s.mine(r, "quickReplies")) l.add(pick(q, "id", "content"));
            return l;
        });
        s.on("/api/core/consultTransform/addConsultTripartite", r -> {
            String name = r.need("groupName", "请输入会诊名称");
            JsonArray ids = r.a("doctorIds");
            if (ids.size() == 0) throw fail("请选择会诊医生");
            for (JsonElement id : ids) s.get("doctors", "id", id.getAsString(), "医生不存在");
            String main = r.s("mainDoctorId") == null ? str(r.me, "id") : r.s("mainDoctorId");
            s.get("doctors", "id", main, "主诊医生不存在");
            for (String member : new String[]{main, str(r.me, "id")}) if (!contains(ids, member)) ids.add(member);
            int id = s.newId();
            imGroup(s.insert("tripartites", obj("id", id, "groupId", "group" + id, "groupName", name, "creatorId", str(r.me, "id"),
                    "mainDoctorId", main, "doctorIds", ids, "patientId", str(s.myPatient(r, r.need("patientId", "请选择患者")), "id"),
                    "createConsultId", r.s("createConsultId"), "startTime", r.s("startTime"),
                    "createTime", System.currentTimeMillis(), "status", 1)));
            return "group" + id;
        });
        s.on("/api/core/consultTransform/selectTripartiteList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : MineApi.newest(s.all("tripartites"), "createTime")) {
                if (!contains(arr(g, "doctorIds"), str(r.me, "id"))) continue;
                JsonObject p = s.find("patients", "id", str(g, "patientId"));
                List<String> names = new ArrayList<>();
                for (JsonObject d : members(g)) names.add(str(d, "name"));
                JsonObject o = pick(g, "id", "groupId", "groupName", "createTime", "status");
                o.addProperty("doctorName", String.join("、", names));
                o.add("mainDoctorName", s.get("doctors", "id", str(g, "mainDoctorId"), "医生不存在").get("name"));
                if (p != null) {
                    o.add("patientName", p.get("name"));
                    o.add("patientAge", p.get("age"));
                    o.add("patientGender", p.get("gender"));
                }
                l.add(o);
            }
            return s.page(l, r);
        });
    }

    /** A group consultation's IM group, which the backend creates in the IM with the consultation's name. */
    private static void imGroup(JsonObject g) {
        V2TIMManager.getGroupManager().putGroup(str(g, "groupId"), str(g, "groupName"));
    }

    /** A group consultation the doctor takes part in, by id or IM group id. */
    private JsonObject group(StubServer.Req r, String id) {
        for (JsonObject g : s.all("tripartites")) {
            if ((eq(g, "id", id) || eq(g, "groupId", id)) && contains(arr(g, "doctorIds"), str(r.me, "id"))) return g;
        }
        throw fail("群组不存在");
    }

    private List<JsonObject> members(JsonObject g) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : arr(g, "doctorIds")) {
            JsonObject d = s.find("doctors", "id", id.getAsString());
            if (d != null) l.add(d);
        }
        return l;
    }

    private JsonObject patientOf(StubServer.Req r, String userId) {
        for (JsonObject p : s.mine(r, "patients")) if (eq(p, "userId", userId)) return p;
        throw fail("用户不存在");
    }

    /** The consult's timers in ms: countDownTime until a received consult times out (24 h), countWaitTime for a waiting one; consultId "-1" = none. */
    private static JsonObject consultInfo(JsonObject c) {
        if (c == null) return obj("consultId", "-1", "countDownTime", "-1", "countWaitTime", "0", "diagnosisType", 0);
        long now = System.currentTimeMillis();
        boolean received = num(c, "consultStatus") == HomeApi.RECEIVED;
        long down = received ? Math.max(0, ms(c, "acceptTime") + DAY - now) : -1;
        long wait = num(c, "consultStatus") == HomeApi.WAIT ? Math.max(0, ms(c, "createTime") + DAY - now) : 0;
        return obj("consultId", str(c, "consultId"), "countDownTime", String.valueOf(down), "countWaitTime", String.valueOf(wait),
                "diagnosisType", c.get("diagnosisType"));
    }

    private static JsonObject doctor(JsonObject d) {
        JsonObject o = pick(d, "name", "avatar", "deptName", "technicalTitles");
        o.add("targetId", d.get("rid"));
        o.add("doctorId", d.get("id"));
        return o;
    }

    private static JsonObject patient(JsonObject p) {
        JsonObject o = pick(p, "name", "age", "months", "days", "gender");
        o.add("targetId", p.get("id"));
        o.add("userId", p.get("userId"));
        return o;
    }

    /** The chat's tool buttons; they can be used while the consult is received. */
    private JsonObject buttons(JsonObject c) {
        boolean usable = c != null && num(c, "consultStatus") == HomeApi.RECEIVED;
        JsonArray top = new JsonArray(), bottom = new JsonArray();
        for (JsonObject b : s.all("imButtons")) {
            JsonObject element = pick(b, "id", "buttonId", "name", "icon", "abnormalIcon");
            (eq(b, "place", "top") ? top : bottom).add(obj("isClick", usable, "buttonElement", element));
        }
        return obj("topButton", top, "bottomButton", bottom);
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }
}
