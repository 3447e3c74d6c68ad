/*
 * View callbacks that receive a list of DraftListBean items, or a failure notice without details.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.DraftListBean;
import com.calvoza.doctor.mvp.base.BaseView;

import java.util.List;

public interface SFDraftView extends BaseView {
    void getListSucc(List<DraftListBean>draftListBeans);


    void getListErr();
}
