/*
 * View callbacks that each receive an AccountBean, one through getChart and one through getList.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.AccountBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface MyIncomeView extends BaseView {

    void getChart(AccountBean accountBean);

    void getList(AccountBean accountBean);

}
