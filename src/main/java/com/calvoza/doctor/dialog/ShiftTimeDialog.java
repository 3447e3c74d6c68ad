package com.calvoza.doctor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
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
 * Bottom dialog with three wheels (今日/次日, hour, minute); OK hands the chosen time to the
 * listener, cancel just closes.
 */
public class ShiftTimeDialog extends Dialog {

    public ShiftTimeDialog(Context context, OnWheelClickListener listener) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_shift_time);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        List<String> days = Arrays.asList("今日", "次日");
        List<String> hours = numbers(24);
        List<String> mins = numbers(60);
        WheelView wheelDay = findViewById(R.id.wheel_day);
        WheelView wheelHour = findViewById(R.id.wheel_hour);
        WheelView wheelMin = findViewById(R.id.wheel_min);
        wheelDay.setItems(days);
        wheelHour.setItems(hours);
        wheelMin.setItems(mins);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancelClick();
        });
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            listener.onOkClick(new WheelAddress(days.get(wheelDay.getCurrentItem()),
                    hours.get(wheelHour.getCurrentItem()), mins.get(wheelMin.getCurrentItem())), 0);
        });
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(String.format("%02d", i));
        return list;
    }
}
