/*
 * Shows a doctor's income for one selected month, with balance and income totals in text views and
 * a daily line chart drawn by a local HTML page in a WebView. initView creates the presenter and
 * loads the chart page, so it must run before initData, which requests the current month. The
 * presenter answers through getList or getChart. Both rebuild the chart arguments in
 * refreshEcharts and push them into the page as a javascript: URL. Picking another month from the
 * date text updates nowDate and month and requests again, and the other clickable panels open
 * titled web pages.
 */
package com.calvoza.doctor.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lib.config.WebUrlConfig;
import com.lib.other.DateTimeUtil;
import com.lib.roundview.RoundTextView;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.TimeUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.AccountBean;
import com.calvoza.doctor.mvp.presenter.MyIncomePresenter;
import com.calvoza.doctor.mvp.presenter.impl.MyIncomePresenterImpl;
import com.calvoza.doctor.mvp.view.MyIncomeView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyIncomeActivity extends BaseActivity implements MyIncomeView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.btn_cash_rule)
    RoundTextView mBtnCashRule;
    @BindView(R.id.webview1)
    WebView mWebview;
    @BindView(R.id.tv_income_date)
    TextView mTvIncomeDate;
    @BindView(R.id.iv_gr)
    ImageView mIvGr;
    @BindView(R.id.tv_gr)
    TextView mTvGr;
    @BindView(R.id.tv_income_fee)
    TextView mTvIncomeFee;
    @BindView(R.id.cc_person)
    ConstraintLayout mCcPerson;
    @BindView(R.id.iv_zs)
    ImageView mIvZs;
    @BindView(R.id.tv_zs)
    TextView mTvZs;
    @BindView(R.id.tv_clinic_fee)
    TextView mTvClinicFee;
    @BindView(R.id.cc_clinic)
    ConstraintLayout mCcClinic;
    @BindView(R.id.iv_qt)
    ImageView mIvQt;
    @BindView(R.id.tv_qt)
    TextView mTvQt;
    @BindView(R.id.cc_other)
    ConstraintLayout mCcOther;
    /**
     * Lets onPageFinished request the chart data (type 2) only once, on the first page load that
     * happens before any chart call has been built.
     */
    private boolean isfirst = true;
    /**
     * Last javascript: URL sent to the chart, empty until refreshEcharts runs. onPageFinished
     * sends it again, so data that arrived before the page was ready still reaches the chart.
     */
    private String call = "";
    private MyIncomePresenter presenter;
    /**
     * Built as year, '-' and month, and parsed in refreshEcharts with the "yyyy-MM" pattern. If it
     * cannot be parsed, the chart gets no days at all.
     */
    private String nowDate; //当前选中的年月

    @Override
    public int initLayout() {
        return R.layout.activity_my_income;
    }

    private int year;
    /**
     * Month number without padding, used as the prefix of each chart x label. The picker sets it
     * with parseInt on the month part, so "09" becomes 9.
     */
    private int month;

    @Override
    public void initView() {
        topbar.setTitle("我的收入");
        presenter = new MyIncomePresenterImpl();
        presenter.onAttach(this);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once a chart call exists, it is sent again so the freshly loaded page shows the
                // current data instead of requesting a new list.
                if (!TextUtils.isEmpty(call)) {
                    mWebview.loadUrl(call);
                } else {
                    if (isfirst) {
                        isfirst = false;
                        presenter.getList(nowDate, 2);
                    }
                }
            }
        });
        // The chart is drawn by the page's script, called through javascript: URLs.
        mWebview.getSettings().setJavaScriptEnabled(true);
        // Starts the page at 25 percent zoom.
        mWebview.setInitialScale(25);
        mWebview.loadUrl("file:///android_asset/chart/line.html");
        mWebview.reload();
    }

    @Override
    public void initData() {
        year = DateTimeUtil.getYear();
        month = DateTimeUtil.getMonth();
        // Same year and month as above, with the month passed through CommonUtil.dateStr. This
        // gives the key sent to the presenter with type 1.
        nowDate = DateTimeUtil.getYear() + "-" + CommonUtil.dateStr(DateTimeUtil.getMonth());
        mTvIncomeDate.setText(year + "年" + month + "月");
        presenter.getList(nowDate, 1);
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Every listed view is routed here by the generated binder. Each panel opens a titled web page
     * through AppManager, and the date text opens a year-month picker.
     */
    @OnClick({R.id.btn_tixian, R.id.btn_cash_rule, R.id.cc_person, R.id.cc_clinic, R.id.cc_other, R.id.tv_income_date})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cash_rule:
                AppManager.getInstance().goWeb(context, WebUrlConfig.CASHRULE, "提现规则");
                break;
            case R.id.btn_tixian:
                AppManager.getInstance().goWeb(context, WebUrlConfig.WITHDRAW, "提现");
                break;
            case R.id.cc_person:
                AppManager.getInstance().goWeb(context, WebUrlConfig.SELF_ACCOUNT, "收入明细");
                break;
            case R.id.cc_clinic:
                AppManager.getInstance().goWeb(context, WebUrlConfig.ROOM_INCOME, "分成收入");
                break;
            case R.id.cc_other:
                AppManager.getInstance().goWeb(context, WebUrlConfig.OTHERACCOUNT, "其他诊室明细");
                break;
            case R.id.tv_income_date:
                TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The picked date is formatted back to "yyyy-MM" and split on '-', so
                        // split[0] is the year and split[1] the month text.
                        String dateTime = TimeUtil.timeStamp2Date(date.getTime(), "yyyy-MM");
                        if (!TextUtils.isEmpty(dateTime)) {
                            String[] split = dateTime.split("-");
                            mTvIncomeDate.setText(split[0] + "年" + split[1] + "月");
                            nowDate = split[0] + "-" + split[1];
                            month = Integer.parseInt(split[1]);
                            presenter.getList(nowDate, 1);
                        }

                    }
                });
                //年月日时分秒 的显示与否
                TimePickerView pvTime = builder.setType(new boolean[]{true, true, false, false, false, false})
                        .build();
                pvTime.show();
                break;
        }
    }

    /**
     * Builds two comma-separated strings, one x label per day of the month and one amount per day,
     * and hands them to the page's getXYData function. Days that list does not mention stay "0".
     */
    public void refreshEcharts(List<AccountBean.DailyListBean> list, String date, String month) {
        //获取这个月共有多少天
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        // Stays 0 when date cannot be parsed. Both strings are then empty, and every set in the
        // loop below throws and is skipped.
        int daysOfMonth = 0;
        try {
            Date parse = simpleDateFormat.parse(date);
            daysOfMonth = DateTimeUtil.getDaysOfMonth(parse);//本月一共有多少天
        } catch (ParseException e) {
            e.printStackTrace();
        }
        StringBuilder xy = new StringBuilder("");//x坐标
        StringBuilder XY = new StringBuilder("");//y坐标
        List<String> money = new ArrayList<>();
        for (int i = 0; i < daysOfMonth; i++) {
            // Each label is month, '.', and the day through CommonUtil.dateStr. Every value,
            // including the last, is followed by a comma.
            xy.append(month + "." + CommonUtil.dateStr(i + 1));
            xy.append(",");
            money.add("0");
        }
        if (DataUtil.idNotNull(list)) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    String date1 = list.get(i).getDate();
                    String amount = list.get(i).getAmount();
                    String[] dates = date1.split("-");
                    // The third '-' part of the entry's date picks the slot, so a day part of "05"
                    // sets index 4. A later entry for the same day overwrites an earlier one. A
                    // day outside the month or a malformed date throws and is skipped by the
                    // catch.
                    money.set(Integer.parseInt(dates[2]) - 1, amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        for (int i = 0; i < money.size(); i++) {
            XY.append(money.get(i)).append(",");
        }
        // Gives javascript:getXYData('labels','amounts'), with both strings wrapped in single
        // quotes.
        call = "javascript:getXYData(" + "'" + xy + "','" + XY + "')";
        mWebview.loadUrl(call);
    }

    @Override
    public void getList(AccountBean data) {
        // The usable balance is shown as received. The personal and profit amounts get the
        // currency prefix from R.string.rmb.
        mTvFee.setText(data.getUsableAmount());
        mTvIncomeFee.setText(context.getResources().getString(R.string.rmb) + data.getPersonalAmount());
        mTvClinicFee.setText(context.getResources().getString(R.string.rmb) + data.getProfitAmount());
        refreshEcharts(data.getDailyList(), nowDate, month + "");
    }

    @Override
    public void getChart(AccountBean data) {
        // Only redraws the chart and leaves the totals as they were.
        refreshEcharts(data.getDailyList(), nowDate, month + "");
    }
}
