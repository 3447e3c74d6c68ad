/*
 * Holds six request values that the constructor sets together and that can each be read or
 * replaced through getters and setters.
 */
package com.calvoza.doctor.model.request;

import java.util.List;

/**
 * 功能：发起会诊参数
 */
public class CBuildTripriteBean {
    /**
     * doctorIds is kept by reference, so later changes to the caller's list show up here.
     */
    private List<Long> doctorIds;
    private String mGroupName;
    private String mMainDoctorId;
    private String mPatientId;
    private String createTime;
    private String consultId;

    /**
     * After the id list come the group name, main doctor id, patient id, creation time and consult
     * id, all strings, so a swapped pair still compiles.
     */
    public CBuildTripriteBean(List<Long> doctorIds, String mGroupName, String mMainDoctorId, String mPatientId, String createTime, String consultId) {
        this.doctorIds = doctorIds;
        this.mGroupName = mGroupName;
        this.mMainDoctorId = mMainDoctorId;
        this.mPatientId = mPatientId;
        this.createTime = createTime;
        this.consultId = consultId;
    }

    public List<Long> getDoctorIds() {
        return doctorIds;
    }

    public void setDoctorIds(List<Long> doctorIds) {
        this.doctorIds = doctorIds;
    }

    /**
     * Accessors keep the field's m prefix, as in getmGroupName, so callers must use those exact
     * names.
     */
    public String getmGroupName() {
        return mGroupName;
    }

    public void setmGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }

    public String getmMainDoctorId() {
        return mMainDoctorId;
    }

    public void setmMainDoctorId(String mMainDoctorId) {
        this.mMainDoctorId = mMainDoctorId;
    }

    public String getmPatientId() {
        return mPatientId;
    }

    public void setmPatientId(String mPatientId) {
        this.mPatientId = mPatientId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getConsultId() {
        return consultId;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }
}
