/*
 * Stands in for the app's backend, which can't be had: follow-up plans. A plan has a name unique
 * per doctor, patients and dated contents; status 1 = draft, 2 = sent. A sent content counts as
 * done once its send time has come; achievePercent is the share of done contents. A content's
 * "receipts" lists the patients who answered it (per patient: status 1 = no receipt, 2 = receipt).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static server.StubServer.arr;
import static server.StubServer.eq;
import static server.StubServer.fail;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.pick;
import static server.StubServer.str;
import static server.StubServer.txt;

class FollowUpApi {
    static final int DRAFT = 1, SENT = 2;
    private final StubServer s;

    FollowUpApi(StubServer s) {
        this.s = s;
        s.on("/api/doctor/followUp/selectList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : byStatus(r, SENT)) {
                JsonObject o = summary(f);
                o.addProperty("achievePercent", achieved(f));
                l.add(o);
            }
            return s.page(l, r);
        });
        s.on("/api/doctor/followUp/draftList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : byStatus(r, DRAFT)) l.add(summary(f));
            return l;
        });
        s.on("/api/doctor/followUp/details", r -> details(s.mine(r, "followUps", "groupNo", r.need("groupNo", "随访不存在"), "随访不存在")));
        s.on("/api/doctor/followUp/add", r -> save(r, null));
        s.on("/api/doctor/followUp/update", r -> {
            JsonObject f = s.mine(r, "followUps", "groupNo", r.need("groupNo", "随访不存在"), "随访不存在");
            if (num(f, "status") != DRAFT) throw fail("已发送的随访不能修改");
            return save(r, f);
        });
        s.on("/api/doctor/followUp/checkName", r -> taken(r, r.need("name", "随访名称不能为空"), null));
        s.on("/api/doctor/followUp/delete", r -> {
            JsonObject f = s.mine(r, "followUps", "groupNo", r.need("groupNo", "随访不存在"), "随访不存在");
            s.remove("followUps", x -> x == f);
            return null;
        });
        s.on("/api/doctor/followUp/deleteFollowUpUser", r -> {
            JsonObject f = s.mine(r, "followUps", "id", r.need("followUpId", "随访不存在"), "随访不存在");
            String pid = r.need("patientId", "患者不存在");
            JsonArray users = arr(f, "users");
            for (int i = users.size() - 1; i >= 0; i--) if (eq(users.get(i).getAsJsonObject(), "patientId", pid)) users.remove(i);
            return null;
        });
        s.on("/api/doctor/followUp/listByPatientId", r -> {
            String pid = str(s.myPatient(r, r.need("id", "患者不存在")), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : byStatus(r, SENT)) {
                for (JsonElement u : arr(f, "users")) {
                    if (eq(u.getAsJsonObject(), "patientId", pid)) l.add(pick(f, "id", "groupNo", "name", "createTime"));
                }
            }
            return l;
        });
    }

    /** Add (f == null) or update a draft: the name must be free, with patients of the doctor and dated contents. */
    private Object save(StubServer.Req r, JsonObject f) {
        String name = r.need("name", "随访名称不能为空").trim();
        if (taken(r, name, f)) throw fail("随访名称已存在");
        JsonArray users = new JsonArray(), contents = new JsonArray();
        for (JsonElement u : r.a("busFollowUpUserDtoList")) {
            users.add(obj("patientId", str(s.myPatient(r, str(u.getAsJsonObject(), "patientId")), "id")));
        }
        for (JsonElement c : r.a("busFollowUpContentList")) {
            JsonObject content = c.getAsJsonObject();
            if (txt(content, "content").isEmpty()) throw fail("随访内容不能为空");
            if (txt(content, "sendTime").isEmpty()) throw fail("随访时间不能为空");
            contents.add(pick(content, "name", "content", "sendTime"));
        }
        if (users.size() == 0) throw fail("随访对象不能为空");
        if (contents.size() == 0) throw fail("随访内容不能为空");
        int status = r.i("status", DRAFT) == SENT ? SENT : DRAFT;
        if (f == null) {
            int id = s.newId();
            f = s.insert("followUps", obj("id", id, "groupNo", "SF" + id, "doctorId", str(r.me, "id")));
        }
        f.addProperty("name", name);
        f.addProperty("status", status);
        f.addProperty("createTime", StubServer.now());
        f.add("users", users);
        f.add("contents", contents);
        return str(f, "groupNo");
    }

    private boolean taken(StubServer.Req r, String name, JsonObject self) {
        for (JsonObject f : s.mine(r, "followUps")) if (f != self && eq(f, "name", name.trim())) return true;
        return false;
    }

    private List<JsonObject> byStatus(StubServer.Req r, int status) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : s.mine(r, "followUps")) if (num(f, "status") == status) l.add(0, f);
        return l;
    }

    private static JsonObject summary(JsonObject f) {
        JsonObject o = pick(f, "id", "groupNo", "name", "createTime", "status");
        o.addProperty("userCount", arr(f, "users").size());
        return o;
    }

    private static boolean done(JsonObject f, JsonObject content) {
        return num(f, "status") == SENT && txt(content, "sendTime").compareTo(StubServer.now()) <= 0;
    }

    private static double achieved(JsonObject f) {
        int all = arr(f, "users").size() * arr(f, "contents").size(), done = 0;
        for (JsonElement c : arr(f, "contents")) if (done(f, c.getAsJsonObject())) done += arr(f, "users").size();
        return all == 0 ? 0 : Math.round(100.0 * done / all) / 100.0;
    }

    /** The plan with one entry per patient, each holding the contents and whether they are done. */
    private JsonObject details(JsonObject f) {
        JsonObject o = summary(f);
        o.addProperty("achievePercent", achieved(f));
        JsonArray detail = new JsonArray(), userVos = new JsonArray();
        for (JsonElement u : arr(f, "users")) {
            JsonObject p = s.find("patients", "id", str(u.getAsJsonObject(), "patientId"));
            if (p == null) continue;
            JsonObject who = obj("patientId", p.get("id"), "userId", p.get("userId"), "patientName", p.get("name"),
                    "patientAge", p.get("age"), "patientMonths", p.get("months"), "patientDays", p.get("days"),
                    "patientGender", p.get("gender"));
            JsonArray contents = new JsonArray();
            int answered = 0;
            for (JsonElement c : arr(f, "contents")) {
                JsonObject vo = pick(c.getAsJsonObject(), "name", "content", "sendTime");
                boolean receipt = arr(c.getAsJsonObject(), "receipts").contains(new JsonPrimitive(str(p, "id")));
                answered += receipt ? 1 : 0;
                vo.addProperty("status", receipt ? 2 : 1);
                vo.add("userId", p.get("userId"));
                vo.add("createTime", vo.get("sendTime"));
                contents.add(vo);
            }
            JsonObject entry = who.deepCopy();
            entry.add("followUpVoList", contents);
            detail.add(entry);
            who.addProperty("status", answered == contents.size() && answered > 0 ? 2 : 1);
            userVos.add(who);
        }
        o.add("followUpDetailList", detail);
        o.add("followUpUserVoList", userVos);
        return o;
    }
}
