/*
 * Drives two HTTP client stacks against an in-process HttpServer on a free local port: HttpTask
 * with SimpleCallback, and the xUtils-based HttpUtils with HttpCallbackResult. setUp points
 * BaseUrlConfig.URL_ROOT at the server, initializes both stacks, logs in with token tok-1, and
 * registers the test on EventBus so that every RefreshDataEvent message lands in events. Each test
 * fires requests, idles the main looper through await until the callbacks have filled small
 * arrays, and then checks the data, the errors, the latest toast and the logout events.
 */
package com.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.calvoza.doctor.net.HttpHelper;
import com.lib.R;
import com.lib.config.BaseUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.http.HttpCallbackResult;
import com.lib.http.HttpUtils;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.BusinessError;
import com.lib.net.error.Error;
import com.lib.net.error.ErrorTypes;
import com.lib.other.UserUtil;
import com.lib.utils.ToastUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

/**
 * Both HTTP stacks against a small server that, like the backend, answers 10009 to a request
 * without the current token, and otherwise the envelope of the path.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpStacksTest {
    /**
     * A new server is created and started for each test and stopped in tearDown.
     */
    private HttpServer server;
    /**
     * EventBus subscribers run by default on the posting thread, which may not be the test thread,
     * so the list is thread-safe.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * The type /ok's data is parsed into; its field names match the JSON keys name and age.
     */
    public static class Doctor {
        String name;
        int age;
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for URL_ROOT below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            String body = "";
            int status = 200;
            // Any request whose Authorization header is not exactly tok-1 gets 10009 with HTTP
            // 200, including a request with no header. That code is a JSON number, while the other
            // paths send their codes as strings.
            if (!"tok-1".equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                body = "{\"code\":10009,\"msg\":\"登录已过期\",\"data\":null}";
            } else if (path.equals("/ok")) {
                body = "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"name\":\"张医生\",\"age\":40}}";
            } else if (path.equals("/full")) {
                body = "{\"code\":\"20001\",\"msg\":\"号源已满\",\"data\":null}";
            } else {
                // Any other path, such as /gone, gets status 500 with an empty body.
                status = 500;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no response body; writing zero bytes
            // afterwards is harmless.
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        BaseUrlConfig.URL_ROOT = "http://127.0.0.1:" + server.getAddress().getPort();
        HttpHelper.init();
        x.Ext.init(RuntimeEnvironment.getApplication());
        ToastUtils.clearToast();
        // Going by the server check above, the stacks send this stored token as the Authorization
        // header.
        UserUtil.getInstance().loginSucc("tok-1", "rid", "sig");
        // Registered here and unregistered in tearDown, so only the current test instance receives
        // events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    @Subscribe
    public void onEvent(RefreshDataEvent event) {
        events.add(event.getMsg());
    }

    @Test
    public void okHttpDeliversDataBusinessErrorsAndHttpErrors() {
        Doctor[] doctor = new Doctor[1];
        // errors[0] is filled by /full and errors[1] by /gone.
        Error[] errors = new Error[2];
        request("/ok", new SimpleCallback<Doctor>() {
            @Override
            public void onSuccess(Doctor response, Map<String, String> extras) {
                doctor[0] = response;
            }
        });
        request("/full", new SimpleCallback<Doctor>() {
            @Override
            public void onError(Error error, Map<String, String> extras) {
                errors[0] = error;
            }
        });
        request("/gone", new SimpleCallback<Doctor>() {
            @Override
            public void onError(Error error, Map<String, String> extras) {
                errors[1] = error;
            }
        });
        // The three requests run concurrently, so the test waits until all three callbacks have
        // run.
        await(() -> doctor[0] != null && errors[0] != null && errors[1] != null);

        assertEquals("张医生", doctor[0].name);
        assertEquals(40, doctor[0].age);
        assertTrue(errors[0] instanceof BusinessError);
        assertEquals("20001", ((BusinessError) errors[0]).getBusiCode());
        assertEquals("号源已满", errors[0].getMessage());
        // The 500 from /gone arrives as an HTTP_CODE_ERROR whose message is the client's own
        // "服务异常", since the body is empty.
        assertEquals(ErrorTypes.HTTP_CODE_ERROR, errors[1].getCode());
        assertEquals("服务异常", errors[1].getMessage());
        // Business and HTTP errors reach the callback and never post a logout event.
        assertTrue(events.isEmpty());
    }

    @Test
    public void okHttpStaleTokenPostsLogoutInsteadOfError() {
        // With a token other than tok-1, the server answers every path with 10009.
        UserUtil.getInstance().setToken("stale");
        boolean[] errorSeen = new boolean[1];
        request("/ok", new SimpleCallback<Doctor>() {
            @Override
            public void onError(Error error, Map<String, String> extras) {
                errorSeen[0] = true;
            }
        });
        await(() -> !events.isEmpty());

        // The 10009 answer becomes the single event "token_out10009" and a toast of the server's
        // msg; onError is not called.
        assertEquals(List.of("token_out10009"), events);
        assertEquals("登录已过期", latestToast());
        assertTrue(!errorSeen[0]);
    }

    @Test
    public void xUtilsDeliversDataAndShowsServerMessage() {
        String[] data = new String[1];
        String[] message = new String[1];
        HttpUtils.http(HttpUtils.getParamsApi("/ok"), new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                data[0] = result;
            }
        });
        HttpUtils.http(HttpUtils.getParamsApi("/full"), new HttpCallbackResult() {
            @Override
            public void onMessage(int err, String msg) {
                message[0] = err + " " + msg;
            }
        });
        await(() -> data[0] != null && message[0] != null);

        assertTrue(data[0], data[0].contains("张医生"));
        assertEquals("20001 号源已满", message[0]);
        assertEquals("号源已满", latestToast());
        assertTrue(events.isEmpty());
    }

    @Test
    public void xUtilsMissingTokenPostsLogout() {
        // Logging out clears the stored token, so the request goes out without tok-1 and the
        // server answers 10009.
        UserUtil.getInstance().outLogin(RuntimeEnvironment.getApplication());
        boolean[] finished = new boolean[1];
        String[] data = new String[1];
        HttpUtils.http(HttpUtils.getParamsApi("/ok"), new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                data[0] = result;
            }

            @Override
            public void onFinished() {
                finished[0] = true;
            }
        });
        // onFinished still runs after the 10009, so it serves as the signal to stop waiting, while
        // onSuccess is never reached.
        await(() -> finished[0]);

        assertNull(data[0]);
        assertEquals(List.of("token_out10009"), events);
        assertEquals("登录已过期", latestToast());
    }

    private void request(String path, SimpleCallback<Doctor> callback) {
        // Posts id=1 to the given path with json(true) set.
        HttpTask.with(this).param(new HttpParam(path).param("id", 1).json(true).post()).request(callback);
    }

    /**
     * The calls run on their own threads and post their results to the main looper.
     */
    private static void await(BooleanSupplier done) {
        // Checks before each sleep and idles after it: at most 400 rounds of 25 ms, about ten
        // seconds, then one last check that fails the test.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private static String latestToast() {
        // A toast posted from a callback only appears once the main looper runs. Its text is read
        // from the tv_toast view inside the toast, and if no toast was shown, getLatestToast gives
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
