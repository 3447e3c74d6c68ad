/*
 * Holds one referral row with getters only; the int fields read 0 when not filled in, so a missing
 * transformType reads 0, not 1.
 */
package com.calvoza.doctor.model;

/**
 * A referred consult; transformType 1 = referred to this doctor.
 */
public class ConsultTransformBean {
    private String consultId;
    private int consultType;
    private int consultStatus;
    private String consultContent;
    private String createTime;
    private String patientName;
    private int patientAge;
    private int patientGender;
    /**
     * The only field about the referral's other doctor, and it holds a name, not an id.
     */
    private String targetDoctorName;
    private int transformType;

    public String getConsultId() { return consultId; }
    public int getConsultType() { return consultType; }
    public int getConsultStatus() { return consultStatus; }
    public String getConsultContent() { return consultContent; }
    public String getCreateTime() { return createTime; }
    public String getPatientName() { return patientName; }
    public int getPatientAge() { return patientAge; }
    public int getPatientGender() { return patientGender; }
    public String getTargetDoctorName() { return targetDoctorName; }
    public int getTransformType() { return transformType; }
}
