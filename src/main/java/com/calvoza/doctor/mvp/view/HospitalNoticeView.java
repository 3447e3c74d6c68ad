/*
 * View callbacks for a NoticeMsgBean result or its failure, and for a single
 * NoticeMsgBean.ListBean item through getListBy.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.NoticeMsgBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface HospitalNoticeView extends BaseView {
    void getListSucc(NoticeMsgBean noticeMsgBean);

    void getListErr();

    void getListBy(NoticeMsgBean.ListBean listBean);
}
