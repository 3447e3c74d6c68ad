/*
 * Drives the follow-up plan screens in Robolectric against a StubServer that each test starts
 * fresh and logs into, so every test sees the server's seeded plans and patients plus whatever it
 * posts itself. Activities are opened through open(), which records their controllers so close()
 * can tear them down. Each next screen is opened from the intent the previous one fired, following
 * the app's own path. Server answers arrive off the main thread, so assertions wait with waitFor,
 * which alternates running the main looper with short sleeps. Results are checked both on screen
 * and in the server's followUps rows.
 */
package com.calvoza.doctor.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.MainActivity;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.fllowup.SFAddActivity;
import com.calvoza.doctor.activity.fllowup.SFDraftActivity;
import com.calvoza.doctor.activity.fllowup.SFInfoActivity;
import com.calvoza.doctor.activity.fllowup.SFManagerActivity;
import com.calvoza.doctor.activity.fllowup.SelectPatientsActivity;
import com.calvoza.doctor.dialog.CenterAlertDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.config.BaseUrlConfig;
import com.lib.other.UserUtil;
import com.lib.utils.ToastUtils;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The follow-up screens (随访) against the stand-in server, as the doctor 13800000000. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {
    private StubServer server;
    private String token;
    /**
     * Every controller open() built, in opening order; close() pauses, stops and destroys each so
     * no activity outlives its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        // Pointing URL_ROOT at this server before any activity is built sends all the app's
        // requests to it; the same server's login gives both the token that post() sends and the
        // session handed to UserUtil.
        server = StubServer.start(0);
        BaseUrlConfig.URL_ROOT = server.url();
        JsonObject login = server.login("13800000000");
        token = login.get("token").getAsString();
        ToastUtils.clearToast();
        // Stores the session the app reads for its own requests, so the screens open already
        // signed in.
        UserUtil.getInstance().loginSucc(token, login.get("doctorRcId").getAsString(), login.get("rcToken").getAsString());
    }

    @After
    public void close() {
        // Opened activities are closed before the server stops.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void thePatientsTabAndTheMeGridOpenTheList() {
        MainActivity main = open(MainActivity.class, null);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        // Tab 1 holds the follow-up button and tab 3 the me grid; idle() lets each tab switch
        // finish before its views are looked up.
        tabs.selectTab(1);
        idle();
        main.findViewById(R.id.btn_sfgl).performClick();
        assertEquals(SFManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tabs.selectTab(3);
        idle();
        // The first row of the medical grid is the follow-up item, and clicking it must start the
        // same list activity as the button.
        View grid = row(main.findViewById(R.id.rv_medical), 0);
        assertTrue(texts(grid).contains("随访管理"));
        grid.performClick();
        assertEquals(SFManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listPagesRefreshesOpensDetailsAndDrafts() throws Exception {
        // Eleven sent plans (status 2) for one patient; with the one seeded sent plan that makes
        // 12, so a first page of 10 leaves 2 for the second page.
        for (int i = 1; i <= 11; i++) {
            post("/api/doctor/followUp/add", "{\"name\":\"复诊提醒" + i + "\",\"status\":2,\"busFollowUpUserDtoList\":[{\"patientId\":\"2002\"}],"
                    + "\"busFollowUpContentList\":[{\"name\":\"随访时间1\",\"content\":\"按时复诊\",\"sendTime\":\"2030-01-01 09:00:00\"}]}");
        }
        SFManagerActivity list = open(SFManagerActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rv_sf_manager);
        // The newest plan is on top, so the last posted name is row 0, and its count line shows
        // its single patient.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertTrue(texts(row(rv, 0)).contains("复诊提醒11"));
        assertTrue(texts(row(rv, 0)).contains("随访人数:1人"));

        SmartRefreshLayout fresh = list.findViewById(R.id.fresh_sf_manager);
        // Loading more appends the remaining 2 (10 + 2 = 12); with all 12 shown another
        // autoLoadMore returns false, a refresh drops back to the first page of 10, and loading
        // more again reaches 12.
        assertTrue(fresh.autoLoadMore());
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        idle();
        assertFalse(fresh.autoLoadMore());
        assertTrue(fresh.autoRefresh());
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        idle();
        assertTrue(fresh.autoLoadMore());
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        // Coming back to the list reloads it from the first page instead of adding a page again.
        opened.get(0).pause().stop().restart().start().resume();
        // A reload that appended instead of starting over would give 22 rows here rather than 10.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);

        // The row title opens the detail screen, and its id extra is the plan's groupNo on the
        // server, not its name.
        row(rv, 0).findViewById(R.id.tv_sf_item).performClick();
        Intent info = shadowOf(list).getNextStartedActivity();
        assertEquals(SFInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(groupNo("复诊提醒11"), info.getStringExtra("id"));

        list.findViewById(R.id.sf_bar_draft).performClick();
        assertEquals(SFDraftActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingAPlanRemovesItFromListAndServer() {
        SFManagerActivity list = open(SFManagerActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rv_sf_manager);
        // At the start only the seeded sent plan is listed.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(rv, 0)).contains("高血压用药随访"));

        // Delete asks first in a CenterAlertDialog; confirm() presses its right button, then the
        // test waits for the server row to go and for the list to show its empty text.
        row(rv, 0).findViewById(R.id.tv_sf_item_delete).performClick();
        confirm();
        waitFor(() -> groupNo("高血压用药随访") == null);
        waitFor(() -> texts(rv).contains("暂无数据"));
    }

    @Test
    public void createAndSendWithPickedPatientsShowsInTheList() {
        SFManagerActivity list = open(SFManagerActivity.class, null);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rv_sf_manager)).getAdapter().getItemCount() == 1);
        // With no layout_type extra the add form shows its first button row.
        list.findViewById(R.id.btn_sf_manager).performClick();
        SFAddActivity add = open(SFAddActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_btns_layout1).getVisibility());
        ((EditText) add.findViewById(R.id.et_sf_input_name)).setText("术后随访");

        add.findViewById(R.id.et_sf_obj_btn_choose).performClick();
        SelectPatientsActivity pick = open(SelectPatientsActivity.class, shadowOf(add).getNextStartedActivity());
        RecyclerView groups = pick.findViewById(R.id.rv);
        // The picker lists two groups; checking the first group's box picks its patients, and the
        // check button finishes the picker and the form shows their names in flow_patient.
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(groups, 0)).contains("默认分组"));
        row(groups, 0).findViewById(R.id.cbx).performClick();
        pick.findViewById(R.id.sf_bar_check).performClick();
        assertTrue(pick.isFinishing());
        assertTrue(texts(add.findViewById(R.id.flow_patient)).containsAll(List.of("王芳", "赵敏")));
        // Opened again, the picker starts with the picked patients checked.
        add.findViewById(R.id.et_sf_obj_btn_choose).performClick();
        // A second picker opened from the form must show the first group still checked and the
        // second not.
        RecyclerView again = open(SelectPatientsActivity.class, shadowOf(add).getNextStartedActivity()).findViewById(R.id.rv);
        waitFor(() -> again.getAdapter().getItemCount() == 2);
        assertTrue(((CheckBox) row(again, 0).findViewById(R.id.cbx)).isChecked());
        assertFalse(((CheckBox) row(again, 1).findViewById(R.id.cbx)).isChecked());

        // fillItem fills the first item row; the add button appends a second row, which is filled
        // the same way.
        RecyclerView items = add.findViewById(R.id.rv_visit_content);
        fillItem(items, 0, "术后第一周伤口情况如何？");
        add.findViewById(R.id.iv_visit_content_add).performClick();
        fillItem(items, 1, "术后一个月复查");
        add.findViewById(R.id.et_sf_btn_save_and_send).performClick();
        waitFor(add::isFinishing);

        // The server stores the plan as sent (status 2) with both patients of the group and both
        // items in the order they were entered.
        JsonObject plan = plan("术后随访");
        assertEquals(2, plan.get("status").getAsInt());
        assertEquals("[2001, 2003]", ids(plan.getAsJsonArray("users")));
        assertEquals(2, plan.getAsJsonArray("contents").size());
        assertEquals("术后一个月复查", plan.getAsJsonArray("contents").get(1).getAsJsonObject().get("content").getAsString());
        RecyclerView rv = list.findViewById(R.id.rv_sf_manager);
        // The list opened earlier ends up with 2 rows, the new plan on top.
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && texts(row(rv, 0)).contains("术后随访"));
    }

    @Test
    public void aTakenNameIsRefusedAndADraftIsKeptApartFromSentPlans() {
        // Opened with a patient card taken from the server's findById reply.
        SFAddActivity add = open(SFAddActivity.class, new Intent().putExtra("layout_type", 1).putExtra("patientInfo", patientCard("2002")));
        ((EditText) add.findViewById(R.id.et_sf_input_name)).setText("高血压用药随访 ");
        fillItem(add.findViewById(R.id.rv_visit_content), 0, "血压稳定吗？");
        // The name differs from the seeded sent plan only by a trailing space, yet saving a draft
        // is refused: the tip shows, the toast reads the duplicate message, no row is added (still
        // the 2 seeded plans) and the form stays open.
        add.findViewById(R.id.et_sf_btn_save_draft).performClick();
        waitFor(() -> add.findViewById(R.id.tv_sf_input_tip).getVisibility() == View.VISIBLE);
        // A condition that never holds makes poll run its full 40 rounds of looper and 25 ms
        // sleeps, about 1 s, so a late toast or request has landed before the asserts.
        poll(() -> false, 40);
        assertEquals("名称重复", toast());
        assertEquals(2, server.rows("followUps").size());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.et_sf_input_name)).setText("血压复查");
        // A free name is saved as a draft (status 1); the form finishes and starts the drafts list
        // with FLAG_ACTIVITY_CLEAR_TOP.
        add.findViewById(R.id.et_sf_btn_save_draft).performClick();
        waitFor(add::isFinishing);
        assertEquals(1, plan("血压复查").get("status").getAsInt());
        Intent drafts = shadowOf(add).getNextStartedActivity();
        assertEquals(SFDraftActivity.class.getName(), drafts.getComponent().getClassName());
        assertTrue((drafts.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The plan list shows only sent plans, so the new draft does not appear beside the seeded
        // sent plan.
        SFManagerActivity list = open(SFManagerActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rv_sf_manager);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertFalse(texts(rv).contains("血压复查"));
    }

    @Test
    public void editingADraftKeepsPatientsAndItemsAndDeletingTheLastDraftEmptiesTheList() {
        SFDraftActivity drafts = open(SFDraftActivity.class, null);
        RecyclerView rv = drafts.findViewById(R.id.rv_sf_darft);
        // The drafts list starts with its one seeded draft.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && texts(rv).contains("失眠随访"));
        row(rv, 0).findViewById(R.id.tv_sf_item).performClick();
        Intent edit = shadowOf(drafts).getNextStartedActivity();
        // The edit intent carries the draft's id, and the add form is opened from that intent.
        assertEquals("SF6002", edit.getStringExtra("id"));

        // Kept to compare users and send time after the save.
        JsonObject before = plan("失眠随访");
        SFAddActivity add = open(SFAddActivity.class, edit);
        RecyclerView items = add.findViewById(R.id.rv_visit_content);
        // The form loads the draft from the server: its name, its patient and its one item showing
        // the stored send time.
        waitFor(() -> items.getAdapter().getItemCount() == 1);
        assertEquals("失眠随访", ((EditText) add.findViewById(R.id.et_sf_input_name)).getText().toString());
        assertTrue(texts(add.findViewById(R.id.flow_patient)).contains("赵敏"));
        String sendTime = before.getAsJsonArray("contents").get(0).getAsJsonObject().get("sendTime").getAsString();
        assertTrue(texts(row(items, 0)).contains(sendTime));
        ((EditText) row(items, 0).findViewById(R.id.et_sf_content_input)).setText("最近入睡需要多久？");
        add.findViewById(R.id.et_sf_btn_save_draft).performClick();
        waitFor(add::isFinishing);

        JsonObject after = plan("失眠随访");
        assertEquals(1, after.get("status").getAsInt());
        // Saving the draft again keeps status 1, the users and the send time, and replaces only
        // the content of its single item.
        assertEquals(before.get("users"), after.get("users"));
        JsonObject item = after.getAsJsonArray("contents").get(0).getAsJsonObject();
        assertEquals(1, after.getAsJsonArray("contents").size());
        assertEquals("最近入睡需要多久？", item.get("content").getAsString());
        assertEquals(sendTime, item.get("sendTime").getAsString());

        // The drafts list the form started is opened, so the delete runs on a freshly loaded list.
        SFDraftActivity fresh = open(SFDraftActivity.class, shadowOf(add).getNextStartedActivity());
        RecyclerView list = fresh.findViewById(R.id.rv_sf_darft);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && texts(list).contains("失眠随访"));
        // Deleting the only draft removes it on the server and leaves the list showing its empty
        // text.
        row(list, 0).findViewById(R.id.tv_sf_item_delete).performClick();
        confirm();
        waitFor(() -> plan("失眠随访") == null);
        waitFor(() -> texts(list).contains("暂无数据"));
        assertFalse(texts(list).contains("失眠随访"));
    }

    @Test
    public void detailsShowProgressAndEachPatientsItems() {
        // SF6001 is the seeded sent plan; its page loads title, progress and one row per patient.
        SFInfoActivity info = open(SFInfoActivity.class, new Intent().putExtra("id", "SF6001"));
        RecyclerView rv = info.findViewById(R.id.rv_visit_info);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("高血压用药随访", ((TextView) info.findViewById(R.id.tv_sf_info_title)).getText().toString());
        // Progress is shown with one decimal, here 50.0%.
        assertEquals("已完成50.0%", ((TextView) info.findViewById(R.id.tv_sf_info_progress)).getText().toString());
        List<String> first = texts(row(rv, 0));
        // A patient row starts with name, gender and age separated by two spaces, then that
        // patient's items, each with its receipt state; the second patient has nothing receipted.
        assertEquals("王芳  女  45岁", first.get(0));
        assertTrue(first.containsAll(List.of("第一次随访", "请测量并上报本周血压", "已回执", "用药一周后有无不适？", "未回执")));
        assertTrue(texts(row(rv, 1)).containsAll(List.of("李强  男  62岁", "未回执")));
        assertFalse(texts(row(rv, 1)).contains("已回执"));
    }

    @Test
    public void aPatientsFollowUpListOpensTheSendOnlyFormForThatPatient() {
        // layout_type "2" gives the send-only layout for one patient: first button row hidden,
        // second shown, the name taken from the card.
        Intent intent = new Intent().putExtra("layout_type", "2").putExtra("patientInfo", patientCard("2001"));
        SFAddActivity add = open(SFAddActivity.class, intent);
        assertEquals(View.GONE, add.findViewById(R.id.ll_btns_layout1).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_btns_layout2).getVisibility());
        assertEquals("王芳", ((TextView) add.findViewById(R.id.tv_sf_user_name)).getText().toString());

        ((EditText) add.findViewById(R.id.et_sf_input_name)).setText("王芳的随访");
        fillItem(add.findViewById(R.id.rv_visit_content), 0, "今天血压多少？");
        // Its send button stores a sent plan whose only user is that patient.
        add.findViewById(R.id.et_sf_btn_save_and_send1).performClick();
        waitFor(add::isFinishing);
        JsonObject plan = plan("王芳的随访");
        assertEquals(2, plan.get("status").getAsInt());
        assertEquals("[2001]", ids(plan.getAsJsonArray("users")));
    }

    // ---- helpers ----

    /** A patient's card as the patient screens pass it on ("patientInfo"): the findById reply's data. */
    private String patientCard(String id) {
        // Asks the server directly through post(), not through the app, and returns the reply's
        // data object written back out as JSON text.
        return JsonParser.parseString(post("/api/core/patient/findById", "{\"id\":\"" + id + "\"}")).getAsJsonObject().get("data").toString();
    }

    /** Writes the item's content and picks its send time in the time picker (now). */
    private static void fillItem(RecyclerView items, int position, String content) {
        // idle() first so the adapter has bound its rows before row() looks one up.
        idle();
        View row = row(items, position);
        ((EditText) row.findViewById(R.id.et_sf_content_input)).setText(content);
        // Tapping the date opens a picker dialog; pressing its button labelled 确定 keeps the time
        // the picker starts with.
        row.findViewById(R.id.tv_visit_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), "确定").performClick();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // The app's toasts use a custom view, so the text is read from its tv_toast; null means no
        // toast was shown.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static void confirm() {
        // Presses the right button of every CenterAlertDialog still showing; with none showing
        // nothing happens and the following waitFor times out.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CenterAlertDialog && d.isShowing()) d.findViewById(R.id.btn_right).performClick();
        }
    }

    private JsonObject plan(String name) {
        // Returns the first plan with exactly this name in the server's followUps table, or null;
        // names are compared without trimming.
        for (JsonElement e : server.rows("followUps")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    private String groupNo(String name) {
        JsonObject plan = plan(name);
        // Null once the plan is gone, which the delete test waits for.
        return plan == null ? null : plan.get("groupNo").getAsString();
    }

    private static String ids(JsonArray users) {
        List<String> ids = new ArrayList<>();
        for (JsonElement u : users) ids.add(u.getAsJsonObject().get("patientId").getAsString());
        // Sorting makes the result independent of stored order, e.g. users 2003 then 2001 give
        // "[2001, 2003]"; the sort is by string, which matches numeric order only for ids of equal
        // length.
        Collections.sort(ids);
        return ids.toString();
    }

    private String post(String path, String json) {
        try {
            // Sends the JSON body with the login token as Authorization, as the app's own requests
            // carry it.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", token);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an error HTTP status, and the body must carry code "0";
            // either failure becomes an AssertionError that stops the test there.
            String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(body, body.contains("\"code\":\"0\""));
            return body;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // controller is kept so close() can destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling and idling bind the holder for that position; a position still not laid out
        // gives null and a NullPointerException.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of all TextViews under the view, in layout order. */
    private static List<String> texts(View view) {
        // Pre-order walk: a view's own text comes before its children's, and hidden views are
        // included, unlike the visible-only walk in Home.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static View find(View view, String text) {
        // Returns the first TextView with exactly this text, depth first, or null if there is
        // none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void idle() {
        // Advances the looper clock by one second, running posted and delayed tasks due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the main looper run the server's answers until the condition holds (10 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        // 400 rounds of 25 ms cap the wait at about 10 s.
        assertTrue(poll(condition, 400));
    }

    private static boolean poll(BooleanSupplier condition, int rounds) {
        // The condition is tested before each round, so one already true costs no idling; each
        // round runs due looper tasks, then sleeps so network threads can post their answers.
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more, so a condition met during the last round still counts.
        return condition.getAsBoolean();
    }
}
