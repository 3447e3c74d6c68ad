/*
 * Carries one planned shift as five strings, each with a getter and a setter, so a serializer can
 * both read and write every property.
 */
package com.calvoza.doctor.model;

/**
 * A shift planned on one date. Passed on as fastjson text.
 */
public class FindPlanDateBean {
    private String planId;
    private String shiftsId;
    private String shiftsName;
    /**
     * Start and end times are kept as text; nothing here checks their format or that start comes
     * before end.
     */
    private String startTime;
    private String endTime;

    public String getPlanId() { return planId; }
    public void setPlanId(String planId) { this.planId = planId; }
    public String getShiftsId() { return shiftsId; }
    public void setShiftsId(String shiftsId) { this.shiftsId = shiftsId; }
    public String getShiftsName() { return shiftsName; }
    public void setShiftsName(String shiftsName) { this.shiftsName = shiftsName; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}
