/*
 * A process-wide singleton that sends consultation requests to the backend and routes each result
 * to an EventBus event, a toast, SharedPreferences or a registered listener. It uses two HTTP
 * stacks. One is xUtils `RequestParams` through `HttpUtils.http` with `HttpCallbackResult`; the
 * other is `HttpParam`/`HttpTask` with `SimpleNetHandler` and a typed `SimpleCallback`. Lookup
 * methods report through listener fields that hold one listener each, so the matching setter must
 * be called before the response arrives. Images from a base64 data string or a QR URL are turned
 * into a bitmap and passed to `save`, which asks for storage permission, writes on a background
 * executor and toasts on the UI thread.
 */
package com.calvoza.doctor.manager;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lib.config.UrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.http.HttpCallbackResult;
import com.lib.http.HttpUtils;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.parser.annotation.Message;
import com.lib.other.DefaultThreadExecutor;
import com.lib.other.SaveImageTask;
import com.lib.utils.CommonUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.SPManager;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.ConsultCaseBean;
import com.calvoza.doctor.model.ConsultOnlineReserveBean;
import com.calvoza.doctor.model.PrescriptionDetailBean;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.calvoza.doctor.util.PermissionUtils;
import com.calvoza.doctor.util.SpeakServiceUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class OperaManager {

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed manager.
     */
    private volatile static OperaManager instance;
    private SpeakServiceUtil mSeapkServiceUtil = new SpeakServiceUtil();

    /**
     * Each listener field holds at most one listener, which its setter replaces. The network
     * callbacks read these fields when a response arrives, not when the request is made.
     */
    private OnFindConsultCaseListener mOnFindConsultCaseListener;
    private OnFindSummaryCaseListener mOnFindSummaryCaseListener;
    private OnCheckInspectListener mOnCheckInspectListener;
    private OnFindPrescriptionListener mOnFindPrescriptionListener;
    private OnSystemServiceListener mOnSystemServiceListener;

    private OnFindSubmitCaseListener mOnFindSubmitCaseListener;

    public static int litterHelper;
    private OperaManager() {

    }


    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both passed the outer test from building two managers.
     */
    public static OperaManager getInstance() {
        if (instance == null) {
            synchronized (OperaManager.class) {
                if (instance == null) {
                    instance = new OperaManager();
                }
            }
        }
        return instance;
    }

    /**
     * 结束会诊
     */
    public void  onFinshConsult(String consultId, int finishType, boolean isTransform, String transformDoctorId, String reason){
        // Sent as xUtils form parameters. `transformDoctorId` and `reason` are sent even when
        // `isTransform` is false. The response body is ignored; only success or failure matters.
        RequestParams params = HttpUtils.getParamsApi(UrlConfig.CONSULT_FINISH);
        params.addParameter("consultId",consultId);
        params.addParameter("finishType",finishType);
        params.addParameter("isTransform",isTransform);
        params.addParameter("reason",reason);
        params.addParameter("transformDoctorId",transformDoctorId);
        HttpUtils.http(params, new HttpCallbackResult(){
            @Override
            public void onSuccess(String result) {
                // Subscribers on the default bus get a RefreshDataEvent tagged
                // "EVENT_CONSULTID_FINISH" and nothing else. Any consult data they need must be
                // fetched again.
                EventBus.getDefault().post(new RefreshDataEvent("EVENT_CONSULTID_FINISH"));
            }

            @Override
            public void onError(String ex) {
                ToastUtils.showToast(ex);
            }
        });
    }

    /**
     * 确认处方推荐
     * @param drugIdList
     */
    public void recommendDrug(List<String> drugIdList,String consultId){
        // Posted as a JSON body in which drugIdList is a list value. Success only runs the base
        // callback, and failure shows the error message as a toast.
        HttpParam param =new HttpParam("/api/doctor/recommend/log/insert").param("consultId", consultId).param("drugIdList", drugIdList).json(true).post();
        HttpTask.with(this).param(param).netHandle(new SimpleNetHandler()).request(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data, Map<String, String> extras) {
                super.onSuccess(data, extras);
            }

            @Override
            public void onError(com.lib.net.error.Error error, Map<String, String> errorExtras) {
                super.onError(error, errorExtras);
                ToastUtils.showToast(error.getMessage());
            }

        });
    }

    /**
     * 预约专家
     */
    public void consultOnlineReserve(ConsultOnlineReserveBean consultOnlineReserveBean,String consultId,String deptName){
            // Five bean fields plus consultId and deptName go into one JSON POST. The bean must be
            // non-null because its getters are called before the request is built.
            HttpParam param =new HttpParam("/api/core/consultOnlineReserve/add").param("amount", consultOnlineReserveBean.getAmount())
                    .param("consultId",consultId).param("deptName",deptName)
                    .param("partTime",consultOnlineReserveBean.getPartTime())
                    .param("provideId",consultOnlineReserveBean.getProvideId())
                    .param("provideName",consultOnlineReserveBean.getProvideName())
                    .param("reserveTime",consultOnlineReserveBean.getReserveTime())
                    .json(true).post();
            HttpTask.with(this).param(param).netHandle(new SimpleNetHandler()).request(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data, Map<String, String> extras) {
                super.onSuccess(data, extras);
            }

                @Override
                public void onError(com.lib.net.error.Error error, Map<String, String> errorExtras) {
                    super.onError(error, errorExtras);
                    ToastUtils.showToast(error.getMessage());
                }

        });
    }


    /**
     * 按字典类型获取数据并缓存
     *
     */
    public void getGrassData(final String dict_type){
        // On success the raw response string is stored in SharedPreferences under a key equal to
        // dict_type. For example, getGrassData("x") returning "[...]" writes key "x". A null or
        // empty body, or a failure, leaves any earlier cached value in place.
        HttpParam param =new HttpParam("/api/base/sys/dict/list").param("dictType",dict_type).json(true).post();
        HttpTask.with(dict_type).param(param).netHandle(new SimpleNetHandler()).request(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                if(!TextUtils.isEmpty(data)){
                    SPManager.sPutString(dict_type,data);
                }
            }


            @Override
            public void onError(com.lib.net.error.Error error, Map<String, String> errorExtras) {
                super.onError(error, errorExtras);
            }


        });
    }

    /**
     * Expects a data-URI-like string and keeps the text after the first comma. For example,
     * "data:image/png;base64,<payload>" yields "<payload>" for Base64 decoding.
     */
    public void stringToBitmap(final Activity activity, String mBitmapUri ) {

        Bitmap bitmap = null;
        try {
            //需要解码的base64编码字符串
            String imgStr = mBitmapUri.split(",")[1];
            //base64解码
            byte[] imgs = Base64.decode(imgStr, Base64.DEFAULT);
            //利用BitmapFactory.decodeByteArray将二进制字节流转为bitmap对象
            bitmap = BitmapFactory.decodeByteArray(imgs, 0, imgs.length);//生成bitmap
        } catch (Exception e) {
            // A missing comma, invalid Base64 or any other exception ends up here, and bitmap
            // stays null. BitmapFactory also returns null for bytes it cannot decode.
            e.printStackTrace();
        }
        // Runs whether or not decoding succeeded, so save can receive a null bitmap.
        save(activity,bitmap);

    }

    /**
     * 保存二维码到相册
     *
     * @param activity
     */
    public void saveToAlbum(Activity activity,String qrcode) {
        // The layout is inflated with no parent and is not attached to a window here. It is
        // therefore laid out by hand, using the screen size as its bounds.
        LayoutInflater factory = LayoutInflater.from(activity);
        final View layout = factory.inflate(R.layout.view_save_pic2, null);
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        layoutView(layout, metrics.widthPixels, metrics.heightPixels,qrcode,activity);

    }
    /**
     * Measures with an exact width and an AT_MOST height, so the view fills the screen width and
     * wraps its height up to the screen height. The QR image loads asynchronously through Glide.
     * The view is captured and saved only in the ready callback, after the image has been set.
     */
    public void layoutView(final View v, int width, int height,String qrcode,Activity activity) {
        //整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        //根据传入的宽高和 View 的MeasureSpec 算出View 的大小 EXACTLY代表精确地；AT_MOST 代表最大；
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        // Measuring is required before getMeasuredWidth/Height return usable sizes for the second
        // layout pass.
        v.measure(measuredWidth, measuredHeight);
        //当传入的参数相同时，这步很可能用不到；
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        ImageView ivPic=v.findViewById(R.id.iv);
        Glide.with(activity).asBitmap()
                .load(qrcode)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ivPic.setImageBitmap(resource);
                        // The capture must follow setImageBitmap. Capturing earlier would give a
                        // bitmap without the QR image, because the view is never drawn on screen.
                        Bitmap bm=CommonUtil.createBitmapFromView(v);
                        save(activity,bm);
                    }
                });
    }
    /**
     * 保存Bitmap到相册
     *
     * @param bitmap bitmap对象
     */
    public void save(Activity activity,Bitmap bitmap) {
        // Requests write and read storage permissions together. Only when both are granted does
        // the save run, as a SaveImageTask on DefaultThreadExecutor. On refusal, onFail shows a
        // toast, and onAlwaysDeniedData supplies the text PermissionUtils gets for the
        // always-denied case.
        PermissionUtils.requestPermission(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionUtils.OnSuccessListener() {
            @Override
            public void onSuccess() {
                DefaultThreadExecutor.getInstance().execute(new SaveImageTask(activity, bitmap, new SaveImageTask.SaveImageCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The task is executed on the executor, so the result toast is posted back
                        // to the UI thread. A null file means the save failed.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(file != null ? "保存成功" : "保存失败");
                            }
                        });
                    }
                }));
            }

            @Override
            public void onFail() {
                ToastUtils.showToast("无法获取读写权限");
            }

            @Override
            public String onAlwaysDeniedData() {
                return "需要获取读写权限，是否前往设置？";
            }
        });
    }

    /**
     * 检查会诊转接状态，结果以choice值回调
     * @param id 会诊单id
     */
    public void checkReciver(String id){
        // Reads the "choice" field from the JSON response. Only "0", "1" and "2" reach the
        // listener, as the same string; any other value is dropped. org.json's getString also
        // turns a number into text, so {"choice":2} is delivered as "2". A missing key throws
        // JSONException, which is only logged. Failures go only to the default SimpleCallback
        // handling.
        HttpParam param =new HttpParam("/api/core/consult/checkTransfer").param("id", id).json(true).post();
        HttpTask.with(this).param(param).netHandle(new SimpleNetHandler()).request(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String dataStr, Map<String, String> extras) {
                super.onSuccess(dataStr, extras);

                if (dataStr!=null) {
                    try {
                        JSONObject jsonObject = new JSONObject(dataStr);
                        String choice=jsonObject.getString("choice");
                        if(choice.equals("0")){
                            mOnFindSubmitCaseListener.result("0");
                        }else if(choice.equals("1")){
                            mOnFindSubmitCaseListener.result("1");
                        }else if(choice.equals("2")){
                            mOnFindSubmitCaseListener.result("2");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }






    /**
     * Despite its name, this sets the consult-case listener used by requestConsultCase. Passing
     * null clears it.
     */
    public void setOnFindRecoredListener(OnFindConsultCaseListener onFindConsultCaseListener){
        this.mOnFindConsultCaseListener=onFindConsultCaseListener;
    }

    public void setOnCheckInspectListener(OnCheckInspectListener onCheckInspectListener){
        this.mOnCheckInspectListener=onCheckInspectListener;
    }


    public void setOnFindSummaryListener(OnFindSummaryCaseListener onFindSummaryCaseListener){
        this.mOnFindSummaryCaseListener=onFindSummaryCaseListener;
    }

    public void setOnFindPrescriptionListener(OnFindPrescriptionListener onFindPrescriptionListener){
        this.mOnFindPrescriptionListener=onFindPrescriptionListener;
    }

    /**
     * Registers the listener that checkReciver calls with the choice string.
     */
    public void setmOnFindSubmitCaseListener(OnFindSubmitCaseListener onFindSubmitCaseListener){
        this.mOnFindSubmitCaseListener=onFindSubmitCaseListener;
    }

    /**
     * The body is parsed by Gson into ConsultCaseBean and passed on. A null body or an error
     * leaves the listener uncalled, so callers get no signal on failure.
     */
    public void requestConsultCase(String consultId){
        RequestParams params = HttpUtils.getParamsApi(UrlConfig.CONSULTCASE_CONSULTID);
        params.addParameter("consultId",consultId);
        HttpUtils.http(params, new HttpCallbackResult(){
            @Override
            public void onSuccess(String result) {
                if (result!=null) {
                    ConsultCaseBean consultCaseBean=GsonUtils.fromJsonString(result, ConsultCaseBean.class);
                    mOnFindConsultCaseListener.result(consultCaseBean);
                }
            }

            @Override
            public void onError(String ex) {

            }
        });
    }


    /**
     * The response is parsed into InspectCheckBean. Its private fields can be read here because
     * the bean is nested inside this class. Both flags go to the listener in the order check,
     * inspect.
     */
    public void checkInspect(String consultId){
        HttpParam param =new HttpParam("/api/core/consult/preInspect/checkInspect").param("id", consultId).json(true).post();
        HttpTask.with(this).param(param).netHandle(new SimpleNetHandler()).request(new SimpleCallback<InspectCheckBean>() {
            @Override
            public void onSuccess(InspectCheckBean data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                mOnCheckInspectListener.result(data.isCheck,data.isInspect);
            }


            @Override
            public void onError(com.lib.net.error.Error error, Map<String, String> errorExtras) {
                super.onError(error, errorExtras);
                ToastUtils.showToast(error.getMessage());
            }

        });
    }

    /**
     * 判断是否会诊小结
     * @param consultId
     */
    public void requestConsultSummmary(String consultId){
        // The body is parsed as a JSON Boolean, so "true" gives Boolean.TRUE. Unlike the other
        // lookups, an error still reaches the listener, as false.
        RequestParams params = HttpUtils.getParamsApi("/api/core/consultSummary/isSummary");
        params.addParameter("consultId",consultId);
        HttpUtils.http(params, new HttpCallbackResult(){
            @Override
            public void onSuccess(String result) {
                Boolean consultSummary=GsonUtils.fromJsonString(result,Boolean.class);
                mOnFindSummaryCaseListener.result(consultSummary);
            }

            @Override
            public void onError(String ex) {
                mOnFindSummaryCaseListener.result(false);
            }
        });
    }

    /**
     * 请求处方
     * @param consultId
     */
    public void requestConsultPrescription(String consultId){
        // The parsed prescription list is handed to the listener unchanged. On failure only a
        // toast is shown and the listener is not called.
        HttpParam param =new HttpParam(UrlConfig.FIND_PRESCRIPTION).param("id", consultId).json(true).post();
        HttpTask.with(this).param(param).netHandle(new SimpleNetHandler()).request(new SimpleCallback<List<PrescriptionDetailBean>>() {
            @Override
            public void onSuccess(List <PrescriptionDetailBean> data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                mOnFindPrescriptionListener.result(data);
            }

            @Override
            public void onError(com.lib.net.error.Error error, Map<String, String> errorExtras) {
                super.onError(error, errorExtras);
                ToastUtils.showToast(error.getMessage());
            }

        });
    }

    /**
     * 系统通知
     * @param onSystemServiceListener
     */
    public void setOnSystemServiceListener(OnSystemServiceListener onSystemServiceListener){
        this.mOnSystemServiceListener=onSystemServiceListener;
    }


    public void receiveMsg(Message msg) {
    }



    public interface OnFindConsultCaseListener{
        void result(ConsultCaseBean consultCaseBean);
    }

    public interface OnFindSummaryCaseListener{
        void result(Boolean summaryBooean);
    }

    /**
     * Adds no methods, so any implementation can be passed wherever an OnFindConsultCaseListener
     * is expected, including setOnFindRecoredListener.
     */
    public interface OnFindRecoredListener extends OnFindConsultCaseListener{
    }

    /**
     * Adds a primitive overload and bridges the boxed callback to it, so implementers write only
     * result(boolean). Null maps to false, for example result(null) becomes result(false), and
     * Boolean.TRUE maps to true.
     */
    public interface OnFindSummaryListener extends OnFindSummaryCaseListener{
        void result(boolean isSummary);

        default void result(Boolean summaryBooean) {
            result(Boolean.TRUE.equals(summaryBooean));
        }
    }

    public interface OnFindPrescriptionListener{
        void result(List<PrescriptionDetailBean> consultDrugBean);
    }

    /**
     * Receives one of "0", "1" or "2" as read from the checkTransfer response.
     */
    public interface OnFindSubmitCaseListener{
        void result(String j);
    }

    public interface OnSystemServiceListener{
        void onSystemService(String json);
    }

    /**
     * Holds the two flags that checkInspect forwards to OnCheckInspectListener. It is a non-static
     * inner class, so each instance is tied to an OperaManager.
     */
    class InspectCheckBean{
        private boolean isCheck;
        private boolean isInspect;
    }

    public interface OnCheckInspectListener{
        void result(boolean isCheck,boolean isInspect);
    }

}
