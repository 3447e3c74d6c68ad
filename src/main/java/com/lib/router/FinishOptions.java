package com.lib.router;

import android.content.Intent;

/**
 * How a routed page finishes: with forward set, the result code and data are handed back
 * (setResult) before finish.
 */
public class FinishOptions {
    private boolean forward;
    private int code;
    private Intent data;

    public FinishOptions(boolean forward, int code, Intent data) {
        this.forward = forward;
        this.code = code;
        this.data = data;
    }

    public boolean isForward() {
        return forward;
    }

    public int getCode() {
        return code;
    }

    public Intent getData() {
        return data;
    }
}
