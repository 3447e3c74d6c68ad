// Stand-in for the picker-view library's TimePickerView (com.bigkoo.pickerview.view): a dialog
// with one wheel per chosen date/time field, starting at now; "确定" hands the chosen Date to the
// OnTimeSelectListener, "取消" just closes it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 0, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 11, 31, 23, 59, 59};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Integer submitColor, Integer cancelColor, boolean isDialog) {
        dialog = new Dialog(context);
        Calendar now = Calendar.getInstance();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setGravity(Gravity.END);
        if (cancelColor != null) {
            cancel.setTextColor(cancelColor);
        }
        if (submitColor != null) {
            submit.setTextColor(submitColor);
        }
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        final WheelView[] wheelViews = new WheelView[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            List<String> items = new ArrayList<>();
            for (int v = MIN[i]; v <= MAX[i]; v++) {
                items.add((i == 1 ? v + 1 : v) + LABELS[i]);
            }
            wheelViews[i] = new WheelView(context);
            wheelViews[i].setAdapter(new ArrayWheelAdapter<>(items));
            wheelViews[i].setCurrentItem(now.get(FIELDS[i]) - MIN[i]);
            wheels.addView(wheelViews[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        dialog.setContentView(root);
        if (!isDialog) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            // Fields without a wheel keep the value they had when the picker opened.
            Calendar chosen = (Calendar) now.clone();
            chosen.set(Calendar.DAY_OF_MONTH, 1);
            int day = now.get(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < FIELDS.length; i++) {
                if (wheelViews[i] == null) {
                    continue;
                }
                int value = MIN[i] + wheelViews[i].getCurrentItem();
                if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                    day = value;
                } else {
                    chosen.set(FIELDS[i], value);
                }
            }
            // The day wheel always lists 31 days, and a day the chosen month lacks is clamped
            // here: 31 in February 2023 gives the 28th. Setting the day to 1 first stops a month
            // change from rolling over into the next month. The library instead resizes its day
            // wheel as the year and month change.
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
            dialog.dismiss();
            listener.onTimeSelect(chosen.getTime(), null);
        });
    }

    public void show() {
        dialog.show();
    }
}
