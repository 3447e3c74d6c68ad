/*
 * Declares one call, getList, driven by a WriteSummarizeBean request object rather than ids.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.model.request.WriteSummarizeBean;
import com.calvoza.doctor.mvp.base.BasePresenter;

public interface WriteSummarizePresenter extends BasePresenter {
    void getList(WriteSummarizeBean bean);
}
