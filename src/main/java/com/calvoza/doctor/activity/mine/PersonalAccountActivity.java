/*
 * Shows the signed-in doctor's profile, lets them replace the avatar, and opens the qualification
 * or signature screens. initView creates the presenter that initData needs. initData shows the
 * cached DoctorInfoCenter bean, or else asks the presenter to fetch one, which comes back through
 * getList. An avatar change runs from onPic (permission, then a camera/gallery sheet) through
 * PhotoUtils and onActivityResult to onPhotoResult, which uploads the image with FileManager. The
 * uploaded path arrives through FileManager's LiveData and is sent to presenter.update; the
 * update() callback then patches the cached bean and posts a RefreshDataEvent. initListener
 * creates photoUtils and fileManager, so it must have run before onPic or any photo result.
 */
package com.calvoza.doctor.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.config.WebUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.image.ImageLoader;
import com.lib.utils.CommonUtil;
import com.lib.utils.Logger;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.manager.FileManager;
import com.calvoza.doctor.model.DoctorInfoBean;
import com.calvoza.doctor.model.DoctorInfoCenter;
import com.calvoza.doctor.mvp.presenter.PersonalAccountPresenter;
import com.calvoza.doctor.mvp.presenter.impl.PersonalAccountPresenterImpl;
import com.calvoza.doctor.mvp.view.PersonalAccountView;
import com.calvoza.doctor.util.PermissionUtils;
import com.calvoza.doctor.util.PhotoUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import org.greenrobot.eventbus.EventBus;

public class PersonalAccountActivity extends BaseActivity implements PersonalAccountView {

    @BindView(R.id.set_topbar)
    QMUITopBarLayout setTopbar;
    @BindView(R.id.iv_personal_head)
    QMUIRadiusImageView ivPersonalHead;
    @BindView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @BindView(R.id.tv_personal_sex)
    TextView tvPersonalSex;
    @BindView(R.id.tv_personal_phone)
    TextView tvPersonalPhone;
    @BindView(R.id.tv_personal_work)
    TextView tvPersonalWork;
    @BindView(R.id.tv_personal_license)
    TextView tvPersonalLicense;
    @BindView(R.id.tv_personal_hospital)
    TextView tvPersonalHospital;
    @BindView(R.id.tv_personal_department)
    TextView tvPersonalDepartment;
    @BindView(R.id.tv_personal_title)
    TextView tvPersonalTitle;
    @BindView(R.id.iv_license)
    ImageView mIvLicense;
    @BindView(R.id.iv_sign)
    ImageView mIvSign;
    /**
     * Created and attached in initView; initData calls it, so initView has to run first.
     */
    private PersonalAccountPresenter presenter;
    /**
     * Starts as an empty bean so it is never null. It is replaced in initData from the cached
     * profile, or in getList from the fetched one.
     */
    DoctorInfoBean data = new DoctorInfoBean();
    /**
     * Built in initListener; its getResult() LiveData delivers the uploaded image path back to
     * this screen.
     */
    private FileManager fileManager;
    /**
     * Path of the latest uploaded avatar, set before presenter.update so update() can copy it into
     * the cached bean.
     */
    private String avatar;
    /**
     * Set only on the Android Q and later camera path. It is handed back to photoUtils in
     * onActivityResult; on other paths it keeps its earlier value, or null.
     */
    private Uri imgUri;
    /**
     * Copied from the bean in setData. It picks the licence icon and the page the licence row
     * opens; before any data it is 0, so the row opens the certification form.
     */
    private int authStatus = 0;
    @Override
    public int initLayout() {
        return R.layout.activity_personal_account;
    }

    @Override
    public void initView() {
        setTopbar.setTitle("个人账号");
        presenter = new PersonalAccountPresenterImpl<>();
        presenter.onAttach(this);
    }

    @Override
    public void initData() {
        // The cached profile wins. The fetch runs only when nothing is cached (the holder starts
        // with an empty bean), and its result arrives in getList.
        if (DoctorInfoCenter.getInstance().getDoctorInfoBean().getDoctorId()!=null){
            data=DoctorInfoCenter.getInstance().getDoctorInfoBean();
            setData(data);
        }else {
            presenter.getList();
        }
    }

    /**
     * Copies every shown field of the bean into the views and sets the two status icons. It is
     * called from both initData and getList.
     */
    private void setData(DoctorInfoBean data){
        ImageLoader.getInstance().displayImage(ivPersonalHead,data.getAvatar(),R.mipmap.ic_touxiang);
        tvPersonalName.setText(data.getName());
        tvPersonalSex.setText(CommonUtil.getSex(data.getGender()));
        tvPersonalPhone.setText(data.getMobile());
        tvPersonalHospital.setText(data.getHospitalName());
        tvPersonalDepartment.setText(data.getDeptName());
        // String concatenation turns the profession value into its text form (for example 2
        // becomes "2", and a null object becomes "null") before CommonUtil maps it to a label.
        String professionType=data.getProfessionType()+"";
        tvPersonalWork.setText(CommonUtil.professionType(professionType));
        tvPersonalTitle.setText(data.getTechnicalTitles());
        authStatus=data.getAuthStatus();
        // Status 1 shows the certified icon and 3 the review icon. Any other value, such as 0 or
        // 2, shows the uncertified icon.
        if (authStatus==1){
            mIvLicense.setBackgroundResource(R.drawable.ic_certification);
        }else if (authStatus==3){
            mIvLicense.setBackgroundResource(R.drawable.ic_certification_shenhe);
        }else {
            mIvLicense.setBackgroundResource(R.drawable.ic_certification_un);
        }
        // The signature flag is stored as a string, and Boolean.valueOf gives true only for "true"
        // in any case; null or any other text counts as not signed.
        if (Boolean.valueOf(AppPreferenceManager.getSignature())){
            mIvSign.setBackgroundResource(R.drawable.ic_certification);
        }else {
            mIvSign.setBackgroundResource(R.drawable.ic_certification_un);
        }


    }

    @Override
    public void initListener() {
        setTopbar.addLeftBackImageButton().setOnClickListener(v -> finish());

        fileManager = new FileManager(context.getApplicationContext());
        // Observed with this activity as owner, so results stop once it is destroyed. stopProgress
        // runs for every result, even an empty one, which ends the spinner started in
        // onPhotoResult; an empty path changes nothing else.
        fileManager.getResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String iconPath) {
                stopProgress();
                if (!TextUtils.isEmpty(iconPath)) {
                    ImageLoader.getInstance().displayImage(ivPersonalHead, iconPath, R.mipmap.ic_touxiang);
                    avatar=iconPath;
                    // Sends the new avatar path to the server; on success the presenter calls back
                    // update().
                    presenter.update(iconPath);
                }
            }
        });

        // The listener receives the picked or captured image. The constant 6002 is passed to
        // PhotoUtils as it stands.
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {
                Logger.i(uri.toString());
                // A URI with an empty path is dropped without showing progress or uploading.
                if (!TextUtils.isEmpty(uri.getPath())) {
                    showProgress();
                    fileManager.uploadFileByQiNiu(uri);
                }
            }

            @Override
            public void onPhotoCancel() {

            }
        }, 6002);

    }

    @OnClick({R.id.ll_btn_personal_head, R.id.ll_btn_personal_name, R.id.ll_btn_personal_sex, R.id.ll_btn_personal_phone
            , R.id.ll_btn_personal_work, R.id.ll_btn_personal_license, R.id.ll_btn_personal_hospital, R.id.ll_btn_personal_department
            , R.id.ll_btn_personal_title,R.id.ll_btn_license,R.id.ll_btn_sign})
    public void onViewClicked(View view) {
        // Only the avatar, licence and signature rows do anything. The other rows have no action.
        switch (view.getId()) {
            //头像点击事件
            case R.id.ll_btn_personal_head:
                onPic();
                break;
            //姓名点击
            case R.id.ll_btn_personal_name:
                break;
            //性别点击
            case R.id.ll_btn_personal_sex:
                break;
            //手机点击
            case R.id.ll_btn_personal_phone:
                break;
            //所属派系点击
            case R.id.ll_btn_personal_work:
                break;
            //执业证号点击
            case R.id.ll_btn_personal_license:
                break;
            //所在医院点击
            case R.id.ll_btn_personal_hospital:
                break;
            //科室信息点击
            case R.id.ll_btn_personal_department:
                break;
            //医师职称点击
            case R.id.ll_btn_personal_title:
                break;
            //资质认证点击
            case R.id.ll_btn_license:
                // 0 opens the certification form and 1, 2 and 3 open the details page; any other
                // value does nothing.
                switch (authStatus){
                    //未认证
                    case 0:
                        AppManager.getInstance().goWeb(context, WebUrlConfig.PERFECT_USERINFO_NEW,"医生认证");
                        break;
                    case 1:
                    case 2:
                    case 3:
                        AppManager.getInstance().goWeb(context, WebUrlConfig.PERFECTUSER_DETAIL,"资质详情");
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_btn_sign:
                    // Same flag as in setData. When it is set, the current signature URL is passed
                    // on under "signImgPath"; otherwise the user goes through identity checks
                    // first.
                    if (Boolean.valueOf(AppPreferenceManager.getSignature())){
                        Bundle bundle = new Bundle();
                        bundle.putString("signImgPath", data.getSignatureUrl());
                        CommonUtil.startActivity(context, SignatureCommitActivity.class,bundle);
                    }else{
                        CommonUtil.startActivity(context, PersonalAuthenticationActivity.class);
                    }
                break;

            default:
                break;
        }
    }

    private void onPic() {

        // The sheet opens only once both camera and storage permissions are granted. The last
        // callback supplies the prompt shown when a permission was permanently denied.
        PermissionUtils.requestPermission(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnSuccessListener() {
            @Override
            public void onSuccess() {
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(PersonalAccountActivity.this);
                builder.setGravityCenter(true)
                        .setSkinManager(QMUISkinManager.defaultInstance(PersonalAccountActivity.this))
                        .setTitle("选择图片")
                        .setAddCancelBtn(true)
                        .setAllowDrag(false)
                        .setNeedRightMark(false)
                        .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                            dialog.dismiss();
                            // Item 0 is the camera and item 1 the gallery; any other position also
                            // falls back to the gallery.
                            switch (position) {
                                case 0:
                                    // On Q and later the output URI is built first and kept in
                                    // imgUri, so onActivityResult can give the same URI back to
                                    // photoUtils.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        imgUri = photoUtils.buildUri(PersonalAccountActivity.this);
                                        photoUtils.takePictureWithQ(PersonalAccountActivity.this, imgUri);
                                    } else {
                                        photoUtils.takePicture(PersonalAccountActivity.this);
                                    }
                                    break;
                                case 1:
                                default:
                                    photoUtils.selectPicture(PersonalAccountActivity.this);
                                    break;
                            }
                        });
                builder.addItem("相机");
                builder.addItem("图库");
                builder.build().show();
            }

            @Override
            public void onFail() {
                ToastUtils.showToast("无法获取相机和存储权限");
            }

            @Override
            public String onAlwaysDeniedData() {
                return "需要获取相机和存储权限，是否前往设置？";
            }
        });

    }

    private PhotoUtils photoUtils;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2, 3 and 4 are forwarded to photoUtils; other codes end after the
        // super call.
        switch (requestCode) {
            case 2:
            case 3:
            case 4:
                photoUtils.onActivityResult(this, requestCode, resultCode, data, imgUri);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        fileManager = null;
        photoUtils = null;
    }

    @Override
    public void getList(DoctorInfoBean getDoctortInfoBean) {
        DoctorInfoCenter.getInstance().setDoctorInfoBean(getDoctortInfoBean);
        data = getDoctortInfoBean;
        setData(getDoctortInfoBean);
    }

    @Override
    public void update() {
        DoctorInfoCenter.getInstance().getDoctorInfoBean().setAvatar(avatar);
        EventBus.getDefault().post(new RefreshDataEvent("PersonalAccountActivity"));

    }
}
