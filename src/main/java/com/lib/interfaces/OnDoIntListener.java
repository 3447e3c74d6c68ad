/*
 * Callback that receives a single int value from its caller.
 */
package com.lib.interfaces;

public interface OnDoIntListener {
    void doSomething(int data);
}
