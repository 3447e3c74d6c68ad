/*
 * Shows a date-picker popup under a rounded layout, with three wheels for year, month and day that
 * each show the selected text in a toast. showPopupWindow creates the popup, and then initTimer
 * refills the shared year, month and day lists before each wheel gets an ArrayWheelAdapter over
 * its list. The number of days follows the current month of the device clock, not the month chosen
 * on the month wheel. A selection listener can be stored with setSpinnerPharmacyListener.
 */
package com.calvoza.doctor.util.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.DrugRomBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class SpinnerHisInquiryPop {
    private Context     mContext;
    private QMUIRoundLinearLayout linearLayout;
    private       SpinnerPharmacyListener spinnerPharmacyListener;
    /**
     * The year range is inclusive, so the year wheel holds 200 entries, from 1900 through 2099.
     */
    private static final int               MIN_YEAR  = 1900;
    private static final int               MAX_YEAR  = 2099;
    private static final int               MIN_MONTH = 1;
    private static final int               MAX_MONTH = 12;
    /**
     * Days have only a lower bound here, and initTimer takes the upper bound from the calendar.
     */
    private static final int               MIN_DAY   = 1;
    /**
     * These hold the display strings for the wheels and are rebuilt by initTimer on each
     * showPopupWindow, so an index in each list equals the wheel position.
     */
    private ArrayList<String> year;
    private ArrayList<String> month;
    private ArrayList<String> day;


    public SpinnerHisInquiryPop(Context context, QMUIRoundLinearLayout mTextView) {
        this.mContext = context;
        this.linearLayout = mTextView;
    }

    public void showPopupWindow() {
        View            contentView = LayoutInflater.from(mContext).inflate(R.layout.spinner_his_time, null);
        // The height of 280 is in pixels, so the popup's physical size depends on screen density,
        // while the width follows the anchor's laid-out width.
        PopupWindow     popupWindow = new PopupWindow(contentView, linearLayout.getWidth(), 280, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_corner_bottom_10dp));
        popupWindow.showAsDropDown(linearLayout);
        final WheelView wheelViewYear  = (WheelView) contentView.findViewById(R.id.wheelview_year);
        final WheelView wheelViewMonth = (WheelView) contentView.findViewById(R.id.wheelview_month);
        final WheelView wheelViewDay   = (WheelView) contentView.findViewById(R.id.wheelview_day);
        // Only the year wheel wraps around, while the month and day wheels stop at their ends.
        wheelViewYear.setCyclic(true);
        // This must run before the adapters are built, because they read the lists it fills.
        initTimer();
        wheelViewYear.setAdapter(new ArrayWheelAdapter<>(year));
        wheelViewYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // position indexes the same list the adapter was built from, so position 0 gives
                // the 1900 entry.
                String currentText         = year.get(position);
                ToastUtils.showToast(currentText+"");

            }
        });

        wheelViewMonth.setAdapter(new ArrayWheelAdapter<>(month));
        wheelViewMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                String currentText         = month.get(position);
                ToastUtils.showToast(currentText+"");
            }
        });

        wheelViewDay.setAdapter(new ArrayWheelAdapter<>(day));
        wheelViewDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                String currentText         = day.get(position);
                ToastUtils.showToast(currentText+"");
            }
        });

    }

    /**
     * The lists are created on first use and emptied on later calls, so repeated showPopupWindow
     * calls do not append duplicate entries.
     */
    private void initArrayList() {
        if (year == null) {
            year = new ArrayList<>();
        }
        if (month == null) {
            month = new ArrayList<>();
        }
        if (day == null) {
            day = new ArrayList<>();
        }
        year.clear();
        month.clear();
        day.clear();
    }

    private void initTimer() {
        initArrayList();
        for (int i = MIN_YEAR; i <= MAX_YEAR; i++) {
            year.add(i + "" + "年");
        }
        for (int i = MIN_MONTH; i <= MAX_MONTH; i++) {
            month.add(formatTimeUnit(i) + "" + "月");
        }
        Calendar instance   = Calendar.getInstance();
        // getActualMaximum gives the length of the current month, for example 28 in a non-leap
        // February, which produces the entries "01日" to "28日".
        int      dayOfMonth = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = MIN_DAY; i <= dayOfMonth; i++) {
            day.add(formatTimeUnit(i) + "" + "日");
        }
    }

    /**
     * Single-digit values are padded to two characters, so 7 becomes "07" and 12 stays "12"; the
     * callers pass only values from 1 to 31.
     */
    private String formatTimeUnit(int unit) {
        if (unit < 10) {
            return "0" + String.valueOf(unit);
        } else {
            return String.valueOf(unit);
        }
    }

    public interface SpinnerPharmacyListener {
        void getSelect(DrugRomBean.DrugRoomListBean item);
    }

    public void setSpinnerPharmacyListener(SpinnerPharmacyListener spinnerPharmacyListener) {
        this.spinnerPharmacyListener = spinnerPharmacyListener;
    }
}
