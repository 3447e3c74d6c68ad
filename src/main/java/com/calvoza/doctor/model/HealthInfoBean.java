/*
 * Holds a read-only health record: height and weight as text, five free-text history fields and
 * three int status codes.
 */
package com.calvoza.doctor.model;

/**
 * A patient's health record; function statuses 1 = normal.
 */
public class HealthInfoBean {
    /**
     * Stature and weight are strings, so no unit or number format is enforced here.
     */
    private String stature;
    private String weight;
    private String allergyHistoryStr;
    private String pastHistory;
    private String familyHistory;
    private String personalHistory;
    private String historyPresentIllness;
    /**
     * An unset status reads as 0, which is not the normal value 1.
     */
    private int liverFunctionStatus;
    private int renalFunctionStatus;
    private int pregnancyStatus;

    public String getStature() { return stature; }
    public String getWeight() { return weight; }
    public String getAllergyHistoryStr() { return allergyHistoryStr; }
    public String getPastHistory() { return pastHistory; }
    public String getFamilyHistory() { return familyHistory; }
    public String getPersonalHistory() { return personalHistory; }
    public String getHistoryPresentIllness() { return historyPresentIllness; }
    public int getLiverFunctionStatus() { return liverFunctionStatus; }
    public int getRenalFunctionStatus() { return renalFunctionStatus; }
    public int getPregnancyStatus() { return pregnancyStatus; }
}
