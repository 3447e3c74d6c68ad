/*
 * One doctor shift: its id, name, start and end times and an hourly upper number, all kept as
 * strings. The setters let fastjson fill each field; nothing here checks the times' format or
 * order.
 */
package com.calvoza.doctor.model;

/**
 * A shift of the doctor. Parsed with fastjson.
 */
public class ShiftListBean {
    private String id;
    private String shiftsName;
    private String startTime;
    private String endTime;
    /**
     * Kept as a String, so any numeric use needs parsing, and an empty or missing value is not
     * checked here.
     */
    private String hourUpperNum;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getShiftsName() { return shiftsName; }
    public void setShiftsName(String shiftsName) { this.shiftsName = shiftsName; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getHourUpperNum() { return hourUpperNum; }
    public void setHourUpperNum(String hourUpperNum) { this.hourUpperNum = hourUpperNum; }
}
