/*
 * Serializable bean holding three string fields and a list of strings; each getter returns what
 * its setter last stored, with no checks, so every field reads null until it is set.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.bean;

import java.util.List;

public class RenewInfoBean implements java.io.Serializable {
    private String drugName;
    private String drugDay;
    private String onlinePrescription;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through getPrescriptionList.
     */
    private List<String> prescriptionList;

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getDrugDay() {
        return drugDay;
    }

    public void setDrugDay(String drugDay) {
        this.drugDay = drugDay;
    }

    public String getOnlinePrescription() {
        return onlinePrescription;
    }

    public void setOnlinePrescription(String onlinePrescription) {
        this.onlinePrescription = onlinePrescription;
    }

    public List<String> getPrescriptionList() {
        return prescriptionList;
    }

    public void setPrescriptionList(List<String> prescriptionList) {
        this.prescriptionList = prescriptionList;
    }
}
