/*
 * Shared helpers for the Me tests, built on Screens. start brings up the test server, initialises
 * AppInfo with the Robolectric application and signs in, in that order, before a test opens any
 * screen. rows lays out a RecyclerView at 1080 px wide and flattens each row into text. clickText
 * finds a TextView by its exact text and taps the nearest clickable ancestor. started checks the
 * next activity the application was asked to start.
 */
package com.calvoza.doctor.mine;

import static org.robolectric.Shadows.shadowOf;

import com.calvoza.doctor.Screens;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.utils.AppInfo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * The Me tests' helper: the signed-in start, and the reads and taps of lists and texts.
 */
class Mine extends Screens {
    static void start() {
        startServer();
        AppInfo.init(RuntimeEnvironment.getApplication());
        signIn();
    }

    /** The screen the last tap started; it must be of this class. */
    static Intent started(Class<?> cls) {
        // getNextStartedActivity takes the intent off the queue, so each call checks the next
        // start; a second call for the same tap sees a later start or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null intent fails here as "started null" instead of as a NullPointerException.
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent);
        }
        return intent;
    }

    /** The visible texts of each row of a list. */
    static List<String> rows(View root, int listId) {
        RecyclerView rv = root.findViewById(listId);
        // Measures with an exact width and an unbounded height, then lays out at the measured
        // height, so the list is not cut to a screen height and its rows are laid out as children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(texts(rv.getChildAt(i)));
        return rows;
    }

    /** Taps the clickable view (or the view itself) that holds this text. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no " + text + " in " + texts(root));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // The loop above walks up the parents until one has a click listener; if none has one, it
        // stops at the root and the root is clicked.
        click(view);
    }

    private static View find(View view, String text) {
        // Matches the whole text exactly, so "复诊1" never matches "复诊10"; the first match in
        // depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String texts(View view) {
        // Views that are not VISIBLE add nothing, and neither do their children. Each visible
        // TextView adds its text and one space, so labels "A" and "B" give "A B ".
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
