/*
 * Holds the signed-in doctor's profile with getters only, except avatar, which setAvatar can
 * change in place after loading.
 */
package com.calvoza.doctor.model;

/**
 * The signed-in doctor's profile (doctorInfo/findInfo).
 */
public class DoctorInfoBean {
    private String id;
    /**
     * Three separate identifiers, id, doctorId and identityId, all kept as text.
     */
    private String doctorId;
    private String identityId;
    private String name;
    private String avatar;
    /**
     * An Integer, so a missing gender stays null while int fields such as authStatus fall back to
     * 0; unboxing a null gender into an int throws NullPointerException.
     */
    private Integer gender;
    private String mobile;
    private String deptName;
    private String hospitalName;
    private String technicalTitles;
    private String academicTitle;
    private int professionType;
    private int authStatus;
    private String signatureUrl;

    public String getId() { return id; }
    public String getDoctorId() { return doctorId; }
    public String getIdentityId() { return identityId; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public Integer getGender() { return gender; }
    public String getMobile() { return mobile; }
    public String getDeptName() { return deptName; }
    public String getHospitalName() { return hospitalName; }
    public String getTechnicalTitles() { return technicalTitles; }
    public String getAcademicTitle() { return academicTitle; }
    public int getProfessionType() { return professionType; }
    public int getAuthStatus() { return authStatus; }
    public String getSignatureUrl() { return signatureUrl; }
}
