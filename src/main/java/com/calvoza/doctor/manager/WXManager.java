/*
 * A singleton wrapper around the WeChat OpenSDK `IWXAPI` that shares images, web links and
 * mini-program cards to WeChat. `init` must run first. It keeps the application context, creates
 * the API object, registers APP_ID, and adds a broadcast receiver that registers APP_ID again on
 * each refresh broadcast. Each share method builds a media object and wraps it in a
 * `WXMediaMessage` with title, description and optional logo thumbnail defaults. It then sends a
 * `SendMessageToWX.Req` tagged through `WXUtils.buildTransaction`.
 */
package com.calvoza.doctor.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lib.config.AppConfig;
import com.calvoza.doctor.R;
import com.calvoza.doctor.util.WXUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * 微信分享管理
 */
public class WXManager {
    private final static String TAG = WXManager.class.getSimpleName();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to all threads.
     */
    private volatile static WXManager instance;

    private static final String APP_ID = AppConfig.APP_ID;


    /**
     * Null until init runs. Every share method calls sendReq on it, so sharing before init fails.
     */
    private IWXAPI api;
    /**
     * Holds the application context rather than the caller's Activity, so this long-lived
     * singleton keeps no screen alive.
     */
    private Context context;

    private WXManager() {

    }

    public static WXManager getInstance() {
        if (instance == null) {
            synchronized (WXManager.class) {
                if (instance == null) {
                    instance = new WXManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册微信
     *
     * @param context
     */
    public void init(Context context) {
        // Calling init again builds a fresh IWXAPI and registers another receiver.
        this.context = context.getApplicationContext();
        regToWx();
    }

    /**
     * 注册微信
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);

        //将应用的appId注册到微信
        api.registerApp(APP_ID);
        // The receiver reads the api field when the broadcast arrives, so it always registers
        // APP_ID on the latest API object.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //建议动态监听微信启动广播进行注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }

    /**
     * 分享图片
     *
     * @param picPath
     */
    public void sharePicture(String picPath) {
        // A missing file ends the call quietly, with no request and no callback.
        if (!new File(picPath).exists()) {
            return;
        }
        WXImageObject imgObj = new WXImageObject();
        // The image is passed by file path, not as bytes, so the file must still exist when WeChat
        // reads it.
        imgObj.setImagePath(picPath);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WXUtils.buildTransaction("img");
        req.message = msg;
        // Picture shares always go to a chat session, never to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 分享链接
     *
     * @param title       标题
     * @param description 描述
     * @param imgUrl      文章图片网络链接
     * @param shareUrl
     * @param type        分享类型0微信，1朋友圈
     */
    public void ShareToWx(String title, String description, String imgUrl, String shareUrl, int type) {
        // For type, only 1 selects the timeline; 0 or any other value, such as 2 or -1, sends to a
        // chat session.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        //标题
        if (TextUtils.isEmpty(title)) {
            msg.title = context.getString(R.string.app_name);
        } else {
            msg.title = title;
        }

        //描述
        if (TextUtils.isEmpty(description)) {
            msg.description = "";
        } else {
            msg.description = description;
        }

        // A logo thumbnail is attached only when imgUrl is empty. When imgUrl has text, it is not
        // read and no thumbData is set.
        if (TextUtils.isEmpty(imgUrl)) {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
            // Scaled to THUMB_SIZE square. The full-size decode is recycled right after because
            // only the scaled copy is kept.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
            thumb.recycle();
            msg.thumbData = WXUtils.bmpToByteArray(thumbBmp, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WXUtils.buildTransaction("webpage");
        req.message = msg;
        //分享目标场景，通过req.scene选择是分享到微信会话（好友），还是分享到朋友圈，还是收藏。
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);
    }

    /**
     * 分享链接.小程序
     *
     * @param title       标题
     * @param description 描述
     * @param imgUrl      文章图片网络链接
     * @param shareUrl
     */
    public void ShareToPatient(String title, String description, String imgUrl, String shareUrl) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // The same shareUrl serves as both the fallback webpage link and the mini-program page
        // path.
        miniProgramObj.webpageUrl = shareUrl; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID";     // 小程序原始id
        miniProgramObj.path = shareUrl;            //小程序页面路径；
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        //标题
        if (TextUtils.isEmpty(title)) {
            msg.title = context.getString(R.string.app_name);
        } else {
            msg.title = title;
        }
        //描述
        if (TextUtils.isEmpty(description)) {
            msg.description = "";
        } else {
            msg.description = description;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
            thumb.recycle();
            msg.thumbData = WXUtils.bmpToByteArray(thumbBmp, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WXUtils.buildTransaction("miniProgram");
        req.message = msg;
        // Mini-program cards are sent to chat sessions only, whatever the caller wants.
        req.scene = SendMessageToWX.Req.WXSceneSession;   // 目前只支持会话
        api.sendReq(req);
    }

    /**
     * Edge length in pixels of the square thumbnail. The scaling calls above can use it because it
     * is a static constant.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Returns null before init, and after init returns the object created by the latest call.
     */
    public IWXAPI getWXAPI(){
        return  api;
    }



}
