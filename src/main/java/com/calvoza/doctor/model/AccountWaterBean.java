/*
 * The outer class has no fields and only scopes ListBean, one account entry whose amount and time
 * stay 0 when not filled in.
 */
package com.calvoza.doctor.model;

/**
 * Account flow entries.
 */
public class AccountWaterBean {

    public static class ListBean {
        private String operateName;
        private double operateMoney;
        private long createTime;

        public String getOperateName() { return operateName; }
        public double getOperateMoney() { return operateMoney; }
        public long getCreateTime() { return createTime; }
    }
}
