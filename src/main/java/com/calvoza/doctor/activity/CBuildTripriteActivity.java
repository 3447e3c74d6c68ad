/*
 * Builds a consultation group of the logged-in main doctor plus exactly one added consultation
 * doctor for the current patient, and submits it through the presenter. initView parses the main
 * doctor record from SPManager JSON and creates the time dialog, initData reads the patient and
 * consult ids and fills the patient fields, and initListener builds the list with the main doctor
 * as header and an add row as footer that opens a web picker. A picked doctor comes back through a
 * RefreshDataEvent, with its JSON read from SPManager, and is appended after duplicate checks.
 * onOkClick sets createTime; the build button runs isValid, which also fills doctorIds and
 * mGroupName, before the presenter call, whose success lands in createGroup().
 */
package com.calvoza.doctor.activity;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.WebUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.image.ImageLoader;
import com.lib.utils.CommonUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.SPManager;
import com.lib.utils.ToastUtils;
import com.lib.wheelview.OnWheelClickListener;
import com.lib.wheelview.WheelAddress;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.dialog.ShiftTimeDialog;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.CDoctorInfoBean;
import com.calvoza.doctor.model.request.CBuildTripriteBean;
import com.calvoza.doctor.mvp.presenter.CBuildTripritePresenter;
import com.calvoza.doctor.mvp.presenter.impl.CBuildTripritePresenterImpl;
import com.calvoza.doctor.mvp.view.CBuildTripriteView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 三方诊疗组
 */
public class CBuildTripriteActivity extends BaseActivity implements OnWheelClickListener, OnItemSwipeListener, CBuildTripriteView {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopbar;

    @BindView(R.id.qmbtn_buildG)
    QMUIRoundButton qmbtn_buildG;
    @BindView(R.id.et_cbuildGroupName)
    EditText et_cbuildGroupName;
    @BindView(R.id.tv_cBuildTime)
    TextView tv_cBuildTime;
    @BindView(R.id.rlv_cclinic)
    RecyclerView rlv_cclinic;
    @BindView(R.id.tv_matchPName)
    TextView tv_matchPName;
    @BindView(R.id.tv_pGender)
    TextView tv_pGender;
    @BindView(R.id.tv_pAge)
    TextView tv_pAge;
    @BindView(R.id.tv_pDept)
    TextView tv_pDept;
    /**
     * Created and attached in initView; a successful create comes back through createGroup()
     * below.
     */
    CBuildTripritePresenter presenter;
    private BuildCDoctorAdapter mAdapter;
    /**
     * Parsed in initView from the "CDOTOR_DETAIL_INFO" JSON; null when that entry is empty, and
     * then the header keeps its layout defaults.
     */
    private CDoctorInfoBean mMainDoctorInfo;
    /**
     * The same list instance is handed to the adapter, so mAdapter.addData grows it; the add paths
     * cap it at one entry.
     */
    private List<CDoctorInfoBean> mGroupMembers = new ArrayList<>();

    private ShiftTimeDialog mShiftTimeDialog;
    /**
     * mFormat gives the value sent as createTime, and mShowFormat drops the seconds for display,
     * e.g. the same time becomes "…14:00:00" and "…14:00".
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat mShowFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Set only by onOkClick once a future time is accepted; null until then.
     */
    private String createTime;
    private String mPatientId, consultId;
    private String mMainDoctorId;
    private String mGroupName;
    /**
     * Rebuilt on every isValid call: main doctor id first, then each member with a non-empty
     * target id.
     */
    private List<Long> doctorIds = new ArrayList<>();

    @Override
    public void initView() {
        mTopbar.setTitle("三方会诊");
        presenter = new CBuildTripritePresenterImpl<>();
        // Attaching before any presenter call lets results reach this view.
        presenter.onAttach(this);
        String detailInfo = SPManager.sGetString("CDOTOR_DETAIL_INFO");
        if (!TextUtils.isEmpty(detailInfo)) {
            mMainDoctorInfo = GsonUtils.fromJsonString(detailInfo, CDoctorInfoBean.class);
        }
        // The dialog gets this activity as its OnWheelClickListener, so its buttons land in
        // onOkClick and onCancelClick.
        mShiftTimeDialog = new ShiftTimeDialog(context, this);
    }

    @Override
    public void initData() {
        // Read once when the screen opens; these are the values later sent in the bean.
        mPatientId = SPManager.sGetString("SP_PATIENT_ID");
        consultId = SPManager.sGetString("SP_CONSULTID");
        // Stays null when initView found no main doctor record.
        if (mMainDoctorInfo != null) {
            mMainDoctorId = mMainDoctorInfo.getTargetId();
        }
        tv_matchPName.setText(SPManager.sGetString("SP_PATIENT_NAME"));
        tv_pAge.setText(String.valueOf(SPManager.sGetInt("SP_PATIENT_AGE")));
        tv_pDept.setText(SPManager.sGetString("SP_DEPT_NAME"));
        tv_pGender.setText(CommonUtil.getSex(SPManager.sGetInt("SP_PATIENT_GENDER")));
    }

    @Override
    public void initListener() {
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View headerView = getHeaderView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        View footerView = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one consultation doctor already added, the picker page is not opened.
                if (mGroupMembers.size() >= 1) {
                    ToastUtils.showToast("最多只能添加一位会诊医生");
                    return;
                }
                AppManager.getInstance().goWeb(context, WebUrlConfig.CHOICE_TRIPRITE_DOCTOR);
            }
        });
        // The adapter constructor also sets the layout manager and attaches itself to rlv_cclinic,
        // so it needs the bound view.
        mAdapter = new BuildCDoctorAdapter(mGroupMembers, rlv_cclinic);
        mAdapter.addHeaderView(headerView);
        mAdapter.addFooterView(footerView);

        mAdapter.getDraggableModule().setSwipeEnabled(true);
        mAdapter.getDraggableModule().setOnItemSwipeListener(this);
        // START | END lets a row be swiped in either horizontal direction.
        mAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @OnClick({R.id.qmbtn_buildG})
    public void onClickViewed(View v) {
        if (v.getId() == R.id.qmbtn_buildG) {
            if (isValid()) {
                // doctorIds and mGroupName were just refilled by isValid; createTime is the field
                // set by the picker.
                presenter.createGroup(new CBuildTripriteBean(doctorIds, mGroupName, mMainDoctorId, mPatientId, createTime, consultId));
            }
        }
    }

    /**
     * Runs on the main thread because it changes the adapter; delivery depends on registerEventBus
     * returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent event) {
        String msg = event.getMsg();
        // The event only signals; the picked doctor's JSON is read from the "SP_ADD_CDOCTOR"
        // entry.
        if (msg.equals("CBUILD_CLINIC_DOCTOR_INFO")) {
            String doctorInfo = SPManager.sGetString("SP_ADD_CDOCTOR");
            // The one-doctor cap is checked again here because the event arrives separately from
            // the footer click.
            if (mGroupMembers.size() >= 1) {
                ToastUtils.showToast("只允许添加一位会诊医生");
                return;
            }
            if (!TextUtils.isEmpty(doctorInfo)) {
                CDoctorInfoBean doctorInfoBean = GsonUtils.fromJsonString(doctorInfo, CDoctorInfoBean.class);
                // Rejects picking the main doctor, compared by target id.
                if (mMainDoctorInfo != null && doctorInfoBean.getTargetId().equals(mMainDoctorInfo.getTargetId())) {
                    ToastUtils.showToast("该医生已加入会诊");
                    return;
                }
                if (mGroupMembers.size() > 0) {
                    // Rejects a doctor already in the list, compared by target id.
                    for (CDoctorInfoBean infoBeans : mGroupMembers) {
                        if (doctorInfoBean.getTargetId().equals(infoBeans.getTargetId())) {
                            ToastUtils.showToast("该医生已加入会诊");
                            return;
                        }
                    }
                }
                // addData appends to the shared mGroupMembers and refreshes the list.
                mAdapter.addData(doctorInfoBean);
            }
        }
    }

    @Override
    public void onOkClick(WheelAddress mWheelAddress, int type) {
        // nowTime is taken before the calendar is changed, and only hour and minute are set, so
        // seconds stay from now: at 10:05:30 picking today 10:05 gives the same instant and is
        // rejected by the <= check.
        Calendar calendar = Calendar.getInstance();
        Date nowTime = calendar.getTime();
        // Picking "次日" 00:15 at 23:30 moves to the next day and is accepted; picking today 23:00
        // is rejected.
        if (mWheelAddress.getDay().equals("次日")) { // 次日时间+1天
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(mWheelAddress.getHour()));
        calendar.set(Calendar.MINUTE, Integer.valueOf(mWheelAddress.getMin()));
        Date selectDate = calendar.getTime();
        if (selectDate.getTime() <= nowTime.getTime()) {
            ToastUtils.showToast("会诊时间要大于当前时间");
            return;
        }
        // On rejection the earlier createTime and shown text stay as they were.
        createTime = mFormat.format(selectDate);
        String stringDate = mShowFormat.format(selectDate);
        tv_cBuildTime.setText(stringDate);
    }

    @Override
    public void onCancelClick() {

    }

    @OnClick({R.id.tv_cBuildTime})
    public void onClickView(View v) {
        if (v.getId() == R.id.tv_cBuildTime) {
            mShiftTimeDialog.show();
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    private boolean isValid() {
        String groupName = et_cbuildGroupName.getText().toString().trim();
        // This local only checks that a time is shown; the value sent is the createTime field.
        String createTime = tv_cBuildTime.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showToast("请输入会诊名称");
            return false;
        }
        if (TextUtils.isEmpty(createTime)) {
            ToastUtils.showToast("请选择会诊时间");
            return false;
        }
        // Order is name, time, id list, then member count, so doctorIds is rebuilt even when the
        // member check then fails.
        if (doctorIds.size() > 0) {
            doctorIds.clear();
        }
        // The main doctor's id always goes first; Long.valueOf parses the target id string.
        doctorIds.add(Long.valueOf(mMainDoctorId));
        for (CDoctorInfoBean memberBean : mGroupMembers) {
            if (!TextUtils.isEmpty(memberBean.getTargetId())) {
                doctorIds.add(Long.valueOf(memberBean.getTargetId()));
            }
        }
        mGroupName = groupName;
        // An empty member list fails here, after mGroupName was already stored.
        if (mGroupMembers.size() < 1) {
            ToastUtils.showToast("请选择最少一位会诊医生");
            return false;
        }
        return true;
    }

    private View getHeaderView(View.OnClickListener onClickListener) {
        // The header reuses the item row layout, inflated with no parent, and shows the main
        // doctor with its own label.
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_cbuild_clinic_group, null);
        if (mMainDoctorInfo != null) {
            TextView cDName = headerView.findViewById(R.id.tv_cDName);
            TextView cDDept = headerView.findViewById(R.id.tv_cDDept);
            TextView cDTech = headerView.findViewById(R.id.tv_cDTech);
            TextView cDNature = headerView.findViewById(R.id.tv_cdOperate);
            QMUIRadiusImageView mIconHot = headerView.findViewById(R.id.qmiv_cDHeader);
            if (!TextUtils.isEmpty(mMainDoctorInfo.getName())) {
                cDName.setText(mMainDoctorInfo.getName());
            }
            if (!TextUtils.isEmpty(mMainDoctorInfo.getDeptName())) {
                cDDept.setText(mMainDoctorInfo.getDeptName());
            }
            if (!TextUtils.isEmpty(mMainDoctorInfo.getTechnicalTitles())) {
                // The title view is made visible only when a title exists.
                cDTech.setVisibility(View.VISIBLE);
                cDTech.setText(mMainDoctorInfo.getTechnicalTitles());
            }
            if (!TextUtils.isEmpty(mMainDoctorInfo.getAvatar())) {
                ImageLoader.getInstance().displayImage(mIconHot, mMainDoctorInfo.getAvatar());
            }
            cDNature.setText("主诊医生");
        }
        headerView.setOnClickListener(onClickListener);
        return headerView;
    }

    private View getFooterView(View.OnClickListener onClickListener) {
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_rc_cdtop_view, null);
        footerView.setOnClickListener(onClickListener);
        return footerView;
    }

    @Override
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    /**
     * Paints the whole row canvas red while a row is being swiped.
     */
    @Override
    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        canvas.drawColor(ContextCompat.getColor(context, R.color.app_color_red));
    }

    @Override
    public int initLayout() {
        return R.layout.activity_abuild_triprite;
    }


    /**
     * 数据适配器
     */
    private class BuildCDoctorAdapter extends BaseQuickAdapter<CDoctorInfoBean, BaseViewHolder> implements DraggableModule {

        /**
         * Wires the RecyclerView in the constructor; data is the activity's mGroupMembers list.
         */
        public BuildCDoctorAdapter(final List<CDoctorInfoBean> data, RecyclerView recyclerView) {
            super(R.layout.item_cbuild_clinic_group, data);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, CDoctorInfoBean item) {
            if (!TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.tv_cDName, item.getName());
            }
            if (!TextUtils.isEmpty(item.getDeptName())) {
                helper.setText(R.id.tv_cDDept, item.getDeptName());
            }
            if (!TextUtils.isEmpty(item.getTechnicalTitles())) {
                helper.setVisible(R.id.tv_cDTech, true);
                helper.setText(R.id.tv_cDTech, item.getTechnicalTitles());
            }
            if (!TextUtils.isEmpty(item.getAvatar())) {
                ImageLoader.getInstance().displayImage((ImageView) helper.getView(R.id.qmiv_cDHeader), item.getAvatar());
            }
            // Rows get the consultation doctor label, while the header carries the main doctor
            // label.
            helper.setText(R.id.tv_cdOperate, "会诊医生");
        }
    }


    /**
     * Presenter success callback: shows a message and closes the screen.
     */
    @Override
    public void createGroup() {
        showMsg("创建会诊成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog reference is dropped after the base teardown.
        mShiftTimeDialog = null;
    }
}
