// Stand-in for the picker-view library's OnTimeSelectListener (com.bigkoo.pickerview.listener):
// receives the date and time confirmed in a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
