/*
 * Drives the chat features end to end through the app's own screens. Each test starts from the
 * session ChatTestBase sets up, opens MainActivity or a chat, acts on real views with click, and
 * then checks both what the screen shows and what the StubServer rows or the IM message history
 * recorded. Server answers arrive asynchronously, so every step that depends on them goes through
 * settle or waitFor before asserting. The private helpers find a conversation row by its title, a
 * dialog by its fragment tag, the newest message of a history and a consult row by its id.
 */
package com.calvoza.doctor.chat;

import static com.calvoza.doctor.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.MainActivity;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.im.PatientManagerActivity;
import com.calvoza.doctor.activity.mine.PersonalAuthenticationActivity;
import com.calvoza.doctor.activity.LoginActivity;
import com.calvoza.doctor.fragment.WorkFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lib.event.RefreshDataEvent;
import com.lib.other.UserUtil;
import com.lib.utils.CommonUtil;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chat jobs from the app's own entries against the stand-in server and the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends ChatTestBase {

    @Test
    public void imLogsInWithTheLoginAccountAndAKickLeadsToTheLoginScreen() {
        // logIn must already have signed into IM with the doctorRcId from the server login, so the
        // IM user equals rid before any screen opens.
        assertEquals(rid, V2TIMManager.getInstance().getLoginUser());
        Activity main = open(MainActivity.class, null);

        // Kicking the session while MainActivity is up must have three effects together: the main
        // screen finishes, the app session is cleared, and the login screen is the next activity
        // started.
        V2TIMManager.getInstance().kickOffline();
        assertTrue(main.isFinishing());
        assertFalse(UserUtil.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aConsultTipFromTheAdministratorRefreshesTheWorkList() {
        Refreshes refreshes = new Refreshes();
        // The subscriber is registered only around the receive so it records just the refreshes
        // this one message causes; the finally block unregisters it even if receive throws, so it
        // cannot stay on the default EventBus into later tests.
        EventBus.getDefault().register(refreshes);
        try {
            V2TIMMessage tip = custom("{\"businessID\":\"ConsultTip\",\"text\":\"您有新的问诊\"}");
            // ConsultTip is set in both the body and the cloud custom data, and noticeOpenStatus
            // is carried only in the cloud custom data.
            tip.setCloudCustomData("{\"businessID\":\"ConsultTip\",\"noticeOpenStatus\":true}");
            V2TIMManager.getMessageManager().receiveC2CMessage(tip, "administrator", "系统消息");
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }

        // Counting with frequency rather than contains also proves the refresh is posted exactly
        // once for one tip.
        assertEquals(1, Collections.frequency(refreshes.msgs, "newConsultSilentPush"));
    }

    @Test
    public void theConversationTabListsChatsAndMarkingTheAdministratorReadClearsItsCount() throws Exception {
        // Marking the administrator conversation read first starts its unread count at zero, so
        // the badge checked below comes only from the single message received next.
        V2TIMManager.getMessageManager().markC2CMessageAsRead("administrator", null);
        V2TIMManager.getMessageManager().receiveC2CMessage(custom("{\"businessID\":\"ConsultTip\",\"text\":\"您有新的问诊\","
                + "\"content\":\"王芳发起了图文问诊\"}"), "administrator", "系统消息");
        Activity main = open(MainActivity.class, null);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        settle();
        // texts returns a row's visible texts in view order, so the row reads title, last message,
        // then an unread badge of 1.
        assertEquals(List.of("系统消息", "您有新的问诊", "1"), texts(conversation(main, "系统消息")));

        // The WorkFragment_accept refresh must clear the administrator's unread count; the badge
        // drops out of texts because texts skips views that are not visible.
        EventBus.getDefault().post(new RefreshDataEvent("WorkFragment_accept"));
        settle();
        assertEquals(List.of("系统消息", "您有新的问诊"), texts(conversation(main, "系统消息")));

        click(conversation(main, "系统消息"));
        // The click makes the app start the chat through the application, so openStarted is needed
        // to actually create that activity.
        Activity chat = openStarted();
        assertTrue(chat instanceof TUIC2CChatActivity);
        // The consult content appearing in the chat shows it loaded the full message body, not
        // only the summary shown in the list.
        assertTrue(texts(chat.getWindow().getDecorView()).contains("王芳发起了图文问诊"));
    }

    @Test
    public void textsAreSentAndReceivedInTheChat() throws Exception {
        Activity chat = openChat("3004", "陈刚");
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText("请问哪里不舒服？");
        click(chat.findViewById(R.id.send_btn));
        // history reads the C2C history as soon as the call returns; last picks the newest entry,
        // which must be the message just sent and marked as self.
        V2TIMMessage sent = last(history("3004"));
        assertTrue(sent.isSelf());
        assertEquals("请问哪里不舒服？", sent.getTextElem().getText());

        // The reply is created by the message manager and delivered as coming from user 3004;
        // settle lets the message list update before both texts are searched.
        V2TIMManager.getMessageManager().receiveC2CMessage(V2TIMManager.getMessageManager().createTextMessage("头晕两天了"), "3004", "陈刚");
        settle();
        List<String> seen = texts(chat.getWindow().getDecorView());
        // Passing seen as the failure message prints every visible text when the check fails.
        assertTrue(seen.toString(), seen.contains("请问哪里不舒服？") && seen.contains("头晕两天了"));
    }

    @Test
    public void aQuickReplyIsSentAsText() throws Exception {
        Activity chat = openChat("3003", "赵敏");
        click(chat.findViewById(R.id.more_btn));
        // The quick reply entry sits behind the more button, in the more_groups panel, and is
        // found by its label.
        click(withText(chat.findViewById(R.id.more_groups), "快捷回复"));
        // The dialog tagged quick_msg loads its list asynchronously, so the test waits for the
        // fragment and settles before clicking the first row.
        waitFor(() -> dialog(chat, "quick_msg") != null);
        RecyclerView replies = dialog(chat, "quick_msg").getView().findViewById(R.id.rv);
        settle();
        click(replies.getChildAt(0));

        // Tapping a reply sends it at once as a text message; the expected text must match the
        // first entry of the quick reply list.
        assertEquals("您好，请描述一下您的症状。", last(history("3003")).getTextElem().getText());
        assertTrue(texts(chat.getWindow().getDecorView()).contains("您好，请描述一下您的症状。"));
    }

    @Test
    public void refundingTheConsultEndsItOnTheServerAndHidesTheConsultBar() throws Exception {
        // Patient 3002 has consult 5002 in the server rows; the consult bar becomes visible only
        // once the consult info has loaded.
        Activity chat = openChat("3002", "3002");
        View bar = chat.findViewById(R.id.chat_top_view);
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        assertTrue(texts(chat.getWindow().getDecorView()).contains("李强"));

        // Refunding goes through a chain of dialogs: the bar's second button, the tv_content2
        // option of the dialog tagged two, then reason rb2 and submit.
        click(chat.findViewById(R.id.btn_layout2));
        click(dialog(chat, "two").getView().findViewById(R.id.tv_content2));
        View reasons = dialog(chat, "finish_reason").getView();
        click(reasons.findViewById(R.id.rb2));
        click(reasons.findViewById(R.id.btn_submit));

        // The bar hides only after the server accepts the end; the stored row then has
        // consultStatus 5 and the reason text that belongs to rb2.
        waitFor(() -> bar.getVisibility() == View.GONE);
        JsonObject consult = consult("5002");
        assertEquals(5, consult.get("consultStatus").getAsInt());
        assertEquals("缺少诊疗依据", consult.get("finishReason").getAsString());
    }

    @Test
    public void aClearedOtherReasonIsRefusedAndTheConsultGoesOn() throws Exception {
        Activity chat = openChat("3002", "3002");
        View bar = chat.findViewById(R.id.chat_top_view);
        waitFor(() -> bar.getVisibility() == View.VISIBLE);

        click(chat.findViewById(R.id.btn_layout2));
        click(dialog(chat, "two").getView().findViewById(R.id.tv_content2));
        View reasons = dialog(chat, "finish_reason").getView();
        click(reasons.findViewById(R.id.rb_other));
        EditText reason = reasons.findViewById(R.id.et_reason);
        // Typing and then clearing the field leaves it empty after it was once filled, so the
        // check must look at its current content rather than whether it was ever edited.
        reason.setText("患者已失联");
        reason.setText("");
        click(reasons.findViewById(R.id.btn_submit));
        settle();

        // The refusal is seen as a toast, while the bar stays visible and the server row keeps
        // consultStatus 2, so no end request changed the consult.
        assertEquals("取消原因不能为空", toast());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(2, consult("5002").get("consultStatus").getAsInt());
    }

    @Test
    public void aTransferChosenOnThePageEndsTheConsultAndRefersThePatient() throws Exception {
        Activity chat = openChat("3002", "3002");
        View bar = chat.findViewById(R.id.chat_top_view);
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        // Posting the TRANSFER_DOCTORLIST event directly skips the doctor list and hands the
        // choice of doctor 1002 to the open chat, with no click on the chat screen.
        EventBus.getDefault().post(new RefreshDataEvent("TRANSFER_DOCTORLIST", "{\"doctorId\":\"1002\"}"));

        // Status 4 is the transfer end, against 5 for the refund; polling the server row avoids
        // depending on any change on screen.
        waitFor(() -> consult("5002").get("consultStatus").getAsInt() == 4);
        // The newest transforms row must reference this consult and the chosen doctor.
        JsonObject transfer = server.rows("transforms").get(server.rows("transforms").size() - 1).getAsJsonObject();
        assertEquals("5002", transfer.get("consultId").getAsString());
        assertEquals("1002", transfer.get("toDoctorId").getAsString());
    }

    @Test
    public void theRecordButtonAsksAnUnsignedDoctorToSignAndTheTitleOpensThePatient() throws Exception {
        Activity chat = openChat("3002", "3002");
        // Setting CommonUtil's private static lastClick to 0 through reflection clears the app's
        // double-tap guard, so this click is not dropped as a repeat.
        Field lastClick = CommonUtil.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        click(chat.findViewById(R.id.btn_layout1));
        // The latest dialog asks the unsigned doctor to sign; its right button must lead to
        // PersonalAuthenticationActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        assertEquals(PersonalAuthenticationActivity.class.getName(), started().getComponent().getClassName());

        // The third child of the title bar is the patient title; the intent it starts must carry
        // the chat target id and the patient id 2002.
        click(((ViewGroup) chat.findViewById(R.id.chat_title_bar)).getChildAt(2));
        Intent patient = started();
        assertEquals(PatientManagerActivity.class.getName(), patient.getComponent().getClassName());
        assertEquals("3002", patient.getStringExtra("target_id"));
        assertEquals("2002", patient.getStringExtra("patientId"));
    }

    /**
     * Each call pops the next started intent, so calls must follow the order in which activities
     * were started.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aCustomCardShowsItsFields() throws Exception {
        // The card is received before the chat opens, so it is shown from the loaded history; the
        // expected texts show each field with its own label, such as payAmount 50 followed by a
        // unit suffix.
        V2TIMManager.getMessageManager().receiveC2CMessage(custom("{\"businessID\":\"OnlineReserve\",\"text\":\"[预约]\","
                + "\"type\":\"图文问诊\",\"reserveTime\":\"2024-05-01 10:00\",\"payAmount\":\"50\"}"), "3001", "王芳");
        Activity chat = openChat("3001", "王芳");

        List<String> seen = texts(chat.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("问诊类型：图文问诊", "预约日期：2024-05-01 10:00", "费用：50元")));
    }

    @Test
    public void anInProgressConsultWithAGroupOpensTheGroupChat() throws Exception {
        FragmentActivity main = open(MainActivity.class, null);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // MainActivity holds several WorkFragment lists; only the one whose status argument is
            // 2 is the in-progress list.
            if (f instanceof WorkFragment && "2".equals(f.getArguments().getString("status"))) {
                RecyclerView inProgress = (RecyclerView) f.getView();
                // The list's single row must arrive from the server before the RecyclerView is
                // measured and laid out by hand at 1080 pixels wide, so that getChildAt(0) returns
                // a row to click.
                waitFor(() -> ((BaseQuickAdapter<?, ?>) inProgress.getAdapter()).getData().size() == 1);
                inProgress.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
                inProgress.layout(0, 0, 1080, inProgress.getMeasuredHeight());
                // The status icon on the row opens the chat, and for a consult with a group it
                // must start the group chat.
                click(inProgress.getChildAt(0).findViewById(R.id.iv_status_chuli));
            }
        }
        Activity chat = openStarted();
        assertTrue(chat instanceof TUIGroupChatActivity);
        assertTrue(texts(chat.getWindow().getDecorView()).contains("李强冠心病会诊"));
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText("会诊意见请补充");
        click(chat.findViewById(R.id.send_btn));

        // The group's messages are read back through the history helper under the id group4001.
        assertEquals("会诊意见请补充", last(history("group4001")).getTextElem().getText());
        assertTrue(texts(chat.getWindow().getDecorView()).contains("会诊意见请补充"));
    }

    /**
     * Collects the msg of every RefreshDataEvent while registered; the test reads the list
     * directly once it has unregistered.
     */
    public static class Refreshes {
        final List<String> msgs = new ArrayList<>();

        @Subscribe
        public void on(RefreshDataEvent event) {
            msgs.add(event.getMsg());
        }
    }

    /** The row of the conversation list with this title. */
    private static View conversation(Activity main, String title) {
        // The title TextView sits two levels below the row, so two getParent calls reach the
        // clickable row; withText returns the first match in tree order, so the title must be
        // unique on screen.
        return (View) withText(main.getWindow().getDecorView(), title).getParent().getParent();
    }

    private static DialogFragment dialog(Activity activity, String tag) {
        // Returns null when no fragment has this tag, so a dialog that has not opened fails later
        // with a NullPointerException.
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static V2TIMMessage last(List<V2TIMMessage> messages) {
        // Throws IndexOutOfBoundsException on an empty list, so a message that was never stored
        // fails here.
        return messages.get(messages.size() - 1);
    }

    private static JsonObject consult(String id) {
        for (JsonElement row : server.rows("consults")) {
            if (row.getAsJsonObject().get("consultId").getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        // A missing consult id fails the test with the id as its message instead of returning
        // null.
        throw new AssertionError(id);
    }
}
