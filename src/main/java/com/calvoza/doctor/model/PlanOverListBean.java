/*
 * Plan of one shift: the shift's id and name plus the plan's start and end dates, all kept as
 * strings. The public setters are what give fastjson a way to fill each field, and the bean does
 * no date checking or conversion of its own.
 */
package com.calvoza.doctor.model;

/**
 * A cyclic plan of one shift. Parsed with fastjson.
 */
public class PlanOverListBean {
    private String shiftsId;
    private String shiftsName;
    private String startDate;
    private String endDate;

    public String getShiftsId() { return shiftsId; }
    public void setShiftsId(String shiftsId) { this.shiftsId = shiftsId; }
    public String getShiftsName() { return shiftsName; }
    public void setShiftsName(String shiftsName) { this.shiftsName = shiftsName; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
}
