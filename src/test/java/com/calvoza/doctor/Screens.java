/*
 * Holds, as statics, the state the walk tests share. server is started by startServer, and its url
 * becomes the app's base URLs. controllers remembers the lifecycle controller of each screen that
 * open built, so leaveAndReturn and closeAll can drive them. open and click reset the app's tap
 * guards first and idle the main looper afterwards, so a step's posted work has run before the
 * next read. stop ends the screens and then the server.
 */
package com.calvoza.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lib.config.BaseUrlConfig;
import com.lib.other.UserUtil;
import com.lib.utils.CommonUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The tests' common helper: the stand-in server with the doctor signed in as the app does it, the
 * screens a test opens, and the waits, taps and reads they need.
 */
public class Screens {
    public static StubServer server;
    /**
     * Insertion-ordered, so closeAll ends screens in the order they were opened; keyed by
     * activity, so leaveAndReturn can find a screen's controller.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new LinkedHashMap<>();

    public static void startServer() {
        server = StubServer.start(0);
        // Set before any screen is opened, so the app's root and web URLs point at this server's
        // address.
        BaseUrlConfig.URL_ROOT = server.url();
        BaseUrlConfig.WEB_URL = server.url() + "/h5";
    }

    public static void signIn() {
        // Obtains a session for the test number from the server directly, without going through
        // the login screen.
        JsonObject login = server.login("13800000000");
        UserUtil.getInstance().loginSucc(login.get("token").getAsString(), login.get("doctorRcId").getAsString(),
                login.get("rcToken").getAsString());
    }

    /** Closes the screens opened (so none stays subscribed to the app's events) and stops the server. */
    public static void stop() {
        closeAll();
        server.stop();
    }

    public static void closeAll() {
        for (ActivityController<?> c : controllers.values()) {
            // Screens already destroyed are skipped, so none is driven through destroy twice.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        controllers.clear();
    }

    public static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // A null bundle leaves the intent carrying only its target class.
        if (extras != null) intent.putExtras(extras);
        return open(cls, intent);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        clickGuardPassed();
        // setup runs create through resume and makes the window visible, so layout has happened by
        // the time the screen is returned.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The screen goes to the background and comes back (as after another screen was shown). */
    public static void leaveAndReturn(Activity activity) {
        // The activity must have come from open, or there is no controller for it.
        controllers.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run (its clock going on with the real one) until done holds, 15 s at most. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // idleFor moves the looper's clock 20 ms and runs what falls due, while the sleep
            // gives other threads, such as network replies, 20 ms of real time, so both clocks
            // advance together. A condition never met fails after 15 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs anything posted by the work that made the condition true.
        idle();
    }

    public static void click(View view) {
        clickGuardPassed();
        // performClick calls the listener directly, bypassing the hit test that
        // PhoneWalkTest.touch makes.
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The app's double-tap guards (CommonUtil.onClick, ButterKnife's) remember the last tap across tests. */
    public static void clickGuardPassed() {
        try {
            // Both fields are static, hence the null target; a renamed field fails the test at
            // once with an AssertionError.
            Field lastClick = CommonUtil.class.getDeclaredField("lastClick");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(View root, int id) {
        // The id must name a TextView in that tree, or this throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the app's toast (ToastUtils shows its own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // null when no toast has been shown.
        return toast == null ? null : text(toast.getView(), com.lib.R.id.tv_toast);
    }

    /** Puts a row into the server's state: set-up that no screen of the app makes. */
    public static void addRow(String table, JsonObject row) {
        try {
            // insert is private on StubServer, so it is reached by reflection.
            Method insert = StubServer.class.getDeclaredMethod("insert", String.class, JsonObject.class);
            insert.setAccessible(true);
            insert.invoke(server, table, row);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
