/*
 * Checks WebViewManager.gotoWeb with a bare FragmentActivity as host. The given URL must load into
 * a NestedScrollWebView with JavaScript on and the login token in the cookie, and the page's go
 * bridge calls must be routed by their TYPE. Each call is a JSON object holding TYPE and desJson,
 * built by go. The assertions read the effects from the started-Intent queue, the WebPages event
 * list and the activity's finishing state.
 */
package com.calvoza.doctor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.activity.im.ChineseMedicineActivity;
import com.calvoza.doctor.activity.im.HerbsMedicineActivity;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.calvoza.doctor.manager.WebViewManager;
import com.calvoza.doctor.view.NestedScrollWebView;
import com.lib.other.UserUtil;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older pair: WebViewManager loads a page into a NestedScrollWebView and its "go" calls reach GoHandler3. */
@RunWith(RobolectricTestRunner.class)
public class WebViewManagerTest {
    private final WebPages pages = new WebPages();

    @After
    public void tearDown() {
        pages.close();
    }

    @Test
    public void thePageLoadsWithTheCookieAndItsGoCallsAreHandled() {
        // A plain FragmentActivity is the host, so none of this depends on WebActivity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NestedScrollWebView webView = new NestedScrollWebView(activity);
        // A full URL is passed, so the loaded URL must match it exactly.
        String url = pages.server.url() + "/h5/doctorApp/article";
        WebViewManager.getInstance().gotoWeb(url, webView, activity);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("token=" + UserUtil.getInstance().getToken()));

        // newWeb carries the url from desJson unchanged into EXTRA_URL of a new WebActivity.
        webView.callFromPage("go", go("newWeb", Map.of("url", "/doctorApp/y")));
        Intent intent = pages.nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/doctorApp/y", intent.getStringExtra(WebExplorerFragment.EXTRA_URL));
        // revise picks the screen by the type inside json: type 1 starts ChineseMedicineActivity
        // and type 2 starts HerbsMedicineActivity.
        webView.callFromPage("go", go("revise", Map.of("json", Map.of("consultId", "c1", "type", 1))));
        assertEquals(ChineseMedicineActivity.class.getName(), pages.nextStarted().getComponent().getClassName());
        webView.callFromPage("go", go("revise", Map.of("json", Map.of("consultId", "c1", "type", 2))));
        assertEquals(HerbsMedicineActivity.class.getName(), pages.nextStarted().getComponent().getClassName());
        // aboutUs answers directly through the bridge with JSON whose client field is 2.
        assertEquals("2", JSON.parseObject(webView.callFromPage("go", go("aboutUs", Map.of()))).getString("client"));
        webView.callFromPage("go", go("webClose", Map.of()));
        // webClose posts a RefreshDataEvent with the message web_close. It is the only event
        // recorded so far, so the list prints as exactly that one message.
        assertEquals("[web_close]", pages.messages().toString());
        // visitThird with an empty targetGroupId ends by finishing the host activity.
        webView.callFromPage("go", go("visitThird", Map.of("targetGroupId", "")));
        assertTrue(activity.isFinishing());
    }

    /**
     * Map.of rejects null keys and values, so every desJson entry must be non-null.
     */
    private static String go(String type, Map<String, ?> desJson) {
        return JSON.toJSONString(Map.of("TYPE", type, "desJson", desJson));
    }
}
