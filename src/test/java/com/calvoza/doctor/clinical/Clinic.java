/*
 * Gives the clinical tests shared helpers on top of Screens: catching the intent that the last tap
 * started and opening it, typing into fields, imitating a web page's answer through EmitHandler,
 * and finding and tapping rows of RecyclerViews in activities and dialog fragments. started
 * consumes the next started intent from the application's shadow, so each call uses up one launch
 * and calls must follow launch order. tapRow lays the list out itself before searching, because
 * rows exist only after a layout pass.
 */
package com.calvoza.doctor.clinical;

import static org.robolectric.Shadows.shadowOf;

import com.calvoza.doctor.Screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.manager.EmitHandler;

import org.robolectric.RuntimeEnvironment;

/**
 * The clinical tests' helper: typing, web-page answers, dialog lists and rows.
 */
class Clinic extends Screens {
    /** Opens the screen the last tap started (it must be of this class). */
    static <T extends Activity> T next(Class<T> cls) {
        // started has already taken the intent off the queue, so a class mismatch still consumes
        // it.
        Intent intent = started();
        if (!cls.getName().equals(intent.getComponent().getClassName())) throw new AssertionError("started " + intent);
        return open(cls, intent);
    }

    static Intent started() {
        // getNextStartedActivity removes the intent it returns, so the next call sees the launch
        // after it, or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started");
        return intent;
    }

    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The web page answers the screen that opened it with this list (as the JS bridge's emit does). */
    static void webAnswer(Activity page, String flag, String list) {
        // Wraps the list as desJson.list, the shape the screens read, with the flag telling the
        // receiving screen which picker answered; idle is called before returning so that
        // assertions follow the handling.
        new EmitHandler(page).go("{\"desJson\":{\"list\":" + list + "}}", flag, null);
        idle();
    }

    /** The dialog fragment shown under this tag, once its list has loaded. */
    static View dialogList(FragmentActivity activity, String tag, int listId) {
        // The dialog, its list and its adapter all appear after the tag does, so the wait checks
        // each one for null and for at least one item before the dialog's root view is returned.
        waitFor(() -> {
            DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            RecyclerView rv = f == null || f.getDialog() == null ? null : f.getDialog().findViewById(listId);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        return dialog.getWindow().getDecorView();
    }

    static View latestDialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the row of a list that shows this text. */
    static void tapRow(View root, int listId, String rowText) {
        RecyclerView rv = root.findViewById(listId);
        // Measuring at an exact 1080 px width with unbounded height and then laying out makes the
        // RecyclerView bind its rows; without this, getChildCount would be zero.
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
        // Depth-first search in child order, so when texts are duplicated the earliest match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
