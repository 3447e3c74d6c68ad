/*
 * Stands in for the app's backend, which can't be had: scheduling. Shifts are the doctor's time
 * slots (an end not after the start is on the next day, "次日hh:mm"); plans put a shift on a date.
 * A cycle (date range + week days + shifts) expands into one plan per matching day and shift; a
 * single day replaces that day's plans. The plans one save makes for one shift share an unqiueCode
 * (one row of the overview), by which they are changed or deleted.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.StubServer.arr;
import static server.StubServer.eq;
import static server.StubServer.fail;
import static server.StubServer.obj;
import static server.StubServer.pick;
import static server.StubServer.str;
import static server.StubServer.txt;

class PlanApi {
    private static final String WEEK = "一二三四五六日";
    private final StubServer s;

    PlanApi(StubServer s) {
        this.s = s;
        for (JsonObject c : s.all("cycles")) {
            expand(str(c, "doctorId"), date(str(c, "startDate")), date(str(c, "endDate")), week(str(c, "week")),
                    arr(c, "shiftsIds"), str(c, "unqiueCode"));
        }
        s.on("/api/doctor/plan/shifts/shiftsList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sh : s.mine(r, "shifts")) {
                JsonObject o = pick(sh, "id", "shiftsName", "startTime", "endTime");
                o.addProperty("hourUpperNum", txt(r.me, "hourUpperNum"));
                l.add(o);
            }
            return l;
        });
        s.on("/api/doctor/plan/shifts/setHourUpperNum", r -> {
            int n = r.i("hourUpperNum", 0);
            if (n < 1) throw fail("请输入正确的接诊上限");
            r.me.addProperty("hourUpperNum", n);
            return null;
        });
        s.on("/api/doctor/plan/shifts/insert", r -> shift(r, null));
        s.on("/api/doctor/plan/shifts/update", r -> shift(r, s.mine(r, "shifts", "id", r.need("shiftsId", "班次不存在"), "班次不存在")));
        s.on("/api/doctor/plan/shifts/delete", r -> {
            String id = str(s.mine(r, "shifts", "id", r.need("shiftsId", "班次不存在"), "班次不存在"), "id");
            s.remove("shifts", x -> eq(x, "id", id));
            s.remove("plans", p -> eq(p, "shiftsId", id));
            return null;
        });
        s.on("/api/doctor/plan/insertSingle", r -> {
            String day = date(r.need("planDate", "请选择日期")).toString(), me = str(r.me, "id");
            List<JsonObject> shifts = new ArrayList<>();
            for (JsonElement id : r.a("shiftsIds")) shifts.add(myShift(r, id.getAsString()));
            s.remove("plans", p -> eq(p, "doctorId", me) && eq(p, "planDate", day));
            for (JsonObject sh : shifts) addPlan(me, day, sh, "S" + s.newId());
            return null;
        });
        s.on("/api/doctor/plan/insertCycle", r -> {
            LocalDate from = date(r.need("startDate", "请选择开始日期")), to = date(r.need("endDate", "请选择结束日期"));
            if (to.isBefore(from)) throw fail("结束日期不能早于开始日期");
            Set<DayOfWeek> days = week(txt(r.p, "week"));
            if (days.isEmpty()) throw fail("请选择星期");
            if (count(from, to, days) == 0) throw fail("所选日期内没有所选的星期");
            if (r.a("shiftsIds").size() == 0) throw fail("班次不能为空");
            for (JsonElement id : r.a("shiftsIds")) myShift(r, id.getAsString());
            String me = str(r.me, "id"), code = r.s("unqiueCode");
            if (code == null || code.isEmpty()) {
                for (JsonElement id : r.a("shiftsIds")) expand(me, from, to, days, List.of(id), "C" + s.newId());
            } else {
                if (!s.remove("plans", p -> eq(p, "doctorId", me) && eq(p, "unqiueCode", code))) throw fail("排班不存在");
                expand(me, from, to, days, r.a("shiftsIds"), code);
            }
            return null;
        });
        s.on("/api/doctor/plan/planSetList", this::month);
        s.on("/api/doctor/plan/findByPlanDate", r -> day(str(r.me, "id"), date(r.need("planDate", "请选择日期")).toString()));
        s.on("/api/doctor/plan/delete", r -> {
            String me = str(r.me, "id"), code = r.s("unqiueCode");
            if (code != null && !code.isEmpty()) {
                if (!s.remove("plans", p -> eq(p, "doctorId", me) && eq(p, "unqiueCode", code))) throw fail("排班不存在");
            } else {
                if (r.a("ids").size() == 0) throw fail("请选择排班");
                for (JsonElement id : r.a("ids")) s.remove("plans", p -> eq(p, "doctorId", me) && eq(p, "planId", id.getAsString()));
            }
            return null;
        });
        s.on("/api/doctor/plan/planOverviewList", r -> {
            Map<String, JsonObject> byShift = new TreeMap<>();
            for (JsonObject p : sorted(s.mine(r, "plans"))) {
                JsonObject sh = s.find("shifts", "id", str(p, "shiftsId"));
                JsonObject o = byShift.computeIfAbsent(str(p, "shiftsId"), k -> obj("shiftsId", k,
                        "shiftsName", sh == null ? "" : str(sh, "shiftsName"), "startDate", str(p, "planDate")));
                o.add("endDate", p.get("planDate"));
            }
            return new ArrayList<>(byShift.values());
        });
        s.on("/api/doctor/plan/planOverviewDetailsList", r -> {
            Map<String, JsonObject> byCode = new TreeMap<>();
            for (JsonObject p : sorted(s.mine(r, "plans"))) {
                if (!eq(p, "shiftsId", r.need("shiftsId", "班次不存在"))) continue;
                JsonObject o = byCode.computeIfAbsent(str(p, "unqiueCode"), k -> obj("unqiueCode", k,
                        "doctorName", str(r.me, "name"), "isAdmin", eq(r.me, "planAdmin", "true"), "startDate", str(p, "planDate")));
                o.add("endDate", p.get("planDate"));
            }
            return new ArrayList<>(byCode.values());
        });
    }

    /** Whether the doctor has a shift planned today. */
    static boolean onDuty(StubServer s, String doctorId) {
        for (JsonObject p : s.where("plans", "planDate", StubServer.today())) if (eq(p, "doctorId", doctorId)) return true;
        return false;
    }

    /** A date written yyyy-MM-dd, yyyy/M/d or the like. */
    static LocalDate date(String text) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(String.valueOf(text));
        if (!m.find()) throw fail("日期格式错误: " + text);
        return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    /** Week days named 一..六, 日 (or 天, or 1..7), comma separated. */
    private static Set<DayOfWeek> week(String text) {
        Set<DayOfWeek> days = EnumSet.noneOf(DayOfWeek.class);
        for (String d : String.valueOf(text).split(",")) {
            String name = d.trim().replace("周", "").replace("星期", "").replace("天", "日");
            int i = name.length() == 1 ? WEEK.indexOf(name) : -1;
            if (i < 0 && name.matches("[1-7]")) i = Integer.parseInt(name) - 1;
            if (i >= 0) days.add(DayOfWeek.of(i + 1));
        }
        return days;
    }

    private static int count(LocalDate from, LocalDate to, Set<DayOfWeek> days) {
        int n = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) if (days.contains(d.getDayOfWeek())) n++;
        return n;
    }

    /** Adds a plan for each matching day and shift not planned yet. */
    private void expand(String doctorId, LocalDate from, LocalDate to, Set<DayOfWeek> days, Iterable<JsonElement> shifts, String code) {
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (!days.contains(d.getDayOfWeek())) continue;
            for (JsonElement id : shifts) addPlan(doctorId, d.toString(), s.get("shifts", "id", id.getAsString(), "班次不存在"), code);
        }
    }

    private void addPlan(String doctorId, String day, JsonObject shift, String code) {
        for (JsonObject p : s.where("plans", "planDate", day)) {
            if (eq(p, "doctorId", doctorId) && eq(p, "shiftsId", str(shift, "id"))) return;
        }
        s.insert("plans", obj("planId", s.newId(), "doctorId", doctorId, "shiftsId", str(shift, "id"), "planDate", day, "unqiueCode", code));
    }

    private JsonObject myShift(StubServer.Req r, String id) {
        return s.mine(r, "shifts", "id", id, "班次不存在");
    }

    /** Adds (sh == null) or changes a shift: a name unique for the doctor; an end not after the start is the next day's. */
    private Object shift(StubServer.Req r, JsonObject sh) {
        String name = r.need("shiftsName", "请填写班次名称"), start = time(r.need("startTime", "请选择开始时间")),
                end = time(r.need("endTime", "请选择结束时间"));
        if (end.compareTo(start) <= 0) end = "次日" + end;
        for (JsonObject other : s.mine(r, "shifts")) if (other != sh && eq(other, "shiftsName", name)) throw fail("班次名称已存在");
        if (sh == null) sh = s.insert("shifts", obj("id", s.newId(), "doctorId", str(r.me, "id")));
        sh.addProperty("shiftsName", name);
        sh.addProperty("startTime", start);
        sh.addProperty("endTime", end);
        return sh.get("id");
    }

    private static String time(String text) {
        Matcher m = Pattern.compile("(\\d{1,2}):(\\d{2})").matcher(text);
        if (!m.find()) throw fail("时间格式错误: " + text);
        return String.format("%02d:%s", Integer.parseInt(m.group(1)), m.group(2));
    }

    /** The plans of one day with their shifts, earliest first. */
    private List<JsonObject> day(String doctorId, String day) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : s.where("plans", "planDate", day)) {
            JsonObject sh = s.find("shifts", "id", str(p, "shiftsId"));
            if (!eq(p, "doctorId", doctorId) || sh == null) continue;
            JsonObject o = pick(p, "planId", "shiftsId");
            for (String k : new String[]{"shiftsName", "startTime", "endTime"}) o.add(k, sh.get(k));
            l.add(o);
        }
        l.sort(Comparator.comparing(o -> str(o, "startTime")));
        return l;
    }

    /** Today's plans and a calendar of the month that is "month" months from now (one entry per day). */
    private Object month(StubServer.Req r) {
        String me = str(r.me, "id");
        List<JsonObject> today = day(me, StubServer.today());
        for (JsonObject o : today) o.add("hourUpperNum", r.me.get("hourUpperNum"));
        List<JsonObject> calendar = new ArrayList<>();
        YearMonth ym = YearMonth.now().plusMonths(r.i("month", 0));
        for (int i = 1; i <= ym.lengthOfMonth(); i++) {
            String d = ym.atDay(i).toString();
            List<JsonObject> plans = day(me, d);
            List<String> names = new ArrayList<>();
            for (JsonObject p : plans) names.add(str(p, "shiftsName"));
            calendar.add(obj("planId", plans.isEmpty() ? "" : str(plans.get(0), "planId"), "shiftsName", String.join(",", names),
                    "calendar", d, "isPlan", !plans.isEmpty()));
        }
        return obj("busDoctorPlanTodyVo", today, "busDoctorPlanCalendarListVo", calendar);
    }

    private static List<JsonObject> sorted(List<JsonObject> plans) {
        plans.sort(Comparator.comparing(p -> str(p, "planDate")));
        return plans;
    }
}
