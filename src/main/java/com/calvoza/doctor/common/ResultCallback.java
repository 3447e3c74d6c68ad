package com.calvoza.doctor.common;

/**
 * 结果回调函数
 */
public interface ResultCallback<Result> {
    /**
     * 成功时调用
     *
     * @param result 返回的结果
     */
    void onSuccess(Result result);

    /**
     * 失败时调用
     *
     * @param errMsg 取消/失败的结果
     */
    void onFail(int errMsg);
}
