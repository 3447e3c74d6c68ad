/*
 * Declares two calls, getImInfo and updateUser, each keyed by the same pId string.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface ConversationPresenter extends BasePresenter {
    void getImInfo(String pId);

    /**
     * 更新用户信息
     */
    void updateUser(String pId);
}
