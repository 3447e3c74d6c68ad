/*
 * Drives the app under Robolectric with real touch events rather than performClick. Each step
 * opens the screen the previous tap started: next pops the started intent, and open builds a
 * screen from it. checkControls then walks the visible tree, and checkControl tests every control
 * for being shown, sized, inside the window or under a scroller, and not beneath another clickable
 * view found by reached. touch runs the same check on its target before sending a down and an up
 * at its centre to the root view.
 */
package com.calvoza.doctor;

import static com.calvoza.doctor.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvoza.doctor.activity.AppointmentManageActivity;
import com.calvoza.doctor.activity.EvaluationManageActivity;
import com.calvoza.doctor.activity.InvitePatientChooseActivity;
import com.calvoza.doctor.activity.LauncherActivity;
import com.calvoza.doctor.activity.LoginActivity;
import com.calvoza.doctor.activity.mine.SettingActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * On a phone of 360 x 740 dp, from the first start by touch: the agreement, sign-in, the four tabs, a
 * screen from each and the sign-out question. On every screen each control is on the screen (or in a list that scrolls to it), has a
 * size and is the one a tap at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class PhoneWalkTest {

    /**
     * Each test gets its own server and points the app's base URLs at it before any screen is
     * opened, which open depends on.
     */
    @Before
    public void setUp() {
        startServer();
    }

    /**
     * Runs even when the walk fails midway, so screens left open and the server do not carry into
     * the next test.
     */
    @After
    public void tearDown() {
        stop();
    }

    /**
     * The steps run in order, and each depends on what the last left behind: the queue of started
     * intents, the signed-in session and the main screen kept open under the later ones.
     */
    @Test
    public void fromTheStartEveryControlIsOnTheScreenAndTakesATouch() {
        // A first start shows the agreement dialog over the launcher; its positive button makes
        // the launcher start the login screen.
        open(LauncherActivity.class, (Bundle) null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        checkControls(agreement.getWindow().getDecorView());
        touch(agreement.findViewById(R.id.dialog_btn_positive));

        // next consumes the intent the launcher started, so the login screen is built from exactly
        // what was asked for.
        LoginActivity login = open(LoginActivity.class, next(LoginActivity.class));
        checkControls(login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000000");
        // The code is issued by the server, so the test waits until the server records one for
        // this number and then types that code back.
        touch(login.findViewById(R.id.btn_send_code));
        waitFor(() -> server.lastCode("13800000000") != null);
        ((EditText) login.findViewById(R.id.ed_code)).setText(server.lastCode("13800000000"));
        // cbx is ticked before login is tapped, the same order StartPathTest.logIn uses.
        touch(login.findViewById(R.id.cbx));
        touch(login.findViewById(R.id.login));
        // The login screen finishing marks a completed sign-in, and the main screen's intent is
        // then in the queue.
        waitFor(login::isFinishing);

        MainActivity main = open(MainActivity.class, next(MainActivity.class));
        View screen = main.getWindow().getDecorView();
        // Waits until the server's answer is on screen, so that the controls are checked in their
        // loaded layout.
        waitFor(() -> "张明".equals(text(main, R.id.tv_doc_name)));
        checkControls(screen);
        touch(screen.findViewById(R.id.tv_yygl));
        // The screen opened from tv_yygl is checked and left open; the walk goes on in main's own
        // window, which keeps its layout.
        checkControls(open(AppointmentManageActivity.class, next(AppointmentManageActivity.class)).getWindow().getDecorView());

        // The tab views are found once and indexed in the order collect-style traversal meets
        // them.
        List<QMUITabView> tabs = tabViews(main.findViewById(R.id.tabs));
        // A tab tap changes main's content, so the same decor view is checked again for the new
        // page's controls.
        touch(tabs.get(1));
        checkControls(screen);
        touch(screen.findViewById(R.id.btn_yqhz));
        checkControls(open(InvitePatientChooseActivity.class, next(InvitePatientChooseActivity.class)).getWindow().getDecorView());

        touch(tabs.get(2));
        // Shows that the tap on the third tab view reached it: the pager moved to index 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        checkControls(screen);

        touch(tabs.get(3));
        checkControls(screen);
        touch(screen.findViewById(R.id.iv_setting));
        SettingActivity settings = open(SettingActivity.class, next(SettingActivity.class));
        checkControls(settings.getWindow().getDecorView());
        // The exit button raises a dialog; btn_left must close it, which the assertFalse confirms.
        touch(settings.findViewById(R.id.set_btn_exit));
        Dialog signOut = ShadowDialog.getLatestDialog();
        checkControls(signOut.getWindow().getDecorView());
        touch(signOut.findViewById(R.id.btn_left));
        assertFalse(signOut.isShowing());
        // textView looks through main's window for a TextView with exactly this text, and touch
        // then requires it to pass checkControl before tapping.
        touch(textView(screen, "评价管理"));
        checkControls(open(EvaluationManageActivity.class, next(EvaluationManageActivity.class)).getWindow().getDecorView());
    }

    /** The screen the last tap started, which must be of this class. */
    private static Intent next(Class<? extends Activity> cls) {
        // getNextStartedActivity removes the intent it returns, so calls see starts in order; a
        // start left unconsumed would make the following next fail its class check.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen started, expected " + cls.getSimpleName(), intent != null);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A finger's tap at the centre of the view, given to its window. */
    private static void touch(View view) {
        // Checking first means a tap that would land on another view, or off the window, fails
        // with the reason instead of quietly going elsewhere.
        List<String> faults = new ArrayList<>();
        checkControl(view, faults);
        assertTrue(String.join("\n", faults), faults.isEmpty());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window pixels: a 300 x 150 px view at (390, 1200) is tapped at (540, 1275).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Resets the double-tap guards so this tap is not dropped as a repeat of the previous one.
        clickGuardPassed();
        long now = SystemClock.uptimeMillis();
        // Window coordinates suit the root view because the decor view sits at the window's
        // origin. Down and up are 50 ms apart, which makes a tap rather than a long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view's click runs from a message posted on the up event, so the looper must run before
        // the next step can see its effect.
        idle();
    }

    private static void checkControls(View root) {
        // Idling first lets posted layout and data updates finish, so positions are measured after
        // the screen settles. All faults are gathered before one assert, so a failure lists every
        // bad control at once.
        idle();
        List<String> faults = new ArrayList<>();
        collect(root, faults);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static void collect(View view, List<String> faults) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is checked.
        if (view.getVisibility() != View.VISIBLE) return;
        // A control is a view with a click listener, a text field or a checkable button; a view
        // that only handles raw touches is not counted.
        if (view.hasOnClickListeners() || view instanceof EditText || view instanceof CompoundButton) checkControl(view, faults);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), faults);
        }
    }

    /** A shown control has a size, lies on its window (unless a list scrolls it there) and takes a tap at its centre. */
    private static void checkControl(View view, List<String> faults) {
        String name = name(view);
        // isShown also fails when an ancestor is hidden or the view is detached, which collect
        // cannot rule out when touch calls this directly.
        if (!view.isShown()) {
            faults.add(name + " is not shown");
            return;
        }
        // A zero width or height can take no tap, so the remaining checks are skipped.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            faults.add(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            return;
        }
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        // In a window 2220 px tall, a 1080 x 60 px view at (0, 2200) ends at 2260 and counts as
        // off the window unless an ancestor scrolls.
        boolean onWindow = at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight();
        // Views inside a scrolling container may extend past the edge; they are exempt from the
        // position check only.
        if (!onWindow && !scrolls(view)) {
            faults.add(name + " lies off the screen at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight());
        } else if (x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight()) {
            View reached = reached(root, x, y);
            // The hit is the control's when it is the control itself, one of its descendants, or
            // an ancestor that takes the tap for it. null means nothing clickable is there, which
            // is not a fault.
            if (reached != null && !within(reached, view) && !within(view, reached)) {
                faults.add(name + " is covered by " + name(reached));
            }
        }
    }

    /** The view a tap at (x, y) of the window goes to: the topmost child there first, then the group itself. */
    private static View reached(View view, int x, int y) {
        // Hidden views, and views whose bounds miss the point, take no part.
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            // Children are tried from last to first, the order in which later-drawn ones sit on
            // top, so the first hit is the topmost.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View reached = reached(((ViewGroup) view).getChildAt(i), x, y);
                if (reached != null) return reached;
            }
        }
        // A view that is neither clickable nor long-clickable returns null, so the tap falls
        // through to an enclosing group that is.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean scrolls(View view) {
        // Walks up the parents until one is not a View, as at the window's root. Any scroll view,
        // list, recycler or pager above the control exempts it.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView || p instanceof RecyclerView
                    || p instanceof AbsListView || p instanceof ViewPager) return true;
        }
        return false;
    }

    private static boolean within(View view, View group) {
        // True when group is the view itself or one of its ancestors.
        for (Object p = view; p instanceof View; p = ((View) p).getParent()) {
            if (p == group) return true;
        }
        return false;
    }

    private static String name(View view) {
        // Builds a label of class name, resource entry name and quoted text for the fault
        // messages.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = "";
        try {
            // getResourceEntryName throws for NO_ID or an id not in the resources, which leaves
            // the id part empty.
            id = " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // no id, or one made at run time
        }
        return view.getClass().getSimpleName() + id + text;
    }

    private static List<QMUITabView> tabViews(View view) {
        List<QMUITabView> found = new ArrayList<>();
        // Collects depth-first in child order, so the indexes the test uses follow the tab views'
        // order in the tree.
        if (view instanceof QMUITabView) found.add((QMUITabView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(tabViews(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    private static View textView(View view, String text) {
        // contentEquals compares against any CharSequence, styled text included. The first match
        // in depth-first order is returned, or null if there is none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
