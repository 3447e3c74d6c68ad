package com.calvoza.doctor.model;

/**
 * 在线问诊预约Bean
 */
public class ConsultOnlineReserveBean {

    /**
     * 预约ID，商品就是商品ID
     */
    private String provideId;
    /**
     * 预约名称， 根据预约类型判断返回的是商品名称或者科室名称
     */
    private String provideName;
    /**
     * 预约有效日期
     */
    private String reserveTime;
    /**
     * 预约时段
     */
    private String partTime;
    /**
     * 费用
     */
    private String amount;

    /**
     * Fee stays a string as received, with no parsing or default, so it may be null.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPartTime() {
        return partTime;
    }

    public void setPartTime(String partTime) {
        this.partTime = partTime;
    }

    /**
     * What this id refers to depends on the booking type, which this bean does not carry.
     */
    public String getProvideId() {
        return provideId;
    }

    public void setProvideId(String provideId) {
        this.provideId = provideId;
    }

    public String getProvideName() {
        return provideName;
    }

    public void setProvideName(String provideName) {
        this.provideName = provideName;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }
}
