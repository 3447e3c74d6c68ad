/*
 * Drives a shift-scheduling screen in four modes: a new date-range plan with weekday choices, a
 * shift added to one day, an edited day, and an edited range plan. initView picks the mode from
 * intent extras and fills the selected shifts. initData asks the presenter for the shifts that can
 * be chosen, and getList lists them with a trailing "+" entry. Tapping an option adds it to
 * mBanciBeans and tapping a selected tag removes it. The save button builds a PlanOverview from
 * these lists and sends it to the presenter call for the mode, and each success callback closes
 * the screen.
 */
package com.calvoza.doctor.activity.plan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.calendarlist.DateBean;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.dialog.CalendarListDialog;
import com.calvoza.doctor.model.FindPlanDateBean;
import com.calvoza.doctor.model.ShiftListBean;
import com.calvoza.doctor.model.request.PlanOverview;
import com.calvoza.doctor.mvp.presenter.PlanOverviewPresenter;
import com.calvoza.doctor.mvp.presenter.impl.PlanOverviewPresenterImpl;
import com.calvoza.doctor.mvp.view.PlanOverviewView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ Description: 周期排班
 */
public class PlanOverviewActivity extends BaseActivity implements PlanOverviewView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv_range)
    ImageView ivRange;
    @BindView(R.id.tv_date_range)
    TextView tvDateRange;
    @BindView(R.id.flow_banci)
    TagFlowLayout flowBanci;
    @BindView(R.id.line_kexuan)
    LinearLayout lineKexuan; //可选班次布局
    @BindView(R.id.flow_kexuan)
    TagFlowLayout flowKexuan;
    @BindView(R.id.rv_week)
    RecyclerView rvWeek;
    @BindView(R.id.btn_save)
    QMUIRoundButton btnSave;
    /**
     * Hidden, along with lineKexuan and flowKexuan, only in the edit_plan mode.
     */
    @BindView(R.id.cc_kexuan)
    ConstraintLayout ccKexuan;

    private PlanOverviewPresenter presenter;
    private String startDate; //开始时间
    private String endDate;//结束时间
    private String singPlanDate; //单回排班的日期
    /**
     * At most one of today, edit and edit_plan is set, by the bundle branch in initView. When none
     * is set, saving creates a new range plan.
     */
    private boolean today;//是否是当前日期 添加排班
    private boolean edit; //修改排班班次
    private boolean edit_plan; //修改排班

    private TagFlowBanciAdapter mBanciAdapter;
    private TagFlowKexuanAdapter mFlowKexuanAdapter;
    private CalendarListDialog mCalendarListDialog; //日期选择
    /**
     * Selected shifts, shown by flowBanci and sent in every save request. They are changed in
     * place and then flowBanci.onChanged() redraws them.
     */
    List<BanciBean> mBanciBeans = new ArrayList<>();
    /**
     * Shifts offered for selection plus a final "+" entry with id "-1", shown by flowKexuan.
     */
    List<BanciBean> mKexuanBeans = new ArrayList<>();
    /**
     * Seven weekday flags starting with Sunday, toggled in WeekAdapter and sent only in range-plan
     * requests.
     */
    List<WeekBean> mWeekBeanList = new ArrayList<>();
    /**
     * Scratch list used when merging a tapped option into mBanciBeans. It is cleared only when a
     * selected tag is removed.
     */
    List<BanciBean> listNew = new ArrayList<>();
    /**
     * Taken from the extras in edit_plan, replaced by the last tapped option and set to null when
     * a selected tag is removed.
     */
    private String shiftsId;
    private String shiftsName;
    private String unqiueCode; //排班的读取code，用来修改使用

    /**
     * Called only when the activity starts without extras. In every other mode mCalendarListDialog
     * stays null, and onClick checks for that.
     */
    private void initCalendarDialog(){
        mCalendarListDialog = new CalendarListDialog(context, new CalendarListDialog.OnDateClickListener() {
            @Override
            public void onOkClick(String beginDate, String finishDate, DateBean startBean, DateBean endBean) {
                // The chosen bounds are kept as the dialog's strings and later passed to addcycle.
                startDate = beginDate;
                endDate = finishDate;
                try {
                    tvDateRange.setText(startDate+" - "+endDate);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Runs on the main thread. Only an event whose message is "ShiftSetAndNewActivity" reloads the
     * available shifts, and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        if (refresh.getMsg().equals("ShiftSetAndNewActivity")) {
            presenter.getList();
        }
    }

    @Override
    public void initView() {
        // The presenter is attached here, before initData makes its first call on it.
        presenter = new PlanOverviewPresenterImpl<>();
        presenter.onAttach(this);
        //可选班次的适配器
        mBanciAdapter = new TagFlowBanciAdapter(mBanciBeans,flowBanci);
        mFlowKexuanAdapter = new TagFlowKexuanAdapter(mKexuanBeans,flowKexuan);

        // Every weekday starts checked, so a new range plan covers all days unless the user taps
        // some off.
        mWeekBeanList.add(new WeekBean("日",true));
        mWeekBeanList.add(new WeekBean("一",true));
        mWeekBeanList.add(new WeekBean("二",true));
        mWeekBeanList.add(new WeekBean("三",true));
        mWeekBeanList.add(new WeekBean("四",true));
        mWeekBeanList.add(new WeekBean("五",true));
        mWeekBeanList.add(new WeekBean("六",true));
        mWeekAdapter = new WeekAdapter(mWeekBeanList, rvWeek);

        // The first matching key wins, in this order: no extras, "today", "edit", "edit_plan". A
        // bundle with none of these keys leaves every flag false. It then saves as a new range
        // plan with no calendar dialog, so startDate and endDate stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            topbar.setTitle("周期排班");
            initCalendarDialog();
            // Returning early skips flowBanci.onChanged(), which is harmless because mBanciBeans
            // is still empty here.
            return;
        }else if(bundle.containsKey("today")){
            //添加当天排班
            topbar.setTitle("添加本日排班");
            today = true;
            ivRange.setVisibility(View.GONE);
            rvWeek.setVisibility(View.GONE);
            singPlanDate = bundle.getString("singPlanDate","");
            tvDateRange.setText(singPlanDate);
            flowKexuan.setVisibility(View.VISIBLE);

        } else if (bundle.containsKey("edit")) {
            //修改单日排班
            topbar.setTitle("修改排班");
            edit = true;
            singPlanDate = bundle.getString("singPlanDate", "");
            // Holds the day's existing shifts as JSON, or null when the caller sends only a single
            // shift's id and name.
            String banci = bundle.getString("shiftsBanci");
            // Already scheduled shifts for that day arrive as a JSON array and are shown as the
            // initial selection. ShiftDetailActivity sends no array, only the shift it lists.
            List<FindPlanDateBean> databeans = banci == null ? new ArrayList<>() : JSON.parseArray(banci,FindPlanDateBean.class); //已排班次
            if (banci == null) {
                // These keys are read with no default, so the tag may carry a null id or name.
                mBanciBeans.add(new BanciBean(bundle.getString("shiftsId"), bundle.getString("shiftsName")));
            }
            ivRange.setVisibility(View.GONE);
            rvWeek.setVisibility(View.GONE);
            tvDateRange.setText(singPlanDate);
            for (int i = 0; i < databeans.size(); i++) {
                mBanciBeans.add(new BanciBean(databeans.get(i).getShiftsId(),databeans.get(i).getShiftsName()));
            }

        } else if (bundle.containsKey("edit_plan")) {
            // Only the one passed shift is preselected, and the option list is hidden. The plan
            // can lose that shift by tapping it but cannot gain another.
            edit_plan = true;
            shiftsId = bundle.getString("shiftsId","");
            shiftsName = bundle.getString("shiftsName","");
            startDate = bundle.getString("startDate", "");
            endDate =  bundle.getString("endDate", "");
            unqiueCode = bundle.getString("unqiueCode", "");
            //修改周期排班
            topbar.setTitle(shiftsName);
            ivRange.setVisibility(View.GONE);
            rvWeek.setVisibility(View.GONE);
            flowKexuan.setVisibility(View.GONE);
            lineKexuan.setVisibility(View.GONE);
            ccKexuan.setVisibility(View.GONE);
            // Here the range is joined with "-" and no spaces, while the calendar dialog writes "
            // - ".
            tvDateRange.setText(startDate + "-" + endDate);
            BanciBean bean = new BanciBean();
            bean.setName(shiftsName);
            bean.setShiftsId(shiftsId);
            mBanciBeans.add(bean);
        }
        // Redraws the selected tags after one of the branches filled mBanciBeans.
        flowBanci.onChanged();
    }


    @Override
    public void initData() {
        // The reply arrives through getList, which fills the option tags.
        presenter.getList();
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        flowBanci.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position comes from flowBanci, whose adapter is built over mBanciBeans, so
                // it indexes that list directly.
                mBanciBeans.remove(position);
                listNew.clear();
                flowBanci.onChanged();
                shiftsId = null;
                return true;
            }
        });
        //选择可选排班
        flowKexuan.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The "+" entry appended by getList opens ShiftSetListActivity instead of being
                // selected.
                if (mKexuanBeans.get(position).getShiftsId().equals("-1") && mKexuanBeans.get(position).getName().equals("+")) {
                    //添加
                    CommonUtil.startActivity(context, ShiftSetListActivity.class);
                } else {
                //保存选择的班次
                shiftsId = mKexuanBeans.get(position).getShiftsId();
                // Merging through listNew plus contains keeps mBanciBeans free of duplicates.
                // Example: with A selected, tapping B makes listNew [A,B] and only B is added.
                // Tapping C next makes listNew [A,B,A,B,C] and only C is added.
                listNew.addAll(mBanciBeans);
                listNew.add(new BanciBean(mKexuanBeans.get(position).getShiftsId(),mKexuanBeans.get(position).getName()));

                    for (BanciBean bean : listNew) {
                        if (!mBanciBeans.contains(bean)) {
                            mBanciBeans.add(bean);
                        }
                    }
                flowBanci.onChanged();
                }
                return true;
            }
        });

    }

    @OnClick({R.id.no140, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no140:
                // The date row opens the dialog only in the no-extras mode, since only that path
                // creates it.
                if (!today&&!edit && mCalendarListDialog != null) {
                    mCalendarListDialog.show();
                }
                break;
            case R.id.btn_save:
                // The flags are tested in the order edit, edit_plan, today. Any other state falls
                // through to creating a range plan.
                if (edit) {
                    presenter.updateSign(new PlanOverview(singPlanDate, mBanciBeans));
                } else if (edit_plan) { //周期排班修改
                    // The weekday list sent here is never changed in this mode, because the grid
                    // is hidden, so all seven days stay checked.
                    presenter.updateCycle(new PlanOverview(endDate, mBanciBeans, startDate,unqiueCode, mWeekBeanList));
                } else if(today){ //添加本日排班
                    presenter.addSingle(new PlanOverview(singPlanDate, mBanciBeans));
                }else{
                    presenter.addcycle(new PlanOverview(endDate, mBanciBeans, startDate, mWeekBeanList));
                }
                break;
        }
    }

    WeekAdapter mWeekAdapter;

    @Override
    public void getList(List<ShiftListBean> date) {
        // Clearing first lets a refresh event call this again without duplicating the options.
        mKexuanBeans.clear();//清空集合重置
        // The returned shifts are copied only when DataUtil.getSize2 passes. Otherwise just the
        // "+" entry is shown.
        if (DataUtil.getSize2(date)) {
            for (int j = 0; j < date.size(); j++) {
                mKexuanBeans.add(new BanciBean(date.get(j).getId(),date.get(j).getShiftsName()));
            }
        }
        // The "+" entry is always appended last, even when no shifts came back. The click handler
        // matches it by both the id "-1" and the name "+".
        mKexuanBeans.add(new BanciBean("-1", "+"));
        flowKexuan.onChanged();
    }



    @Override
    public void updateSign() {
        finish();
    }

    @Override
    public void updateCycle() {
        // Both range-plan saves show "保存成功" before closing, while both single-day saves close
        // silently.
        showMsg("保存成功");
        finish();
    }
    @Override
    public void addSingle() {
        finish();
    }

    @Override
    public void addcycle() {
        showMsg("保存成功");
        finish();
    }

    /**
     * Shows the weekday flags as a seven-column grid, one row. Taps change the WeekBean objects in
     * mWeekBeanList, which are sent on save.
     */
    class WeekAdapter extends BaseQuickAdapter<WeekBean, BaseViewHolder> {

        //选择星期
        public WeekAdapter(List<WeekBean> data, RecyclerView rv) {
            super(R.layout.item_week_day, data);
            // The constructor also sets the grid layout and attaches the adapter to the given
            // RecyclerView.
            rv.setLayoutManager(new GridLayoutManager(context,7));
            rv.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, WeekBean weekBean) {
            QMUIRoundButton view = baseViewHolder.getView(R.id.item_number);
            view.setText(weekBean.getName());
            if (weekBean.isCheck()) {
                view.setBackgroundColor(getResources().getColor(R.color.theme_color));
                view.setTextColor(getResources().getColor(R.color.white));
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.white));
                view.setTextColor(getResources().getColor(R.color.app_text_color));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the bound bean's flag and redraws every cell, so the colour follows
                    // the flag on the next convert.
                    weekBean.setCheck(!weekBean.isCheck());
                    notifyDataSetChanged();
                }
            });
        }
    }


    //班次
    public class BanciBean {
        /**
         * An id of "-1" together with the name "+" marks the add entry appended by getList.
         */
        private String shiftsId;
        private String name;

        public BanciBean() {
            super();
        }

        public BanciBean(String shiftsId, String name) {
            this.shiftsId = shiftsId;
            this.name = name;
        }

        public String getShiftsId() {
            return shiftsId;
        }

        public void setShiftsId(String shiftsId) {
            this.shiftsId = shiftsId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Two beans are equal only when both id and name match. This is what the contains check in
         * the option handler relies on, so the same id under another name counts as a different
         * shift.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BanciBean bean = (BanciBean) o;
            return Objects.equals(shiftsId, bean.shiftsId) &&
                    Objects.equals(name, bean.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(shiftsId, name);
        }
    }

    public class WeekBean {
        private String name;
        /**
         * True when the weekday is included in the range plan.
         */
        private boolean check;

        public WeekBean() {
            super();
        }

        public WeekBean(String name, boolean check) {
            this.name = name;
            this.check = check;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    @Override
    public int initLayout() {
        // The @BindView ids above must exist in this layout.
        return R.layout.activity_plan_overview;
    }

    /**
     * @description: 显示已选班次
     */
    class TagFlowBanciAdapter extends TagAdapter<BanciBean> {

        public TagFlowBanciAdapter(List<BanciBean> datas, TagFlowLayout mFlowLayout) {
            super(datas);
            mFlowLayout.setAdapter(this);
        }

        @Override
        public View getView(FlowLayout parent, int position, BanciBean date) {
            // Selected shifts use item_del_tag and options use item_tag, and both show only the
            // shift's name.
            QMUIRoundRelativeLayout layout = (QMUIRoundRelativeLayout) View.inflate(context, R.layout.item_del_tag, null);
            TextView tv = layout.findViewById(R.id.tv_tag);
            tv.setText(date.getName());
            return layout;
        }
    }

    /**
     * @description: 显示可选班次
     */
    class TagFlowKexuanAdapter extends TagAdapter<BanciBean> {

        public TagFlowKexuanAdapter(List<BanciBean> datas, TagFlowLayout mTagFlowLayout) {
            super(datas);
            mTagFlowLayout.setAdapter(this);
        }

        @Override
        public View getView(FlowLayout parent, int position, BanciBean date) {
            QMUIRoundRelativeLayout layout = (QMUIRoundRelativeLayout) View.inflate(context, R.layout.item_tag, null);
            TextView tv = layout.findViewById(R.id.tv_tag);
            tv.setText(date.getName());
            return layout;
        }
    }
}
