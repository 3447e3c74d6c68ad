/*
 * Serializable payload for a doctor-information message, tagged by businessID "DoctorInfo",
 * carrying a display text plus doctor fields such as id, name, avatar, department, hospital,
 * titles and speciality. Every field is a public String, and each one except businessID and text
 * also has a plain getter and setter that read or write it without checks.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.msg;

import java.io.Serializable;

public class DoctorInfoMessage implements Serializable {
    /**
     * Set per instance at construction and public, so it can be reassigned like any other field.
     */
    public String businessID = "DoctorInfo";
    public String text;

    public String doctorId;
    public String name;
    public String avatar;
    public String deptName;
    public String hospitalName;
    public String technicalTitles;
    public String professionType;
    public String academicTitle;
    public String speciality;
    /**
     * isProfessional and isAssistant are Strings rather than booleans, so callers must compare
     * their text instead of testing truth, and null means never set.
     */
    public String isProfessional;
    public String isAssistant;
    /**
     * A single String; any structure inside it is left to the caller to parse.
     */
    public String extra;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getTechnicalTitles() {
        return technicalTitles;
    }

    public void setTechnicalTitles(String technicalTitles) {
        this.technicalTitles = technicalTitles;
    }

    public String getProfessionType() {
        return professionType;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    public String getAcademicTitle() {
        return academicTitle;
    }

    public void setAcademicTitle(String academicTitle) {
        this.academicTitle = academicTitle;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getIsProfessional() {
        return isProfessional;
    }

    /**
     * Stores the value as given; no normalisation to a fixed set of flag strings happens here.
     */
    public void setIsProfessional(String isProfessional) {
        this.isProfessional = isProfessional;
    }

    public String getIsAssistant() {
        return isAssistant;
    }

    public void setIsAssistant(String isAssistant) {
        this.isAssistant = isAssistant;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


}
