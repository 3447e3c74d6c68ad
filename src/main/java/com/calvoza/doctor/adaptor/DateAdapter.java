/*
 * Renders a month grid of DateBean cells, seven per row, each showing a day number and either its
 * shift name or a no-schedule label. The year and month passed to setNowDay decide which cell is
 * highlighted as today and which cells accept taps. Past months are greyed out and ignore clicks.
 * In the current month, only mode 1 cells from today onward accept taps. Taps on allowed cells go
 * to the OnDateClickListener set by the caller.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.other.DateTimeUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseRecyclerAdapter;
import com.calvoza.doctor.base.RecyclerViewHolder;
import com.calvoza.doctor.common.PlanDataUtils;
import com.calvoza.doctor.model.DateBean;

import java.util.List;

public class DateAdapter extends BaseRecyclerAdapter<DateBean> {
    private static final String TAG = "DateAdapter";
    private Context mContext;
    private OnDateClickListener mClickListener;
    /**
     * These hold the year and month of the displayed page. Both stay 0 until setNowDay runs, which
     * leaves no cell highlighted and every cell unclickable, so setNowDay should be called before
     * the list binds.
     */
    private int year;
    private int month;
    private Integer nowDay;

    public DateAdapter(Context context, List<DateBean> list, RecyclerView view) {
        super(context, list);
        this.mContext = context;
        // Seven columns, so each row of the grid holds one week of cells.
        view.setLayoutManager(new GridLayoutManager(mContext, 7));
        view.setAdapter(this);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final DateBean item) {
        ConstraintLayout cc_view = holder.getView(R.id.cc_view);
        TextView number = holder.getView(R.id.item_number);
        TextView textView = holder.getView(R.id.tv_scheme);
        number.setText(item.getWeek() + "");
        // A cell is highlighted only when the page is the current year and month and the cell's
        // day number, read from getWeek, equals today.
        if (year == DateTimeUtil.getYear() && month == DateTimeUtil.getMonth() && item.getWeek() == DateTimeUtil.getDay()) {
            number.setBackgroundResource(R.drawable.date_sel_shape);
            number.setTextColor(Color.parseColor("#ffffff"));
        } else {
            number.setBackgroundResource(R.color.white);
            number.setTextColor(Color.parseColor("#1c1c1c"));
        }


        // Planned cells show their shift name in the theme color. Other cells show the fixed
        // no-schedule text.
        if(item.isPlan()){
            textView.setTextColor(ContextCompat.getColor(mContext , R.color.theme_color));
            textView.setText(item.getShiftName());
        }else{
            textView.setTextColor(ContextCompat.getColor(mContext , R.color.app_text_color));
            textView.setText("无排班");
        }

        //点击区域判断
        int nowYear = Integer.parseInt(PlanDataUtils.timeInMillsTrasToDate(2));
        //当前月
        int nowMonth = Integer.parseInt(PlanDataUtils.timeInMillsTrasToDate(3));
        // Example with the current month as the page and today as day 15: a mode 1 cell for day 20
        // stays clickable. A day 10 cell, or any cell whose mode is not 1, falls to month <=
        // nowMonth and is blocked. A later month in the same year, or any later year, stays
        // clickable, and an earlier year is blocked.
        boolean isclick = true;

        if(year == nowYear){
            if(item.getMode()==1 & month == nowMonth && item.getWeek() >= DateTimeUtil.getDay()){
                isclick = true;
            }else if(month <= nowMonth){
                isclick = false;
            }else{
                isclick = true;
            }
        }else if(year <= nowYear){
            isclick = false;
        }
        // The grey set here overrides the colors set above, including the white text of a
        // highlighted today cell.
        if(!isclick){
            number.setTextColor(ContextCompat.getColor(mContext , R.color.app_text_bbbbbb));
            textView.setTextColor(ContextCompat.getColor(mContext , R.color.app_text_bbbbbb));

        }

        // Cells with isSign false hide both texts but still get a click listener.
        if(!item.isSign()){
            number.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.INVISIBLE);
        }else{
            number.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }
        // Copied into a final local because isclick is reassigned above. The listener then
        // captures the value computed for this bind, and each bind replaces the previous listener.
        final boolean finalIsclick = isclick;
        cc_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalIsclick) {
                    onClick1(item, position);
                }

            }
        });
    }

    public void setNowDay(int year, int month) {
        this.year = year;
        this.month = month;
    }

    /**
     * This forwards only when a listener has been set, so a tap before setOnDateClickListener does
     * nothing.
     */
    private void onClick1(DateBean item, int postion) {
        if (mClickListener != null) mClickListener.onItemClick(item, postion);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_date;
    }


    public interface OnDateClickListener {
        void onItemClick(DateBean dateBean, int position);
    }
}
