/*
 * Sets up every Robolectric test of the library's screens. Before each test it starts a
 * MaxVerifyApi server from a JSON seed, points all of Api's URL fields at it, initializes
 * GarvoRixMax with fixed tokens and the seed's client private key, grants the camera permission,
 * and writes a random-noise image whose path goes into JavaCameraView.frameFile. A subclass starts
 * a flow through GarvoRixMax, opens the screen that flow started with launchStarted, and polls
 * with waitFor. The main looper is paused, so nothing posted to the main thread runs until waitFor
 * or the test idles it.
 */
package com.garvorix.max_library;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.net.Api;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.opencv.android.JavaCameraView;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import server.MaxVerifyApi;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in verification server, points the library at it and films a textured scene. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class MaxTestBase {
    protected MaxVerifyApi server;
    protected Application app;
    protected String clientKey;

    @Before
    public void startServer() throws Exception {
        // getResource(...).toURI() only gives a usable File when the seed is a plain file on the
        // test classpath; a missing resource fails here with a NullPointerException.
        File seed = new File(getClass().getResource("/max-verify-seed.json").toURI());
        server = MaxVerifyApi.start(seed);
        // These Api fields are static, so each test sets them to its own server before any screen
        // builds a request.
        Api.API_BASE_URL = server.url();
        Api.API_BASE_URL_2 = server.url();
        // Unlike the other three fields, this one gets a full file path under the server root
        // rather than the bare root.
        Api.H5_PARAM_URL = server.url() + "h5/param_url.json";
        Api.INVOICE_UPLOAD_URL = server.url();
        app = RuntimeEnvironment.getApplication();
        // The key comes from the same seed the server was started with, so client and server use
        // one key pair; clientKey keeps it for subclasses.
        String key = clientKey = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), "UTF-8"))
                .getAsJsonObject().get("clientPrivateKey").getAsString();
        GarvoRixMax.init(app, "tok-1", "tok-1", "P001", "OUT-1", key);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // OpenCV must be loaded before the Mat below is created.
        OpenCVLoader.initDebug();
        // 720 rows by 1280 columns of 3-channel 8-bit pixels; randn with mean 128 and deviation 60
        // fills it with noise, and values outside 0..255 saturate.
        Mat scene = new Mat(720, 1280, CvType.CV_8UC3);
        Core.randn(scene, 128, 60);
        File frame = File.createTempFile("scene", ".png");
        Imgcodecs.imwrite(frame.getPath(), scene);
        JavaCameraView.frameFile = frame.getPath();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // With a null intent, an explicit intent for the screen class is built.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent == null ? new Intent(app, screen) : intent);
        // setup() drives the activity through create, start, resume and becoming visible before it
        // is returned.
        return controller.setup().get();
    }

    /** Launches the screen the library last started (e.g. through GarvoRixMax). */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launchStarted() throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // launched once. If nothing was started it returns null, so a flow must have started a
        // screen before this is called.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Runs the main looper until the condition holds (camera, model and network work on other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 1800 rounds of a 50 ms sleep, about 90 seconds of waiting, before the test
        // fails.
        for (int i = 0; i < 1800; i++) {
            // Idling before each check lets callbacks that background threads posted to the paused
            // main looper run first.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
