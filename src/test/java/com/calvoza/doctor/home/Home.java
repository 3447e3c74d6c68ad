package com.calvoza.doctor.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.DoctorApplication;
import com.google.gson.JsonObject;
import com.lib.config.BaseUrlConfig;
import com.lib.other.UserUtil;
import com.lib.utils.CommonUtil;
import com.lib.utils.SPManager;
import com.tencent.imsdk.v2.V2TIMManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/** The home tests' helper: the stand-in server with the doctor signed in, waits, taps and texts. */
class Home {
    static StubServer server;
    private static final Map<Activity, ActivityController<?>> controllers = new LinkedHashMap<>();

    static void startServer() {
        server = StubServer.start(0);
        BaseUrlConfig.URL_ROOT = server.url();
        BaseUrlConfig.WEB_URL = server.url() + "/h5";
    }

    /** Signs in as the app does; the first-run guide is marked seen unless the test wants it. */
    static void signIn(boolean guideSeen) {
        JsonObject login = server.login("13800000000");
        UserUtil.getInstance().loginSucc(login.get("token").getAsString(), login.get("doctorRcId").getAsString(),
                login.get("rcToken").getAsString());
        SPManager.sPutBoolean("SP_HOME_GUIDE", guideSeen);
        // A cold start of a logged-in user: the Application restores the IM login.
        SPManager.sPutBoolean("SP_APP_AGREE", true);
        ((DoctorApplication) RuntimeEnvironment.getApplication()).onCreate();
        waitFor(() -> UserUtil.getInstance().getRid().equals(V2TIMManager.getInstance().getLoginUser()));
    }

    static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return open(cls, intent);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        clickGuardPassed();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The screen goes to the background and comes back (as after another screen was shown). */
    static void leaveAndReturn(Activity activity) {
        controllers.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    static void closeAll() {
        for (ActivityController<?> c : controllers.values()) c.pause().stop().destroy();
        controllers.clear();
        server.stop();
    }

    /** The next activity started (by any context), waiting for the server's answer if need be. */
    static Intent started() {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    static void click(View view) {
        clickGuardPassed();
        view.performClick();
        idle();
    }

    /** The app's double-tap guards (CommonUtil.onClick, ButterKnife's) remember the last tap across tests. */
    static void clickGuardPassed() {
        try {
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

    /** Adds a row to a table of the server's state (the app has no request that makes these rows). */
    static void addRow(String table, String json) {
        try {
            java.lang.reflect.Method insert = StubServer.class.getDeclaredMethod("insert", String.class, JsonObject.class);
            insert.setAccessible(true);
            insert.invoke(server, table, com.google.gson.JsonParser.parseString(json).getAsJsonObject());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view of this class under root. */
    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view with this id inside the row of the list that shows this text. */
    static void tapInRow(RecyclerView rv, String rowText, int id) {
        rows(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            texts(rv.getChildAt(i), b);
            if (b.toString().contains(rowText)) {
                click(id == 0 ? rv.getChildAt(i) : rv.getChildAt(i).findViewById(id));
                return;
            }
        }
        throw new AssertionError("no row " + rowText);
    }

    /** The status of one of the server's consults. */
    static int consultStatus(String consultId) {
        for (com.google.gson.JsonElement c : server.rows("consults")) {
            if (c.getAsJsonObject().get("consultId").getAsString().equals(consultId)) return c.getAsJsonObject().get("consultStatus").getAsInt();
        }
        throw new AssertionError("no consult " + consultId);
    }

    /** Lays the list out and returns the visible texts of each row. */
    static List<String> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            texts(rv.getChildAt(i), b);
            rows.add(b.toString().trim());
        }
        return rows;
    }

    private static void texts(View view, StringBuilder b) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) b.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), b);
        }
    }
}
