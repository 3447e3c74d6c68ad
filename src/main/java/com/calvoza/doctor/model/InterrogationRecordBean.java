/*
 * Holds one past consult as read-only fields: id, content, status and type codes, time, and the
 * patient's name, age and gender.
 */
package com.calvoza.doctor.model;

/**
 * A patient's past consult.
 */
public class InterrogationRecordBean {
    private String id;
    private String consultContent;
    private int consultStatus;
    private int consultType;
    private String createTime;
    private String patientName;
    /**
     * Age is a single int here, without the months and days parts that other consult beans carry.
     */
    private int patientAge;
    private int patientGender;

    public String getId() { return id; }
    public String getConsultContent() { return consultContent; }
    public int getConsultStatus() { return consultStatus; }
    public int getConsultType() { return consultType; }
    public String getCreateTime() { return createTime; }
    public String getPatientName() { return patientName; }
    public int getPatientAge() { return patientAge; }
    public int getPatientGender() { return patientGender; }
}
