/*
 * View callbacks: signCommit takes nothing, and findSign receives an ElectronicSignatureBean.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.ElectronicSignatureBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface SignCommitView extends BaseView {

    void signCommit();

    void findSign(ElectronicSignatureBean electronicSignatureBean);
}
