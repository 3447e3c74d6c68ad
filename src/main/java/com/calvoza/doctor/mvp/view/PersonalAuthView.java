/*
 * View callbacks: checkCode and sendCode carry nothing, initFace receives a TokenBean nested in
 * PersonalAuthenticationActivity, and initFaceTX receives a FaceIdBean.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.activity.mine.PersonalAuthenticationActivity;
import com.calvoza.doctor.mvp.base.BaseView;
import com.calvoza.doctor.util.verify.FaceIdBean;

public interface PersonalAuthView extends BaseView {

    void checkCode();

    void sendCode();

    void initFace(PersonalAuthenticationActivity.TokenBean tokenBean);

    void initFaceTX(FaceIdBean bean);
}
