/*
 * Calls the page's "go" handler through WebPages with one type per check and observes the result
 * in one of four ways: the next started activity, the messages WebPages records, stored SPManager
 * values, and what the call returns to the page. Most checks open a fresh page at "/p" with an
 * empty flag. The flag only matters where the behaviour depends on it, such as
 * SFAddActivity_refresh or invitePatient. WeChat requests are seen through the SDK's log lines,
 * and payments through the server's "payments" rows.
 */
package com.calvoza.doctor.web;

import static com.calvoza.doctor.web.WebPages.call;
import static com.calvoza.doctor.web.WebPages.topBarTexts;
import static com.calvoza.doctor.web.WebPages.waitFor;
import static com.calvoza.doctor.web.WebPages.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvoza.doctor.MainActivity;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.LoginActivity;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.activity.im.ChineseMedicineActivity;
import com.calvoza.doctor.activity.im.PatientFollowListActivity;
import com.calvoza.doctor.activity.mine.PersonalAuthenticationActivity;
import com.calvoza.doctor.dialog.ShareBottomDialog;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.google.gson.JsonObject;
import com.lib.utils.AppInfo;
import com.lib.utils.SPManager;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What each TYPE of the page's "go" call does (GoHandler, behind every WebActivity). */
@RunWith(RobolectricTestRunner.class)
public class GoHandlerTest {
    /**
     * A new WebPages per test, closed in tearDown.
     */
    private final WebPages pages = new WebPages();

    @After
    public void tearDown() {
        pages.close();
    }

    /**
     * Opens a fresh page, sends one go call and asserts that the started screen is the given
     * class. The intent is returned so callers can check its extras.
     */
    private Intent started(String type, Map<String, ?> desJson, Class<?> screen) {
        call(pages.open("/p", ""), "go", type, desJson);
        Intent intent = pages.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void goOpensTheScreensThePageAsksFor() {
        // newWeb passes the url from desJson straight through as EXTRA_URL.
        assertEquals("/doctorApp/x", started("newWeb", Map.of("url", "/doctorApp/x"), WebActivity.class)
                .getStringExtra(WebExplorerFragment.EXTRA_URL));
        started("GoSign", Map.of(), PersonalAuthenticationActivity.class);
        assertEquals("p9", started("followUp", Map.of("patientId", "p9"), PatientFollowListActivity.class).getStringExtra("patientId"));
        // The chat screen is matched by class-name suffix because the test does not import its
        // class.
        call(pages.open("/p", ""), "go", "goIM", Map.of("targetId", "u5", "targetName", "李四"));
        Intent chat = pages.nextStarted();
        assertTrue(chat.getComponent().getClassName().endsWith(".TUIC2CChatActivity"));
        assertEquals("u5", chat.getStringExtra("chatId"));
        assertEquals("李四", chat.getStringExtra("chatName"));
        // goHome must set FLAG_ACTIVITY_CLEAR_TOP, so the bit is tested with a mask and other
        // flags are allowed.
        assertTrue((started("goHome", Map.of(), MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The login flag is first set to false so that the check below proves loginHome sets it to
        // true.
        SPManager.sPutBoolean("login", false);
        started("loginHome", Map.of(), MainActivity.class);
        assertTrue(SPManager.sGetBoolean("login"));
        // OpenNotice is recognized by the intent's action, not its component, because it opens
        // system settings.
        call(pages.open("/p", ""), "go", "OpenNotice", Map.of());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, pages.nextStarted().getAction());
    }

    @Test
    public void reviseOpensThePrescriptionForEditAndClosesThePage() {
        WebActivity page = pages.open("/p", "");
        // The fields sit under a nested json object, and id arrives as the addressId extra.
        call(page, "go", "revise", Map.of("json", Map.of("consultId", "c1", "type", 2, "id", "a3")));
        Intent intent = pages.nextStarted();
        assertEquals(ChineseMedicineActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c1", intent.getStringExtra("consultId"));
        assertEquals("a3", intent.getStringExtra("addressId"));
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals("edit", intent.getStringExtra("edit"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void goPostsTheEventsTheWaitingScreensListenFor() {
        call(pages.open("/p", ""), "go", "accept", Map.of());
        call(pages.open("/p", ""), "go", "getDict", Map.of("json", Map.of("code", "usage")));
        WebActivity audit = pages.open("/p", "");
        call(audit, "go", "onPass", Map.of("id", "r1"));
        assertTrue(audit.isFinishing());
        WebActivity sf = pages.open("/p", "SFAddActivity_refresh");
        call(sf, "go", "webClose", Map.of());
        assertTrue(sf.isFinishing());
        // onPass posts web_close and then PRESCRIPTIONS_FOR_NEWS. webClose on a page flagged
        // SFAddActivity_refresh posts web_close and then SFAddActivity_add.
        assertEquals("[WorkFragment_accept, getDict, web_close, PRESCRIPTIONS_FOR_NEWS, web_close, SFAddActivity_add]",
                pages.messages().toString());
        assertEquals("usage", JSON.parseObject(pages.data("getDict")).getString("code"));
        // The PRESCRIPTIONS_FOR_NEWS data wraps the original go arguments under desJson.
        assertEquals("r1", JSON.parseObject(pages.data("PRESCRIPTIONS_FOR_NEWS")).getJSONObject("desJson").getString("id"));
    }

    @Test
    public void visitHandsTheChosenDoctorToTheGroupScreen() {
        WebActivity page = pages.open("/p", "");
        // visit stores the doctor in SPManager with doctorId renamed to targetId and posts one
        // message.
        call(page, "go", "visit", Map.of("doctorId", "d7", "name", "王医生", "deptName", "儿科"));
        JSONObject doctor = JSON.parseObject(SPManager.sGetString("SP_ADD_CDOCTOR"));
        assertEquals("d7", doctor.getString("targetId"));
        assertEquals("王医生", doctor.getString("name"));
        assertEquals("[CBUILD_CLINIC_DOCTOR_INFO]", pages.messages().toString());
        assertTrue(page.isFinishing());

        WebActivity third = pages.open("/p", "");
        call(third, "go", "visitThird", Map.of("targetGroupId", "g8"));
        Intent group = pages.nextStarted();
        assertTrue(group.getComponent().getClassName().endsWith(".TUIGroupChatActivity"));
        assertEquals("g8", group.getStringExtra("chatId"));
        assertTrue(third.isFinishing());
    }

    @Test
    public void goAnswersThePage() {
        // The version is set before the call so the reply can be checked against a known value.
        AppInfo.versionName = "1.0.0";
        WebActivity page = pages.open("/p", "");
        // aboutUs replies with a JSON string in which type and client are both "2" and version is
        // AppInfo.versionName.
        JSONObject about = JSON.parseObject(call(page, "go", "aboutUs", Map.of()));
        assertEquals("2", about.getString("type"));
        assertEquals("2", about.getString("client"));
        assertEquals("1.0.0", about.getString("version"));
        assertEquals("true", call(page, "go", "isOpenNotice", Map.of()));
        // voiceDialog gives the page no reply.
        assertNull(call(page, "go", "voiceDialog", Map.of("name", "x")));
    }

    @Test
    public void drowBtnAndHideBtnControlTheTopBarButton() {
        WebActivity page = pages.open("/p", "");
        // drowBtn adds a button to the top bar next to the title and sets its text from content.
        call(page, "go", "drowBtn", Map.of("type", "save", "content", "保存", "color", "#ff0000"));
        assertEquals("[标题, 保存]", topBarTexts(page).toString());
        page.findViewById(R.id.web_bar_btn).performClick();
        // Clicking the button must run JavaScript in the page that names both the button's type
        // and its content.
        String js = shadowOf(webView(page)).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("save") && js.contains("保存"));
        call(page, "go", "hideBtn", Map.of());
        assertEquals(View.GONE, page.findViewById(R.id.web_bar_btn).getVisibility());
    }

    @Test
    public void drowBtnWithAColourAndroidCannotReadStillShowsTheButton() {
        WebActivity page = pages.open("/p", "");
        // Color.parseColor accepts only six or eight hex digits, so "#fff" cannot be parsed, yet
        // the button must still appear.
        call(page, "go", "drowBtn", Map.of("type", "save", "content", "保存", "color", "#fff"));
        assertEquals("[标题, 保存]", topBarTexts(page).toString());
    }

    @Test
    public void shareShowsTheShareDialog() {
        // The invitePatient flag opens the page the share call is made from.
        WebActivity page = pages.open("/p", "invitePatient");
        call(page, "go", "share", Map.of("path", "pages/index", "title", "邀请", "message", "关注"));
        WebExplorerFragment web = (WebExplorerFragment) page.getSupportFragmentManager()
                .findFragmentByTag(WebExplorerFragment.class.getName());
        // The dialog is added to the web fragment's child manager under the tag "share11".
        assertTrue(web.getChildFragmentManager().findFragmentByTag("share11") instanceof ShareBottomDialog);
    }

    private static boolean weChatGot(String request) {
        // A request counts as sent when a log line under that WeChat SDK tag starts with the given
        // text.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith(request));
    }

    @Test
    public void wxPayAndGetWechatOpenIdSendTheirRequestsToWeChat() {
        call(pages.open("/p", ""), "go", "getWechatOpenId", Map.of());
        // The log shows the request reached the SDK even though sending it failed the signature
        // check.
        assertTrue(weChatGot("sendReq failed for wechat app signature check failed"));
        call(pages.open("/p", ""), "go", "wxPay", Map.of("orderNo", "o42", "couponId", "k1"));
        // Payment runs in the background, so both the SDK log line and the server row are waited
        // for.
        waitFor(() -> weChatGot("sendReq, req type = 5"));
        waitFor(() -> pages.server.rows("payments").size() > 0);
        JsonObject payment = pages.server.rows("payments").get(0).getAsJsonObject();
        assertEquals("o42", payment.get("orderNo").getAsString());
        assertEquals("k1", payment.get("couponId").getAsString());
        // doctorId is not in desJson, so it must be supplied by the app side of the call.
        assertEquals("1001", payment.get("doctorId").getAsString());
    }

    @Test
    public void saveToAlbumSavesThePagesImageToAFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File album = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Counts existing entries first, so the wait below detects a new PNG file rather than one
        // left over.
        int saved = album.list().length;
        call(pages.open("/p", ""), "go", "saveToAlbum", Map.of("imageBase64",
                "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        waitFor(() -> album.list((dir, name) -> name.endsWith(".png")).length > saved);
    }

    @Test
    public void loginLogsOutToTheLoginScreen() {
        WebActivity page = pages.open("/p", "");
        // login must start the login screen and finish the page.
        call(page, "go", "login", Map.of());
        assertEquals(LoginActivity.class.getName(), pages.nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
