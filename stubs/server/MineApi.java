/*
 * Stands in for the app's backend, which can't be had: the "mine" area — doctor profile and avatar,
 * electronic signature and its certificate page, income, voice-notice switch, consult history,
 * evaluations, system and hospital notices, and the clinic room pages (room, doctors, follow).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.StubServer.arr;
import static server.StubServer.eq;
import static server.StubServer.fail;
import static server.StubServer.ms;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.pick;
import static server.StubServer.str;
import static server.StubServer.txt;

class MineApi {
    private final StubServer s;

    MineApi(StubServer s) {
        this.s = s;
        s.on("/api/doctor/doctorInfo/findInfo", r -> info(r.me));
        s.on("/api/doctor/doctorInfo/update", r -> {
            for (String k : new String[]{"avatar", "speciality", "introduction"}) {
                if (r.s(k) != null) r.me.addProperty(k, r.s(k));
            }
            return info(r.me);
        });
        s.on("/api/base/electronicSignature/find", r -> r.me.get("signature"));
        s.on("/api/base/electronicSignature/submit", this::signature);
        s.raw("/api/base/electronicSignature/freemarker/certificate", this::certificate);
        s.on("/api/doctor/account/index", this::account);
        s.on("/api/doctor/getDoctorNoticeStatus", r -> obj("noticeOpenStatus", r.me.get("noticeOpenStatus")));
        s.on("/api/doctor/modifyNoticeStatus", r -> {
            r.me.addProperty("noticeOpenStatus", Boolean.parseBoolean(r.need("isOpen", "isOpen不能为空")));
            return null;
        });
        s.on("/api/core/consult/docHistoryConsult", this::history);
        s.on("/api/doctor/evaluate/pageList", r -> {
            int score = r.i("score", -1);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : newest(s.mine(r, "evaluations"), "createTime")) {
                if (score == -1 || num(e, "score") == score) l.add(evaluation(e));
            }
            return s.page(l, r);
        });
        s.on("/api/doctor/evaluate/groupScore", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (int score : new int[]{-1, 3, 1, 2, 4}) {
                int n = 0;
                for (JsonObject e : s.mine(r, "evaluations")) if (score == -1 || num(e, "score") == score) n++;
                l.add(obj("score", score, "number", n));
            }
            return l;
        });
        s.on("/api/doctor/evaluate/updateHidden", r -> {
            s.mine(r, "evaluations", "id", r.need("id", "评价不存在"), "评价不存在").addProperty("isHidden", r.b("isHidden"));
            return null;
        });
        s.on("/api/base/sys/notice/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : newest(s.mine(r, "notices"), "time")) {
                if (r.s("noticeType") == null || eq(n, "noticeType", r.s("noticeType"))) l.add(n);
            }
            return s.page(l, r);
        });
        s.on("/api/base/sys/notice/read", r -> {
            s.mine(r, "notices", "id", r.need("id", "消息不存在"), "消息不存在").addProperty("readStatus", 1);
            return null;
        });
        s.on("/api/base/sys/hospitalInternalNotice/findPageList",
                r -> s.page(newest(s.all("hospitalNotices"), "createTime"), r));
        s.on("/api/base/sys/hospitalInternalNotice/getNoticeDetails",
                r -> s.get("hospitalNotices", "id", r.need("id", "公告不存在"), "公告不存在"));
        s.on("/api/core/room/index", this::room);
        s.on("/api/core/room/findRoomEvaluate", r -> {
            List<JsonObject> l = new ArrayList<>();
            // The doctor's page asks before it knows the room (roomId ""): then all of the doctor's evaluations.
            String roomId = r.s("roomId");
            for (JsonObject e : newest(roomId == null || roomId.isEmpty() ? s.all("evaluations") : s.where("evaluations", "roomId", roomId), "createTime")) {
                boolean ofDoctor = r.s("doctorId") == null || r.s("doctorId").isEmpty() || eq(e, "doctorId", r.s("doctorId"));
                if (ofDoctor && !"true".equals(str(e, "isHidden"))) l.add(evaluation(e));
            }
            return s.page(l, r);
        });
        s.on("/api/core/room/doctor/delete", r -> {
            JsonObject room = s.get("rooms", "id", r.need("roomId", "诊室不存在"), "诊室不存在");
            if (eq(room, "masterId", str(r.me, "id"))) throw fail("主理人不能退出诊室");
            if (!remove(arr(room, "doctorIds"), str(r.me, "id"))) throw fail("您不在该诊室");
            return null;
        });
        s.on("/api/core/room/doctor/pageRoomDoctorList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : arr(roomOf(r.s("roomId"), r.s("doctorId")), "doctorIds")) {
                JsonObject d = s.find("doctors", "id", id.getAsString());
                String type = r.s("professionType");
                if (d != null && (type == null || type.isEmpty() || eq(d, "professionType", type))) l.add(card(d));
            }
            return s.page(l, r);
        });
        s.on("/api/user/follow/follow", r -> {
            String me = str(r.me, "id"), target = r.need("targetId", "关注对象不存在");
            boolean followed = !s.remove("follows", f -> eq(f, "userId", me) && eq(f, "targetId", target));
            if (followed) s.insert("follows", obj("userId", me, "targetId", target, "targetType", r.i("targetType", 3)));
            return followed;
        });
    }

    static JsonObject info(JsonObject d) {
        JsonObject o = pick(d, "id", "doctorId", "name", "avatar", "gender", "mobile", "deptName",
                "hospitalName", "technicalTitles", "academicTitle", "professionType", "authStatus", "speciality");
        o.add("identityId", d.get("idCard")); // the app fills the real-name form's ID number with it
        o.addProperty("signatureUrl", d.get("signature") instanceof JsonObject ? str(d.getAsJsonObject("signature"), "electronicSignatureUrl") : "");
        return o;
    }

    /** The signature is kept only for the doctor's own name. */
    private Object signature(StubServer.Req r) {
        String url = r.need("electronicSignatureUrl", "请先签名"), name = r.need("name", "姓名不能为空");
        if (!name.equals(str(r.me, "name"))) throw fail("姓名与医生信息不一致");
        r.me.add("signature", obj("electronicSignatureUrl", url, "name", name, "idCard", r.s("idCard"),
                "mobile", r.s("mobile"), "createTime", StubServer.now()));
        return null;
    }

    private void certificate(StubServer.Req r, HttpExchange ex) throws IOException {
        JsonObject d = s.find("doctors", "id", r.s("targetId"));
        JsonObject sign = d != null && d.get("signature") instanceof JsonObject ? d.getAsJsonObject("signature") : null;
        String html = sign == null ? "<html><body><p>未找到证书</p></body></html>"
                : "<html><body><h3>电子签名证书</h3><p>医生：" + str(d, "name") + "</p><p>医院：" + str(d, "hospitalName")
                + "</p><p>签发时间：" + str(sign, "createTime") + "</p><img src=\"" + str(sign, "electronicSignatureUrl")
                + "\"/></body></html>";
        s.reply(ex, sign == null ? 404 : 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Income of the month given as "yyyy-MM": personal, and the share from rooms (profit), day by day;
     * usable = all income minus withdrawals.
     */
    private Object account(StubServer.Req r) {
        String month = r.s("time") == null ? YearMonth.now().toString() : r.s("time");
        BigDecimal personal = BigDecimal.ZERO, room = BigDecimal.ZERO, usable = new BigDecimal(txt(r.me, "withdrawn")).negate();
        Map<String, BigDecimal> daily = new TreeMap<>();
        for (JsonObject in : s.mine(r, "incomes")) {
            BigDecimal amount = new BigDecimal(str(in, "amount"));
            usable = usable.add(amount);
            if (!str(in, "date").startsWith(month)) continue;
            if (eq(in, "source", "room")) room = room.add(amount); else personal = personal.add(amount);
            daily.merge(str(in, "date"), amount, BigDecimal::add);
        }
        JsonArray days = new JsonArray();
        daily.forEach((date, amount) -> days.add(obj("date", date, "amount", money(amount))));
        return obj("profitAmount", money(room), "personalAmount", money(personal),
                "roomAmount", money(room), "usableAmount", money(usable), "dailyList", days);
    }

    /** Finished consults, newest first, filtered by patient name and by a date range or a preset (1 this month, 2 last month, 3 this year). */
    private Object history(StubServer.Req r) {
        LocalDate from = null, to = null, now = LocalDate.now();
        if (r.s("startTime") != null && !r.s("startTime").isEmpty()) {
            from = PlanApi.date(r.s("startTime"));
            to = PlanApi.date(r.need("endTime", "请选择结束时间"));
        } else if (r.i("dateType", 0) == 1) {
            from = now.withDayOfMonth(1);
            to = now;
        } else if (r.i("dateType", 0) == 2) {
            from = now.minusMonths(1).withDayOfMonth(1);
            to = now.withDayOfMonth(1).minusDays(1);
        } else if (r.i("dateType", 0) == 3) {
            from = now.withDayOfYear(1);
            to = now;
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : newest(s.mine(r, "consults"), "createTime")) {
            JsonObject item = s.consultItem(c);
            LocalDate day = java.time.Instant.ofEpochMilli(ms(c, "createTime")).atZone(ZoneId.systemDefault()).toLocalDate();
            boolean done = num(c, "consultStatus") >= 3 && num(c, "consultStatus") <= 5;
            boolean named = r.s("patientName") == null || txt(item, "patientName").contains(r.s("patientName"));
            if (done && named && (from == null || !day.isBefore(from) && !day.isAfter(to))) l.add(item);
        }
        return obj("count", l.size(), "list", s.page(l, r));
    }

    /** Room page: the given room, else the room of the given doctor. */
    private Object room(StubServer.Req r) {
        JsonObject room = roomOf(r.s("roomId"), r.s("doctorId"));
        List<JsonObject> doctors = new ArrayList<>();
        JsonArray professions = new JsonArray();
        for (JsonElement id : arr(room, "doctorIds")) {
            JsonObject d = s.find("doctors", "id", id.getAsString());
            if (d == null) continue;
            doctors.add(card(d));
            if (!professions.contains(d.get("professionType"))) professions.add(d.get("professionType"));
        }
        String me = str(r.me, "id"), master = str(room, "masterId");
        boolean follow = s.where("follows", "targetId", master).stream().anyMatch(f -> eq(f, "userId", me));
        return obj("roomInfo", pick(room, "id", "masterId", "roomName", "logo", "description", "roomPhone"),
                "doctorInfoList", doctors, "doctorProfessionList", professions, "follow", follow);
    }

    private JsonObject roomOf(String roomId, String doctorId) {
        if (roomId != null && !roomId.isEmpty()) return s.get("rooms", "id", roomId, "诊室不存在");
        for (JsonObject room : s.all("rooms")) {
            for (JsonElement id : arr(room, "doctorIds")) if (id.getAsString().equals(doctorId)) return room;
        }
        throw fail("诊室不存在");
    }

    /** A doctor as the room pages show one; rest = no shift planned today. */
    JsonObject card(JsonObject d) {
        JsonObject c = pick(d, "id", "doctorId", "name", "avatar", "deptName", "hospitalName", "technicalTitles",
                "speciality", "professionType");
        c.addProperty("rest", !PlanApi.onDuty(s, str(d, "id")));
        c.add("busDoctorProvideOpenDetailsVoList", arr(d, "services"));
        return c;
    }

    private static JsonObject evaluation(JsonObject e) {
        JsonObject o = e.deepCopy();
        o.add("hidden", e.get("isHidden"));
        return o;
    }

    static List<JsonObject> newest(List<JsonObject> l, String timeKey) {
        l.sort(Comparator.comparingLong((JsonObject o) -> ms(o, timeKey)).reversed());
        return l;
    }

    private static boolean remove(JsonArray a, String value) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsString().equals(value)) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    private static String money(BigDecimal b) {
        return b.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
