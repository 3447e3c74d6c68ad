package com.lib.calendarlist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date-range picker: a week-day header over a scrolling list of months (this month and the next
 * eleven). The first tap picks the start day, the next tap on the same or a later day the end day
 * (an earlier day moves the start); a tap after a full range starts again. Each full range is
 * reported as "yyyy-MM-dd" strings with its two cells.
 */
public class CalendarList extends LinearLayout {
    private static final int MONTHS = 12;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final List<DateBean> mData = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private DateBean mStart;
    private DateBean mEnd;
    private OnDateSelected mOnDateSelected;

    public CalendarList(Context context) {
        this(context, null);
    }

    public CalendarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        for (String day : WEEK) {
            TextView tv = cell(context);
            tv.setText(day);
            week.addView(tv, new LayoutParams(0, dp(36), 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        buildData();
        RecyclerView rv = new RecyclerView(context);
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mData.get(position).itemType == DateBean.TYPE_MONTH ? 7 : 1;
            }
        });
        rv.setLayoutManager(manager);
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = cell(parent.getContext());
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bind((TextView) holder.itemView, mData.get(position));
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        rv.setAdapter(mAdapter);
        addView(rv, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        this.mOnDateSelected = onDateSelected;
    }

    private void buildData() {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int m = 0; m < MONTHS; m++) {
            mData.add(new DateBean(DateBean.TYPE_MONTH,
                    month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", month.getTime()));
            for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
                mData.add(new DateBean(DateBean.TYPE_EMPTY, "", null));
            }
            Calendar day = (Calendar) month.clone();
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                day.set(Calendar.DAY_OF_MONTH, d);
                mData.add(new DateBean(DateBean.TYPE_DAY, String.valueOf(d), day.getTime()));
            }
            month.add(Calendar.MONTH, 1);
        }
    }

    private void bind(TextView tv, DateBean bean) {
        tv.setText(bean.text);
        tv.setOnClickListener(bean.itemType == DateBean.TYPE_DAY ? v -> onDayClick(bean) : null);
        boolean edge = bean.itemState == DateBean.STATE_START || bean.itemState == DateBean.STATE_END;
        tv.setBackgroundColor(edge ? Color.parseColor("#2D7FF9")
                : bean.itemState == DateBean.STATE_BETWEEN ? Color.parseColor("#EAF1FF") : Color.TRANSPARENT);
        tv.setTextColor(edge ? Color.WHITE : Color.parseColor("#333333"));
    }

    private void onDayClick(DateBean bean) {
        if (mStart == null || mEnd != null || bean.date.before(mStart.date)) {
            mStart = bean;
            mEnd = null;
        } else {
            mEnd = bean;
        }
        for (DateBean item : mData) {
            if (item.itemType != DateBean.TYPE_DAY) continue;
            if (item == mStart) item.itemState = DateBean.STATE_START;
            else if (item == mEnd) item.itemState = DateBean.STATE_END;
            else if (mEnd != null && item.date.after(mStart.date) && item.date.before(mEnd.date))
                item.itemState = DateBean.STATE_BETWEEN;
            else item.itemState = DateBean.STATE_NORMAL;
        }
        mAdapter.notifyDataSetChanged();
        if (mEnd != null && mOnDateSelected != null) {
            mOnDateSelected.selected(mFormat.format(mStart.date), mFormat.format(mEnd.date), mStart, mEnd);
        }
    }

    private TextView cell(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnDateSelected {
        void selected(String startDate, String endDate, DateBean startBean, DateBean endBean);
    }
}
