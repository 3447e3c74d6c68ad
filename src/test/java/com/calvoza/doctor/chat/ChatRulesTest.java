/*
 * Checks the rules beneath the chat screens: which view holder class each custom businessID gets
 * and what it shows, how an unknown or odd card still shows, where a notification tap leads, how
 * the consult countdown ends a consult, and which alert sound each administrator tip plays. Cards
 * are received into conversation 3003 through receive before the chat opens, and lastHolders then
 * scrolls to each of the last rows so that the RecyclerView binds a holder for every one of them.
 */
package com.calvoza.doctor.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.R;
import com.lib.event.ChatDataEvent;
import com.lib.utils.SPManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.CustomNotificationHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.DoctorInfoMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.InquiryMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.MsgRecordMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.SelectAddressMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomTxtMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.util.AppManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The rules the chat jobs rest on: which card a custom message gets, the consult countdown and the sound alerts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest extends ChatTestBase {

    @Test
    public void eachBusinessIdGetsItsCard() throws Exception {
        receive("{\"businessID\":\"DoctorInfo\",\"text\":\"[医生名片]\",\"name\":\"李华\",\"deptName\":\"心内科\"}");
        receive("{\"businessID\":\"MsgRecord\",\"text\":\"[接诊记录]\",\"recordType\":\"1\",\"preConsultId\":\"5003\"}");
        receive("{\"businessID\":\"SelectAddress\",\"text\":\"[地址]\",\"content\":\"北京市朝阳区建国路1号\"}");
        receive("{\"businessID\":\"RC:TxtMsg\",\"text\":\"[提示]\",\"content\":\"请完善就诊人信息\"}");
        // Rows follow the order of receipt, so the expected holder classes below are listed in the
        // same order as the four receives.
        Activity chat = openChat("3003", "赵敏");

        List<RecyclerView.ViewHolder> holders = lastHolders(chat, 4);
        assertEquals(List.of(DoctorInfoMessageHolder.class, MsgRecordMessageHolder.class, SelectAddressMessageHolder.class,
                CustomTxtMessageHolder.class), holders.stream().map(Object::getClass).collect(Collectors.toList()));
        assertTrue(texts(holders.get(0).itemView).containsAll(List.of("李华", "心内科")));
        // For recordType 1 the MsgRecord card shows a fixed label rather than its text field.
        assertTrue(texts(holders.get(1).itemView).contains("助理接诊记录"));
        assertTrue(texts(holders.get(2).itemView).contains("北京市朝阳区建国路1号"));
        assertTrue(texts(holders.get(3).itemView).contains("请完善就诊人信息"));
    }

    @Test
    public void anUnknownBusinessIdIsShownAsPlainText() throws Exception {
        // A businessID with no card of its own falls back to TextMessageHolder, which shows only
        // the message's text field.
        receive("{\"businessID\":\"NewCard\",\"text\":\"请升级后查看此消息\"}");
        Activity chat = openChat("3003", "赵敏");

        RecyclerView.ViewHolder holder = lastHolders(chat, 1).get(0);
        assertEquals(TextMessageHolder.class, holder.getClass());
        assertEquals(List.of("请升级后查看此消息"), texts(holder.itemView));
    }

    @Test
    public void anInquiryWhoseAgeIsNotANumberStillShowsItsCard() throws Exception {
        // The age value is not a plain number, yet the card must still bind; only name, type name
        // and content are checked.
        receive("{\"businessID\":\"Inquiry\",\"text\":\"[问诊]\",\"name\":\"赵敏\",\"gender\":\"女\",\"age\":\"30岁\","
                + "\"typeName\":\"图文问诊\",\"content\":\"头痛三天\"}");
        Activity chat = openChat("3003", "赵敏");

        RecyclerView.ViewHolder holder = lastHolders(chat, 1).get(0);
        assertEquals(InquiryMessageHolder.class, holder.getClass());
        assertTrue(texts(holder.itemView).containsAll(List.of("赵敏", "图文问诊", "头痛三天")));
    }

    @Test
    public void tappingANotificationWithoutExtraOpensThePrescriptionPage() throws Exception {
        // The notification carries no extra field, so tapping it opens WebActivity with a URL
        // ending in an empty id parameter.
        receive("{\"businessID\":\"CustomizeInfoNtf\",\"text\":\"[通知]\",\"content\":\"处方已审核通过\"}");
        Activity chat = openChat("3003", "赵敏");
        RecyclerView.ViewHolder holder = lastHolders(chat, 1).get(0);
        assertEquals(CustomNotificationHolder.class, holder.getClass());

        click(holder.itemView.findViewById(R.id.rc_msg));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(web.getComponent().getClassName().endsWith(".WebActivity"));
        assertTrue(web.getStringExtra(AppManager.EXTRA_URL).endsWith("/recipelDetails?id="));
    }

    @Test
    public void theEndOfTheCountdownClosesTheConsult() throws Exception {
        Activity chat = openChat("3001", "王芳");
        View bar = chat.findViewById(R.id.chat_top_view);
        // The countdown view is only checked once the consult bar is showing, which needs the
        // consult info from the server.
        waitFor(() -> bar.getVisibility() == View.VISIBLE);

        // countDownTime 3000 is treated as milliseconds: after 1 s of idling the timer still shows
        // a remaining time, and after 3 more seconds, 4 s in all, the countdown has run out.
        EventBus.getDefault().post(new ChatDataEvent("IM_INFO_CALL", "{\"consultInfo\":{\"consultId\":\"5001\",\"countDownTime\":3000},"
                + "\"patientInfo\":{\"targetId\":\"2001\",\"name\":\"王芳\"},\"doctorInfo\":{\"deptName\":\"内科\"}}"));
        idle(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.view_time).getVisibility());
        assertTrue(texts(chat.findViewById(R.id.view_time)).get(0).endsWith("后结束"));

        idle(Duration.ofSeconds(3));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.view_time).getVisibility());
        // Ending also stores 2 under SP_CONSULTID_TYPE in SPManager.
        assertEquals("2", SPManager.sGetString("SP_CONSULTID_TYPE"));
    }

    @Test
    public void aConsultTipSoundsOnlyWithItsNoticeOnAndAPrescriptionToReviewHasItsOwnSound() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener collects the shadow of every MediaPlayer the app makes, in order of
        // creation.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        for (int sound : new int[]{R.raw.new_consult, R.raw.prescription_review}) {
            // ShadowMediaPlayer needs media info registered for each data source it is asked to
            // play; the source is built from the package name and the raw resource id.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.calvoza.doctor/" + sound),
                    new ShadowMediaPlayer.MediaInfo(300, 0));
        }
        // Three tips in order: a ConsultTip with notice off, one with notice on, and an
        // AuthPrescription; only the last two must create players, each with its own sound.
        for (String tip : new String[]{"{\"businessID\":\"ConsultTip\",\"noticeOpenStatus\":false}",
                "{\"businessID\":\"ConsultTip\",\"noticeOpenStatus\":true}", "{\"businessID\":\"AuthPrescription\",\"noticeOpenStatus\":true}"}) {
            // The body is empty JSON; the flags are carried only in the cloud custom data.
            V2TIMMessage message = custom("{}");
            message.setCloudCustomData(tip);
            V2TIMManager.getMessageManager().receiveC2CMessage(message, "administrator", "系统消息");
        }

        assertEquals(List.of(R.raw.new_consult, R.raw.prescription_review),
                players.stream().map(ShadowMediaPlayer::getSourceResId).collect(Collectors.toList()));
    }

    private static void receive(String json) {
        // Every card in these tests goes to conversation 3003, the chat the tests then open.
        V2TIMManager.getMessageManager().receiveC2CMessage(custom(json), "3003", "赵敏");
    }

    /** The rows of the chat's last count messages. */
    private static List<RecyclerView.ViewHolder> lastHolders(Activity chat, int count) {
        RecyclerView list = chat.findViewById(R.id.chat_message_list);
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        // Starts at itemCount minus count; with 10 items and count 4 it visits positions 6 through
        // 9.
        for (int i = list.getAdapter().getItemCount() - count; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Scrolling to each position and idling 50 ms lets the RecyclerView lay out that row,
            // so findViewHolderForAdapterPosition returns its holder instead of null.
            idle(Duration.ofMillis(50));
            holders.add(list.findViewHolderForAdapterPosition(i));
        }
        return holders;
    }
}
