/*
 * Declares loading by id, checking a name, and two writes built from detail and vo lists, a name
 * and an int send type.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.model.FollowInfoBean;
import com.calvoza.doctor.mvp.base.BasePresenter;

import java.util.List;

public interface SFAddPresenter extends BasePresenter {
    void getList(String id);
    void checkName(String name);
    void saveAndSend(List<FollowInfoBean.FollowUpDetailListBean> followUpDetailList,
                     List<FollowInfoBean.FollowUpDetailListBean.FollowUpVoListBean> followVoList,
                     String followUpName,int sendType);
    /**
     * Takes the same arguments as saveAndSend, plus a trailing id string.
     */
    void update(List<FollowInfoBean.FollowUpDetailListBean> followUpDetailList,
                List<FollowInfoBean.FollowUpDetailListBean.FollowUpVoListBean> followVoList,
                String followUpName,int sendType,String id);
}
