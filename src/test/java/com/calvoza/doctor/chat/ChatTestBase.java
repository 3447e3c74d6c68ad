/*
 * Gives every chat test a fresh StubServer and a logged-in doctor: logIn points the app's URLs at
 * the server, logs in, hands the tokens to UserUtil and signs into IM, and closeActivities tears
 * down every activity opened through open before stopping the server. Activities the app starts
 * itself are only recorded by Robolectric, so openStarted builds them from the next started
 * intent. The waiting helpers mix main-looper idling with real sleeps, so that answers from other
 * threads get time to arrive and the main looper then runs them.
 */
package com.calvoza.doctor.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvoza.doctor.util.TxSdkUtils;
import com.google.gson.JsonObject;
import com.lib.config.BaseUrlConfig;
import com.lib.other.UserUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/**
 * A fresh stand-in server and the doctor's session (logged in as the login screen does, then into IM),
 * with helpers to open and drive the screens.
 */
public abstract class ChatTestBase {
    /**
     * Static so the static consult helper in ChatJobsTest can read it; replaced in every logIn.
     */
    protected static StubServer server;
    /**
     * The IM user id, taken from the login's doctorRcId.
     */
    protected String rid;
    /**
     * Every controller built by open, so closeActivities can destroy them in the order they were
     * opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        server = StubServer.start(0);
        // The URLs must be set before login so all app requests go to this test's server; web
        // pages are served under /h5.
        BaseUrlConfig.URL_ROOT = server.url();
        BaseUrlConfig.WEB_URL = server.url() + "/h5";
        JsonObject login = server.login("13800000000");
        rid = login.get("doctorRcId").getAsString();
        // UserUtil gets the session before TxSdkUtils signs into IM with it.
        UserUtil.getInstance().loginSucc(login.get("token").getAsString(), rid, login.get("rcToken").getAsString());
        TxSdkUtils.loginUserSign();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : opened) {
            // Runs the lifecycle down in Android's order: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
        // Stopped only after the activities are destroyed, so no screen is left calling it.
        server.stop();
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs the activity up to resumed and visible, so its views can be clicked at once.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the activity the app last started (TUICore routes through the application). */
    protected Activity openStarted() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity returns null when nothing was started, so a missing start fails
        // here with a NullPointerException.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Opens the chat with a patient as the work and patient lists do; waits for its consult info. */
    protected Activity openChat(String userId, String name) throws ClassNotFoundException {
        TxSdkUtils.startChatActivity(userId, name);
        Activity chat = openStarted();
        // settle gives the chat time to load its history and consult info before the test reads
        // the screen.
        settle();
        return chat;
    }

    protected static V2TIMMessage custom(String json) {
        // UTF-8 keeps the Chinese text in the JSON intact in the message bytes.
        return V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8));
    }

    protected static List<V2TIMMessage> history(String chatId) {
        List<V2TIMMessage> result = new ArrayList<>();
        // The result is read as soon as the call returns, so this relies on onSuccess running
        // before then; onError leaves the list empty.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                result.addAll(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return result;
    }

    /** The texts the user sees under view. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden subtrees are skipped whole, so a hidden badge counts as absent.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty TextViews add nothing; a view's own text comes before its children's, depth first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static View withText(View view, String text) {
        // Depth-first search returning the first match or null; unlike texts, it does not check
        // visibility.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks after the app's double-tap guard (800 ms) has passed. */
    protected static void click(View view) {
        // One second passes the 800 ms guard, and the 100 ms after the click lets posted work run.
        idle(Duration.ofSeconds(1));
        view.performClick();
        idle(Duration.ofMillis(100));
    }

    protected static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Lets the main looper run the server's answers until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // 400 rounds of 20 ms looper time and a 25 ms sleep: 8 s of looper time and about 10 s of
        // real time.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle(Duration.ofMillis(20));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more, so a timeout fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the main looper run the server's answers for a second. */
    protected static void settle() {
        // 40 rounds give 0.8 s of looper time and about 1 s of real sleep.
        for (int i = 0; i < 40; i++) {
            idle(Duration.ofMillis(20));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
