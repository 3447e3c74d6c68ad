/*
 * Shows a doctor's shift schedule as a month calendar plus a list of today's shifts, and lets the
 * user step at most one month back or forward from the starting month. The presenter is asked for
 * a month by an offset kept in currentMonth, on every resume and on every month change. Its
 * getList callback collects the day numbers and shift names of planned calendar entries, rebuilds
 * the calendar through PlanDataUtils and fills the today list. Tapping a planned day fetches that
 * day's plans into a dialog with edit and delete actions; tapping an unplanned day opens
 * PlanOverviewActivity for that single day. The adapter is created in initData and used in
 * initListener, so initData must run first.
 */
package com.calvoza.doctor.activity.plan;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lib.other.DateTimeUtil;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.DateAdapter;
import com.calvoza.doctor.adaptor.TodayPlanListAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.common.PlanDataUtils;
import com.calvoza.doctor.dialog.PlanSingleDialog;
import com.calvoza.doctor.model.DateBean;
import com.calvoza.doctor.model.FindPlanDateBean;
import com.calvoza.doctor.model.PlanSetListBean;
import com.calvoza.doctor.model.request.PlanOverview;
import com.calvoza.doctor.mvp.presenter.PlanSetListPresenter;
import com.calvoza.doctor.mvp.presenter.impl.PlanSetListPresenterImpl;
import com.calvoza.doctor.mvp.view.PlanSetListView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 排班设置：按月显示排班日历和今日排班
 */
public class PlanSetListActivity extends BaseActivity implements PlanSetListView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv_today)
    RecyclerView rvToday;
    @BindView(R.id.btn_last_month)
    RelativeLayout btnLastMonth;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_next_month)
    RelativeLayout btnNextMonth;
    @BindView(R.id.recycler_select_date)
    RecyclerView rvSelectDate;
    @BindView(R.id.btn_zhouqi)
    QMUIRoundButton btnZhouqi;
    @BindView(R.id.btn_banci)
    QMUIRoundButton btnBanci;
    @BindView(R.id.bom)
    LinearLayout bom;
    @BindView(R.id.no11)
    TextView tv_today_title;
    @BindView(R.id.no1)
    TextView tv_today_time;
    private PlanSetListPresenter presenter;
    private DateAdapter adapter;
    /**
     * Month offset sent to the presenter, relative to the starting month; the two arrow listeners
     * keep it within -1..1.
     */
    int currentMonth = 0;
    /**
     * Year and 1-based month on screen; they move in step with currentMonth and give the year and
     * month for tapped dates and for the rebuilt calendar.
     */
    private int selectYear, selectMonth;
    private List<DateBean> list = new ArrayList<>();
    /**
     * Backing list for the today adapter; it is cleared and refilled on each getList callback.
     */
    private List<PlanSetListBean.BusDoctorPlanTodyVoBean> todayList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_plan_set_list;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the shown month each time the page comes back, for example after a plan was
        // edited elsewhere; this relies on initView having already created the presenter.
        presenter.getList(currentMonth);
    }

    @Override
    public void initView() {
        topbar.setTitle("排班设置");
        presenter = new PlanSetListPresenterImpl<>();
        presenter.onAttach(this);
    }

    @Override
    public void initData() {
        // Both results go through Integer.parseInt, so they must be plain numeric strings or this
        // throws.
        int year = Integer.parseInt(PlanDataUtils.timeInMillsTrasToDate(2));
        int month = Integer.parseInt(PlanDataUtils.timeInMillsTrasToDate(3));
        selectYear = year;
        selectMonth = month;
        tvTime.setText(year + "年" + month + "月");

        List<Integer> plist = new ArrayList<>();
        List<String> shiftList = new ArrayList<>();
        // The first calendar gets empty plan lists, so no day is marked until the presenter's
        // getList callback arrives.
        list = PlanDataUtils.getCalendar(year, month, plist, shiftList);
        adapter = new DateAdapter(context, list, rvSelectDate);
        adapter.setNowDay(year, month);
    }

    @Override
    public void initListener() {
        btnNextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offset is raised before the check; if it passes 1, it is reset to 1 and the
                // year, month and title stay unchanged.
                currentMonth++;
                if (currentMonth <= 1) {
                    // Rolls over the year: month 12 becomes month 1 of the next year.
                    if (selectMonth > 11) {
                        selectYear++;
                        selectMonth = 1;
                    } else {
                        selectMonth++;
                    }
                    tvTime.setText(selectYear + "年" + selectMonth + "月");
                    presenter.getList(currentMonth);
                } else {
                    ToastUtils.showToast("最多查看最近一个月排班");
                    currentMonth = 1;
                }
            }
        });

        btnLastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentMonth--;
                // Mirror of the next-month check with a lower bound of -1; from month 1 this goes
                // to month 12 of the previous year.
                if (currentMonth >= -1) {
                    if (selectMonth < 2) {
                        selectYear--;
                        selectMonth = 12;
                    } else {
                        selectMonth--;
                    }
                    tvTime.setText(selectYear + "年" + selectMonth + "月");
                    presenter.getList(currentMonth);
                } else {
                    ToastUtils.showToast("最多查看最近一个月排班");
                    currentMonth = -1;
                }
            }
        });

        adapter.setOnDateClickListener(new DateAdapter.OnDateClickListener() {
            @Override
            public void onItemClick(DateBean item, int position) {
                // Builds a year-month-day string, using item.getWeek() as the day part. It is
                // stored in a field because the findDate callback and its dialog read it later.
                singPlanDate = selectYear + "-" + CommonUtil.dateStr(selectMonth) + "-" + CommonUtil.dateStr(item.getWeek());
                if (item.isPlan()) {
                    // The presenter answers through findDate below, which opens the dialog.
                    presenter.findDate(singPlanDate);
                } else {
                    //没有排班，跳转到单日的排班操作页面。
                    Bundle bundle = new Bundle();
                    bundle.putString("today", "");
                    bundle.putString("singPlanDate", singPlanDate);
                    CommonUtil.startActivity(context, PlanOverviewActivity.class, bundle);
                }
            }
        });

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Last tapped date, shared by the date click handler, findDate and the dialog actions; it
     * stays null until a day is tapped.
     */
    private String singPlanDate;

    /**
     * Replaces the calendar data and also rewrites the title, so the title always matches the
     * month that was rebuilt.
     */
    private void showNewData(int year, int month, List<Integer> plist, List<String> shiftList) {
        list = PlanDataUtils.getCalendar(year, month, plist, shiftList);
        adapter.setData(list);
        adapter.setNowDay(year, month);
        tvTime.setText(year + "年" + month + "月");
    }

    /**
     * Bound through the generated view binding, which wraps these taps in a debouncing listener.
     */
    @OnClick({R.id.btn_zhouqi, R.id.btn_banci})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_zhouqi:
                CommonUtil.startActivity(context, PlanOverviewActivity.class);
                break;
            case R.id.btn_banci:
                CommonUtil.startActivity(context, ShiftSetListActivity.class);
                break;
        }
    }

    @Override
    public void getList(PlanSetListBean data) {
        List<Integer> plist = new ArrayList<>();
        List<String> shiftList = new ArrayList<>();
        plist.clear();
        shiftList.clear();
        //配置日历排班的
        if (DataUtil.getSize2(data.getBusDoctorPlanCalendarListVo())) {
            for (int i = 0; i < data.getBusDoctorPlanCalendarListVo().size(); i++) {
                PlanSetListBean.BusDoctorPlanCalendarListVoBean bean = data.getBusDoctorPlanCalendarListVo().get(i);
                if (bean.isPlan()) {
                    //排班
                    String s = bean.getCalendar().split("-")[2];
                    String shiftsName = bean.getShiftsName();
                    plist.add(Integer.valueOf(s));
                    shiftList.add(shiftsName);
                }
            }
        }
        // The selected year and month are used, not values from the response, so the response is
        // assumed to match the month on screen.
        showNewData(selectYear, selectMonth, plist, shiftList);

        //配置当前日期排班的
        todayList.clear();
        // getBusDoctorPlanTodyVo() is dereferenced directly, so the response must carry a non-null
        // list even when there are no shifts today.
        if (data.getBusDoctorPlanTodyVo().size() > 0) {
            tv_today_title.setText("今日有排班");
            tv_today_time.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on every callback that has shifts for
            // today.
            rvToday.setLayoutManager(new LinearLayoutManager(context));
            todayList.addAll(data.getBusDoctorPlanTodyVo());
            rvToday.setAdapter(new TodayPlanListAdapter(todayList));
        } else {
            tv_today_title.setText("今日无排班");
            tv_today_time.setVisibility(View.GONE);
        }
    }

    @Override
    public void delplan() {
        // Called after a delete goes through, so the shown month is fetched again and the removed
        // day loses its mark.
        presenter.getList(currentMonth);
    }

    @Override
    public void findDate(final List<FindPlanDateBean> data) {
        PlanSingleDialog.Builder builder = new PlanSingleDialog.Builder(context);
        // The dialog heading is the tapped date followed by its weekday from DateTimeUtil.
        builder.setData(singPlanDate + " " + DateTimeUtil.dateToWeek(singPlanDate), data);
        builder.setOnDialogClickListener(new PlanSingleDialog.OnDialogClickListener() {
            @Override
            public void onClick() {
                //修改
                Bundle bundle = new Bundle();
                bundle.putString("edit", "");
                bundle.putString("singPlanDate", singPlanDate);
                // The edit page receives the day's plans as a JSON string, along with the date and
                // an "edit" key.
                bundle.putString("shiftsBanci", JSON.toJSONString(data));
                CommonUtil.startActivity(context, PlanOverviewActivity.class, bundle);
            }

            @Override
            public void onDelClick() {
                //删除
                presenter.delplan(new PlanOverview(data));
            }
        });
        builder.build().show();
    }
}
