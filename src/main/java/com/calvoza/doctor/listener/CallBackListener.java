/*
 * Single-method callback that hands back a result of any type as an Object.
 */
package com.calvoza.doctor.listener;

public interface CallBackListener {
    void callback(Object data);
}
