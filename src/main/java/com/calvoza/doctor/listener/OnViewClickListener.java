/*
 * Click listener whose only action is calling CommonUtil.onClick() and ignoring its result.
 */
package com.calvoza.doctor.listener;

import android.view.View;

import com.lib.utils.CommonUtil;

/**
 * 按钮点击时的处理
 */
public class OnViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        CommonUtil.onClick();
    }
}
