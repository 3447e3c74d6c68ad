/*
 * Builds a horizontal '-', count, '+' row from TextViews made in code. Both buttons go through
 * setAmount, the only place that checks the bound, updates the label and notifies the listener, so
 * text and amount stay in step.
 */
package com.calvoza.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "-  n  +" counter (never below 1); each change is reported to the listener.
 */
public class AmountView extends LinearLayout {
    private int amount = 1;
    private final TextView tvAmount;
    private OnAmountChangeListener mListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView btnDecrease = button("-");
        tvAmount = button(String.valueOf(amount));
        TextView btnIncrease = button("+");
        btnDecrease.setOnClickListener(v -> setAmount(amount - 1));
        btnIncrease.setOnClickListener(v -> setAmount(amount + 1));
    }

    private TextView button(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // 8dp in pixels; at density 2.0 that is 16px top and bottom and 32px left and right.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        addView(tv);
        return tv;
    }

    private void setAmount(int value) {
        // Values below 1 are dropped with no callback, so '-' at 1 does nothing; '+' at
        // Integer.MAX_VALUE overflows to a negative value and is dropped too.
        if (value < 1) return;
        amount = value;
        tvAmount.setText(String.valueOf(amount));
        if (mListener != null) mListener.onAmountChange(this, amount);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
