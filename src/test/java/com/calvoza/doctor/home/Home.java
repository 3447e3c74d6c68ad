/*
 * Static helpers shared by the home tests, built on Screens. They cover a sign-in that also
 * replays the app's cold start so IM is logged in, waiting for started activities, and adding
 * server rows. They also read or tap list rows by their visible text. rows and tapInRow lay a list
 * out at full width and unbounded height, so every adapter item becomes a child view.
 */
package com.calvoza.doctor.home;

import static org.robolectric.Shadows.shadowOf;

import com.calvoza.doctor.Screens;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.DoctorApplication;
import com.lib.other.UserUtil;
import com.lib.utils.SPManager;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** The home tests' helper: the signed-in start with IM, rows, lists and consults. */
class Home extends Screens {
    /** Signs in as the app does; the first-run guide is marked seen unless the test wants it. */
    static void signIn(boolean guideSeen) {
        signIn();
        SPManager.sPutBoolean("SP_HOME_GUIDE", guideSeen);
        // A cold start of a logged-in user: the Application restores the IM login.
        SPManager.sPutBoolean("SP_APP_AGREE", true);
        ((DoctorApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Waits until IM reports the signed-in doctor's rid as its logged-in user.
        waitFor(() -> UserUtil.getInstance().getRid().equals(V2TIMManager.getInstance().getLoginUser()));
    }

    /** The next activity started (by any context), waiting for the server's answer if need be. */
    static Intent started() {
        // A one-slot array lets the lambda keep the intent it polled; each call consumes that
        // intent, so the next call sees only later starts.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Adds a row to a table of the server's state (the app has no request that makes these rows). */
    static void addRow(String table, String json) {
        // Parses the text into a JsonObject and passes it to the Screens overload.
        addRow(table, com.google.gson.JsonParser.parseString(json).getAsJsonObject());
    }

    /** The first view of this class under root. */
    static <T extends View> T find(View root, Class<T> cls) {
        // The root itself is checked first, then its children depth first; null if nothing
        // matches.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view with this id inside the row of the list that shows this text. */
    static void tapInRow(RecyclerView rv, String rowText, int id) {
        // Laying the list out first makes every row a child; the first row whose joined texts
        // contain rowText is used, and id 0 taps the row itself.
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
        // Uses the first consult with that id; a missing id throws so the test fails at once.
        for (com.google.gson.JsonElement c : server.rows("consults")) {
            if (c.getAsJsonObject().get("consultId").getAsString().equals(consultId)) return c.getAsJsonObject().get("consultStatus").getAsInt();
        }
        throw new AssertionError("no consult " + consultId);
    }

    /** Lays the list out and returns the visible texts of each row. */
    static List<String> rows(RecyclerView rv) {
        // Exact width of 1080 and unbounded height, so e.g. 25 rows all become children rather
        // than one screenful.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            texts(rv.getChildAt(i), b);
            // trim drops the trailing space; a row with no visible text gives "".
            rows.add(b.toString().trim());
        }
        return rows;
    }

    private static void texts(View view, StringBuilder b) {
        // GONE and INVISIBLE subtrees are skipped entirely, so hidden labels never reach a row's
        // text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) b.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), b);
        }
    }
}
