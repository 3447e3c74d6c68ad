/*
 * Carries out commands that an H5 page sends over the JS bridge to native code for the fragment
 * hosting the page. go parses each message, takes its TYPE string and optional desJson payload,
 * and switches on TYPE to open screens, post RefreshDataEvents on the EventBus, start WeChat
 * payment or login, show the share sheet, save images or answer the page through the bridge
 * callback. The flag given at construction changes how sharing and webClose behave, and an
 * optional JsWebCallBack lets the page control the host's title bar. Payment takes two steps:
 * getOrderInfo fetches signed order data from the server, then wxApi hands it to WeChat.
 */
package com.calvoza.doctor.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lib.config.AppConfig;
import com.lib.config.BaseUrlConfig;
import com.lib.config.UrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.other.UserUtil;
import com.lib.utils.AppInfo;
import com.lib.utils.CommonUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.Logger;
import com.lib.utils.SPManager;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.MainActivity;
import com.calvoza.doctor.activity.im.ChineseMedicineActivity;
import com.calvoza.doctor.activity.im.PatientFollowListActivity;
import com.calvoza.doctor.activity.mine.PersonalAuthenticationActivity;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.dialog.ShareBottomDialog;
import com.calvoza.doctor.model.CDoctorInfoBean;
import com.calvoza.doctor.model.DoctorInfoCenter;
import com.calvoza.doctor.model.WxPayInfo;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.calvoza.doctor.util.ImHelper;
import com.calvoza.doctor.util.NotificationsUtils;
import com.calvoza.doctor.util.TxSdkUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * jsbridge 获取h5页面的回调
 */
public class GoHandler {
    private WebView bridgeWebView;
    private BaseFragment mWebFragment;
    /**
     * Set by the host; while it is null the drowBtn and hideBtn commands do nothing.
     */
    public JsWebCallBack mJsWebCallBackListener;

    /**
     * Created again, and registered again, by wxLogin and by wxApi on each call.
     */
    private IWXAPI api;
    /**
     * Page flag: "invitePatient" switches the share sheet to type 1 with a raw path, and
     * "SFAddActivity_refresh" adds an extra event to webClose; it must be non-null because both
     * tests call equals on it.
     */
    private String mFlag;


    public GoHandler(WebView bridgeWebView, String flag, BaseFragment mWebFragment) {
        this.bridgeWebView = bridgeWebView;
        this.mWebFragment = mWebFragment;
        this.mFlag = flag;
    }

    public void go(String json, CallBackFunction function) {
        Logger.i("h5回调=" + json);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(json);
        // TYPE stays empty when missing, which matches no case, so such a message is ignored.
        String TYPE = "";
        if (jsonObject.containsKey("TYPE")) {
            TYPE = jsonObject.getString("TYPE");
        }
        // Stays null when absent; the cases that read desJson rely on the page always sending it
        // for those types.
        JSONObject desJson = null;
        if (jsonObject.containsKey("desJson")) {
            desJson = jsonObject.getJSONObject("desJson");
        }
        switch (TYPE) {
            case "newWeb":
                String url = desJson.getString("url");
                // Opens the new page with an empty title and the default display switches.
                AppManager.getInstance().goWeb(mWebFragment.getContext(),url, "");
                break;
            case "GoSign":
                CommonUtil.startActivity(mWebFragment.getActivity(), PersonalAuthenticationActivity.class);
                break;
            case "wxPay":
                String orderNo = "";
                String couponId = "";
                if (desJson.containsKey("orderNo")) {
                    orderNo = desJson.getString("orderNo");
                }
                if (desJson.containsKey("couponId")) {
                    couponId = desJson.getString("couponId");
                }
                // An orderNo or couponId the page did not send goes to the server as an empty
                // string.
                getOrderInfo(orderNo, couponId);
                break;
            case "share":
                ShareBottomDialog.Builder shareDialogBuild = new ShareBottomDialog.Builder();
                // Invite pages send a full path that is shared as is, while other pages send a
                // relative url.
                if (mFlag.equals("invitePatient")) {
                    shareDialogBuild.setType(1);
                    shareDialogBuild.setShareUrl(desJson.getString("path"));
                } else {
                    shareDialogBuild.setType(0);
                    // Example: a url of "/share?id=3" is shared as WEB_URL + "/share?id=3".
                    String shareUrl = BaseUrlConfig.WEB_URL + desJson.getString("url");
                    shareDialogBuild.setShareUrl(shareUrl);
                }
                shareDialogBuild.setShareTitle(desJson.getString("title"));
                shareDialogBuild.setShareContent(desJson.getString("message"));
                ShareBottomDialog shareBottomSheetDialog = shareDialogBuild.build();
                shareBottomSheetDialog.setOnBottomClickListener(new ShareBottomDialog.OnBottomEvaluateListener() {
                    @Override
                    public void onWx() {
                    }

                    @Override
                    public void onCircle() {
                    }
                });
                // Shown as a child of the web fragment, so it goes away with that fragment.
                shareBottomSheetDialog.show(mWebFragment.getChildFragmentManager(), "share11");
                break;
            case "goIM":
                TxSdkUtils.startChatActivity(desJson.getString("targetId"), desJson.getString("targetName"));
                break;
            case "visit":
                CDoctorInfoBean doctorInfoBean = new CDoctorInfoBean();
                if (desJson.containsKey("doctorId")) {
                    doctorInfoBean.setTargetId(desJson.getString("doctorId"));
                }
                if (desJson.containsKey("avatar")) {
                    doctorInfoBean.setAvatar(desJson.getString("avatar"));
                }
                if (desJson.containsKey("name")) {
                    doctorInfoBean.setName(desJson.getString("name"));
                }
                if (desJson.containsKey("deptName")) {
                    doctorInfoBean.setDeptName(desJson.getString("deptName"));
                }
                if (desJson.containsKey("technicalTitles")) {
                    doctorInfoBean.setTechnicalTitles(desJson.getString("technicalTitles"));
                }
                // The event carries no data; the chosen doctor is handed over only through the
                // SP_ADD_CDOCTOR entry stored just before it, with fields the page left out left
                // unset.
                SPManager.sPutString("SP_ADD_CDOCTOR", GsonUtils.toJsonString(doctorInfoBean));
                EventBus.getDefault().post(new RefreshDataEvent("CBUILD_CLINIC_DOCTOR_INFO"));
                // Closes the web screen after the event is posted, so the picked doctor is already
                // stored when the screen goes away.
                mWebFragment.getActivity().finish();
                break;
            case "revise":
                // Without a nested json object nothing happens, not even webClose.
                if (desJson.containsKey("json")) {
                    JSONObject json2 = desJson.getJSONObject("json");
                    String consultId = "";
                    String addressId = "";
                    // type defaults to 0 and both ids to empty strings when the nested keys are
                    // missing.
                    int type = 0;
                    if (json2.containsKey("consultId")) {
                        consultId = json2.getString("consultId");
                    }
                    if (json2.containsKey("type")) {
                        type = json2.getIntValue("type");
                    }
                    if (json2.containsKey("id")) {
                        addressId = json2.getString("id");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("consultId", consultId);
                    bundle.putString("addressId", addressId);
                    bundle.putInt("type", type);
                    bundle.putString("edit", "edit");
                    CommonUtil.startActivity(mWebFragment.getContext(), ChineseMedicineActivity.class, bundle);
                    webClose();
                }
                break;
            case "onPass":
            case "rejectAdice":
                webClose();
                // The event carries the whole raw message, TYPE included, not just desJson.
                EventBus.getDefault().post(new RefreshDataEvent("PRESCRIPTIONS_FOR_NEWS", json));
                break;
            case "aboutUs":
                JSONObject aboutUs = new JSONObject();
                aboutUs.put("type", "2");
                aboutUs.put("client", "2");
                aboutUs.put("version", AppInfo.versionName);
                // Answers through the bridge callback, so function must be non-null for this type
                // and for isOpenNotice.
                function.onCallBack(JSON.toJSONString(aboutUs));
                break;
            case "login":
                AppManager.getInstance().goLogin(mWebFragment.getContext());
                break;
            case "accept":
                EventBus.getDefault().post(new RefreshDataEvent("WorkFragment_accept"));
                break;
            case "getWechatOpenId":
                wxLogin();
                break;
            case "loginHome":
                // Differs from goHome only in calling UserUtil.login before returning to
                // MainActivity.
                UserUtil.getInstance().login();
                Intent intentH = new Intent(mWebFragment.getContext(), MainActivity.class);
                // CLEAR_TOP finishes every activity above MainActivity when one is already in the
                // task, this web screen included.
                intentH.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mWebFragment.startActivity(intentH);
                break;
            case "goHome":
                Intent intent = new Intent(mWebFragment.getContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mWebFragment.startActivity(intent);
                break;
            case "webClose":
                webClose();
                break;
            case "drowBtn":
                String type = desJson.getString("type");
                String content = desJson.getString("content");
                String color = desJson.getString("color");
                // Missing fields become empty strings, so the listener never receives null for
                // type, content or color.
                if (type == null) {
                    type = "";
                }
                if (content == null) {
                    content = "";
                }
                if (color == null) {
                    color = "";
                }
                if (mJsWebCallBackListener != null) {
                    // TYPE is always "drowBtn" at this point, so that is the flag the listener
                    // receives.
                    mJsWebCallBackListener.controllTopTitle(TYPE, type, content, color);
                }
                break;
            case "hideBtn":
                if (mJsWebCallBackListener != null) {
                    mJsWebCallBackListener.hideTopTitle();
                }
                break;

            case "visitThird":
                if (desJson.containsKey("targetGroupId")) {
                    String targetId = desJson.getString("targetGroupId");
                    if (!TextUtils.isEmpty(targetId)) {
                        ImHelper.getInstance().startGroupChat(mWebFragment.getContext(), targetId, "");
                    }
                }
                // Finishes the web screen even when no group id was sent or it was empty.
                mWebFragment.getActivity().finish();
                break;

            case "voiceDialog":
                desJson.getString("name");
                break;
            case "saveToAlbum":
                //判断变量是否为null
                String qrcodeImg = desJson.getString("qrcodeImg");
                String imageBase64 = desJson.getString("imageBase64");
                // Either image field, or both, may be present; each is saved on its own.
                if (qrcodeImg != null && !TextUtils.isEmpty(qrcodeImg)) {
                    OperaManager.getInstance().saveToAlbum(mWebFragment.getActivity(), qrcodeImg);
                }
                if (imageBase64 != null && !TextUtils.isEmpty(imageBase64)) {
                    OperaManager.getInstance().stringToBitmap(mWebFragment.getActivity(), imageBase64);

                }
                break;
            case "isOpenNotice":
                // The boolean is sent to the page as the string "true" or "false".
                function.onCallBack(NotificationsUtils.isNotificationEnabled(mWebFragment.getContext())+"");
                break;
            case "OpenNotice":
                NotificationsUtils.openPush(mWebFragment.getActivity());
                break;
            case "followUp":
                String patientId = desJson.getString("patientId");
                Bundle b2 = new Bundle();
                b2.putString("patientId", patientId);
                CommonUtil.startActivity(mWebFragment.getContext(), PatientFollowListActivity.class, b2);
                break;
            case "getDict":
                JSONObject data  = desJson.getJSONObject("json");
                // The nested object is serialized again through GsonUtils and posted as the
                // event's payload string.
                EventBus.getDefault().post(new RefreshDataEvent("getDict",GsonUtils.toJsonString(data)));

                break;

            default:
                break;
        }
    }

    private void wxLogin() {
        // Registers the app with WeChat, then sends an auth request for the snsapi_userinfo scope;
        // the answer comes back later through the WeChat SDK, not through this method.
        api = WXAPIFactory.createWXAPI(mWebFragment.getContext(), AppConfig.APP_ID, false);
        api.registerApp(AppConfig.APP_ID);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        IWXAPI api = WXAPIFactory.createWXAPI(mWebFragment.getContext(), AppConfig.APP_ID);
        api.sendReq(req);
    }

    private void webClose() {
        EventBus.getDefault().post(new RefreshDataEvent("web_close"));
        // Only pages opened with this flag also emit SFAddActivity_add after web_close.
        if (mFlag.equals("SFAddActivity_refresh")) {
            EventBus.getDefault().post(new RefreshDataEvent("SFAddActivity_add"));
        }
    }

    private void shareGo(String share_url, String path) {
        // Both values come from the doctor data held by DoctorInfoCenter, whose name goes into the
        // invitation title.
        String name = DoctorInfoCenter.getInstance().getDoctorInfoBean().getName();
        String avatar = DoctorInfoCenter.getInstance().getDoctorInfoBean().getAvatar();
        dialogShare(share_url,
                "【" + name + "专家-在线诊室】开业了，邀您关注。", "在家问诊，送药上门。",
                avatar, path);
    }

    public void getOrderInfo(String orderNo, String couponId) {
        // couponId is sent even when empty; source and type are fixed for every order.
        final HttpParam param = new HttpParam(UrlConfig.WX_PAY)
                .param("orderNo", orderNo)
                .param("source", 1)
                .param("type", 0)
                .param("couponId", couponId)//优惠卷
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(new SimpleNetHandler())
                .request(new SimpleCallback<WxPayInfo>() {
                    @Override
                    public void onSuccess(WxPayInfo data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        String partnerId = data.getPartnerid();
                        String prepayId = data.getPrepayid();
                        String nonceStr = data.getNoncestr();
                        String timeStamp = data.getTimestamp();
                        String sign = data.getSign();
                        // The server's fields are passed on unchanged, because the sign covers
                        // them exactly as issued.
                        wxApi(partnerId, prepayId, nonceStr, timeStamp, sign);
                    }


                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        // A failed order request only shows a toast; the page receives no answer.
                        ToastUtils.showToast(error.getMessage());
                    }
                });
    }

    public void wxApi(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        api = WXAPIFactory.createWXAPI(mWebFragment.getContext(), AppConfig.APP_ID, false);
        api.registerApp(AppConfig.APP_ID);
        PayReq request = new PayReq();
        request.appId = AppConfig.APP_ID;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        // Fixed package value the WeChat app-payment request requires.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // sendReq only hands the request to WeChat; the payment result arrives later and is not
        // handled in this method.
        api.sendReq(request);
    }

    private void dialogShare(String url, String title, String sub_title, String imgUrl, String path) {
    }

    public JsWebCallBack getmJsWebCallBackListener() {
        return mJsWebCallBackListener;
    }

    public void setmJsWebCallBackListener(JsWebCallBack mJsWebCallBackListener) {
        this.mJsWebCallBackListener = mJsWebCallBackListener;
    }

    /**
     * h5 控制标题栏的回调
     */
    public interface JsWebCallBack {
        /**
         * flag is the TYPE that triggered the call; go never passes null for type, content or
         * color.
         */
        void controllTopTitle(String flag, String type, String content, String color);

        void hideTopTitle();
    }

}
