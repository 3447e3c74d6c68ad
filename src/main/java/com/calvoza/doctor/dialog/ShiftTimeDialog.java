/*
 * The three label lists are built as field initializers, before the constructor body hands them to
 * the wheels. onClick indexes those same lists with each wheel's current item, so each list stays
 * paired with its wheel. The listener is called for both buttons, and the dialog then dismisses
 * itself.
 */
package com.calvoza.doctor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lib.wheelview.OnWheelClickListener;
import com.lib.wheelview.WheelAddress;
import com.lib.wheelview.WheelView;
import com.calvoza.doctor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Time picker shown as a bottom panel: a day wheel (今日/次日), an hour wheel and a minute wheel.
 * 确定 reports the chosen time through OnWheelClickListener.onOkClick, 取消 through onCancelClick.
 */
public class ShiftTimeDialog extends Dialog implements View.OnClickListener {

    private final OnWheelClickListener mClickListener;
    private final List<String> mDays = Arrays.asList("今日", "次日");
    /**
     * numbers(24) gives 00 to 23 and numbers(60) gives 00 to 59, each zero-padded to two digits.
     */
    private final List<String> mHours = numbers(24);
    private final List<String> mMins = numbers(60);
    private WheelView wheelDay, wheelHour, wheelMin;

    public ShiftTimeDialog(Context context, OnWheelClickListener listener) {
        super(context, R.style.transparentFrameWindowStyle);
        this.mClickListener = listener;
        View view = View.inflate(context, R.layout.dialog_shift_time, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A tap outside dismisses without going through onClick, so neither listener method is
        // called then.
        setCanceledOnTouchOutside(true);
        wheelDay = view.findViewById(R.id.wheel_day);
        wheelHour = view.findViewById(R.id.wheel_hour);
        wheelMin = view.findViewById(R.id.wheel_min);
        wheelDay.setItems(mDays);
        wheelHour.setItems(mHours);
        wheelMin.setItems(mMins);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format("%02d", i));
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than tv_confirm counts as cancel; only the two buttons are
        // registered.
        if (v.getId() == R.id.tv_confirm) {
            // Each wheel's index picks its label: day 1, hour 8, minute 5 gives 次日, 08, 05.
            mClickListener.onOkClick(new WheelAddress(mDays.get(wheelDay.getCurrentItem()),
                    mHours.get(wheelHour.getCurrentItem()), mMins.get(wheelMin.getCurrentItem())), 0);
        } else {
            mClickListener.onCancelClick();
        }
        dismiss();
    }
}
