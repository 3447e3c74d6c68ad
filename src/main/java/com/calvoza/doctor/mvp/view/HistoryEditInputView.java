/*
 * View callbacks whose success payload is a bean type nested inside HistoryEditInputActivity, plus
 * a failure notice.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.activity.im.HistoryEditInputActivity;
import com.calvoza.doctor.mvp.base.BaseView;

public interface HistoryEditInputView extends BaseView {
    void getListSucc(HistoryEditInputActivity.HistoryListBean historyListBean);

    void getListErr();
}
