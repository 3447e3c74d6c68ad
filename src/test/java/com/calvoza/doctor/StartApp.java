/*
 * Runs as a test so that Robolectric can host the app. It points the app's URLs at a StubServer,
 * builds LauncherActivity and then each screen that a finishing screen hands off to, and lets the
 * main looper run for about two seconds. It then reports the topmost view: the showing dialog if
 * there is one, else the screen. The report gives the activity name, the non-empty texts in tree
 * order, and a PNG of the screen with any dialog dimmed and centred above it. The server is
 * stopped in finally even when a step fails.
 */
package com.calvoza.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvoza.doctor.activity.LauncherActivity;
import com.lib.config.BaseUrlConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * The start command (see README): starts the stand-in server, launches LauncherActivity, follows
 * the screens it opens, prints the screen reached (activity, visible texts) and saves a PNG of it
 * (-Dstart.png, default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        BaseUrlConfig.URL_ROOT = server.url();
        BaseUrlConfig.WEB_URL = server.url();
        try {
            Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            Intent next;
            // A screen is followed only while it is finishing and has started another, as from
            // launcher to login. A screen that stays, or one that finished without starting
            // anything, ends the chain. Each started intent is built into its own class through
            // setup.
            while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
            // 80 rounds of idling plus a 25 ms sleep give about 2 s of real time for server
            // replies to be handled.
            for (int i = 0; i < 80; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            View screen = activity.getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog lies over the activity, so its tree is read instead of the
            // screen's.
            View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen;
            List<String> texts = new ArrayList<>();
            collectTexts(top, texts);
            System.out.println("Screen: " + activity.getClass().getName()
                    + (top != screen ? " + " + dialog.getClass().getSimpleName() : ""));
            System.out.println("Texts: " + texts);
            // The path comes from the start.png system property; a relative path resolves against
            // the working directory.
            File png = new File(System.getProperty("start.png", "target/start.png"));
            save(screen, top, png);
            System.out.println("PNG: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Pre-order walk that skips views which are not VISIBLE, along with their subtrees; empty
        // texts are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(View screen, View top, File png) throws Exception {
        // The bitmap takes the activity window's size, and a dialog's smaller window is drawn
        // inside it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        if (top != screen) {
            // Translucent black with alpha 0x66 dims the screen, then the dialog is drawn centred:
            // a 900 x 600 px dialog on 1080 x 2220 is offset by (90, 810).
            canvas.drawColor(0x66000000);
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // Creates the folders of the output path if they are missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
