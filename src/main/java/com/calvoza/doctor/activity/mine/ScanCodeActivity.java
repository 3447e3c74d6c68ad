/*
 * Runs a QR-code login confirmation. The scanner opens as soon as the views are set up, and the
 * decoded text from a successful scan is kept in code. When the confirm button is pressed, that
 * text is sent with the logged-in doctor's id to the login endpoint. showPage switches between two
 * states: one with the confirm button and logo, the other with the rescan button and an error
 * image. Both the scan result and the server reply drive it. A separate path decodes an image
 * picked by URI and only reports its text in a toast.
 */
package com.calvoza.doctor.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lib.config.UrlConfig;
import com.lib.http.HttpCallbackResult;
import com.lib.http.HttpUtils;
import com.lib.other.UserUtil;
import com.lib.user.LocalUserInfo;
import com.lib.utils.GsonUtils;
import com.lib.utils.PathUtils;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.LoginBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import org.xutils.http.RequestParams;

public class ScanCodeActivity extends BaseActivity {

    @BindView(R.id.set_topbar)
    QMUITopBarLayout setTopBar;
    @BindView(R.id.qr_iv)
    ImageView qrIv;
    @BindView(R.id.qr_tv)
    TextView qrTv;
    @BindView(R.id.qr_but)
    QMUIRoundButton qrBut;
    @BindView(R.id.again_but)
    QMUIRoundButton againBut;
    @BindView(R.id.exit_but)
    TextView exitBut;
    /**
     * Holds the last decoded QR text. It stays empty until a scan returns result_type 1, and
     * goLogin sends whatever it holds at that moment.
     */
    private String code="";
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE = 111;
    public static final int REQUEST_IMAGE = 112;
    public static final int REQUEST_CUSTOM_SCAN = 113;

    @Override
    public void initView() {
        setTopBar.setTitle("扫码登录");
        // Scanning starts from initView, so the scanner opens on entry without a tap.
        goSacn();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        setTopBar.addLeftBackImageButton().setOnClickListener(view -> finish());

        qrBut.setOnClickListener(view -> {
            goLogin();
        });
        exitBut.setOnClickListener(view -> {
            finish();
        });
        againBut.setOnClickListener(view -> {
            // Starts a fresh scan, and a successful result overwrites code.
            goSacn();
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_scan_code;
    }


    public void goSacn() {
        // Launches the scanner through an implicit intent action rather than a class, so some
        // activity must answer that action for it to resolve. The result comes back under
        // REQUEST_CODE.
        startActivityForResult(new Intent("com.xuexiang.xqrcode.ui.captureactivity"), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan that does not return RESULT_OK is ignored and the page stays as it was. An
        // image-pick result is handled whatever its result code, as long as it carries data.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            handleScanResult(data);
        } else if (requestCode == REQUEST_IMAGE) {
            if (data != null) {
                getAnalyzeQRCodeResult(data.getData());
            }
        }
    }

    private void selectQRCode() {
    }

    private void getAnalyzeQRCodeResult(Uri uri) {
        // The URI is turned into a file path before analysis. The decoded text is only displayed
        // and is not stored in code.
        XQRCode.analyzeQRCode(PathUtils.getFilePathByUri(this, uri), new QRCodeAnalyzeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                ToastUtils.showToast("解析结果:" + result, Toast.LENGTH_LONG);
            }

            @Override
            public void onAnalyzeFailed() {
                ToastUtils.showToast("解析二维码失败", Toast.LENGTH_LONG);
            }
        });
    }

    private void handleScanResult(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 means decoding succeeded and 2 means it failed. Any other value,
            // including a missing key that reads as 0, changes nothing on screen.
            if (bundle.getInt("result_type") == 1) {
                code = bundle.getString("result_data");
                showPage(1);
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.showToast("解析二维码失败", Toast.LENGTH_LONG);
                showPage(2);
            }
        }
    }

    /**
     * @param i 1成功 非1失败
     */
    private void showPage(int i) {
        // Any value other than 1 gives the failure layout, so both a failed scan and a server
        // error use it.
        if (i == 1) {
            qrBut.setVisibility(View.VISIBLE);
            againBut.setVisibility(View.GONE);
            qrTv.setText("健康蒙中登录确认");
            Glide.with(context)
                    .load(R.drawable.ic_logo)
                    .into(qrIv);
        } else {
            qrBut.setVisibility(View.GONE);
            againBut.setVisibility(View.VISIBLE);
            qrTv.setText("二维码已失效");
            Glide.with(context)
                    .load(R.drawable.qr_error)
                    .into(qrIv);
        }
    }

    private void goLogin() {
        LocalUserInfo userInfo = UserUtil.getInstance().getUserInfo();
        RequestParams paramsApi = HttpUtils.getParamsApi(UrlConfig.LOGIN);
        // The request carries the doctor id from the cached user info, a loginType of 9 and the
        // scanned code.
        paramsApi.addParameter("doctorId", userInfo.getRid());
        paramsApi.addParameter("loginType", 9);
        paramsApi.addParameter("qrCode", code);
        HttpUtils.http(paramsApi, new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                LoginBean bean = GsonUtils.fromJsonString(result, LoginBean.class);
                // showPage(1) resets the views, the status text is then replaced with the success
                // text, and finish closes the screen.
                showPage(1);
                qrTv.setText("登录成功");
                finish();
            }

            @Override
            public void onMessage(int code, String msg) {
                // On an error reply the failure layout is shown with the server's message in place
                // of the default text. The rescan button then lets the user try again.
                showPage(2);
                qrTv.setText(msg);
            }
        });
    }
}
