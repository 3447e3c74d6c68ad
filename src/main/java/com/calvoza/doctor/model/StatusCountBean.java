/*
 * Holds five per-state counts as boxed Integers that stay null when they are absent. Each getter
 * turns null into 0, so readers always get a number.
 */
package com.calvoza.doctor.model;

public class StatusCountBean {
    /**
     * waitCount : 0
     * receivedCount : 0
     * appointmentCount : 0
     * visitedCount : 0
     * chargebackCount : 0
     */

    private Integer waitCount;//待接诊
    private Integer receivedCount;//接诊中
    private Integer appointmentCount;//预约中
    private Integer visitedCount;//已复诊
    private Integer chargebackCount;//已退款

    /**
     * Null becomes 0, so unboxing the result for arithmetic or display cannot throw. As a result,
     * a stored null cannot be told apart from a real 0 on read.
     */
    public Integer getWaitCount() {
        return waitCount == null ? 0 : waitCount;
    }

    public void setWaitCount(Integer waitCount) {
        this.waitCount = waitCount;
    }

    public Integer getReceivedCount() {
        return receivedCount == null ? 0 : receivedCount;
    }

    public void setReceivedCount(Integer receivedCount) {
        this.receivedCount = receivedCount;
    }

    public Integer getAppointmentCount() {
        return appointmentCount == null ? 0 : appointmentCount;
    }

    public void setAppointmentCount(Integer appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public Integer getVisitedCount() {
        return visitedCount == null ? 0 : visitedCount;
    }

    public void setVisitedCount(Integer visitedCount) {
        this.visitedCount = visitedCount;
    }

    public Integer getChargebackCount() {
        return chargebackCount == null ? 0 : chargebackCount;
    }

    public void setChargebackCount(Integer chargebackCount) {
        this.chargebackCount = chargebackCount;
    }

}
