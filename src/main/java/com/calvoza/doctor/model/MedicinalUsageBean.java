/*
 * Holds one set of medication usage instructions (frequency, dose, route, reminders, decoction
 * flag, count and duration) as plain fields, with one getter and one setter each and no logic or
 * checks.
 */
package com.calvoza.doctor.model;

public class MedicinalUsageBean {

    private String doctorAdvice;//注意事项
    private String useDrugReminder;//医嘱提醒
    private String drugUsingFreq;//频率
    private String drugUsingFreqCode;//频率code
    private String drugUsingFreqNumber;//频率次数
    private String drugDoseUnit;//剂量单位
    private String drugAdminRouteCode;//用药途径code
    private String drugAdminRouteName;//用药途径name
    private String drugDose;//每次剂量
    /**
     * A boxed Boolean with no initialiser, so getDecoction returns null until setDecoction is
     * called, unlike MedicinalBean.Medicine.isSelect, which starts at false. Unboxing that null
     * into a boolean throws NullPointerException.
     */
    private Boolean isDecoction;//是否煎制
    /**
     * Counts and durations are Strings, so any text, including an empty string, is stored as
     * given. Callers must parse them before doing arithmetic.
     */
    private String chineseDrugCount;//帖数
    /**
     * Named drugDurationDay here but drugDuration in MedicinalBean.Medicine, and chineseDrugCount
     * has no same-named field there. Copying between the two types therefore has to map these
     * fields explicitly.
     */
    private String drugDurationDay;//天数

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }

    public String getUseDrugReminder() {
        return useDrugReminder;
    }

    public void setUseDrugReminder(String useDrugReminder) {
        this.useDrugReminder = useDrugReminder;
    }

    public String getDrugUsingFreq() {
        return drugUsingFreq;
    }

    public void setDrugUsingFreq(String drugUsingFreq) {
        this.drugUsingFreq = drugUsingFreq;
    }

    public String getDrugUsingFreqCode() {
        return drugUsingFreqCode;
    }

    public void setDrugUsingFreqCode(String drugUsingFreqCode) {
        this.drugUsingFreqCode = drugUsingFreqCode;
    }

    public String getDrugUsingFreqNumber() {
        return drugUsingFreqNumber;
    }

    public void setDrugUsingFreqNumber(String drugUsingFreqNumber) {
        this.drugUsingFreqNumber = drugUsingFreqNumber;
    }

    public String getDrugDoseUnit() {
        return drugDoseUnit;
    }

    public void setDrugDoseUnit(String drugDoseUnit) {
        this.drugDoseUnit = drugDoseUnit;
    }

    public String getDrugAdminRouteCode() {
        return drugAdminRouteCode;
    }

    public void setDrugAdminRouteCode(String drugAdminRouteCode) {
        this.drugAdminRouteCode = drugAdminRouteCode;
    }

    public String getDrugAdminRouteName() {
        return drugAdminRouteName;
    }

    public void setDrugAdminRouteName(String drugAdminRouteName) {
        this.drugAdminRouteName = drugAdminRouteName;
    }

    public String getDrugDose() {
        return drugDose;
    }

    public void setDrugDose(String drugDose) {
        this.drugDose = drugDose;
    }

    public String getChineseDrugCount() {
        return chineseDrugCount;
    }

    public void setChineseDrugCount(String chineseDrugCount) {
        this.chineseDrugCount = chineseDrugCount;
    }

    public String getDrugDurationDay() {
        return drugDurationDay;
    }

    public void setDrugDurationDay(String drugDurationDay) {
        this.drugDurationDay = drugDurationDay;
    }

    /**
     * The accessor pair is named decoction, not isDecoction, so tools that map properties by
     * accessor name see a property called decoction.
     */
    public Boolean getDecoction() {
        return isDecoction;
    }

    public void setDecoction(Boolean decoction) {
        isDecoction = decoction;
    }
}
