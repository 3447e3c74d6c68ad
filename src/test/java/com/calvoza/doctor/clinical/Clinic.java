package com.calvoza.doctor.clinical;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.manager.EmitHandler;
import com.google.gson.JsonObject;
import com.lib.config.BaseUrlConfig;
import com.lib.other.UserUtil;
import com.lib.utils.CommonUtil;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The clinical tests' helper: the stand-in server with the doctor signed in as the app does it,
 * and the waits, taps and web-page answers the screens need.
 */
class Clinic {
    static StubServer server;
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    static void startServer() {
        server = StubServer.start(0);
        BaseUrlConfig.URL_ROOT = server.url();
        BaseUrlConfig.WEB_URL = server.url() + "/h5";
    }

    static void signIn() {
        JsonObject login = server.login("13800000000");
        UserUtil.getInstance().loginSucc(login.get("token").getAsString(), login.get("doctorRcId").getAsString(),
                login.get("rcToken").getAsString());
    }

    /** Closes the screens a test opened (they leave the event bus). */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
    }

    static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return open(cls, intent);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Opens the screen the last tap started (it must be of this class). */
    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = started();
        if (!cls.getName().equals(intent.getComponent().getClassName())) throw new AssertionError("started " + intent);
        return open(cls, intent);
    }

    static Intent started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started");
        return intent;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    static void click(View view) {
        try {
            Field lastClick = CommonUtil.class.getDeclaredField("lastClick");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The web page answers the screen that opened it with this list (as the JS bridge's emit does). */
    static void webAnswer(Activity page, String flag, String list) {
        new EmitHandler(page).go("{\"desJson\":{\"list\":" + list + "}}", flag, null);
        idle();
    }

    /** The dialog fragment shown under this tag, once its list has loaded. */
    static View dialogList(FragmentActivity activity, String tag, int listId) {
        waitFor(() -> {
            DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            RecyclerView rv = f == null || f.getDialog() == null ? null : f.getDialog().findViewById(listId);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        return dialog.getWindow().getDecorView();
    }

    /** The text of the toast shown last (the app's toast has its own view). */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView(), com.lib.R.id.tv_toast);
    }

    static View latestDialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the row of a list that shows this text. */
    static void tapRow(View root, int listId, String rowText) {
        RecyclerView rv = root.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = find(rv.getChildAt(i), rowText);
            if (row != null) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no row " + rowText);
    }

    /** The clickable view (or the view itself) holding this text. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View v = view;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
