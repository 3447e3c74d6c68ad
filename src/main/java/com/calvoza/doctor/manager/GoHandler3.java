/*
 * Carries out the commands that a web page sends through its JavaScript bridge. go parses a JSON
 * string with a TYPE and an optional desJson object and switches on TYPE. Depending on the command
 * it starts activities, opens IM chats, shares to WeChat, asks for WeChat authorization, posts
 * EventBus events, calls back to the page, or tells the optional title-bar listener what to do.
 * Every action goes through the stored context, and share, voiceDialog and visitThird cast it to
 * Activity or FragmentActivity. mFlag decides whether webClose sends an extra event. getOrderInfo
 * fetches signed payment data from the server and then calls wxApi, which sends the payment
 * request.
 */
package com.calvoza.doctor.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.effective.android.webview.interfaces.CallBackFunction;
import com.lib.config.AppConfig;
import com.lib.config.BaseUrlConfig;
import com.lib.config.UrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.AppInfo;
import com.lib.utils.CommonUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.MainActivity;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.im.ChineseMedicineActivity;
import com.calvoza.doctor.activity.im.HerbsMedicineActivity;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.dialog.ShareBottomDialog;
import com.calvoza.doctor.dialog.SpeechBottomDialog;
import com.calvoza.doctor.model.DoctorInfoCenter;
import com.calvoza.doctor.model.WxPayInfo;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.calvoza.doctor.util.ImHelper;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import io.rong.imkit.RongIM;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoHandler3 {

    private WebView bridgeWebView;
    private BaseFragment mWebFragment;
    /**
     * Every action uses this context. Several branches cast it to Activity or FragmentActivity, so
     * it has to be a FragmentActivity for those commands to work.
     */
    private Context mContext;

    // WebViewManager builds this without a fragment (null), so the page's screen is reached through the context
    public GoHandler3(WebView bridgeWebView, String mFlag, BaseFragment webFragment, Context context) {
        this.bridgeWebView = bridgeWebView;
        this.mWebFragment = webFragment;
        this.mContext = context;
        this.mFlag = mFlag;
    }

    /**
     * Field initializers run before the rest of the constructor body, so the value passed to the
     * constructor replaces this default. webClose calls equals on it, so it must not be null.
     */
    private String mFlag = "";

    /**
     * A null or empty string returns without calling function. The callback is only invoked for
     * aboutUs, so every other command gets no reply.
     */
    public void go(String strJson, CallBackFunction function) {
        if (TextUtils.isEmpty(strJson)) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(strJson);
        String type = "";
        JSONObject desJson = null;
        // When TYPE is absent, type stays empty. No case matches an empty string, so the switch
        // does nothing.
        if (jsonObject.containsKey("TYPE")) {
            type = jsonObject.getString("TYPE");
        }

        if (jsonObject.containsKey("desJson")) {
            desJson = jsonObject.getJSONObject("desJson");
        }

        // Case labels are matched exactly and are case-sensitive.
        switch (type) {
            case "uploadAudio":
                ToastUtils.showToast("录音3");
                break;
            // Only json.type 1 opens ChineseMedicineActivity. A missing type leaves 0, so it opens
            // HerbsMedicineActivity, as any other value does. A missing consultId is passed on as
            // an empty string, together with the fixed edit marker.
            case "revise": {
                if (desJson.containsKey("json")) {
                    JSONObject json = desJson.getJSONObject("json");
                    String consultId = "";
                    if (json.containsKey("consultId")) {
                        consultId = json.getString("consultId");
                    }
                    int medicineType = 0;
                    if (json.containsKey("type")) {
                        medicineType = json.getIntValue("type");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("consultId", consultId);
                    bundle.putString("edit", "edit");
                    if (medicineType == 1) {
                        CommonUtil.startActivity(mContext, ChineseMedicineActivity.class, bundle);
                    } else {
                        CommonUtil.startActivity(mContext, HerbsMedicineActivity.class, bundle);
                    }
                }
                break;
            }
            // The target id and display name are read directly from desJson, not from a nested
            // json object.
            case "goIM": {
                String targetId = desJson.getString("targetId");
                String targetName = desJson.getString("targetName");
                RongIM.getInstance().startPrivateChat(mContext, targetId, targetName);
                break;
            }
            case "login":
                //登录
                AppManager.getInstance().goLogin(mContext);
                break;
            // loginHome has no break, so it falls through to goHome. FLAG_ACTIVITY_CLEAR_TOP
            // finishes any activities that sit above an existing MainActivity in the task, which
            // brings that instance back to the front.
            case "loginHome":
                //首页
            case "goHome":
                //首页
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                break;
            case "getLocation":
                //定位
                break;

            // Keys that are absent keep their empty-string defaults. That matters for the
            // startsWith and isEmpty checks further down.
            case "share": {
                String shareType = "";
                String shareXcx = "";
                String shareUrl = "";
                String shareTitle = "";
                String shareContent = "";
                String shareImg = "";
                if (desJson.containsKey("type")) {
                    shareType = desJson.getString("type");//1、分享到微信 2、分享到朋友圈
                }
                if (desJson.containsKey("path")) {
                    shareXcx = desJson.getString("path");
                }
                if (desJson.containsKey("url")) {
                    shareUrl = desJson.getString("url");
                }
                if (desJson.containsKey("title")) {
                    shareTitle = desJson.getString("title");
                }
                if (desJson.containsKey("message")) {
                    shareContent = desJson.getString("message");
                }
                if (desJson.containsKey("img")) {
                    shareImg = desJson.getString("img");
                }

                //添加前缀
                if (!shareUrl.startsWith("http")) {
                    // Relative paths are prefixed with the web base URL. For example, "/share/1"
                    // becomes WEB_URL + "/share/1", and an empty url becomes WEB_URL alone. The
                    // "http" test also lets "https" URLs through unchanged.
                    shareUrl = BaseUrlConfig.WEB_URL + shareUrl;
                }
                // Type "1" shares to a WeChat chat and type "2" shares to WeChat Moments. Any
                // other value, including a missing type, opens the share dialog instead.
                if (shareType.equals("1")) {
                    //分享到微信
                    if (!TextUtils.isEmpty(shareXcx)) {
                        UMImage imgIcon = new UMImage(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_share_mini));
                        UMMin mMin = new UMMin(shareUrl);
                        mMin.setThumb(imgIcon);
                        mMin.setTitle(shareTitle);
                        mMin.setDescription(shareContent);
                        mMin.setPath(shareXcx);
                        mMin.setUserName("YOUR_MINI_PROGRAM_USERNAME");

                        // This cast needs the context to be an Activity.
                        new ShareAction((Activity) mContext)
                                .withMedia(mMin)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .share();
                    } else {
                        UMImage imgIcon;
                        // A page-supplied image URL is used as the thumbnail when given. Otherwise
                        // the bundled drawable is decoded.
                        if (TextUtils.isEmpty(shareImg)) {
                            imgIcon = new UMImage(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.jpush_notification_icon));
                        } else {
                            imgIcon = new UMImage(mContext, shareImg);
                        }

                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle(shareTitle);
                        web.setDescription(shareContent);
                        web.setThumb(imgIcon);

                        new ShareAction((Activity) mContext)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .share();
                    }
                } else if (shareType.equals("2")) {
                    // The Moments branch always sends a web card and ignores any mini program
                    // path.
                    UMImage imgIcon;
                    if (TextUtils.isEmpty(shareImg)) {
                        imgIcon = new UMImage(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.jpush_notification_icon));
                    } else {
                        imgIcon = new UMImage(mContext, shareImg);
                    }

                    UMWeb web = new UMWeb(shareUrl);
                    web.setTitle(shareTitle);
                    web.setDescription(shareContent);
                    web.setThumb(imgIcon);

                    new ShareAction((Activity) mContext)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .share();
                } else {
                    // With a title, the dialog shows the page's own fields. Without one, shareGo
                    // builds a default title, message and image from the doctor's profile.
                    if (!TextUtils.isEmpty(shareTitle)) {
                        dialogShare(shareUrl, shareTitle, shareContent, shareImg, shareXcx);
                    } else {
                        shareGo(shareUrl, shareXcx);
                    }
                }
                break;
            }
            case "webClose": {
                webClose();
                break;
            }
            // Replies to the page with a fixed type and client plus the app's versionName. Example
            // reply: {"type":"2","client":"2","version":"<versionName>"}.
            case "aboutUs": {
                JSONObject body = new JSONObject();
                body.put("type", "2");
                body.put("client", "2");
                body.put("version", AppInfo.versionName);
                function.onCallBack(JSON.toJSONString(body));
                break;
            }
            // Opens the url in the app's own web screen, with an empty title.
            case "newWeb": {
                String url = desJson.getString("url");
                AppManager.getInstance().goWeb(mContext, url, "");
                break;
            }
            case "getDict": {
                JSONObject json = desJson.getJSONObject("json");
                // Re-serializes the nested json object and broadcasts it under the "getDict" key,
                // so subscribers receive the dictionary as a JSON string.
                EventBus.getDefault().post(new RefreshDataEvent("getDict", GsonUtils.toJsonString(json)));
                break;
            }
            case "bindBankcard": {
                //申请绑卡
                wxLogin();
                break;
            }
            case "upload":
                break;
            // Null fields are turned into empty strings before they reach the listener. The type
            // passed along is always "drowBtn" here. Without a listener, both this command and
            // hideBtn are ignored.
            case "drowBtn": {
                String btn = desJson.getString("type");
                String content = desJson.getString("content");
                String color = desJson.getString("color");
                if (btn == null) {
                    btn = "";
                }

                if (content == null) {
                    content = "";
                }
                if (color == null) {
                    color = "";
                }
                if (mJsWebCallBackListener != null) {
                    mJsWebCallBackListener.controllTopTitle(type, btn, content, color);
                }
                break;
            }
            case "hideBtn":
                if (mJsWebCallBackListener != null) {
                    mJsWebCallBackListener.hideTopTitle();
                }
                break;
            // The dialog appears only after RECORD_AUDIO is granted through PermissionX. A denial
            // only shows a toast. The context must be a FragmentActivity, both for PermissionX and
            // for showing the dialog.
            case "voiceDialog": {
                /**
                 * 语音问诊点击事件
                 */
                String mOpenType = desJson.getString("name");
                PermissionX.init((FragmentActivity) mContext)
                        .permissions(Manifest.permission.RECORD_AUDIO)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    SpeechBottomDialog dialog = new SpeechBottomDialog.Builder().build();
                                    dialog.setOnSpeakClickListener(new SpeechBottomDialog.OnSpeakEvaluateListener() {
                                        @Override
                                        public void onSubmitted(String problem) {
                                            // Empty recognition text is ignored.
                                            if (TextUtils.isEmpty(problem)) {
                                                return;
                                            }
                                            JSONObject json = new JSONObject();
                                            json.put("name", mOpenType);
                                            json.put("text", problem);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "voice_dialog");
                                } else {
                                    ToastUtils.showToast("权限授予失败");
                                }
                            }
                        });
                break;
            }
            // A group chat opens only when targetGroupId is present and non-empty. The hosting
            // activity is finished in every case, even when no chat opens.
            case "visitThird": {
                String groupId = "";
                if (desJson.containsKey("targetGroupId")) {
                    groupId = desJson.getString("targetGroupId");
                }
                if (!TextUtils.isEmpty(groupId)) {
                    ImHelper.getInstance().startGroupChat(mContext, groupId, "");
                }
                ((Activity) mContext).finish();
                break;
            }

        }
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        // The snsapi_userinfo scope asks WeChat for user-profile authorization. A new API instance
        // is created on each call, with the configured app id.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, AppConfig.APP_ID);
        wxapi.sendReq(req);
    }


    /**
     * "web_close" is always posted. "SFAddActivity_add" is added only when this handler was built
     * with the flag "SFAddActivity_refresh", and WebViewManager passes "flag", so its handlers
     * send only the first event.
     */
    private void webClose() {
        //通知刷新数据
        EventBus.getDefault().post(new RefreshDataEvent("web_close"));
        if (mFlag.equals("SFAddActivity_refresh")) {
            //通知刷新数据
            EventBus.getDefault().post(new RefreshDataEvent("SFAddActivity_add"));
        }
    }

    /**
     * Builds a default invitation title by placing the doctor's name inside the 【…专家-在线诊室】
     * template. It uses a fixed message and the doctor's avatar as the image. The doctor info must
     * already be loaded in DoctorInfoCenter.
     */
    private void shareGo(String url, String shareXcx) {
        String mName = DoctorInfoCenter.getInstance().getDoctorInfoBean().getName();
        String mPhoto = DoctorInfoCenter.getInstance().getDoctorInfoBean().getAvatar();
        dialogShare(url, "【" + mName + "专家-在线诊室】开业了，邀您关注。", "在家问诊，送药上门。", mPhoto, shareXcx);
    }

    /**
     * Passes url, title, content and picture to ShareBottomDialog. The dialog is shown on the
     * activity's support fragment manager with the tag "share".
     */
    private void dialogShare(String shareUrl, String shareTitle, String shareContent, String shareImg, String shareXcx) {
        ShareBottomDialog.Builder builder = new ShareBottomDialog.Builder();
        builder.setShareUrl(shareUrl);
        builder.setShareTitle(shareTitle);
        builder.setShareContent(shareContent);
        builder.setPic_url(shareImg);

        ShareBottomDialog dialog = builder.build();
        dialog.setOnBottomClickListener(new ShareBottomDialog.OnBottomEvaluateListener() {
            @Override
            public void onWx() {
            }

            @Override
            public void onCircle() {
            }

        });
        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "share");
    }


    //wx getOrderInfo
    public void getOrderInfo(String orderNumber, String coupon) {
        HttpParam param = new HttpParam(UrlConfig.WX_PAY)
                .param("orderNo", orderNumber)
                .param("source", 1)
                .param("type", 0)
                .param("couponId", coupon)
                .json(true)
                .post();
        HttpTask.with(this).param(param).netHandle(new SimpleNetHandler()).request(new SimpleCallback<WxPayInfo>() {

            @Override
            public void onSuccess(WxPayInfo data, Map<String, String> headers) {
                super.onSuccess(data, headers);
                String partnerId = data.getPartnerid();
                String prepayId = data.getPrepayid();
                String nonceStr = data.getNoncestr();
                String timeStamp = data.getTimestamp();
                String sign = data.getSign();
                //微信支付
                wxApi(partnerId, prepayId, nonceStr, timeStamp, sign);
            }

            @Override
            public void onError(com.lib.net.error.Error error, Map<String, String> headers) {
                super.onError(error, headers);
                ToastUtils.showToast(error.getMessage());
            }
        });
    }

    /**
     * Replaced on every wxApi call.
     */
    private IWXAPI api;

    /**
     * The API is registered with the app id before sending. The fixed "Sign=WXPay" package value
     * is the one the WeChat SDK expects for app payments. The signature is computed over these
     * same values together with the other fields, so any change to a field here makes the payment
     * fail.
     */
    public void wxApi(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        api = WXAPIFactory.createWXAPI(mContext, AppConfig.APP_ID, false);
        api.registerApp(AppConfig.APP_ID);
        PayReq req = new PayReq();
        req.appId = AppConfig.APP_ID;
        req.partnerId = partnerId;//商户号
        req.prepayId = prepayId;//预付款ID
        req.packageValue = "Sign=WXPay";//扩展字段
        req.nonceStr = nonceStr;//随机字符串
        req.timeStamp = timeStamp;//时间戳
        req.sign = sign;//签名
        api.sendReq(req);
    }


    /**
     * Lets the hosting screen change its top title bar when the page sends drowBtn or hideBtn.
     */
    public interface JsWebCallBack {
        void controllTopTitle(String type, String btn, String content, String color);

        void hideTopTitle();

    }


    /**
     * Optional. When it stays null, the title-bar commands have no effect.
     */
    public JsWebCallBack mJsWebCallBackListener;

    public JsWebCallBack getmJsWebCallBackListener() {
        return mJsWebCallBackListener;
    }

    public void setmJsWebCallBackListener(JsWebCallBack mJsWebCallBackListener) {
        this.mJsWebCallBackListener = mJsWebCallBackListener;
    }
}
