/*
 * Holds the card's read-only data: the duty flag, consult and patient identity, age parts,
 * diagnosis and consult fields.
 */
package com.calvoza.doctor.model;

/**
 * Newest consult card of the home screen; consultId -1 means none. plan tells whether the doctor is on duty.
 */
public class NewConsultBean {
    private boolean plan;
    /**
     * A long, so the no-consult case is tested as the number -1, not as text as in ImInfoBean.
     */
    private long consultId;
    private String userId;
    private String patientName;
    private int patientAge;
    private int patientMonths;
    private int patientDays;
    /**
     * Gender arrives as text under patientGender2; there is no int gender field here.
     */
    private String patientGender2;
    private int diagnosisType;
    private String disease;
    private int consultType;
    private String consultContent;

    public boolean isPlan() { return plan; }
    public long getConsultId() { return consultId; }
    public String getUserId() { return userId; }
    public String getPatientName() { return patientName; }
    public int getPatientAge() { return patientAge; }
    public int getPatientMonths() { return patientMonths; }
    public int getPatientDays() { return patientDays; }
    public String getPatientGender2() { return patientGender2; }
    public int getDiagnosisType() { return diagnosisType; }
    public String getDisease() { return disease; }
    public int getConsultType() { return consultType; }
    public String getConsultContent() { return consultContent; }
}
