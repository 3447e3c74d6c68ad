package com.lib.event;

/**
 * EventBus message that asks a screen to refresh; msg says which, data and index carry what changed.
 */
public class RefreshDataEvent {

    private int index;
    private String msg;
    private String data;

    public RefreshDataEvent(String msg) {
        this.msg = msg;
    }

    public RefreshDataEvent(String msg, String data) {
        this.msg = msg;
        this.data = data;
    }

    public RefreshDataEvent(int index, String msg) {
        this.index = index;
        this.msg = msg;
    }

    public RefreshDataEvent(int index, String msg, String data) {
        this.index = index;
        this.msg = msg;
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
