/*
 * Holds the setup the patient tests share: one stub server per test class, a fresh sign-in before
 * each test, and helpers that open screens, find views and answer dialogs. Screens opened through
 * open are recorded and torn down after each test, after the main looper has run what they left
 * queued. The server answers off the main thread, so results reach the screens only when the
 * looper runs. waitFor therefore both idles the looper and sleeps in real time. settle only
 * advances the looper's clock.
 */
package com.calvoza.doctor.patients;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calvoza.doctor.R;
import com.calvoza.doctor.util.TxSdkUtils;
import com.lib.config.BaseUrlConfig;
import com.lib.other.UserUtil;
import com.lib.utils.CommonUtil;
import com.lib.utils.ToastUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The patient tests' common ground: the stand-in server, the doctor logged in (and into the IM) as
 * the login screen leaves him, opening screens and letting the main looper run the server's answers. The screen is
 * tall enough to lay out every row of the seed's lists.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class PatientsTestBase {
    /**
     * The server is started once per test class, not once per test.
     */
    protected static StubServer server;
    /**
     * These are the current test's screens, torn down in closeScreens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        // The base URLs are static fields, so every screen built afterwards sends its requests to
        // this server.
        BaseUrlConfig.URL_ROOT = server.url();
        BaseUrlConfig.WEB_URL = server.url() + "/h5";
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() throws Exception {
        // The three values from the server's login answer go to loginSucc in the order token,
        // doctorRcId, rcToken, as after the login screen.
        JsonObject login = server.login("13800000000");
        UserUtil.getInstance().loginSucc(login.get("token").getAsString(), login.get("doctorRcId").getAsString(),
                login.get("rcToken").getAsString());
        // This also signs the doctor into the IM SDK, as the class comment says.
        TxSdkUtils.loginUserSign();
        // Reflection resets CommonUtil's static lastClick to 0, so the test's first click is not
        // taken as a repeat of an earlier test's click.
        Field lastClick = CommonUtil.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        // Clearing the toasts keeps a toast from an earlier test from being read as this test's.
        ToastUtils.clearToast();
    }

    @After
    public void closeScreens() {
        // Runs what the screens left queued, such as ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        // Each screen runs pause, stop and destroy in that order, as in a normal lifecycle.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume. The intent may be null, as
        // openPatientTab passes.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen the given one started last, with the intent it was started with. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once. The assert fails when nothing was started or when another class was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + next, next != null && cls.getName().equals(next.getComponent().getClassName()));
        return open(cls, next);
    }

    protected static Intent extras(Class<?> cls, String... keysAndValues) {
        Bundle bundle = new Bundle();
        // The arguments are taken as key and value pairs and stored as String extras. An odd count
        // throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(bundle);
    }

    /** The row of a server table whose field has the value, or null. */
    protected static JsonObject row(String table, String field, String value) {
        // The first matching row wins. Values are compared as strings, and rows that lack the
        // field are skipped.
        for (JsonElement e : server.rows(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** The first shown view whose text is the given one, or null. */
    protected static View withText(View root, String text) {
        // isShown requires the view and all its ancestors to be visible, so hidden or detached
        // text never matches. The search is depth-first in child order.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that holds the view. */
    protected static View rowOf(View view) {
        // The view must sit inside a RecyclerView. Otherwise the walk reaches a null parent and
        // throws.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Types into the latest dialog's edit box and presses its button with the given text. */
    protected static Dialog answerDialog(String input, String button) {
        // The latest dialog must contain an EditText and a button with the given text, or a
        // NullPointerException follows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        findEdit(root).setText(input);
        withText(root, button).performClick();
        // The 100 ms settle lets the dialog's validation toast or its request run before the
        // caller checks.
        settle(Duration.ofMillis(100));
        return dialog;
    }

    private static EditText findEdit(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        // The search is depth-first and returns the first EditText in child order, or null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = findEdit(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the latest toast, the app's own toast_layout (ToastUtils) or a plain one. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // ToastUtils shows the message in a custom view with tv_toast. A plain toast falls back to
        // Robolectric's recorded text.
        View custom = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tv_toast);
        return custom != null ? ((TextView) custom).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void settle(Duration duration) {
        // idleFor advances the looper's clock by the duration, so delayed posts due in that time
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Lets the main looper run the answers of the server until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // 400 rounds of a 25 ms sleep give 10 s of real time. The sleep is needed because the
        // server answers on other threads, and idling alone would not wait for them.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The final check evaluates the condition again, so a condition that turns true on the
        // last round still passes.
        assertTrue(condition.getAsBoolean());
    }
}
