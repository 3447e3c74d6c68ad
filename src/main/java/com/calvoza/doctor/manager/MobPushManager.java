/*
 * Keeps one lazily created instance that, once init is given a Context, starts MobSDK and
 * registers a single push receiver. Custom and notification messages carry a JSON "schemeData"
 * extra, which is parsed into a MobPushBean. A "wait_accept" push type posts a RefreshDataEvent on
 * the default EventBus, and for notifications it also plays a sound through the shared
 * SpeakServiceUtil. Tapping a notification whose "jumpType" is "web" opens its "jumpUrl" through
 * AppManager. Nothing is handled until init has run, because that is the only place the receiver
 * is added.
 */
package com.calvoza.doctor.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lib.event.RefreshDataEvent;
import com.lib.utils.GsonUtils;
import com.lib.utils.Logger;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.calvoza.doctor.model.MobPushBean;
import com.calvoza.doctor.util.SpeakServiceUtil;

import org.greenrobot.eventbus.EventBus;

public class MobPushManager {

    //获取单例
    @SuppressLint("StaticFieldLeak")
    private static volatile MobPushManager instance;
    private Context context;
    /**
     * Created once with the manager and reused for every notification that plays a sound.
     */
    private SpeakServiceUtil mSeapkServiceUtil = new SpeakServiceUtil();

    public static MobPushManager getInstance() {

        // Double-checked locking: the outer check avoids locking once the instance exists, and the
        // inner check stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (MobPushManager.class) {
                if (instance == null) {
                    instance = new MobPushManager();
                }
            }
        }
        return instance;
    }

    private MobPushManager() {

    }

    public void init(Context context) {
        // Only the application context is stored, so this static singleton does not keep an
        // Activity alive.
        this.context = context.getApplicationContext();
        MobSDK.init(this.context);

        MobPush.addPushReceiver(new MobPushReceiver() {
            // 自定义消息
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
                Logger.e("onCustomMessageReceive:" + message.toString());
                try {
                    // A missing extra or unparsable JSON ends in an exception that the catch below
                    // logs, and the message is then dropped.
                    String schemeData = message.getExtrasMap().get("schemeData");
                    MobPushBean bean = GsonUtils.fromJsonString(schemeData, MobPushBean.class);
                    String push_type = bean.getPushType();
                    // Putting the constant first means a null push type simply fails the test
                    // instead of throwing.
                    if ("wait_accept".equals(push_type)) {
                        EventBus.getDefault().post(new RefreshDataEvent("newConsultSilentPush"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 通知消息
            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
                Logger.e("MobPush onNotifyMessageReceive:" + message.toString());
                try {
                    acceptMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 通知消息被点击时回调
            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
                Logger.e("MobPush onNotifyMessageOpenedReceive:" + message.toString());
                //消息通知点击后的回调类型
                String jumpType = message.getExtrasMap().get("jumpType");
                //消息通知点击后的跳转链接
                String jumpUrl = message.getExtrasMap().get("jumpUrl");
                // Any other jump type, or a missing one, does nothing on tap.
                if ("web".equals(jumpType)) {
                    AppManager.getInstance().goWeb(context, jumpUrl);
                }

            }

            //标签设置回调
            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
                Logger.e("onTagsCallback:" + operation + "  " + errorCode);
            }

            //别名设置回调
            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
                Logger.e("onAliasCallback:" + alias + "  " + operation + "  " + errorCode);
            }
        });

    }

    /**
     * Parses the notification's "schemeData" extra and acts on its push type. A null bean or push
     * type throws here, and onNotifyMessageReceive catches it. The two types are distinct, so at
     * most one branch runs: "wait_accept" plays a sound and posts the refresh event, while
     * "wait_accept_sounds" only posts the event.
     */
    private void acceptMessage(MobPushNotifyMessage msg) {
        String schemeData = msg.getExtrasMap().get("schemeData");
        MobPushBean bean = GsonUtils.fromJsonString(schemeData, MobPushBean.class);
        String push_type = bean.getPushType();
        System.out.println(push_type);
        if (push_type.equals("wait_accept")) {
            mSeapkServiceUtil.play();
            EventBus.getDefault().post(new RefreshDataEvent("newConsultSilentPush"));
        }

        if (push_type.equals("wait_accept_sounds")) {
            EventBus.getDefault().post(new RefreshDataEvent("newConsultSilentPush"));
        }
    }

}
