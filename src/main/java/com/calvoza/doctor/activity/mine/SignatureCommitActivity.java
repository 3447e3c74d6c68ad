/*
 * Shows a signature image and lets the doctor either upload it as their electronic signature or,
 * once it is committed, view the certificate or certify again. Which of these modes applies
 * depends on whether the launch extras contain a "commit" key. On commit, the upload goes through
 * FileManager, whose LiveData result triggers presenter.signCommit together with the stored signer
 * name, card and mobile. The presenter then calls back signCommit(), which switches the buttons to
 * the committed layout, stores the signature flag and posts a refresh event. The upload observer
 * is registered in initListener, so it must run before any commit click.
 */
package com.calvoza.doctor.activity.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.config.AppConfig;
import com.lib.config.BaseUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.image.ImageLoader;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.manager.FileManager;
import com.calvoza.doctor.model.DoctorInfoCenter;
import com.calvoza.doctor.model.ElectronicSignatureBean;
import com.calvoza.doctor.mvp.presenter.SignCommitPresenter;
import com.calvoza.doctor.mvp.presenter.impl.SignCommitPresenterImpl;
import com.calvoza.doctor.mvp.view.SignCommitView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.greenrobot.eventbus.EventBus;

/**
 * des 签名提交
 */
public class SignatureCommitActivity extends BaseActivity implements SignCommitView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.btn_look_certificate)
    LinearLayout btnLookCertificate;
    @BindView(R.id.img_sign)
    ImageView imgSign;
    @BindView(R.id.btn_commit)
    QMUIRoundButton btnCommit;
    @BindView(R.id.btn_re_sign)
    QMUIRoundButton btnReSign;
    @BindView(R.id.btn_re_certification)
    QMUIRoundButton btnReCertification;


    //  参数
    private String signImgPath;
    /**
     * True only when the extras contain the "commit" key; the re-sign button reads it to decide
     * whether to open authentication before closing.
     */
    private boolean commit;

    //  presenter
    private SignCommitPresenter presenter;
    //  file
    private FileManager fileManager;

    @Override
    public int initLayout() {
        return R.layout.activity_signature_commit;
    }

    @Override
    public void initView() {
        topbar.setTitle("签名提交");
        // Attached here so the presenter exists before the upload observer registered in
        // initListener can call it.
        presenter = new SignCommitPresenterImpl<>();
        presenter.onAttach(this);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras, no path is set and every button keeps its layout visibility.
        if (extras == null) return;
        signImgPath = extras.getString("signImgPath");

        // Only the key's presence matters, not its value, so even a false "commit" extra selects
        // commit mode.
        if (!extras.containsKey("commit")) {
            btnReSign.setVisibility(View.GONE);
            btnCommit.setVisibility(View.GONE);
            btnLookCertificate.setVisibility(View.VISIBLE);
            btnReCertification.setVisibility(View.VISIBLE);

            // In view mode the path goes to the image loader; in commit mode below it is decoded
            // as a local file.
            ImageLoader.getInstance().displayImage(imgSign,signImgPath);
            return;
        }
        btnCommit.setVisibility(View.VISIBLE);
        btnReSign.setVisibility(View.VISIBLE);
        btnLookCertificate.setVisibility(View.GONE);
        btnReCertification.setVisibility(View.GONE);
        commit = true;
        // decodeFile returns null for a missing or unreadable file, and the image view is then
        // left empty.
        Bitmap bitmap = BitmapFactory.decodeFile(signImgPath);
        if (bitmap != null) imgSign.setImageBitmap(bitmap);
    }

    @Override
    public void initListener() {
        QMUIAlphaImageButton backButton = topbar.addLeftBackImageButton();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //  file
        fileManager = new FileManager(context.getApplicationContext());
        // The observer is bound to this activity's lifecycle; a null or empty upload result is
        // ignored, so nothing is submitted to the presenter.
        fileManager.getResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                if (!TextUtils.isEmpty(data)) {
                    String signName = AppPreferenceManager.getSignName();
                    String signCard = AppPreferenceManager.getSignCard();
                    String signMobile = AppPreferenceManager.getSignMobile();
                    // Argument order is data, card, mobile, name, which differs from the order the
                    // values are read in.
                    presenter.signCommit(data, signCard, signMobile, signName);
                }
            }
        });
    }

    @OnClick({R.id.btn_commit, R.id.btn_look_certificate, R.id.btn_re_sign, R.id.btn_re_certification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit: //  提交
                updateSign();
                break;
            case R.id.btn_look_certificate: //  查看证书
                getLookCert();
                break;
            case R.id.btn_re_sign: //  重新签名
                // In commit mode re-sign just closes this screen and returns to the previous one;
                // in view mode it opens authentication first.
                if (!commit) CommonUtil.startActivity(context, PersonalAuthenticationActivity.class);
                finish();
                break;
            case R.id.btn_re_certification:    //  重新认证
                CommonUtil.startActivity(context, PersonalAuthenticationActivity.class);
                finish();
                break;
        }
    }

    /**
     *  查看证书
     */
    private void getLookCert(){
        String publicKey = AppConfig.MerchantId;
        String accId = DoctorInfoCenter.getInstance().getDoctorInfoBean().getDoctorId();
        // The certificate page is addressed by the merchant id as hospitalId and the current
        // doctor's id as targetId.
        String url = BaseUrlConfig.URL_ROOT + "/api/base/electronicSignature/freemarker/certificate?hospitalId=" + publicKey + "&targetId=" + accId;
        AppManager.getInstance().goWeb(context, url, "查看证书", "freemarker");
    }

    /**
     * //  提交签名
     */
    private void updateSign() {
        // Only starts the upload; the result arrives later through the observer set in
        // initListener.
        fileManager.uploadFileByQiNiu(Uri.parse(signImgPath));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fileManager = null;
    }

    @Override
    public void signCommit() {
        // Switches to the view-mode layout, hiding the commit button so the same signature cannot
        // be submitted again from this screen.
        btnLookCertificate.setVisibility(View.VISIBLE);
        btnReSign.setVisibility(View.GONE);
        btnCommit.setVisibility(View.GONE);
        btnReCertification.setVisibility(View.VISIBLE);
        AppPreferenceManager.setSignature(true);

        // The event's string identifies this screen as the source so that subscribers can tell
        // which refresh it is.
        EventBus.getDefault().post(new RefreshDataEvent("SignatureCommitActivity_commit"));
    }

    /**
     * Required by the view interface; this screen does nothing with the result.
     */
    @Override
    public void findSign(ElectronicSignatureBean data) {

    }
}
