/*
 * Request callback with a before hook, a success carrying data, and two failure paths.
 */
package com.calvoza.doctor.mvp.callback;

public interface RequestCallBack<T> {

    void before();

    void success(int what, T data);

    void error(int what, String message);

    void busiError(int what, String code);
}
