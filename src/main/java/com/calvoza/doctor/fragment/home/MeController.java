/*
 * Builds the doctor's "Me" page: a header with avatar, name, hospital and titles, plus three
 * four-column icon grids whose taps open screens, web pages, the phone dialer or a signature
 * check. Doctor data is fetched through the MinePresenter when refreshView is called and applied
 * in the MineView callback initDoctor. initDoctor also records the doctor id used by later taps
 * and stores the bean in DoctorInfoCenter, where updateInfo reads the avatar back. The
 * personal-authentication tap goes through the presenter, and its result is handled in initSign,
 * which either opens the signature screen or asks the doctor to get verified.
 */
package com.calvoza.doctor.fragment.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.config.WebUrlConfig;
import com.lib.image.ImageLoader;
import com.lib.utils.CommonUtil;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.EvaluationManageActivity;
import com.calvoza.doctor.activity.HolderActivity;
import com.calvoza.doctor.activity.fllowup.SFManagerActivity;
import com.calvoza.doctor.activity.mine.ApproveActivity;
import com.calvoza.doctor.activity.mine.GroupConsultaActivity;
import com.calvoza.doctor.activity.mine.MineHistoryConsultActivity;
import com.calvoza.doctor.activity.mine.MyReferralActivity;
import com.calvoza.doctor.activity.mine.PersonalAccountActivity;
import com.calvoza.doctor.activity.mine.PersonalAuthenticationActivity;
import com.calvoza.doctor.activity.mine.ScanCodeActivity;
import com.calvoza.doctor.activity.mine.SettingActivity;
import com.calvoza.doctor.activity.mine.SignatureCommitActivity;
import com.calvoza.doctor.activity.plan.PlanSetListActivity;
import com.calvoza.doctor.adaptor.MeInfoAdapter;
import com.calvoza.doctor.base.BaseRecyclerAdapter;
import com.calvoza.doctor.dialog.CenterAlertDialog;
import com.calvoza.doctor.fragment.ClinicHomeFragment;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.model.DoctorInfoBean;
import com.calvoza.doctor.model.DoctorInfoCenter;
import com.calvoza.doctor.model.ElectronicSignatureBean;
import com.calvoza.doctor.model.IconBean;
import com.calvoza.doctor.mvp.presenter.MinePresenter;
import com.calvoza.doctor.mvp.presenter.impl.MinePresenterImpl;
import com.calvoza.doctor.mvp.view.MineView;
import com.calvoza.doctor.util.PermissionUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class MeController extends BaseController implements MineView {
    /**
     * Holds the string form of the doctor id from the last initDoctor call and is null before
     * that. The homePage bundle and the web URLs built on tap use it as it is at that moment.
     */
    private String doctorId;
    private MinePresenter presenter;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.tv_hospotial)
    TextView tvHospotial;
    @BindView(R.id.tv_zhicheng)
    TextView tvZhicheng;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.rv_medical)
    RecyclerView rvMedical;
    @BindView(R.id.rv_service)
    RecyclerView rvService;

    /**
     * The order matters: inflate the layout, then bind views, then attach the presenter, then
     * build the grids.
     */
    public MeController(Context context) {
        super(context);
        // Inflates with this view as root, so the layout's views become its children and are there
        // for ButterKnife to find.
        LayoutInflater.from(context).inflate(R.layout.me_layout, this);
        // Must run after inflation; before it, the @BindView fields would find no views.
        ButterKnife.bind(this);
        presenter = new MinePresenterImpl<>();
        // Attaches this view to the presenter before any grid tap can call presenter.initSign.
        presenter.onAttach(this);
        initView();
    }

    /**
     * Asks the presenter for doctor data; the header and doctorId change only when initDoctor is
     * called back.
     */
    public void refreshView() {
        presenter.initDoctor();
    }

    /**
     * Reloads only the avatar from the bean that initDoctor last stored in DoctorInfoCenter, with
     * ic_touxiang as the placeholder image.
     */
    public void updateInfo() {
        ImageLoader.getInstance().displayImage(ivHead, DoctorInfoCenter.getInstance().getDoctorInfoBean().getAvatar(), R.mipmap.ic_touxiang);
    }

    private void initView() {
        // Each RecyclerView gets its own GridLayoutManager because one layout manager cannot be
        // attached to two RecyclerViews. With four columns, the four info icons fill one row and
        // the eleven service icons take three rows (4 + 4 + 3).
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 4);
        GridLayoutManager manager2 = new GridLayoutManager(getContext(), 4);
        rvInfo.setLayoutManager(manager);
        rvService.setLayoutManager(manager1);
        rvMedical.setLayoutManager(manager2);
        // Each IconBean carries an icon, a display label and an alias. Click handlers switch on
        // the alias, not the position, so reordering a list does not change what a tap does.
        List<IconBean> list = new ArrayList<>();
        list.add(new IconBean(R.drawable.ic_me_yszy, "医生主页", "homePage"));
        list.add(new IconBean(R.drawable.ic_me_grzh, "个人账号", "personalAccount"));
        list.add(new IconBean(R.drawable.ic_me_wdfc, "我的风采", "mineMine"));
        list.add(new IconBean(R.drawable.ic_me_scjb, "擅长疾病", "goodAtDisease"));
        MeInfoAdapter adapter1 = new MeInfoAdapter(getContext(), list);
        adapter1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // An alias with no matching case does nothing on tap.
                switch (adapter1.getItem(pos).getAlias()) {
                    case "homePage":
                        Bundle bundle = new Bundle();
                        // If this runs before initDoctor has been called back, the bundle carries
                        // a null doctorId.
                        bundle.putString("doctorId", doctorId);
                        // HolderActivity.of builds an intent that hosts ClinicHomeFragment with
                        // this bundle.
                        Intent intent = HolderActivity.of(getContext(), ClinicHomeFragment.class, bundle);
                        getContext().startActivity(intent);
                        break;
                    case "personalAccount":
                        CommonUtil.startActivity(getContext(), PersonalAccountActivity.class);
                        break;
                    case "myIntroduction":
                        AppManager.getInstance().goWeb(getContext(), WebUrlConfig.INTRODUCTION + "?doctorId=" + doctorId, "我的介绍");
                        break;
                    case "mineMine":
                        AppManager.getInstance().goWeb(getContext(), WebUrlConfig.MY_STYLE, "我的风采");
                        break;
                    case "goodAtDisease":
                        // The URL is built by string concatenation. For example, doctor id "1024"
                        // gives INTRODUCTION_GOODAT + "?doctorId=1024"; before initDoctor, the
                        // text "null" is appended instead.
                        AppManager.getInstance().goWeb(getContext(), WebUrlConfig.INTRODUCTION_GOODAT + "?doctorId=" + doctorId, "擅长疾病");
                        break;
                }
            }
        });
        rvInfo.setAdapter(adapter1);

        List<IconBean> list1 = new ArrayList<>();
        list1.add(new IconBean(R.drawable.ic_me_kjhf, "快捷回复", "fastReply"));
        list1.add(new IconBean(R.drawable.ic_me_evaluation, "评价管理", "evaluationManagement"));
        list1.add(new IconBean(R.drawable.ic_me_trandform, "我的转诊", "myReferral"));
        list1.add(new IconBean(R.drawable.ic_me_ls, "历史问诊", "specialHistory"));
        list1.add(new IconBean(R.drawable.ic_me_auth, "我的认证", "personalAuthentication"));
        list1.add(new IconBean(R.drawable.ic_me_wz, "文章管理", "articleManagement"));
        list1.add(new IconBean(R.drawable.ic_me_customer, "联系客服", "contactCustomer"));
        list1.add(new IconBean(R.drawable.ic_me_invite, "邀请医生", "inviteDoctor"));
        list1.add(new IconBean(R.drawable.ic_me_hz, "我的会诊", "groupConsulta"));
        list1.add(new IconBean(R.drawable.ic_approve, "药师审方", "pharmacistApprove"));
        list1.add(new IconBean(R.drawable.ic_code, "扫码登录", "scanCodeLogin"));
        MeInfoAdapter adapter2 = new MeInfoAdapter(getContext(), list1);
        adapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Same alias dispatch for the service grid. Most cases start an activity or open a
                // web page through AppManager.goWeb.
                switch (adapter2.getItem(pos).getAlias()) {
                    case "fastReply":
                        AppManager.getInstance().goWeb(getContext(), WebUrlConfig.QUICKREPLY, "快捷回复");
                        break;
                    case "specialHistory":
                        CommonUtil.startActivity(getContext(), MineHistoryConsultActivity.class);
                        break;
                    case "onlineScheduling":
                        CommonUtil.startActivity(getContext(), PlanSetListActivity.class);
                        break;
                    case "personalAuthentication":
                        // Does not open a screen directly. It asks the presenter for the
                        // electronic signature, and the result arrives in initSign.
                        presenter.initSign();
                        break;
                    case "articleManagement":
                        AppManager.getInstance().goWeb(getContext(), WebUrlConfig.ARTICLE_LIST, "文章管理");
                        break;
                    case "myReferral":
                        CommonUtil.startActivity(getContext(), MyReferralActivity.class);
                        break;
                    case "inviteDoctor":
                        // Unlike the other goWeb calls, this one passes a fourth argument,
                        // "inviteDoctor".
                        AppManager.getInstance().goWeb(getContext(), WebUrlConfig.INVITE_DOCTOR, "邀请医生", "inviteDoctor");
                        break;
                    case "evaluationManagement":
                        CommonUtil.startActivity(getContext(), EvaluationManageActivity.class);
                        break;
                    case "contactCustomer":
                        // The number to dial comes from the set_customer_service string resource.
                        call(getResources().getString(R.string.set_customer_service));
                        break;
                    case "pharmacistApprove":
                        CommonUtil.startActivity(getContext(), ApproveActivity.class);
                        break;
                    case "scanCodeLogin":
                        CommonUtil.startActivity(getContext(), ScanCodeActivity.class);
                        break;
                    case "groupConsulta":
                        CommonUtil.startActivity(getContext(), GroupConsultaActivity.class);
                        break;
                }
            }
        });
        rvService.setAdapter(adapter2);

        List<IconBean> list2 = new ArrayList<>();
        list2.add(new IconBean(R.drawable.ic_me_sf, "随访管理", "followManagement"));
        MeInfoAdapter adapter3 = new MeInfoAdapter(getContext(), list2);
        adapter3.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The medical grid holds a single entry, so "followManagement" is the only alias
                // handled here.
                switch (adapter3.getItem(pos).getAlias()) {
                    case "followManagement":
                        CommonUtil.startActivity(getContext(), SFManagerActivity.class);
                        break;
                }
            }
        });
        rvMedical.setAdapter(adapter3);
    }

    /**
     * Requests CALL_PHONE through PermissionUtils and only acts in its callbacks. On success it
     * opens the dialer with the number filled in, on failure it shows a toast, and
     * onAlwaysDeniedData returns the prompt text for the always-denied case.
     */
    public void call(final String phoneNum) {
        PermissionUtils.requestPermission(getContext(), new String[]{Manifest.permission.CALL_PHONE},
                new PermissionUtils.OnSuccessListener() {
                    @Override
                    public void onSuccess() {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // has to press call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // For example, phoneNum "12345" gives the URI "tel:12345".
                        Uri data = Uri.parse("tel:" + phoneNum);
                        intent.setData(data);
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showToast("无法获取电话权限");
                    }

                    @Override
                    public String onAlwaysDeniedData() {
                        return "需要获取电话权限，是否前往设置？";
                    }
                });
    }

    /**
     * The avatar opens the personal account screen, the same screen as the "personalAccount" grid
     * item; the settings icon opens SettingActivity.
     */
    @OnClick({R.id.iv_head, R.id.iv_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                CommonUtil.startActivity(getContext(), PersonalAccountActivity.class);
                break;
            case R.id.iv_setting:
                CommonUtil.startActivity(getContext(), SettingActivity.class);
                break;
        }
    }


    @Override
    public void initSign(ElectronicSignatureBean data) {
        // A non-null result is treated as an existing signature: the signature preference is set
        // to true, and its URL is passed as "signImgPath" to SignatureCommitActivity.
        if (data != null) {
            AppPreferenceManager.setSignature(true);
            Bundle bundle = new Bundle();
            bundle.putString("signImgPath", data.getElectronicSignatureUrl());
            CommonUtil.startActivity(getContext(), SignatureCommitActivity.class, bundle);
        } else {
            // With no signature, a dialog offers to start real-name authentication. Its
            // left-button handler is empty, and only the right button opens
            // PersonalAuthenticationActivity.
            new CenterAlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMsg("您还没有进行实名认证是否现在去认证？")
                    .setLeftBtnStr("稍后处理")
                    .setRightBtnStr("去认证")
                    .setListener(new CenterAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            CommonUtil.startActivity(getContext(), PersonalAuthenticationActivity.class);
                        }
                    })
                    .build()
                    .show();
        }
    }

    @Override
    public void initDoctor(DoctorInfoBean data) {
        // Appending "" turns the id into a string, for example 1024 becomes "1024". Later taps use
        // this value.
        doctorId = data.getDoctorId() + "";
        ImageLoader.getInstance().displayImage(ivHead, data.getAvatar(), R.mipmap.ic_touxiang);
        tvDocName.setText(data.getName());
        tvHospotial.setText(data.getHospitalName());
        tvZhicheng.setText(data.getTechnicalTitles());
        tvJob.setText(data.getAcademicTitle());
        // Stores the bean in the DoctorInfoCenter singleton, which updateInfo reads the avatar
        // from.
        DoctorInfoCenter.getInstance().setDoctorInfoBean(data);
    }
}
