/*
 * Shared fixture for the web tests. The constructor starts a StubServer, points BaseUrlConfig's
 * URL_ROOT and WEB_URL at it, logs a doctor in through the server and UserUtil, and registers on
 * the default EventBus so that every RefreshDataEvent is recorded. Pages are opened by calling
 * AppManager.goWeb, popping the resulting Intent from the application's shadow and building a
 * WebActivity from it. Each controller is kept so that close can tear it down. close must be
 * called once per instance; it destroys the pages, stops collecting events and stops the server.
 */
package com.calvoza.doctor.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.util.TxSdkUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.lib.config.BaseUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.other.UserUtil;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/**
 * The web area's test bench: the stand-in server with the doctor logged in, web pages opened
 * through AppManager.goWeb as the app opens them, the page's side of the bridge, and the
 * RefreshDataEvents the pages post.
 */
public class WebPages {
    public final StubServer server = StubServer.start(0);
    /**
     * A copy-on-write list lets messages() and data() iterate while on() may still be adding,
     * without a ConcurrentModificationException.
     */
    public final List<RefreshDataEvent> events = new CopyOnWriteArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    public WebPages() {
        // Both roots must be set before any page opens, because goWeb puts WEB_URL in front of
        // relative addresses and the tests compare against it.
        BaseUrlConfig.URL_ROOT = server.url();
        BaseUrlConfig.WEB_URL = server.url() + "/h5";
        // The server's login answer supplies the token, doctorRcId and rcToken. UserUtil stores
        // them, and the page cookie then carries that token.
        JsonObject login = server.login("13800000000");
        UserUtil.getInstance().loginSucc(login.get("token").getAsString(), login.get("doctorRcId").getAsString(),
                login.get("rcToken").getAsString());
        // Runs after loginSucc, so UserUtil already holds the login.
        TxSdkUtils.loginUserSign();
        // Registering last means only events posted after setup are recorded. EventBus refuses a
        // second registration of the same instance, so close must unregister.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void on(RefreshDataEvent event) {
        events.add(event);
    }

    /**
     * Returns the messages in posting order, duplicates included.
     */
    public List<String> messages() {
        List<String> msgs = new ArrayList<>();
        for (RefreshDataEvent e : events) {
            msgs.add(e.getMsg());
        }
        return msgs;
    }

    /**
     * Returns the data of the first event with that message, or null when no such event was
     * posted.
     */
    public String data(String msg) {
        for (RefreshDataEvent e : events) {
            if (e.getMsg().equals(msg)) {
                return e.getData();
            }
        }
        return null;
    }

    /** Opens the page as goWeb(application, url, title, flag) does, and returns the screen. */
    public WebActivity open(String url, String flag) {
        // Always uses the application context and a fixed title, so the started Intent carries
        // FLAG_ACTIVITY_NEW_TASK and the top bar shows that title.
        AppManager.getInstance().goWeb(RuntimeEnvironment.getApplication(), url, "标题", flag);
        return launch(nextStarted());
    }

    public WebActivity launch(Intent intent) {
        // setup drives create, start, post-create, resume and visible, so the page has already
        // been asked to load its URL when this returns.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Pops one Intent from the application's started queue and returns null when nothing is
     * waiting.
     */
    public Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static BridgeWebView webView(WebActivity page) {
        // Searches the web_container subtree depth-first and returns the first BridgeWebView, or
        // null when the container holds none.
        return find(page.findViewById(R.id.web_container), BridgeWebView.class);
    }

    /** The page calls the bridge handler {@code handler} with {"TYPE":type,"desJson":desJson}; returns its answer. */
    public static String call(WebActivity page, String handler, String type, Map<String, ?> desJson) {
        Map<String, Object> message = new HashMap<>();
        message.put("TYPE", type);
        message.put("desJson", desJson);
        String answer = webView(page).callFromPage(handler, JSON.toJSONString(message));
        // Idling afterwards lets work that the handler posted to the main looper run before the
        // caller checks its effects.
        idle();
        return answer;
    }

    /** The views' texts in the top bar that are shown. */
    public static List<String> topBarTexts(WebActivity page) {
        List<String> texts = new ArrayList<>();
        // Only visible views are walked, so a hidden button or a GONE top bar adds nothing;
        // toString of the list gives the bracketed form that the tests compare.
        collect(page.findViewById(R.id.topbar), texts);
        return texts;
    }

    public void close() {
        for (ActivityController<?> controller : opened) {
            // Each page goes through its pause, stop and destroy callbacks in order, as a real
            // teardown would.
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run the server's answers until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // 400 rounds with a 25 ms sleep give the 10 s limit. The condition is checked before every
        // round, so a condition that already holds returns without idling.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Interruption is turned into an AssertionError so that the test fails instead of
                // carrying on.
                throw new AssertionError(e);
            }
        }
        // The condition is checked again after the loop, so a timeout fails with an assertion
        // instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // QMUIQQFaceView is not a TextView, so its text is read separately. Other views give no
        // text, and empty texts are left out.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null && text.length() > 0) {
            texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static <T> T find(View view, Class<T> type) {
        // The root itself is tested first, then the children in order; the first match wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
