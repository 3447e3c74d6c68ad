package com.lib.event;

/**
 * EventBus message from the chat screen asking the app to act on the consult (transfer, refund, reserve, check order).
 */
public class IMDataEvent {

    private String msg;
    private String data;
    private String consultId;
    private String deptName;

    public IMDataEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getConsultId() {
        return consultId;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
