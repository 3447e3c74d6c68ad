/*
 * Runs app screens, dialogs and managers under Robolectric against one StubServer shared by the
 * whole class, and checks one job per test. Push messages from MobPush, HMS and MiPush must become
 * RefreshDataEvents or screen starts. Share clicks must reach the WeChat API, and recognized
 * speech must land in the dialog's field. The update flow must download an APK and hand it to the
 * installer, and album saves must report through toasts. startServer points BaseUrlConfig at the
 * server before any screen is built. setUp logs in and clears the click throttle before every
 * test, so screens that call the backend or guard clicks start from the same state each time.
 */
package com.calvoza.doctor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvoza.doctor.R;
import com.calvoza.doctor.XiaoMiPushActivity;
import com.calvoza.doctor.activity.LauncherActivity;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.activity.mine.SettingActivity;
import com.calvoza.doctor.dialog.ShareBottomDialog;
import com.calvoza.doctor.dialog.SpeechBottomDialog;
import com.calvoza.doctor.dialog.UpdateDialog;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.calvoza.doctor.manager.OperaManager;
import com.calvoza.doctor.manager.WXManager;
import com.calvoza.doctor.service.AppHmsMessageService;
import com.google.gson.JsonObject;
import com.huawei.hms.push.RemoteMessage;
import com.iflytek.cloud.SpeechRecognizer;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lib.config.BaseUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.other.UserUtil;
import com.lib.utils.AppInfo;
import com.lib.utils.CommonUtil;
import com.lib.utils.ToastUtils;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.File;
import java.time.Duration;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Push, share, speech and update glue, one test per job, against the stand-in SDKs and server. */
@RunWith(RobolectricTestRunner.class)
public class PushShareUpdateTest {
    /**
     * Started once in startServer and stopped in stopServer, so rows and logins on it persist
     * across the tests in this class.
     */
    private static StubServer server;
    /**
     * Filled by onEvent only while the test object is registered on EventBus. JUnit makes a new
     * instance per test, so it starts empty each time.
     */
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // The URL fields are static and are set before any activity is built, so every later
        // request in any test goes to this server.
        server = StubServer.start(0);
        BaseUrlConfig.URL_ROOT = server.url();
        // WEB_URL is root plus "/h5", the same prefix the push tests put in their jumpUrl values
        // (server.url() + "/h5/news").
        BaseUrlConfig.WEB_URL = server.url() + "/h5";
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // The server issues the token, doctorRcId and rcToken, and loginSucc stores all three in
        // UserUtil so screens see a signed-in doctor.
        JsonObject login = server.login("13800000000");
        UserUtil.getInstance().loginSucc(login.get("token").getAsString(), login.get("doctorRcId").getAsString(),
                login.get("rcToken").getAsString());
        // lastClick is private and static, so it is reached by reflection and set with a null
        // target. Resetting it to 0 means no click recorded by an earlier test is carried into
        // this one.
        Field lastClick = CommonUtil.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    /**
     * EventBus delivers on the posting thread by default, so each message is already in events
     * when the post returns.
     */
    @Subscribe
    public void onEvent(RefreshDataEvent event) {
        events.add(event.getMsg());
    }

    /**
     * Builds a map from alternating keys and values. For example, extras("a", "1", "b", "2") gives
     * {a=1, b=2}, and no arguments gives an empty map. An odd count throws
     * ArrayIndexOutOfBoundsException at kv[i + 1].
     */
    private static HashMap<String, String> extras(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    public void mobPushAndHuaweiNewConsultRefreshesAndWebNotificationOpensPage() {
        // MobPush starts on the first agree of the agreement, not only on a later start.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The latest dialog is the agreement dialog the launcher shows, and its positive button is
        // the agree action.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_positive).performClick();
        // Registering only after the launcher step means events records nothing but the four
        // messages below.
        EventBus.getDefault().register(this);
        // A custom message without schemeData, or without a push type, is ignored.
        MobPush.deliverCustomMessage(new MobPushCustomMessage(extras()));
        MobPush.deliverCustomMessage(new MobPushCustomMessage(extras("schemeData", "{}")));
        // This MobPush message has both schemeData and a pushType, and it gives the first expected
        // event.
        MobPush.deliverCustomMessage(new MobPushCustomMessage(extras("schemeData", "{\"pushType\":\"wait_accept\"}")));
        // The HMS payload carries schemeData as an escaped JSON string inside the data JSON, and
        // it gives the second event.
        Robolectric.buildService(AppHmsMessageService.class).create().get()
                .onMessageReceived(new RemoteMessage("h1", "{\"schemeData\":\"{\\\"pushType\\\":\\\"wait_accept\\\"}\"}"));
        EventBus.getDefault().unregister(this);
        // Exactly two entries are expected: the two ignored messages above must add nothing.
        assertEquals(List.of("newConsultSilentPush", "newConsultSilentPush"), events);

        // No activity makes this start, so the next started activity is read from the
        // application's shadow rather than from an activity's shadow.
        MobPush.openNotifyMessage(new MobPushNotifyMessage(extras("jumpType", "web", "jumpUrl", server.url() + "/h5/news")));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.url() + "/h5/news", next.getExtras().getString(WebExplorerFragment.EXTRA_URL));
    }

    @Test
    public void xiaomiPushWebJumpOpensPageAndOtherGoesHome() {
        MiPushMessage message = new MiPushMessage();
        // The jump target travels as a JSON string in the message content, not as separate extras.
        message.setContent("{\"jumpType\":\"web\",\"jumpUrl\":\"" + server.url() + "/h5/news\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XiaoMiPushActivity.class).putExtra("key_message", message);
        Activity activity = Robolectric.buildActivity(XiaoMiPushActivity.class, intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.url() + "/h5/news", next.getExtras().getString(WebExplorerFragment.EXTRA_URL));
        // The activity forwards the user and finishes itself, so it never stays on the back stack.
        assertTrue(activity.isFinishing());

        message.setContent("{\"jumpType\":\"app\"}");
        // putExtra replaces the key_message extra on the same intent, so this second launch
        // carries only the "app" content.
        activity = Robolectric.buildActivity(XiaoMiPushActivity.class, intent.putExtra("key_message", message)).setup().get();
        // The class is compared by name string because the test does not import MainActivity.
        assertEquals("com.calvoza.doctor.MainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareDialogSendsWebPageToWeChatAndMiniProgramToAPatient() throws Exception {
        WXManager.getInstance().init(RuntimeEnvironment.getApplication());
        List<BaseReq> sent = new ArrayList<>();
        Field api = WXManager.class.getDeclaredField("api");
        api.setAccessible(true);
        // The private api field is set after init, so nothing init assigns can overwrite the
        // proxy. The proxy records every sendReq argument and reports success. Other calls return
        // false for boolean methods and null otherwise, so a method with any other primitive
        // return type would fail on unboxing.
        api.set(WXManager.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShareBottomDialog dialog = new ShareBottomDialog.Builder().setShareTitle("义诊").setShareContent("欢迎")
                .setShareUrl(server.url() + "/h5/share").build();
        // The callbacks stay empty because the test checks the requests sent through WXManager,
        // not the listener.
        ShareBottomDialog.OnBottomEvaluateListener listener = new ShareBottomDialog.OnBottomEvaluateListener() {
            @Override
            public void onWx() {
            }

            @Override
            public void onCircle() {
            }
        };
        dialog.setOnBottomClickListener(listener);
        dialog.show(host.getSupportFragmentManager(), "share");
        // Idling the main looper runs the pending fragment transaction, and without it getView()
        // would still be null.
        shadowOf(Looper.getMainLooper()).idle();
        // wx_circle must produce a request for WXSceneTimeline carrying the builder's title and
        // URL.
        dialog.getView().findViewById(R.id.wx_circle).performClick();

        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("义诊", req.message.title);
        assertEquals(server.url() + "/h5/share", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // A thumbnail must be attached even though the builder was given none.
        assertTrue(req.message.thumbData.length > 0);

        // Type 1 sends the page to a patient as a mini program in a chat.
        ShareBottomDialog toPatient = new ShareBottomDialog.Builder().setShareTitle("义诊").setShareUrl(server.url() + "/h5/share").build();
        toPatient.setType(1);
        toPatient.setOnBottomClickListener(listener);
        toPatient.show(host.getSupportFragmentManager(), "patient");
        shadowOf(Looper.getMainLooper()).idle();
        toPatient.getView().findViewById(R.id.wx_friend).performClick();
        // Index 1 holds the patient share, because index 0 already holds the timeline share.
        req = (SendMessageToWX.Req) sent.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // For type 1 the share URL goes into the mini program's path, and the scene is a chat
        // session.
        assertEquals(server.url() + "/h5/share", ((WXMiniProgramObject) req.message.mediaObject).path);
    }

    @Test
    public void speechTextReachesTheField() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SpeechBottomDialog dialog = new SpeechBottomDialog.Builder().build();
        List<String> submitted = new ArrayList<>();
        dialog.setOnSpeakClickListener(new SpeechBottomDialog.OnSpeakEvaluateListener() {
            @Override
            public void onSubmitted(String str) {
                submitted.add(str);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(host.getSupportFragmentManager(), "speech");
        shadowOf(Looper.getMainLooper()).idle();
        // Down time and event time are both taken from uptimeMillis. Pressing the iv view is what
        // gets the recognizer listening before any text is heard.
        long now = SystemClock.uptimeMillis();
        dialog.getView().findViewById(R.id.iv).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Feeds the recognizer a result as if that phrase had been spoken while the press is held.
        SpeechRecognizer.getRecognizer().hear("头痛三天");
        // The recognized text is applied on the main looper, so the field is read only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("头痛三天", ((EditText) dialog.getView().findViewById(R.id.ed)).getText().toString());
        // btn_ok passes the field's current text to onSubmitted, so the submitted value must equal
        // the heard phrase.
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        assertEquals("头痛三天", submitted.get(0));
    }

    @Test
    public void updateDownloadsWithProgressThenHandsApkToInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        AppInfo.init(app);
        FileDownloader.setup(app);
        // Android would start FileDownloader's download service in its own process; here it is bound in-process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent()));
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100, 100, 100); // free space on the device
        // Both storage permissions are granted up front, so the update click goes straight to
        // checking and downloading.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.set_btn_update).performClick();
        Dialog dialog = null;
        Intent install = null;
        // The loop polls for up to 20 seconds of wall time, advancing the main looper 50 ms per
        // round. It ends as soon as the settings screen starts any activity.
        for (long end = System.currentTimeMillis() + 20000; install == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Of all dialogs shown so far, the last UpdateDialog found is kept.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                dialog = shown instanceof UpdateDialog ? shown : dialog;
            }
            // The confirm button is clicked only once it is enabled. The changelog text from the
            // server is checked at that same moment.
            if (dialog != null && dialog.findViewById(R.id.tv_right_text).isEnabled()) {
                assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("修复已知问题"));
                dialog.findViewById(R.id.tv_right_text).performClick();
            }
            install = shadowOf(activity).getNextStartedActivity();
        }
        // After the loop the progress panel must be visible. The progress text must start with the
        // bar's value and a dot; for example, a bar at 37 needs text like "37.x".
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_progress).getVisibility());
        int progress = ((ProgressBar) dialog.findViewById(R.id.progress_bar)).getProgress();
        assertTrue(progress > 0 && ((TextView) dialog.findViewById(R.id.tv_cur_progress)).getText().toString().startsWith(progress + "."));
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is named after its version and stored under the app's "apk" directory. A size
        // above 64 KiB shows the download finished rather than stopping early.
        assertTrue(new File(CommonUtil.getExternalFilesDir(app, "apk"), "医生端9.9.0.apk").length() > 64 * 1024);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void albumSaveReportsDeniedStorageSuccessAndFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing earlier toasts keeps toast() from returning text left over from another test.
        ToastUtils.clearToast();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Without storage permission, save asks for it instead of writing, and that request is
        // read back below.
        OperaManager.getInstance().save(activity, bitmap);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        for (String permission : request.requestedPermissions) {
            // With a rationale allowed, the denial counts as a temporary refusal, which is the
            // case that must show the denial toast.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true); // denied, not for good
        }
        // Two results are passed, one for each of the two storage permissions save requests.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法获取读写权限", toast());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        OperaManager.getInstance().save(activity, bitmap);
        // The denial toast from the step before is still the latest, so the check waits for a
        // different one.
        assertEquals("保存成功", latestToastOtherThan("无法获取读写权限"));
        File album = app.getExternalFilesDir(null);
        deleteAll(album);
        // With a plain file in place of the external files directory, the next save cannot write
        // and must report failure.
        assertTrue(album.createNewFile()); // a file where the album folder should be
        OperaManager.getInstance().save(activity, bitmap);
        assertEquals("保存失败", latestToastOtherThan("保存成功"));
    }

    /**
     * Deletes depth first, because a directory can only be deleted once it is empty. For a plain
     * file, listFiles returns null and only the file itself is deleted.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) deleteAll(children[i]);
        file.delete();
    }

    /**
     * Idles the main looper for up to 10 seconds until the latest toast text differs from
     * previous. It returns the current text either way, so on timeout the assertion shows the
     * stale text.
     */
    private static String latestToastOtherThan(String previous) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!previous.equals(toast())) {
                break;
            }
        }
        return toast();
    }

    /** The text of the app's latest toast (ToastUtils shows its own toast_layout). */
    private static String toast() {
        // Idling first lets a toast posted from a background thread be shown before it is read.
        // The result is null when no toast exists yet.
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
