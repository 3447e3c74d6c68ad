package com.calvoza.doctor.model;

/**
 * A follow-up plan a patient is in.
 */
public class PatientFollowUpRecordBean {
    private int id;
    private String groupNo;
    private String name;
    private String createTime;

    public int getId() { return id; }
    public String getGroupNo() { return groupNo; }
    public String getName() { return name; }
    public String getCreateTime() { return createTime; }
}
