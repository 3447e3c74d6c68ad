/*
 * Drives WebActivity under Robolectric: each test opens a page through AppManager.goWeb, either
 * with the WebPages helper or by reading the started Intent and launching it. It then checks the
 * loaded URL, the login cookie, the Intent extras, the top bar, back handling and the web_close
 * event. A new WebPages is built as a field for every test, so each test gets its own StubServer,
 * login and EventBus registration. tearDown must close it, so that the activities are destroyed
 * and the subscriber is unregistered before the next test registers again.
 */
package com.calvoza.doctor.web;

import static com.calvoza.doctor.web.WebPages.topBarTexts;
import static com.calvoza.doctor.web.WebPages.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.activity.im.PatientManagerActivity2;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.calvoza.doctor.manager.AppManager;
import com.lib.config.BaseUrlConfig;
import com.lib.config.WebUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.other.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening a web page through AppManager.goWeb, its top bar, back and close. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private final WebPages pages = new WebPages();

    @After
    public void tearDown() {
        pages.close();
    }

    @Test
    public void goWebOpensThePageOnTheServerWithTheLoginCookie() {
        // open always passes the same fixed title, which is why the top bar is expected to show
        // exactly that one text and no buttons.
        WebActivity page = pages.open("/doctorApp/quickReply/list", "");
        // A path beginning with a slash is expected to get WEB_URL in front, and WebPages set
        // WEB_URL to the server's /h5 root.
        String website = BaseUrlConfig.WEB_URL + "/doctorApp/quickReply/list";

        assertEquals(website, shadowOf(webView(page)).getLastLoadedUrl());
        assertTrue(webView(page).getSettings().getJavaScriptEnabled());
        // The cookie is looked up by the full page URL, so it has to be set for the server's host;
        // the token comes from the login that WebPages performed.
        assertTrue(CookieManager.getInstance().getCookie(website).contains("token=" + UserUtil.getInstance().getToken()));
        assertEquals("[标题]", topBarTexts(page).toString());
    }

    @Test
    public void goWebOverloadsPutTheExtrasAndStartFromAnyContext() {
        // This is the seven-argument overload: context, url, title, flag, then the show-title,
        // show-edit and show-detail booleans, as the extras below confirm. Starting from the
        // application context needs FLAG_ACTIVITY_NEW_TASK.
        AppManager.getInstance().goWeb(RuntimeEnvironment.getApplication(), "http://h/a", "T", "7", false, true, true);
        // nextStarted pops one Intent from the application's queue, so each goWeb call must be
        // read exactly once, or later reads get an earlier Intent.
        Intent intent = pages.nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("http://h/a", intent.getStringExtra(WebExplorerFragment.EXTRA_URL));
        assertEquals("T", intent.getStringExtra(WebExplorerFragment.EXTRA_TITLE));
        assertEquals("7", intent.getStringExtra(WebExplorerFragment.WEB_FLAG));
        assertFalse(intent.getBooleanExtra(WebExplorerFragment.SHOW_TITLE, true));
        assertTrue(intent.getBooleanExtra(WebExplorerFragment.SHOW_EDIT, false));
        assertTrue(intent.getBooleanExtra(WebExplorerFragment.SHOW_DETAIL, false));

        // Starting from an Activity instead of the application, so the NEW_TASK flag is expected
        // to be absent.
        WebActivity from = pages.open("http://h/a", "");
        AppManager.getInstance().goWeb(from, "u", "7", true);
        intent = pages.nextStarted();
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // The four-argument form with a boolean takes no title, so the title extra is expected to
        // be an empty string rather than absent, and its boolean sets show-edit.
        assertEquals("", intent.getStringExtra(WebExplorerFragment.EXTRA_TITLE));
        assertTrue(intent.getBooleanExtra(WebExplorerFragment.SHOW_EDIT, false));
        // In the five-argument form with a title, the boolean sets show-detail instead.
        AppManager.getInstance().goWeb(from, "u", "T", "7", true);
        assertTrue(pages.nextStarted().getBooleanExtra(WebExplorerFragment.SHOW_DETAIL, false));
        // With only a URL, the defaults are title shown and edit and detail hidden; each
        // getBooleanExtra default is the opposite of the expected value, so a missing extra fails
        // the check.
        AppManager.getInstance().goWeb(from, "u");
        intent = pages.nextStarted();
        assertTrue(intent.getBooleanExtra(WebExplorerFragment.SHOW_TITLE, false));
        assertFalse(intent.getBooleanExtra(WebExplorerFragment.SHOW_EDIT, true));
        assertFalse(intent.getBooleanExtra(WebExplorerFragment.SHOW_DETAIL, true));
    }

    @Test
    public void onlyAnAddressWithoutHttpOrFileGetsWebUrlInFront() {
        // Addresses that already carry an http(s) or file scheme are loaded unchanged.
        assertEquals("https://a.example/x", shadowOf(webView(pages.open("https://a.example/x", ""))).getLastLoadedUrl());
        assertEquals("file:///android_asset/x.html",
                shadowOf(webView(pages.open("file:///android_asset/x.html", ""))).getLastLoadedUrl());
        // A bare name without a leading slash is concatenated directly onto WEB_URL with no
        // separator, so x.html follows the h5 segment immediately.
        assertEquals(BaseUrlConfig.WEB_URL + "x.html", shadowOf(webView(pages.open("x.html", ""))).getLastLoadedUrl());
    }

    @Test
    public void topBarOffersEditOrPatientDetailOrHides() {
        // The boolean in the four-argument form turns on the edit button; the flag 12 is the id
        // that the edit button passes on.
        AppManager.getInstance().goWeb(RuntimeEnvironment.getApplication(), "/p", "12", true);
        WebActivity edit = pages.launch(pages.nextStarted());
        assertEquals("[编辑]", topBarTexts(edit).toString());
        // Clicking edit starts PatientManagerActivity2 with the flag as the patientId extra.
        edit.findViewById(R.id.sf_bar_update).performClick();
        Intent intent = pages.nextStarted();
        assertEquals(PatientManagerActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra("patientId"));

        // The five-argument form with true shows the given title plus a patient-detail button,
        // which makes two visible texts.
        AppManager.getInstance().goWeb(RuntimeEnvironment.getApplication(), "/c", "问诊详情", "12", true);
        WebActivity detail = pages.launch(pages.nextStarted());
        assertEquals("[问诊详情, 患者详情]", topBarTexts(detail).toString());
        // The detail button opens another WebActivity whose URL is PATIENT_DETAIL with the flag
        // appended, for example PATIENT_DETAIL + 12.
        detail.findViewById(R.id.wz_bar_detail).performClick();
        intent = pages.nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(WebUrlConfig.PATIENT_DETAIL + "12", intent.getStringExtra(WebExplorerFragment.EXTRA_URL));

        // With all three booleans false the whole top bar is GONE, so the check is on the topbar
        // view's visibility and not on its texts.
        AppManager.getInstance().goWeb(RuntimeEnvironment.getApplication(), "/c", "T", "", false, false, false);
        assertEquals(View.GONE, pages.launch(pages.nextStarted()).findViewById(R.id.topbar).getVisibility());
    }

    @Test
    public void backWalksThePageHistoryThenCloses() {
        WebActivity page = pages.open("http://h/a", "");
        // Two history entries give the WebView a page to return to, so the first back press is
        // expected to call goBack instead of finishing.
        shadowOf(webView(page)).pushEntryToHistory("http://h/a");
        shadowOf(webView(page)).pushEntryToHistory("http://h/b");
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(webView(page)).getGoBackInvocations());
        // After that one goBack there is no earlier entry left, so the second press finishes the
        // activity.
        page.onBackPressed();
        assertTrue(page.isFinishing());

        WebActivity other = pages.open("http://h/a", "");
        shadowOf(webView(other)).pushEntryToHistory("http://h/a");
        shadowOf(webView(other)).pushEntryToHistory("http://h/b");
        // The same rule is checked again through the top bar's back button, which must behave like
        // the system back key.
        View back = other.findViewById(R.id.qmui_topbar_item_left_back);
        back.performClick();
        assertFalse(other.isFinishing());
        back.performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void webCloseClosesThePage() {
        WebActivity page = pages.open("http://h/a", "");
        // The open WebActivity reacts to a RefreshDataEvent whose message is web_close; the
        // assertion directly after the post shows that it finishes without any looper idling.
        EventBus.getDefault().post(new RefreshDataEvent("web_close"));
        assertTrue(page.isFinishing());
    }
}
