/*
 * A text view whose only addition is setTimeText, which puts a fixed label before the given time
 * and replaces the whole text.
 */
package com.calvoza.doctor.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The notice bar of the older chat screens: shows the consult's remaining time.
 */
public class AnnouceView extends AppCompatTextView {

    public AnnouceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeText(String time) {
        setText("问诊剩余时间 " + time);
    }
}
