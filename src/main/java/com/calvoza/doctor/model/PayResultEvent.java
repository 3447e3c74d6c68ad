/*
 * Carries the outcome of a payment as values set once through the constructor. There are no
 * setters, so every field keeps the value it was built with.
 */
package com.calvoza.doctor.model;

/**
 * 付款结果处理
 */

public class PayResultEvent {
    private boolean success;
    private String payWay;
    private String resultMg;
    private String money;
    private String orderId;

    /**
     * Money and orderId are passed in as text and stored unchanged.
     */
    public PayResultEvent(boolean success, String payWay, String resultMg, String money, String orderId) {
        this.success = success;
        this.payWay = payWay;
        this.resultMg = resultMg;
        this.money = money;
        this.orderId = orderId;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getResultMg() {
        return resultMg;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }
}
