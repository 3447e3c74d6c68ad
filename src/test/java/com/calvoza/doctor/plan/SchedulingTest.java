package com.calvoza.doctor.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.plan.PlanOverviewActivity;
import com.calvoza.doctor.activity.plan.PlanSetListActivity;
import com.calvoza.doctor.activity.plan.ShiftAllListActivity;
import com.calvoza.doctor.activity.plan.ShiftDetailActivity;
import com.calvoza.doctor.activity.plan.ShiftSetAndNewActivity;
import com.calvoza.doctor.activity.plan.ShiftSetListActivity;
import com.calvoza.doctor.dialog.CalendarListDialog;
import com.calvoza.doctor.dialog.PlanSingleDialog;
import com.calvoza.doctor.dialog.ShiftTimeDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lib.config.BaseUrlConfig;
import com.lib.other.UserUtil;
import com.lib.utils.CommonUtil;
import com.lib.wheelview.WheelView;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Scheduling against the stand-in server: the month plan, making and editing plans, shifts, and
 * the overview. Seed: shifts 9001 上午 08:00-12:00 and 9002 下午 14:00-17:30; 上午 every day from
 * today-7 to today+14 (C9100) and on today+20 (S9300); 下午 on Mon/Wed/Fri from today to today+30.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SchedulingTest {
    private static final LocalDate TODAY = LocalDate.now();
    private StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServerAndLogIn() {
        server = StubServer.start(0);
        BaseUrlConfig.URL_ROOT = server.url();
        BaseUrlConfig.WEB_URL = server.url() + "/h5";
        JsonObject me = server.login("13800000000");
        UserUtil.getInstance().loginSucc(me.get("token").getAsString(), me.get("doctorRcId").getAsString(), me.get("rcToken").getAsString());
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void monthPlanOpensADayToDeleteThenAddsToTheEmptyDay() {
        LocalDate day = TODAY.plusDays(1);
        PlanSetListActivity month = open(PlanSetListActivity.class, null);
        waitFor(() -> "今日有排班".equals(text(month, R.id.no11)));
        assertEquals(TODAY.getYear() + "年" + TODAY.getMonthValue() + "月", monthLabel(month));
        click(month, R.id.btn_next_month);
        click(month, R.id.btn_next_month);
        assertEquals("最多查看最近一个月排班", toast());
        LocalDate next = TODAY.plusMonths(1);
        assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", monthLabel(month));
        if (day.getMonthValue() == TODAY.getMonthValue()) click(month, R.id.btn_last_month);
        waitFor(() -> scheme(month, day).startsWith("上午"));

        clickView(cell(month, day));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlanSingleDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().startsWith(day.toString()));
        assertEquals(plans(day).size(), ((RecyclerView) dialog.findViewById(R.id.rv_shift_day)).getAdapter().getItemCount());
        clickView(dialog.findViewById(R.id.btn_del));
        clickView(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
        waitFor(() -> plans(day).isEmpty() && "无排班".equals(scheme(month, day)));

        clickView(cell(month, day));
        Intent single = shadowOf(month).getNextStartedActivity();
        assertTrue(single.hasExtra("today"));
        assertEquals(day.toString(), single.getStringExtra("singPlanDate"));
        PlanOverviewActivity add = open(PlanOverviewActivity.class, single);
        TagFlowLayout offered = add.findViewById(R.id.flow_kexuan);
        waitFor(() -> offered.getChildCount() == 3);
        clickView(tag(offered, "上午"));
        click(add, R.id.btn_save);
        waitFor(add::isFinishing);
        assertEquals(Set.of("9001"), shiftsOn(day));
        opened.get(0).pause().resume();
        waitFor(() -> "上午".equals(scheme(month, day)));
    }

    @Test
    public void cycleOverARangeGivesExactlyTheChosenWeekDays() {
        LocalDate from = TODAY.plusDays(1), to = TODAY.plusDays(14);
        PlanOverviewActivity cycle = open(PlanOverviewActivity.class, null);
        TagFlowLayout offered = cycle.findViewById(R.id.flow_kexuan);
        waitFor(() -> offered.getChildCount() == 3);

        click(cycle, R.id.no140);
        Dialog calendar = ShadowDialog.getLatestDialog();
        assertTrue(calendar instanceof CalendarListDialog);
        pickDay(calendar, from);
        pickDay(calendar, to);
        clickView(calendar.findViewById(R.id.tv_confirm));
        assertEquals(from + " - " + to, text(cycle, R.id.tv_date_range));
        RecyclerView week = cycle.findViewById(R.id.rv_week);
        for (int i : new int[]{0, 1, 3, 5, 6}) { // 日..六: keep 二 and 四
            clickView(week.getChildAt(i).findViewById(R.id.item_number));
        }
        clickView(tag(offered, "下午"));
        click(cycle, R.id.btn_save);
        waitFor(cycle::isFinishing);
        assertEquals("保存成功", toast());

        Set<String> made = new TreeSet<>(), expected = new TreeSet<>();
        for (JsonElement e : server.rows("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("shiftsId").getAsString().equals("9002") && !p.get("unqiueCode").getAsString().equals("C9200")) {
                made.add(p.get("planDate").getAsString());
            }
        }
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (d.getDayOfWeek() == DayOfWeek.TUESDAY || d.getDayOfWeek() == DayOfWeek.THURSDAY) expected.add(d.toString());
        }
        assertEquals(expected, made);
    }

    @Test
    public void aSingleDayIsEditedFromTheMonth() {
        LocalDate day = TODAY.plusDays(3);
        PlanSetListActivity month = open(PlanSetListActivity.class, null);
        if (day.getMonthValue() != TODAY.getMonthValue()) click(month, R.id.btn_next_month);
        waitFor(() -> scheme(month, day).startsWith("上午"));
        clickView(cell(month, day));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlanSingleDialog);
        clickView(ShadowDialog.getLatestDialog().findViewById(R.id.btn_text));
        Intent edit = shadowOf(month).getNextStartedActivity();
        assertTrue(edit.hasExtra("edit") && edit.hasExtra("shiftsBanci"));

        PlanOverviewActivity editor = open(PlanOverviewActivity.class, edit);
        TagFlowLayout chosen = editor.findViewById(R.id.flow_banci), offered = editor.findViewById(R.id.flow_kexuan);
        assertEquals(plans(day).size(), chosen.getChildCount());
        waitFor(() -> offered.getChildCount() == 3);
        while (chosen.getChildCount() > 0) clickView(chosen.getChildAt(0));
        clickView(tag(offered, "下午"));
        click(editor, R.id.btn_save);
        waitFor(editor::isFinishing);
        assertEquals(Set.of("9002"), shiftsOn(day));
    }

    @Test
    public void shiftsAreListedAddedEditedAndDeletedAndTheCapIsSet() {
        ShiftSetListActivity list = open(ShiftSetListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.rv_bc);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        settle();
        assertEquals("08:00-12:00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("5", text(list, R.id.tv_person_num));
        click(list, R.id.tv_person_num);
        Dialog cap = ShadowDialog.getLatestDialog();
        ((EditText) cap.findViewById(R.id.qmui_dialog_edit_input)).setText("8");
        clickView(withText(cap.getWindow().getDecorView(), "确定"));
        waitFor(() -> doctor().get("hourUpperNum").getAsInt() == 8);
        assertEquals("8", text(list, R.id.tv_person_num));

        click(list, R.id.btn_new_shift);
        ShiftSetAndNewActivity add = open(ShiftSetAndNewActivity.class, shadowOf(list).getNextStartedActivity());
        name(add, "夜班");
        time(add, R.id.btn_start, 0, 22, 0);
        time(add, R.id.btn_end, 1, 6, 30);
        assertEquals("06:30", text(add, R.id.tv_end_time));
        click(add, R.id.btn_add_new);
        waitFor(add::isFinishing);
        JsonObject night = shift("夜班");
        assertEquals("22:00", night.get("startTime").getAsString());
        assertEquals("次日06:30", night.get("endTime").getAsString());
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        settle();

        clickView(rows.getChildAt(2));
        ShiftSetAndNewActivity edit = open(ShiftSetAndNewActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("次日06:30", text(edit, R.id.tv_end_time));
        name(edit, "晚班");
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        assertNull(shift("夜班"));
        assertEquals("次日06:30", shift("晚班").get("endTime").getAsString());

        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        settle();
        clickView(rows.getChildAt(2));
        ShiftSetAndNewActivity del = open(ShiftSetAndNewActivity.class, shadowOf(list).getNextStartedActivity());
        click(del, R.id.btn_del);
        waitFor(del::isFinishing);
        assertNull(shift("晚班"));
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void anUnnamedOrUntimedShiftAndANonNumberCapAreRefused() {
        ShiftSetListActivity list = open(ShiftSetListActivity.class, null);
        waitFor(() -> "5".equals(text(list, R.id.tv_person_num)));
        click(list, R.id.tv_person_num);
        Dialog cap = ShadowDialog.getLatestDialog();
        ((EditText) cap.findViewById(R.id.qmui_dialog_edit_input)).setText("+5#");
        clickView(withText(cap.getWindow().getDecorView(), "确定"));
        assertEquals("请输入预约上限人数", toast());
        assertTrue(cap.isShowing());
        assertEquals(5, doctor().get("hourUpperNum").getAsInt());

        Intent intent = new Intent().putExtra("new", "new");
        ShiftSetAndNewActivity add = open(ShiftSetAndNewActivity.class, intent);
        click(add, R.id.btn_add_new);
        assertEquals("请填写班次名称", toast());
        name(add, "夜班");
        click(add, R.id.btn_add_new);
        waitFor(() -> "请选择开始时间".equals(toast()));
        time(add, R.id.btn_start, 0, 9, 0);
        time(add, R.id.btn_end, 0, 8, 30);
        assertEquals("结束时间应大于开始时间", toast());
        click(add, R.id.btn_add_new);
        waitFor(() -> "请选择结束时间".equals(toast()));
        time(add, R.id.btn_end, 0, 17, 0);
        time(add, R.id.btn_start, 0, 18, 0);
        assertEquals("结束时间应大于开始时间", toast());
        assertEquals("09:00", text(add, R.id.tv_start_time));
        assertFalse(add.isFinishing());
        assertNull(shift("夜班"));
    }

    @Test
    public void overviewListsShiftsAndTheDetailEditsAndDeletesByCode() {
        ShiftAllListActivity all = open(ShiftAllListActivity.class, null);
        RecyclerView shifts = all.findViewById(R.id.rv);
        waitFor(() -> shifts.getAdapter().getItemCount() == 2);
        settle();
        assertEquals(TODAY.minusDays(7) + "-" + TODAY.plusDays(20), ((TextView) shifts.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        clickView(shifts.getChildAt(0));
        Intent open = shadowOf(all).getNextStartedActivity();
        assertEquals("9001", open.getStringExtra("shiftsId"));

        ShiftDetailActivity detail = open(ShiftDetailActivity.class, open);
        RecyclerView rows = detail.findViewById(R.id.rv);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        settle();
        String day = TODAY.plusDays(20).toString();
        assertEquals(day + "至" + day, ((TextView) rows.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.btn_edit).getVisibility()); // the doctor is his plans' admin
        clickView(rows.getChildAt(1).findViewById(R.id.btn_edit));
        Intent single = shadowOf(detail).getNextStartedActivity();
        assertFalse(single.hasExtra("shiftsBanci"));
        PlanOverviewActivity editor = open(PlanOverviewActivity.class, single);
        TagFlowLayout chosen = editor.findViewById(R.id.flow_banci);
        assertEquals(1, chosen.getChildCount());
        assertEquals("上午", ((TextView) chosen.getChildAt(0).findViewById(R.id.tv_tag)).getText().toString());

        clickView(rows.getChildAt(0).findViewById(R.id.btn_edit));
        Intent range = shadowOf(detail).getNextStartedActivity();
        assertEquals("C9100", range.getStringExtra("unqiueCode"));
        PlanOverviewActivity cycle = open(PlanOverviewActivity.class, range);
        click(cycle, R.id.btn_save);
        waitFor(cycle::isFinishing);
        assertEquals(22, codeCount("C9100"));

        clickView(rows.getChildAt(1).findViewById(R.id.btn_del));
        waitFor(() -> codeCount("S9300") == 0 && rows.getAdapter().getItemCount() == 1);
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** The month label (rows of today's plans hold tv_time too). */
    private static String monthLabel(PlanSetListActivity month) {
        return ((TextView) ((View) month.findViewById(R.id.btn_last_month).getParent()).findViewById(R.id.tv_time)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        clickView(activity.findViewById(id));
    }

    /**
     * Clicks as a user would: past the app's double-tap guard (800 ms of wall time) and ButterKnife's
     * one-click-per-frame guard, whose re-enabling post an earlier test may have left unrun.
     */
    private static void clickView(View view) {
        assertNotNull(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Field lastClick = CommonUtil.class.getDeclaredField("lastClick");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The month view's cell of this day (the visible one, not a neighbour month's). */
    private static View cell(PlanSetListActivity month, LocalDate day) {
        RecyclerView rv = month.findViewById(R.id.recycler_select_date);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView number = rv.getChildAt(i).findViewById(R.id.item_number);
            if (number.getVisibility() == View.VISIBLE && number.getText().toString().equals(String.valueOf(day.getDayOfMonth()))) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private static String scheme(PlanSetListActivity month, LocalDate day) {
        View cell = cell(month, day);
        return cell == null ? "" : ((TextView) cell.findViewById(R.id.tv_scheme)).getText().toString();
    }

    private static View tag(TagFlowLayout flow, String name) {
        return (View) withText(flow, name).getParent();
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a day in the range picker's month list. */
    private static void pickDay(Dialog calendar, LocalDate day) {
        settle();
        RecyclerView rv = (RecyclerView) ((ViewGroup) calendar.findViewById(R.id.calendar)).getChildAt(1);
        String title = day.getYear() + "年" + day.getMonthValue() + "月";
        boolean inMonth = false;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder == null) continue;
            String text = ((TextView) holder.itemView).getText().toString();
            if (text.contains("年")) {
                inMonth = text.equals(title);
            } else if (inMonth && text.equals(String.valueOf(day.getDayOfMonth()))) {
                clickView(holder.itemView);
                return;
            }
        }
        fail("no cell for " + day);
    }

    /** Names the shift through the name dialog. */
    private static void name(ShiftSetAndNewActivity screen, String name) {
        click(screen, R.id.tv_shift_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.qmui_dialog_edit_input)).setText(name);
        clickView(withText(dialog.getWindow().getDecorView(), "确定"));
        assertEquals(name, text(screen, R.id.tv_shift_name));
    }

    /** Picks a time on the ShiftTimeDialog the button opens (day 0 = 今日, 1 = 次日). */
    private static void time(ShiftSetAndNewActivity screen, int button, int day, int hour, int min) {
        click(screen, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShiftTimeDialog && dialog.isShowing());
        ((WheelView) dialog.findViewById(R.id.wheel_day)).setCurrentItem(day);
        ((WheelView) dialog.findViewById(R.id.wheel_hour)).setCurrentItem(hour);
        ((WheelView) dialog.findViewById(R.id.wheel_min)).setCurrentItem(min);
        clickView(dialog.findViewById(R.id.tv_confirm));
    }

    private List<JsonObject> plans(LocalDate day) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : server.rows("plans")) {
            if (e.getAsJsonObject().get("planDate").getAsString().equals(day.toString())) l.add(e.getAsJsonObject());
        }
        return l;
    }

    private Set<String> shiftsOn(LocalDate day) {
        Set<String> ids = new TreeSet<>();
        for (JsonObject p : plans(day)) ids.add(p.get("shiftsId").getAsString());
        return ids;
    }

    private int codeCount(String code) {
        int n = 0;
        for (JsonElement e : server.rows("plans")) if (e.getAsJsonObject().get("unqiueCode").getAsString().equals(code)) n++;
        return n;
    }

    private JsonObject shift(String name) {
        for (JsonElement e : server.rows("shifts")) if (e.getAsJsonObject().get("shiftsName").getAsString().equals(name)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject doctor() {
        for (JsonElement e : server.rows("doctors")) if (e.getAsJsonObject().get("id").getAsString().equals("1001")) return e.getAsJsonObject();
        return null;
    }

    /** Lets the main looper run the answers of the server until the condition holds (10 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        assertTrue(poll(condition, 400));
    }

    private static void settle() {
        poll(() -> false, 20);
    }

    private static boolean poll(BooleanSupplier condition, int rounds) {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return condition.getAsBoolean();
    }
}
