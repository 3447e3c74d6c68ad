/*
 * Builds a row in code that centres a 24dp QMUI loading spinner in a frame at least 48dp tall, so
 * at the minimum height 12dp is left above and below it.
 */
package com.calvoza.doctor.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * Loading row of a sticky section in the patient list: a spinner in the middle.
 */
public class QDLoadingItemView extends FrameLayout {

    public QDLoadingItemView(Context context) {
        super(context);
        int size = QMUIDisplayHelper.dp2px(context, 24);
        addView(new QMUILoadingView(context, size, 0xFF999999), new LayoutParams(size, size, Gravity.CENTER));
        setMinimumHeight(QMUIDisplayHelper.dp2px(context, 48));
    }
}
